/*
 * Runs on the UI thread after MediaScanRunnable finishes and turns the filled lists into the
 * visible screen. It shows or hides the empty state, re-enables the three header buttons that
 * loadFiles disabled, stops the loading view and installs a new DuplicateAdapter over listItems.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.DuplicateAdapter;
import com.quadevio.sdcardfilemanager.R;
import views.ViewHelper;

public final class ScanDoneRunnable implements Runnable {

    public final MediaScanRunnable scan;

    public ScanDoneRunnable(MediaScanRunnable mediaScanRunnable) {
        scan = mediaScanRunnable;
    }

    @Override
    public final void run() {
        // When getContext() is null nothing happens, so the buttons stay disabled and the loading view
        // keeps running.
        if (scan.fragment.getContext() != null) {
            DuplicateFilesDialogFragment dialogFragment = scan.fragment;

            // The empty layout depends only on listItems, so a scan that found files but no
            // duplicates also shows it.
            dialogFragment.binding.emptyLayout.setVisibility(dialogFragment.listItems.isEmpty() ? View.VISIBLE : View.GONE);
            dialogFragment.leftButton.setEnabled(true);
            dialogFragment.rightButton.setEnabled(true);
            dialogFragment.filterButton.setEnabled(true);
            ViewHelper.refreshEnabledState(dialogFragment.leftButton);
            ViewHelper.refreshEnabledState(dialogFragment.rightButton);
            ViewHelper.refreshEnabledState(dialogFragment.filterButton);
            dialogFragment.binding.loadingLayout.setVisibility(View.GONE);
            dialogFragment.loadingView.stopLoading();
            // A new adapter is built for each scan because loadFiles replaced listItems and
            // detached the old adapter.
            dialogFragment.adapter = new DuplicateAdapter(dialogFragment.hostActivity, dialogFragment.listItems, dialogFragment.getResources().getDimensionPixelSize(R.dimen.file_icon_size), dialogFragment.phoneRootPath);
            // Setting the fragment as listener routes row taps to its onItemClick.
            dialogFragment.adapter.listener = dialogFragment;
            dialogFragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialogFragment.hostActivity));
            dialogFragment.binding.recyclerView.setAdapter(dialogFragment.adapter);
        }
    }
}
