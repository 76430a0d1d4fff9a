/*
 * Click handler for one storage scope choice in search; each instance carries its own scope, and a
 * click stores it on the fragment, reloads the list and refreshes the scope icon.
 */
package app.ui;

import android.view.View;

public final class StorageScopeClickListener implements View.OnClickListener {

    public final SearchFragment dialog;
    public final int scope;

    public StorageScopeClickListener(SearchFragment searchFragment, int storageScope) {
        dialog = searchFragment;
        scope = storageScope;
    }

    @Override
    public final void onClick(View view) {
        // Sets the scope first, because the reload reads it. The icon is updated afterwards.
        dialog.storageScope = scope;
        dialog.loadFiles(false);
        dialog.updateStorageScopeIcon();
    }
}
