/*
 * Reaches the subscription dialog through group.host.fragment and hands each usable product's
 * formatted price over to the UI thread.
 */
package app.ui;

import app.dispatch.TaskHolder;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/**
 * Answer of the lifetime price query. The one-time price is kept in pendingMessage, which
 * StatusTextRunnable puts into the lifetime price text.
 */
public final class ItemTaskHolder implements TaskHolder {
    public final PriceQueryGroup group;

    public ItemTaskHolder(PriceQueryGroup group) {
        this.group = group;
    }

    @Override
    public final void onResult(ArrayList list) {
        SubscriptionDialogFragment fragment = group.host.fragment;
        for (ProductDetails entry : (ArrayList<ProductDetails>) list) {
            // Entries whose a() is null are skipped and post nothing. Each entry that passes
            // overwrites pendingMessage and posts its own StatusTextRunnable, so with several
            // entries the last price wins.
            if (entry.a() != null) {
                fragment.pendingMessage = entry.a().getFormattedPrice();
                fragment.activity.runOnUiThread(new StatusTextRunnable(this));
            }
        }
    }
}
