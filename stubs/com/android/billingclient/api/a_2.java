// Stand-in for the Play Billing library's BillingClient implementation (obfuscated as a_2).
// It answers unpaid: it connects, holds no purchase, answers a product query with what a test
// has added through addProduct (nothing otherwise), and a purchase flow answers that billing is
// unavailable. Only a test's own call (addProduct, addPurchase) adds a product or a purchase.
// No billing service is bound, so n and o stay null.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskHolder;
import billing.EventLogger;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billing.ServiceConnectionCallback;
import billing.ServiceConnectionState;
import com.google.android.gms.internal.ads.mw1;
import com.google.android.gms.internal.play_billing.u_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class a_2 {
    static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");

    private static final ArrayList<ProductDetails> products = new ArrayList<>();
    private static final ArrayList<String> purchaseTypes = new ArrayList<>();
    private static final ArrayList<Purchase> purchases = new ArrayList<>();

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int h;
    public final mw1 k = new mw1();
    public final Context l;
    public final EventLogger m = new EventLogger();
    /** The bound billing service: never bound here. */
    public Object n;
    /** The service connection: never made here. */
    public ServiceConnectionState o;
    /** Whether the connected service takes acknowledgements. */
    public boolean s;
    /** Runs the async calls, made on first use. */
    public ExecutorService A;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Context context, PurchasesUpdatedListener listener) {
        this.l = context.getApplicationContext();
        this.listener = listener;
    }

    /** For tests: the store offers this product from now on. */
    public static synchronized void addProduct(ProductDetails productDetails) {
        products.add(productDetails);
    }

    /** For tests: the store holds this purchase of the given product type ("subs" or "inapp"). */
    public static synchronized void addPurchase(String productType, Purchase purchase) {
        purchaseTypes.add(productType);
        purchases.add(purchase);
    }

    /** For tests: the store offers and holds nothing again. */
    public static synchronized void reset() {
        products.clear();
        purchaseTypes.clear();
        purchases.clear();
    }

    /** isReady. */
    public boolean o() {
        return h == 2;
    }

    /** startConnection: connects at once and answers on the main thread. */
    public void s(final ServiceConnectionCallback callback) {
        if (o()) {
            u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            callback.onBillingSetupFinished(OK);
            return;
        }
        if (h == 3) {
            u_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            callback.onBillingSetupFinished(f_2.j);
            return;
        }
        h = 2;
        // Acknowledgement support is set without asking any service, while the library sets it
        // from what the connected service reports.
        s = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBillingSetupFinished(OK);
            }
        });
    }

    /** queryProductDetailsAsync: answers the added products that match the query. */
    public void q(QueryProductDetailsParams params, final TaskHolder callback) {
        // When not connected, this answers an empty list and no result code, while the library
        // passes a disconnected-service result with its empty list.
        final ArrayList<ProductDetails> found = new ArrayList<>();
        if (o()) {
            synchronized (a_2.class) {
                for (QueryProductDetailsParams.Product product : params.a) {
                    for (ProductDetails details : products) {
                        if (details.getProductId().equals(product.a) && details.getProductType().equals(product.b)) {
                            found.add(details);
                        }
                    }
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(found);
            }
        });
    }

    /** queryPurchasesAsync: answers the added purchases of the product type. */
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener callback) {
        // An empty product type finds nothing here and still answers OK, while the library answers
        // it with a developer error.
        final ArrayList<Purchase> found = new ArrayList<>();
        final BillingResult result = o() ? OK : f_2.j;
        if (o()) {
            synchronized (a_2.class) {
                for (int i = 0; i < purchases.size(); i++) {
                    if (purchaseTypes.get(i).equals(productType)) {
                        found.add(purchases.get(i));
                    }
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onQueryPurchasesResponse(result, found);
            }
        });
    }

    /** launchBillingFlow: no purchase can be made, the listener hears that billing is unavailable. */
    public BillingResult p(Activity activity, BillingFlowParams params) {
        final BillingResult result = o() ? BILLING_UNAVAILABLE : f_2.j;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, null);
            }
        });
        return result;
    }

    /** The handler that answers are posted to. */
    public Handler t() {
        return handler;
    }

    /** The result for a call that could not be scheduled. */
    public BillingResult v() {
        return h == 0 || h == 3 ? f_2.j : new BillingResult(6, "An internal error occurred.");
    }

    /** Runs callable off the main thread; runs onTimeout on handler when it takes too long. */
    public Future<?> y(Callable<?> callable, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        if (A == null) {
            A = Executors.newSingleThreadExecutor();
        }
        try {
            final Future<?> future = A.submit(callable);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        u_2.e("BillingClient", "Async task is taking too long, cancel it!");
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            u_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
