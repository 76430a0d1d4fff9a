/*
 * Sets up the dialog for a bottom color picker sheet. It uses the same bottom layout, transparent
 * window and outside-tap closing as ActionSheet, but wires PickerCancelListener and
 * PickerDismissListener instead. The constructor only builds and styles the dialog; colorPicker
 * and callback stay null until they are assigned.
 */
package actionsheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.colorpicker.ColorPicker;
import listeners.ColorCallback;
import fileops.ThemeStyler;
import app.media.util.DialogFactory;

public final class ColorPickerSheet {

 public final Dialog dialog;

 public View parentLayout;

 public ScrollView scrollView;

 /**
  * Null until assigned. Swatch clicks and the confirm button both read it, so it must be set
  * before either can fire.
  */
 public ColorPicker colorPicker;

 public LinearLayout contentLayout;

 /**
  * When null, confirming only closes the sheet. Otherwise it must be a
  * SettingsFragment.MainColorCallback, because PickerConfirmListener casts it to that type.
  */
 public ColorCallback callback;

 public boolean useValueBar = false;

 public boolean showRecommendedColors = false;

 public int color = Color.BLACK;

 public ColorPickerSheet(final FragmentActivity activity) {

  // create dialog
  dialog = DialogFactory.createAnimatedDialog(activity);
  dialog.setContentView(R.layout.action_sheet_parent_bottom);
  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  dialog.setOnDismissListener(new PickerDismissListener(this));

  // get views
  parentLayout = dialog.findViewById(R.id.layout_parent);
  scrollView = dialog.findViewById(R.id.scroll_view);
  contentLayout = dialog.findViewById(R.id.layout_content);

  // style views
  ThemeStyler.styleLayerIcons(activity, (LayerDrawable) this.scrollView.getBackground());

  // close on outside tap
  this.parentLayout.setOnClickListener(new PickerCancelListener(this));
 }

}
