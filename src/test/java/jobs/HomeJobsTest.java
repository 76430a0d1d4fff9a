/*
 * Checks the app's start and home screen on a Robolectric device: launch, the storage access gate,
 * the storage figures, the splash and first-run language choice, the exit question and the header
 * buttons. Screens are found through the activity's support fragment manager, by their class's
 * simple name; opens and close show and dismiss one screen at a time. Most tests start from
 * laterRun, which marks the language as already chosen before launch, or from home, which also
 * gives storage access. Tests that start from a bare Device meet the first-run language dialog.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.darkmode.LanguageDialogFragment;
import app.darkmode.SettingsFragment;
import app.filebrowser.AppChooserFragment;
import app.filebrowser.ImagePickerDialog;
import app.filebrowser.MusicDialog;
import app.filebrowser.VideoFragment;
import app.permission.ui.AllFilesAccessDialog;
import app.permission.ui.PermissionDialogFragment;
import app.ui.AnalyzeStorageFragment;
import app.ui.FileListFragment;
import app.ui.FileManagerDialog;
import app.ui.SearchFragment;
import app.ui.SplashDialogFragment;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.quadevio.sdcardfilemanager.ConsentManager;
import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.MyApplication;

import common.AppUtils;
import device.Device;
import prefs.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Jobs 1 to 6: the start, the storage access gate, the home figures, splash, exit confirmation, header. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The application context, used for the notification manager and for Preferences before and
     * after launch.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- one test a job ----

    /** Job 1: the launcher starts MainActivity through MyApplication, with the "playback" channel and the ads set up. */
    @Test
    public void appStartsWithPlaybackChannelAndAds() throws Exception {
        Device device = new Device();
        Activity activity = device.launch();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof MyApplication);
        // The playback channel exists, at low importance, once the activity is up.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("playback");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertNotNull("not premium: the app-open ad manager is set up", ((MyApplication) activity.getApplication()).appOpenAdManager);
    }

    /** Job 2: the all-files access dialog guards the home; once access is given every tile opens its screen. */
    @Test
    public void storageGateThenEveryTileOpensItsScreen() throws Exception {
        // laterRun keeps the language dialog away, so only the access gate stands before the home.
        Device device = laterRun();
        device.addSdCard();
        device.launch();
        assertNotNull(fragment(device, AllFilesAccessDialog.class));
        device.tap("layout_phone");
        // Before access is given, a tile tap opens nothing.
        assertNull("no tile reacts before access", fragment(device, FileManagerDialog.class));
        device.tap("bt_allow_access");
        // The allow button leads to the all-files access settings action, which grantStorage
        // returns here.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", device.grantStorage());
        assertNull(fragment(device, AllFilesAccessDialog.class));
        // Each tile is tapped, its screen checked and then dismissed before the next, so an open
        // screen never covers the next tile.
        opens(device, "layout_phone", FileManagerDialog.class);
        opens(device, "layout_SD_card", FileManagerDialog.class);
        opens(device, "layout_analyze_storage", AnalyzeStorageFragment.class);
        opens(device, "layout_images", ImagePickerDialog.class);
        opens(device, "layout_videos", VideoFragment.class);
        opens(device, "layout_audio_files", MusicDialog.class);
        opens(device, "layout_document", FileListFragment.class);
        opens(device, "layout_compressed", FileListFragment.class);
        opens(device, "layout_APK_files", FileListFragment.class);
        opens(device, "layout_downloads", FileListFragment.class);
        opens(device, "layout_recent_files", FileListFragment.class);
        opens(device, "layout_apps", AppChooserFragment.class);
    }

    /** Job 3: both cards show used / total and a ring of the used share. */
    @Test
    public void homeShowsPhoneAndSdCardUsage() throws Exception {
        Device device = laterRun();
        File card = device.addSdCard();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        Device.pass(2000);
        // The phone card puts ' / ' between used and total, the SD card '/'.
        usageShown(device.storage, "tv_phone_info", " / ", "pb_phone");
        usageShown(card, "tv_SD_card_info", "/", "pb_SD_card");
    }

    /** Job 4: splash (its app-open ad fails at once), then the first-run language choice and the consent request. */
    @Test
    public void splashThenFirstRunLanguageAndConsent() throws Exception {
        // ConsentManager.instance is static and outlives a test, so it is cleared here; a non-null
        // value afterwards was created by this run.
        ConsentManager.instance = null;
        Device device = new Device();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        // shown searches every dialog shown so far, so the splash counts even though it has
        // already closed.
        assertTrue("the splash showed", shown(dialog -> dialog.findViewById(com.quadevio.sdcardfilemanager.R.id.tv_app_name) != null));
        assertNull("the failed ad closed the splash", fragment(device, SplashDialogFragment.class));
        assertEquals(View.GONE, ((MainActivity) device.activity).binding.viewMatch.getVisibility());
        assertNotNull(fragment(device, LanguageDialogFragment.class));
        assertNotNull("consent requested", ConsentManager.instance);
        assertTrue(ConsentManager.instance.consentInformation.d);

        // The first activity is kept because choosing a language finishes it, and device.activity
        // then refers to the restarted one.
        Activity first = device.activity;
        device.tap("Français");
        device.tap("iv_right");
        assertTrue(first.isFinishing());
        // SET_APP_LANGUAGE false marks the first-run choice as made and APP_LANGUAGE_ID holds the
        // chosen code; the restart carries SHOW_APP_OPEN_AD false, so no splash shows again.
        assertFalse(Preferences.getBoolean(app, "SET_APP_LANGUAGE", true));
        assertEquals("fr", Preferences.getString(app, "APP_LANGUAGE_ID", ""));
        assertFalse("restarted without the splash", device.activity.getIntent().getBooleanExtra("SHOW_APP_OPEN_AD", true));
        assertNull(fragment(device, SplashDialogFragment.class));
        assertNull(fragment(device, LanguageDialogFragment.class));
    }

    /** Job 5: back asks first; Cancel stays, OK leaves. */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Device device = home();
        device.back();
        // The first back only asks; a second back answered with OK finishes the activity.
        assertFalse("the app stays while it asks", device.activity.isFinishing());
        assertEquals("Do you want to exit the app?", ((TextView) Device.find("tv_message")).getText().toString());
        assertNotNull(Device.find("Don't show this again"));
        device.tap("Cancel");
        assertNull(Device.findOrNull("tv_message"));
        assertFalse(device.activity.isFinishing());
        device.back();
        device.tap("OK");
        assertTrue(device.activity.isFinishing());
    }

    /** Job 6: the header's left button opens Settings, the right one Search. */
    @Test
    public void headerButtonsOpenSettingsAndSearch() throws Exception {
        Device device = home();
        device.tap("iv_header_1");
        assertNotNull(fragment(device, SettingsFragment.class));
        // Settings is dismissed first, so the search button is reachable.
        close(device, SettingsFragment.class);
        device.tap("iv_header_2");
        assertNotNull(fragment(device, SearchFragment.class));
    }

    // ---- the rules and branches the jobs rest on ----

    /** Job 2: coming back from the settings without access leaves the gate up and the tiles dead; back there leaves. */
    @Test
    public void gateStaysWithoutAccessAndBackLeaves() throws Exception {
        Device device = laterRun();
        device.launch();
        device.tap("bt_allow_access");
        Intent request = shadowOf(device.activity).getNextStartedActivityForResult().intent;
        // The request is answered RESULT_OK with no data while access is still missing, so the
        // gate stays and the tiles stay dead.
        shadowOf(device.activity).receiveResult(request, Activity.RESULT_OK, null);
        Device.settle();
        assertNotNull(fragment(device, AllFilesAccessDialog.class));
        device.tap("layout_images");
        assertNull(fragment(device, ImagePickerDialog.class));
        // Back on the gate finishes the activity.
        device.back();
        assertTrue(device.activity.isFinishing());
    }

    /** Job 2 below Android 11: a permission request that comes back cancelled, with no answers, grants nothing. */
    @Test
    public void cancelledPermissionRequestKeepsTheGate() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Setting SDK_INT to Q takes the older permission path with bt_allow; the finally block
        // restores the level for the following tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            Device device = laterRun();
            device.launch();
            device.tap("bt_allow");
            Intent request = shadowOf(device.activity).getNextStartedActivityForResult().intent;
            // A result with no answers grants nothing, so PermissionDialogFragment stays.
            shadowOf(device.activity).receiveResult(request, Activity.RESULT_OK, null);
            Device.settle();
            assertNotNull(fragment(device, PermissionDialogFragment.class));
            device.tap("layout_images");
            assertNull(fragment(device, ImagePickerDialog.class));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Job 4: the first-run language choice is made again after a configuration change, still leaving on back. */
    @Test
    public void firstRunLanguageChoiceOutlivesAConfigurationChange() throws Exception {
        Device device = new Device();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        // recreate acts as the configuration change; the language dialog shows again on the new
        // activity.
        device.recreate();
        assertNotNull(fragment(device, LanguageDialogFragment.class));
        device.back();
        assertTrue(device.activity.isFinishing());
    }

    /** Job 2: with access already given the home is ready at once, no gate. */
    @Test
    public void accessGivenBeforeStartSkipsTheGate() throws Exception {
        Device device = laterRun();
        // Access is granted before launch, so the gate never appears.
        device.grantStorage();
        device.launch();
        assertNull(fragment(device, AllFilesAccessDialog.class));
        opens(device, "layout_phone", FileManagerDialog.class);
    }

    /** Job 3: no card reads "Not inserted" at 0; the mount and unmount broadcasts refresh the SD card panel. */
    @Test
    public void mediaBroadcastsRefreshTheSdCard() throws Exception {
        Device device = home();
        Device.pass(2000);
        // With no card the panel reads Not inserted with its ring at exactly 0, and a tap on the
        // card only asks for a card.
        noCard(device);
        device.tap("layout_SD_card");
        assertNotNull(Device.find("Please insert an SD card."));
        device.tap("OK");

        File card = device.addSdCard();
        // Each broadcast refreshes the panel: the mount shows the card's figures, the unmount
        // brings back Not inserted.
        Device.mediaBroadcast(Intent.ACTION_MEDIA_MOUNTED);
        Device.pass(2000);
        usageShown(card, "tv_SD_card_info", "/", "pb_SD_card");

        Device.removeSdCard();
        Device.mediaBroadcast(Intent.ACTION_MEDIA_UNMOUNTED);
        Device.pass(2000);
        noCard(device);
    }

    /** Job 4: back on the first-run language choice leaves the app, choosing nothing. */
    @Test
    public void backOnFirstRunLanguageLeaves() throws Exception {
        Device device = new Device();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        // Back on the first-run language dialog finishes the activity without choosing, so
        // SET_APP_LANGUAGE reads back its default true.
        device.back();
        assertTrue(device.activity.isFinishing());
        assertTrue(Preferences.getBoolean(app, "SET_APP_LANGUAGE", true));
    }

    /** Job 4: on a later run the splash closes to the home, with no language choice; its 10 s timeout then does nothing more. */
    @Test
    public void laterRunHasNoLanguageChoice() throws Exception {
        Device device = home();
        assertTrue(shown(dialog -> dialog.findViewById(com.quadevio.sdcardfilemanager.R.id.tv_app_name) != null));
        assertNull(fragment(device, SplashDialogFragment.class));
        // Passing the splash's 10 s timeout after the splash closed opens no language dialog and
        // does not finish the activity.
        Device.pass(10000);
        assertNull(fragment(device, LanguageDialogFragment.class));
        assertFalse(device.activity.isFinishing());
    }

    /** Job 5: "don't show again" leaves and turns the question off. */
    @Test
    public void dontShowAgainLeavesAndStopsAsking() throws Exception {
        Device device = home();
        device.back();
        device.tap("Don't show this again");
        assertTrue(device.activity.isFinishing());
        // CONFIRM_EXIT false turns the question off; backLeavesAtOnceWhenNotAsking starts from
        // that value.
        assertFalse(Preferences.getBoolean(app, "CONFIRM_EXIT", true));
    }

    /** Job 5: with the question turned off, back leaves at once. */
    @Test
    public void backLeavesAtOnceWhenNotAsking() throws Exception {
        Preferences.putBoolean(app, "CONFIRM_EXIT", false);
        Device device = home();
        device.back();
        assertTrue(device.activity.isFinishing());
        assertNull(Device.findOrNull("tv_message"));
    }

    // ---- helpers ----

    /** A device on which the language was chosen on an earlier run. */
    private Device laterRun() {
        Device device = new Device();
        // Must be written before launch, because the first-run language dialog is decided at
        // start.
        Preferences.putBoolean(app, "SET_APP_LANGUAGE", false);
        return device;
    }

    /** A later run's home, storage access given. */
    private Device home() throws Exception {
        Device device = laterRun();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        return device;
    }

    private static Fragment fragment(Device device, Class<? extends Fragment> screen) {
        // Finds a screen only if it was added with its class's simple name as tag; returns null
        // when that screen is not open.
        return ((FragmentActivity) device.activity).getSupportFragmentManager().findFragmentByTag(screen.getSimpleName());
    }

    private static void opens(Device device, String tile, Class<? extends DialogFragment> screen) {
        device.tap(tile);
        assertNotNull(tile + " opens " + screen.getSimpleName(), fragment(device, screen));
        close(device, screen);
    }

    private static void close(Device device, Class<? extends DialogFragment> screen) {
        ((DialogFragment) fragment(device, screen)).dismiss();
        // Settling after dismiss lets the fragment leave before the next lookup or tap.
        Device.settle();
    }

    private static boolean shown(java.util.function.Predicate<Dialog> which) {
        // getShownDialogs also holds dialogs already closed, so a screen that came and went still
        // matches.
        return ShadowDialog.getShownDialogs().stream().anyMatch(which);
    }

    private static void usageShown(File root, String info, String separator, String ring) {
        String text = ((TextView) Device.find(info)).getText().toString();
        // The text must end with the separator and the total formatted with pattern '#'; the used
        // figure before it is not checked.
        assertTrue(text, text.endsWith(separator + AppUtils.formatFileSizeWithPattern(root.getTotalSpace(), "#")));
        // Used share in percent: a total of 64 GB with 16 GB free gives 100 × 48 / 64 = 75, and
        // the ring may differ from it by up to 1.5 points.
        float used = 100f * (root.getTotalSpace() - root.getFreeSpace()) / root.getTotalSpace();
        assertEquals(used, ((CircularProgressBar) Device.find(ring)).getProgress(), 1.5f);
    }

    private static void noCard(Device device) {
        // Without a card the text is exactly Not inserted, and the ring must read exactly 0.
        assertEquals("Not inserted", ((TextView) Device.find("tv_SD_card_info")).getText().toString());
        assertEquals(0f, ((CircularProgressBar) Device.find("pb_SD_card")).getProgress(), 0f);
    }
}
