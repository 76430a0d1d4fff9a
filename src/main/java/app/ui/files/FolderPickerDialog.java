/*
 * Shows a dialog listing media folders for the user to pick one. onCreateDialog builds and shows
 * the dialog with a spinner, then starts a MediaScanTask thread that fills folders and the list.
 * Taps on rows come back through onItemClick, which passes the chosen FolderItem to the listener
 * and closes the dialog; a tap on the outer layout also closes it.
 */
package app.ui.files;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AlbumSelectListener;
import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;
import common.AppUtils;
import app.listener.ItemClickListener;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import model.FolderItem;

import java.io.File;
import java.util.ArrayList;

public final class FolderPickerDialog extends androidx.fragment.app.DialogFragment implements ItemClickListener {
	public final AlbumSelectListener listener;
	public final Uri collectionUri;
	public final String[] projection;
	public final String rootPath;
	public final String currentPath;
	/**
	 * Filter read by MediaScanTask: 2 drops entries under secondaryRoot, 3 drops entries under
	 * primaryRoot, and any other value keeps every entry.
	 */
	public int mode;
	public final String primaryRoot;
	public final String secondaryRoot;
	/**
	 * Written by the scan thread: the count of kept entries, plus the first kept file and its id,
	 * which become the all-files row.
	 */
	public int itemCount;
	public File firstFile;
	public String firstItemName;
	/**
	 * Rows shown by the adapter. The scan thread builds this list, then the all-files row is
	 * inserted at index 0 on the UI thread, so positions in onItemClick index this final list.
	 */
	public ArrayList<FolderItem> folders;
	public FragmentActivity activity;
	public Dialog dialog;
	public RecyclerView recyclerView;
	public LoadingView loadingView;

	public FolderPickerDialog(int mode,
							  Uri collectionUri,
							  String[] projection,
							  String currentPath,
							  String rootPath,
							  AlbumSelectListener listener) {
		this.mode = 1;
		this.primaryRoot = FileUtils.getExternalStoragePath();
		this.secondaryRoot = FileUtils.getSdCardRootPath();
		this.itemCount = 0;
		this.mode = mode;
		this.collectionUri = collectionUri;
		this.projection = projection;
		this.currentPath = currentPath;
		this.rootPath = rootPath;
		this.listener = listener;
	}

	@Override
	public final void onItemClick(View view, int position) {
		FolderItem folderItem = this.folders.get(position);
		// A row whose folder name equals currentPath is built as selected, so tapping the folder
		// already open does nothing and the dialog stays up.
		if (!folderItem.selected) {
			this.listener.onAlbumSelected(folderItem);
			dismiss();
		}
	}

	@Override
	public final void onItemLongClick(View view, int position) {
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		this.activity = requireActivity();
		this.dialog = DialogFactory.createAnimatedDialog(this.activity);
		// A transparent window, so only the layout's own background shows.
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.dialog.setContentView(R.layout.dialog_media_folder_picker);
		// The dialog is shown before its views are looked up and before the scan starts.
		this.dialog.show();
		this.recyclerView = this.dialog.findViewById(R.id.rv);
		this.loadingView = this.dialog.findViewById(R.id.loading_view);
		this.loadingView.setStrokeColor(this.activity.getColor(R.color.text_dark));
		((LayerDrawable) this.recyclerView.getBackground()).getDrawable(0).setColorFilter(
				new PorterDuffColorFilter(AppUtils.getAccentColor(this.activity), PorterDuff.Mode.SRC_IN));
		this.dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
		this.loadingView.startLoading();
		// The list must exist before the thread starts, since the task adds to it.
		this.folders = new ArrayList<>();
		new Thread(new MediaScanTask(this)).start();
		this.dialog.findViewById(R.id.layout_parent).setOnClickListener(new DismissClickListener(this));
		return this.dialog;
	}
}
