/*
 * Stand-in for the internal class a3_2 (obfuscated name) that the app's build merged into the Google
 * Mobile Ads SDK's package. i(String) gives a language code's display name, written in that language
 * (for the language choice and the settings row), and does that for real. v and p build the Play Billing
 * library's log events (an event of a type; an API failure of a type, for an operation, with its result),
 * which the billing stand-in's logger writes to the log.
 */
package com.google.android.gms.internal.ads;

import com.android.billingclient.api.BillingResult;

import java.util.Locale;

public final class a3_2 {

    public static String i(String languageCode) {
        Locale locale = new Locale(languageCode);
        String name = locale.getDisplayLanguage(locale);
        if (name.isEmpty()) {
            return languageCode;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    public static Object v(int eventType) {
        return "type " + eventType;
    }

    public static Object p(int failureType, int operation, BillingResult result) {
        return "type " + failureType + ", operation " + operation + ", response " + result.a + ": " + result.b;
    }
}
