/*
 * Single-method callback that hands one billing result object to a listener.
 */
package app.dispatch;

import com.android.billingclient.api.c_2;

/**
 * Receives the billing result of a purchase acknowledgement.
 */
public interface PurchaseResultListener {

    void onPurchaseResult(c_2 result);
}
