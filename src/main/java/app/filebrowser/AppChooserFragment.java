/*
 * Shows the device's launcher apps in a full-screen list dialog and lets the user open or
 * uninstall one. onCreateDialog queries launcher activities into resolveInfos, which the adapter
 * displays and which the click and result handlers index by position. Choosing uninstall starts
 * the delete screen with the list position as request code. onActivityResult uses that code to
 * find the entry, checks whether the package still exists and drops the entry if it does not.
 * Dismissal is reported to the callback passed to the constructor.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import app.ui.adapter.AppAdapter;
import ads.AdBannerLoader;
import app.listener.DismissCallback;
import app.listener.ItemClickListener;
import fileops.ThemeStyler;
import ui.toolbar.ToolbarHelper;
import app.media.util.DialogFactory;

import java.util.List;

public final class AppChooserFragment extends DialogFragment implements ItemClickListener {
    public AppAdapter adapter;
    public Dialog dialog;
    public FragmentActivity host;
    public final DismissCallback listener;
    /**
     * Filled in onCreateDialog; both click positions and request codes index into this list.
     */
    public List<ResolveInfo> resolveInfos;
    public RecyclerView recyclerView;

    public AppChooserFragment(DismissCallback activityCallbacks) {
        this.listener = activityCallbacks;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code is the list position sent from onItemClick, so it picks the same entry
        // the user chose.
        ResolveInfo resolveInfo = this.resolveInfos.get(requestCode);
        String packageName = resolveInfo.activityInfo.packageName;
        PackageManager packageManager = this.host.getPackageManager();
        boolean installed = false;
        // getPackageInfo throws NameNotFoundException when the package is gone. Reaching the next
        // line means the app is still installed, for example because the user cancelled the
        // uninstall.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Drop the entry once the app has been uninstalled
        if (!installed) {
            this.resolveInfos.remove(requestCode);
            this.adapter.refresh();
            androidx.activity.FileIconUtils.showLongToast(this.host, String.format(getString(R.string.uninstalled_s), resolveInfo.loadLabel(this.host.getPackageManager()).toString()));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so host is set before anything
        // else uses it.
        FragmentActivity activity = requireActivity();
        this.host = activity;
        this.dialog = DialogFactory.createFullScreenDialog(activity);
        this.dialog.setContentView(R.layout.dialog_recycler_view);
        this.dialog.show();
        AdBannerLoader.loadAdaptiveBanner(this.host, (FrameLayout) this.dialog.findViewById(R.id.layout_ad), getString(R.string.ad_id_banner_apps));
        this.recyclerView = (RecyclerView) this.dialog.findViewById(R.id.rv);
        ToolbarHelper.setupTitleToolbar(this.host, this.dialog.findViewById(R.id.header), new CloseClickListener(this), getString(R.string.apps));
        ThemeStyler.styleBackgroundColor(this.host, this.dialog.findViewById(R.id.layout_parent));
        // ACTION_MAIN with CATEGORY_LAUNCHER matches each launcher entry, so an app with several
        // launcher activities appears more than once.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        this.resolveInfos = this.host.getPackageManager().queryIntentActivities(intent, 0);
        this.adapter = new AppAdapter(this.host, this.resolveInfos);
        // Routes row clicks back to onItemClick and onItemLongClick in this fragment.
        this.adapter.listener = this;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.recyclerView.setAdapter(this.adapter);
        return this.dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The callback runs before the superclass's own dismiss handling.
        this.listener.onDismiss();
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onItemClick(View view, final int position) {
        final ResolveInfo resolveInfo = this.resolveInfos.get(position);
        // This app's own entry gets no menu, so it can't be opened or uninstalled from here.
        if (!resolveInfo.activityInfo.packageName.equals(this.host.getPackageName())) {
            PopupMenu popupMenu = new PopupMenu(this.host, view);
            popupMenu.getMenu().add(getString(R.string.open));
            popupMenu.getMenu().add(getString(R.string.uninstall));
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuItem) {
                    // Menu items are told apart by their title text, compared against the same
                    // strings used to add them.
                    if (AppChooserFragment.this.getString(R.string.open).contentEquals(menuItem.getTitle())) {
                        AppChooserFragment appChooserFragment = AppChooserFragment.this;
                        appChooserFragment.host.startActivity(appChooserFragment.host.getPackageManager().getLaunchIntentForPackage(resolveInfo.activityInfo.packageName));
                    } else if (AppChooserFragment.this.getString(R.string.uninstall).contentEquals(menuItem.getTitle())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setAction(Intent.ACTION_DELETE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + resolveInfo.activityInfo.packageName));
                        // Sending the position as the request code lets onActivityResult find this
                        // entry again when the delete screen returns.
                        AppChooserFragment.this.startActivityForResult(intent, position);
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public final void onItemLongClick(View view, int position) {
    }
}
