/*
 * Holds the search screen's views: the search field, header icons, a category row and a format row
 * in two horizontal scroll views, a filter layout, a results list with empty and loading views,
 * and an ad slot. Every field is final and assigned once. The class does no lookup, so the caller
 * passes the views positionally.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout/dialog_search.xml.
 * Built by SearchFragment from the views it looks up.
 */
public final class SearchDialogBinding {
    public final RelativeLayout root;
    public final View emptyView;
    public final EditText etSearch;
    public final RelativeLayout header;
    public final HorizontalScrollView hsvFileCate;
    /**
     * hsvFileCate and hsvFileFormat share a type, so swapping them compiles without complaint.
     */
    public final HorizontalScrollView hsvFileFormat;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ImageView ivRight2;
    public final FrameLayout layoutAd;
    public final LinearLayout layoutFilter;
    public final RelativeLayout layoutSearch;
    public final View loading;
    public final RecyclerView rv;
    public final TextView tvApk;
    public final TextView tvAudio;
    public final TextView tvCompressed;
    public final TextView tvDocument;
    /**
     * The ten format fields run 1, 10, 2 … 9 because they sort as text, so their numbers do not
     * follow position.
     */
    public final TextView tvFormat1;
    public final TextView tvFormat10;
    public final TextView tvFormat2;
    public final TextView tvFormat3;
    public final TextView tvFormat4;
    public final TextView tvFormat5;
    public final TextView tvFormat6;
    public final TextView tvFormat7;
    public final TextView tvFormat8;
    public final TextView tvFormat9;
    public final TextView tvPhoto;
    public final TextView tvTitle;
    public final TextView tvVideo;

    /**
     * Takes 31 positional arguments, 17 of them TextViews, so order matters most there. tvFormat10
     * is the second format argument. Passing the chips in numeric order 1 to 10 would set
     * tvFormat10 to the second chip and shift tvFormat2 through tvFormat9 by one.
     */
    public SearchDialogBinding(RelativeLayout root, View emptyView, EditText etSearch, RelativeLayout header,
            HorizontalScrollView hsvFileCate, HorizontalScrollView hsvFileFormat, ImageView ivLeft,
            ImageView ivRight, ImageView ivRight2, FrameLayout layoutAd, LinearLayout layoutFilter,
            RelativeLayout layoutSearch, View loading, RecyclerView rv, TextView tvApk, TextView tvAudio,
            TextView tvCompressed, TextView tvDocument, TextView tvFormat1, TextView tvFormat10,
            TextView tvFormat2, TextView tvFormat3, TextView tvFormat4, TextView tvFormat5, TextView tvFormat6,
            TextView tvFormat7, TextView tvFormat8, TextView tvFormat9, TextView tvPhoto, TextView tvTitle,
            TextView tvVideo) {
        this.root = root;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.header = header;
        this.hsvFileCate = hsvFileCate;
        this.hsvFileFormat = hsvFileFormat;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivRight2 = ivRight2;
        this.layoutAd = layoutAd;
        this.layoutFilter = layoutFilter;
        this.layoutSearch = layoutSearch;
        this.loading = loading;
        this.rv = rv;
        this.tvApk = tvApk;
        this.tvAudio = tvAudio;
        this.tvCompressed = tvCompressed;
        this.tvDocument = tvDocument;
        this.tvFormat1 = tvFormat1;
        this.tvFormat10 = tvFormat10;
        this.tvFormat2 = tvFormat2;
        this.tvFormat3 = tvFormat3;
        this.tvFormat4 = tvFormat4;
        this.tvFormat5 = tvFormat5;
        this.tvFormat6 = tvFormat6;
        this.tvFormat7 = tvFormat7;
        this.tvFormat8 = tvFormat8;
        this.tvFormat9 = tvFormat9;
        this.tvPhoto = tvPhoto;
        this.tvTitle = tvTitle;
        this.tvVideo = tvVideo;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
