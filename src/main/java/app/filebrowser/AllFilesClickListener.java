/*
 * Click handler that returns the image picker to its all-files view for a given filter type, then
 * reloads the images and refreshes the filter icon.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

public final class AllFilesClickListener implements View.OnClickListener {
    public final ImagePickerDialog fragment;
    public final int mode;

    public AllFilesClickListener(ImagePickerDialog fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        fragment.filterType = mode;
        fragment.folderFilter = "ALL_FILES_FOLDER_NAME_KEY";
        fragment.bucketName = fragment.getString(R.string.all_photos);
        fragment.binding.titleView.setText(fragment.bucketName);
        // The reload runs only after the filter, folder and title are all set, so it can use the
        // new values.
        fragment.reloadImages();
        fragment.updateFilterIcon();
    }
}
