/*
 * Shows the fragment's pendingMessage in its message text view, reading the value when run.
 */
package app.ui;

public final class StatusTextRunnable implements Runnable {

    public final ItemTaskHolder owner;

    public StatusTextRunnable(ItemTaskHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.group.host.fragment.binding.messageText.setText(owner.group.host.fragment.pendingMessage);
    }
}
