/*
 * Holds direct references to the storage-analysis screen's views, so code reaches them without
 * repeated lookups. Every field is final and set only by the constructor, so the set of views is
 * fixed for the object's life. The constructor checks nothing, so a null argument stays null.
 * Views fall into groups: device usage, the images, music, videos and other categories, available
 * space, and the large and duplicate files rows.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The views of layout/dialog_analyze_storage.xml.
 * Built by AnalyzeStorageFragment from the views it looks up. The large and duplicate
 *  files' counts share the line that shows their info.
 */
public final class AnalyzeStorageViews {
    public final RelativeLayout root;
    public final View header;
    /**
     * ivDevice, ivPhone and ivSdCard are all held; nothing here picks which one is visible.
     */
    public final ImageView ivDevice;
    /**
     * The large-files and duplicate-files rows each have an icon, outer and Inside layouts, and
     * title, info and size texts.
     */
    public final ImageView ivDuplicateFiles;
    public final ImageView ivLargeFiles;
    public final ImageView ivPhone;
    public final ImageView ivSdCard;
    public final FrameLayout layoutAd;
    public final RelativeLayout layoutCentAll;
    public final RelativeLayout layoutDeviceInside;
    public final RelativeLayout layoutDuplicateFiles;
    public final RelativeLayout layoutDuplicateFilesInside;
    public final RelativeLayout layoutImages;
    public final RelativeLayout layoutLargeFiles;
    public final RelativeLayout layoutLargeFilesInside;
    public final RelativeLayout layoutMusic;
    public final RelativeLayout layoutRoot;
    public final LinearLayout layoutTab;
    public final RelativeLayout layoutVideos;
    /**
     * Nothing here sets this ring's value, so its scale is whatever the caller uses.
     */
    public final CircularProgressBar pbDevice;
    /**
     * Available space, like tvOther, has a title and a size text but no count text.
     */
    public final TextView tvAvailable;
    public final TextView tvAvailableSize;
    public final TextView tvCentUsedDevice;
    public final TextView tvDevice;
    public final TextView tvDeviceInfo;
    public final TextView tvDuplicateFiles;
    public final TextView tvDuplicateFilesInfo;
    public final TextView tvDuplicateFilesSize;
    /**
     * The images row has title, count and size texts; music and videos follow the same three-text
     * pattern.
     */
    public final TextView tvImages;
    public final TextView tvImagesCount;
    public final TextView tvImagesSize;
    public final TextView tvLargeFiles;
    public final TextView tvLargeFilesInfo;
    public final TextView tvLargeFilesSize;
    public final TextView tvMusic;
    public final TextView tvMusicCount;
    public final TextView tvMusicSize;
    public final TextView tvOther;
    public final TextView tvOtherSize;
    public final TextView tvUsedDevice;
    public final TextView tvVideos;
    public final TextView tvVideosCount;
    public final TextView tvVideosSize;
    /**
     * The four viewCent views pair with images, music, other and videos; available space has a
     * colour view but no viewCent view.
     */
    public final View viewCentImages;
    public final View viewCentMusic;
    public final View viewCentOther;
    public final View viewCentVideos;
    public final View viewColorAvailable;
    public final View viewColorImages;
    public final View viewColorMusic;
    public final View viewColorOther;
    public final View viewColorVideos;
    public final View viewLine;

    /**
     * Takes 53 views positionally in field order. Many share a type, so swapping two TextViews or
     * two RelativeLayouts compiles and quietly binds the wrong view.
     */
    public AnalyzeStorageViews(RelativeLayout root, View header, ImageView ivDevice, ImageView ivDuplicateFiles,
            ImageView ivLargeFiles, ImageView ivPhone, ImageView ivSdCard, FrameLayout layoutAd,
            RelativeLayout layoutCentAll, RelativeLayout layoutDeviceInside, RelativeLayout layoutDuplicateFiles,
            RelativeLayout layoutDuplicateFilesInside, RelativeLayout layoutImages,
            RelativeLayout layoutLargeFiles, RelativeLayout layoutLargeFilesInside, RelativeLayout layoutMusic,
            RelativeLayout layoutRoot, LinearLayout layoutTab, RelativeLayout layoutVideos,
            CircularProgressBar pbDevice, TextView tvAvailable, TextView tvAvailableSize,
            TextView tvCentUsedDevice, TextView tvDevice, TextView tvDeviceInfo, TextView tvDuplicateFiles,
            TextView tvDuplicateFilesInfo, TextView tvDuplicateFilesSize, TextView tvImages,
            TextView tvImagesCount, TextView tvImagesSize, TextView tvLargeFiles, TextView tvLargeFilesInfo,
            TextView tvLargeFilesSize, TextView tvMusic, TextView tvMusicCount, TextView tvMusicSize,
            TextView tvOther, TextView tvOtherSize, TextView tvUsedDevice, TextView tvVideos,
            TextView tvVideosCount, TextView tvVideosSize, View viewCentImages, View viewCentMusic,
            View viewCentOther, View viewCentVideos, View viewColorAvailable, View viewColorImages,
            View viewColorMusic, View viewColorOther, View viewColorVideos, View viewLine) {
        this.root = root;
        this.header = header;
        this.ivDevice = ivDevice;
        this.ivDuplicateFiles = ivDuplicateFiles;
        this.ivLargeFiles = ivLargeFiles;
        this.ivPhone = ivPhone;
        this.ivSdCard = ivSdCard;
        this.layoutAd = layoutAd;
        this.layoutCentAll = layoutCentAll;
        this.layoutDeviceInside = layoutDeviceInside;
        this.layoutDuplicateFiles = layoutDuplicateFiles;
        this.layoutDuplicateFilesInside = layoutDuplicateFilesInside;
        this.layoutImages = layoutImages;
        this.layoutLargeFiles = layoutLargeFiles;
        this.layoutLargeFilesInside = layoutLargeFilesInside;
        this.layoutMusic = layoutMusic;
        this.layoutRoot = layoutRoot;
        this.layoutTab = layoutTab;
        this.layoutVideos = layoutVideos;
        this.pbDevice = pbDevice;
        this.tvAvailable = tvAvailable;
        this.tvAvailableSize = tvAvailableSize;
        this.tvCentUsedDevice = tvCentUsedDevice;
        this.tvDevice = tvDevice;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvDuplicateFiles = tvDuplicateFiles;
        this.tvDuplicateFilesInfo = tvDuplicateFilesInfo;
        this.tvDuplicateFilesSize = tvDuplicateFilesSize;
        this.tvImages = tvImages;
        this.tvImagesCount = tvImagesCount;
        this.tvImagesSize = tvImagesSize;
        this.tvLargeFiles = tvLargeFiles;
        this.tvLargeFilesInfo = tvLargeFilesInfo;
        this.tvLargeFilesSize = tvLargeFilesSize;
        this.tvMusic = tvMusic;
        this.tvMusicCount = tvMusicCount;
        this.tvMusicSize = tvMusicSize;
        this.tvOther = tvOther;
        this.tvOtherSize = tvOtherSize;
        this.tvUsedDevice = tvUsedDevice;
        this.tvVideos = tvVideos;
        this.tvVideosCount = tvVideosCount;
        this.tvVideosSize = tvVideosSize;
        this.viewCentImages = viewCentImages;
        this.viewCentMusic = viewCentMusic;
        this.viewCentOther = viewCentOther;
        this.viewCentVideos = viewCentVideos;
        this.viewColorAvailable = viewColorAvailable;
        this.viewColorImages = viewColorImages;
        this.viewColorMusic = viewColorMusic;
        this.viewColorOther = viewColorOther;
        this.viewColorVideos = viewColorVideos;
        this.viewLine = viewLine;
    }

    /**
     * Returns the root passed in, not layoutRoot or layoutCentAll, which are separate fields.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
