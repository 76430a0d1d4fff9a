/*
 * Groups the new-text-file dialog's name and body inputs, header, ad slot and layouts in final
 * fields set once by the constructor. No inflate factory exists, so the caller must find the views
 * itself and pass them in order; root and rootLayout are separate arguments and may be different
 * views.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The views of layout/dialog_new_text_file.xml.
 * Built by NewTextFileDialogFragment from the views it looks up.
 */
public final class DialogNewTextFileBinding {
    public final RelativeLayout root;
    public final EditText etFileBody;
    public final EditText etFileName;
    public final View header;
    public final FrameLayout layoutAd;
    public final RelativeLayout rootLayout;

    public DialogNewTextFileBinding(RelativeLayout root, EditText etFileBody, EditText etFileName, View header,
            FrameLayout layoutAd, RelativeLayout rootLayout) {
        this.root = root;
        this.etFileBody = etFileBody;
        this.etFileName = etFileName;
        this.header = header;
        this.layoutAd = layoutAd;
        this.rootLayout = rootLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
