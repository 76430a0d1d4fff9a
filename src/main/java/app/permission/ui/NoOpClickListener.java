package app.permission.ui;

import android.view.View;

/**
 * Does nothing on click. Setting it still makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
