/*
 * Stand-in for the User Messaging Platform's ConsentDebugSettings and its Builder: build() builds the
 * settings, which hold nothing here.
 */
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {

    public static final class Builder {

        public Builder(Context context) {
        }

        /**
         * Empty settings; UMP's hold test device ids.
         */
        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
