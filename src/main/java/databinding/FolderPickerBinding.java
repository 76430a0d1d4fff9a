/*
 * Holds the folder picker's views: a list with empty and loading views, phone and SD card entries
 * each with icon, text and container, a header and an ad slot. Fields are final and set once;
 * nothing here inflates or looks up views, so the caller owns that step.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout/dialog_folder_picker.xml.
 * Built by the destination folder picker from the views it looks up.
 */
public final class FolderPickerBinding {
    public final RelativeLayout root;
    public final View emptyView;
    public final View header;
    public final ImageView phoneIcon;
    public final ImageView sdIcon;
    public final FrameLayout adLayout;
    public final RelativeLayout rootLayout;
    public final LinearLayout phoneLayout;
    public final LinearLayout sdLayout;
    public final View loadingContainer;
    public final RecyclerView recyclerView;
    public final TextView phoneText;
    public final TextView sdText;

    /**
     * Thirteen positional arguments. phoneIcon/sdIcon, phoneLayout/sdLayout and phoneText/sdText
     * share types, so swapping a pair compiles and binds the phone entry to the SD card's views.
     */
    public FolderPickerBinding(RelativeLayout root, View emptyView, View header, ImageView phoneIcon,
            ImageView sdIcon, FrameLayout adLayout, RelativeLayout rootLayout, LinearLayout phoneLayout,
            LinearLayout sdLayout, View loadingContainer, RecyclerView recyclerView, TextView phoneText,
            TextView sdText) {
        this.root = root;
        this.emptyView = emptyView;
        this.header = header;
        this.phoneIcon = phoneIcon;
        this.sdIcon = sdIcon;
        this.adLayout = adLayout;
        this.rootLayout = rootLayout;
        this.phoneLayout = phoneLayout;
        this.sdLayout = sdLayout;
        this.loadingContainer = loadingContainer;
        this.recyclerView = recyclerView;
        this.phoneText = phoneText;
        this.sdText = sdText;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
