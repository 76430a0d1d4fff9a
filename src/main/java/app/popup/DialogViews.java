/*
 * Mutable holder for one dialog's views, texts and cancel listener, referenced by
 * DialogCloseListener and DialogDismissListener. The constructor assigns nothing, so every field
 * starts null until a caller fills it.
 */
package app.popup;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.MainActivity;

public final class DialogViews {
    public TextView messageView;
    public ImageView spinnerView;
    public Button closeButton;

    public Dialog dialog;
    public String message;
    public String cancelText;
    public Button actionButton;
    public ProgressBar progressBar;
    public TextView cancelView;
    public View.OnClickListener cancelListener;

    public DialogViews(MainActivity activity) {
    }
}
