/*
 * Reflects stored purchase flags in the subscription dialog. Lifetime outranks yearly, and yearly
 * outranks monthly. The highest plan owned disables its own button and every lower plan's button,
 * and shows "purchased" plus a date for the plans actually owned. If no flag is set, nothing is
 * changed.
 */
package app.ui;

import android.content.Context;

import views.ViewHelper;
import com.quadevio.sdcardfilemanager.R;
import prefs.Preferences;

public final class PurchaseStatusUpdater implements Runnable {

    public final SubscriptionDialogFragment holder;

    public PurchaseStatusUpdater(SubscriptionDialogFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // Lifetime case: all three buttons are disabled, but the monthly and yearly status lines
        // are filled only if those flags are also true. The lifetime line is filled
        // unconditionally.
        if (Preferences.getBoolean
                (holder.activity,
                        "PURCHASED_LIFETIME",false)) {

            holder.binding.monthlyButton.setEnabled(false);

            // After each setEnabled call, ViewHelper.refreshEnabledState is given the same button,
            // so the disabled state is applied to it in every branch.
            ViewHelper.refreshEnabledState(
                    holder.binding.monthlyButton);

            // Each purchase date is read from the SharedPreferences file named after the package,
            // under the plan's key plus "_TIME". If that key is absent, the current time is used,
            // so the line then shows today's date.
            if (Preferences.getBoolean
                    (holder.activity,
                            "PURCHASED_MONTHLY",false))

                holder.binding.monthlyStatus.setText( holder.getString(R.string.purchased) + " " +
                        ViewHelper.formatDate(holder.activity,
                                holder.activity.
                                        getSharedPreferences(holder.activity.
                                                        getPackageName(),
                                                Context.MODE_PRIVATE).
                                        getLong("PURCHASED_MONTHLY_TIME",
                                                System.currentTimeMillis())));

            holder.binding.yearlyButton.setEnabled(false);

            ViewHelper.refreshEnabledState(
                    holder.binding.yearlyButton);

            if (Preferences.getBoolean
                    (holder.activity,
                            "PURCHASED_YEARLY",false))

                holder.binding.yearlyStatus.setText( holder.getString(R.string.purchased) + " " +
                        ViewHelper.formatDate(holder.activity,
                                holder.activity.
                                        getSharedPreferences(holder.activity.
                                                        getPackageName(),
                                                Context.MODE_PRIVATE).
                                        getLong("PURCHASED_YEARLY_TIME",
                                                System.currentTimeMillis())));

            // The lifetime button is disabled only in this branch; yearly or monthly owners can
            // still pick lifetime.
            holder.binding.lifetimeButton.setEnabled(false);

            ViewHelper.refreshEnabledState(
                    holder.binding.lifetimeButton);

            holder.binding.lifetimeStatus.setText( holder.getString(R.string.purchased) + " " +
                    ViewHelper.formatDate(holder.activity,
                            holder.activity.
                                    getSharedPreferences(holder.activity.
                                                    getPackageName(),
                                            Context.MODE_PRIVATE).
                                    getLong("PURCHASED_LIFETIME_TIME",
                                            System.currentTimeMillis())));
        } else if (Preferences.getBoolean
                (holder.activity,
                        "PURCHASED_YEARLY",false)) {

            // Yearly case: the monthly and yearly buttons are disabled, and the yearly date is
            // always shown. The monthly date is shown only if the monthly flag is also set, for
            // example for a user who upgraded from monthly.
            holder.binding.monthlyButton.setEnabled(false);

            ViewHelper.refreshEnabledState(
                    holder.binding.monthlyButton);

            if (Preferences.getBoolean
                (holder.activity,
                        "PURCHASED_MONTHLY",false))

                holder.binding.monthlyStatus.setText( holder.getString(R.string.purchased) + " " +
                        ViewHelper.formatDate(holder.activity,
                        holder.activity.
                getSharedPreferences(holder.activity.
                        getPackageName(),
                      Context.MODE_PRIVATE).
                        getLong("PURCHASED_MONTHLY_TIME",
                                System.currentTimeMillis())));

            holder.binding.yearlyButton.setEnabled(false);

            ViewHelper.refreshEnabledState(
                    holder.binding.yearlyButton);

            holder.binding.yearlyStatus.setText( holder.getString(R.string.purchased) + " " +
                    ViewHelper.formatDate(holder.activity,
                            holder.activity.
                                    getSharedPreferences(holder.activity.
                                                    getPackageName(),
                                            Context.MODE_PRIVATE).
                                    getLong("PURCHASED_YEARLY_TIME",
                                            System.currentTimeMillis())));
        } else if (Preferences.getBoolean
                (holder.activity,
                        "PURCHASED_MONTHLY",false)) {

            // Monthly only: just the monthly button is disabled and dated; yearly and lifetime
            // stay available.
            holder.binding.monthlyButton.setEnabled(false);

            ViewHelper.refreshEnabledState(
                    holder.binding.monthlyButton);

            holder.binding.monthlyStatus.setText( holder.getString(R.string.purchased) + " " +
                    ViewHelper.formatDate(holder.activity,
                            holder.activity.
                                    getSharedPreferences(holder.activity.
                                                    getPackageName(),
                                            Context.MODE_PRIVATE).
                                    getLong("PURCHASED_MONTHLY_TIME",
                                            System.currentTimeMillis())));
        }
    }
}
