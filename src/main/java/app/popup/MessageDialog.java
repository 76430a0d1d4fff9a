/*
 * Builds and drives a popup dialog that starts as a spinning progress indicator and can switch to
 * a message with a close button, an optional action button and a progress bar. show() creates the
 * Dialog, binds the view fields and starts the spinner. The other show and set methods then
 * rewrite those same views, so show() must run first. cancelable and defaultMessage are read only
 * inside show(), so set them beforehand. updateProgress, updateMessage and dismiss check for null,
 * so they can run before show() without effect.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ClickUtils;

import app.media.util.DialogFactory;

import com.quadevio.sdcardfilemanager.R;
import com.google.android.gms.internal.ads.w9;

import app.media.util.FileUtils;
import fileops.ThemeStyler;

/**
 * Dialog for displaying messages, progress and actions to users
 * Provides functionality to show/dismiss dialogs and update their content
 */
public final class MessageDialog {

    /**
     * Supplies strings, colors and theme checks, and is the context for the dialog built in
     * show().
     */
    public final Activity activity;
    /**
     * Read in show() to set the Dialog's cancelability and to decide whether tapping the root
     * layout dismisses it; changing it later does not affect an open dialog.
     */
    public boolean cancelable = true;

    public Dialog dialog;
    public TextView messageView;
    public ProgressBar progressBar;
    public ImageView spinner;

    public Button closeButton;
    public Button actionButton;
    /**
     * Text shown when the dialog opens; if it is empty when show() runs, it is replaced with the
     * processing string and that replacement stays stored.
     */
    public String defaultMessage;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Switches from the loading state to a finished message: stops and hides the spinner, hides
     * the progress bar and action button, shows the action row and close button, and wires close
     * to dismiss. The views must already be bound by show(), or the first line throws
     * NullPointerException.
     */
    public final void setMessageAndClose(String message, final String closeText) {
        spinner.clearAnimation();
        spinner.setVisibility(View.GONE);
        if (messageView.getVisibility() == View.GONE) {
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
            dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        }
        if (closeButton.getVisibility() == View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
        }
        // Hidden here, so callers that want the action button (showActionMessage, showTwoButtons)
        // must show it again after this call.
        if (actionButton.getVisibility() == View.VISIBLE) {
            actionButton.setVisibility(View.GONE);
        }
        closeButton.setText(closeText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.preventDoubleClick(view);
                MessageDialog.this.dismiss();
            }
        });
    }

    /**
     * Order matters: setMessageAndClose hides the action button, so the action text, listener and
     * visibility are applied after it.
     */
    public final void showActionMessage(String message, final String closeText, String actionText, View.OnClickListener actionListener) {
        setMessageAndClose(message, closeText);
        actionButton.setText(actionText);
        actionButton.setOnClickListener(actionListener);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the same view changes as setMessageAndClose, but the close label comes from
     * R.string.close instead of a parameter.
     */
    public final void showCloseMessage(String message) {
        spinner.clearAnimation();
        spinner.setVisibility(View.GONE);
        if (messageView.getVisibility() == View.GONE) {
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
            dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        }
        if (closeButton.getVisibility() == View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (actionButton.getVisibility() == View.VISIBLE) {
            actionButton.setVisibility(View.GONE);
        }
        closeButton.setText(activity.getString(R.string.close));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.preventDoubleClick(view);
                MessageDialog.this.dismiss();
            }
        });
    }

    public final void showTwoButtons(String message, final String closeText, String actionText, View.OnClickListener closeListener, View.OnClickListener openListener) {
        setMessageAndClose(message, closeText);
        // Replaces the dismissing listener just set by setMessageAndClose, so the close button
        // dismisses only if closeListener does so itself.
        closeButton.setOnClickListener(closeListener);
        actionButton.setText(actionText);
        actionButton.setOnClickListener(openListener);
        actionButton.setVisibility(View.VISIBLE);
    }

    public final void show() {
        // Each call builds a fresh Dialog and rebinds every view field below to it.
        this.dialog = DialogFactory.createAnimatedDialog(activity);
        this.dialog.setContentView(R.layout.popup_view);
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // Tapping the root layout closes the dialog only when the dialog is cancelable.
        if (this.cancelable) {
            this.dialog.findViewById(R.id.layout_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MessageDialog.this.dismiss();
                }
            });

        }

        this.spinner = (ImageView) this.dialog.findViewById(R.id.iv_spinner);

        this.messageView = (TextView) this.dialog.findViewById(R.id.tv_message);

        this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.progress_bar);

        this.closeButton = (Button) this.dialog.findViewById(R.id.bt_close);

        this.actionButton = (Button) this.dialog.findViewById(R.id.bt_action);
        if (FileUtils.isEmpty(this.defaultMessage)) {
            this.defaultMessage = activity.getString(R.string.processing);

        }
        this.messageView.setText(this.defaultMessage);

        this.messageView.setLinkTextColor(FileUtils.getAccentColor(activity));
        this.spinner.setColorFilter(FileUtils.getAccentColor(activity), PorterDuff.Mode.SRC_IN);

        // Define the colors
        int borderColor = activity.getColor(R.color.border);

        // Create the primary color (used for the filled portion)
        int primaryColor = FileUtils.getAccentColor(activity);

        // Tint the whole drawable with the border color, then the progress with the primary color
        progressBar.getProgressDrawable().setTint(borderColor);
        progressBar.setProgressTintList(ColorStateList.valueOf(primaryColor));

        int buttonBg = FileUtils.isLightTheme(activity) ? R.drawable.bg_button_stroke : R.drawable.bg_button_stroke_dark;
        closeButton.setBackgroundResource(buttonBg);
        closeButton.setTextColor(FileUtils.getAccentColor(activity));

        ThemeStyler.styleButton(activity, actionButton);
        // The same padding value from w9.d(activity, 10.0F) is applied on all four sides of both
        // buttons.
        int padding = w9.d(activity, 10.0F);
        closeButton.setPadding(padding, padding, padding, padding);
        actionButton.setPadding(padding, padding, padding, padding);

        // The spinner keeps rotating until setMessageAndClose or showCloseMessage clears its
        // animation.
        ClickUtils.startAnimation(activity, this.spinner, R.anim.rotate_spinner);

        this.dialog.show();
    }

    public final void updateProgress(int value) {
        // Values above 100 are ignored: updateProgress(150) changes nothing, while
        // updateProgress(42) reveals a hidden bar and sets it to 42. Values below zero are not
        // filtered here.
        if (this.progressBar != null && value <= 100) {
            if (this.progressBar.getVisibility() == View.GONE) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            this.progressBar.setProgress(value);
        }
    }

    /**
     * Makes the message view visible if it is GONE, then replaces its text; it has no effect
     * before show().
     */
    public final void updateMessage(String msg) {
        if (this.messageView != null) {
            if (this.messageView.getVisibility() == View.GONE) {
                this.messageView.setVisibility(View.VISIBLE);
            }
            this.messageView.setText(msg);
        }
    }


    /**
     * Has no effect before show(); after that, it dismisses the most recently created dialog.
     */
    public final void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

}
