/*
 * Measures the external cache folder size off the UI thread, then posts a UI-thread update that
 * writes the formatted size into the settings row titled with the clear-cache string and refreshes
 * that row. It is started when the settings dialog opens and again after the cache is cleared.
 */
package app.darkmode;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

public final class CalculateCacheSizeTask implements Runnable {

    public final SettingsFragment fragment;

    @Override
    public void run() {
        // The measurement runs on whatever thread calls run(), so callers start this task on a new
        // Thread.
        long size = FileUtils.getFolderSize(fragment.activity.getExternalCacheDir());
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is updated when getContext() returns null. The row is found by title, and only
                // the first match changes.
                if (fragment.getContext() != null) {
                    for (int i = 0; i < fragment.items.size(); i++) {
                        if (fragment.items.get(i).title.equals(fragment.getString(R.string.clear_cache))) {
                            fragment.items.get(i).value = FileUtils.formatFileSize(size);
                            fragment.adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    public CalculateCacheSizeTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
