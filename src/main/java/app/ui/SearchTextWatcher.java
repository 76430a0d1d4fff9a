/*
 * Re-filters the search results after every edit of the search box.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchFragment dialog;

    public SearchTextWatcher(SearchFragment searchFragment) {
        dialog = searchFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Locale.ROOT keeps the lower-cased query the same whatever the device language is.
        dialog.searchQuery = dialog.binding.etSearch.getText().toString().toLowerCase(Locale.ROOT);
        dialog.applyFilter(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
}
