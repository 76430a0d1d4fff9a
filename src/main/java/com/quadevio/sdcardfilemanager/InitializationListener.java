/*
 * An ads-SDK initialization callback, passed from MyApplication.onCreate, that does nothing when
 * initialization finishes.
 */
package com.quadevio.sdcardfilemanager;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {

	@Override
	public final void onInitializationComplete() {
	}
}
