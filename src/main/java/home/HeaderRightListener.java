/*
 * Opens SearchFragment, tagged with its class name, only when the fragment manager has none with
 * that tag. It hands the fragment activity.adHelper, so screens opened from search reach the same
 * helper.
 */
package home;

import android.view.View;

import androidx.activity.ClickUtils;

import app.media.util.DialogFactory;
import app.ui.SearchFragment;

import com.quadevio.sdcardfilemanager.MainActivity;

/**
 * The home header's right button: opens Search, with the home screen's ad helper as its host.
 */
public final class HeaderRightListener implements View.OnClickListener {

    public final MainActivity activity;

    public HeaderRightListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        // The tag check keeps a double tap from stacking two search screens.
        if (DialogFactory.isFragmentMissing(activity.getSupportFragmentManager(), SearchFragment.class.getSimpleName())) {
            // The tag used to show the fragment must match the one checked above, or the duplicate
            // check would never find the open screen.
            new SearchFragment(activity.adHelper).show(activity.getSupportFragmentManager(), SearchFragment.class.getSimpleName());
        }
    }
}
