/*
 * Full-screen dialog that pages through a list of file entries and offers share, info and delete
 * (or select) actions in a footer. onCreateDialog builds the dialog, binds the header and footer
 * views, and calls setupPager, which needs pager and activity already set; PageChangeListener then
 * keeps position and the title in step as the user swipes. The items list and position are shared
 * with DeleteClickListener, which removes entries and calls setupPager again, and with the owning
 * ImagePickerDialog reached through the callback. Taps on a page toggle the header and footer.
 */
package app.permission.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.sdcardfilemanager.R;

import model.FileEntry;

import app.media.util.DialogFactory;

import app.filebrowser.ImagePickerDialog;
import app.filebrowser.ImagePickerDialog.ViewerCallbackImpl;

import app.popup.MessageDialog;

import ads.AdBannerLoader;

import app.files.FileItemAdapter;

import callbacks.ViewerCallback;

import fileops.FileActions;
import fileops.ShareUtils;

import java.util.ArrayList;

public final class MediaSliderFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Expected to be a ViewerCallbackImpl; onClick and DeleteClickListener cast it to reach the
     * owning picker dialog.
     */
    public final ViewerCallback callback;
    /**
     * Switches the third footer action between delete and select/deselect; the constructor sets it
     * to false.
     */
    public final boolean selectMode;
    public FragmentActivity activity;
    /**
     * Stored as passed, not copied, and handed to each new pager adapter, so removals made here
     * change that same list.
     */
    public final ArrayList<FileEntry> items;
    public Dialog dialog;
    /**
     * Index of the page shown; PageChangeListener updates it on swipe and DeleteClickListener
     * clamps it after a removal.
     */
    public int position;
    /**
     * Time of the last ACTION_DOWN on a page, used to tell a quick tap from a longer press or
     * drag.
     */
    public long lastTapTime = 0;
    public ViewPager pager;
    public ImageView backIcon, firstIcon, secondIcon, thirdIcon;
    public TextView titleView, firstLabel, secondLabel, thirdLabel;
    public RelativeLayout headerLayout;
    public LinearLayout footerLayout;

    public MediaSliderFragment(ArrayList<FileEntry> items, int position, ViewerCallbackImpl listener) {
        this.items = items;
        this.position = position;
        selectMode = false;
        callback = listener;
    }

    /**
     * Hides the header and footer with a fade-out when the header is visible, otherwise shows
     * them; the header's visibility alone decides the direction.
     */
    public static void toggleControls(MediaSliderFragment fragment) {
        if (fragment.headerLayout.getVisibility() == View.VISIBLE) {
            fragment.headerLayout.startAnimation(
                    AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_out));
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.footerLayout.startAnimation(
                    AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_out));
            fragment.footerLayout.setVisibility(View.GONE);
        } else {
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.headerLayout.startAnimation(
                    AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_in));
            fragment.footerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        ClickUtils.preventDoubleClick(v);
        // The back arrow, and the third action when in select mode, take the closing branch below;
        // every other id acts on the current item.
        if (v.getId() != R.id.iv_left
                && !(v.getId() == R.id.layout_3 && selectMode)) {
            if (v.getId() == R.id.layout_1) {
                ShareUtils.shareFile(activity, items.get(position).file);
            } else if (v.getId() == R.id.layout_2) {
                FileActions.showInfo(activity, items.get(position).file);
            } else if (v.getId() == R.id.layout_3) {
                FileEntry entry = items.get(position);
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.show();

                // The confirm dialog is offered only when the file is writable; otherwise a
                // message with a single OK button is shown.
                if (entry.file.canWrite()) {
                    // DeleteClickListener gets this fragment, the dialog and the entry so that
                    // pressing OK can dismiss, delete and update both lists.
                    messageDialog.showActionMessage(
                            getString(R.string.confirm_delete_item),
                            getString(R.string.cancel),
                            getString(R.string.ok),
                            new DeleteClickListener(
                                    this, messageDialog, entry));
                } else {
                    messageDialog.setMessageAndClose(
                            getString(R.string.cannot_delete_this_file),
                            getString(R.string.ok));
                }
            }
        } else {
            // In select mode the third action removes the current index from the picker's adapter
            // and shows its empty view when nothing is left, then the slider closes.
            if (v.getId() == R.id.layout_3) {
                ImagePickerDialog owner = ((ViewerCallbackImpl) callback).owner;
                owner.adapter.removeItem(position);
                if (owner.items.isEmpty()) {
                    owner.binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored first because setupPager and the click handlers read this field.
        activity = requireActivity();
        dialog = DialogFactory.createDialog(activity);

        dialog.setContentView(R.layout.dialog_media_slider);
        dialog.show();

        AdBannerLoader.loadBanner(activity,
                dialog.findViewById(R.id.layout_ad),
                AdBannerLoader.getAdSize(activity),
                getString(R.string.ad_id_banner),
                true
        );

        pager = dialog.findViewById(R.id.view_pager);
        headerLayout = dialog.findViewById(R.id.header);
        footerLayout = dialog.findViewById(R.id.footer);
        backIcon = dialog.findViewById(R.id.iv_left);
        firstIcon = dialog.findViewById(R.id.iv_1);
        secondIcon = dialog.findViewById(R.id.iv_2);
        thirdIcon = dialog.findViewById(R.id.iv_3);
        titleView = dialog.findViewById(R.id.tv_title);
        firstLabel = dialog.findViewById(R.id.tv_1);
        secondLabel = dialog.findViewById(R.id.tv_2);
        thirdLabel = dialog.findViewById(R.id.tv_3);

        headerLayout.setBackgroundColor(
                activity.getColor(R.color.crystal_blur));
        backIcon.setImageResource(R.drawable.ic_arrow_back_24dp);
        // Title is the one-based index over the total, e.g. position 0 of 5 items gives 1/5.
        titleView.setText((position + 1) + "/" + items.size());

        // Only the third footer action depends on the mode; share and info look the same in both
        // branches.
        if (selectMode) {
            firstIcon.setImageResource(R.drawable.ic_share_24dp);
            firstLabel.setText(getString(R.string.share));
            secondIcon.setImageResource(R.drawable.ic_info_24dp);
            secondLabel.setText(getString(R.string.info));
            thirdIcon.setImageResource(R.drawable.ic_check_circle_32dp);
            thirdLabel.setText(
                    getString(items.get(position).selected ? R.string.deselect : R.string.select));
        } else {
            firstIcon.setImageResource(R.drawable.ic_share_24dp);
            firstLabel.setText(getString(R.string.share));
            secondIcon.setImageResource(R.drawable.ic_info_24dp);
            secondLabel.setText(getString(R.string.info));
            thirdIcon.setImageResource(R.drawable.ic_delete_24dp);
            thirdLabel.setText(getString(R.string.delete));
        }

        // Called after the views are bound, since setupPager uses pager and activity.
        setupPager();

        dialog.findViewById(R.id.iv_left).setOnClickListener(this);
        dialog.findViewById(R.id.layout_1).setOnClickListener(this);
        dialog.findViewById(R.id.layout_2).setOnClickListener(this);
        dialog.findViewById(R.id.layout_3).setOnClickListener(this);

        // Added once here; setupPager replaces only the adapter, so later rebuilds keep this
        // listener.
        pager.addOnPageChangeListener(new PageChangeListener(this));
        return dialog;
    }

    /**
     * Creates a fresh adapter over the current items and jumps to position; called at creation and
     * again after each delete so the pager reflects the shortened list.
     */
    public void setupPager() {
        FileItemAdapter adapter =
                new FileItemAdapter(
                        activity,
                        items,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click on a page toggles the header and footer.
                                MediaSliderFragment.toggleControls(MediaSliderFragment.this);
                            }
                        },
                        new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Measures press length: an up within 100 ms of its down, e.g.
                                // down at 5000 and up at 5080, toggles the controls; longer
                                // presses and drags do not.
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        lastTapTime = event.getEventTime();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        long gap = event.getEventTime() - lastTapTime;
                                        if (gap <= 100) {
                                            MediaSliderFragment.toggleControls(MediaSliderFragment.this);
                                        }
                                        break;
                                }
                                // Returns false so the event still reaches the page views and the
                                // pager's swiping.
                                return false;
                            }
                        },
                        getChildFragmentManager());
        pager.setAdapter(adapter);
        // Set after the adapter so the stored index, not page 0, is shown.
        pager.setCurrentItem(position);
        pager.setOffscreenPageLimit(0);
        pager.setPageTransformer(true, new app.pager.PagerTransformer());
    }
}
