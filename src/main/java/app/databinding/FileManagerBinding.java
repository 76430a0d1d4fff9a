/*
 * Holds typed references to every view of the file manager dialog, so callers don't look views up
 * repeatedly. All fields are final and are set once, in parameter order, by the constructor.
 * Nothing here creates, inflates or checks a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout/dialog_file_manager.xml.
 * Built by FileManagerDialog from the views it looks up.
 */
public final class FileManagerBinding {
    /**
     * The layout's top view, which is also what getRoot returns.
     */
    public final RelativeLayout root;
    /**
     * Typed as plain View, as is loading, so any view class can fill these slots.
     */
    public final View empty;
    public final RelativeLayout header;
    public final LinearLayout headerFileManager;
    public final RelativeLayout headerFileSelected;
    public final ImageView ivAdd;
    public final ImageView ivBack;
    public final ImageView ivCancelSelect;
    public final ImageView ivHistory;
    public final ImageView ivHome;
    public final ImageView ivMore;
    public final ImageView ivNext;
    public final ImageView ivRefresh;
    public final ImageView ivSelectOptions;
    public final ImageView ivSort;
    public final FrameLayout layoutAd;
    public final RelativeLayout layoutHistory;
    public final LinearLayout layoutHistoryItems;
    public final RelativeLayout layoutRoot;
    public final View loading;
    public final RecyclerView rv;
    public final TextView tvCountSelected;

    /**
     * Takes twenty-two views in a fixed order. Many arguments share a type, so swapping two of the
     * same type still compiles but wires the wrong view.
     */
    public FileManagerBinding(RelativeLayout root, View empty, RelativeLayout header,
            LinearLayout headerFileManager, RelativeLayout headerFileSelected, ImageView ivAdd, ImageView ivBack,
            ImageView ivCancelSelect, ImageView ivHistory, ImageView ivHome, ImageView ivMore, ImageView ivNext,
            ImageView ivRefresh, ImageView ivSelectOptions, ImageView ivSort, FrameLayout layoutAd,
            RelativeLayout layoutHistory, LinearLayout layoutHistoryItems, RelativeLayout layoutRoot, View loading,
            RecyclerView rv, TextView tvCountSelected) {
        // No argument is null-checked. A view the lookup did not find is stored as null and fails
        // only where it is used.
        this.root = root;
        this.empty = empty;
        this.header = header;
        this.headerFileManager = headerFileManager;
        this.headerFileSelected = headerFileSelected;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivCancelSelect = ivCancelSelect;
        this.ivHistory = ivHistory;
        this.ivHome = ivHome;
        this.ivMore = ivMore;
        this.ivNext = ivNext;
        this.ivRefresh = ivRefresh;
        this.ivSelectOptions = ivSelectOptions;
        this.ivSort = ivSort;
        this.layoutAd = layoutAd;
        this.layoutHistory = layoutHistory;
        this.layoutHistoryItems = layoutHistoryItems;
        this.layoutRoot = layoutRoot;
        this.loading = loading;
        this.rv = rv;
        this.tvCountSelected = tvCountSelected;
    }

    /**
     * Returns the stored root field; no lookup is done.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
