/*
 * Robolectric tests of the settings screen, opened from home's left header button, on a fixed 411
 * by 891 dp screen. Each test launches a fresh `Device`, and `home` first writes the preferences
 * of a user who already chose English, so no language prompt shows. Results are checked three
 * ways: in the app's preference file, named after the package; in colours and texts on screen; and
 * in intents handed to the system. Tests that change the SDK level or the default locale rely on
 * `restore`, which puts back the values the fields read when the test object was made. The network
 * tests point the device's connections at a local `DevInfoServer` that serves a JSON record and
 * stop it in a finally block.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.R;

import device.DevInfoServer;
import device.Device;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings (jobs 24 to 29): the screen opened from the home header's left button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsJobsTest {

    /**
     * Read when each test instance is built, before any test changes them, so `restore` can put
     * them back.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        // SDK_INT is a static final field, so reflection both changes it and restores it; without
        // this, a test that lowers it would leave the rest of the run on that level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Locale.setDefault(locale);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The app keeps its settings in a private file named after its package, which this opens.
        return app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
    }

    /** A phone whose user chose the app's language on an earlier run: home, storage access given. */
    private static Device home() throws Exception {
        // `commit` writes at once, so the launch that follows already sees an earlier run's
        // language choice.
        prefs().edit().putBoolean("SET_APP_LANGUAGE", false).putString("APP_LANGUAGE_ID", "en").commit();
        Device device = new Device();
        device.launch();
        // From Android R the permission screen's button has a different id than below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            device.tap("bt_allow_access");
        } else {
            device.tap("bt_allow");
        }
        device.grantStorage();
        return device;
    }

    private static Device settings() throws Exception {
        Device device = home();
        device.tap("iv_header_1");
        return device;
    }

    /** The value line of a settings row, found by the row's title. */
    private static String rowValue(String title) {
        // A row's value sits beside its title under one parent: the title is found by its text and
        // the value read from the sibling tv_item_des.
        return ((TextView) ((android.view.ViewGroup) Device.find(title).getParent()).findViewById(R.id.tv_item_des)).getText().toString();
    }

    private static String message() {
        return ((TextView) Device.find("tv_message")).getText().toString();
    }

    private static int color(int id) {
        return app().getColor(id);
    }

    private static int background(String name) {
        // Expects a plain colour background; any other drawable fails the cast.
        return ((ColorDrawable) Device.find(name).getBackground()).getColor();
    }

    // ---- one test per job ----

    @Test
    public void job24DarkModeOnDarkensSettingsAndHomeAtOnce() throws Exception {
        Device device = settings();
        device.tap("Dark mode");
        device.tap("On");
        // On is stored as 1, and the status bar turns dark at once, before settings is left.
        assertEquals(1, prefs().getInt("APP_DARK_MODE", 0));
        assertEquals(color(R.color.cream_dark), device.activity.getWindow().getStatusBarColor());
        device.back();
        // Each back goes one screen back, and the background stays dark at each step without a
        // restart.
        assertEquals(color(R.color.cream_dark), background("layout_parent"));
        device.back();
        assertEquals(color(R.color.cream_dark), background("layout_parent"));
    }

    @Test
    public void job25ChosenLanguageShowsAfterTheRestart() throws Exception {
        Device device = settings();
        android.app.Activity before = device.activity;
        device.tap("English");
        device.tap("Deutsch");
        // iv_right confirms the list; because the language changed, the restart question appears.
        device.tap("iv_right");
        assertEquals("The app will restart to apply the change.", message());
        device.tap("OK");
        // A new activity instance proves the app restarted, and home's texts now come in German.
        assertNotSame(before, device.activity);
        assertEquals("de", prefs().getString("APP_LANGUAGE_ID", ""));
        assertEquals("Bilder", ((TextView) Device.find("tv_images")).getText().toString());
        assertEquals("Speicher analysieren", ((TextView) Device.find("tv_analyze_storage")).getText().toString());
    }

    @Test
    public void job26PickedColourIsSavedReadBackAndApplied() throws Exception {
        Device device = settings();
        device.tap("Color");
        // The sixth swatch, view_color_5, is red, as the saved value shows.
        device.tap("view_color_5");
        device.tap("OK");
        int red = color(R.color.red);
        assertEquals(red, prefs().getInt("APP_MAIN_COLOR", 0));
        assertEquals(red, common.CommonUtils.getAccentColor(device.activity));
        // The colour is read back through `getAccentColor` and tints the header icon with SRC_IN.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_IN), ((ImageView) Device.find("iv_left")).getColorFilter());
    }

    @Test
    public void job27ClearCacheAndDeleteSavedFilesShowTheSizes() throws Exception {
        Device device = home();
        File saved = new File(device.storage, "Recordings");
        saved.mkdirs();
        // 150000 bytes of saved files and 40000 of cache: divided by 1024 they are 146.484 and
        // 39.0625, shown as 146.48 KB and 39.06 KB.
        Files.write(new File(saved, "rec.mp4").toPath(), new byte[150000]);
        prefs().edit().putString("SAVED_LOCATION", saved.getPath()).commit();
        File cache = device.activity.getExternalCacheDir();
        Files.write(new File(cache, "thumb.bin").toPath(), new byte[40000]);
        device.tap("iv_header_1");
        // The sizes are worked out in the background and show an ellipsis until ready, so the test
        // polls for both.
        Device.waitUntil(() -> !rowValue("Delete saved files").endsWith("…") && !rowValue("Clear cache").endsWith("…"));
        assertEquals("146.48 KB", rowValue("Delete saved files"));
        assertEquals("39.06 KB", rowValue("Clear cache"));

        // Only deleting saved files asks first; clearing the cache runs at once.
        device.tap("Delete saved files");
        assertEquals("Delete all saved files?", message());
        device.tap("OK");
        device.tap("Clear cache");
        Device.waitUntil(() -> !rowValue("Delete saved files").endsWith("…") && !rowValue("Clear cache").endsWith("…"));
        // After both actions the sizes are measured again and read 0 B, and both files are gone.
        assertEquals("0 B", rowValue("Delete saved files"));
        assertEquals("0 B", rowValue("Clear cache"));
        assertFalse(new File(saved, "rec.mp4").exists());
        assertFalse(new File(cache, "thumb.bin").exists());
    }

    @Test
    public void job28FromApi30TheSavedLocationIsShownAndCopied() throws Exception {
        Device device = home();
        File saved = new File(device.storage, "Recordings");
        // The folder is saved but never created; the row shows the stored path whether or not it
        // exists.
        prefs().edit().putString("SAVED_LOCATION", saved.getPath()).commit();
        device.tap("iv_header_1");
        assertEquals(saved.getPath(), rowValue("Saved location"));
        device.tap("Saved location");
        assertEquals("Saved location: " + saved.getPath(), message());
        device.tap("Copy");
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals(saved.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The confirmation is a toast with a custom view, read through its tv text view; the
        // dialog closes after Copy.
        assertEquals("Copied to clipboard", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString());
        assertNull(Device.findOrNull("tv_message"));
    }

    @Test
    public void job28BelowApi30AFolderIsChosenInTheBrowser() throws Exception {
        // SDK 29 takes the branch where a folder is picked in the in-app browser instead of the
        // location being shown; `restore` undoes this.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        Device device = settings();
        File folder = new File(device.storage, "Recordings");
        folder.mkdirs();
        device.tap("Saved location");
        assertEquals("Select folder", ((TextView) Device.find("tv_title")).getText().toString());
        device.tap("Recordings");
        // Select saves the browsed folder's path and the row shows it straight away.
        device.tap("Select");
        assertEquals(folder.getPath(), prefs().getString("SAVED_LOCATION", ""));
        assertEquals(folder.getPath(), rowValue("Saved location"));
    }

    /** The developer-info server's stand-in, answering with this record; the device's connections go to it. */
    private static DevInfoServer developerServer(String record) throws Exception {
        // The record goes into a temporary JSON file that the server answers with.
        File file = File.createTempFile("devinfo", ".json");
        Files.write(file.toPath(), record.getBytes("UTF-8"));
        DevInfoServer server = new DevInfoServer(file);
        // All device connections are routed to this server, so the caller must stop it, as the
        // tests do in finally.
        Device.routeConnections(server.address());
        return server;
    }

    @Test
    public void job29ContactUsShareAppMoreApps() throws Exception {
        Device device = settings();
        DevInfoServer server = developerServer("{\"email\": \"dev@example.org\", \"dev_name\": \"ExampleDev\"}");
        try {
            device.tap("Contact us");
            // The mail is sent through a chooser, so the test waits until it starts and takes the
            // inner intent from EXTRA_INTENT.
            Device.waitUntil(() -> shadowOf(device.activity).peekNextStartedActivity() != null);
            Intent mail = shadowOf(device.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The address comes from the record's email field, and the body names the app's
            // package.
            assertArrayEquals(new String[]{"dev@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App: " + app().getPackageName()));
            assertNull(Device.findOrNull("tv_message"));

            device.tap("Share app");
            Intent share = shadowOf(device.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The share text is the store link with the app's package as its id.
            assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

            device.tap("More apps (ad)");
            Device.waitUntil(() -> shadowOf(device.activity).peekNextStartedActivity() != null);
            // More apps builds a market search from the record's dev_name.
            assertEquals("market://search?q=pub:ExampleDev", shadowOf(device.activity).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
        }
    }

    /** Without a network, or with a record that lacks the address, Contact us keeps its dialog and tells why. */
    @Test
    public void contactUsNeedsANetworkAndTheRecordsAddress() throws Exception {
        Device device = settings();
        // A null active network makes both buttons stop at the no-internet dialog before any
        // request.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        device.tap("Contact us");
        assertEquals("No internet connection.", message());
        device.tap("Close");
        device.tap("More apps (ad)");
        assertEquals("No internet connection.", message());
        device.tap("Close");

        // A connected Wi-Fi network lets the request go out, so the next failure comes from the
        // record itself.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        DevInfoServer server = developerServer("{\"dev_name\": \"ExampleDev\"}");
        try {
            device.tap("Contact us");
            // The reply comes back later, so the test polls until the dialog's close button shows.
            Device.waitUntil(() -> Device.findOrNull("bt_close") != null);
            assertEquals("Something went wrong.", message());
            // A record without an email starts no chooser; the dialog gives the general error
            // instead.
            assertFalse(Device.startedElsewhere().stream().anyMatch(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction())));
        } finally {
            server.stop();
        }
    }

    // ---- rules and branches the jobs rest on ----

    /** System (the default) follows the device's night mode; On and Off override it. */
    @Test
    public void darkModeSystemFollowsTheDeviceAndOffOverridesIt() throws Exception {
        // The night qualifier sets the device's night mode before launch.
        RuntimeEnvironment.setQualifiers("+night");
        Device device = settings();
        // Nothing is stored before the launch, yet the preference reads 3, System, the default,
        // which follows the device into dark.
        assertEquals(3, prefs().getInt("APP_DARK_MODE", 0));
        assertEquals(color(R.color.cream_dark), background("layout_parent"));
        device.tap("Dark mode");
        // Off overrides the device's night mode, so home turns light; System turns it dark again.
        device.tap("Off");
        device.back();
        assertEquals(color(R.color.cream), background("layout_parent"));
        device.tap("Dark mode");
        device.tap("System");
        device.back();
        assertEquals(color(R.color.cream_dark), background("layout_parent"));
    }

    /** The same language closes the list without a restart; Cancel on the restart question keeps the old one. */
    @Test
    public void languageUnchangedOrCancelledKeepsTheAppRunning() throws Exception {
        Device device = settings();
        android.app.Activity before = device.activity;
        device.tap("English");
        // Confirming the language already in use closes the list with no restart question.
        device.tap("iv_right");
        assertNull(Device.findOrNull("tv_language"));
        assertNull(Device.findOrNull("tv_message"));

        device.tap("English");
        device.tap("Deutsch");
        device.tap("iv_right");
        // bt_close is the restart question's cancel: the stored language stays en and the same
        // activity keeps running.
        device.tap("bt_close");
        assertEquals("en", prefs().getString("APP_LANGUAGE_ID", ""));
        assertFalse(device.activity.isFinishing());
        assertSame(before, device.activity);
    }

    /** On the first start the app takes the phone's language when it is one of its twelve. */
    @Test
    public void languageFirstStartFollowsASupportedPhoneLanguage() throws Exception {
        // The default locale is German and no language is stored, so the first start adopts de.
        Locale.setDefault(Locale.GERMANY);
        Device device = new Device();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        assertEquals("de", prefs().getString("APP_LANGUAGE_ID", ""));
        assertEquals("Bilder", ((TextView) Device.find("tv_images")).getText().toString());
    }

    /** Cancel leaves the colour as it was: the default main colour. */
    @Test
    public void colourCancelledIsNotSaved() throws Exception {
        Device device = settings();
        device.tap("Color");
        device.tap("view_color_5");
        device.tap("Cancel");
        // Cancel leaves the key unset, and `getAccentColor` falls back to the link colour.
        assertFalse(prefs().contains("APP_MAIN_COLOR"));
        assertEquals(color(R.color.link), common.CommonUtils.getAccentColor(device.activity));
    }

    /** With no location saved, Copy puts nothing on the clipboard. */
    @Test
    public void savedLocationUnsetCopiesNothing() throws Exception {
        Device device = settings();
        device.tap("Saved location");
        // With no location stored, the dialog shows the label followed by an empty path.
        assertEquals("Saved location: ", message());
        device.tap("Copy");
        // Copy with an empty location puts no clip on the clipboard at all.
        assertFalse(app().getSystemService(ClipboardManager.class).hasPrimaryClip());
    }
}
