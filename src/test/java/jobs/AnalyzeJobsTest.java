/*
 * End-to-end Robolectric tests that place files of exact sizes with rising modification times.
 * They launch the app through Device, grant storage access, and read the Analyze storage figures
 * and the duplicate list back from the view tree. The helpers text, title and rows read the top
 * window; open taps a tile again until its screen is on top, and listed waits out the
 * worker-thread load. Expected sizes are byte sums divided by 1024 for each unit, shown to two
 * decimals.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.R;

import device.Device;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 21 and 22: Analyze storage from its home card, and the duplicate files list it opens, on files of
 * known sizes placed in the phone's storage and on an SD card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AnalyzeJobsTest {

    /**
     * JUnit makes a new instance for every test, so no test sees another test's Device.
     */
    private final Device device = new Device();
    /**
     * The start time for placed files. put adds one minute before each file, so the order files
     * are placed in is their age order, which the newest-first duplicate list depends on.
     */
    private long clock = 1_700_000_000_000L;

    /** A file of the given length; each one placed is newer than the one before. */
    private File put(File root, String path, long size) throws Exception {
        File file = new File(root, path);
        // Creates any missing folders, so a nested path such as DCIM/a.jpg can be written.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the exact size without writing data; only the length matters to
            // these tests.
            out.setLength(size);
        }
        // The compound assignment yields the new value, so the first file gets the start time plus
        // one minute, and clock keeps the last time used.
        file.setLastModified(clock += 60_000);
        return file;
    }

    private static String text(String name) {
        return ((TextView) Device.find(name)).getText().toString();
    }

    /** The title of the top window. */
    private static String title() {
        List<View> roots = Device.roots();
        // The last root is the window on top, such as a dialog or a screen opened over Analyze
        // storage. The result is null when that window has no tv_title.
        TextView title = roots.get(roots.size() - 1).findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }

    /** The rows of the top window's list, top to bottom: "name count" for a group, the location for a copy. */
    private static List<String> rows() {
        String tree = Device.tree();
        // Matches either a group row, whose count view is followed two tokens later by its name
        // view, or a copy's location. Groups 2 and 1 give a row such as "a.jpg 2 items", and group
        // 3 gives one such as "Phone/Backup".
        Matcher m = Pattern.compile("#tv_file_count \"([^\"]*)\"\\s+\\S+\\s+\\S+ #tv_file_name \"([^\"]*)\"|#tv_file_item_location \"([^\"]*)\"")
                .matcher(tree.substring(tree.lastIndexOf("DecorView")));
        List<String> rows = new ArrayList<>();
        while (m.find()) {
            rows.add(m.group(3) != null ? m.group(3) : m.group(2) + " " + m.group(1));
        }
        return rows;
    }

    /** Launches the app, gives it storage access and opens Analyze storage until its figures show. */
    private void openAnalyze() throws Exception {
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        device.tap("layout_analyze_storage");
        assertEquals("Analyze storage", title());
        figuresShow();
    }

    /** The large and duplicate file totals come last; until then they read nothing or Calculating. */
    private static void figuresShow() {
        // The pattern needs a number followed by item or items, so both an empty text and
        // Calculating keep the wait going; "0 item" also ends it.
        Device.waitUntil(() -> text("tv_duplicate_files_info").matches("\\d+ items?"));
    }

    /**
     * Taps a tile until the screen it opens is on top: while the figures refresh, a tap only tells the
     * user they are being calculated.
     */
    private void open(String tile, String screenTitle) {
        // Taps only while the wanted screen is not on top, so no extra tap reaches the screen once
        // it has opened.
        Device.waitUntil(() -> {
            if (!screenTitle.equals(title())) {
                device.tap(tile);
            }
            return screenTitle.equals(title());
        });
    }

    /** The duplicate list loads on a worker thread: waits until its loading view is gone. */
    private static void listed() {
        // Until the loading view is gone the list may be empty or partial, so rows read earlier
        // would be wrong.
        Device.waitUntil(() -> Device.findOrNull("loading_view") == null);
    }

    // Job 21: the phone's figures match the placed files: three images, three videos (one just under and
    // one at the 20 MB large-file threshold), three copies of a song, two notes of one name but two sizes.
    @Test
    public void analyzeStorageShowsTheFiguresOfThePlacedFiles() throws Exception {
        File phone = device.storage;
        // The files are set up as follows. Images: 1000 + 1000 + 3000 = 5000 B. Videos: 7000 +
        // 20971519 + 20971520 B. Music: three copies of 5000 B. The two notes differ in size, so
        // they are no duplicate.
        put(phone, "DCIM/a.jpg", 1000);
        put(phone, "Backup/a.jpg", 1000);
        put(phone, "DCIM/b.png", 3000);
        put(phone, "Movies/clip.mp4", 7000);
        put(phone, "Movies/almost.mkv", 20 * 1024 * 1024 - 1);
        put(phone, "Movies/big.mkv", 20 * 1024 * 1024);
        put(phone, "Music/song.mp3", 5000);
        put(phone, "Download/song.mp3", 5000);
        put(phone, "Backup/song.mp3", 5000);
        put(phone, "Docs/note.txt", 2000);
        put(phone, "Download/note.txt", 2500);

        openAnalyze();

        assertEquals("Phone", text("tv_device"));
        assertEquals("3 items", text("tv_images_count"));
        // 5000 / 1024 = 4.88 KB.
        assertEquals("4.88 KB", text("tv_images_size"));
        assertEquals("3 items", text("tv_videos_count"));
        // 41950039 / 1048576 = 40.0067, shown as 40.01 MB.
        assertEquals("40.01 MB", text("tv_videos_size"));
        assertEquals("3 items", text("tv_music_count"));
        // 15000 / 1024 = 14.65 KB.
        assertEquals("14.65 KB", text("tv_music_size"));
        // Only big.mkv counts: exactly 20971520 bytes meets the threshold, and one byte less does
        // not.
        assertEquals("1 item", text("tv_large_files_info"));
        assertEquals("20 MB", text("tv_large_files_size"));
        // Two groups (a.jpg twice, song.mp3 three times), every copy counted in the size: 2000 + 15000 bytes.
        assertEquals("2 items", text("tv_duplicate_files_info"));
        // 17000 / 1024 = 16.60, shown without the trailing zero.
        assertEquals("16.6 KB", text("tv_duplicate_files_size"));
        // The ring is the volume's used share.
        File volume = Environment.getExternalStorageDirectory();
        // The integer percent of used space on the same volume. The check allows one point either
        // way for rounding.
        long used = (volume.getTotalSpace() - volume.getFreeSpace()) * 100 / volume.getTotalSpace();
        int ring = Integer.parseInt(text("tv_cent_used_device").replace("%", ""));
        assertTrue(ring + "% for " + used + "%", Math.abs(ring - used) <= 1);
    }

    // Job 21: each tile opens its list over Analyze storage, and back returns to it.
    @Test
    public void theTilesOpenTheirLists() throws Exception {
        // 21 MB is over the large-file threshold, so the Large files list has a row to find.
        put(device.storage, "Movies/big.mkv", 21 * 1024 * 1024);
        openAnalyze();

        String[][] tiles = {
                {"layout_images", "All photos"},
                {"layout_videos", "All videos"},
                {"layout_music", "All music"},
                {"layout_large_files", "Large files"},
                {"layout_duplicate_files", "Duplicate files"},
        };
        for (String[] tile : tiles) {
            open(tile[0], tile[1]);
            // Only the large-file list is checked for content; the other tiles are checked by
            // title alone.
            if (tile[0].equals("layout_large_files")) {
                listed();
                assertNotNull(Device.findOrNull("big.mkv"));
            }
            device.back();
            // The tile's title is the assertion message, so a failure names the tile that did not
            // return.
            assertEquals(tile[1], "Analyze storage", title());
        }
        // The volume's card opens the file manager at the phone's storage.
        Device.waitUntil(() -> {
            device.tap("layout_device_inside");
            return Device.findOrNull("header_file_manager") != null;
        });
    }

    // Job 22: the groups of one name and size, their copies selected and deleted; Analyze storage's totals
    // follow when the list closes.
    @Test
    public void duplicateFilesDeletesTheSelectedCopies() throws Exception {
        File phone = device.storage;
        put(phone, "Music/song.mp3", 5000);
        // Download and Backup are kept so the test can check which copies the delete removed.
        File download = put(phone, "Download/song.mp3", 5000);
        File backup = put(phone, "Backup/song.mp3", 5000);
        // The a.jpg copies are placed last, so they are the newest and their group lists first.
        put(phone, "DCIM/a.jpg", 1000);
        put(phone, "Backup/a.jpg", 1000);
        openAnalyze();

        open("layout_duplicate_files", "Duplicate files");
        listed();
        // Newest first: the a.jpg group, then the song's, each copy under its folder.
        assertEquals(List.of("a.jpg 2 items", "Phone/Backup", "Phone/DCIM",
                "song.mp3 3 items", "Phone/Backup", "Phone/Download", "Phone/Music"), rows());

        // A tap on a copy's location selects it, and the title turns into the count of selected
        // copies.
        device.tap("Phone/Download");
        device.tap("Phone/Music");
        assertEquals("2 selected", title());
        // With a selection, the right button deletes, after a confirmation.
        device.tap("iv_right");
        assertEquals("Delete 2 items?", text("tv_message"));
        device.tap("OK");
        // The delete runs off the main thread, so the test waits until both files are gone.
        Device.waitUntil(() -> !download.exists() && !new File(phone, "Music/song.mp3").exists());
        assertTrue(backup.exists());
        // The song group stays listed with its one remaining copy, though it is no longer a
        // duplicate.
        assertEquals(List.of("a.jpg 2 items", "Phone/Backup", "Phone/DCIM", "song.mp3 1 item", "Phone/Backup"), rows());
        assertEquals("Duplicate files", title());

        device.back();
        assertEquals("Analyze storage", title());
        // The totals refresh when Analyze storage is back on top. The lone song copy no longer
        // counts, which leaves only a.jpg's group.
        Device.waitUntil(() -> text("tv_duplicate_files_info").equals("1 item"));
        // 2000 / 1024 = 1.95 KB.
        assertEquals("1.95 KB", text("tv_duplicate_files_size"));
        assertEquals("1 item", text("tv_music_count"));
        // One 5000-byte song is left: 4.88 KB.
        assertEquals("4.88 KB", text("tv_music_size"));
    }

    // A duplicate is the same name and the same size: two names of one size, or one name of two sizes, are
    // none, in the totals and in the list.
    @Test
    public void sameNameOtherSizeOrSameSizeOtherNameIsNoDuplicate() throws Exception {
        // The note.txt files share a name but not a size, and x.dat and y.dat share a size but not
        // a name.
        put(device.storage, "Docs/note.txt", 2000);
        put(device.storage, "Download/note.txt", 2500);
        put(device.storage, "Docs/x.dat", 3000);
        put(device.storage, "Download/y.dat", 3000);
        openAnalyze();

        // With nothing found, the count reads "0 item" and the size "0 B".
        assertEquals("0 item", text("tv_duplicate_files_info"));
        assertEquals("0 B", text("tv_duplicate_files_size"));
        open("layout_duplicate_files", "Duplicate files");
        listed();
        assertEquals(List.of(), rows());
        assertNotNull(Device.findOrNull("There are no items."));
    }

    // Only copies are selected: a tap on a group opens its file instead, a second tap on a copy unselects
    // it, and back first clears a selection, then closes the list.
    @Test
    public void onlyCopiesAreSelectedAndBackClearsTheSelectionFirst() throws Exception {
        put(device.storage, "Docs/report.pdf", 4000);
        put(device.storage, "Backup/report.pdf", 4000);
        openAnalyze();
        open("layout_duplicate_files", "Duplicate files");
        listed();

        // Two taps on the same copy select it and then unselect it, so the title does not change.
        device.tap("Phone/Docs");
        device.tap("Phone/Docs");
        assertEquals("Duplicate files", title());
        device.tap("Phone/Backup");
        assertEquals("1 selected", title());
        // Back with a selection only clears the selection; the list stays on top.
        device.back();
        assertEquals("Duplicate files", title());
        // With no selection the right button sorts instead of deleting.
        device.tap("iv_right");
        assertNotNull(Device.findOrNull("Sort"));
        // No delete confirmation appears, because nothing is selected.
        assertNull(Device.findOrNull("tv_message"));
        device.back();

        // A tap on the group row opens a file with ACTION_VIEW instead of selecting anything. The
        // test expects the Backup copy, the newer of the two.
        device.tap("report.pdf");
        assertEquals("Duplicate files", title());
        // Robolectric records started activities instead of running them; this reads the one the
        // tap started.
        Intent viewer = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(new File(device.storage, "Backup/report.pdf").getPath(), viewer.getData().getPath());
        device.back();
        assertEquals("Analyze storage", title());
    }

    // Deleting every copy of a group removes the group; once no group is left, the list says so.
    @Test
    public void deletingEveryCopyRemovesTheGroup() throws Exception {
        put(device.storage, "DCIM/a.jpg", 1000);
        put(device.storage, "Backup/a.jpg", 1000);
        openAnalyze();
        open("layout_duplicate_files", "Duplicate files");
        listed();

        // Both copies are selected, so the delete takes the whole group.
        device.tap("Phone/DCIM");
        device.tap("Phone/Backup");
        device.tap("iv_right");
        device.tap("OK");
        Device.waitUntil(() -> !new File(device.storage, "DCIM/a.jpg").exists() && !new File(device.storage, "Backup/a.jpg").exists());
        // With every copy gone, the group row goes too and the empty message shows.
        assertEquals(List.of(), rows());
        assertNotNull(Device.findOrNull("There are no items."));
    }

    // The sort menu reorders the groups: by size the bigger group first, by name alphabetically.
    @Test
    public void sortOrdersTheGroups() throws Exception {
        // The files are placed zeta, alpha, then mid, so the default newest-first order is mid,
        // alpha, zeta. The per-copy sizes 5000, 3000 and 1000 give the size order.
        put(device.storage, "Music/zeta.mp3", 5000);
        put(device.storage, "Backup/zeta.mp3", 5000);
        put(device.storage, "DCIM/alpha.jpg", 1000);
        put(device.storage, "Backup/alpha.jpg", 1000);
        put(device.storage, "Docs/mid.txt", 3000);
        put(device.storage, "Backup/mid.txt", 3000);
        openAnalyze();
        open("layout_duplicate_files", "Duplicate files");
        listed();
        assertEquals(List.of("mid.txt", "alpha.jpg", "zeta.mp3"), groups());

        device.tap("iv_right");
        device.tap("Size");
        listed();
        assertEquals(List.of("zeta.mp3", "mid.txt", "alpha.jpg"), groups());

        device.tap("iv_right");
        device.tap("Name");
        listed();
        assertEquals(List.of("alpha.jpg", "mid.txt", "zeta.mp3"), groups());
    }

    /**
     * Keeps only group rows, dropping location rows by their volume prefix, and cuts each row at
     * its first space to leave the file name. This works only for names without spaces.
     */
    private static List<String> groups() {
        List<String> groups = new ArrayList<>();
        for (String row : rows()) {
            if (!row.startsWith("Phone/") && !row.startsWith("SD card/")) {
                groups.add(row.substring(0, row.indexOf(' ')));
            }
        }
        return groups;
    }

    // Each tab counts only its own volume: the phone leaves out the card's files and the card the phone's;
    // the duplicate list opened from the card shows the card's copies, and its filter can show all.
    @Test
    public void eachTabCountsOnlyItsOwnVolume() throws Exception {
        put(device.storage, "DCIM/a.jpg", 1000);
        put(device.storage, "Music/song.mp3", 5000);
        // addSdCard returns the card's root; files put under it count as the SD card's.
        File card = device.addSdCard();
        put(card, "Pics/a.jpg", 1000);
        put(card, "Music/tune.mp3", 4000);
        put(card, "Pics/tune.mp3", 4000);
        openAnalyze();

        // The card's a.jpg is left out, so the phone has one image and its a.jpg has no duplicate
        // there.
        assertEquals("1 item", text("tv_images_count"));
        assertEquals("1 item", text("tv_music_count"));
        assertEquals("4.88 KB", text("tv_music_size"));
        assertEquals("0 item", text("tv_duplicate_files_info"));

        // Switching the tab recomputes the figures for the card; the wait covers the duplicate
        // total, which comes last.
        device.tap("iv_SD_card");
        assertEquals("SD card", text("tv_device"));
        Device.waitUntil(() -> text("tv_duplicate_files_info").equals("1 item"));
        assertEquals("1 item", text("tv_images_count"));
        // Sizes under 1024 bytes are shown in B.
        assertEquals("1000 B", text("tv_images_size"));
        assertEquals("2 items", text("tv_music_count"));
        // 4000 + 4000 = 8000 B, or 7.81 KB. The two tune.mp3 copies form the card's only duplicate
        // group, so the duplicate size is the same.
        assertEquals("7.81 KB", text("tv_music_size"));
        assertEquals("7.81 KB", text("tv_duplicate_files_size"));

        open("layout_duplicate_files", "Duplicate files");
        listed();
        // Pics/tune.mp3 was placed after Music/tune.mp3, so it is newer and lists first.
        assertEquals(List.of("tune.mp3 2 items", "SD card/Pics", "SD card/Music"), rows());
        // The second right button is the volume filter. All brings in groups that span both
        // volumes, such as a.jpg on the phone and on the card.
        device.tap("iv_right_2");
        device.tap("All");
        listed();
        assertEquals(List.of("tune.mp3 2 items", "SD card/Pics", "SD card/Music",
                "a.jpg 2 items", "SD card/Pics", "Phone/DCIM"), rows());
    }

    // With no card in, the card's tab shows it missing, with empty figures, and its card asks for one.
    @Test
    public void theCardTabWithoutACard() throws Exception {
        put(device.storage, "DCIM/a.jpg", 1000);
        put(device.storage, "Backup/a.jpg", 1000);
        openAnalyze();
        assertEquals("1 item", text("tv_duplicate_files_info"));

        device.tap("iv_SD_card");
        // No addSdCard call was made, so no card is present.
        assertEquals("Not inserted", text("tv_device_info"));
        assertEquals("0%", text("tv_cent_used_device"));
        Device.waitUntil(() -> text("tv_duplicate_files_info").equals("0 item"));
        // The image count is blank rather than "0 item", while the sizes read 0 B.
        assertEquals("", text("tv_images_count"));
        assertEquals("0 B", text("tv_images_size"));
        assertEquals("0 B", text("tv_other_size"));
        assertEquals("0 B", text("tv_available_size"));
        assertEquals("0 B", text("tv_duplicate_files_size"));

        // With no card, a tap on the volume card shows a message instead of opening the file
        // manager.
        device.tap("layout_device_inside");
        assertEquals("Please insert an SD card.", text("tv_message"));
    }
}
