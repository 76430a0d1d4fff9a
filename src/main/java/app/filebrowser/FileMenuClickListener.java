/*
 * Menu button handler for the image picker. With a selection it offers copy, move, info and
 * delete; with none it offers three sort orders. Copy and move put a snapshot of the selection in
 * the clipboard list before opening the transfer dialog. Info is computed on a worker thread
 * behind a non-cancelable dialog, then shown on the UI thread in an action sheet.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import actionsheet.ActionSheet;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import app.media.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public final class FileMenuClickListener implements View.OnClickListener {
	public final ImagePickerDialog fragment;

	public FileMenuClickListener(ImagePickerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		androidx.activity.ClickUtils.preventDoubleClick(view);
		ImagePickerDialog fragment = this.fragment;
		if (!fragment.selectedItems.isEmpty()) {
			// One unwritable file is enough to disable move and delete for the whole selection, so
			// the loop stops at the first one it finds.
			boolean canWrite = true;
			for (int i = 0; i < fragment.selectedItems.size(); i++) {
				if (!fragment.selectedItems.get(i).file.canWrite()) {
					canWrite = false;
					break;
				}
			}
			PopupMenuDialog popup = new PopupMenuDialog(fragment.hostActivity);
			popup.position = 4;
			popup.addTitle(String.format(fragment.getString(R.string.s_selected), fragment.selectedItems.size()));
			popup.addIconItem(R.drawable.content_copy_24px, fragment.getString(R.string.copy), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A fresh list is built on each tap, so the clipboard holds the selection as
					// it is now and later selection changes do not alter the transfer.
					fragment.clipboardItems = new ArrayList<>();
					fragment.clipboardItems.addAll(fragment.selectedItems);
					ImagePickerDialog.showTransferDialog(fragment, false, false);
				}
			});
			popup.addItemEnabled(R.drawable.local_shipping_24px, fragment.getString(R.string.move), canWrite,
				new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					fragment.clipboardItems = new ArrayList<>();
					fragment.clipboardItems.addAll(fragment.selectedItems);
					// Same steps as copy above, except that true is passed as the second argument.
					ImagePickerDialog.showTransferDialog(fragment, true, false);
				}
			});
			popup.addIconItem(R.drawable.info_24px, fragment.getString(R.string.info), new FileMenuClickListener.InfoClickListener(this));
			popup.addItemEnabled(R.drawable.delete_24px, fragment.getString(R.string.delete), canWrite, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageDialog dialog = new MessageDialog(fragment.hostActivity);
                    dialog.show();
                    // The count picks the text: with 3 selected, confirm_delete_s_items is used
                    // with "3" filled in, and with 1, confirm_delete_s_item.
                    dialog.showActionMessage(String.format(fragment.getString(fragment.selectedItems.size() > 1 ? R.string.confirm_delete_s_items : R.string.confirm_delete_s_item),
                        "" + fragment.selectedItems.size()), fragment.getString(R.string.cancel), fragment.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            fragment.deleteSelected();
                        }
                    });
                }
            });
			popup.show();
		} else {
			// These three arrays are parallel: index a gives one option's icon, label and sort
			// clause, so they must keep the same length and order.
			int[] iconRes = {R.drawable.date_range_24px, R.drawable.sort_24px, R.drawable.sort_by_alpha_24px};
			int[] titleRes = {R.string.date, R.string.size, R.string.name};
			String[] sort = {"date_added DESC", "_size DESC", "title COLLATE UNICODE"};
			PopupMenuDialog popup = new PopupMenuDialog(fragment.hostActivity);
			popup.position = 4;
			popup.addTitle(fragment.getString(R.string.sort));
			for (int a = 0; a < iconRes.length; a++) {
				// The entry equal to the current sortOrder is disabled; with sortOrder "_size
				// DESC", only date and name can be picked.
				popup.addItemEnabled(iconRes[a], fragment.getString(titleRes[a]), !fragment.sortOrder.equals(sort[a]), new SortOptionListener(fragment, sort[a]));
			}
			popup.show();
		}
	}

	/**
	 * Reaches the picker only through the outer listener it is given.
	 */
	public final class InfoClickListener implements View.OnClickListener {
		public final FileMenuClickListener listener;

		public InfoClickListener(FileMenuClickListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onClick(View v) {
			MessageDialog dialog = new MessageDialog(listener.fragment.hostActivity);
			// The wait dialog cannot be dismissed by the user while the info is computed;
			// ShowInfoRunnable closes it.
			dialog.cancelable = false;
			dialog.show();
			new Thread(new InfoClickListener.ComputeInfoRunnable(this, dialog)).start();
		}

		public final class ComputeInfoRunnable implements Runnable {
			public final MessageDialog dialog;
			public final InfoClickListener infoClick;

			public ComputeInfoRunnable(InfoClickListener infoClick, MessageDialog dialog) {
				this.infoClick = infoClick;
				this.dialog = dialog;
			}

			@Override
			public final void run() {
				// The worker thread gathers the selected entries' files into a new list and passes
				// that list to FileUtils.getFilesInfo.
				ArrayList<File> files = new ArrayList<>();
				for (int j = 0; j < infoClick.listener.fragment.selectedItems.size(); j++) {
					files.add(infoClick.listener.fragment.selectedItems.get(j).file);
				}
				String info = FileUtils.getFilesInfo(files);
				// The result goes back through runOnUiThread because dialogs and views must be
				// changed on the UI thread.
				infoClick.listener.fragment.hostActivity.runOnUiThread(new ShowInfoRunnable(this, info));
			}

			public final class ShowInfoRunnable implements Runnable {
				public final String info;
				public final InfoClickListener.ComputeInfoRunnable computeInfo;

				public ShowInfoRunnable(InfoClickListener.ComputeInfoRunnable computeInfo, String info) {
					this.computeInfo = computeInfo;
					this.info = info;
				}

				@Override
				public final void run() {
					computeInfo.dialog.dismiss();
					ActionSheet actionSheet = new ActionSheet(computeInfo.infoClick.listener.fragment.hostActivity);
					actionSheet.addTitleLabel(computeInfo.infoClick.listener.fragment.getString(R.string.info));
					// The sheet shows the picker's current title text, then the computed info on
					// the next line.
					actionSheet.setTitle(computeInfo.infoClick.listener.fragment.binding.titleView.getText().toString() + "\n" + info);
					actionSheet.hasCancelButton = true;
					actionSheet.addCloseButton();
					actionSheet.show();
				}
			}
		}
	}
}
