/*
 * Static entry points for file operations started from the UI. They cover sheets for creating,
 * renaming, open-with and info, plus direct open, recursive delete and media-scanner calls. The
 * input sheets hand their text to CreateFolderCallback or RenameCallback, which report back
 * through the caller's FileCallback. The open-with sheet gets one OpenFileListener per MIME
 * family. Folder info appears at once with placeholders, and FolderInfoLoader fills it in from a
 * background thread. No method returns a result: failures end in a toast, a message dialog or a
 * printed stack trace.
 */
package fileops;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Size;

import actionsheet.ActionSheet;
import actionsheet.InputSheet;

import common.CommonUtils;
import app.media.util.FileUtils;
import app.media.util.MediaThumbnails;
import app.popup.MessageDialog;

import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;

import app.listener.FileCallback;

import java.io.File;

public final class FileActions {

    /**
     * Opens a non-cancelable input sheet prefilled with "New Folder" and fully selected, so typing
     * replaces it. The callback receives the sheet itself so that it can dismiss it only once a
     * name is accepted.
     */
    public static void createFolder(FragmentActivity activity, File parentFolder, FileCallback fileCallback) {
        InputSheet dialog = new InputSheet(activity);
        dialog.hint = activity.getString(R.string.folder_name);
        dialog.text = "New Folder";
        dialog.selectAllOnOpen = true;
        dialog.watchText = true;
        dialog.cancelable = false;
        dialog.callback = new CreateFolderCallback(activity, fileCallback, dialog, parentFolder);
        dialog.show();
    }

    public static void openWith(FragmentActivity activity, File file) {
        ActionSheet dialog = new ActionSheet(activity);
        dialog.addTitleLabel(activity.getString(R.string.open_with));
        // Labels come from the open_file_with array by index 0 to 4, so that array needs at least
        // five entries in the order text, image, audio, video, package archive. Each listener
        // forces its MIME type instead of the file's own.
        dialog.addButton(activity.getResources().getStringArray(R.array.open_file_with)[0], new OpenFileListener(file, "text/*", activity));
        dialog.addButton(activity.getResources().getStringArray(R.array.open_file_with)[1], new OpenFileListener(file, "image/*", activity));
        dialog.addButton(activity.getResources().getStringArray(R.array.open_file_with)[2], new OpenFileListener(file, "audio/*", activity));
        dialog.addButton(activity.getResources().getStringArray(R.array.open_file_with)[3], new OpenFileListener(file, "video/*", activity));
        dialog.addButton(activity.getResources().getStringArray(R.array.open_file_with)[4], new OpenFileListener(file, "application/vnd.android.package-archive", activity));
        dialog.show();
    }

    /**
     * Non-cancelable input sheet holding the current name. The hint depends on whether the target
     * is a file or a folder.
     */
    public static void rename(FragmentActivity activity, File file, FileCallback fileCallback) {
        InputSheet dialog = new InputSheet(activity);
        dialog.hint = activity.getString(file.isFile() ? R.string.file_name : R.string.folder_name);
        dialog.text = file.getName();
        dialog.selectAllOnOpen = true;
        dialog.cancelable = false;
        dialog.callback = new RenameCallback(activity, fileCallback, dialog, file);
        // After show(), the input field's selection is set from 0 to the length of the name
        // returned by stripExtension. For example, if that returns "notes" for "notes.txt",
        // indices 0 to 5 are selected and ".txt" is left out.
        dialog.show();
        // Preselect the name without its extension
        dialog.inputField.setSelection(0, FileUtils.stripExtension(file.getName()).length());
    }

    /**
     * The sheet's title carries the whole formatted info text, and its layout is chosen by MIME
     * prefix. Images and videos get width and height, audio gets bitrate, and other files get only
     * name, type, size, parent and date. Folders show "calculating" for size and contents until
     * FolderInfoLoader updates them.
     */
    public static void showInfo(FragmentActivity activity, File file) {
        String bitrateText = null;
        Size dimension = null;
        ActionSheet dialog = new ActionSheet(activity);
        dialog.addTitleLabel(activity.getString(R.string.info));
        if (file.isFile()) {
            String info = null;
            // getMimeType is called anew for every test and argument. A type that
            // CommonUtils.isEmpty rejects falls through every branch to the plain file_info_s
            // layout.
            if (!CommonUtils.isEmpty(FileUtils.getMimeType(file)) && FileUtils.getMimeType(file).startsWith("image")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read, so no bitmap is allocated but outWidth and outHeight
                // are filled. They are set to -1 if the file cannot be decoded.
                options.inJustDecodeBounds = true;
                options.inInputShareable = true;
                options.inPurgeable = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                info = String.format(activity.getString(R.string.file_info_s_photo_video),
                        file.getName(),
                        FileUtils.getMimeType(file),
                        CommonUtils.formatFileSize(file.length()),
                        "" + options.outWidth,
                        "" + options.outHeight,
                        file.getParent(),
                        FileUtils.formatModifiedDate(activity, file));
            } else if (!CommonUtils.isEmpty(FileUtils.getMimeType(file)) && FileUtils.getMimeType(file).startsWith("video")) {
                String videoPath = file.getPath();
                try {
                    // MediaPlayer.create returns null when it cannot prepare the file, so the
                    // NullPointerException from getVideoWidth is what triggers the metadata
                    // fallback. reset and release free the player once its size has been read.
                    MediaPlayer player = MediaPlayer.create(activity, Uri.parse(videoPath));
                    int videoWidth = player.getVideoWidth();
                    int videoHeight = player.getVideoHeight();
                    player.reset();
                    player.release();
                    dimension = new Size(videoWidth, videoHeight);
                } catch (NullPointerException ex) {
                    // MediaPlayer could not be created, read the size from the metadata instead
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        // If either value is missing, or the file cannot be read, dimension stays
                        // null and "0" is shown for both width and height.
                        if (width != null && height != null) {
                            dimension = new Size(Integer.parseInt(width), Integer.parseInt(height));
                        }
                    } catch (RuntimeException unreadable) {
                        unreadable.printStackTrace();
                    } finally {
                        MediaThumbnails.release(retriever);
                    }
                }
                info = String.format(activity.getString(R.string.file_info_s_photo_video),
                        file.getName(),
                        FileUtils.getMimeType(file),
                        CommonUtils.formatFileSize(file.length()),
                        dimension != null ? dimension.getWidth() : "0",
                        dimension != null ? dimension.getHeight() : "0",
                        file.getParent(),
                        FileUtils.formatModifiedDate(activity, file));
            } else if (!CommonUtils.isEmpty(FileUtils.getMimeType(file)) && FileUtils.getMimeType(file).startsWith("audio")) {
                String audioPath = file.getPath();
                // The retriever is released in finally whether setDataSource succeeded or threw.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String bitrate = null;
                try {
                    retriever.setDataSource(audioPath);
                    bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                } catch (RuntimeException unreadable) {
                    unreadable.printStackTrace();
                } finally {
                    MediaThumbnails.release(retriever);
                }
                // Metadata bitrate is in bits per second, and integer division gives whole kbps:
                // "128000" becomes "128kbps". Missing metadata, or a file that cannot be read,
                // shows "0kbps".
                bitrateText = (bitrate != null ? Integer.parseInt(bitrate) : 0) / 1000 + "kbps";
                info = String.format(activity.getString(R.string.file_info_s_audio),
                        file.getName(),
                        FileUtils.getMimeType(file),
                        CommonUtils.formatFileSize(file.length()),
                        bitrateText,
                        file.getParent(),
                        FileUtils.formatModifiedDate(activity, file));
            } else {
                info = String.format(activity.getString(R.string.file_info_s),
                        file.getName(),
                        FileUtils.getMimeType(file),
                        CommonUtils.formatFileSize(file.length()),
                        file.getParent(),
                        FileUtils.formatModifiedDate(activity, file));
            }
            dialog.setTitle(info);
        } else {
            dialog.setTitle(String.format(activity.getString(R.string.folder_info_s),
                    file.getName(), activity.getString(R.string.calculating),
                    activity.getString(R.string.calculating),
                    file.getParent(),
                    FileUtils.formatModifiedDate(activity, file)));
            // The size walk runs on a plain new thread. FolderInfoLoader posts its result back
            // with runOnUiThread and writes it into this sheet's title view.
            new Thread(new FolderInfoLoader(file, activity, dialog)).start();
        }
        dialog.hasCancelButton = true;
        dialog.addCloseButton();
        dialog.show();
    }

    /**
     * Depth-first delete: children go before their directory, since File.delete fails on a
     * non-empty directory. Results are not checked, so anything left undeletable also keeps its
     * parent in place. A missing path does nothing. If listFiles returns null, the method goes
     * straight to deleting the folder itself.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null && files.length > 0)
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursive(files[i]);
                    }
            }
            fileOrDirectory.delete();
        }
    }

    public static void openFile(Activity activity, File file) {
        try {
            // Allow file:// URIs to be passed to other apps on Android N and later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // disableDeathOnFileUriExposure is not in the public SDK, so it is looked up
                    // by reflection. A lookup failure is printed and the open is still attempted.
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type from FileUtils.getMimeType becomes the intent type.
            String mimeType = FileUtils.getMimeType(file);
            intent.setDataAndType(Uri.fromFile(file), mimeType);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.show();
            messageDialog.setMessageAndClose(activity.getString(R.string.cannot_open_file), activity.getString(R.string.ok));
        }
    }

    /**
     * Asks the media scanner, through the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast, to index this
     * one path; any error is only printed.
     */
    public static void broadcastScan(FragmentActivity activity, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaUriDeleter deletes the media-store entry this scan reports, so the call removes the
     * file from the media store rather than adding it. The null MIME array lets the scanner infer
     * the type from the file extension.
     */
    public static void scanMedia(FragmentActivity activity, File file) {
        try {
            MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new MediaUriDeleter(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
