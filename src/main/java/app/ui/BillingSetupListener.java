package app.ui;

import androidx.activity.b0_2;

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
        new PriceQueryGroup(this).query();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        b0_2.k(fragment.activity, "Service disconnected");
    }
}
