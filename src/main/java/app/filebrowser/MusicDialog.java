/*
 * Shows audio tracks from MediaStore in a full-screen dialog. It plays them through one static
 * MediaPlayer with a mini player, and lets the user select, copy, move, rename, delete and share
 * tracks. reloadTracks clears the lists and starts TrackLoader on a new thread; TrackLoader fills
 * tracks and hands off to TrackLoadFinisher on the UI thread, which builds the adapter and
 * prepares the first track. playTrack keeps currentIndex, currentTrack and the row highlight in
 * step, and publishes the player and its action callbacks through ForegroundService's static
 * fields. While selectedTracks is non-empty, clicks toggle selection instead of playing, and copy
 * or move runs through showDestinationPicker, startTransfer, updateTransferProgress and
 * onTransferFinished.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;
import com.quadevio.sdcardfilemanager.R;
import com.quadevio.sdcardfilemanager.service.ForegroundService;
import com.flashsdk.view.LoadingView;
import com.google.android.gms.internal.ads.w9;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import ads.AdBannerLoader;
import app.adapter.MusicListAdapter;
import app.listener.DismissCallback;
import app.listener.ItemClickListener;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.media.util.MediaThumbnails;
import app.media.util.ScreenUtils;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import callbacks.MiniPlayerCallback;
import common.AppUtils;
import databinding.MusicDialogBinding;
import fileops.FileActions;
import fileops.ImageLoader;
import fileops.ShareUtils;
import fileops.ThemeStyler;
import app.ui.files.FolderPickerDialog;
import model.FolderItem;
import model.MediaItem;
import callbacks.AlbumSelectListener;
import ui.toolbar.ToolbarHelper;
import views.ViewHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as the adapter's ItemClickListener and as the click listener for the header and mini player
 * controls; the DismissCallback is told when the dialog closes and when the full player is opened.
 */
public final class MusicDialog extends androidx.fragment.app.DialogFragment implements ItemClickListener, View.OnClickListener {
    /**
     * Static and final, so every MusicDialog shares this one player and it is never null; it is
     * also handed to ForegroundService and MusicPlayerDialog, and playTrack resets it before each
     * new source.
     */
    public static final MediaPlayer mediaPlayer = new MediaPlayer();
    public MusicDialogBinding binding;
    public MusicPlayerDialog miniPlayerDialog;
    /**
     * Filled by TrackLoader on a background thread and replaced by reloadTracks; MusicListAdapter,
     * MusicPlayerDialog and the delete methods all work on this same list, so an index into it is
     * an adapter position.
     */
    public ArrayList<MediaItem> tracks;
    /**
     * Selected items in the order they were picked; a non-empty list means selection mode, in
     * which taps toggle selection and the header shows a count.
     */
    public ArrayList<MediaItem> selectedTracks;
    /**
     * Tracks queued for copy or move; startTransfer reads only its first entry.
     */
    public ArrayList<MediaItem> clipboardTracks;
    /**
     * The track loaded into the player; highlightCurrentTrack finds it again by id after the list
     * changes.
     */
    public MediaItem currentTrack;
    public MusicListAdapter adapter;
    /**
     * Only tested for null in playTrack, where it marks that the progress updater has already been
     * started.
     */
    public Handler handler;
    public final DismissCallback callback;
    /**
     * Storage roots that TrackLoader looks for inside each track path, for the phone filter (2)
     * and the SD card filter (3).
     */
    public final String phoneRoot = FileUtils.getExternalStoragePath();
    public final String sdCardRoot = FileUtils.getSdCardRootPath();
    public String title;
    /**
     * Sort clause passed to the MediaStore query; newest first by default.
     */
    public String sortOrder;
    /**
     * Parent-folder value TrackLoader compares each track against, or the sentinel
     * ALL_FILES_FOLDER_NAME_KEY, which turns folder filtering off.
     */
    public String folderFilter;
    /**
     * 1 keeps tracks from all storage, 2 only paths under phoneRoot, 3 only paths under
     * sdCardRoot.
     */
    public int filterType;
    /**
     * Position of currentTrack in tracks; next and previous wrap around at both ends.
     */
    public int currentIndex;
    public androidx.fragment.app.FragmentActivity activity;
    public LoadingView loadingView;
    /**
     * Size of the transfer, used as the base of the percentage and size texts during and after a
     * copy or move.
     */
    public long totalBytes;
    public boolean isMove;
    /**
     * While true, updateTransferProgress keeps re-posting itself.
     */
    public boolean isTransferring;
    /**
     * Row that onTransferFinished removes after a single-track move.
     */
    public int pendingPosition;
    public MessageDialog progressDialog;
    /**
     * Folder startTransfer writes into; the target name inside it comes from
     * FileUtils.getAvailableFilePath.
     */
    public File destDir;

    /**
     * Starts with filter 1 (all storage), newest-first order, no folder filter and the first track
     * as current.
     */
    public MusicDialog(DismissCallback callback) {
        this.filterType = 1;
        this.sortOrder = "date_added DESC";
        this.folderFilter = "ALL_FILES_FOLDER_NAME_KEY";
        this.currentIndex = 0;
        this.totalBytes = 0L;
        this.isMove = false;
        this.isTransferring = false;
        this.callback = callback;
    }

    /**
     * Same defaults as the other constructor, but the storage filter comes from the caller.
     */
    public MusicDialog(int filterType, DismissCallback callback) {
        this.sortOrder = "date_added DESC";
        this.folderFilter = "ALL_FILES_FOLDER_NAME_KEY";
        this.currentIndex = 0;
        this.totalBytes = 0L;
        this.isMove = false;
        this.isTransferring = false;
        this.filterType = filterType;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.callback.onDismiss();
        super.onDismiss(dialog);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = this.requireActivity();
        this.title = this.getString(R.string.all_music);
        Dialog dialog = DialogFactory.createFullScreenDialog(this.activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        View content = dialog.getLayoutInflater().inflate(R.layout.dialog_music, null, false);
        // missingId always holds the id being looked up, so when any lookup returns null the
        // nesting unwinds to the throw below, which reports that id's resource name.
        int missingId = R.id.empty;
        View emptyView = androidx.activity.FileIconUtils.findDescendantById(content, R.id.empty);
        if (emptyView != null) {
            missingId = R.id.header;
            RelativeLayout header = (RelativeLayout) androidx.activity.FileIconUtils.findDescendantById(content, R.id.header);
            if (header != null) {
                missingId = R.id.iv_dropdown;
                ImageView dropdown = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_dropdown);
                if (dropdown != null) {
                    missingId = R.id.iv_left;
                    ImageView left = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_left);
                    if (left != null) {
                        missingId = R.id.iv_mini;
                        RoundImageView albumArt = (RoundImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_mini);
                        if (albumArt != null) {
                            missingId = R.id.iv_play_next_mini;
                            ImageView playNextMini = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_play_next_mini);
                            if (playNextMini != null) {
                                missingId = R.id.iv_play_pause_mini;
                                ImageView playPauseMini = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_play_pause_mini);
                                if (playPauseMini != null) {
                                    missingId = R.id.iv_play_prev_mini;
                                    ImageView playPrevMini = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_play_prev_mini);
                                    if (playPrevMini != null) {
                                        missingId = R.id.iv_right;
                                        ImageView right = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_right);
                                        if (right != null) {
                                            missingId = R.id.iv_right_2;
                                            ImageView filterButton = (ImageView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.iv_right_2);
                                            if (filterButton != null) {
                                                missingId = R.id.layout_ad;
                                                FrameLayout adLayout = (FrameLayout) androidx.activity.FileIconUtils.findDescendantById(content, R.id.layout_ad);
                                                if (adLayout != null) {
                                                    missingId = R.id.layout_mini_progress;
                                                    RelativeLayout miniProgressLayout = (RelativeLayout) androidx.activity.FileIconUtils.findDescendantById(content, R.id.layout_mini_progress);
                                                    if (miniProgressLayout != null) {
                                                        // The inflated root is itself a RelativeLayout and
                                                        // fills two slots of the binding.
                                                        RelativeLayout root = (RelativeLayout) content;
                                                        missingId = R.id.layout_title;
                                                        RelativeLayout layoutTitle = (RelativeLayout) androidx.activity.FileIconUtils.findDescendantById(content, R.id.layout_title);
                                                        if (layoutTitle != null) {
                                                            missingId = R.id.loading;
                                                            View loadingLayout = androidx.activity.FileIconUtils.findDescendantById(content, R.id.loading);
                                                            if (loadingLayout != null) {
                                                                missingId = R.id.mini_player;
                                                                RelativeLayout miniPlayer = (RelativeLayout) androidx.activity.FileIconUtils.findDescendantById(content, R.id.mini_player);
                                                                if (miniPlayer != null) {
                                                                    missingId = R.id.pb_mini;
                                                                    CircularProgressBar miniProgress = (CircularProgressBar) androidx.activity.FileIconUtils.findDescendantById(content, R.id.pb_mini);
                                                                    if (miniProgress != null) {
                                                                        missingId = R.id.rv;
                                                                        RecyclerView recyclerView = (RecyclerView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.rv);
                                                                        if (recyclerView != null) {
                                                                            missingId = R.id.tv_mini_artist;
                                                                            TextView miniArtist = (TextView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.tv_mini_artist);
                                                                            if (miniArtist != null) {
                                                                                missingId = R.id.tv_mini_title;
                                                                                TextView miniTitle = (TextView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.tv_mini_title);
                                                                                if (miniTitle != null) {
                                                                                    missingId = R.id.tv_title;
                                                                                    TextView titleView = (TextView) androidx.activity.FileIconUtils.findDescendantById(content, R.id.tv_title);
                                                                                    if (titleView != null) {
                                                                                        this.binding = new MusicDialogBinding(root, emptyView, header, dropdown, left, albumArt, playNextMini, playPauseMini, playPrevMini, right, filterButton, adLayout, root, layoutTitle, loadingLayout, miniPlayer, miniProgress, recyclerView, miniArtist, miniTitle, titleView);
                                                                                        dialog.setContentView(root);
                                                                                        // Key presses, including back, go to
                                                                                        // MusicBackKeyListener.
                                                                                        dialog.setOnKeyListener(new MusicBackKeyListener(this));
                                                                                        dialog.show();
                                                                                        AdBannerLoader.loadAdaptiveBanner(this.activity, this.binding.adLayout, this.getString(R.string.ad_id_banner_music));
                                                                                        // The animated loading view sits inside the loading
                                                                                        // layout, not directly in the binding.
                                                                                        this.loadingView = (LoadingView) this.binding.loadingLayout.findViewById(R.id.loading_view);
                                                                                        ToolbarHelper.setupToolbar(this.activity, this.binding.header, 2131230948, new BackClickListener(this), 2131230995, new MusicMenuListener(this), this.title);
                                                                                        // The title may use the screen width less six normal
                                                                                        // paddings and the value of w9.d(activity, 120).
                                                                                        this.binding.title.setMaxWidth(ScreenUtils.getScreenWidth(this.activity) - this.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 6 - w9.d(this.activity, 120.0F));
                                                                                        this.updateFilterIcon();
                                                                                        ThemeStyler.styleBackgroundColor(this.activity, this.binding.root);
                                                                                        ThemeStyler.styleAccentIcon(this.activity, this.binding.filterButton);
                                                                                        ThemeStyler.styleGrayIcon(this.activity, this.binding.dropdown);
                                                                                        ThemeStyler.styleGrayIcon(this.activity, (ImageView) this.binding.emptyView.findViewById(R.id.iv_empty));
                                                                                        ThemeStyler.styleGrayText(this.activity, (TextView) this.binding.emptyView.findViewById(R.id.tv_empty));
                                                                                        ThemeStyler.styleLoadingStroke(this.activity, this.loadingView);
                                                                                        ThemeStyler.styleLayerIcons(this.activity, (LayerDrawable) this.binding.miniPlayer.getBackground());
                                                                                        ThemeStyler.styleTextColors(this.activity, this.binding.miniTitle);
                                                                                        ThemeStyler.styleGrayText(this.activity, this.binding.miniArtist);
                                                                                        ThemeStyler.styleAccentIcon(this.activity, this.binding.playPrevMini);
                                                                                        ThemeStyler.styleAccentIcon(this.activity, this.binding.playPauseMini);
                                                                                        ThemeStyler.styleAccentIcon(this.activity, this.binding.playNextMini);
                                                                                        // The ring's track colour follows the light or dark
                                                                                        // theme.
                                                                                        this.binding.miniProgress.setBackgroundColor(this.activity.getColor(AppUtils.isLightTheme(this.activity) ? R.color.border : R.color.border_dark));
                                                                                        // Outside light mode the ring is opaque white.
                                                                                        this.binding.miniProgress.setProgressBarColor(AppUtils.isLightTheme(this.activity) ? this.activity.getColor(R.color.black) : Color.WHITE);
                                                                                        // Loading starts before the click listeners below
                                                                                        // are attached; reloadTracks keeps the header
                                                                                        // controls disabled until TrackLoadFinisher enables
                                                                                        // them.
                                                                                        this.reloadTracks();
                                                                                        this.binding.layoutTitle.setOnClickListener(this);
                                                                                        this.binding.filterButton.setOnClickListener(this);
                                                                                        this.binding.miniPlayer.setOnClickListener(this);
                                                                                        this.binding.playPrevMini.setOnClickListener(this);
                                                                                        this.binding.playPauseMini.setOnClickListener(this);
                                                                                        this.binding.playNextMini.setOnClickListener(this);
                                                                                        return dialog;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = content.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Filters 1 and 2 get their own icons; any other value, including 3, gets the third.
     */
    public final void updateFilterIcon() {
        ImageView button = this.binding.filterButton;
        int filter = this.filterType;
        int iconRes;
        if (filter == 1) {
            iconRes = 2131230968;
        } else if (filter == 2) {
            iconRes = 2131230992;
        } else {
            iconRes = 2131230986;
        }

        button.setImageResource(iconRes);
    }

    /**
     * The file is deleted and rescanned on a background thread while the row is removed at once;
     * highlightCurrentTrack then finds the current track's shifted index, or pauses and hides the
     * mini player if that track was the one removed.
     */
    public final void deleteTrack(int position) {
        // The item is taken before removal so the thread still holds its file.
        MediaItem item = this.tracks.get(position);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                FileActions.deleteRecursive(item.file);
                FileActions.scanMedia(MusicDialog.this.activity, item.file);
            }
        }).start();
        this.tracks.remove(item);
        this.adapter.notifyItemRemoved(position);
        this.highlightCurrentTrack();
    }

    // Removes the first selected track and recurses until none is left.
    public final void deleteSelectedTracks() {
        // Scanning restarts from index 0 on each recursive call because a removal shifts every
        // later index; with rows 1 and 3 selected, the first call removes row 1 and the recursive
        // call finds the other one at index 2.
        for (int index = 0; index < this.tracks.size(); ++index) {
            MediaItem item = this.tracks.get(index);
            if (item.selected) {
                this.tracks.remove(item);
                this.adapter.notifyItemRemoved(index);
                (new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        FileActions.deleteRecursive(item.file);
                        FileActions.scanMedia(MusicDialog.this.activity, item.file);
                    }
                })).start();
                // After the recursion returns, break stops this loop from reading indices that
                // have already shifted.
                this.deleteSelectedTracks();
                break;
            }
        }

        // Runs at every level of the recursion, leaving the selection empty and the header back in
        // normal mode.
        this.selectedTracks.clear();
        this.updateSelectionUi();
        this.highlightCurrentTrack();
    }

    /**
     * Switches the header between normal mode, with title, filter and folder dropdown usable, and
     * selection mode, with a count in the title, the folder picker disabled and the filter and
     * dropdown hidden.
     */
    public final void updateSelectionUi() {
        if (this.selectedTracks.isEmpty()) {
            this.binding.title.setText(this.title);
            this.binding.right.setImageResource(2131230995);
            this.binding.filterButton.setVisibility(View.VISIBLE);
            this.binding.dropdown.setVisibility(View.VISIBLE);
            this.binding.layoutTitle.setEnabled(true);
        } else {
            this.binding.title.setText(String.format(this.getString(R.string.s_selected), this.selectedTracks.size()));
            this.binding.right.setImageResource(2131230976);
            this.binding.filterButton.setVisibility(View.GONE);
            this.binding.dropdown.setVisibility(View.GONE);
            this.binding.layoutTitle.setEnabled(false);
        }
    }

    /**
     * Called right after the four header controls change their enabled flag, so
     * ViewHelper.refreshEnabledState can update each of them.
     */
    public final void hideActionButtons() {
        ViewHelper.refreshEnabledState(this.binding.left);
        ViewHelper.refreshEnabledState(this.binding.right);
        ViewHelper.refreshEnabledState(this.binding.filterButton);
        ViewHelper.refreshEnabledState(this.binding.layoutTitle);
    }

    /**
     * Runs on the UI thread: it pauses playback and hides the mini player, locks the header, shows
     * the loading view and hands off to TrackLoader, which unlocks everything through
     * TrackLoadFinisher.
     */
    public final void reloadTracks() {
        pausePlayback();
        this.binding.left.setEnabled(false);
        this.binding.right.setEnabled(false);
        this.binding.filterButton.setEnabled(false);
        this.binding.layoutTitle.setEnabled(false);
        this.hideActionButtons();
        this.binding.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingView.startLoading();
        // New lists are needed because TrackLoader appends to dialog.tracks, and items from the
        // previous load must not mix in.
        this.tracks = new ArrayList<>();
        this.selectedTracks = new ArrayList<>();
        // Detaching the old adapter drops the stale rows while the new list is being filled off
        // the UI thread.
        this.binding.recyclerView.setAdapter(null);
        (new Thread(new TrackLoader(this))).start();
    }

    /**
     * With autoPlay true the track starts at once; with false it is only prepared at position 0.
     * TrackLoadFinisher passes false, a tap passes true, and next or previous pass whether the
     * player was playing.
     */
    public final void playTrack(boolean autoPlay) {
        MediaPlayer player = mediaPlayer;
        this.binding.miniPlayer.setVisibility(View.VISIBLE);
        this.currentTrack = this.tracks.get(this.currentIndex);

        // Clears every older highlight so only the current row stays marked.
        for (int i = 0; i < this.tracks.size(); ++i) {
            if (this.tracks.get(i).highlighted) {
                this.tracks.get(i).highlighted = false;
                this.adapter.notifyItemChanged(i);
            }
        }

        this.currentTrack.highlighted = true;
        this.adapter.notifyItemChanged(this.currentIndex);
        ImageLoader.loadAudioThumbnail(this.activity, this.activity.getResources().getDimensionPixelSize(R.dimen.file_icon_size_music), this.currentTrack.id, this.currentTrack.file.getPath(), this.binding.albumArt);
        this.binding.miniTitle.setText(this.currentTrack.title);
        this.binding.miniTitle.setSelected(true);
        this.binding.miniArtist.setText(this.currentTrack.artist);

        try {
            // stop and reset bring the shared player back to idle whatever it held before, so a
            // new source can be set; prepare then runs synchronously on this thread.
            player.stop();
            player.reset();
            player.setDataSource(this.currentTrack.file.getPath());
            player.prepare();
            // Installed again for each new track so that the end of a track is handled by this
            // dialog.
            player.setOnCompletionListener(new MusicCompletionListener(this));
            player.seekTo(0);
            if (autoPlay) {
                player.start();
                this.binding.playPauseMini.setImageResource(2131230978);
                androidx.activity.ClickUtils.startAnimation(this.activity, this.binding.albumArt, R.anim.rotate_music_player);
            }

            // ForegroundService takes the player, metadata, thumbnail and these action callbacks
            // from static fields, so they are filled in before the intent starts it; isNewAudio
            // marks the start as being for a new track.
            ForegroundService.mediaPlayer = player;
            ForegroundService.artist = this.currentTrack.artist;
            ForegroundService.icon = MediaThumbnails.getMusicThumbnail(w9.d(this.activity, 100.0F), this.activity, this.currentTrack.file.getPath());
            ForegroundService.playbackSpeed = 1.0F;
            ForegroundService.title = this.currentTrack.title;
            ForegroundService.prevCallback = new PlayPreviousAction(this);
            ForegroundService.playCallback = new PlayPauseAction(this);
            ForegroundService.pauseCallback = new PlayPauseAction(this);
            ForegroundService.nextCallback = new PlayNextAction(this);
            ForegroundService.seekToCallback = new SeekAndServiceAction(this);
            Intent intent = new Intent(this.activity, ForegroundService.class);
            intent.putExtra("isNewAudio", true);
            this.activity.startService(intent);
        } catch (IOException e) {
            e.printStackTrace();
            // A track that cannot be read or prepared is not played, and the user is told.
            androidx.activity.FileIconUtils.showLongToast(this.activity, this.activity.getString(R.string.error_general));
            return;
        }

        // Reached only after a successful prepare; the ring's maximum is the track duration
        // reported by the player.
        this.binding.miniProgress.setProgressMax(player.getDuration());
        // The updater is posted once, through a separate new Handler after 100 ms; later tracks
        // find handler set and post nothing.
        if (this.handler == null) {
            this.handler = new Handler();
            (new Handler()).postDelayed(new MusicProgressUpdater(this), 100L);
        }

    }

    /**
     * Pauses only a playing player, swapping the icon and stopping the cover spin; the mini player
     * is hidden in every case, which is how reloadTracks and highlightCurrentTrack clear it.
     */
    public final void pausePlayback() {
        MediaPlayer player = mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
            this.binding.playPauseMini.setImageResource(2131230979);
            this.binding.albumArt.clearAnimation();
        }

        if (this.binding.miniPlayer.getVisibility() == View.VISIBLE) {
            this.binding.miniPlayer.setVisibility(View.GONE);
        }

    }

    /**
     * Finds currentTrack again after rows were removed and updates currentIndex; with the current
     * track at 5 and row 2 deleted, it is found at 4. An empty list shows the empty view, and both
     * an empty list and a track no longer present fall through to pausePlayback.
     */
    public final void highlightCurrentTrack() {
        if (this.tracks.isEmpty()) {
            this.binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            boolean notFound = true;

            for (int i = 0; i < this.tracks.size(); ++i) {
                MediaItem item = this.tracks.get(i);
                // Matched by id, not by index, because indices shift after removals.
                if (item.id.equals(this.currentTrack.id)) {
                    this.currentIndex = i;
                    item.highlighted = true;
                    this.adapter.notifyItemChanged(i);
                    notFound = false;
                } else if (item.highlighted) {
                    item.highlighted = false;
                    this.adapter.notifyItemChanged(i);
                }
            }

            if (!notFound) {
                return;
            }
        }

        this.pausePlayback();
    }

    /**
     * selectionOrder is 1-based and kept contiguous, so the n selected items carry the orders 1 to
     * n, and unselected items carry 0.
     */
    public final void toggleSelection(int position) {
        MediaItem item = this.tracks.get(position);
        if (item.selected) {
            int order = item.selectionOrder;
            int selectedCount = this.selectedTracks.size();
            this.selectedTracks.remove(item);
            item.selected = false;
            item.selectionOrder = 0;
            this.adapter.notifyItemChanged(position);
            // Only removing an item that is not the last leaves a gap; with orders 1, 2 and 3,
            // removing 2 turns 3 into 2, while removing 3 (order equal to the count) needs no
            // change.
            if (order < selectedCount) {
                Iterator<MediaItem> iterator = this.tracks.iterator();

                // Closes the gap left in the selection order
                while (iterator.hasNext()) {
                    MediaItem other = iterator.next();
                    int otherOrder = other.selectionOrder;
                    if (otherOrder > order) {
                        other.selectionOrder = otherOrder - 1;
                        // The row index comes from indexOf because the iterator gives no position.
                        int otherIndex = this.tracks.indexOf(other);
                        this.adapter.notifyItemChanged(otherIndex);
                    }
                }
            }
        } else {
            this.selectedTracks.add(item);
            item.selected = true;
            // The new item takes the next order, which equals the new size of the list.
            item.selectionOrder = this.selectedTracks.size();
            this.adapter.notifyItemChanged(position);
        }

        this.updateSelectionUi();
    }

    /**
     * Outside selection mode a tap makes the tapped row current and plays it; in selection mode it
     * toggles that row.
     */
    @Override
    public final void onItemClick(View view, int position) {
        if (this.selectedTracks.isEmpty()) {
            this.currentIndex = position;
            this.playTrack(true);
        } else {
            this.toggleSelection(position);
        }

    }

    /**
     * Outside selection mode a long press opens the action menu for the track; in selection mode
     * it toggles the row like a tap.
     */
    @Override
    public final void onItemLongClick(View view, int position) {
        MediaItem item = this.tracks.get(position);
        if (this.selectedTracks.isEmpty()) {
            PopupMenuDialog popup = new PopupMenuDialog(this.activity);
            popup.position = 0;
            popup.addTitle(item.file.getName());
            popup.addIconItem(2131230977, this.getString(R.string.open), new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    MusicDialog.this.currentIndex = position;
                    MusicDialog.this.playTrack(true);
                }
            });
            popup.addIconItem(2131230977, this.getString(R.string.open_with), new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    FileActions.openWith(MusicDialog.this.activity, item.file);
                }
            });
            popup.addIconItem(2131230963, this.getString(R.string.select), new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    MusicDialog.this.toggleSelection(position);
                }
            });
            popup.addIconItem(2131230962, this.getString(R.string.copy), new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Copy uses a one-item clipboard and opens the destination picker with isMove
                    // false and singleTrack true.
                    MusicDialog.this.clipboardTracks = new ArrayList<>();
                    MusicDialog.this.clipboardTracks.add(item);
                    showDestinationPicker(MusicDialog.this, false, true);
                }
            });
            // Move, rename and delete are enabled only when the file is writable, and share only
            // when it is a regular file.
            popup.addItemEnabled(2131230966, this.getString(R.string.move), item.file.canWrite(), new MusicMoveClickListener(position, this, item));
            popup.addItemEnabled(2131230965, this.getString(R.string.rename), item.file.canWrite(), new MusicRenameClickListener(position, this, item));
            popup.addIconItem(2131230971, this.getString(R.string.info), new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    FileActions.showInfo(MusicDialog.this.activity, item.file);
                }
            });
            popup.addItemEnabled(2131230989, this.getString(R.string.share), item.file.isFile(), new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ShareUtils.shareFile(MusicDialog.this.activity, item.file);
                }
            });
            popup.addItemEnabled(2131231000, this.getString(R.string.delete), item.file.canWrite(), new MusicDeleteClickListener(this, position));
            popup.show();
        } else {
            this.toggleSelection(position);
        }
    }

    @Override
    public final void onClick(View v) {
        MediaPlayer player = mediaPlayer;
        switch (v.getId()) {
            case R.id.iv_play_next_mini:
                androidx.activity.ClickUtils.preventDoubleClick(v);
                // Past the last track the index wraps to 0.
                if (this.currentIndex < this.tracks.size() - 1) {
                    ++this.currentIndex;
                } else {
                    this.currentIndex = 0;
                }
                break;
            case R.id.iv_play_pause_mini:
                if (player.isPlaying()) {
                    player.pause();
                    this.binding.playPauseMini.setImageResource(2131230979);
                    this.binding.albumArt.clearAnimation();
                } else {
                    player.start();
                    this.binding.playPauseMini.setImageResource(2131230978);
                    androidx.activity.ClickUtils.startAnimation(this.activity, this.binding.albumArt, R.anim.rotate_music_player);
                }

                Intent intent = new Intent(this.activity, ForegroundService.class);
                this.activity.startService(intent);
                // If the full player dialog exists, its button and cover are set from its player's
                // state after the toggle above.
                MusicPlayerDialog playerDialog = this.miniPlayerDialog;
                if (playerDialog != null) {
                    if (!playerDialog.mediaPlayer.isPlaying()) {
                        playerDialog.views.playPause.setImageResource(2131230934);
                        playerDialog.views.cover.clearAnimation();
                        return;
                    }
                    playerDialog.views.playPause.setImageResource(2131230933);
                    androidx.activity.ClickUtils.startAnimation(playerDialog.activity, playerDialog.views.cover, R.anim.rotate_music_player);
                }
                return;
            case R.id.iv_play_prev_mini:
                androidx.activity.ClickUtils.preventDoubleClick(v);
                // Before the first track the index wraps to the last one.
                if (this.currentIndex > 0) {
                    --this.currentIndex;
                } else {
                    this.currentIndex = this.tracks.size() - 1;
                }
                break;
            case R.id.mini_player:
                // The full player opens only if it is not already showing; callback.onOpen runs
                // either way.
                if (DialogFactory.isFragmentMissing(this.getChildFragmentManager(), MusicPlayerDialog.class.getSimpleName())) {
                    this.miniPlayerDialog = new MusicPlayerDialog(this.tracks, this.currentIndex, player, new MiniPlayerCallback() {
                        @Override
                        public final void onDismiss(int index, boolean playing, int position) {
                            // The full player may have moved to another track; the list and the
                            // mini player follow it.
                            MusicDialog dialog = MusicDialog.this;
                            dialog.currentIndex = index;
                            dialog.currentTrack = dialog.tracks.get(index);
                            dialog.highlightCurrentTrack();
                            // The full player moved the highlight in the shared tracks; every row shows it anew.
                            dialog.adapter.refresh();
                            // The full player set its own end-of-track listener;
                            // auto-advance goes back to this list.
                            mediaPlayer.setOnCompletionListener(new MusicCompletionListener(dialog));
                            ImageLoader.loadAudioThumbnail(dialog.activity, dialog.activity.getResources().getDimensionPixelSize(R.dimen.file_icon_size_music), dialog.currentTrack.id, dialog.currentTrack.file.getPath(), dialog.binding.albumArt);
                            dialog.binding.miniTitle.setText(dialog.currentTrack.title);
                            dialog.binding.miniTitle.setSelected(true);
                            dialog.binding.miniArtist.setText(dialog.currentTrack.artist);
                            if (playing) {
                                dialog.binding.playPauseMini.setImageResource(2131230978);
                                androidx.activity.ClickUtils.startAnimation(dialog.activity, dialog.binding.albumArt, R.anim.rotate_music_player);
                            } else {
                                dialog.binding.playPauseMini.setImageResource(2131230979);
                                dialog.binding.albumArt.clearAnimation();
                            }
                        }
                    });
                    this.miniPlayerDialog.show(this.getChildFragmentManager(), MusicPlayerDialog.class.getSimpleName());
                }

                this.callback.onOpen();
                return;
            case R.id.iv_right_2:
                androidx.activity.ClickUtils.preventDoubleClick(v);
                // The three arrays run in parallel, giving icon, label and filter type for each
                // entry; the entry for the current filter is disabled so it cannot be chosen
                // again.
                int[] iconIds = new int[]{2131230977, 2131230992, 2131230986};
                int[] labelIds = new int[]{R.string.all, R.string.phone, R.string.SD_card};
                int[] filterTypes = new int[]{1, 2, 3};
                PopupMenuDialog popup = new PopupMenuDialog(this.activity);
                popup.position = 4;
                popup.addTitle(this.getString(R.string.filter));

                for (int i = 0; i < 3; ++i) {
                    int iconId = iconIds[i];
                    String label = this.getString(labelIds[i]);
                    int finalType = filterTypes[i];
                    boolean enabled = this.filterType != finalType;
                    popup.addItemEnabled(iconId, label, enabled, new AllMusicListener(this, finalType));
                }

                popup.show();
                return;
            case R.id.layout_title:
                androidx.activity.ClickUtils.preventDoubleClick(v);
                // Picking a folder stores its path as folderFilter and its name as the title, then
                // reloads the list.
                if (DialogFactory.isFragmentMissing(this.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
                    new FolderPickerDialog(this.filterType, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "title"}, this.folderFilter, this.getString(R.string.all_music), new AlbumSelectListener() {
                        @Override
                        public final void onAlbumSelected(FolderItem album) {
                            MusicDialog.this.folderFilter = album.path;
                            MusicDialog.this.title = album.name;
                            MusicDialog.this.binding.title.setText(MusicDialog.this.title);
                            MusicDialog.this.reloadTracks();
                        }
                    }).show(this.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName());
                }
                return;
            default:
                return;
        }

        // Reached only from next and previous.
        this.binding.recyclerView.smoothScrollToPosition(this.currentIndex);
        this.playTrack(player.isPlaying());
    }

    /**
     * Does nothing when the clipboard is empty; otherwise only its first track is transferred, to
     * a free name in destDir, and FileMoveTask does the work on a new thread.
     */
    public static void startTransfer(MusicDialog dialog, boolean singleTrack) {
        if (!dialog.clipboardTracks.isEmpty()) {
            File sourceFile = dialog.clipboardTracks.get(0).file;
            File destFile = new File(FileUtils.getAvailableFilePath(sourceFile, dialog.destDir));
            (new Thread(new FileMoveTask(dialog, sourceFile, destFile, singleTrack))).start();
        }
    }

    public static void updateTransferProgress(MusicDialog dialog) {
        if (dialog.isTransferring) {
            // The percentage is copiedBytes divided by one hundredth of totalBytes; 500,000 of
            // 2,000,000 bytes gives 500000 / 20000 = 25.
            float percent = AppUtils.copiedBytes / (dialog.totalBytes / 100.0F);
            // The message and bar are refreshed, and a new check is posted through
            // MusicTransferRefreshTask every 100 ms, only while isTransferring stays true and a
            // progress dialog exists.
            if (dialog.progressDialog != null) {
                dialog.progressDialog.updateMessage(String.format(dialog.getString(dialog.isMove ? R.string.format_moving_SS : R.string.format_copying_SS), AppUtils.formatFileSize(AppUtils.copiedBytes), AppUtils.formatFileSize(dialog.totalBytes)));
                dialog.progressDialog.updateProgress((int) percent);
                (new Handler()).postDelayed(new MusicTransferRefreshTask(dialog), 100L);
            }
        }

    }

    /**
     * After a move the source rows leave the list, the pending row for a single-track move or
     * every selected row otherwise, and those delete paths also remove the source files. The
     * progress dialog then shows a completion message with a close button and a button tied to
     * targetDir.
     */
    public static void onTransferFinished(MusicDialog dialog, boolean isMove, boolean useSingleTrack, File targetDir) {
        if (isMove) {
            if (useSingleTrack) {
                dialog.deleteTrack(dialog.pendingPosition);
            } else {
                dialog.deleteSelectedTracks();
            }
        }

        String message = String.format(dialog.getString(isMove ? R.string.move_completed_s : R.string.copy_completed_s), AppUtils.formatFileSize(dialog.totalBytes));
        String closeLabel = dialog.getString(R.string.close);
        String selectedLabel = dialog.getString(R.string.destination_folder);
        dialog.progressDialog.showActionMessage(message, closeLabel, selectedLabel, new MusicDestinationClickListener(dialog, targetDir));
    }

    /**
     * Opens the file-picker FolderPickerDialog, a different class from the one used for the folder
     * filter, with the clipboard files; FileMoveCallback receives the chosen folder together with
     * isMove and singleTrack. Nothing happens while that picker is already showing.
     */
    public static void showDestinationPicker(MusicDialog dialog, boolean isMove, boolean singleTrack) {
        if (DialogFactory.isFragmentMissing(dialog.getChildFragmentManager(), filepicker.FolderPickerDialog.class.getSimpleName())) {
            ArrayList<File> fileList = new ArrayList<>();

            for (int i = 0; i < dialog.clipboardTracks.size(); ++i) {
                fileList.add(dialog.clipboardTracks.get(i).file);
            }

            new filepicker.FolderPickerDialog(fileList, isMove, new FileMoveCallback(dialog, isMove, singleTrack)).show(dialog.getChildFragmentManager(), filepicker.FolderPickerDialog.class.getSimpleName());
        }
    }

    /**
     * With no selection the whole dialog is dismissed; otherwise every selected flag and order is
     * cleared and the header returns to normal mode, leaving the dialog open.
     */
    public static void deselectAll(MusicDialog dialog) {
        if (dialog.selectedTracks.isEmpty()) {
            dialog.dismiss();
        } else {
            for (int i = 0; i < dialog.tracks.size(); ++i) {
                MediaItem item = dialog.tracks.get(i);
                if (item.selected) {
                    item.selected = false;
                    item.selectionOrder = 0;
                    dialog.adapter.notifyItemChanged(i);
                }
            }

            dialog.selectedTracks.clear();
            dialog.updateSelectionUi();
        }
    }
}
