/*
 * Scan-completion listener that undoes the scan's indexing by deleting the reported URI through
 * the stored context's content resolver. Errors from that delete are only printed.
 */
package fileops;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class MediaUriDeleter implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public MediaUriDeleter(FragmentActivity context) {
        this.context = context;
    }

    // Removes the scanned file's entry from the media store
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing is deleted when the scanner reports no URI.
        if (uri != null)
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
