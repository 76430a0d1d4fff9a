/*
 * Shows a full-screen purchase dialog, builds its view binding, and connects a billing client
 * whose callbacks drive the rest. Tapping the monthly or yearly card runs startPurchase with a
 * subscription id, and the lifetime card hands a LifetimeBillingListener to the client; both paths
 * query product details and then call billingClient.p with the activity. Results arrive in
 * onPurchasesUpdated, which verifies each purchase, acknowledges it when needed and passes
 * acknowledged ones to handlePurchase, which stores the ownership flag and posts the refresh
 * runnables. onCreateDialog must run before any click, because it creates billingClient before
 * attaching the click listeners; onDismiss tears the client down.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;

import billing.AcknowledgeParams;
import billing.AcknowledgeTask;
import billing.EventLogger;
import billing.PurchasesUpdatedListener;
import billing.ServiceConnectionCallback;
import billing.ServiceConnectionState;
import app.dispatch.TaskHolder;
import billing.TimeoutTask;
import app.listener.DismissCallback;
import collect.ImmutableLists;
import collect.ReadOnlyList;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;
import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.R;
import com.google.android.gms.internal.ads.a3_2;
import com.google.android.gms.internal.ads.w9;
import com.google.android.gms.internal.play_billing.u_2;
import app.media.util.FileUtils;
import databinding.SubscriptionDialogBinding;
import app.media.util.DialogFactory;
import app.media.util.ScreenUtils;
import fileops.ImageLoader;
import main.ActivityRefreshRunnable;
import prefs.Preferences;
import fileops.ThemeStyler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Paywall dialog offering monthly and yearly subscriptions and a lifetime one-time product. It
 * also receives purchase updates for the billingClient it creates in onCreateDialog() and closes in
 * onDismiss().
 */
public final class SubscriptionDialogFragment extends DialogFragment implements View.OnClickListener, PurchasesUpdatedListener {
    public final DismissCallback dismissListener;
    public SubscriptionDialogBinding binding;
    public final MainActivity activity;
    /**
     * Null until onCreateDialog assigns it, which is why onDismiss checks it.
     */
    public a_2 billingClient;
    public String pendingProductId = "";
    public String pendingToken = "";
    public String pendingMessage = "";

    public SubscriptionDialogFragment(MainActivity activity) {
        this.activity = activity;
        dismissListener = null;
    }

    @Override
    public final void onClick(View view) {
        // ClickUtils.preventDoubleClick runs before the id checks, so it sees every click, including the close button.
        ClickUtils.preventDoubleClick(view);
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.layout_monthly) {
            startPurchase("premium_monthly");
        } else if (view.getId() == R.id.layout_yearly) {
            startPurchase("premium_yearly");
        } else if (view.getId() == R.id.layout_lifetime) {
            // The lifetime product goes through its own listener, which queries the one-time
            // product type instead of using startPurchase.
            billingClient.s(new LifetimeBillingListener(this));
        }
        // Every button except close is disabled at once and re-enabled 500 ms later by
        // ClickReenableRunnable, so a second tap in that window does not start a second billing
        // request; close is left alone because the dialog is being dismissed.
        if (view.getId() != R.id.iv_close) {
            view.setClickable(false);
            view.postDelayed(new ClickReenableRunnable(view), 500);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // billingClient is only set in onCreateDialog(), so it is null when the dialog is dismissed before its
        // view was built.
        if (billingClient != null) {
            // Teardown steps run in this order inside one try: log, call k.f(), detach the
            // connection state, unbind, clear n, call shutdownNow on A; an exception at any step
            // skips the remaining steps, but the finally still runs.
            billingClient.m.logEvent(a3_2.v(12));
            try {
                billingClient.k.f();

                if (billingClient.o != null) {
                    ServiceConnectionState state = billingClient.o;
                    // listener and disconnected change together inside state.lock, so code that
                    // reads them under the same lock sees both updates or neither.
                    synchronized (state.lock) {
                        state.listener = null;
                        state.disconnected = true;
                    }
                }
                // Unbinding requires both o and n; o is cleared only after unbindService, so the
                // same object is passed to it.
                if (billingClient.o != null && billingClient.n != null) {
                    u_2.d("BillingClient", "Unbinding from service.");
                    billingClient.l.unbindService(billingClient.o);
                    billingClient.o = null;
                }
                billingClient.n = null;
                if (billingClient.A != null) {
                    billingClient.A.shutdownNow();
                    billingClient.A = null;
                }
            } catch (Exception e) {
                u_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Runs even when a step above threw, so h ends as 3 after every dismiss that
                // reaches this block.
                billingClient.h = 3;
            }
        }
        // super.onDismiss runs last, after the dismiss listener and the billing teardown.
        super.onDismiss(dialog);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.a;
        MainActivity activity = this.activity;
        // A non-zero code or a null list skips all purchases; codes 7 and 1 are dropped silently,
        // as is any code not listed below.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                boolean prodValid;
                // purchaseState defaults to 1 when absent, so such a purchase goes through the
                // same path as any state other than 4; state 4 goes to the else branch, which
                // shows the pending toast.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    prodValid = true;
                } else {
                    prodValid = false;
                }
                if (prodValid) {
                    boolean signatureVerify = false;
                    try {
                        // An IOException from verifyPurchase leaves signatureVerify false, so the
                        // purchase gets the invalid toast and the loop moves to the next purchase
                        // without acknowledging or recording it.
                        signatureVerify = FileUtils.verifyPurchase(purchase.a, purchase.b);
                    } catch (IOException exception) {
                    }
                    if (!signatureVerify) {
                        FileIconUtils.showShortToast(activity, "Error : invalid Purchase");
                        continue;
                    }
                    // The default is true, so a purchase whose data has no acknowledged field
                    // counts as already acknowledged and goes straight to handlePurchase.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        // The token comes from the token field and falls back to purchaseToken; an
                        // empty result is caught by the TextUtils.isEmpty branch below with event
                        // code 26.
                        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeParams params = new AcknowledgeParams();
                        params.token = purchaseToken;
                        a_2 bc = this.billingClient;
                        PurchaseResponseListener listener = new PurchaseResponseListener(this, purchase);
                        EventLogger logger;
                        BillingResult errorResult;
                        // eventCode stays 2 for the first failure case; the other branches set 26
                        // or 27, and all three share the logging and listener call after the if
                        // chain.
                        int eventCode = 2;
                        if (!bc.o()) {
                            logger = bc.m;
                            errorResult = f_2.j;
                        } else if (TextUtils.isEmpty(params.token)) {
                            u_2.e("BillingClient", "Please provide a valid purchase token.");
                            logger = bc.m;
                            errorResult = f_2.g;
                            eventCode = 26;
                        } else {
                            if (bc.s) {
                                // When bc.s is set, the acknowledge request goes to bc.y with an
                                // AcknowledgeTask, a TimeoutTask and 30000L; a null result from y
                                // is logged with code 25 and passed straight to the listener. In
                                // both outcomes, continue skips the shared failure handling at the
                                // end of this block.
                                if (bc.y(new AcknowledgeTask(bc, params, listener), 30000L, new TimeoutTask(bc, 0, listener), bc.t()) == null) {
                                    BillingResult unavailableResult = bc.v();
                                    bc.m.logApiFailure(a3_2.p(25, 3, unavailableResult));
                                    listener.onPurchaseResult(unavailableResult);
                                }
                                continue;
                            }
                            logger = bc.m;
                            errorResult = f_2.b;
                            eventCode = 27;
                        }
                        logger.logApiFailure(a3_2.p(eventCode, 3, errorResult));
                        // Each failure case reaches the same PurchaseResponseListener that was
                        // built for the acknowledge request, with the error result as its
                        // argument.
                        listener.onPurchaseResult(errorResult);
                    } else {
                        // Purchases that are already acknowledged skip the acknowledge request and
                        // are recorded directly.
                        handlePurchase(purchase);
                    }
                } else {
                    boolean onHold = false;
                    if (purchase.c.optInt("purchaseState", 1) == 4) {
                        onHold = true;
                    }
                    if (onHold) {
                        FileIconUtils.showLongToast(activity, "Purchase is pending. Please complete transaction");
                    }
                    boolean pending = purchase.c.optInt("purchaseState", 1) == 4;
                    if (!pending) {
                        if (purchase.a().get(0).equals("premium_yearly")) {
                            FileUtils.setYearlyPurchased(activity, false);
                        } else if (purchase.a().get(0).equals("premium_monthly")) {
                            FileUtils.setMonthlyPurchased(activity, false);
                        } else {
                            FileUtils.setLifetimePurchased(activity, false);
                        }
                        activity.runOnUiThread(new PurchaseStatusUpdater(this));
                        activity.runOnUiThread(new ActivityRefreshRunnable(activity));
                    }
                }
            }
        } else if (responseCode == 7) {
            // ignored
        } else if (responseCode == -2) {
            // These codes show the generic error string followed by billingResult.b; code 12 shows
            // the internet error string instead, without b.
            FileIconUtils.showLongToast(activity, getString(R.string.error) + ": " + billingResult.b);
        } else if (responseCode == 3) {
            FileIconUtils.showLongToast(activity, getString(R.string.error) + ": " + billingResult.b);
        } else if (responseCode == 1) {
            // ignored
        } else if (responseCode == 12) {
            FileIconUtils.showLongToast(activity, getString(R.string.error_internet));
        } else if (responseCode == 5) {
            FileIconUtils.showLongToast(activity, getString(R.string.error) + ": " + billingResult.b);
        } else if (responseCode == 4) {
            FileIconUtils.showLongToast(activity, getString(R.string.error) + ": " + billingResult.b);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MainActivity activity = this.activity;
        Dialog dialog = DialogFactory.createFullScreenDialog(activity);
        if (dialog.getWindow() != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, so once the
            // binding exists the close icon gets a status-bar top margin and the root gets a
            // navigation-bar bottom padding.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Inflated with a null parent and attachToRoot false; the root is later cast to
        // RelativeLayout and set as the dialog's content.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_subscription, null, false);
        // Look up the layout's views in order; the first missing one is reported after the block.
        int missingId;
        // Each missingId assignment comes just before its lookup, so a break reports the first id
        // that was not found; for example, if tv_monthly is absent, every earlier view was found
        // and the exception names tv_monthly.
        bind:
        {
            missingId = R.id.iv_close;
            ImageView ivClose = (ImageView) FileIconUtils.findDescendantById(view, R.id.iv_close);
            if (ivClose == null) {
                break bind;
            }
            missingId = R.id.iv_cover;
            ImageView ivCover = (ImageView) FileIconUtils.findDescendantById(view, R.id.iv_cover);
            if (ivCover == null) {
                break bind;
            }
            missingId = R.id.layout_buy;
            // layout_buy, tv_lifetime and tv_premium_version only have to exist; they are not
            // passed to the binding.
            if ((RelativeLayout) FileIconUtils.findDescendantById(view, R.id.layout_buy) == null) {
                break bind;
            }
            missingId = R.id.layout_cover;
            RelativeLayout layoutCover = (RelativeLayout) FileIconUtils.findDescendantById(view, R.id.layout_cover);
            if (layoutCover == null) {
                break bind;
            }
            missingId = R.id.layout_lifetime;
            RelativeLayout layoutLifetime = (RelativeLayout) FileIconUtils.findDescendantById(view, R.id.layout_lifetime);
            if (layoutLifetime == null) {
                break bind;
            }
            missingId = R.id.layout_monthly;
            RelativeLayout layoutMonthly = (RelativeLayout) FileIconUtils.findDescendantById(view, R.id.layout_monthly);
            if (layoutMonthly == null) {
                break bind;
            }
            // The inflated root is cast without a check and passed twice to the
            // SubscriptionDialogBinding constructor.
            RelativeLayout layoutRoot = (RelativeLayout) view;
            missingId = R.id.layout_yearly;
            RelativeLayout layoutYearly = (RelativeLayout) FileIconUtils.findDescendantById(view, R.id.layout_yearly);
            if (layoutYearly == null) {
                break bind;
            }
            missingId = R.id.tv_lifetime;
            if ((TextView) FileIconUtils.findDescendantById(view, R.id.tv_lifetime) == null) {
                break bind;
            }
            missingId = R.id.tv_lifetime_price;
            TextView tvLifetimePrice = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_lifetime_price);
            if (tvLifetimePrice == null) {
                break bind;
            }
            missingId = R.id.tv_monthly;
            TextView tvMonthly = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_monthly);
            if (tvMonthly == null) {
                break bind;
            }
            missingId = R.id.tv_monthly_price;
            TextView tvMonthlyPrice = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_monthly_price);
            if (tvMonthlyPrice == null) {
                break bind;
            }
            missingId = R.id.tv_onetime_payment;
            TextView tvOnetimePayment = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_onetime_payment);
            if (tvOnetimePayment == null) {
                break bind;
            }
            missingId = R.id.tv_premium_info_1;
            TextView tvPremiumInfo1 = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_premium_info_1);
            if (tvPremiumInfo1 == null) {
                break bind;
            }
            missingId = R.id.tv_premium_info_2;
            TextView tvPremiumInfo2 = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_premium_info_2);
            if (tvPremiumInfo2 == null) {
                break bind;
            }
            missingId = R.id.tv_premium_info_3;
            TextView tvPremiumInfo3 = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_premium_info_3);
            if (tvPremiumInfo3 == null) {
                break bind;
            }
            missingId = R.id.tv_premium_version;
            if ((TextView) FileIconUtils.findDescendantById(view, R.id.tv_premium_version) == null) {
                break bind;
            }
            missingId = R.id.tv_renew_per_month;
            TextView tvRenewPerMonth = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_renew_per_month);
            if (tvRenewPerMonth == null) {
                break bind;
            }
            missingId = R.id.tv_renew_per_year;
            TextView tvRenewPerYear = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_renew_per_year);
            if (tvRenewPerYear == null) {
                break bind;
            }
            missingId = R.id.tv_subscriptions_terms;
            TextView tvSubscriptionsTerms = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_subscriptions_terms);
            if (tvSubscriptionsTerms == null) {
                break bind;
            }
            missingId = R.id.tv_yearly;
            TextView tvYearly = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_yearly);
            if (tvYearly == null) {
                break bind;
            }
            missingId = R.id.tv_yearly_price;
            TextView tvYearlyPrice = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_yearly_price);
            if (tvYearlyPrice == null) {
                break bind;
            }
            binding = new SubscriptionDialogBinding(layoutRoot, ivClose, ivCover, layoutCover, layoutLifetime,
                    layoutMonthly, layoutRoot, layoutYearly, tvLifetimePrice, tvMonthly, tvMonthlyPrice,
                    tvOnetimePayment, tvPremiumInfo1, tvPremiumInfo2, tvPremiumInfo3, tvRenewPerMonth,
                    tvRenewPerYear, tvSubscriptionsTerms, tvYearly, tvYearlyPrice);
            dialog.setContentView(layoutRoot);
            // The dialog is shown before its views are sized and styled; layoutCover gets an
            // explicit requestLayout after its height changes.
            dialog.show();
            ((RelativeLayout.LayoutParams) binding.ivClose.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
            binding.layoutRoot.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(activity));
            // The cover takes a third of the screen height: a 2400-pixel display gives 800 pixels,
            // and because integer division drops the remainder, both 2340 and 2341 give 780.
            int desiredHeight = activity.getResources().getDisplayMetrics().heightPixels / 3;
            binding.layoutCover.getLayoutParams().height = desiredHeight;
            binding.layoutCover.requestLayout();
            ThemeStyler.styleBackgroundColor(activity, binding.layoutRoot);
            ThemeStyler.styleStrokeLayout(activity, binding.layoutMonthly, w9.d(activity, 2.0F));
            ThemeStyler.styleTextColors(activity, binding.tvMonthly);
            ThemeStyler.styleGrayText(activity, binding.tvRenewPerMonth);
            ThemeStyler.styleTextColors(activity, binding.tvMonthlyPrice);
            ThemeStyler.styleStrokeLayout(activity, binding.layoutYearly, w9.d(activity, 2.0F));
            ThemeStyler.styleTextColors(activity, binding.tvYearly);
            ThemeStyler.styleGrayText(activity, binding.tvRenewPerYear);
            ThemeStyler.styleTextColors(activity, binding.tvYearlyPrice);
            ThemeStyler.styleGroupBackground(activity, binding.layoutLifetime, FileUtils.getAccentColor(activity));
            ThemeStyler.styleFooterBackground(activity, binding.tvSubscriptionsTerms);
            ThemeStyler.styleGrayText(activity, binding.tvSubscriptionsTerms);
            ThemeStyler.styleAccentIcon(activity, binding.ivClose);
            ImageLoader.loadResource(activity, R.drawable.premium_version_cover, binding.ivCover, false);
            binding.tvPremiumInfo1.setText("\u2714 " + getString(R.string.premium_version_info_access_all_features));
            binding.tvPremiumInfo2.setText("\u2714 " + getString(R.string.premium_version_info_remove_all_ads));
            binding.tvPremiumInfo3.setText("\u2714 " + getString(R.string.premium_version_info_best_experience));
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // The client is created with this fragment, which implements PurchasesUpdatedListener.
            // BillingSetupListener is handed to s before any click listener is attached, so a
            // button click never finds billingClient null.
            billingClient = new a_2(activity, this);
            billingClient.s(new BillingSetupListener(this));
            binding.ivClose.setOnClickListener(this);
            binding.layoutMonthly.setOnClickListener(this);
            binding.layoutYearly.setOnClickListener(this);
            binding.layoutLifetime.setOnClickListener(this);
            // Posted once when the dialog is built; handlePurchase and onPurchasesUpdated post it
            // again after purchase flags change.
            activity.runOnUiThread(new PurchaseStatusUpdater(this));
            return dialog;
        }
        // Reached only by a break out of bind; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the first product id of the purchase is checked; any id other than premium_yearly or
     * premium_monthly is recorded as the lifetime purchase. A flag that is already true in
     * Preferences is not written again, but both refresh runnables are posted every time.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.a().get(0).equals("premium_yearly")) {
            if (!Preferences.getBoolean(activity, "PURCHASED_YEARLY", false)) {
                FileUtils.setYearlyPurchased(activity, true);
            }
        } else if (purchase.a().get(0).equals("premium_monthly")) {
            if (!Preferences.getBoolean(activity, "PURCHASED_MONTHLY", false)) {
                FileUtils.setMonthlyPurchased(activity, true);
            }
        } else {
            if (!Preferences.getBoolean(activity, "PURCHASED_LIFETIME", false)) {
                FileUtils.setLifetimePurchased(activity, true);
            }
        }

        // ActivityRefreshRunnable is queued before PurchaseStatusUpdater here, the reverse of the
        // order used in onPurchasesUpdated.
        activity.runOnUiThread(new ActivityRefreshRunnable(activity));
        activity.runOnUiThread(new PurchaseStatusUpdater(this));
    }

    /**
     * Takes a subscription product id; the anonymous callback queries it as type "subs" and
     * launches one billing flow for each returned product.
     */
    public final void startPurchase(final String productId) {
        this.billingClient.s(new ServiceConnectionCallback() {
            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                QueryProductDetailsParams.Builder queryBuilder = new QueryProductDetailsParams.Builder();
                QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                productBuilder.a = productId;
                productBuilder.b = "subs";
                queryBuilder.a(ImmutableLists.of(productBuilder.a()));
                QueryProductDetailsParams queryParams = new QueryProductDetailsParams(queryBuilder);
                billingClient.q(queryParams, new TaskHolder() {
                    @Override
                    public final void onResult(ArrayList list) {
                        for (ProductDetails entry : (ArrayList<ProductDetails>) list) {
                            // Element 0 of entry.h, cast to SubscriptionOfferDetails, supplies the
                            // token; an empty h throws before any flow starts for that product.
                            String offerToken = ((ProductDetails.SubscriptionOfferDetails) entry.h.get(0)).a;
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            paramsBuilder.a = entry;
                            if (entry.a() != null) {
                                paramsBuilder.b = entry.a().b;
                            }
                            // This overwrites the token just copied from entry.a(), so the first
                            // subscription offer's token is the one sent, and the null check below
                            // tests offerToken.
                            paramsBuilder.b = offerToken;
                            if (paramsBuilder.a == null) {
                                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                            }
                            if (offerToken == null) {
                                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                            }
                            ReadOnlyList detailsParams = ImmutableLists.of(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                            BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                            flowBuilder.a = new ArrayList<>(detailsParams);
                            BillingFlowParams build = flowBuilder.a();
                            billingClient.p(activity, build);
                        }
                    }
                });
            }

            @Override
            public final void onBillingServiceDisconnected() {
                // Only a toast is shown; no reconnect or retry is attempted.
                FileIconUtils.showLongToast(activity, "Service disconnected");
            }
        });
    }
}
