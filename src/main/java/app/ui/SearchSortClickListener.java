/*
 * Click handler for one sort choice in search: each instance carries its order string, and a click
 * makes that string the fragment's order.
 */
package app.ui;

import android.view.View;

public final class SearchSortClickListener implements View.OnClickListener {

    public final SearchFragment dialog;
    public final String sortOrder;

    public SearchSortClickListener(SearchFragment searchFragment, String order) {
        dialog = searchFragment;
        sortOrder = order;
    }

    @Override
    public final void onClick(View view) {
        // The chosen value is stored as sortOrder, and the reload applies it.
        dialog.sortOrder = sortOrder;
        // False is passed on every sort change.
        dialog.loadFiles(false);
    }
}
