/*
 * Reads the music file's cover bitmap off the UI thread and stores it in the dialog's albumArt. It
 * then posts to the UI thread to show it, because views may be changed only on the main thread.
 */
package app.filebrowser;

import app.media.util.MediaThumbnails;
import model.MediaItem;

public final class ThumbnailLoader implements Runnable {
    public final MusicPlayerDialog music;
    public final MediaItem media;

    public ThumbnailLoader(MusicPlayerDialog music, MediaItem media) {
        this.music = music;
        this.media = media;
    }

    @Override
    public final void run() {

        music.albumArt = MediaThumbnails.getMusicCover(music.activity, media.file.getPath());

        music.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                music.views.cover.setImageBitmap(music.albumArt);
            }
        });
    }
}
