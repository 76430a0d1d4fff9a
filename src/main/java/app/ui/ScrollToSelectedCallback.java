/*
 * Once a first navigation completes, opens startDir in the file manager dialog and then highlights
 * the entry whose path equals targetDir. The search runs in the callback passed to navigateTo,
 * after that second navigation reports completion.
 */
package app.ui;

import app.listener.NavigationCallback;

public final class ScrollToSelectedCallback implements NavigationCallback {

    public final FileManagerDialog dialog;

    public ScrollToSelectedCallback(FileManagerDialog fileManagerDialog) {
        dialog = fileManagerDialog;
    }

    @Override
    public final void onNavigate() {
        // With no startDir nothing happens.
        if (dialog.startDir != null) {
            dialog.navigateTo(dialog.startDir, new NavigationCallback() {
                @Override
                public final void onNavigate() {
                    if (dialog.targetDir != null) {
                        // Paths are compared as strings; the first match is scrolled to, marked
                        // selected and rebound, and the search stops. Without a match nothing
                        // changes.
                        for (int index = 0; index < dialog.files.size(); index++) {
                            if (dialog.files.get(index).file.getPath().equals(dialog.targetDir.getPath())) {
                                dialog.b.rv.smoothScrollToPosition(index);
                                dialog.files.get(index).selected = true;
                                dialog.adapter.refreshItem(index);
                                return;
                            }
                        }
                        return;
                    }
                }
            });
        }
    }
}
