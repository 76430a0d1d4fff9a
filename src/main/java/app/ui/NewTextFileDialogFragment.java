/*
 * Full-screen dialog for writing a new text file into a given folder. onCreateDialog inflates the
 * layout, checks that each required view exists and builds the binding. It then wires a toolbar
 * whose two actions use KeyboardHideClickListener and CreateFileClickListener, and attaches
 * FileNameTextWatcher to the name field. Those listeners read this fragment's public activity,
 * binding, rightIcon, folder and fileCallback fields, so they rely on onCreateDialog having run
 * first. The new file is reported through fileCallback.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.AdBannerLoader;
import androidx.fragment.app.DialogFragment;
import app.listener.FileCallback;
import com.quadevio.sdcardfilemanager.R;
import databinding.DialogNewTextFileBinding;
import fileops.ThemeStyler;
import ui.toolbar.ToolbarHelper;
import app.media.util.FileUtils;

import java.io.File;

public final class NewTextFileDialogFragment extends DialogFragment {

  /**
   * folder is the directory the file is created in; fileCallback receives the created File.
   */
  public NewTextFileDialogFragment(File folder, FileCallback fileCallback) {
    super();
    this.folder = folder;
    this.fileCallback = fileCallback;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Stored for the listeners; requireActivity throws if the fragment is not attached.
    activity = requireActivity();
    // A NoActionBar device theme makes the dialog fill the screen instead of floating.
    Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    // The system-bar background flag must be set for setStatusBarColor to take effect.
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    dialog.getWindow().setStatusBarColor(FileUtils.getBackgroundColor(activity));
    if (FileUtils.isLightTheme(activity)) {
      // Dark status-bar icons are requested only on a light theme so they stay visible on a light
      // background.
      dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
    // Asks for the keyboard to be shown when the window gains focus.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    final android.view.LayoutInflater inflater = dialog.getLayoutInflater();
    View view = inflater.inflate(R.layout.dialog_new_text_file, null, false);

    // the id of the view being looked up, reported if it is missing
    int missingId = R.id.et_file_body;
    // Each lookup first sets missingId to the id it is about to look up, so a null result leaves
    // that id for the error. If et_file_name is absent, missingId is et_file_name when the chain
    // falls through.
    EditText etFileBody = (EditText) androidx.activity.FileIconUtils.findDescendantById(view, R.id.et_file_body);
    if (etFileBody != null) {
      missingId = R.id.et_file_name;
      EditText etFileName = (EditText) androidx.activity.FileIconUtils.findDescendantById(view, R.id.et_file_name);
      if (etFileName != null) {
        missingId = R.id.header;
        View header = androidx.activity.FileIconUtils.findDescendantById(view, R.id.header);
        if (header != null) {
          missingId = R.id.layout_ad;
          FrameLayout layoutAd = (FrameLayout) androidx.activity.FileIconUtils.findDescendantById(view, R.id.layout_ad);
          if (layoutAd != null) {
            // The inflated view is the root and is passed to the binding twice, as root and as
            // rootLayout.
            RelativeLayout root = (RelativeLayout) view;
            binding = new DialogNewTextFileBinding(root, etFileBody, etFileName, header, layoutAd, root);
            dialog.setContentView(root);
            // The dialog is shown before the rest of the views are set up, which continues on the
            // now-visible content.
            dialog.show();

            // The banner is loaded into the layout_ad container found above.
            AdBannerLoader.loadAdaptiveBanner(this.activity, binding.layoutAd, getString(R.string.ad_id_banner_new_text_file));

            // Kept in a field so FileNameTextWatcher can enable or disable it.
            rightIcon = (ImageView) binding.header.findViewById(R.id.iv_right);
            // The left action hides the keyboard and dismisses; the right action creates the file.
            // The label comes from the create_file string.
            ToolbarHelper.setupToolbar(
                this.activity,
                binding.header,
                2131230948,
                new KeyboardHideClickListener(this),
                2131230963,
                new CreateFileClickListener(this),
                getString(R.string.create_file)
            );

            final String newFileName = "new_file.txt";
            binding.etFileName.setText(newFileName);
            // The selection ends at the length of stripExtension's result for the default name, so
            // typing replaces only that leading part.
            binding.etFileName.setSelection(0, FileUtils.stripExtension(newFileName).length());

            ThemeStyler.styleBackgroundColor(this.activity, binding.rootLayout);
            ThemeStyler.styleEditText(this.activity, binding.etFileName);
            ThemeStyler.styleEditText(this.activity, binding.etFileBody);

            // Added after setText, so the default name does not fire the watcher; rightIcon keeps
            // its initial state until the first edit.
            binding.etFileName.addTextChangedListener(new FileNameTextWatcher(this));

            binding.etFileName.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because showSoftInput acts on the focused view.
            inputMethodManager.showSoftInput(binding.etFileName, 0);

            return dialog;
          }
        }
      }
    }
    // Gives the resource name of the first required view that was not found.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final FileCallback fileCallback;
  public final File folder;

  /**
   * Null until onCreateDialog runs.
   */
  public ImageView rightIcon;
  /**
   * Null until onCreateDialog builds it; stays null if a required view is missing and the method
   * throws.
   */
  public DialogNewTextFileBinding binding;
  /**
   * Set in onCreateDialog from requireActivity(); the listeners read it, so they must not run before onCreateDialog.
   */
  public androidx.fragment.app.FragmentActivity activity;
}
