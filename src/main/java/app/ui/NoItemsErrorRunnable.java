/*
 * Shows a long toast on the fragment's activity. The message is the error label, a colon and a
 * space, then the no-items message, all taken from string resources.
 */
package app.ui;

import com.quadevio.sdcardfilemanager.R;

public final class NoItemsErrorRunnable implements Runnable {

    public final LoadTaskHolder owner;

    public NoItemsErrorRunnable(LoadTaskHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        androidx.activity.FileIconUtils.showLongToast(
                owner.group.host.fragment.activity,
                owner.group.host.fragment.getString(R.string.error) + ": " +

                        owner.group.host.fragment.getString(R.string.there_are_no_items)
        );
    }
}
