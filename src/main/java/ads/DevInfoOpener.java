/*
 * Looks up a developer name from two JSON sources and opens that developer's store listing,
 * reporting failures through a MessageDialog. Both fetches run one after the other on the thread
 * that calls run, and the result is handled on the UI thread.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;

import fileops.ImageLoader;

import app.popup.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class DevInfoOpener implements Runnable {
	public final Activity activity;
	public final MessageDialog callback;

	public DevInfoOpener(final FragmentActivity activity, final MessageDialog callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Both constants are decoded and fetched, even if the first fetch succeeds.
		final String key = new String(Base64.decode("aHR0cHM6Ly9zYWdhY2lvcy5jb20vYXBpL2dldF9kZXZfaW5mbw==", Base64.DEFAULT));
		final JSONObject jsonObject = ImageLoader.fetchJson(activity, key);

		final String key2 = new String(Base64.decode("aHR0cHM6Ly9kZXNhLm1vYmkvYXBpL2dldF9kZXZfaW5mbw==", Base64.DEFAULT));
		final JSONObject jsonObject2 = ImageLoader.fetchJson(activity, key2);

		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// A connection error is shown only when both fetches return null.
				if (jsonObject == null && jsonObject2 == null) {
					callback.showCloseMessage(activity.getString(R.string.error_connect));
					return;
				}

				String devName = null;
				try {
					// The first source wins when both answered, and a missing dev_name key leaves
					// devName null.
					if (jsonObject != null) {
						devName = jsonObject.getString("dev_name");
					} else {
						devName = jsonObject2.getString("dev_name");
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
				}

				if (devName != null) {
					callback.dismiss();
					// If the market: intent throws, the web store page for the same name is tried.
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devName)));
					} catch (Exception e) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=" + devName)));
					}
				} else {
					callback.showCloseMessage(activity.getString(R.string.error_general));
				}
			}
		});
	}
}
