// Stand-in for the Play Billing library's acknowledge call. There is no store behind the
// stand-in, so it acknowledges nothing and answers that billing is unavailable.
package billing;

import app.dispatch.PurchaseResultListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable<Object> {
    public final a_2 client;
    public final AcknowledgeParams params;
    public final PurchaseResultListener listener;

    public AcknowledgeTask(a_2 client, AcknowledgeParams params, PurchaseResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final BillingResult result = a_2.BILLING_UNAVAILABLE;
        client.t().post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(result);
            }
        });
        return null;
    }
}
