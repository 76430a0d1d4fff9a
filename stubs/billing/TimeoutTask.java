// Stand-in for the Play Billing library's time-out answer of an async call (kind 0: acknowledge).
package billing;

import app.dispatch.PurchaseResultListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a_2;

public final class TimeoutTask implements Runnable {
    public final a_2 client;
    public final int kind;
    public final PurchaseResultListener listener;

    public TimeoutTask(a_2 client, int kind, PurchaseResultListener listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseResult(new BillingResult(-3, "Timeout communicating with service."));
    }
}
