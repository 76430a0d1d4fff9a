/*
 * Plays one media file in a full-screen dialog. onCreateDialog binds the views, starts playback,
 * reads the duration from the file's metadata, schedules the one-second progress updater and the
 * first auto-hide, and wires the buttons, gestures and seek bar. The shared handler and
 * hideControllerTask are reset by every control press and single tap, so the controller hides ten
 * seconds after the last one. onPause stores the position in savedPosition and onResume seeks back
 * to it. onDestroy undoes the orientation and keep-screen-on changes and releases the VideoView.
 */
package app.permission.ui;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;
import app.media.util.MediaThumbnails;
import app.media.util.ScreenUtils;

import ads.AdBannerLoader;

import fileops.ThemeStyler;

import java.io.File;

/**
 * Full-screen player dialog for one video or audio file. The controller hides itself 10 seconds
 * after the last interaction.
 */
public final class MediaPlayerFragment extends DialogFragment
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * This handler runs the auto-hide task on the thread that created the fragment.
     */
    public final Handler handler = new Handler();
    public final String videoPath;
    /**
     * Bound in onCreateDialog through requireActivity(). onDestroy and the fade animations use it,
     * so they rely on onCreateDialog having run.
     */
    public FragmentActivity activity;
    public Dialog dialog;
    public View parentLayout;
    public VideoView videoView;
    public View controllerLayout;
    public ImageView playPauseButton;
    public Button skipBackButton, skipNextButton;
    public Chronometer currentTimeView, totalTimeView;
    public SeekBar seekBar;
    /**
     * Playback position in milliseconds. onPause writes it and onResume reads it, casting it to
     * int for seekTo.
     */
    public long savedPosition = 0;
    /**
     * Created in onCreateDialog with a GestureListener. onTouch forwards every touch on
     * parentLayout to it, and that touch listener is attached only after the detector exists.
     */
    public GestureDetector gestureDetector;
    /**
     * The controller fades out only while it is showing. The null check covers a run that comes
     * before the views are bound.
     */
    public final Runnable hideControllerTask = new Runnable() {
        @Override
        public void run() {
            if (controllerLayout != null && controllerLayout.getVisibility() == View.VISIBLE) {

                controllerLayout.startAnimation(
                        AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                controllerLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * videoPath is used as a URI string for VideoView and as a file path for
     * MediaMetadataRetriever and File, so it must work as both.
     */
    public MediaPlayerFragment(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. parentLayout also has this listener, but its id
        // matches none of the branches, so its clicks do nothing here.
        int id = v.getId();
        if (id == R.id.iv_play_pause) {
            // Each control press cancels the pending auto-hide and starts a new 10-second
            // countdown, so countdowns never stack.
            handler.removeCallbacks(hideControllerTask);
            handler.postDelayed(hideControllerTask, 10000);

            // The icon shows the action the next press will take: play while paused, pause while
            // playing.
            if (videoView.isPlaying()) {
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.ic_play_white_24dp);
            } else {
                videoView.start();
                playPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
            }
        } else if (v.getId() == R.id.bt_skip_back) {
            ClickUtils.preventDoubleClick(v);
            handler.removeCallbacks(hideControllerTask);
            handler.postDelayed(hideControllerTask, 10000);

            int currentPosition = videoView.getCurrentPosition();
            // Rewinds 10 seconds, but not past the start. At 4000 ms the seek goes to 0, not
            // -6000.
            int seekTime = currentPosition - 10000;

            if (seekTime < 0) {
                seekTime = 0;
            }
            videoView.seekTo(seekTime);
        } else if (v.getId() == R.id.bt_skip_next) {
            ClickUtils.preventDoubleClick(v);
            handler.removeCallbacks(hideControllerTask);
            handler.postDelayed(hideControllerTask, 10000);

            int currentPosition = videoView.getCurrentPosition();
            // Skips ahead 10 seconds, but not past the end. At 55000 ms in a 60000 ms video the
            // seek goes to 60000.
            int seekTime = currentPosition + 10000;

            if (seekTime > videoView.getDuration()) {
                seekTime = videoView.getDuration();
            }
            videoView.seekTo(seekTime);
        }
    }

    @Override
    public void onDestroy() {
        // Puts back portrait orientation and drops keep-screen-on before releasing playback.
        // videoView is set to null so ProgressUpdater stops its loop.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // A playing video is paused. The position is saved whether it was playing or paused with
        // the button.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.ic_play_white_24dp);
        }
        if (videoView != null) savedPosition = videoView.getCurrentPosition();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            // Seeks to the position saved on pause. If nothing was saved, savedPosition is still 0
            // and playback goes back to the start.
            videoView.seekTo((int) savedPosition);
        }
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws when the fragment is not attached, so the dialog is only built
        // for an attached fragment.
        activity = requireActivity();
        // Lets the sensor rotate the player while it is open. Portrait is forced again when
        // playback is released.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        int statusBarColor = activity.getColor(R.color.dark);
        dialog =
                new Dialog(
                        activity,
                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        // The window flags and status bar color act on the window of the dialog just created, so
        // they must follow its construction.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(statusBarColor);
        dialog.getWindow().getAttributes().windowAnimations =
                android.R.style.Animation_Translucent;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The content must be set before the findViewById calls below, which look up views in this
        // layout.
        dialog.setContentView(R.layout.dialog_media_player);
        // Keeps the screen on while the player is open. The flag is cleared again where playback
        // is released.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The dialog is shown before the views are bound and playback is set up, and the same
        // instance is returned at the end.
        dialog.show();

        AdBannerLoader.loadBanner(activity,
                dialog.findViewById(R.id.layout_ad),
                AdBannerLoader.getAdSize(activity),
                getString(R.string.ad_id_banner),
                true
        );

        parentLayout = dialog.findViewById(R.id.layout_parent_new);
        videoView = dialog.findViewById(R.id.videoView);
        controllerLayout = dialog.findViewById(R.id.layout_controller);
        playPauseButton = dialog.findViewById(R.id.iv_play_pause);
        skipBackButton = dialog.findViewById(R.id.bt_skip_back);
        skipNextButton = dialog.findViewById(R.id.bt_skip_next);
        currentTimeView = dialog.findViewById(R.id.chr_current_time);
        totalTimeView = dialog.findViewById(R.id.chr_total_time);
        seekBar = dialog.findViewById(R.id.seek_duration);
        ThemeStyler.styleSeekBar(activity, seekBar);

        // The detector reports taps to GestureListener. It receives events only through onTouch.
        gestureDetector = new GestureDetector(activity, new GestureListener());

        videoView.setVideoURI(Uri.parse(videoPath));
        // CompletionListener is registered before start(), so even a very short file reaches it.
        videoView
                .setOnCompletionListener(new CompletionListener(this));

        videoView.start();

        // The duration comes from the file's metadata, because VideoView has no duration until it
        // is prepared, which is not yet the case right after start().
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        String durationString = null;
        try {
            // videoPath is passed here as a plain file path. A failure here or in extractMetadata
            // is caught and logged, which leaves durationString null.
            metadataRetriever.setDataSource(videoPath);
            durationString =
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException unreadable) {
            unreadable.printStackTrace();
        } finally {
            // The retriever is released in finally, on success and on failure alike.
            MediaThumbnails.release(metadataRetriever);
        }
        // If the file has no duration metadata, or cannot be read, both the total time and the
        // seek bar max stay at 0.
        long videoDuration = 0;
        if (durationString != null) videoDuration = Long.parseLong(durationString);

        // A Chronometer shows elapsedRealtime minus its base, so a base of now minus the duration
        // makes it show the duration. For example, 90000 ms shows 01:30.
        totalTimeView.setBase(SystemClock.elapsedRealtime() - videoDuration);
        // The seek bar range is the duration in milliseconds, so a progress value equals a
        // playback position. For example, 90000 ms gives a max of 90000.
        seekBar.setMax((int) videoDuration);

        // ProgressUpdater reposts itself on progressHandler every second. Its first run waits one
        // second.
        Handler progressHandler = new Handler();
        // The first run is posted on a separate new Handler, while progressHandler is the one
        // handed to ProgressUpdater for its later runs.
        new Handler()
                .postDelayed(
                        new ProgressUpdater(this, progressHandler), 1000);

        File video = new File(videoPath);
        // Only the start of the returned MIME type is tested, so getMimeType must give a non-null
        // string for any file that reaches this point.
        String mimeType = FileUtils.getMimeType(video);
        // For audio files the album art is loaded on a background thread and shown in iv.
        if (mimeType.startsWith("audio")) {
            ImageView imageView = dialog.findViewById(R.id.iv);
            // The loader gets this fragment and the target image view, and runs off the main
            // thread.
            new Thread(
                    new AlbumArtLoader(
                            this, imageView))
                    .start();
        }

        // All three buttons share onClick, which tells them apart by view id.
        playPauseButton.setOnClickListener(this);
        skipBackButton.setOnClickListener(this);
        skipNextButton.setOnClickListener(this);

        // Touches on the player area go through the gesture detector, which can tell a single tap
        // from a double tap.
        parentLayout.setOnClickListener(this);
        parentLayout.setOnTouchListener(
                new GestureTouchListener(this));

        // Seek bar changes go to SeekListener, which holds this fragment.
        seekBar.setOnSeekBarChangeListener(
                new SeekListener(this));

        // Starts the first auto-hide countdown.
        handler.postDelayed(hideControllerTask, 10000);

        return dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's return value is passed on, so the touch counts as consumed only when the
        // detector reports it handled.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * A single tap toggles the controller. A double tap skips 10 seconds back or ahead, depending
     * on which half of the screen was tapped.
     */
    public final class GestureListener
            extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The countdown is restarted before toggling, so a controller shown by this tap stays
            // for the full ten seconds.
            handler.removeCallbacks(hideControllerTask);
            handler.postDelayed(hideControllerTask, 10000);

            // Fade-out starts before the view is set GONE, and fade-in after it is set VISIBLE, so
            // each animation runs on the view as it changes.
            if (controllerLayout.getVisibility() == View.VISIBLE) {
                controllerLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                controllerLayout.setVisibility(View.GONE);
            } else {
                controllerLayout.setVisibility(View.VISIBLE);
                controllerLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap shows the controller without animation before it skips.
            if (controllerLayout.getVisibility() == View.GONE) {
                controllerLayout.setVisibility(View.VISIBLE);
            }
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            int x = (int) e.getX();
            // A tap exactly on the centre line skips neither way. On a 1080 px wide screen, x =
            // 540 triggers nothing.
            if (x < screenWidth / 2) {
                // performClick goes through onClick just as a real press does, so it also restarts
                // the hide countdown and applies the skip clamps.
                skipBackButton.performClick();
            } else if ((int) e.getX() > screenWidth / 2) {
                skipNextButton.performClick();
            }
            return super.onDoubleTap(e);
        }
    }
}
