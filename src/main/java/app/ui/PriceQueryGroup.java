/*
 * Builds and sends the premium dialog's price requests through the billing client held by
 * host.fragment. The two subscription ids, typed "subs", share one request, and the lifetime id,
 * typed "inapp", gets a request of its own, as the billing library takes one product type per
 * request. Because the subscriptions share a request, a single LoadTaskHolder receives both and
 * tells them apart by product id.
 */
package app.ui;

import app.dispatch.TaskHolder;
import collect.ImmutableLists;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Arrays;

/**
 * The price queries of the premium dialog: the monthly and yearly subscriptions answer to
 * LoadTaskHolder, the one-time lifetime product to ItemTaskHolder.
 */
public final class PriceQueryGroup {
    public final BillingSetupListener host;

    public PriceQueryGroup(BillingSetupListener host) {
        this.host = host;
    }

    public final void query() {
        // These ids must stay equal to the ones LoadTaskHolder compares against, or the prices it
        // receives are stored nowhere.
        QueryProductDetailsParams.Product.Builder monthlyBuilder = new QueryProductDetailsParams.Product.Builder();
        monthlyBuilder.a = "premium_monthly";
        monthlyBuilder.b = "subs";
        QueryProductDetailsParams.Product.Builder yearlyBuilder = new QueryProductDetailsParams.Product.Builder();
        yearlyBuilder.a = "premium_yearly";
        yearlyBuilder.b = "subs";
        QueryProductDetailsParams.Builder subsBuilder = new QueryProductDetailsParams.Builder();
        subsBuilder.a(Arrays.asList(monthlyBuilder.a(), yearlyBuilder.a()));
        // Each request gets a new holder, and both holders reach the dialog through this group.
        query(new QueryProductDetailsParams(subsBuilder), new LoadTaskHolder(this));

        QueryProductDetailsParams.Product.Builder lifetimeBuilder = new QueryProductDetailsParams.Product.Builder();
        lifetimeBuilder.a = "premium_lifetime";
        lifetimeBuilder.b = "inapp";
        QueryProductDetailsParams.Builder inappBuilder = new QueryProductDetailsParams.Builder();
        inappBuilder.a(ImmutableLists.of(lifetimeBuilder.a()));
        query(new QueryProductDetailsParams(inappBuilder), new ItemTaskHolder(this));
    }

    /**
     * Every request goes through host.fragment.billingClient, so that client must be set before
     * query() runs.
     */
    private void query(QueryProductDetailsParams params, TaskHolder holder) {
        host.fragment.billingClient.q(params, holder);
    }
}
