/*
 * Inflates the media list screen and keeps its toolbar, list and state views in final fields.
 * inflate is the usual entry: it inflates once and resolves every child by id, so each binding
 * owns one view tree. The constructor serves callers that already hold the views. Code that
 * toggles the loading and empty states reaches them here rather than by repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

/**
 * The views of layout/fragment_video.xml.
 * The images and videos screens: title bar (back, album title with its drop-down, filter,
 *  select), list, loading and empty states, ad slot.
 */
public final class FragmentVideoBinding {
    public final RelativeLayout root;
    public final RelativeLayout toolbar;
    public final ImageView leftButton;
    public final RelativeLayout titleLayout;
    public final TextView titleView;
    public final ImageView dropdownIcon;
    /**
     * filterIcon comes from R.id.iv_right_2 and selectButton from R.id.iv_right; renaming either
     * id in the layout means changing inflate too.
     */
    public final ImageView filterIcon;
    public final ImageView selectButton;
    public final RecyclerView recyclerView;
    public final FrameLayout loadingLayout;
    public final LinearLayout emptyView;
    public final FrameLayout bannerContainer;

    public FragmentVideoBinding(RelativeLayout root, RelativeLayout toolbar, ImageView leftButton,
            RelativeLayout titleLayout, TextView titleView, ImageView dropdownIcon, ImageView filterIcon,
            ImageView selectButton, RecyclerView recyclerView, FrameLayout loadingLayout, LinearLayout emptyView,
            FrameLayout bannerContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.leftButton = leftButton;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.dropdownIcon = dropdownIcon;
        this.filterIcon = filterIcon;
        this.selectButton = selectButton;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.emptyView = emptyView;
        this.bannerContainer = bannerContainer;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes yield no LayoutParams until it is attached.
     * Ids do not match field names: header becomes toolbar, iv_left becomes leftButton and
     * layout_ad becomes bannerContainer. A wrong view type in the XML throws ClassCastException at
     * the cast, and a missing id gives a null field.
     */
    public static FragmentVideoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_video, null, false);
        return new FragmentVideoBinding((RelativeLayout) view,
                (RelativeLayout) view.findViewById(R.id.header),
                (ImageView) view.findViewById(R.id.iv_left),
                (RelativeLayout) view.findViewById(R.id.layout_title),
                (TextView) view.findViewById(R.id.tv_title),
                (ImageView) view.findViewById(R.id.iv_dropdown),
                (ImageView) view.findViewById(R.id.iv_right_2),
                (ImageView) view.findViewById(R.id.iv_right),
                (RecyclerView) view.findViewById(R.id.rv),
                (FrameLayout) view.findViewById(R.id.loading),
                (LinearLayout) view.findViewById(R.id.empty),
                (FrameLayout) view.findViewById(R.id.layout_ad));
    }
}
