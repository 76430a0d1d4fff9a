/*
 * Stand-in for the Google Mobile Ads SDK's ad web view interface (obfuscated name s50): destroy() and W
 * (send an event with its JSON data to the page).
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface s50 {

    void destroy();

    void W(String event, JSONObject data);
}
