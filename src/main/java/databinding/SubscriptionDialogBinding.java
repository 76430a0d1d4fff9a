/*
 * Holds the subscription dialog's views, passed to the constructor and kept in final fields. The
 * constructor stores each argument under its layout name. For the plan tiles, status lines and
 * price texts it stores the same argument again under a role name. A role name and its layout name
 * therefore point to one view object, and a text or listener set through either one shows on that
 * single view.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of layout/dialog_subscription.xml.
 * Built by SubscriptionDialogFragment from the views it looks up. Each plan's tile is its
 *  button, and the line under its name shows its purchase status.
 */
public final class SubscriptionDialogBinding {
    /**
     * The dialog's top view, which getRoot returns. It is a separate argument from layoutRoot, so
     * the two can be different views.
     */
    public final RelativeLayout root;
    public final ImageView ivClose;
    public final ImageView ivCover;
    public final RelativeLayout layoutCover;
    public final RelativeLayout layoutLifetime;
    public final RelativeLayout layoutMonthly;
    public final RelativeLayout layoutRoot;
    public final RelativeLayout layoutYearly;
    public final TextView tvLifetimePrice;
    public final TextView tvMonthly;
    public final TextView tvMonthlyPrice;
    public final TextView tvOnetimePayment;
    public final TextView tvPremiumInfo1;
    public final TextView tvPremiumInfo2;
    public final TextView tvPremiumInfo3;
    public final TextView tvRenewPerMonth;
    public final TextView tvRenewPerYear;
    public final TextView tvSubscriptionsTerms;
    public final TextView tvYearly;
    public final TextView tvYearlyPrice;
    /**
     * Role aliases of the plan tiles: monthlyButton is layoutMonthly, yearlyButton is layoutYearly
     * and lifetimeButton is layoutLifetime. A click listener set on an alias is the listener of
     * the layout view itself.
     */
    public final RelativeLayout monthlyButton;
    public final RelativeLayout yearlyButton;
    public final RelativeLayout lifetimeButton;
    /**
     * Status aliases: monthlyStatus is tvRenewPerMonth, yearlyStatus is tvRenewPerYear and
     * lifetimeStatus is tvOnetimePayment. Text set through an alias replaces the renewal or
     * one-time text that those views show.
     */
    public final TextView monthlyStatus;
    public final TextView yearlyStatus;
    public final TextView lifetimeStatus;
    // The price texts under the names the price query's runnables use: the monthly price goes to
    // productIdText, the yearly one to tokenText and the lifetime one to messageText.
    public final TextView productIdText;
    public final TextView tokenText;
    public final TextView messageText;

    public SubscriptionDialogBinding(RelativeLayout root, ImageView ivClose, ImageView ivCover,
            RelativeLayout layoutCover, RelativeLayout layoutLifetime, RelativeLayout layoutMonthly,
            RelativeLayout layoutRoot, RelativeLayout layoutYearly, TextView tvLifetimePrice, TextView tvMonthly,
            TextView tvMonthlyPrice, TextView tvOnetimePayment, TextView tvPremiumInfo1, TextView tvPremiumInfo2,
            TextView tvPremiumInfo3, TextView tvRenewPerMonth, TextView tvRenewPerYear,
            TextView tvSubscriptionsTerms, TextView tvYearly, TextView tvYearlyPrice) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutCover = layoutCover;
        this.layoutLifetime = layoutLifetime;
        this.layoutMonthly = layoutMonthly;
        this.layoutRoot = layoutRoot;
        this.layoutYearly = layoutYearly;
        this.tvLifetimePrice = tvLifetimePrice;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvOnetimePayment = tvOnetimePayment;
        this.tvPremiumInfo1 = tvPremiumInfo1;
        this.tvPremiumInfo2 = tvPremiumInfo2;
        this.tvPremiumInfo3 = tvPremiumInfo3;
        this.tvRenewPerMonth = tvRenewPerMonth;
        this.tvRenewPerYear = tvRenewPerYear;
        this.tvSubscriptionsTerms = tvSubscriptionsTerms;
        this.tvYearly = tvYearly;
        this.tvYearlyPrice = tvYearlyPrice;
        // The aliases reuse the constructor's arguments and do no lookups of their own. A null
        // argument therefore leaves both its layout name and its role name null.
        this.monthlyButton = layoutMonthly;
        this.yearlyButton = layoutYearly;
        this.lifetimeButton = layoutLifetime;
        this.monthlyStatus = tvRenewPerMonth;
        this.yearlyStatus = tvRenewPerYear;
        this.lifetimeStatus = tvOnetimePayment;
        this.productIdText = tvMonthlyPrice;
        this.tokenText = tvYearlyPrice;
        this.messageText = tvLifetimePrice;
    }

    /**
     * Returns the first constructor argument, not layoutRoot.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
