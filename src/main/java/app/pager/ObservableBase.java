package app.pager;

import android.database.DataSetObservable;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Subclasses must supply getCount; lock() only enters and leaves this object's monitor.
 */
abstract public class ObservableBase extends PagerAdapter {

    public ObservableBase() {
        // The observable is created but not kept.
        new DataSetObservable();
    }

    public abstract int getCount();

    /**
     * Only acquires and releases this object's lock.
     */
    public final void lock() {
        synchronized (this) {

        }
    }

}
