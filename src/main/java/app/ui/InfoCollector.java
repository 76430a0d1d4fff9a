/*
 * Background step of the info action: copies the File of each selected item into a list, asks
 * FileUtils for a text summary, and passes that summary to InfoDialogRunnable on the UI thread.
 */
package app.ui;

import app.popup.MessageDialog;
import app.media.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public final class InfoCollector implements Runnable {

    public final InfoClickListener listener;

    public final MessageDialog dialog;

    public InfoCollector(InfoClickListener listener, MessageDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ArrayList<File> list = new ArrayList<>();

        for (int i = 0; i < listener.selection.fragment.selectedFiles.size(); i++)
            list.add(listener.selection.fragment.selectedFiles.get(i).file);

        String info = FileUtils.getFilesInfo(list);

        // Dismissing the dialog and building the sheet touch views, so the result goes through
        // runOnUiThread instead of being used on this worker thread.
        listener.selection.fragment.activity.runOnUiThread(new InfoDialogRunnable(this, info));
    }
}
