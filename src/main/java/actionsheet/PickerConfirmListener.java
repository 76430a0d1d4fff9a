/*
 * Confirm button of the color picker: it closes the sheet and, when a callback is set, saves the
 * picked color as the app's main color and refreshes the settings screen.
 */
package actionsheet;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;
import prefs.Preferences;
import app.darkmode.SettingsFragment;
import app.darkmode.SettingsFragment.MainColorCallback;
import ui.toolbar.ToolbarHelper;

public final class PickerConfirmListener implements View.OnClickListener {

 public final ColorPickerSheet picker;

 public PickerConfirmListener(final ColorPickerSheet colorPickerSheet) {
  this.picker = colorPickerSheet;
 }

 @Override
 public final void onClick(final View buttonView) {
  this.picker.dialog.dismiss();
  if (this.picker.callback != null) {
   int color = this.picker.colorPicker.getColor();

   // The callback must be a MainColorCallback; any other ColorCallback throws ClassCastException
   // here.
   SettingsFragment fragment = ((MainColorCallback) this.picker.callback).fragment;
   Preferences.putInt(color, fragment.activity, "APP_MAIN_COLOR");
   // The header toolbar, background and list are rebuilt so the new color shows at once.
   ToolbarHelper.setupOptionalToolbar(fragment.activity, fragment.dialog.findViewById(R.id.header));
   fragment.applyThemeBackground();
   fragment.adapter.notifyDataSetChanged();
  }
 }

}
