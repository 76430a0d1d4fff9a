package app.files;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.flashsdk.view.PinchImageView;

import androidx.viewpager.widget.PagerAdapter;
import model.FileEntry;

import java.util.ArrayList;

/**
 * Custom adapter for an item view.
 */
public final class FileItemAdapter extends PagerAdapter {

    /**
     * Holds the activity and fragmentManager that ThumbnailLoader and PlayClickListener read from
     * their owner.
     */
    public final ArrayList<FileEntry> items;
    public final FragmentManager fragmentManager;
    public final View.OnClickListener clickListener;
    public final Activity activity;
    public final View.OnTouchListener touchListener;
    public final LayoutInflater inflater;

    public FileItemAdapter(final Activity activity,
                           final ArrayList<FileEntry> items,
                           final View.OnClickListener clickListener,
                           final View.OnTouchListener touchListener,
                           final FragmentManager fragmentManager) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        // The inflater comes from the activity's system service, so it uses the activity's
        // context.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;
    }
    @Override
    public final int getCount() {
        // The count is the live list size, so changes to items show on the next call.
        return items.size();
    }

    /**
     * Each page is a zoomable image of its entry. The bitmap is loaded off the UI thread, and the
     * touch listener decides which taps toggle the controls.
     */
    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final PinchImageView imageView = new PinchImageView(activity);
        imageView.setOnTouchListener(touchListener);
        container.addView(imageView);
        new Thread(new ThumbnailLoader(this, items.get(position), imageView)).start();
        return imageView;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

}
