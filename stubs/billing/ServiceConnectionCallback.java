// Stand-in for the Play Billing library's BillingClientStateListener.
package billing;

import com.android.billingclient.api.BillingResult;

public interface ServiceConnectionCallback {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
