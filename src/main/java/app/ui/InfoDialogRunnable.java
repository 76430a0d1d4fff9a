/*
 * Runs on the UI thread with the summary built by InfoCollector. It closes the wait dialog, then
 * shows a closable action sheet titled with the info label.
 */
package app.ui;

import actionsheet.ActionSheet;
import com.quadevio.sdcardfilemanager.R;

public final class InfoDialogRunnable implements Runnable {

    public final InfoCollector collector;

    public final String info;

    public InfoDialogRunnable(InfoCollector collector, String info) {
        this.collector = collector;
        this.info = info;
    }

    @Override
    public void run() {
        collector.dialog.dismiss();

        ActionSheet f = new ActionSheet(collector.listener.selection.fragment.activity);

        f.addTitleLabel(collector.listener.selection.fragment.getString(R.string.info));

        // The body is the fragment's current header text, a newline, then the summary, so a header
        // "Downloads" yields "Downloads" on the first line and the summary below it.
        f.setTitle(collector.listener.selection.fragment.titleView.getText().toString() + "\n" + info);

        f.hasCancelButton = true;

        f.addCloseButton();

        f.show();
    }
}
