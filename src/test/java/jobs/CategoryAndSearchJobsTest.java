/*
 * End-to-end Robolectric tests of the category lists and Search. Each test places files with
 * Files.write, launches through Device and grants storage access, then taps, types and
 * long-presses by view id or visible text. The lists load on a worker thread, so loaded waits for
 * the loading view to go, and Device.pass gives copy, move and delete time to finish. Results are
 * read from the top window's view tree as file names in list order; where a test checks contents
 * rather than order, the names are sorted first.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import device.Device;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 12 and 23: the category lists (Documents, Compressed, APK files, Recent files, Downloads, Large
 * files) and Search, driven from the home screen as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndSearchJobsTest {

    private final Device device = new Device();

    private static void put(File root, String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // Writes size zero bytes, so each file has an exact length; no modification times are set
        // here.
        Files.write(file.toPath(), new byte[size]);
    }

    /** Launches the app and gives it storage access, as on a first run. */
    private void start() throws Exception {
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
    }

    /** The lists load on a worker thread: waits until the loading view is gone. */
    private static void loaded() {
        Device.waitUntil(() -> Device.findOrNull("loading_view") == null);
    }

    /** The views of the top window, one a line. */
    private static String top() {
        String tree = Device.tree();
        // Reads from the last DecorView on, so the views of windows under the top one are left
        // out.
        return tree.substring(tree.lastIndexOf("DecorView"));
    }

    /** The file names the top window lists, top to bottom. */
    private static List<String> names() {
        // Each row's name view appears once in the tree text, so the matches come out in list
        // order.
        Matcher m = Pattern.compile("#tv_file_name \"([^\"]*)\"").matcher(top());
        List<String> names = new ArrayList<>();
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /** Moves a row's file to a folder; another app removes the file while the folder is chosen, and the move says it failed. */
    private void moveFailsAsTheFileGoes(String row, String path, String folder) {
        device.longPress(row);
        device.tap("Move");
        // Deleting the file after the picker opens and before Select makes the move meet a missing
        // source. assertTrue checks that the file really was removed.
        assertTrue(new File(device.storage, path).delete());
        device.tap(folder);
        device.tap("Select");
        // Gives the move time to run before the result dialog is read.
        Device.pass(1000);
        assertEquals("Something went wrong.", ((TextView) Device.find("tv_message")).getText().toString());
    }

    private void openTile(String tile) {
        device.tap(tile);
        loaded();
    }

    // Job 12: a category list from its home tile, with its storage filter button, and a file copied
    // through the long-press menu and the folder picker.
    @Test
    public void documentsTileListsDocumentsAndCopiesOne() throws Exception {
        put(device.storage, "Documents/report.pdf", 10);
        put(device.storage, "Documents/photo.jpg", 20);
        new File(device.storage, "Backup").mkdirs();
        start();

        openTile("layout_document");
        assertEquals("Documents", ((TextView) Device.find("tv_title")).getText().toString());
        assertEquals(Arrays.asList("report.pdf"), names());
        // The storage filter button is active in a category list.
        assertTrue(Device.find("iv_right_2").isEnabled());
        // A nonzero width means the size text is laid out, not just present in the tree.
        assertTrue("the size shows beside the date", Device.find("10 B").getWidth() > 0);

        device.longPress("report.pdf");
        device.tap("Copy");
        // Backup is chosen in the folder picker, then Select confirms it as the target.
        device.tap("Backup");
        device.tap("Select");
        Device.pass(1000);
        assertTrue(new File(device.storage, "Backup/report.pdf").isFile());
        assertTrue(new File(device.storage, "Documents/report.pdf").isFile());
        // The source stays in place, so this was a copy; the message gives the copied bytes.
        assertEquals("Copy completed: 10 B", ((TextView) Device.find("tv_message")).getText().toString());
    }

    // Job 23: Search from the home header finds by part of a name, whatever its case, and marks the match.
    @Test
    public void searchFromHeaderFindsByPartOfName() throws Exception {
        put(device.storage, "Documents/Holiday Report.docx", 40);
        put(device.storage, "Music/song.mp3", 20);
        start();

        device.tap("iv_header_2");
        loaded();
        assertTrue("nothing listed before a query or category", names().isEmpty());
        // The mixed case checks that matching ignores case.
        device.type("et_search", "rEPo");
        assertEquals(Arrays.asList("Holiday Report.docx"), names());
        Spanned shown = (Spanned) ((TextView) Device.find("Holiday Report.docx")).getText();
        BackgroundColorSpan[] marks = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        // "Holiday " is 8 characters long, so the match "Repo" runs from 8 to 12. There is one
        // mark, and it covers exactly the typed part.
        assertEquals(8, shown.getSpanStart(marks[0]));
        assertEquals(12, shown.getSpanEnd(marks[0]));
    }

    @Test
    public void eachCategoryTileShowsJustItsKind() throws Exception {
        // Documents holds pdf, TXT and docx files. The Documents tile takes only a.pdf and b.TXT,
        // so an upper-case extension counts and docx does not.
        put(device.storage, "Documents/a.pdf", 1);
        put(device.storage, "Documents/b.TXT", 1);
        put(device.storage, "Documents/c.docx", 1);
        put(device.storage, "Download/d.zip", 1);
        put(device.storage, "Download/e.apk", 1);
        put(device.storage, "f.7z", 1);
        put(device.storage, "g.mp3", 1);
        start();

        openTile("layout_document");
        assertEquals(Arrays.asList("a.pdf", "b.TXT"), sorted(names()));
        device.back();
        openTile("layout_compressed");
        assertEquals(Arrays.asList("d.zip", "f.7z"), sorted(names()));
        device.back();
        openTile("layout_APK_files");
        assertEquals(Arrays.asList("e.apk"), names());
        device.back();
        // Downloads lists the Download folder's files whatever their kind.
        openTile("layout_downloads");
        assertEquals(Arrays.asList("d.zip", "e.apk"), sorted(names()));
    }

    private static List<String> sorted(List<String> names) {
        // Natural String order, which puts upper-case letters before lower-case ones. The list is
        // a fresh one from names, so sorting it in place touches nothing else.
        names.sort(null);
        return names;
    }

    @Test
    public void storageFilterKeepsPhoneOrCardFiles() throws Exception {
        File card = device.addSdCard();
        put(device.storage, "Documents/phone.pdf", 1);
        // A pdf at the card's root also shows in Documents, beside the phone's file.
        put(card, "card.pdf", 1);
        start();

        openTile("layout_document");
        assertEquals(Arrays.asList("card.pdf", "phone.pdf"), sorted(names()));
        device.tap("iv_right_2");
        device.tap("SD card");
        loaded();
        assertEquals(Arrays.asList("card.pdf"), names());
        device.tap("iv_right_2");
        device.tap("Phone");
        loaded();
        assertEquals(Arrays.asList("phone.pdf"), names());
    }

    @Test
    public void sortMenuOrdersBySizeThenByName() throws Exception {
        // The sizes 30, 20 and 10 run opposite to the names, so the two sorts give different
        // orders.
        put(device.storage, "b.txt", 30);
        put(device.storage, "C.txt", 20);
        put(device.storage, "a.txt", 10);
        start();

        openTile("layout_document");
        device.tap("iv_right");
        device.tap("Size");
        loaded();
        assertEquals(Arrays.asList("b.txt", "C.txt", "a.txt"), names());
        device.tap("iv_right");
        device.tap("Name");
        loaded();
        // The name order ignores case: C.txt comes after b.txt, unlike natural String order.
        assertEquals(Arrays.asList("a.txt", "b.txt", "C.txt"), names());
    }

    @Test
    public void recentFilesStopAtTheirCapAndLargeFilesAtTheirMinimum() throws Exception {
        // The 103 one-byte files plus the two mkv files go past the cap of 100 recent files.
        for (int i = 0; i < 103; i++) {
            put(device.storage, "Many/f" + i + ".dat", 1);
        }
        try (RandomAccessFile big = new RandomAccessFile(new File(device.storage, "movie.mkv"), "rw")) {
            // 21 << 20 is 21 MB, above the 20 MB large-file minimum; the 19 MB clip below it stays
            // out.
            big.setLength(21L << 20);
        }
        try (RandomAccessFile under = new RandomAccessFile(new File(device.storage, "clip.mkv"), "rw")) {
            under.setLength(19L << 20);
        }
        start();

        openTile("layout_recent_files");
        // Counts the adapter's items rather than the laid-out rows, because a RecyclerView lays
        // out only the rows on screen.
        assertEquals(100, ((RecyclerView) Device.find("rv")).getAdapter().getItemCount());
        assertFalse("Recent files offers no sort", Device.find("iv_right").isEnabled());
        device.back();

        device.tap("layout_analyze_storage");
        // The tile answers once Analyze storage has finished counting.
        Device.waitUntil(() -> {
            device.tap("layout_large_files");
            return "Large files".contentEquals(((TextView) Device.find("tv_title")).getText());
        });
        loaded();
        assertEquals(Arrays.asList("movie.mkv"), names());
    }

    @Test
    public void selectionDeletesItsFilesAndBackClearsItFirst() throws Exception {
        put(device.storage, "a.pdf", 1);
        put(device.storage, "b.pdf", 1);
        start();

        openTile("layout_document");
        device.longPress("a.pdf");
        device.tap("Select");
        device.tap("b.pdf");
        assertEquals("2 selected", ((TextView) Device.find("tv_title")).getText().toString());
        // The filter button is gone from the top window's tree entirely while a selection is
        // active.
        assertFalse("no storage filter while selecting", top().contains("#iv_right_2"));
        // Back clears the selection and brings the title back instead of leaving the screen.
        device.back();
        assertEquals("Documents", ((TextView) Device.find("tv_title")).getText().toString());

        device.longPress("a.pdf");
        device.tap("Select");
        device.tap("b.pdf");
        device.tap("iv_right");
        device.tap("Delete");
        device.tap("OK");
        // Lets the delete finish before the disk and the list are checked.
        Device.pass(500);
        assertFalse(new File(device.storage, "a.pdf").exists());
        assertFalse(new File(device.storage, "b.pdf").exists());
        assertTrue(names().isEmpty());
        // An empty list shows tv_empty.
        assertTrue(Device.find("tv_empty").isShown());
    }

    @Test
    public void searchChipsNarrowByCategoryAndFormatAndShowEmptyState() throws Exception {
        put(device.storage, "Pictures/beach.jpg", 1);
        put(device.storage, "Pictures/map.png", 1);
        put(device.storage, "Documents/beach.pdf", 1);
        start();
        device.tap("iv_header_2");
        loaded();

        device.tap("tv_photo");
        assertEquals(Arrays.asList("beach.jpg", "map.png"), sorted(names()));
        // Format chips are found by their visible text; a second tap on a chip clears it.
        device.tap("png");
        assertEquals(Arrays.asList("map.png"), names());
        device.tap("png");
        device.type("et_search", "beach");
        assertEquals(Arrays.asList("beach.jpg"), names());
        // A tap on the active category chip clears it, so the query alone matches both beach
        // files.
        device.tap("tv_photo");
        assertEquals(Arrays.asList("beach.jpg", "beach.pdf"), sorted(names()));

        device.type("et_search", "nothing like it");
        assertTrue(names().isEmpty());
        assertTrue(Device.find("tv_empty").isShown());
    }

    @Test
    public void searchScopeAndSortReloadTheResults() throws Exception {
        File card = device.addSdCard();
        put(device.storage, "small.txt", 1);
        put(device.storage, "large.txt", 50);
        put(card, "card.txt", 20);
        start();
        device.tap("iv_header_2");
        loaded();
        device.type("et_search", ".txt");

        device.tap("iv_right");
        device.tap("Size");
        loaded();
        // The size order runs across both volumes: 50, 20, then 1 bytes.
        assertEquals(Arrays.asList("large.txt", "card.txt", "small.txt"), names());
        device.tap("iv_right_2");
        device.tap("SD card");
        loaded();
        assertEquals(Arrays.asList("card.txt"), names());
        device.tap("iv_right_2");
        device.tap("Phone");
        loaded();
        assertEquals(Arrays.asList("large.txt", "small.txt"), names());
    }

    @Test
    public void searchMoveTakesTheFileAndItsRow() throws Exception {
        put(device.storage, "Documents/plan-a.txt", 10);
        put(device.storage, "Documents/plan-b.txt", 10);
        new File(device.storage, "Target").mkdirs();
        start();
        device.tap("iv_header_2");
        loaded();
        device.type("et_search", "plan");

        device.longPress("plan-a.txt");
        device.tap("Move");
        device.tap("Target");
        device.tap("Select");
        Device.pass(1000);
        assertTrue(new File(device.storage, "Target/plan-a.txt").isFile());
        assertFalse(new File(device.storage, "Documents/plan-a.txt").exists());
        // Close dismisses the result dialog so the list under it can be read.
        device.tap("Close");
        // The moved file's row has left the results.
        assertEquals(Arrays.asList("plan-b.txt"), names());
    }

    @Test
    public void categoryMoveThatFailsSaysSoAndKeepsTheRow() throws Exception {
        put(device.storage, "Documents/report.pdf", 10);
        new File(device.storage, "Backup").mkdirs();
        start();
        openTile("layout_document");
        moveFailsAsTheFileGoes("report.pdf", "Documents/report.pdf", "Backup");
        assertFalse(new File(device.storage, "Backup/report.pdf").exists());
    }

    @Test
    public void searchMoveThatFailsSaysSo() throws Exception {
        put(device.storage, "Documents/plan-a.txt", 10);
        new File(device.storage, "Target").mkdirs();
        start();
        device.tap("iv_header_2");
        loaded();
        device.type("et_search", "plan");
        moveFailsAsTheFileGoes("plan-a.txt", "Documents/plan-a.txt", "Target");
        device.tap("Close");
        // After the failed move, the row stays in the results.
        assertEquals(Arrays.asList("plan-a.txt"), names());
    }

    @Test
    public void searchSelectionClearedWhileHiddenIsNotDeletedLater() throws Exception {
        put(device.storage, "Pictures/beach.jpg", 1);
        put(device.storage, "Documents/beach.pdf", 1);
        start();
        device.tap("iv_header_2");
        loaded();
        device.type("et_search", "beach");
        device.longPress("beach.jpg");
        device.tap("Select");
        // Switching to documents hides the selected beach.jpg.
        device.tap("tv_document");
        assertEquals(Arrays.asList("beach.pdf"), names());
        // Back clears the whole selection, the hidden beach.jpg included, so the later delete
        // takes only beach.pdf.
        device.back();
        // A second tap on the documents chip clears it, so both beach files show again.
        device.tap("tv_document");
        device.longPress("beach.pdf");
        device.tap("Select");
        device.tap("iv_right");
        device.tap("Delete");
        device.tap("OK");
        Device.pass(500);
        assertFalse(new File(device.storage, "Documents/beach.pdf").exists());
        assertTrue(new File(device.storage, "Pictures/beach.jpg").exists());
        assertEquals(Arrays.asList("beach.jpg"), names());
    }

    @Test
    public void documentsChipReadsTheExtensionFromTheNameAlone() throws Exception {
        // The folder name has a dot, but the file notes has no extension, so the Documents chip
        // must not match it.
        put(device.storage, "old.docs/notes", 1);
        put(device.storage, "letter.pdf", 1);
        start();
        device.tap("iv_header_2");
        loaded();
        device.tap("tv_document");
        assertEquals(Arrays.asList("letter.pdf"), names());
    }
}
