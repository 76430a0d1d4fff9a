/*
 * Robolectric tests that drive the app's music list, its mini and full players, the playback
 * notification and the installed-apps screen through `Device`, which launches the app, taps views
 * by id name or label, dumps the view tree and advances the clock. Each test builds its own
 * storage of silent WAV files with set lengths and ages, so the list order and durations it checks
 * are known in advance. `open` goes from launch through the storage grant to the Audio tile, then
 * waits until no `loading` view is left. Playback is read through the static
 * `MusicDialog.mediaPlayer`, which the mini player, the full player and the notification all act
 * on, so any of them can be checked through it.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.AppChooserFragment;
import app.filebrowser.MusicDialog;
import app.filebrowser.MusicPlayerDialog;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 17 to 20: the music list, playback with its notification, the full player, and the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class MusicAndAppsJobsTest {

    // ---- one test a job ----

    /** Job 17: the Audio tile lists the tracks newest first; a folder narrows it; a track's menu renames and deletes. */
    @Test
    public void audioTileListsTracksFiltersByFolderAndActsOnATrack() throws Exception {
        Device device = new Device();
        // The ages of 3000, 2000 and 1000 seconds make gamma the newest and alpha the oldest, so
        // the list reads gamma, beta, alpha; only beta lies under the Rock folder.
        wav(new File(device.storage, "Music/alpha.wav"), 3, 3000);
        wav(new File(device.storage, "Music/Rock/beta.wav"), 5, 2000);
        wav(new File(device.storage, "gamma.wav"), 2, 1000);
        open(device);
        assertNotNull(device.fragment(MusicDialog.class));
        assertEquals("All music", text("tv_title"));
        assertEquals(List.of("gamma", "beta", "alpha"), trackNames());
        // beta is 5 seconds long and its length shows as minutes and seconds; the tree dump quotes
        // view texts, so the quotes keep this from matching inside a longer text.
        assertTrue(Device.tree().contains("\"00:05\""));
        // The local `tap` also waits out any loading view, which the folder switch brings up while
        // the list is rebuilt.
        tap(device, "layout_title");
        tap(device, "Rock");
        assertEquals("Rock", text("tv_title"));
        assertEquals(List.of("beta"), trackNames());
        // With Rock chosen, row 0 is beta, the only track left, and a long press opens its menu.
        longPressRow(device, 0);
        tap(device, "Rename");
        device.type("beta.wav", "bravo.wav");
        tap(device, "OK");
        assertTrue(new File(device.storage, "Music/Rock/bravo.wav").exists());
        longPressRow(device, 0);
        tap(device, "Delete");
        tap(device, "OK");
        assertFalse(new File(device.storage, "Music/Rock/bravo.wav").exists());
        // Both the rename and the delete work on the file itself, and the list empties once the
        // folder's only file is gone.
        assertEquals(List.of(), trackNames());
    }

    /** Job 18: a tapped track plays in the mini player; next moves on; the notification's buttons act on the player. */
    @Test
    public void trackPlaysInTheMiniPlayerAndTheNotificationDrivesIt() throws Exception {
        // Ages of 1000, 2000 and 3000 seconds order the list one, two, three, so row 1 is two.
        Device device = threeTracksListed();
        tapRow(1);
        assertEquals("two", text("tv_mini_title"));
        assertTrue(MusicDialog.mediaPlayer.isPlaying());
        device.tap("iv_play_next_mini");
        assertEquals("three", text("tv_mini_title"));
        Notification notification = Device.notification();
        assertEquals("playback", notification.getChannelId());
        assertEquals("three", notification.extras.getString(Notification.EXTRA_TITLE));
        // The middle action, index 1, is play or pause; after Pause its title reads Play, which
        // the next lines check.
        assertEquals(3, notification.actions.length);
        device.notificationAction("Pause");
        assertFalse(MusicDialog.mediaPlayer.isPlaying());
        assertEquals("Play", Device.notification().actions[1].title.toString());
        // Previous from three steps back to two, so the notification drives the same player and
        // index the mini player shows.
        device.notificationAction("Previous");
        assertEquals("two", text("tv_mini_title"));
    }

    /** Job 19: the mini player opens the full player; seek, next, repeat, shuffle; closing brings the list in step. */
    @Test
    public void fullPlayerSeeksSkipsAndHandsBackItsTrack() throws Exception {
        Device device = threeTracksListed();
        // one lasts 4 seconds, which is why the full player's seek bar has a maximum of 4000 ms.
        tapRow(0);
        device.tap("mini_player");
        MusicPlayerDialog player = device.fragment(MusicPlayerDialog.class);
        assertNotNull(player);
        assertEquals("one", text("tv_title"));
        SeekBar seek = (SeekBar) Device.find("seek_bar");
        assertEquals(4000, seek.getMax());
        // Pausing first keeps the position at the seek target; a playing track would move past
        // 2500 before the check.
        device.tap("iv_play_pause");
        userSeek(seek, 2500);
        assertEquals(2500, MusicDialog.mediaPlayer.getCurrentPosition());
        device.tap("iv_play_pause");
        device.tap("iv_play_next");
        assertEquals("two", text("tv_title"));
        device.tap("iv_close");
        assertNull(device.fragment(MusicPlayerDialog.class));
        assertEquals("two", text("tv_mini_title"));
        // Closing the full player hands its index back to the list: two is row 1.
        assertEquals(1, device.fragment(MusicDialog.class).currentIndex);
        // Half a second lets the list redraw its rows before the tree is read.
        Device.pass(500);
        // Splitting on the marker gives one more piece than it has matches, so the count minus one
        // shows that exactly one row is marked as now playing.
        assertEquals(1, Device.tree().split("#view_now_play").length - 1);
    }

    /** Job 19: the player's menu offers the speeds, sets the pitch, shows info and shares; the list drawer plays a track. */
    @Test
    public void fullPlayerMenuAndTrackDrawer() throws Exception {
        Device device = threeTracksListed();
        tapRow(0);
        device.tap("mini_player");
        MusicPlayerDialog player = device.fragment(MusicPlayerDialog.class);
        // Playback is paused so that the speed and pitch are set on a player that is not moving on
        // to another track.
        device.tap("iv_play_pause");
        device.tap("iv_more");
        device.tap("Speed");
        device.tap("1.5");
        assertEquals(1.5f, MusicDialog.mediaPlayer.getPlaybackParams().getSpeed(), 0);
        device.tap("iv_more");
        device.tap("Pitch");
        SeekBar pitch = (SeekBar) Device.find("seek_bar");
        userSeek(pitch, 50);
        device.tap("OK");
        // The pitch dialog's seek bar is found by the same id as the player's own; after OK the
        // value is kept on the player.
        assertEquals(50, player.pitch);
        device.tap("iv_more");
        device.tap("Info");
        // Info fills in its file details after a delay, so the test polls until the file name
        // shows.
        Device.waitUntil(() -> Device.tree().contains("one.wav"));
        device.back();
        device.tap("iv_more");
        device.tap("Share");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(device.activity).getNextStartedActivity().getAction());
        device.tap("iv_list");
        Device.pass(1000);
        // The drawer's slide is drawn frame by frame, which Robolectric does not do: its list is read as it stands.
        RecyclerView tracks = (RecyclerView) player.views.recycler;
        assertEquals(3, tracks.getAdapter().getItemCount());
        // Row 2 of the drawer is three; a click there plays it in the full player.
        tracks.getLayoutManager().findViewByPosition(2).performClick();
        Device.settle();
        assertEquals("three", text("tv_title"));
        assertTrue(MusicDialog.mediaPlayer.isPlaying());
    }

    /** Job 20: the Apps tile lists the installed apps; open starts one, uninstall removes it from the list. */
    @Test
    public void appsTileListsAppsOpensAndUninstalls() throws Exception {
        Device device = new Device();
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        device.tap("layout_apps");
        assertNotNull(device.fragment(AppChooserFragment.class));
        String tree = Device.tree();
        // The message argument prints the whole tree when a label is missing.
        assertTrue(tree, tree.contains("\"Clock\"") && tree.contains("\"Notes\"") && tree.contains("iv_app_icon"));
        // Drains every activity started so far, so the next read returns only the one that Open
        // starts.
        while (shadowOf(device.activity).getNextStartedActivity() != null) {
            // what was started before
        }
        device.tap("Clock");
        device.tap("Open");
        Intent opened = shadowOf(device.activity).getNextStartedActivity();
        assertNotNull("open starts the app", opened);
        // The opened intent may name a component or only a package; either way it must point at
        // the Clock package.
        assertEquals("com.example.clock", opened.getComponent() != null ? opened.getComponent().getPackageName() : opened.getPackage());
        device.tap("Notes");
        device.tap("Uninstall");
        // Only peeked here, so the same intent is still queued for
        // `getNextStartedActivityForResult`, which supplies it to `receiveResult`.
        Intent uninstall = shadowOf(device.activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        // The system's uninstaller removes the app and returns.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        // Feeding the result back runs the screen's result handling, which rebuilds the list from
        // the package manager without Notes.
        shadowOf(device.activity).receiveResult(shadowOf(device.activity).getNextStartedActivityForResult().intent, 0, null);
        Device.settle();
        tree = Device.tree();
        assertFalse(tree, tree.contains("\"Notes\""));
        assertTrue(tree.contains("\"Clock\""));
    }

    // ---- the rules the jobs rest on ----

    /** Next wraps from the last track to the first and previous from the first to the last, in both players. */
    @Test
    public void nextAndPreviousWrapAroundAtTheEnds() throws Exception {
        Device device = threeTracksListed();
        // Row 2 is three, the last track, so next wraps to one and previous from one wraps back to
        // three.
        tapRow(2);
        device.tap("iv_play_next_mini");
        assertEquals("one", text("tv_mini_title"));
        device.tap("iv_play_prev_mini");
        assertEquals("three", text("tv_mini_title"));
        device.tap("mini_player");
        // The full player wraps the same way: next from three gives one and back from one gives
        // three.
        device.tap("iv_play_next");
        assertEquals("one", text("tv_title"));
        device.tap("iv_play_back");
        assertEquals("three", text("tv_title"));
    }

    /** At a track's end the list plays the next one; the full player with repeat on plays the same one again. */
    @Test
    public void endOfTrackAdvancesUnlessRepeatIsOn() throws Exception {
        Device device = threeTracksListed();
        tapRow(0);
        // one lasts 4 seconds, so 4100 ms is just past its end, when the list moves on to two and
        // keeps playing.
        Device.pass(4100);
        assertEquals("two", text("tv_mini_title"));
        assertTrue(MusicDialog.mediaPlayer.isPlaying());
        device.tap("mini_player");
        device.tap("iv_repeat");
        assertEquals("Repeat: two", Device.lastToast());
        // two lasts 5 seconds; with repeat on, 5100 ms ends it and two starts again.
        Device.pass(5100);
        assertEquals("two", text("tv_title"));
        assertTrue(MusicDialog.mediaPlayer.isPlaying());
        device.tap("iv_repeat");
        // With repeat off again, the end of two moves on to three.
        Device.pass(5100);
        assertEquals("three", text("tv_title"));
    }

    /** Shuffle is kept as RANDOM: a new full player opens with it on, and next then picks among the tracks. */
    @Test
    public void shuffleIsKeptAcrossPlayers() throws Exception {
        Device device = threeTracksListed();
        tapRow(0);
        device.tap("mini_player");
        device.tap("iv_shuffle");
        assertEquals("Shuffle: On", Device.lastToast());
        device.tap("iv_close");
        device.tap("mini_player");
        // The alpha of the shuffle icon shows its state; a new player reads the kept setting and
        // opens dimmed below 1.
        assertEquals(0.535f, Device.find("iv_shuffle").getAlpha(), 0.001f);
        // Under shuffle the next track cannot be foretold, so each step only checks that one of
        // the three is playing.
        for (int i = 0; i < 5; i++) {
            device.tap("iv_play_next");
            assertTrue(List.of("one", "two", "three").contains(text("tv_title")));
        }
        device.tap("iv_shuffle");
        assertEquals(1f, Device.find("iv_shuffle").getAlpha(), 0.001f);
    }

    /** Double taps skip 10 s: the right half forward up to the end, the left half back down to 0. */
    @Test
    public void doubleTapSkipsAndClampsAtTheEnds() throws Exception {
        Device device = new Device();
        // A single 15-second track, so one forward skip of 10 s lands inside it and a second one
        // meets the end.
        wav(new File(device.storage, "Music/long.wav"), 15, 1000);
        open(device);
        tapRow(0);
        device.tap("mini_player");
        device.tap("iv_play_pause");
        assertFalse(MusicDialog.mediaPlayer.isPlaying());
        // The position is set straight on the player and settled, so each skip starts from a known
        // place.
        MusicDialog.mediaPlayer.seekTo(0);
        Device.settle();
        assertEquals(0, MusicDialog.mediaPlayer.getCurrentPosition());
        View parent = Device.find("layout_parent");
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        // Three quarters of the screen width lies in the right half: 0 goes to 10000 ms, then
        // 10000 plus 10000 is clamped to the 15000 ms end, with 100 ms of tolerance.
        doubleTap(parent, width * 3 / 4f);
        assertEquals(10000, MusicDialog.mediaPlayer.getCurrentPosition(), 100);
        doubleTap(parent, width * 3 / 4f);
        assertEquals(15000, MusicDialog.mediaPlayer.getCurrentPosition(), 100);
        MusicDialog.mediaPlayer.seekTo(4000);
        Device.settle();
        // The left half skips back: 4000 minus 10000 would be negative and is clamped to 0.
        doubleTap(parent, width / 4f);
        assertEquals(0, MusicDialog.mediaPlayer.getCurrentPosition(), 100);
    }

    /** The mini player's pause stops the player and the notification then offers play; selection mode taps select. */
    @Test
    public void pauseFromTheMiniPlayerAndSelectionTaps() throws Exception {
        Device device = threeTracksListed();
        tapRow(0);
        device.tap("iv_play_pause_mini");
        assertFalse(MusicDialog.mediaPlayer.isPlaying());
        // The mini player's pause reaches the notification, whose middle action now reads Play.
        assertEquals("Play", Device.notification().actions[1].title.toString());
        longPressRow(device, 1);
        // Select starts selection mode with the pressed row, two, as the first pick.
        tap(device, "Select");
        MusicDialog list = device.fragment(MusicDialog.class);
        // In selection mode a tap selects row 2 instead of playing it, so the mini player still
        // shows one.
        tapRow(2);
        assertEquals(2, list.selectedTracks.size());
        assertEquals("one", text("tv_mini_title"));
        // A second tap on two drops it, and three, which was picked second, is renumbered to order
        // 1.
        tapRow(1);
        assertEquals(1, list.selectedTracks.size());
        assertEquals(1, list.selectedTracks.get(0).selectionOrder);
    }

    // ---- helpers ----

    /** A phone with three tracks, their music list open. */
    private static Device threeTracksListed() throws Exception {
        // One is the newest, then two, then three, so rows 0 to 2 are one, two and three.
        Device device = new Device();
        wav(new File(device.storage, "Music/one.wav"), 4, 1000);
        wav(new File(device.storage, "Music/two.wav"), 5, 2000);
        wav(new File(device.storage, "Music/three.wav"), 6, 3000);
        open(device);
        return device;
    }

    /** Opens the music list from home, newest track first. */
    private static void open(Device device) throws Exception {
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        device.tap("layout_audio_files");
        loaded();
    }

    private static void loaded() {
        // Polls in 50 ms steps for up to 200 rounds, about 10 s of device time, until no view
        // named loading is left; the last pass lets the list draw.
        for (int i = 0; i < 200 && Device.findOrNull("loading") != null; i++) {
            Device.pass(50);
        }
        Device.pass(50);
    }

    private static void tap(Device device, String name) {
        device.tap(name);
        loaded();
    }

    private static RecyclerView list() {
        return (RecyclerView) Device.find("rv");
    }

    /**
     * `findViewByPosition` gives null for rows that are not laid out, so this works only while
     * every track fits on screen.
     */
    private static List<String> trackNames() {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.getLayoutManager().findViewByPosition(i).findViewById(com.quadevio.sdcardfilemanager.R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void tapRow(int position) {
        // Settling runs the work the click posted, such as starting playback, before the caller
        // checks the result.
        list().getLayoutManager().findViewByPosition(position).performClick();
        Device.settle();
    }

    private static void longPressRow(Device device, int position) {
        list().getLayoutManager().findViewByPosition(position).performLongClick();
        Device.settle();
    }

    private static String text(String name) {
        return ((TextView) Device.find(name)).getText().toString();
    }

    /** A person drags the seek bar to a place and lets go. */
    private static void userSeek(SeekBar seek, int progress) throws Exception {
        // The listener is private inside `SeekBar`, so it is read by reflection; the calls then
        // follow a drag from start to release.
        java.lang.reflect.Field field = android.widget.SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        field.setAccessible(true);
        SeekBar.OnSeekBarChangeListener listener = (SeekBar.OnSeekBarChangeListener) field.get(seek);
        listener.onStartTrackingTouch(seek);
        seek.setProgress(progress);
        // `fromUser` is true, the flag a listener reads to tell a drag from progress set by code.
        listener.onProgressChanged(seek, progress, true);
        listener.onStopTrackingTouch(seek);
        Device.settle();
    }

    private static void doubleTap(View view, float x) {
        // Two down and up pairs 100 ms apart, each lifted after 50 ms, at half the view's height:
        // close enough in time to count as a double tap.
        long now = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            long at = now + i * 100;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        Device.settle();
    }

    /** Seconds of 8 kHz 8-bit mono silence, its file dated ageSeconds ago. */
    private static void wav(File file, int seconds, long ageSeconds) throws IOException {
        // The parent folders are made first, since `Files.write` does not create them.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Device.wav(seconds));
        // The modification time is pushed back by ageSeconds, which fixes the newest-first order
        // of the list.
        file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000);
    }
}
