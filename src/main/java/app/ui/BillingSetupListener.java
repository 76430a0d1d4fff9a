/*
 * Reacts to billing connection events for SubscriptionDialogFragment. Finishing setup starts a
 * PriceQueryGroup price query, and a lost connection shows a long toast in the fragment's
 * activity.
 */
package app.ui;

import androidx.activity.FileIconUtils;

import billing.ServiceConnectionCallback;
import com.android.billingclient.api.BillingResult;

/**
 * Connection listener of the premium dialog's billing client: once connected, the prices of the
 * three plans are queried and shown.
 */
public final class BillingSetupListener implements ServiceConnectionCallback {
    public final SubscriptionDialogFragment fragment;

    public BillingSetupListener(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // The billingResult is not read here, so every setup completion starts a new query.
        new PriceQueryGroup(this).query();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        FileIconUtils.showLongToast(fragment.activity, "Service disconnected");
    }
}
