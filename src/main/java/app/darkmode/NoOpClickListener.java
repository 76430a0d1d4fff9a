package app.darkmode;

import android.view.View;

/**
 * Toolbar action that ignores clicks, used where an icon must stay but do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
