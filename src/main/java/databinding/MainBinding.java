/*
 * Holds the main screen's views in final fields set once by the constructor. The class does no
 * lookup of its own, so the caller resolves ids and passes the views in. The views form storage
 * cards for phone and SD card, each with an icon, a ring, and title and info texts. There are also
 * analyze-storage and premium rows with left and right icons, a category grid of layouts with
 * texts, the header, an ad slot and a cover view.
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
 * The views of layout/activity_main.xml.
 * Built by MainActivity from the views it looks up; viewMatch is the cover shown while the
 *  splash is up.
 */
public final class MainBinding {
    public final RelativeLayout root;
    public final View header;
    public final ImageView ivAnalyzeStorage;
    public final ImageView ivAnalyzeStorageRight;
    public final ImageView ivPhone;
    public final ImageView ivPremium;
    public final ImageView ivPremiumRight;
    public final ImageView ivSDCard;
    /**
     * Category entries (APK files, apps, audio, compressed, documents, downloads, images, recent
     * files, videos) each have a layout and a matching tv text; layoutMore, layoutCategories and
     * layoutStorage have no text field.
     */
    public final LinearLayout layoutAPKFiles;
    public final FrameLayout layoutAd;
    public final RelativeLayout layoutAnalyzeStorage;
    public final RelativeLayout layoutAnalyzeStorageInside;
    public final LinearLayout layoutApps;
    public final LinearLayout layoutAudioFiles;
    public final LinearLayout layoutCategories;
    public final LinearLayout layoutCompressed;
    public final LinearLayout layoutDocument;
    public final LinearLayout layoutDownloads;
    public final LinearLayout layoutImages;
    public final LinearLayout layoutMore;
    public final RelativeLayout layoutParent;
    public final LinearLayout layoutParentInside;
    /**
     * The phone and SD card cards and the analyze-storage and premium rows each keep an outer
     * layout and an Inside layout as separate fields, so code must pick the right one of the pair.
     */
    public final RelativeLayout layoutPhone;
    public final RelativeLayout layoutPhoneInside;
    public final RelativeLayout layoutPremium;
    public final RelativeLayout layoutPremiumInside;
    public final LinearLayout layoutRecentFiles;
    public final RelativeLayout layoutSDCard;
    public final RelativeLayout layoutSDCardInside;
    public final LinearLayout layoutStorage;
    public final LinearLayout layoutVideos;
    /**
     * One ring per volume: pbPhone goes with tvPhone and tvPhoneInfo, and pbSDCard with tvSDCard
     * and tvSDCardInfo. Nothing here sets their values.
     */
    public final CircularProgressBar pbPhone;
    public final CircularProgressBar pbSDCard;
    public final TextView tvAPKFiles;
    public final TextView tvAnalyzeStorage;
    public final TextView tvApps;
    public final TextView tvAudioFiles;
    public final TextView tvCompressed;
    public final TextView tvDocument;
    public final TextView tvDownloads;
    public final TextView tvImages;
    public final TextView tvPhone;
    public final TextView tvPhoneInfo;
    public final TextView tvPremium;
    public final TextView tvRecentFiles;
    public final TextView tvSDCard;
    public final TextView tvSDCardInfo;
    public final TextView tvVideos;
    /**
     * This class has no logic, so its visibility is changed only by callers.
     */
    public final View viewMatch;

    /**
     * Takes 49 positional arguments in field order. After root, they are ordered by name with
     * capitals first, e.g. layoutAPKFiles before layoutAd. Many share a type, so a swapped pair
     * compiles and binds the wrong view.
     */
    public MainBinding(RelativeLayout root, View header, ImageView ivAnalyzeStorage,
            ImageView ivAnalyzeStorageRight, ImageView ivPhone, ImageView ivPremium, ImageView ivPremiumRight,
            ImageView ivSDCard, LinearLayout layoutAPKFiles, FrameLayout layoutAd,
            RelativeLayout layoutAnalyzeStorage, RelativeLayout layoutAnalyzeStorageInside,
            LinearLayout layoutApps, LinearLayout layoutAudioFiles, LinearLayout layoutCategories,
            LinearLayout layoutCompressed, LinearLayout layoutDocument, LinearLayout layoutDownloads,
            LinearLayout layoutImages, LinearLayout layoutMore, RelativeLayout layoutParent,
            LinearLayout layoutParentInside, RelativeLayout layoutPhone, RelativeLayout layoutPhoneInside,
            RelativeLayout layoutPremium, RelativeLayout layoutPremiumInside, LinearLayout layoutRecentFiles,
            RelativeLayout layoutSDCard, RelativeLayout layoutSDCardInside, LinearLayout layoutStorage,
            LinearLayout layoutVideos, CircularProgressBar pbPhone, CircularProgressBar pbSDCard,
            TextView tvAPKFiles, TextView tvAnalyzeStorage, TextView tvApps, TextView tvAudioFiles,
            TextView tvCompressed, TextView tvDocument, TextView tvDownloads, TextView tvImages, TextView tvPhone,
            TextView tvPhoneInfo, TextView tvPremium, TextView tvRecentFiles, TextView tvSDCard,
            TextView tvSDCardInfo, TextView tvVideos, View viewMatch) {
        this.root = root;
        this.header = header;
        this.ivAnalyzeStorage = ivAnalyzeStorage;
        this.ivAnalyzeStorageRight = ivAnalyzeStorageRight;
        this.ivPhone = ivPhone;
        this.ivPremium = ivPremium;
        this.ivPremiumRight = ivPremiumRight;
        this.ivSDCard = ivSDCard;
        this.layoutAPKFiles = layoutAPKFiles;
        this.layoutAd = layoutAd;
        this.layoutAnalyzeStorage = layoutAnalyzeStorage;
        this.layoutAnalyzeStorageInside = layoutAnalyzeStorageInside;
        this.layoutApps = layoutApps;
        this.layoutAudioFiles = layoutAudioFiles;
        this.layoutCategories = layoutCategories;
        this.layoutCompressed = layoutCompressed;
        this.layoutDocument = layoutDocument;
        this.layoutDownloads = layoutDownloads;
        this.layoutImages = layoutImages;
        this.layoutMore = layoutMore;
        this.layoutParent = layoutParent;
        this.layoutParentInside = layoutParentInside;
        this.layoutPhone = layoutPhone;
        this.layoutPhoneInside = layoutPhoneInside;
        this.layoutPremium = layoutPremium;
        this.layoutPremiumInside = layoutPremiumInside;
        this.layoutRecentFiles = layoutRecentFiles;
        this.layoutSDCard = layoutSDCard;
        this.layoutSDCardInside = layoutSDCardInside;
        this.layoutStorage = layoutStorage;
        this.layoutVideos = layoutVideos;
        this.pbPhone = pbPhone;
        this.pbSDCard = pbSDCard;
        this.tvAPKFiles = tvAPKFiles;
        this.tvAnalyzeStorage = tvAnalyzeStorage;
        this.tvApps = tvApps;
        this.tvAudioFiles = tvAudioFiles;
        this.tvCompressed = tvCompressed;
        this.tvDocument = tvDocument;
        this.tvDownloads = tvDownloads;
        this.tvImages = tvImages;
        this.tvPhone = tvPhone;
        this.tvPhoneInfo = tvPhoneInfo;
        this.tvPremium = tvPremium;
        this.tvRecentFiles = tvRecentFiles;
        this.tvSDCard = tvSDCard;
        this.tvSDCardInfo = tvSDCardInfo;
        this.tvVideos = tvVideos;
        this.viewMatch = viewMatch;
    }

    /**
     * Returns root, not layoutParent or layoutParentInside, which are separate views.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
