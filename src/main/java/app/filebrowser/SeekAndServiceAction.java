/*
 * Kotlin callback that seeks the shared static MusicDialog.mediaPlayer to the given position, then
 * starts ForegroundService and returns null.
 */
package app.filebrowser;

import android.content.Intent;

import com.quadevio.sdcardfilemanager.service.ForegroundService;

import kotlin.jvm.functions.Function1;

// Action to seek audio and start foreground service
public final class SeekAndServiceAction implements Function1 {

    public final MusicDialog dialog;

    public SeekAndServiceAction(MusicDialog dlg) {
        dialog = dlg;
    }

    @Override
    public Object invoke(Object arg) {
        // The argument must be an Integer. Another type throws ClassCastException, and null throws
        // on unboxing.
        final Integer pos = (Integer) arg;
        MusicDialog.mediaPlayer.seekTo(pos.intValue());

        Intent serviceIntent = new Intent(dialog.activity, ForegroundService.class);
        dialog.activity.startService(serviceIntent);
        return null;
    }
}
