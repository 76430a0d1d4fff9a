/*
 * Function0 action, callable from Kotlin code, that presses the mini player's next-track button.
 */
package app.filebrowser;

import kotlin.jvm.functions.Function0;

// Action that performs a click on the dialog's control button
public final class PlayNextAction implements Function0 {

    public final MusicDialog dialog;

    public PlayNextAction(MusicDialog dlg) {
        dialog = dlg;
    }

    @Override
    public Object invoke() {
        // Reuses the button's own click handler, so the effect is the same as a user tap.
        dialog.binding.playNextMini.performClick();
        // Function0 must return a value; null stands for no result.
        return null;
    }
}
