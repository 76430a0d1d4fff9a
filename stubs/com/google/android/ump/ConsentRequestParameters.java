/*
 * Stand-in for the User Messaging Platform's ConsentRequestParameters and its Builder, whose field a holds
 * the debug settings.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {

    /**
     * Drops the builder's debug settings.
     */
    public ConsentRequestParameters(Builder builder) {
    }

    public static final class Builder {

        public ConsentDebugSettings a;
    }
}
