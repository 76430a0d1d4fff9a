/*
 * Final UI-thread step of a transfer request. It stores the picked folder as the destination,
 * marks a transfer as running, zeroes the shared FileUtils.copiedBytes counter, then starts the
 * transfer and refreshes progress.
 */
package app.ui;

import app.media.util.FileUtils;

public final class SizeCalculationDone implements Runnable {

    public final SizeCalculator calculator;

    public SizeCalculationDone(SizeCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void run() {

        calculator.callback.fragment.destinationFolder = calculator.file;

        calculator.callback.fragment.transferring = true;

        // The byte counter is global, so it is reset here before startTransfer to keep a previous
        // transfer's count from carrying over.
        FileUtils.copiedBytes = 0L;

        FileListFragment.startTransfer(calculator.callback.fragment, calculator.callback.single);

        FileListFragment.updateProgress(calculator.callback.fragment);
    }
}
