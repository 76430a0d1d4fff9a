/*
 * Key listener with no action of its own: it keeps the Back release from reaching the dialog it is
 * set on.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SplashBackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumes only the back key's release. Other key events pass through.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
	}
}
