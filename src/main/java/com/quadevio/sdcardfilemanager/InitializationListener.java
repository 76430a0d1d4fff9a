package com.quadevio.sdcardfilemanager;

/**
 * Initialization completion is ignored; nothing in onCreate waits for it.
 */
public final class InitializationListener implements e4.b_2 {

	@Override
	public final void a() {
	}
}
