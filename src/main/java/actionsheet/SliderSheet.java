/*
 * Builds the dialog for a bottom slider sheet, and a tap on the outer layout closes it through
 * SliderCloseListener. The constructor only sets up the dialog and looks up its views. seekBar and
 * callback stay null until assigned, and the slider listeners read them together with the range
 * fields.
 */
package actionsheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;
import listeners.SheetListener;
import fileops.ThemeStyler;
import app.media.util.DialogFactory;

public final class SliderSheet {

 public final Dialog dialog;

 public View parentLayout;

 public ScrollView scrollView;

 public LinearLayout contentLayout;

 public SeekBar seekBar;

 /**
  * Lowest accepted position: SliderChangeListener snaps a release below it back to it and skips
  * pitch updates under it.
  */
 public int minProgress = 0;

 public int maxProgress = 100;

 /**
  * The value SliderCancelListener applies as the pitch when the sheet is cancelled.
  */
 public int progress = 0;

 /**
  * The slider listeners cast this to SliderCallback whenever it is non-null, so only that type
  * works.
  */
 public SheetListener callback;

 public SliderSheet(final FragmentActivity activity) {

  // create dialog
  dialog = DialogFactory.createAnimatedDialog(activity);
  dialog.setContentView(R.layout.action_sheet_parent_bottom);
  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  dialog.setOnDismissListener(new SliderDismissListener(this));

  // get views
  parentLayout = dialog.findViewById(R.id.layout_parent);
  scrollView = dialog.findViewById(R.id.scroll_view);
  contentLayout = dialog.findViewById(R.id.layout_content);

  // style views
  ThemeStyler.styleLayerIcons(activity, (LayerDrawable) scrollView.getBackground());

  // close on outside tap
  parentLayout.setOnClickListener(new SliderCloseListener(this));
 }

}
