/*
 * Builds a grid-style action sheet. Each item is an icon over a label placed in a FlowLayout,
 * sized so that columns items fit across the screen. The constructor must run first, because it
 * looks up the views that every other method writes into. Item clicks go through
 * GridItemClickListener and Cancel through GridCancelClickListener; both run their listener and
 * then dismiss the dialog. A tap on the outer layout dismisses through GridSheetCloseListener.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.FlowLayout;
import com.google.android.gms.internal.ads.w9;
import fileops.ImageLoader;
import fileops.ThemeStyler;
import app.media.util.DialogFactory;
import app.media.util.ImageSizeUtils;
import app.media.util.ScreenUtils;
import app.media.util.FileUtils;
import views.ViewHelper;

public final class GridActionSheet {

 /**
  * Items per row, read when each cell is sized, so it must be set before items are added. It must
  * be positive, since zero makes the width division throw ArithmeticException.
  */
 public int columns = 4;

 public final Activity activity;

 public final Dialog dialog;

 public View layoutParent;

 public ScrollView scrollView;

 public LinearLayout contentLayout;

 public FlowLayout flowLayout;

 public GridActionSheet(final FragmentActivity activity) {

  this.activity = activity;

  // create dialog
  dialog = DialogFactory.createAnimatedDialog(activity);
  dialog.setContentView(R.layout.action_sheet_parent_grid);
  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  dialog.setOnDismissListener(new GridSheetDismissListener(this));

  // get views
  layoutParent = dialog.findViewById(R.id.layout_parent);
  scrollView = dialog.findViewById(R.id.scroll_view);
  contentLayout = dialog.findViewById(R.id.layout_content);
  flowLayout = dialog.findViewById(R.id.flow_layout);

  // style views
  ThemeStyler.styleLayerIcons(activity, (LayerDrawable) scrollView.getBackground());
  ThemeStyler.styleListSelectorNormal(activity, flowLayout);

  // close on outside tap
  layoutParent.setOnClickListener(new GridSheetCloseListener(this));
 }

 /**
  * An imageId of 0 means no icon: the icon view is left empty and the cell height covers only the
  * label and padding.
  */
 public final void addItem(final int imageId, final String text, final View.OnClickListener listener) {

  // inflate layout
  ViewGroup itemView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_grid, null);
  View parent = itemView.findViewById(R.id.layout_parent);
  ImageView icon = itemView.findViewById(R.id.iv);
  TextView labelText = itemView.findViewById(R.id.tv);

  // style view
  ThemeStyler.styleClickBackground(activity, parent);

  int pixels = 0;
  if (imageId != 0) {
   // With an icon, the height is the small text size, plus padding above and below, plus the
   // icon's resource height, plus the w9.d term. For example, 36 + 2×16 + 96 = 164 px before that
   // last term.
   pixels = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small)
	   + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)
	   + ImageSizeUtils.getResourceSize(activity, imageId).getHeight() + w9.d(activity, 5.0F);

   ImageLoader.loadResource(activity, imageId, icon, true);

   ThemeStyler.styleAccentIcon(activity, icon);
  } else {
   pixels = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small)
	   + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
  }

  // The cell width splits the screen width, less the padding on both sides, with integer division.
  // For example, (1080 − 32) / 3 = 349 px, so the remainder is dropped and a row of 3 comes up 1
  // px short.
  parent.getLayoutParams().width = (ScreenUtils.getScreenWidth(activity)
	  - (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)) / columns;
  parent.getLayoutParams().height = pixels;
  // The layout params were changed in place, so a new layout pass is requested.
  parent.requestLayout();
  parent.setPadding(0, 0, 0, 0);

  // set item text
  if (!FileUtils.isEmpty(text)) {
   labelText.setVisibility(View.VISIBLE);
   labelText.setText(text);
   ThemeStyler.styleTextColors(activity, labelText);

  } else {
   // The label takes no space when hidden, but the computed height still includes its text size
   // and padding.
   labelText.setVisibility(View.GONE);
  }

  // The listener goes on the inflated root, so a tap anywhere in the item triggers it, and the
  // sheet closes afterwards.
  itemView.setOnClickListener(new GridItemClickListener(this, listener));
  flowLayout.addView(itemView);
 }

 /**
  * Variant with an enabled state. When keepIconColors is true the icon keeps its own colors
  * instead of the accent tint. Text colors are applied even when the text is empty.
  */
 public final void addItemWithOptions(final int imageId, final String text, final boolean keepIconColors,
	 final boolean enabled, final View.OnClickListener listener) {

  // inflate layout
  ViewGroup itemView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_grid, null);
  View parent = itemView.findViewById(R.id.layout_parent);
  ImageView icon = itemView.findViewById(R.id.iv);
  TextView labelText = itemView.findViewById(R.id.tv);

  // style view
  ThemeStyler.styleClickBackground(activity, parent);
  ThemeStyler.styleTextColors(activity, labelText);

  // When enabled is false, Android does not invoke the root's click listener, so the item's action
  // cannot run.
  itemView.setEnabled(enabled);
  ViewHelper.refreshEnabledState(itemView);

  int pixels = 0;
  if (imageId != 0) {
   pixels = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small)
	   + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)
	   + ImageSizeUtils.getResourceSize(activity, imageId).getHeight() + w9.d(activity, 5.0F);

   ImageLoader.loadResource(activity, imageId, icon, true);
   if (keepIconColors == false)
	ThemeStyler.styleAccentIcon(activity, icon);
  } else {
   pixels = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small)
	   + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
  }

  parent.getLayoutParams().width = (ScreenUtils.getScreenWidth(activity)
	  - (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)) / columns;
  parent.getLayoutParams().height = pixels;
  parent.requestLayout();
  parent.setPadding(0, 0, 0, 0);

  // set item text
  if (!FileUtils.isEmpty(text)) {
   labelText.setVisibility(View.VISIBLE);
   labelText.setText(text);
  } else {
   labelText.setVisibility(View.GONE);
  }

  itemView.setOnClickListener(new GridItemClickListener(this, listener));
  flowLayout.addView(itemView);
 }

 public final void addTitleLabel(final String text) {

  if (!FileUtils.isEmpty(text)) {

   // create title
   TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
   ThemeStyler.styleListSelectorNormal(activity, textView);
   ThemeStyler.styleTextColors(activity, textView);
   textView.setText(text);

   // add title at the top
   contentLayout.addView(textView, 0);
  }
 }

 /**
  * Unlike ActionSheet.show, there is no flag here: a Cancel button is always appended.
  */
 public final void show() {

  // style
  layoutParent.setBackgroundColor(activity.getColor(R.color.crystal));
  // Same layer handling as ActionSheet.show: the background must have at least five layers, and
  // SRC_IN with transparent makes them draw nothing.
  LayerDrawable layers = (LayerDrawable) scrollView.getBackground();
  for (int i = 0; i < 5; i++) {
   Drawable layer = layers.getDrawable(i);
   layer.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
  }

  // cancel button
  String text = activity.getString(R.string.cancel);
  TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
  textView.setText(text);
  // Cancel does not go through ClickUtils.preventDoubleClick, which item clicks get from
  // GridItemClickListener.
  textView.setOnClickListener(new GridCancelClickListener(this, new NoOpClickListener()));

  ThemeStyler.styleTextState(activity, textView, true);

  contentLayout.addView(textView);

  // show dialog
  dialog.setCancelable(true);
  dialog.show();

  // animate sheet show
  ClickUtils.startAnimation(activity, scrollView, R.anim.slide_up_in);
 }

}
