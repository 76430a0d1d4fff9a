/*
 * Bridges the app's player to the system media controls. onCreate opens a MediaSession and routes
 * its transport controls to the static callbacks. Each start command first handles a notification
 * button or a new-track metadata update, and then showNotification rebuilds the playback state and
 * the notification from mediaPlayer. The session lives from onCreate to onDestroy, and nothing
 * binds to the service.
 */
package com.quadevio.sdcardfilemanager.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.IBinder;

import com.quadevio.sdcardfilemanager.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Keeps music playback in the foreground with the "playback" channel's notification. The music
 * screens fill the static fields and then start the service: with "isNewAudio" for a new track,
 * without it after play, pause or a seek. The notification's previous, play/pause and next
 * actions, and the media session's controls, run the callbacks the music list set.
 */
public final class ForegroundService extends Service {
    /**
     * Actions of the notification buttons; onStartCommand compares incoming intents against them,
     * and actionIntent uses each one's hash as its request code.
     */
    public static final String ACTION_PREVIOUS = "com.quadevio.sdcardfilemanager.action.PREVIOUS";
    public static final String ACTION_PLAY_PAUSE = "com.quadevio.sdcardfilemanager.action.PLAY_PAUSE";
    public static final String ACTION_NEXT = "com.quadevio.sdcardfilemanager.action.NEXT";
    /**
     * Kept fixed, so every startForeground call replaces the same notification rather than adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * Shared with the music screens. Every read here checks for null, and a null player counts as
     * paused at position 0 with duration 0.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Read on every notification refresh, and copied into the session metadata only on an
     * isNewAudio start.
     */
    public static String artist;
    public static String title;
    public static Bitmap icon;
    /**
     * Reported as the session's speed only while playing; a paused state always reports 0.
     */
    public static float playbackSpeed = 1.0F;
    /**
     * Any callback may be null; invoke skips a null one, so an unset control does nothing.
     */
    public static Function0 prevCallback;
    public static Function0 playCallback;
    public static Function0 pauseCallback;
    public static Function0 nextCallback;
    /**
     * Takes the position in milliseconds as an Integer.
     */
    public static Function1 seekToCallback;

    /**
     * Created in onCreate and released in onDestroy; the notification's media style takes its
     * token.
     */
    public MediaSession mediaSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.mediaSession = new MediaSession(this, "ForegroundService");
        this.mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                ForegroundService.invoke(playCallback);
            }

            @Override
            public void onPause() {
                ForegroundService.invoke(pauseCallback);
            }

            @Override
            public void onSkipToPrevious() {
                ForegroundService.invoke(prevCallback);
            }

            @Override
            public void onSkipToNext() {
                ForegroundService.invoke(nextCallback);
            }

            @Override
            public void onSeekTo(long position) {
                // The session's long position is cast to int for the callback, so only positions
                // up to Integer.MAX_VALUE milliseconds pass through unchanged.
                if (seekToCallback != null) {
                    seekToCallback.invoke((int) position);
                }
            }
        });
        // The session must be active before system controls send it commands.
        this.mediaSession.setActive(true);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action. The equals calls are made on the constants, so null
        // matches no branch and only the notification is refreshed.
        String action = intent != null ? intent.getAction() : null;
        // Only one branch runs per start. Button actions leave the session metadata alone, while
        // the notification below always reads the current static title and artist.
        if (ACTION_PREVIOUS.equals(action)) {
            invoke(prevCallback);
        } else if (ACTION_PLAY_PAUSE.equals(action)) {
            // The same toggle as the mini player's button: pause while playing, else play.
            invoke(mediaPlayer != null && mediaPlayer.isPlaying() ? pauseCallback : playCallback);
        } else if (ACTION_NEXT.equals(action)) {
            invoke(nextCallback);
        } else if (intent != null && intent.getBooleanExtra("isNewAudio", false)) {
            // The duration falls back to 0 when there is no player.
            this.mediaSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                    .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, icon)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, mediaPlayer != null ? mediaPlayer.getDuration() : 0L)
                    .build());
        }

        // Runs after every start, whatever the branch, so the notification is rebuilt after each
        // command.
        this.showNotification();
        // Not sticky: if the system kills the service, it is not restarted until the app starts it
        // again.
        return START_NOT_STICKY;
    }

    /**
     * Posts the notification for the player's present state and keeps the service in the
     * foreground with it.
     */
    public final void showNotification() {
        // Read once, so the playback state and the notification below agree on playing or paused
        // and on the position.
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        long position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
        // The action mask tells controllers which transport commands the session accepts; each
        // matches a callback set in onCreate. A speed of 0 while paused keeps controllers from
        // advancing the shown position.
        this.mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SEEK_TO)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, position, playing ? playbackSpeed : 0.0F)
                .build());

        // From API 26 the builder needs a channel id; older versions use the constructor without
        // one.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, "playback")
                : new Notification.Builder(this);
        // The actions are added as previous, play/pause, next, and setShowActionsInCompactView(0,
        // 1, 2) refers to that order, so reordering the addAction calls changes the compact
        // buttons.
        builder.setSmallIcon(R.drawable.ic_launcher_365)
                .setContentTitle(title)
                .setContentText(artist)
                .setLargeIcon(icon)
                .setOngoing(playing)
                .setShowWhen(false)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .addAction(new Notification.Action.Builder(android.R.drawable.ic_media_previous, "Previous", this.actionIntent(ACTION_PREVIOUS)).build())
                .addAction(new Notification.Action.Builder(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, playing ? "Pause" : "Play", this.actionIntent(ACTION_PLAY_PAUSE)).build())
                .addAction(new Notification.Action.Builder(android.R.drawable.ic_media_next, "Next", this.actionIntent(ACTION_NEXT)).build())
                .setStyle(new Notification.MediaStyle()
                        .setMediaSession(this.mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2));
        // Called on every refresh; with the same id it replaces the notification already shown.
        this.startForeground(NOTIFICATION_ID, builder.build());
    }

    /**
     * Each button's intent targets this service with its own action, so a tap comes back through
     * onStartCommand. FLAG_IMMUTABLE gives the explicit mutability that API 31 and later require.
     */
    public final PendingIntent actionIntent(String action) {
        Intent intent = new Intent(this, ForegroundService.class).setAction(action);
        return PendingIntent.getService(this, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shared null guard, used both by the session callbacks and by the notification actions.
     */
    public static void invoke(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onDestroy() {
        // Released so the session stops receiving controls once the service ends.
        this.mediaSession.release();
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, so binding is refused.
        return null;
    }
}
