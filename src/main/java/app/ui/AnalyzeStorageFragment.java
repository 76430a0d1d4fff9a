/*
 * Shows a full-screen breakdown of how space is used on either the phone's storage or the SD card,
 * and lets the user open file dialogs for each category. onCreateDialog binds and styles every
 * view, then calls refreshViews. refreshViews redraws the phone/SD selector and the usage ring at
 * once, then starts StorageSizeTask on a new thread. That task fills imageStats, videoStats and
 * musicStats and posts UiUpdateTask to draw the category bars. Every click is refused with a
 * "calculating" toast while loading is true, and each child dialog calls refreshViews when it is
 * dismissed, so the figures are recomputed after the user may have changed files.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;

import ads.AdBannerLoader;
import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.filebrowser.ImagePickerDialog;
import app.filebrowser.MusicDialog;
import app.filebrowser.VideoFragment;
import app.listener.DismissCallback;
import common.AppUtils;
import databinding.AnalyzeStorageViews;
import app.popup.MessageDialog;
import fileops.ThemeStyler;
import fileops.ImageLoader;
import ui.toolbar.ToolbarHelper;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;

/**
 * One listener instance serves all eight clickable views registered at the end of onCreateDialog,
 * and onClick tells them apart by view id.
 */
public final class AnalyzeStorageFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Gets onOpen when a category, large-file or duplicate-file dialog is shown or is already
     * present, and gets onDismiss when this dialog closes; the device row never calls it.
     */
    public final DismissCallback host;

    /**
     * Null until onCreateDialog finishes binding, so refreshViews and UiUpdateTask, which both
     * dereference it, must not run before that.
     */
    public AnalyzeStorageViews binding;

    /**
     * Assigned inside onCreateDialog; StorageSizeTask reads it from its background thread to
     * compute stats and to post UiUpdateTask back to the UI thread.
     */
    public FragmentActivity activity;
    /**
     * Written by StorageSizeTask on a background thread and read by UiUpdateTask on the UI thread;
     * index 0 is shown as an item count and index 1 as a byte size, and it is {0, 0} when the SD
     * card root cannot be read.
     */
    public long[] imageStats;
    /**
     * Same layout and writers as imageStats, for videos.
     */
    public long[] videoStats;
    /**
     * Same layout and writers as imageStats, for music.
     */
    public long[] musicStats;
    /**
     * Chooses the storage for every lookup: root path, usage text, icon, the StorageStats storage
     * constant and the 2 or 3 passed to child dialogs. Only the selector clicks in onClick change
     * it, and each change is followed by refreshViews.
     */
    public boolean phoneSelected = true;
    /**
     * Set to true at the start of every refreshViews; in this class it is otherwise only read, in
     * onClick, where true blocks every action and shows the calculating toast.
     */
    public boolean loading = true;

    public AnalyzeStorageFragment(DismissCallback host) {
        this.host = host;
    }

    // Builds the dialog and binds its views
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity field is assigned inside this same expression, so it is set before any of
        // the styling below uses it.
        Dialog dialog = DialogFactory.createFullScreenDialog(activity = requireActivity());

        // Inflated with no parent; the root is later cast to RelativeLayout, so the layout's top
        // element must be one.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_analyze_storage, null, false);

        // Holds the id of the most recent lookup in the chain below; because the && chain stops at
        // the first null, it still names the missing view when the else branch builds its error
        // message.
        int id;

        View header;
        ImageView ivDevice;
        ImageView ivDuplicateFiles;
        ImageView ivLargeFiles;
        ImageView ivPhone;
        ImageView ivSdCard;
        FrameLayout layoutAd;
        RelativeLayout layoutCentAll;
        RelativeLayout layoutDeviceInside;
        RelativeLayout layoutDuplicateFiles;
        RelativeLayout layoutDuplicateFilesInside;
        RelativeLayout layoutImages;
        RelativeLayout layoutLargeFiles;
        RelativeLayout layoutLargeFilesInside;
        RelativeLayout layoutMusic;
        LinearLayout layoutTab;
        RelativeLayout layoutVideos;
        CircularProgressBar pbDevice;
        TextView tvAvailable;
        TextView tvAvailableSize;
        TextView tvCentUsedDevice;
        TextView tvDevice;
        TextView tvDeviceInfo;
        TextView tvDuplicateFiles;
        TextView tvDuplicateFilesInfo;
        TextView tvDuplicateFilesSize;
        TextView tvImages;
        TextView tvImagesCount;
        TextView tvImagesSize;
        TextView tvLargeFiles;
        TextView tvLargeFilesInfo;
        TextView tvLargeFilesSize;
        TextView tvMusic;
        TextView tvMusicCount;
        TextView tvMusicSize;
        TextView tvOther;
        TextView tvOtherSize;
        TextView tvUsedDevice;
        TextView tvVideos;
        TextView tvVideosCount;
        TextView tvVideosSize;
        View viewCentImages;
        View viewCentMusic;
        View viewCentOther;
        View viewCentVideos;
        View viewColorAvailable;
        View viewColorImages;
        View viewColorMusic;
        View viewColorOther;
        View viewColorVideos;
        View viewLine;

        // Each lookup both checks for null and stores the view, and the short-circuit stops at the
        // first missing one. Four ids (layout_available, layout_chart_device, layout_device,
        // layout_other) are only checked for presence and are not kept.
        if ((header = FileIconUtils.findDescendantById(view, id = R.id.header)) != null
                && (ivDevice = (ImageView) FileIconUtils.findDescendantById(view, id = R.id.iv_device)) != null
                && (ivDuplicateFiles = (ImageView) FileIconUtils.findDescendantById(view, id = R.id.iv_duplicate_files)) != null
                && (ivLargeFiles = (ImageView) FileIconUtils.findDescendantById(view, id = R.id.iv_large_files)) != null
                && (ivPhone = (ImageView) FileIconUtils.findDescendantById(view, id = R.id.iv_phone)) != null
                && (ivSdCard = (ImageView) FileIconUtils.findDescendantById(view, id = R.id.iv_SD_card)) != null
                && (layoutAd = (FrameLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_ad)) != null
                && FileIconUtils.findDescendantById(view, id = R.id.layout_available) != null
                && (layoutCentAll = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_cent_all)) != null
                && FileIconUtils.findDescendantById(view, id = R.id.layout_chart_device) != null
                && FileIconUtils.findDescendantById(view, id = R.id.layout_device) != null
                && (layoutDeviceInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_device_inside)) != null
                && (layoutDuplicateFiles = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_duplicate_files)) != null
                && (layoutDuplicateFilesInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_duplicate_files_inside)) != null
                && (layoutImages = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_images)) != null
                && (layoutLargeFiles = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_large_files)) != null
                && (layoutLargeFilesInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_large_files_inside)) != null
                && (layoutMusic = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_music)) != null
                && FileIconUtils.findDescendantById(view, id = R.id.layout_other) != null
                && (layoutTab = (LinearLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_tab)) != null
                && (layoutVideos = (RelativeLayout) FileIconUtils.findDescendantById(view, id = R.id.layout_videos)) != null
                && (pbDevice = (CircularProgressBar) FileIconUtils.findDescendantById(view, id = R.id.pb_device)) != null
                && (tvAvailable = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_available)) != null
                && (tvAvailableSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_available_size)) != null
                && (tvCentUsedDevice = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_cent_used_device)) != null
                && (tvDevice = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_device)) != null
                && (tvDeviceInfo = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_device_info)) != null
                && (tvDuplicateFiles = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_duplicate_files)) != null
                && (tvDuplicateFilesInfo = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_duplicate_files_info)) != null
                && (tvDuplicateFilesSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_duplicate_files_size)) != null
                && (tvImages = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_images)) != null
                && (tvImagesCount = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_images_count)) != null
                && (tvImagesSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_images_size)) != null
                && (tvLargeFiles = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_large_files)) != null
                && (tvLargeFilesInfo = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_large_files_info)) != null
                && (tvLargeFilesSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_large_files_size)) != null
                && (tvMusic = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_music)) != null
                && (tvMusicCount = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_music_count)) != null
                && (tvMusicSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_music_size)) != null
                && (tvOther = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_other)) != null
                && (tvOtherSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_other_size)) != null
                && (tvUsedDevice = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_used_device)) != null
                && (tvVideos = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_videos)) != null
                && (tvVideosCount = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_videos_count)) != null
                && (tvVideosSize = (TextView) FileIconUtils.findDescendantById(view, id = R.id.tv_videos_size)) != null
                && (viewCentImages = FileIconUtils.findDescendantById(view, id = R.id.view_cent_images)) != null
                && (viewCentMusic = FileIconUtils.findDescendantById(view, id = R.id.view_cent_music)) != null
                && (viewCentOther = FileIconUtils.findDescendantById(view, id = R.id.view_cent_other)) != null
                && (viewCentVideos = FileIconUtils.findDescendantById(view, id = R.id.view_cent_videos)) != null
                && (viewColorAvailable = FileIconUtils.findDescendantById(view, id = R.id.view_color_available)) != null
                && (viewColorImages = FileIconUtils.findDescendantById(view, id = R.id.view_color_images)) != null
                && (viewColorMusic = FileIconUtils.findDescendantById(view, id = R.id.view_color_music)) != null
                && (viewColorOther = FileIconUtils.findDescendantById(view, id = R.id.view_color_other)) != null
                && (viewColorVideos = FileIconUtils.findDescendantById(view, id = R.id.view_color_videos)) != null
                && (viewLine = FileIconUtils.findDescendantById(view, id = R.id.view_line)) != null) {
            // The root is passed twice to AnalyzeStorageViews, once as its root and once as
            // layoutRoot, which the background styling below uses.
            RelativeLayout layoutRoot = (RelativeLayout) view;
            binding = new AnalyzeStorageViews(layoutRoot,
                    header,
                    ivDevice,
                    ivDuplicateFiles,
                    ivLargeFiles,
                    ivPhone,
                    ivSdCard,
                    layoutAd,
                    layoutCentAll,
                    layoutDeviceInside,
                    layoutDuplicateFiles,
                    layoutDuplicateFilesInside,
                    layoutImages,
                    layoutLargeFiles,
                    layoutLargeFilesInside,
                    layoutMusic,
                    layoutRoot,
                    layoutTab,
                    layoutVideos,
                    pbDevice,
                    tvAvailable,
                    tvAvailableSize,
                    tvCentUsedDevice,
                    tvDevice,
                    tvDeviceInfo,
                    tvDuplicateFiles,
                    tvDuplicateFilesInfo,
                    tvDuplicateFilesSize,
                    tvImages,
                    tvImagesCount,
                    tvImagesSize,
                    tvLargeFiles,
                    tvLargeFilesInfo,
                    tvLargeFilesSize,
                    tvMusic,
                    tvMusicCount,
                    tvMusicSize,
                    tvOther,
                    tvOtherSize,
                    tvUsedDevice,
                    tvVideos,
                    tvVideosCount,
                    tvVideosSize,
                    viewCentImages,
                    viewCentMusic,
                    viewCentOther,
                    viewCentVideos,
                    viewColorAvailable,
                    viewColorImages,
                    viewColorMusic,
                    viewColorOther,
                    viewColorVideos,
                    viewLine
            );
        } else {
            // Uses the id left by the failed lookup, so the exception names the exact view
            // resource absent from the layout, for example "Missing required view with ID:
            // …:id/tv_music".
            String missingResourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        // The dialog is given its content and shown before the ad, toolbar and theme styling below
        // are applied to the bound views.
        dialog.setContentView(view);
        dialog.show();

        //  init ad
        AdBannerLoader.loadAdaptiveBanner(activity, binding.layoutAd, getString(R.string.ad_id_banner_analyze_storage));

        // The toolbar is given this fragment through a DismissClickListener as its click handler,
        // plus the localized title.
        ToolbarHelper.setupTitleToolbar(activity, binding.header, new DismissClickListener(this), getString(R.string.analyze_storage));
        // Root gets the theme background, and the tab strip holding the phone and SD icons gets
        // the header background.
        ThemeStyler.styleBackgroundColor(activity, binding.layoutRoot);
        ThemeStyler.styleHeaderBackground(activity, binding.layoutTab);

        // Device row: list-selector background, tinted icon, normal text for name and percentages,
        // gray text for the usage line.
        ThemeStyler.styleListSelector(activity, binding.layoutDeviceInside);
        ThemeStyler.styleTintedIcon(activity, binding.ivDevice);

        ThemeStyler.styleTextColors(activity, binding.tvDevice);
        ThemeStyler.styleGrayText(activity, binding.tvDeviceInfo);
        ThemeStyler.styleTextColors(activity, binding.tvCentUsedDevice);
        ThemeStyler.styleTextColors(activity, binding.tvUsedDevice);
        // The ring's track colour follows the theme (border in light, border_dark in dark), while
        // the filled part always uses the accent colour.
        binding.pbDevice.setBackgroundColor(activity.getColor(AppUtils.isLightTheme(activity) ? R.color.border : R.color.border_dark));
        binding.pbDevice.setProgressBarColor(AppUtils.getAccentColor(activity));

        // The stacked bar container and the "available" swatch share the header colour, so free
        // space shows as the uncoloured part of the bar.
        ThemeStyler.styleHeaderBackground(activity, binding.layoutCentAll);
        ThemeStyler.styleHeaderBackground(activity, binding.viewColorAvailable);
        // The "other" bar segment and its legend swatch must match; the two conditions are written
        // in opposite order but both give gray in a light theme and gray_dark in a dark one.
        binding.viewCentOther.setBackgroundColor(activity.getColor(AppUtils.isLightTheme(activity) ? R.color.gray : R.color.gray_dark));
        binding.viewColorOther.setBackgroundColor(activity.getColor(!AppUtils.isLightTheme(activity) ? R.color.gray_dark : R.color.gray));

        // Image, video and music rows are clickable, so they get a pressed-state background.
        ThemeStyler.styleClickBackground(activity, binding.layoutImages);
        ThemeStyler.styleClickBackground(activity, binding.layoutVideos);
        ThemeStyler.styleClickBackground(activity, binding.layoutMusic);

        ThemeStyler.styleTextColors(activity, binding.tvImages);
        ThemeStyler.styleGrayText(activity, binding.tvImagesCount);
        ThemeStyler.styleTextColors(activity, binding.tvImagesSize);

        ThemeStyler.styleTextColors(activity, binding.tvVideos);
        ThemeStyler.styleGrayText(activity, binding.tvVideosCount);
        ThemeStyler.styleTextColors(activity, binding.tvVideosSize);

        ThemeStyler.styleTextColors(activity, binding.tvMusic);
        ThemeStyler.styleGrayText(activity, binding.tvMusicCount);
        ThemeStyler.styleTextColors(activity, binding.tvMusicSize);

        // Other and available have no item count, so only their name and size labels are styled.
        ThemeStyler.styleTextColors(activity, binding.tvOther);
        ThemeStyler.styleTextColors(activity, binding.tvOtherSize);
        ThemeStyler.styleTextColors(activity, binding.tvAvailable);
        ThemeStyler.styleTextColors(activity, binding.tvAvailableSize);

        // Divider plus the large-file and duplicate-file rows, styled like the device row:
        // selector, tinted icon, gray info line.
        ThemeStyler.styleHeaderBackground(activity, binding.viewLine);
        ThemeStyler.styleListSelector(activity, binding.layoutLargeFilesInside);
        ThemeStyler.styleTintedIcon(activity, binding.ivLargeFiles);
        ThemeStyler.styleTextColors(activity, binding.tvLargeFiles);
        ThemeStyler.styleGrayText(activity, binding.tvLargeFilesInfo);
        ThemeStyler.styleTextColors(activity, binding.tvLargeFilesSize);

        ThemeStyler.styleListSelector(activity, binding.layoutDuplicateFilesInside);
        ThemeStyler.styleTintedIcon(activity, binding.ivDuplicateFiles);
        ThemeStyler.styleTextColors(activity, binding.tvDuplicateFiles);
        ThemeStyler.styleGrayText(activity, binding.tvDuplicateFilesInfo);
        ThemeStyler.styleTextColors(activity, binding.tvDuplicateFilesSize);

        // Runs before the listeners are attached; it sets loading to true and starts the
        // background count, so clicks made while counting get the toast.
        refreshViews();

        // Selector icons, device row, three category rows and the large and duplicate rows all
        // dispatch through onClick.
        binding.ivPhone.setOnClickListener(this);
        binding.ivSdCard.setOnClickListener(this);
        binding.layoutDeviceInside.setOnClickListener(this);
        binding.layoutImages.setOnClickListener(this);
        binding.layoutVideos.setOnClickListener(this);
        binding.layoutMusic.setOnClickListener(this);
        binding.layoutLargeFiles.setOnClickListener(this);
        binding.layoutDuplicateFiles.setOnClickListener(this);

        return dialog;
    }

    /**
     * Called once from onCreateDialog, after each selector switch and from the onDismiss of every
     * child dialog. It updates what can be read at once on the UI thread and leaves category sizes
     * to StorageSizeTask and UiUpdateTask.
     */
    public void refreshViews() {
        // Reset first so clicks are refused while the new background count runs.
        loading = true;

        // The selected icon gets a border-coloured background and the tinted style; the other one
        // gets a transparent background and the accent style.
        if (phoneSelected) {
            binding.ivPhone.setBackgroundColor(activity.getColor(!AppUtils.isLightTheme(activity) ? R.color.border_dark : R.color.border));
            binding.ivSdCard.setBackgroundColor(Color.TRANSPARENT);
            ThemeStyler.styleTintedIcon(activity, binding.ivPhone);
            ThemeStyler.styleAccentIcon(activity, binding.ivSdCard);
        } else {
            binding.ivPhone.setBackgroundColor(Color.TRANSPARENT);
            binding.ivSdCard.setBackgroundColor(activity.getColor(!AppUtils.isLightTheme(activity) ? R.color.border_dark : R.color.border));
            ThemeStyler.styleAccentIcon(activity, binding.ivPhone);
            ThemeStyler.styleTintedIcon(activity, binding.ivSdCard);
        }
        // The two literal resource ids are picked by phoneSelected and used as they stand.
        binding.ivDevice.setImageResource(phoneSelected ? 2131230940 : 2131230938);
        binding.tvDevice.setText(getString(phoneSelected ? R.string.phone : R.string.SD_card));
        // Phone uses FileUtils.getStorageUsage with no argument, while the SD card text needs the
        // activity.
        binding.tvDeviceInfo.setText(phoneSelected ? FileUtils.getStorageUsage() : FileUtils.getSdCardUsage(activity));

        // The same File object is handed to StorageSizeTask below, which runs its own exists and
        // canRead check on it.
        File file = new File(phoneSelected ? FileUtils.getExternalStoragePath() : FileUtils.getSdCardRootPath());
        // False when the root does not exist or cannot be read, for example when the SD card root
        // path does not resolve to a readable directory.
        boolean isAccessible = file.exists() && file.canRead();
        long totalSize;
        long availableSpace;
        long usedSpace;
        int percent;

        // Used space is total minus free, e.g. total 128000000000 and free 48000000000 give
        // 80000000000 used; the ring and label then show what computePercent returns for that used
        // amount against the total.
        if (isAccessible) {
            totalSize = file.getTotalSpace();
            availableSpace = file.getFreeSpace();
            usedSpace = totalSize - availableSpace;
            percent = ImageLoader.computePercent(totalSize, usedSpace);
            binding.pbDevice.setProgressWithAnimation(percent);
            binding.tvCentUsedDevice.setText(percent + "%");
        } else {
            binding.pbDevice.setProgressWithAnimation(0);
            binding.tvCentUsedDevice.setText("0%");
        }

        // A new thread is started on every refresh, so rapid refreshes each run their own
        // StorageSizeTask against the fragment's shared fields.
        new Thread(new StorageSizeTask(this, file)).start();
    }

    @Override
    public void onClick(View v) {
        DialogFragment dialog;
        // Every branch first tests loading and shows the calculating toast instead of acting while
        // it is true.
        int id = v.getId();
        if (id == R.id.iv_phone) {
            if (!loading) {
                // Switches only when the selection actually changes, so tapping the already
                // selected icon does nothing.
                if (!phoneSelected) {
                    phoneSelected = true;
                    refreshViews();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }

        } else if (id == R.id.iv_SD_card) {
            if (!loading) {
                // Mirror of the phone branch: only a switch from phone to SD card triggers a
                // refresh.
                if (phoneSelected) {
                    phoneSelected = false;
                    refreshViews();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }

        } else if (id == R.id.layout_device_inside) {
            if (!loading) {
                if (phoneSelected) {
                    // Looking up the child by its simple class name as tag keeps a second copy
                    // from stacking on a double tap; the same tag is used when showing it.
                    if (DialogFactory.isFragmentMissing(getChildFragmentManager(), FileManagerDialog.class.getSimpleName())) {
                        // Opens the file manager at the internal storage root, and its dismissal
                        // triggers refreshViews so any deletions show in the figures.
                        dialog = new FileManagerDialog(FileUtils.getExternalStoragePath(), new DismissCallback() {
                            @Override
                            public void onOpen() {
                            }

                            @Override
                            public void onDismiss() {
                                refreshViews();
                            }
                        });
                        dialog.show(getChildFragmentManager(), FileManagerDialog.class.getSimpleName());
                    }
                } else {
                    // An empty SD card root path shows a message dialog instead of a file manager;
                    // show is called before the message and button text are set.
                    if (AppUtils.isEmpty(FileUtils.getSdCardRootPath())) {
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.show();
                        messageDialog.setMessageAndClose(getString(R.string.please_insert_SD_card), getString(R.string.ok));
                    } else {
                        if (DialogFactory.isFragmentMissing(getChildFragmentManager(), FileManagerDialog.class.getSimpleName())) {
                            // Same as the phone case but rooted at the SD card path.
                            dialog = new FileManagerDialog(FileUtils.getSdCardRootPath(), new DismissCallback() {
                                @Override
                                public void onOpen() {
                                }

                                @Override
                                public void onDismiss() {
                                    refreshViews();
                                }
                            });
                            dialog.show(getChildFragmentManager(), FileManagerDialog.class.getSimpleName());
                        }
                    }
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }
        } else if (id == R.id.layout_images) {
            if (!loading) {
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), ImagePickerDialog.class.getSimpleName())) {
                    // 2 is passed when the phone is selected and 3 for the SD card; the video,
                    // music, large-file and duplicate dialogs get the same values.
                    dialog = new ImagePickerDialog(phoneSelected ? 2 : 3, new DismissCallback() {
                        @Override
                        public void onOpen() {
                        }

                        @Override
                        public void onDismiss() {
                            refreshViews();
                        }
                    });
                    dialog.show(getChildFragmentManager(), ImagePickerDialog.class.getSimpleName());
                    // host.onOpen is called whether the dialog is newly shown or already present.
                    host.onOpen();
                } else {
                    host.onOpen();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }

        } else if (id == R.id.layout_videos) {
            if (!loading) {
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), VideoFragment.class.getSimpleName())) {
                    // Same pattern as the image row: tag check, 2 or 3 by selection, refresh on
                    // dismiss, host.onOpen either way.
                    dialog = new VideoFragment(phoneSelected ? 2 : 3, new DismissCallback() {
                        @Override
                        public void onOpen() {
                        }

                        @Override
                        public void onDismiss() {
                            refreshViews();
                        }
                    });
                    dialog.show(getChildFragmentManager(), VideoFragment.class.getSimpleName());
                    host.onOpen();
                } else {
                    host.onOpen();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }
        } else if (id == R.id.layout_music) {
            if (!loading) {
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), MusicDialog.class.getSimpleName())) {
                    // Same pattern as the image and video rows.
                    dialog = new MusicDialog(phoneSelected ? 2 : 3, new DismissCallback() {
                        @Override
                        public void onOpen() {
                        }

                        @Override
                        public void onDismiss() {
                            refreshViews();
                        }
                    });
                    dialog.show(getChildFragmentManager(), MusicDialog.class.getSimpleName());
                    host.onOpen();
                } else {
                    host.onOpen();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }

        } else if (id == R.id.layout_large_files) {
            if (!loading) {
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), FileListFragment.class.getSimpleName())) {
                    // Queries the external Files content URI for id, path and title columns,
                    // sorted by size descending; the 20971520L, 0 and null arguments are passed as
                    // they stand to FileListFragment.
                    dialog = new FileListFragment(
                            phoneSelected ? 2 : 3,
                            getString(R.string.large_files),
                            false,
                            MediaStore.Files.getContentUri("external"),
                            new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE},
                            MediaStore.Files.FileColumns.SIZE + " DESC",
                            20971520L,
                            0,
                            null,
                            new DismissCallback() {
                                @Override
                                public void onOpen() {
                                }

                                @Override
                                public void onDismiss() {
                                    refreshViews();
                                }
                            });
                    dialog.show(getChildFragmentManager(), FileListFragment.class.getSimpleName());
                    host.onOpen();

                } else {
                    host.onOpen();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }

        } else if (id == R.id.layout_duplicate_files) {
            if (!loading) {
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), DuplicateFilesDialogFragment.class.getSimpleName())) {
                    // Duplicate-file dialog follows the same pattern, with its own tag.
                    dialog = new DuplicateFilesDialogFragment(phoneSelected ? 2 : 3, new DismissCallback() {
                        @Override
                        public void onOpen() {
                        }

                        @Override
                        public void onDismiss() {
                            refreshViews();
                        }
                    });
                    dialog.show(getChildFragmentManager(), DuplicateFilesDialogFragment.class.getSimpleName());
                    host.onOpen();
                } else {
                    host.onOpen();
                }
            } else {
                FileIconUtils.showShortToast(activity, getString(R.string.calculating));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host is told before the base class handles the dismissal.
        host.onDismiss();
        super.onDismiss(dialog);
    }
}
