package com.quadevio.sdcardfilemanager;

import androidx.fragment.app.m_2;

public final class MainStateFragment extends m_2 {

    @Override
    public final void e() {
        // The flag is static, so clearing it affects every MainActivity, not just the one hosting
        // this fragment.
        MainActivity.returnedFromBackground = false;
    }
}
