/*
 * Runs two independent purchase queries each time billing setup finishes: one for subscriptions
 * and one for one-time products. Each answer is checked with holds. A stored PURCHASED_* flag is
 * rewritten through CommonUtils only when the store's answer differs from it. Each answer then
 * posts an ActivityRefreshRunnable, so the banner is removed after whichever query reports
 * premium.
 */
package home;

import billing.PurchasesResponseListener;
import billing.ServiceConnectionCallback;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.quadevio.sdcardfilemanager.MainActivity;

import common.CommonUtils;

import main.ActivityRefreshRunnable;
import prefs.Preferences;

import java.io.IOException;
import java.util.List;

/**
 * The restore at start: once the home's billing client is connected, the purchases the store
 * holds are read, the subscriptions and the one-time product, and each plan's PURCHASED_* flag is
 * set when the store holds a verified purchase of it and cleared when it holds none.
 */
public final class BillingSetupListener implements ServiceConnectionCallback {

    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Both queries start on every setup call. Their answers may arrive in either order, and
        // each one touches only its own flags.
        activity.billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                // Without an answer from the store the stored flags stay as they are.
                if (result.a != 0) {
                    return;
                }
                // Writing only on a change keeps repeated restores from rewriting the same value.
                // Example: a stored true with no verified monthly purchase becomes false.
                boolean monthly = holds(purchases, "premium_monthly");
                if (monthly != Preferences.getBoolean(activity, "PURCHASED_MONTHLY", false)) {
                    CommonUtils.setMonthlyPurchased(activity, monthly);
                }
                boolean yearly = holds(purchases, "premium_yearly");
                if (yearly != Preferences.getBoolean(activity, "PURCHASED_YEARLY", false)) {
                    CommonUtils.setYearlyPurchased(activity, yearly);
                }
                // Posted to the UI thread because the refresh changes views, and this callback is
                // not assumed to run there.
                activity.runOnUiThread(new ActivityRefreshRunnable(activity));
            }
        });
        activity.billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                if (result.a != 0) {
                    return;
                }
                boolean lifetime = holds(purchases, "premium_lifetime");
                if (lifetime != Preferences.getBoolean(activity, "PURCHASED_LIFETIME", false)) {
                    CommonUtils.setLifetimePurchased(activity, lifetime);
                }
                activity.runOnUiThread(new ActivityRefreshRunnable(activity));
            }
        });
    }

    /**
     * Nothing happens on a disconnect; the flags keep whatever the last successful answer set.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    /**
     * True when one of the purchases is of productId, not pending (purchaseState 4), and passes the
     * purchase check, the same tests the premium dialog makes.
     */
    private static boolean holds(List<Purchase> purchases, String productId) {
        // An empty list returns false, which clears a stored flag when the query itself succeeded.
        for (Purchase purchase : purchases) {
            // A purchase with no purchaseState reads as 1 and goes on to the check. One with state
            // 4 is skipped, as is one whose a() does not contain productId.
            if (!purchase.a().contains(productId) || purchase.c.optInt("purchaseState", 1) == 4) {
                continue;
            }
            try {
                // An IOException from the check counts as not verified, and the loop moves on to
                // the next purchase.
                if (CommonUtils.verifyPurchase(purchase.a, purchase.b)) {
                    return true;
                }
            } catch (IOException exception) {
            }
        }
        return false;
    }
}
