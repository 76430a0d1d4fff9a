// Stand-in for Play Billing's purchases-updated broadcast relay (held by the billing client's broadcast manager,
// mw1.j): the listener and state TaskRunnable reads. Its listener also takes the purchases with the result.
package app.dispatch;

import java.util.List;

import com.android.billingclient.api.c_2;

public final class BillingEventRelay {
    public static int state;

    public Listener listener;

    public interface Listener extends PurchaseResultListener {
        void onPurchaseResult(c_2 result, List<?> purchases);
    }
}
