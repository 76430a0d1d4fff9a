/*
 * Callback that, once billing setup finishes, queries the details of one fixed one-time product.
 * For each product returned, it builds billing flow parameters and passes them, with the dialog's
 * activity, to the dialog's billingClient.p. The fragment supplies both the billingClient and the
 * activity. A lost service connection only shows a long toast.
 */
package app.ui;

import androidx.activity.FileIconUtils;

import billing.ServiceConnectionCallback;
import app.dispatch.TaskHolder;
import collect.ImmutableLists;
import collect.ReadOnlyList;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;

public final class LifetimeBillingListener implements ServiceConnectionCallback {
    public final SubscriptionDialogFragment fragment;
    public final String productId;

    public LifetimeBillingListener(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
        this.productId = "premium_lifetime";
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        QueryProductDetailsParams.Builder queryBuilder = new QueryProductDetailsParams.Builder();
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        productBuilder.a = productId;
        // Product type "inapp" queries a one-time product, unlike the "subs" type used by
        // SubscriptionDialogFragment.startPurchase.
        productBuilder.b = "inapp";
        queryBuilder.a(ImmutableLists.of(productBuilder.a()));
        QueryProductDetailsParams queryParams = new QueryProductDetailsParams(queryBuilder);
        fragment.billingClient.q(queryParams, new TaskHolder() {
            @Override
            public final void onResult(ArrayList list) {
                // Runs once for each returned product, so an empty list starts no flow; the
                // billingResult given to onBillingSetupFinished is not checked before querying.
                for (ProductDetails entry : (ArrayList<ProductDetails>) list) {
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                    paramsBuilder.a = entry;
                    if (entry.a() != null) {
                        // The offer token is taken from entry.a() when it is present; if entry.a()
                        // is null, b stays null and the check below throws a NullPointerException
                        // inside this callback.
                        paramsBuilder.b = entry.a().b;
                    }
                    if (paramsBuilder.a == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    if (paramsBuilder.b == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                    }
                    ReadOnlyList detailsParams = ImmutableLists.of(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                    BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                    flowBuilder.a = new ArrayList<>(detailsParams);
                    BillingFlowParams build = flowBuilder.a();
                    fragment.billingClient.p(fragment.activity, build);
                }
            }
        });
    }

    @Override
    public final void onBillingServiceDisconnected() {
        FileIconUtils.showLongToast(fragment.activity, "Service disconnected");
    }
}
