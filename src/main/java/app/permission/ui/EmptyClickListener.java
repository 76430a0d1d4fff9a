package app.permission.ui;

import android.view.View;

/**
 * Click handler that does nothing, for places that need a listener but no action.
 */
public final class EmptyClickListener implements View.OnClickListener {
    
    @Override
    public final void onClick(View v) {
    }
}
