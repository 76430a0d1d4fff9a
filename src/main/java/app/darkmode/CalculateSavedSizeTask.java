package app.darkmode;

import com.quadevio.sdcardfilemanager.R;

import java.io.File;

import app.media.util.FileUtils;
import prefs.Preferences;

/**
 * Measures the saved location on the calling thread. Then, on the UI thread, writes the formatted
 * size into the "delete all files" row.
 */
public final class CalculateSavedSizeTask implements Runnable {

    public final SettingsFragment fragment;

    @Override
    public void run() {
        long size = FileUtils.getFolderSize(new File(Preferences.getString(fragment.activity, "SAVED_LOCATION", "")));
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is updated when getContext() returns null. The row is found by title, so only the
                // first match changes and row order may vary.
                if (fragment.getContext() != null) {
                    for (int i = 0; i < fragment.items.size(); i++) {
                        if (fragment.items.get(i).title.equals(fragment.getString(R.string.delete_all_files))) {
                            fragment.items.get(i).value = FileUtils.formatFileSize(size);
                            fragment.adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    public CalculateSavedSizeTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

}
