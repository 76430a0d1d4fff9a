/*
 * Reaches the dialog through group.host.fragment, writes the prices there first and only then
 * posts the UI update, so the runnable reads finished values.
 */
package app.ui;

import app.dispatch.TaskHolder;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/**
 * Answer of the subscription price query. The monthly price is kept in pendingProductId and the
 * yearly one in pendingToken, which LabelUpdateRunnable puts into the two price texts; when the
 * store offers no subscription, NoItemsErrorRunnable says so.
 */
public final class LoadTaskHolder implements TaskHolder {
    public final PriceQueryGroup group;

    public LoadTaskHolder(PriceQueryGroup group) {
        this.group = group;
    }

    @Override
    public final void onResult(ArrayList list) {
        SubscriptionDialogFragment fragment = group.host.fragment;
        // An empty answer posts only the error runnable and returns, so the price texts are not
        // refreshed and the pending prices keep their earlier values.
        if (list.isEmpty()) {
            fragment.activity.runOnUiThread(new NoItemsErrorRunnable(this));
            return;
        }
        for (ProductDetails entry : (ArrayList<ProductDetails>) list) {
            // The first offer's first pricing phase, the offer the purchase flow takes.
            String price = entry.h.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            // Matched by exact product id; any other id is stored nowhere. If only premium_yearly
            // comes back, pendingProductId keeps what it held before.
            if (entry.getProductId().equals("premium_monthly")) {
                fragment.pendingProductId = price;
            } else if (entry.getProductId().equals("premium_yearly")) {
                fragment.pendingToken = price;
            }
        }
        // Posted once, after the loop, so both prices are in place before the label runnable reads
        // them.
        fragment.activity.runOnUiThread(new LabelUpdateRunnable(this));
    }
}
