/*
 * Copies the fragment's pendingProductId and pendingToken into their two text views. Both values
 * are read when run, not when the object is built, so they must be set before it runs.
 */
package app.ui;

public final class LabelUpdateRunnable implements Runnable {
    @Override
    public void run() {
        owner.group.host.fragment.binding.productIdText.
                setText(owner.group.host.fragment.pendingProductId);
        owner.group.host.fragment.binding.tokenText.
                setText(owner.group.host.fragment.pendingToken);
    }

    public final LoadTaskHolder owner;

    public LabelUpdateRunnable(LoadTaskHolder owner) {
        this.owner = owner;
    }
}
