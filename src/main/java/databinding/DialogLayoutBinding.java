/*
 * Inflates the shared list layout and holds its seven views. inflate looks up each child by id
 * once, and the constructor stores them in final fields, so callers reuse the same view objects
 * for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

/**
 * The views of layout/dialog_layout.xml.
 * A list screen: title bar, list, loading and empty states, ad slot.
 */
public final class DialogLayoutBinding {
    public final RelativeLayout root;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout loadingLayout;
    public final LinearLayout emptyLayout;
    public final FrameLayout bannerContainer;

    public DialogLayoutBinding(RelativeLayout root, RelativeLayout headerLayout, RelativeLayout bodyLayout,
            RecyclerView recyclerView, FrameLayout loadingLayout, LinearLayout emptyLayout,
            FrameLayout bannerContainer) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
        this.bannerContainer = bannerContainer;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, the root gets no LayoutParams from its XML layout_ attributes until a
     * caller adds it to a container. Each lookup is cast, so a type mismatch in the layout throws
     * ClassCastException, while a missing id leaves that field null.
     */
    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_layout, null, false);
        return new DialogLayoutBinding((RelativeLayout) view,
                (RelativeLayout) view.findViewById(R.id.header),
                (RelativeLayout) view.findViewById(R.id.layout_body),
                (RecyclerView) view.findViewById(R.id.rv),
                (FrameLayout) view.findViewById(R.id.loading),
                (LinearLayout) view.findViewById(R.id.empty),
                (FrameLayout) view.findViewById(R.id.layout_ad));
    }
}
