/*
 * Stand-in for the User Messaging Platform's ConsentInformation, with its two listener interfaces that hear
 * how an update of the consent information ended (the failure listener here without the SDK's form error).
 */
package com.google.android.ump;

public interface ConsentInformation {

    interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {

        /**
         * No FormError argument, unlike UMP's failure listener.
         */
        void onConsentInfoUpdateFailure();
    }
}
