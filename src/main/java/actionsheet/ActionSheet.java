/*
 * Builds a bottom action sheet inside an animated dialog. The constructor loads the bottom layout,
 * clears the window background and makes a tap on the outer layout close the sheet. Callers then
 * add a title and buttons, which are appended to contentLayout in the order they are added.
 * Finally show tints the scroll background, appends Cancel when hasCancelButton is false, opens
 * the dialog and plays the slide-up animation. Every button is wrapped in DismissingClickListener,
 * so each click runs the caller's listener and then closes the dialog.
 */
package actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;
import fileops.ThemeStyler;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;

public final class ActionSheet {

 public final Activity activity;

 public final Dialog dialog;

 public View layoutParent;

 public ScrollView scrollView;

 public LinearLayout contentLayout;

 public TextView titleView;

 /**
  * While false, show appends a Cancel button after everything already in contentLayout.
  */
 public boolean hasCancelButton = false;

 public ActionSheet(final FragmentActivity activity) {

  this.activity = activity;

  // create dialog
  dialog = DialogFactory.createAnimatedDialog(activity);
  dialog.setContentView(R.layout.action_sheet_parent_bottom);
  // A transparent window background means only the layout's own drawables show around the sheet.
  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  dialog.setOnDismissListener(new SheetDismissListener(this));

  // get views
  layoutParent = dialog.findViewById(R.id.layout_parent);
  scrollView = dialog.findViewById(R.id.scroll_view);
  contentLayout = dialog.findViewById(R.id.layout_content);

  // style views
  ThemeStyler.styleLayerIcons(activity, (LayerDrawable) this.scrollView.getBackground());

  // close on outside tap
  layoutParent.setOnClickListener(new SheetCloseListener(this));
 }

 /**
  * The button is inflated without a parent, so it takes contentLayout's default layout params when
  * added. Its listener is wrapped so that the sheet closes right after the listener runs.
  */
 public final void addButton(final String text, final View.OnClickListener listener) {

  // create button
  TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
  textView.setText(text);
  textView.setOnClickListener(new DismissingClickListener(this, listener));

  // style
  ThemeStyler.styleTextState(activity, textView, true);

  // add button
  contentLayout.addView(textView);
 }

 /**
  * Works like addButton, but the button starts enabled or disabled. Android does not call a
  * disabled view's click listener, and styleTextState gets the same flag so the button's look
  * matches its state.
  */
 public final void addButtonEnabled(final String text, final View.OnClickListener listener,
	 final boolean isEnabled) {

  // create button
  TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
  textView.setText(text);
  textView.setEnabled(isEnabled);
  textView.setOnClickListener(new DismissingClickListener(this, listener));

  // style
  ThemeStyler.styleTextState(activity, textView, isEnabled);

  // add button
  contentLayout.addView(textView);
 }

 public final void addCloseButton() {

  // Adding Close does not set hasCancelButton, so show still appends Cancel below it.
  this.addButton(activity.getString(R.string.close), new NoOpClickListener());
 }

 public final void addTitleLabel(final String text) {

  if (!FileUtils.isEmpty(text)) {

   // create title
   TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
   ThemeStyler.styleListSelectorNormal(activity, textView);
   ThemeStyler.styleTextColors(activity, textView);
   textView.setText(text);

   // add title
   contentLayout.addView(textView);
  }
 }

 /**
  * Unlike addTitleLabel, this keeps the inflated view in titleView. When FileUtils.isEmpty reports
  * the text empty, nothing is added and titleView keeps its previous value.
  */
 public final void setTitle(final String text) {

  if (!FileUtils.isEmpty(text)) {

   // create title
   titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
   ThemeStyler.styleListSelectorNormal(activity, titleView);
   ThemeStyler.styleTextColors(activity, titleView);
   titleView.setText(text);

   // add title
   contentLayout.addView(titleView);
  }
 }

 public final void show() {

  // style
  layoutParent.setBackgroundColor(activity.getColor(R.color.crystal));
  // Assumes the scroll background is a LayerDrawable with at least five layers. SRC_IN with a
  // transparent color makes each of the first five layers draw nothing.
  LayerDrawable layers = (LayerDrawable) scrollView.getBackground();
  for (int i = 0; i < 5; i++) {
   Drawable layer = layers.getDrawable(i);
   layer.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
  }

  // add cancel button (if not added)
  if (!hasCancelButton) {
   this.addButton(activity.getString(R.string.cancel), new NoOpClickListener());
  }

  // show dialog
  dialog.setCancelable(true);
  // The setCancelable(true) call just before this lets the Back key close the sheet as well.
  dialog.show();

  // animate sheet show
  ClickUtils.startAnimation(activity, this.scrollView, R.anim.slide_up_in);
 }

}
