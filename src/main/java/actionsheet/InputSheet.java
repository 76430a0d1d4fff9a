/*
 * Builds and shows a sheet with one text field plus OK and Cancel buttons. The constructor creates
 * the dialog, finds the sheet's views and inflates the field. show() then reads hint, text and the
 * flags, fills the field, adds it and both buttons to contentLayout, shows the dialog and asks for
 * the keyboard. The listeners created here all receive this instance, so they share its public
 * fields. dismiss() hides the keyboard before closing the dialog.
 */
package actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import listeners.InputCallback;
import com.quadevio.sdcardfilemanager.R;
import app.media.util.DialogFactory;
import fileops.ThemeStyler;
import app.media.util.FileUtils;

/**
 * Input sheet: one text field plus OK and Cancel buttons. Set hint, text and the flags before
 * calling show(), because show() reads them once.
 */
public final class InputSheet {

    public final Activity activity;
    public Dialog dialog;
    public View parentLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public EditText inputField;
    /**
     * Null until show() inflates it.
     */
    public TextView confirmButton;
    /**
     * Both default to empty strings because show() calls text.length() without a null check.
     * Setting text to null makes show() throw a NullPointerException.
     */
    public String hint = "", text = "";
    /**
     * Applied after the cursor is moved to the end, so when set the whole text ends up selected.
     */
    public boolean selectAllOnOpen = false;
    /**
     * Decides two things: whether a text watcher is added, and whether OK can start disabled.
     */
    public boolean watchText = true;
    public boolean cancelable = true;
    public InputCallback callback;

    /**
     * Runs once per instance and builds only the frame. The field is inflated here, but show() is
     * what adds views to contentLayout.
     */
    public InputSheet(FragmentActivity activity) {
        this.activity = activity;

        // Create the dialog using a DialogFactory
        dialog = DialogFactory.createAnimatedDialog(activity);
        // This layout must provide layout_parent, scroll_view and layout_content. If one is
        // missing, findViewById returns null and the calls below throw.
        dialog.setContentView(R.layout.action_sheet_parent_top);
        // Transparent window background, so only the sheet's own drawables are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Asks for the keyboard as soon as the window gets focus. show() also requests it
        // explicitly.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Registered here rather than in show(), so it fires on every way the dialog can be
        // dismissed.
        dialog.setOnDismissListener(new InputDismissListener(this));

        // Initialize the layout components
        parentLayout = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        contentLayout = dialog.findViewById(R.id.layout_content);
        // Inflated without a parent and attached to contentLayout only in show(). show() must run
        // once per instance, since a view can have only one parent.
        inputField = (EditText) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_input, null);

        // Apply The theme to the layout components
        LayerDrawable sheet = (LayerDrawable) scrollView.getBackground();
        // The cast requires the scroll view background to be a LayerDrawable.
        ThemeStyler.styleLayerIcons(activity, sheet);

        // Set the click listeners for the layout components
        parentLayout.setOnClickListener(new InputCancelListener(this));
    }

    public final void show() {

        // The parent's background colour is set only when the sheet appears, not in the
        // constructor.
        parentLayout.setBackgroundColor(activity.getColor(R.color.crystal));

        // Fetched again because the constructor kept only a local reference. getBackground returns
        // the same drawable that ThemeStyler styled there.
        LayerDrawable sheet = (LayerDrawable) scrollView.getBackground();
        Drawable layer;
        // Makes the first five layers fully transparent (SRC_IN with a transparent colour). The
        // background must have at least five layers, or getDrawable throws.
        for (int i=0; i<5; i++) {
            layer = sheet.getDrawable(i);
            layer.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
        }

        // Populate the input field with hint and text
        inputField.setHint(hint);
        inputField.setText(text);
        // Puts the cursor after the initial text.
        inputField.setSelection(text.length());
        // The field grows to at most five lines of height.
        inputField.setMaxLines(5);
        if (selectAllOnOpen) inputField.selectAll();
        // The field is watched only when watchText is set.
        if (watchText) inputField.addTextChangedListener(new InputTextWatcher(this));
        ThemeStyler.styleEditText(activity, inputField);
        // Added before the buttons, so it comes first in contentLayout's child order.
        contentLayout.addView(inputField);

        // OK starts enabled unless watchText is on and the initial text is empty per
        // FileUtils.isEmpty. For example, watchText with text "" gives a disabled OK.
        boolean enabled = !watchText || !FileUtils.isEmpty(text);
        // Inflated without a parent so it can be added in code. Cancel reuses the same button
        // layout.
        confirmButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        confirmButton.setText(activity.getString(R.string.ok));
        confirmButton.setEnabled(enabled);
        confirmButton.setOnClickListener(new InputConfirmListener(this));
        // Styled with the same enabled flag, so the button's look matches its starting state.
        ThemeStyler.styleTextState(activity, confirmButton, enabled);
        contentLayout.addView(confirmButton);

        // Add the cancel button
        TextView cancelButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        cancelButton.setText(activity.getString(R.string.cancel));
        // Cancel uses the same listener type as the outside tap on parentLayout, so both run the
        // same handler.
        cancelButton.setOnClickListener(new InputCancelListener(this));
        ThemeStyler.styleTextState(activity, cancelButton, true);
        contentLayout.addView(cancelButton);

        // Show the dialog
        dialog.show();

        // Animate the sheet into view
        androidx.activity.ClickUtils.startAnimation(activity, scrollView, R.anim.slide_down_in);

        // Focus the input field and show the keyboard
        inputField.requestFocus();
        // requestFocus alone may not raise the keyboard, so it is shown explicitly after the
        // dialog is visible.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, 0);
    }

    /**
     * The keyboard is hidden before dismissing, while the field is still attached to the window.
     */
    public final void dismiss() {
        // The constructor always sets dialog, so this check matters only if a caller has cleared
        // the public field.
        if (dialog != null) {
            FileUtils.hideKeyboard(activity, inputField);
            dialog.dismiss();
        }
    }
}
