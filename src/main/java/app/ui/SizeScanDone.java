/*
 * Runs after a size scan to start the measured transfer: it makes the scanner's file the dialog's
 * destination, marks an operation active, zeroes the shared byte counter, then starts the transfer
 * and shows its first progress.
 */
package app.ui;

import app.media.util.FileUtils;

public final class SizeScanDone implements Runnable{
	public final SizeScanner scanner;
		
	public SizeScanDone(SizeScanner scanner) {
		this.scanner = scanner;
	}
	
	@Override
	public void run() {
		scanner.starter.fragment.destinationDir = scanner.file;
		scanner.starter.fragment.isOperationActive = true;
		// Reset the shared copied-byte counter so this operation's progress starts from zero.
		FileUtils.copiedBytes = 0L;
		FileManagerDialog.startTransfer(scanner.starter.fragment, scanner.starter.isSingleTransfer);
		FileManagerDialog.updateProgress(scanner.starter.fragment);
	}
}
