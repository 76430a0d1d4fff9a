/*
 * Full-screen dialog that previews one image file, with a header holding the title and close
 * button and a footer with share, info and delete actions. onCreateDialog builds the dialog, fills
 * the public view fields, and picks between a GIF view and a pinch-zoom image view by file suffix.
 * For other images it shows a placeholder while BitmapLoadTask decodes the file on a new thread.
 * Taps on either view toggle the header and footer through TapToggleListener or
 * ToolbarToggleListener, and onClick dispatches the toolbar buttons by view id.
 */
package app.photo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.GIFView;
import com.flashsdk.view.PinchImageView;

import app.popup.MessageDialog;
import app.media.util.DialogFactory;
import ads.AdBannerLoader;
import app.media.util.FileUtils;
import fileops.FileActions;
import fileops.ShareUtils;

import java.io.File;

public final class PhotoBrowserDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateDialog and read by BitmapLoadTask and both toggle listeners, so none of them
     * may run before the dialog is created.
     */
    public FragmentActivity activity;
    public Dialog dialog;
    public RelativeLayout header;
    public LinearLayout footer;
    public PinchImageView imageView;
    public GIFView gifView;
    public ImageView closeButton;
    public boolean editable;
    /**
     * Event time in milliseconds of the last ACTION_DOWN on the GIF view, which TapToggleListener
     * uses to measure press length.
     */
    public long lastTouchTime;
    /**
     * The photo being shown, read by the title, the loader thread and the share, info and delete
     * actions.
     */
    public final File file;

    /**
     * Toggles the header and footer on a short tap over the GIF view.
     */
    public final class TapToggleListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent e) {
            // A press counts as a tap when ACTION_UP follows ACTION_DOWN within 100 ms: down at
            // 1000 and up at 1080 toggles, while up at 1150 does nothing.
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = e.getEventTime();
                    break;
                case MotionEvent.ACTION_UP:
                    long pressTime = e.getEventTime() - lastTouchTime;
                    if (pressTime <= 100) {
                        if (header.getVisibility() == View.VISIBLE) {
                            header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                            header.setVisibility(View.GONE);
                            footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                            footer.setVisibility(View.GONE);
                            break;
                        } else {
                            header.setVisibility(View.VISIBLE);
                            header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                            footer.setVisibility(View.VISIBLE);
                            footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                            return false;
                        }
                    } else {
                        return false;
                    }
            }
            // Every path returns false, so the event is never reported as consumed.
            return false;
        }
    }

    @Override
    public final void onClick(View v) {
        ClickUtils.preventDoubleClick(v);
        if (v.getId() == R.id.iv_left) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.layout_share) {
            // FileUtils.isEmpty(null) chooses between sharing the file itself and sending a
            // plain-text intent whose text is null.
            if (FileUtils.isEmpty(null)) {
                ShareUtils.shareFile(this.activity, this.file);
                return;
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, (String) null);
                this.activity.startActivity(intent);
                return;
            }
        }
        if (v.getId() == R.id.layout_info) {
            FileActions.showInfo(this.activity, this.file);
            return;
        }
        if (v.getId() == R.id.layout_delete) {
            final MessageDialog deleteDialog = new MessageDialog(this.activity);
            deleteDialog.show();
            // The listener passed here is what performs the deletion, after the confirmation
            // message is shown.
            deleteDialog.showActionMessage(getString(R.string.confirm_delete_item), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A file that no longer exists counts as deleted, so the success path still
                    // runs.
                    boolean deleteResult = PhotoBrowserDialogFragment.this.file.exists() ? PhotoBrowserDialogFragment.this.file.delete() : true;
                    // On success the confirm dialog closes, the file goes to FileActions.scanMedia
                    // and the viewer closes; on failure the confirm dialog stays open with a
                    // general error message.
                    if (deleteResult) {
                        deleteDialog.dismiss();
                        FileActions.scanMedia(PhotoBrowserDialogFragment.this.activity, PhotoBrowserDialogFragment.this.file);
                        PhotoBrowserDialogFragment.this.dismiss();
                        return;
                    }
                    deleteDialog.showCloseMessage(PhotoBrowserDialogFragment.this.getString(R.string.error_general));
                }
            });
        }
    }

    public PhotoBrowserDialogFragment(File file) {
        this.editable = false;
        this.lastTouchTime = 0L;
        this.file = file;
        this.editable = true;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = requireActivity();
        this.dialog = DialogFactory.createDialog(this.activity);
        // The content view must be set before any findViewById call below, or the lookups find
        // nothing.
        this.dialog.setContentView(R.layout.dialog_photo_browser);
        this.dialog.show();
        AdBannerLoader.loadBanner(this.activity, (FrameLayout) this.dialog.findViewById(R.id.layout_ad), AdBannerLoader.getAdSize(this.activity), getString(R.string.ad_id_banner), true);
        this.header = (RelativeLayout) this.dialog.findViewById(R.id.header);
        this.footer = (LinearLayout) this.dialog.findViewById(R.id.footer);
        this.imageView = (PinchImageView) this.dialog.findViewById(R.id.iv);
        this.gifView = (GIFView) this.dialog.findViewById(R.id.GIF_view);
        TextView titleView = (TextView) this.dialog.findViewById(R.id.tv_title);
        this.closeButton = (ImageView) this.dialog.findViewById(R.id.iv_left);
        String fullPath = FileUtils.isEmpty(null) ? this.file.getPath() : null;
        // Keeps the text after the last '/': "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path with
        // no '/' gives lastIndexOf -1, so the whole path is shown.
        titleView.setText(fullPath.substring(fullPath.lastIndexOf('/') + 1));
        // Without a file, info and delete are hidden; with one, delete is hidden when editable is
        // set and info stays.
        if (this.file == null) {
            this.dialog.findViewById(R.id.layout_info).setVisibility(View.GONE);
            this.dialog.findViewById(R.id.layout_delete).setVisibility(View.GONE);
        } else if (this.editable) {
            this.dialog.findViewById(R.id.layout_delete).setVisibility(View.GONE);
        }
        this.header.setBackgroundColor(this.activity.getColor(R.color.crystal_blur));
        if (!FileUtils.isEmpty(null)) {
            String path = FileUtils.isEmpty(null) ? "" : null;
            RequestCreator request = Picasso.get().load(path);
            request.noFade();
            request.error(R.drawable.img_error);
            request.tag(this.activity);
            request.into(this.imageView);
        } else {
            // The suffix test is case-sensitive, so "a.GIF" goes to the bitmap branch.
            if (!this.file.getPath().endsWith(".gif")) {
                // The placeholder shows until BitmapLoadTask replaces it from the UI thread.
                this.imageView.setImageResource(R.drawable.screenfiler_placeholder_generic);
                new Thread(new BitmapLoadTask(this)).start();
            } else {
                // GIFs swap the pinch view for the GIF view, which is given the path directly.
                this.imageView.setVisibility(View.GONE);
                this.gifView.setVisibility(View.VISIBLE);
                this.gifView.setImagePath(this.file.getPath());
            }
        }
        // Listeners are attached only after every view field is set, since the handlers read those
        // fields.
        this.closeButton.setOnClickListener(this);
        this.dialog.findViewById(R.id.layout_share).setOnClickListener(this);
        this.dialog.findViewById(R.id.layout_info).setOnClickListener(this);
        this.dialog.findViewById(R.id.layout_delete).setOnClickListener(this);
        this.gifView.setOnTouchListener(new TapToggleListener());
        this.imageView.setOnClickListener(new ToolbarToggleListener(this));
        return this.dialog;
    }
}
