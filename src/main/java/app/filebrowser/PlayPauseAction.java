/*
 * Function0 action that presses the mini player's play/pause button and then starts the foreground
 * service.
 */
package app.filebrowser;

import android.content.Intent;

import com.quadevio.sdcardfilemanager.service.ForegroundService;

import kotlin.jvm.functions.Function0;

public final class PlayPauseAction implements Function0 {
    public final MusicDialog fragment;

    public PlayPauseAction(MusicDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.binding.playPauseMini.performClick();
        // The service is started on every call, whatever state the button leaves playback in.
        Intent intent = new Intent(fragment.activity, ForegroundService.class);
        fragment.activity.startService(intent);
        return null;
    }
}
