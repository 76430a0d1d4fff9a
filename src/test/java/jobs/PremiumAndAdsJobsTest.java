/*
 * Robolectric tests of the premium screen and the ad slots, run on an app that has storage access
 * and skips the language prompt. The billing state is built before launch from product and
 * purchase JSON handed to `a_2`, and `emptyStore` resets `a_2` on both sides of every test. The
 * premium tests tap the plan tiles and check the prices, toasts and premium flags that result. The
 * ad tests go through home, a tile's screen, the exit popup and a return from the background,
 * checking that every ad slot ends with no children and that the ad managers' flags are left so a
 * later load may run.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.filebrowser.ImagePickerDialog;
import app.ui.SubscriptionDialogFragment;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.MyApplication;

import common.AppUtils;
import device.Device;
import prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30 and 31: the premium screen against the billing stand-in (unpaid), and the ad slots against the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndAdsJobsTest {

    /**
     * Product JSON for a monthly subscription, with one offer whose only pricing phase carries the
     * price the screen is expected to show.
     */
    private static final String MONTHLY = "{\"productId\":\"premium_monthly\",\"type\":\"subs\",\"subscriptionOfferDetails\":"
            + "[{\"offerIdToken\":\"m\",\"pricingPhases\":[{\"formattedPrice\":\"$0.99\",\"billingPeriod\":\"P1M\"}]}]}";
    private static final String YEARLY = "{\"productId\":\"premium_yearly\",\"type\":\"subs\",\"subscriptionOfferDetails\":"
            + "[{\"offerIdToken\":\"y\",\"pricingPhases\":[{\"formattedPrice\":\"$7.99\",\"billingPeriod\":\"P1Y\"}]}]}";
    /**
     * The lifetime product is `inapp` and carries a one-time offer rather than subscription
     * offers, so a different query path lists it.
     */
    private static final String LIFETIME = "{\"productId\":\"premium_lifetime\",\"type\":\"inapp\","
            + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$19.99\",\"offerIdToken\":\"l\"}}";
    private static final String UNAVAILABLE = "Error: Billing service unavailable on device.";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void emptyStore() {
        a_2.reset();
    }

    // ---- one test a job ----

    /**
     * Job 30: the store's products show with their prices, a purchase attempt ends in the store's unavailable message,
     * and a purchase the store holds but the purchase check cannot verify leaves premium off at start.
     */
    @Test
    public void premiumScreenListsPricesAndPurchaseEndsUnavailable() throws Exception {
        a_2.addProduct(new ProductDetails(MONTHLY));
        a_2.addProduct(new ProductDetails(YEARLY));
        a_2.addProduct(new ProductDetails(LIFETIME));
        // A purchased, acknowledged monthly subscription is added before launch; its signature
        // cannot be verified, so the start-up check must not restore premium.
        a_2.addPurchase("subs", new Purchase("{\"productId\":\"premium_monthly\",\"purchaseState\":1,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "c2lnbmF0dXJl"));
        Device device = home();
        assertFalse("the unverifiable purchase is not restored", AppUtils.isPremium(app));
        assertFalse(Preferences.getBoolean(app, "PURCHASED_MONTHLY", false));

        device.tap("layout_premium");
        // Fragments are looked up by their simple class name as tag; null means the screen is not
        // shown.
        assertNotNull(fragment(device, SubscriptionDialogFragment.class));
        assertEquals("$0.99", text("tv_monthly_price"));
        assertEquals("$7.99", text("tv_yearly_price"));
        assertEquals("$19.99", text("tv_lifetime_price"));
        // With no purchase date known, the status line holds only the renewal period.
        assertEquals("no purchase date on the status line", "Renews every month", text("tv_renew_per_month"));
        assertTrue(Device.find("layout_monthly").isEnabled());

        // Tapping a plan starts a purchase, which ends in the unavailable message and leaves
        // premium off.
        device.tap("layout_monthly");
        assertEquals(UNAVAILABLE, Device.lastToast());
        assertFalse(AppUtils.isPremium(app));
    }

    /**
     * Job 31: the banner (home and a tile's screen), the interstitial after a tile, the native ad of the exit popup and
     * the app-open ad on return all run against the ad stand-in and leave their slots empty.
     */
    @Test
    public void adPathsRunAndLeaveTheirSlotsEmpty() throws Exception {
        Device device = home();
        MainActivity main = (MainActivity) device.activity;
        // The home banner's load has already failed by now, leaving its slot empty and collapsed.
        bannerFailed(main.binding.layoutAd);
        assertNull("the interstitial load failed", main.interstitialAd);

        // Clears earlier starts, so the check after the tile sees only what opening it started.
        shadowOf(main).clearNextStartedActivities();
        device.tap("layout_images");
        assertNotNull(fragment(device, ImagePickerDialog.class));
        bannerFailed((FrameLayout) Device.find("layout_ad"));
        assertNull("no interstitial shown", shadowOf(main).getNextStartedActivity());
        ((DialogFragment) fragment(device, ImagePickerDialog.class)).dismiss();
        Device.settle();

        // Back on home brings up the exit popup instead of closing the app.
        device.back();
        assertNotNull(Device.find("tv_message"));
        // The popup's native ad slot has its own layout_ad, which is empty as well.
        assertEquals("the exit popup's native slot is empty", 0, ((FrameLayout) Device.find("layout_ad")).getChildCount());
        device.tap("Cancel");

        // The log is cleared so the search below finds only what the return logged.
        ShadowLog.clear();
        device.leaveAndReturn();
        assertFalse("the app-open path ran on return", MainActivity.returnedFromBackground);
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(log -> log.msg.startsWith("onAdFailedToLoad")));
        MyApplication.AppOpenAdManager manager = ((MyApplication) main.getApplication()).appOpenAdManager;
        assertNull(manager.appOpenAd);
        assertFalse(manager.isShowingAd);
        // The loading flag is cleared after the failure; left set, it would block any later load.
        assertFalse("a later return may load again", manager.isLoadingAd);
    }

    // ---- the rules and branches the jobs rest on ----

    /** Job 30: an empty store answers "no items"; a plan's tap then finds nothing to buy and starts no flow. */
    @Test
    public void emptyStoreSaysNoItemsAndBuysNothing() throws Exception {
        Device device = home();
        device.tap("layout_premium");
        // The empty store's answer shows as a toast, and the price fields stay empty strings.
        assertEquals("Error: There are no items.", Device.lastToast());
        assertEquals("", text("tv_monthly_price"));
        assertEquals("", text("tv_lifetime_price"));
        // The toast count is kept so the taps below can be shown to add none: with nothing to buy
        // they start no flow and show no message.
        int toasts = ShadowToast.shownToastCount();
        device.tap("layout_yearly");
        device.tap("layout_lifetime");
        assertEquals("no purchase flow, no message", toasts, ShadowToast.shownToastCount());
    }

    /** Job 30: the lifetime tile buys through its own one-time query and ends the same way; the close button ends the client. */
    @Test
    public void lifetimeAttemptEndsUnavailableAndCloseEndsTheClient() throws Exception {
        // Only the lifetime product exists, so just its tile has something to buy.
        a_2.addProduct(new ProductDetails(LIFETIME));
        Device device = home();
        device.tap("layout_premium");
        SubscriptionDialogFragment screen = (SubscriptionDialogFragment) fragment(device, SubscriptionDialogFragment.class);
        device.tap("layout_lifetime");
        assertEquals(UNAVAILABLE, Device.lastToast());
        // The tile turns unclickable for 500 ms after a tap; 600 ms later it takes taps again.
        assertFalse("a second tap within 500 ms is ignored", Device.find("layout_lifetime").isClickable());
        Device.pass(600);
        assertTrue(Device.find("layout_lifetime").isClickable());

        // Closing the screen also ends its billing client, read back through the kept fragment
        // reference.
        device.tap("iv_close");
        assertNull(fragment(device, SubscriptionDialogFragment.class));
        assertEquals("closed", 3, screen.billingClient.h);
        device.tap("layout_premium");
        // Reopening makes a new screen, whose fresh query shows the price again.
        assertEquals("a new screen asks the store again", "$19.99", text("tv_lifetime_price"));
    }

    /** Job 31: the first-run language dialog's native slot ends empty too. */
    @Test
    public void firstRunLanguageDialogNativeSlotStaysEmpty() throws Exception {
        // No language preference is set here, so the first run shows the language dialog with its
        // own native ad slot.
        Device device = new Device();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        View slot = Device.find("layout_ad");
        assertNotNull(Device.find("Français"));
        assertEquals(0, ((FrameLayout) slot).getChildCount());
    }

    // ---- helpers ----

    /** A later run's home, storage access given. */
    private Device home() throws Exception {
        Device device = new Device();
        // SET_APP_LANGUAGE is false, so the launch goes straight home as on a later run.
        Preferences.putBoolean(app, "SET_APP_LANGUAGE", false);
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        return device;
    }

    private static Fragment fragment(Device device, Class<? extends Fragment> screen) {
        return ((FragmentActivity) device.activity).getSupportFragmentManager().findFragmentByTag(screen.getSimpleName());
    }

    private static String text(String name) {
        return ((TextView) Device.find(name)).getText().toString();
    }

    /** The banner's failure callback emptied its slot and collapsed it. */
    private static void bannerFailed(FrameLayout slot) {
        // Both checks together: no ad view was added and the height was set to 0, collapsing the
        // slot.
        assertEquals(0, slot.getChildCount());
        assertEquals(0, slot.getLayoutParams().height);
    }
}
