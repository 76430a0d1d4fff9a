/*
 * Function0 action that presses the mini player's previous-track button through its own click
 * handler and returns null.
 */
package app.filebrowser;

import kotlin.jvm.functions.Function0;

public final class PlayPreviousAction implements Function0 {
    public final MusicDialog fragment;

    public PlayPreviousAction(MusicDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.binding.playPrevMini.performClick();
        return null;
    }
}
