/*
 * Purchase callback that hands its stored Purchase to the subscription dialog when the result
 * reports success.
 */
package app.ui;

import app.dispatch.PurchaseResultListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

public final class PurchaseResponseListener implements PurchaseResultListener {
    public void onPurchaseResult(c_2 result) {
        // The purchase goes to handlePurchase only when field a of the result equals 0; any other
        // value is ignored.
        if (result.a == 0)
            owner.handlePurchase(purchase);
    }

    public PurchaseResponseListener(SubscriptionDialogFragment owner, Purchase purchase) {
        this.purchase = purchase;
        this.owner = owner;
    }

    public final SubscriptionDialogFragment owner;

    public final Purchase purchase;
}
