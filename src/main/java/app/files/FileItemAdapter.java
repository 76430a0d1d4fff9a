package app.files;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.t_2;

import app.pager.ObservableBase;
import app.permission.ui.PagerClickListener;
import app.permission.ui.PagerTouchListener;
import model.FileEntry;

import java.util.ArrayList;

/**
 * Custom adapter for an item view.
 */
public final class FileItemAdapter extends ObservableBase {

    /**
     * Holds the activity and fragmentManager that ThumbnailLoader, DetailsClickListener and
     * InfoClickListener read from their owner.
     */
    public final ArrayList<FileEntry> items;
    public final t_2 fragmentManager;
    public final View.OnClickListener clickListener;
    public final Activity activity;
    public final View.OnTouchListener touchListener;
    public final LayoutInflater inflater;

    public FileItemAdapter(final Activity activity,
                           final ArrayList<FileEntry> items,
                           final PagerClickListener clickListener,
                           final PagerTouchListener touchListener,
                           final t_2 fragmentManager) {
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

}
