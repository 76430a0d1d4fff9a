/*
 * Shows a full-screen dialog that lists twelve languages, marks the one in use and scrolls to it.
 * Tapping a row only moves the selection and updates languageCode and a context set to that code,
 * so the title previews the choice; nothing is saved here. The toolbar listeners read languageCode
 * and context from this fragment, and backEnabled decides which listeners are attached.
 * onCreateDialog must run before any of them, because it sets activity, dialog, context and
 * languageCode.
 */
package app.darkmode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import java.util.ArrayList;

import app.files.LanguageAdapter;

import app.media.util.DialogFactory;

import ads.AdBannerLoader;

import model.LanguageItem;

import app.media.util.FileUtils;

import fileops.LocaleHelper;

import fileops.ThemeStyler;

import app.listener.ItemClickListener;

import actionsheet.NoOpClickListener;

import ui.toolbar.ToolbarHelper;

public final class LanguageDialogFragment extends DialogFragment implements ItemClickListener {
    public boolean backEnabled;
    public LanguageAdapter adapter;
    public RecyclerView recyclerView;
    public Dialog dialog;
    /**
     * The rows in display order; positions passed to onItemClick index into this list.
     */
    public final ArrayList<LanguageItem> languages = new ArrayList<>();
    /**
     * Context set to the locale of languageCode; the title and the confirmation texts are read
     * from it.
     */
    public Context context;
    public FragmentActivity activity;
    /**
     * The code the save listeners store. It starts as the language in use and follows each row
     * that is tapped.
     */
    public String languageCode;

    /**
     * With backEnabled, the back key finishes the activity and the toolbar action saves at once.
     * Without it, the toolbar offers a dismiss action and a change action that asks for
     * confirmation. The flag is kept in the arguments, so the fragment made again on restore gets
     * it back.
     */
    public LanguageDialogFragment(boolean backEnabled) {
        this.backEnabled = backEnabled;
        Bundle arguments = new Bundle();
        arguments.putBoolean("backEnabled", backEnabled);
        setArguments(arguments);
    }

    /**
     * Empty constructor used when the fragment is created again; backEnabled is then restored from
     * the arguments in onCreateDialog.
     */
    public LanguageDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The flag is read from the arguments, because the field stays false after creation
        // through the empty constructor. requireArguments throws IllegalStateException if no
        // arguments were ever set.
        backEnabled = requireArguments().getBoolean("backEnabled");
        activity = getActivity();
        dialog = DialogFactory.createFullScreenDialog(activity);
        dialog.setContentView(R.layout.dialog_change_language);
        dialog.show();

        // Saving without tapping a row stores this same code again.
        languageCode = FileUtils.getLanguageCode(activity);
        context = LocaleHelper.setAppLocale(activity, languageCode);

        if (backEnabled) {
            dialog.setOnKeyListener(new BackKeyListener(this));
        }

        AdBannerLoader.loadNativeAd(activity, (FrameLayout) dialog.findViewById(R.id.layout_ad),
                getString(R.string.ad_id_native), true,
                getResources().getDimensionPixelSize(R.dimen.padding_normal));

        recyclerView = dialog.findViewById(R.id.rv);

        View headerParent = dialog.findViewById(R.id.header);
        // With backEnabled, the first toolbar action does nothing and the second saves and
        // restarts at once. Otherwise the first action dismisses and the second goes through
        // LanguageChangeClickListener.
        if (backEnabled) {
            ToolbarHelper.setupToolbar(activity, headerParent,
                    2131230977,
                    new NoOpClickListener(),
                    2131230958,
                    new ApplyLanguageClickListener(this), getString(R.string.language));
        } else {
            ToolbarHelper.setupToolbar(activity, headerParent,
                    2131230948,
                    new DismissLanguageDialogClickListener(this),
                    2131230958,
                    new LanguageChangeClickListener(this), getString(R.string.language));
        }

        ThemeStyler.styleBackgroundColor(activity, dialog.findViewById(R.id.layout_parent));

        // A row starts selected when its code equals the language in use. Because the codes
        // differ, at most one row is marked, and none is marked if the current code is not among
        // these twelve.
        languages.add(new LanguageItem(2131230920, "de", FileUtils.getLanguageCode(activity).equals("de")));
        languages.add(new LanguageItem(2131230928, "en", FileUtils.getLanguageCode(activity).equals("en")));
        languages.add(new LanguageItem(2131230926, "es", FileUtils.getLanguageCode(activity).equals("es")));
        languages.add(new LanguageItem(2131230919, "fr", FileUtils.getLanguageCode(activity).equals("fr")));
        languages.add(new LanguageItem(2131230922, "in", FileUtils.getLanguageCode(activity).equals("in")));
        languages.add(new LanguageItem(2131230924, "pt", FileUtils.getLanguageCode(activity).equals("pt")));
        languages.add(new LanguageItem(2131230929, "vi", FileUtils.getLanguageCode(activity).equals("vi")));
        languages.add(new LanguageItem(2131230927, "th", FileUtils.getLanguageCode(activity).equals("th")));
        languages.add(new LanguageItem(2131230921, "hi", FileUtils.getLanguageCode(activity).equals("hi")));
        languages.add(new LanguageItem(2131230918, "zh", FileUtils.getLanguageCode(activity).equals("zh")));
        languages.add(new LanguageItem(2131230923, "ja", FileUtils.getLanguageCode(activity).equals("ja")));
        languages.add(new LanguageItem(2131230925, "ko", FileUtils.getLanguageCode(activity).equals("ko")));

        adapter = new LanguageAdapter(activity, languages);
        // Row taps come back to onItemClick.
        adapter.itemClickListener = this;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Scrolls to the first row whose code matches; if no code matches, no scroll is made.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).code.equals(FileUtils.getLanguageCode(activity))) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }

        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every flag is cleared first, so exactly one row is selected after the tap.
        for (int i = 0; i < languages.size(); i++) {
            languages.get(i).selected = false;
        }

        languages.get(position).selected = true;
        adapter.notifyDataSetChanged();
        // Example: tapping position 3 sets languageCode to fr and rebuilds context for fr, so the
        // title below is read in French.
        languageCode = languages.get(position).code;
        context = LocaleHelper.setAppLocale(activity, languageCode);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(R.string.language));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
