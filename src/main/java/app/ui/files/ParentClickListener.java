/*
 * Click handler given to the toolbar by FileBrowserFragment that calls navigateUp, which climbs
 * one folder or dismisses the dialog at rootPath.
 */
package app.ui.files;

import android.view.View;

import androidx.activity.ClickUtils;

public final class ParentClickListener implements View.OnClickListener {
    public final FileBrowserFragment fragment;

    public ParentClickListener(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ClickUtils.preventDoubleClick(v);
        fragment.navigateUp();
    }
}
