/*
 * Drives the file manager the way a user would, on a Robolectric device wrapper. Each test opens a
 * storage card from the home screen, then taps, long-presses and types by view id or visible text,
 * and checks both the screen and the real files under device.storage. The setup builds a fixed
 * tree whose sizes and modification times make the expected orders and byte totals computable. The
 * helpers read the screen by walking the visible view tree: names() gives the current list,
 * crumbs() the path bar, and row() the clickable row behind a label. open() must come first in
 * each test, because it launches the app and gives storage access before a card can be tapped.
 */
package jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import device.Device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import actionsheet.InputSheet;
import androidx.fragment.app.FragmentActivity;
import prefs.Preferences;

/**
 * Jobs 7 to 11: the file manager opened from the home screen's storage cards, its destination picker,
 * new folder and text file, copy and move, and the actions on one file and on a selection.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerJobsTest {
    /**
     * A new Device for every test, built in placeFiles; open() launches the app on it.
     */
    private Device device;
    /**
     * The two top folders of phone storage; tests check copies and moves through them directly on
     * disk.
     */
    private File docs;
    private File projects;

    /** Phone storage: Docs (Sub with inner.txt, a.txt 5 B, big.txt 3000 B, c.log 100 B, oldest to newest) and an empty Projects. */
    @Before
    public void placeFiles() throws IOException {
        device = new Device();
        docs = new File(device.storage, "Docs");
        projects = new File(device.storage, "Projects");
        // Both directories must exist for the setup to hold; making Docs/Sub also makes Docs
        // itself.
        assertTrue(new File(docs, "Sub").mkdirs() && projects.mkdirs());
        write(new File(docs, "Sub/inner.txt"), "inner", 1_000_000_000_000L);
        write(new File(docs, "a.txt"), "hello", 1_000_000_000_000L);
        // The char array starts as NUL characters and replace turns each one into 'x', so big.txt
        // holds 3000 one-byte UTF-8 characters, 3000 bytes.
        write(new File(docs, "big.txt"), new String(new char[3000]).replace('\0', 'x'), 1_100_000_000_000L);
        write(new File(docs, "c.log"), new String(new char[100]).replace('\0', 'y'), 1_200_000_000_000L);
    }

    private static void write(File file, String text, long modified) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The result is asserted because the date order in job 8 depends on these exact times; a
        // file system that ignored setLastModified fails here rather than later.
        assertTrue(file.setLastModified(modified));
    }

    private static String read(File file) throws IOException {
        // Decodes with the same UTF-8 charset that write encodes with, so a file compares equal to
        // the text written into it.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the app, gives storage access, and taps a storage card of the home screen. */
    private void open(String card) throws Exception {
        // Access must be given before the card is tapped; without it the home tiles do not react,
        // as HomeJobsTest checks.
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        device.tap(card);
        assertNotNull("the file manager opened", Device.findOrNull("header_file_manager"));
    }

    /** The names the top list shows (file manager or picker), top to bottom, once its rows stopped moving. */
    private static List<String> names() {
        Device.pass(500);
        List<String> names = new ArrayList<>();
        // Both list and grid name ids are collected, so the same helper works after the view mode
        // changes; only matching views inside rv count.
        collect(Device.find("rv"), names, "tv_file_name", "tv_file_name_grid");
        return names;
    }

    /** The folders of the path bar. */
    private static List<String> crumbs() {
        List<String> names = new ArrayList<>();
        collect(Device.find("layout_history_items"), names, "tv");
        return names;
    }

    private static void collect(View view, List<String> out, String... ids) {
        // isShown is false when the view or any ancestor is not visible, so hidden rows and whole
        // hidden subtrees are skipped rather than read.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && asList(ids).contains(Device.idName(view))) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited depth first in index order, which gives the top-to-bottom order the
        // callers compare against.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, ids);
            }
        }
    }

    /** The row of a menu or sheet that a tap on this text reaches. */
    private static View row(String text) {
        View view = Device.find(text);
        // Device.find reaches the label; the loop climbs to the first ancestor with a click
        // listener, which is the row whose enabled state decides whether a tap works.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(String name) {
        return ((TextView) Device.find(name)).getText().toString();
    }

    private static boolean fileManagerShown() {
        // A null lookup means the file manager was closed.
        return Device.findOrNull("header_file_manager") != null;
    }

    private void select(String... names) {
        // The long press opens the item's menu, and its Select entry starts selection mode with
        // that item; after that each plain tap adds one more item. At least one name is needed.
        device.longPress(names[0]);
        device.tap("Select");
        for (int i = 1; i < names.length; i++) {
            device.tap(names[i]);
        }
    }

    /** Picks a folder in the destination picker: its row, then "Select" in the row's menu. */
    private void pick(String folder) {
        device.tap(folder);
        device.tap("Select");
    }

    // ---- one test a job ------------------------------------------------------------------------

    @Test
    public void job7_browseWithBackForwardHomePathBarAndHistory() throws Exception {
        open("layout_phone");
        // The root shows only its two folders, in name order.
        assertEquals(asList("Docs", "Projects"), names());

        device.tap("Docs");
        device.tap("Sub");
        assertEquals(asList("Docs", "Sub"), crumbs());
        // Tapping the Docs crumb jumps back to Docs, which lists its folder first and then its
        // files by name.
        device.tap("Docs");
        assertEquals(asList("Sub", "a.txt", "big.txt", "c.log"), names());

        // Back returns to the root, where the path bar is empty; next then goes forward to Docs
        // again.
        device.tap("iv_back");
        assertEquals(asList("Docs", "Projects"), names());
        assertTrue(crumbs().isEmpty());
        device.tap("iv_next");
        assertEquals(asList("Docs"), crumbs());

        // The history lists visited folders, and choosing Sub restores its full path.
        device.tap("iv_history");
        device.tap("Sub");
        assertEquals(asList("Docs", "Sub"), crumbs());
        device.tap("iv_home");
        assertEquals(asList("Docs", "Projects"), names());

        // Home put the root on screen, so back from there leaves the file manager instead of
        // stepping through the earlier history.
        device.tap("iv_back");
        assertFalse("Back at the root closes the file manager", fileManagerShown());
    }

    @Test
    public void job7_sdCardBrowserClosesWhenTheCardGoesAway() throws Exception {
        File card = device.addSdCard();
        assertTrue(new File(card, "Music").mkdirs());
        write(new File(card, "Music/list.txt"), "song", 1_000_000_000_000L);
        open("layout_SD_card");
        assertEquals(asList("Music"), names());
        device.tap("Music");
        assertEquals(asList("list.txt"), names());

        // Removing the card and sending the unmount broadcast closes a browser that shows the
        // card; phoneBrowserStaysOpenWhenTheCardGoesAway checks that the phone browser is left
        // open.
        Device.removeSdCard();
        Device.mediaBroadcast(Intent.ACTION_MEDIA_UNMOUNTED);
        assertFalse(fileManagerShown());
    }

    @Test
    public void job8_sortHiddenFilesAndViewModeAreKept() throws Exception {
        // .secret gets the newest time, so it leads the files in a date order once hidden items
        // show.
        write(new File(docs, ".secret"), "s", 1_300_000_000_000L);
        open("layout_phone");
        device.tap("Docs");
        assertEquals(asList("Sub", "a.txt", "big.txt", "c.log"), names());

        device.tap("iv_sort");
        // row climbs from the label to the menu row, so this reads the disabled state a tap would
        // meet.
        assertFalse("the sort in use is offered disabled", row("Name").isEnabled());
        device.tap("Size");
        // Size order keeps the folder first, then the files largest first: big.txt 3000 B, c.log
        // 100 B, a.txt 5 B.
        assertEquals(asList("Sub", "big.txt", "c.log", "a.txt"), names());
        device.tap("iv_sort");
        device.tap("Date");
        // Date order keeps Sub first, then the files newest first, using the times set in
        // placeFiles.
        assertEquals(asList("Sub", "c.log", "big.txt", "a.txt"), names());

        device.tap("iv_more");
        device.tap("Hidden items");
        // .secret now shows, and as the newest file it comes first in the date order still in use.
        assertEquals(asList("Sub", ".secret", "c.log", "big.txt", "a.txt"), names());
        device.tap("iv_more");
        device.tap("View mode");
        assertFalse(row("List").isEnabled());
        device.tap("Grid");
        assertEquals(asList("Sub", ".secret", "c.log", "big.txt", "a.txt"), names());
        assertNotNull(Device.findOrNull("tv_file_name_grid"));

        // Hidden files and the view mode are settings; the sort belongs to the open file manager.
        assertTrue(Preferences.getBoolean(device.activity, "SHOW_HIDDEN_FILE", false));
        assertEquals(2, Preferences.getInt(1, device.activity, "VIEW_MODE"));
        // Home, back and the phone card open a new file manager. The sort falls back to name while
        // hidden files and grid stay, and '.' sorts before 'a', so .secret comes before a.txt.
        device.tap("iv_home");
        device.tap("iv_back");
        device.tap("layout_phone");
        device.tap("Docs");
        assertEquals(asList("Sub", ".secret", "a.txt", "big.txt", "c.log"), names());
        assertNotNull(Device.findOrNull("tv_file_name_grid"));
    }

    @Test
    public void job9_newFolderAndNewTextFile() throws Exception {
        open("layout_phone");
        device.tap("iv_add");
        device.tap("Folder");
        // The field is addressed by the text it shows, here the dialog's 'New Folder', and its
        // content is replaced by Music.
        device.type("New Folder", "Music");
        device.tap("OK");
        assertTrue(new File(device.storage, "Music").isDirectory());
        // The new folder is on disk and in the list, which stays in name order.
        assertEquals(asList("Docs", "Music", "Projects"), names());

        device.tap("iv_add");
        device.tap("Text file");
        assertEquals("new_file.txt", text("et_file_name"));
        device.type("et_file_name", "note.txt");
        device.type("et_file_body", "first line");
        // iv_right saves the file; the list places note.txt after all the folders.
        device.tap("iv_right");
        assertEquals("first line", read(new File(device.storage, "note.txt")));
        assertEquals(asList("Docs", "Music", "Projects", "note.txt"), names());
    }

    @Test
    public void job10_copyAndMoveASelectionToAPickedFolder() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        select("a.txt", "big.txt");
        assertEquals("2 selected", text("tv_count_selected"));
        device.tap("iv_select_options");
        device.tap("Copy");
        assertEquals("Select destination folder", text("tv_title"));
        // The picker opens at the phone root with a 'Root folder' row above the folders, so the
        // root itself can be chosen.
        assertEquals(asList("Root folder", "Docs", "Projects"), names());
        pick("Projects");
        // 5 + 3000 = 3005 bytes are copied, and 3005 / 1024 = 2.93 KB.
        assertEquals("Copy completed: 2.93 KB", text("tv_message"));
        assertEquals("hello", read(new File(projects, "a.txt")));
        assertEquals(3000, new File(projects, "big.txt").length());
        // A copy leaves the sources in place.
        assertTrue(new File(docs, "a.txt").exists());

        // 'Destination folder' on the result opens the file manager at Projects, where the copies
        // are listed.
        device.tap("Destination folder");
        assertEquals(asList("Projects"), crumbs());
        assertEquals(asList("a.txt", "big.txt"), names());

        // Select all in the more menu selects both copies in Projects.
        device.tap("iv_more");
        device.tap("Select all");
        device.tap("iv_select_options");
        device.tap("Move");
        // In the picker a tap on a folder shows its menu; Open enters it, so Sub inside Docs
        // becomes pickable.
        device.tap("Docs");
        device.tap("Open");
        pick("Sub");
        // The same 3005 bytes give 2.93 KB again. The move empties Projects, and Sub now holds the
        // two files next to inner.txt.
        assertEquals("Move completed: 2.93 KB", text("tv_message"));
        assertEquals(asList("a.txt", "big.txt", "inner.txt"), asList(new File(docs, "Sub").list()).stream().sorted().toList());
        assertEquals(0, projects.list().length);
        device.tap("Close");
        // After Close the list still shows Projects, now empty.
        assertTrue(names().isEmpty());
    }

    @Test
    public void job11_deleteRenameInfoShareOpenWithOnAFileAndOnASelection() throws Exception {
        open("layout_phone");
        device.tap("Docs");

        device.longPress("a.txt");
        device.tap("Rename");
        device.type("a.txt", "hello.txt");
        device.tap("OK");
        assertEquals("hello", read(new File(docs, "hello.txt")));
        assertFalse(new File(docs, "a.txt").exists());
        // ShadowMediaScannerConnection records the paths passed for scanning, so the old a.txt
        // path among them shows that the rename reported it.
        assertTrue("the old path leaves the media index", ShadowMediaScannerConnection.getSavedPaths().contains(new File(docs, "a.txt").getPath()));
        // The renamed row keeps its old place and is not sorted again: in name order, hello.txt
        // would follow big.txt.
        assertEquals(asList("Sub", "hello.txt", "big.txt", "c.log"), names());

        device.longPress("hello.txt");
        device.tap("Info");
        // Info lists name, MIME type and size on consecutive lines; 5 B is the length of 'hello'.
        assertTrue(Device.tree().contains("Name: hello.txt\nType: text/plain\nSize: 5 B"));
        device.tap("Close");

        device.longPress("hello.txt");
        device.tap("Share");
        // Share starts a chooser whose EXTRA_INTENT holds the SEND intent, with the file as its
        // stream.
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(new File(docs, "hello.txt").getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        device.longPress("hello.txt");
        device.tap("Open with");
        device.tap("Image");
        Intent view = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals(new File(docs, "hello.txt").getPath(), view.getData().getPath());

        device.longPress("hello.txt");
        device.tap("Delete");
        assertEquals("Delete this item?", text("tv_message"));
        device.tap("OK");
        assertFalse(new File(docs, "hello.txt").exists());
        // The scan of the deleted path may come later, so the test waits for it instead of
        // asserting at once.
        Device.waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(new File(docs, "hello.txt").getPath()));
        assertEquals(asList("Sub", "big.txt", "c.log"), names());

        // Sub counts with its content: 5 + 3000 + 100 = 3105 bytes, and 3105 / 1024 = 3.03 KB,
        // followed by the selected paths in list order.
        select("Sub", "big.txt", "c.log");
        device.tap("iv_select_options");
        device.tap("Info");
        assertTrue(Device.tree().contains("3 selected\n3.03 KB\n" + new File(docs, "Sub").getPath() + "\n"
                + new File(docs, "big.txt").getPath() + "\n" + new File(docs, "c.log").getPath()));
        device.tap("Close");
        device.tap("iv_select_options");
        device.tap("Delete");
        // One item is asked about as 'this item'; three are counted in the question.
        assertEquals("Delete 3 items?", text("tv_message"));
        device.tap("OK");
        assertTrue(names().isEmpty());
        // Docs ends empty, so deleting Sub also removed its inner.txt.
        assertEquals(0, docs.list().length);
    }

    // ---- the rules and error paths under the jobs ------------------------------------------------

    @Test
    public void newFolderAndTextFileRefuseAnEmptyOrExistingName() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        device.tap("iv_add");
        device.tap("Folder");
        device.type("New Folder", "");
        // An empty name disables OK; row finds the clickable row around the label.
        assertFalse("OK takes no empty name", row("OK").isEnabled());
        device.type("", "Sub");
        device.tap("OK");
        // An existing folder name is refused with a toast and the dialog stays so the name can be
        // changed; Cancel then leaves Sub as it was.
        assertEquals("A folder with this name already exists.", Device.lastToast());
        assertNotNull("the name can be changed", Device.findOrNull("Sub"));
        device.tap("Cancel");
        assertEquals(asList("inner.txt"), asList(new File(docs, "Sub").list()));

        device.tap("iv_add");
        device.tap("Text file");
        // A name of only spaces counts as blank.
        device.type("et_file_name", "  ");
        assertFalse("a blank name cannot be saved", Device.find("iv_right").isEnabled());
        device.type("et_file_name", "a.txt");
        device.type("et_file_body", "other text");
        device.tap("iv_right");
        // An existing file name is refused, and a.txt keeps its content.
        assertEquals("A file with this name already exists.", Device.lastToast());
        assertEquals("hello", read(new File(docs, "a.txt")));
        assertNotNull("the new file screen stays", Device.findOrNull("et_file_body"));
    }

    @Test
    public void renameRefusesAnExistingNameAndKeepsAnUnchangedOne() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        device.longPress("a.txt");
        device.tap("Rename");
        // Renaming onto big.txt is refused, and both files keep their content.
        device.type("a.txt", "big.txt");
        device.tap("OK");
        assertEquals("A file with this name already exists.", Device.lastToast());
        assertEquals("hello", read(new File(docs, "a.txt")));
        assertEquals(3000, new File(docs, "big.txt").length());

        // The name is trimmed: ' a.txt ' equals the old name, so the sheet closes with no refusal
        // and the file stays as it was.
        device.type("big.txt", " a.txt ");
        device.tap("OK");
        assertNull("the rename sheet closed", Device.findOrNull("Cancel"));
        assertEquals(asList("Sub", "a.txt", "big.txt", "c.log"), names());
        assertEquals("hello", read(new File(docs, "a.txt")));
    }

    @Test
    public void pickerRefusesAFolderInsideTheCopyAndTheMovedItemsOwnFolder() throws Exception {
        open("layout_phone");
        // Docs is selected at the root, so Docs itself and any folder below it are refused as
        // destinations, with the same message even for a copy.
        select("Docs");
        device.tap("iv_select_options");
        device.tap("Copy");
        pick("Docs");
        assertEquals("The destination folder is inside the folder being moved.", Device.lastToast());
        device.tap("Docs");
        device.tap("Open");
        pick("Sub");
        assertEquals("The destination folder is inside the folder being moved.", Device.lastToast());
        // The first iv_left steps out of Docs; the second closes the picker.
        device.tap("iv_left");
        device.tap("iv_left");
        assertFalse("the picker closed", Device.tree().contains("Select destination folder"));

        device.tap("iv_select_options");
        device.tap("Move");
        // Moving Docs to the root it already lies in is refused as the same folder; nothing is
        // written, and the root still holds only Docs and Projects.
        pick("Root folder");
        assertEquals("The destination folder is the same as the source folder.", Device.lastToast());
        assertTrue("nothing was copied", docs.isDirectory() && new File(docs, "a.txt").exists());
        assertEquals(2, device.storage.list().length);
    }

    @Test
    public void moveThatFailsSaysSoAndMovesNothingMore() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        select("a.txt", "big.txt");
        device.tap("iv_select_options");
        device.tap("Move");
        // Another app removes a.txt while the destination is being chosen.
        assertTrue(new File(docs, "a.txt").delete());
        pick("Projects");
        assertEquals("Something went wrong.", text("tv_message"));
        assertEquals(3000, new File(docs, "big.txt").length());
        assertFalse(new File(projects, "big.txt").exists());
    }

    @Test
    public void eachInputSheetClosesItsOwnDialog() throws Exception {
        open("layout_phone");
        // Two sheets are shown on the same activity; clicking the first one's parentLayout must
        // dismiss only its own dialog.
        InputSheet first = new InputSheet((FragmentActivity) device.activity);
        first.show();
        InputSheet second = new InputSheet((FragmentActivity) device.activity);
        second.show();
        first.parentLayout.performClick();
        assertFalse(first.dialog.isShowing());
        assertTrue(second.dialog.isShowing());
    }

    @Test
    public void infoOfAnAudioFileThatCannotBeReadShowsNoBitrate() throws Exception {
        File song = new File(docs, "broken.mp3");
        write(song, "not audio", 1_300_000_000_000L);
        // The shadow retriever throws IllegalArgumentException for this path, so reading the audio
        // metadata fails; Info still shows the name and reports 0kbps.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(song.getPath()), new IllegalArgumentException());
        open("layout_phone");
        device.tap("Docs");
        device.longPress("broken.mp3");
        device.tap("Info");
        assertTrue(Device.tree().contains("Name: broken.mp3"));
        assertTrue(Device.tree().contains("0kbps"));
    }

    @Test
    public void copyIntoAFolderHoldingTheNamesNumbersTheCopies() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        // Copying Sub and a.txt into Docs, their own folder, is allowed. Taken names get ' (1)'
        // before the extension, and the total is 5 + 5 = 10 B.
        select("Sub", "a.txt");
        device.tap("iv_select_options");
        device.tap("Copy");
        device.tap("Docs");
        device.tap("Open");
        pick("Docs");
        assertEquals("Copy completed: 10 B", text("tv_message"));
        assertEquals("hello", read(new File(docs, "a (1).txt")));
        assertEquals("inner", read(new File(docs, "Sub (1)/inner.txt")));
        assertEquals("hello", read(new File(docs, "a.txt")));
    }

    @Test
    public void moveOfABigFileCountsTheBytesTheCopyWritesAndAsksNothing() throws Exception {
        // 4 * 1024 * 1024 = 4,194,304 bytes. The last byte is set to 7, so a copy cut short at the
        // end fails the byte comparison.
        byte[] data = new byte[4 * 1024 * 1024];
        data[data.length - 1] = 7;
        Files.write(new File(docs, "video.bin").toPath(), data);
        open("layout_phone");
        device.tap("Docs");
        device.longPress("video.bin");
        device.tap("Move");
        pick("Projects");
        // Were the copied bytes counted elsewhere, 4 MB would look uncopied and the move would ask.
        assertNull(Device.findOrNull("tv_message"));
        assertFalse(new File(docs, "video.bin").exists());
        // The file manager now lists Projects, which holds only the moved file.
        assertEquals(asList("video.bin"), names());
        assertTrue(java.util.Arrays.equals(data, Files.readAllBytes(new File(projects, "video.bin").toPath())));
    }

    @Test
    public void progressShowsTheBytesTheCopyHasWritten() throws Exception {
        // A named pipe hands the copy its bytes when the test writes them, so the copy can be watched midway.
        File pipe = new File(docs, "stream");
        // mkfifo must be on the path, and exit status 0 means the pipe was made. A pipe reports
        // length 0, which is why the total reads 0 B.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        open("layout_phone");
        device.tap("Docs");
        device.longPress("stream");
        device.tap("Copy");
        pick("Projects");
        assertEquals("Copying… 0 B / 0 B", text("tv_message"));

        // Opening a pipe for writing blocks until a reader opens it, so it runs on a daemon
        // thread, and the one-element array carries the stream out of the lambda. If the copy
        // never opens the pipe, join gives up after 5 s and writer[0] stays null.
        FileOutputStream[] writer = new FileOutputStream[1];
        Thread opener = new Thread(() -> {
            try {
                writer[0] = new FileOutputStream(pipe);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        opener.setDaemon(true);
        opener.start();
        opener.join(5000);
        assertNotNull("the copy reads the pipe", writer[0]);
        writer[0].write(new byte[2048]);
        writer[0].flush();
        File copy = new File(projects, "stream");
        // Polls up to 100 times at 20 ms, about 2 s, until the copy holds all 2048 bytes.
        for (int i = 0; i < 100 && copy.length() < 2048; i++) {
            Thread.sleep(20);
        }
        Device.pass(100);
        // 2048 / 1024 = 2 KB written, against the pipe's total of 0 B.
        assertEquals("Copying… 2 KB / 0 B", text("tv_message"));

        // Closing the writer ends the stream, so the copy finishes and its progress message goes
        // away.
        writer[0].close();
        Thread.sleep(200);
        Device.settle();
        assertNull(Device.findOrNull("tv_message"));
        assertEquals(2048, copy.length());
    }

    @Test
    public void backKeyLeavesTheSelectionBeforeTheFolder() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        select("a.txt", "c.log");
        // The first back only leaves selection mode and stays in Docs; a tap after it opens
        // instead of selecting.
        device.back();
        assertNull(Device.findOrNull("tv_count_selected"));
        assertEquals(asList("Docs"), crumbs());
        device.tap("a.txt");
        assertNull("a tap opens again instead of selecting", Device.findOrNull("tv_count_selected"));
        // The second back, with no selection, goes up to the root.
        device.back();
        assertTrue(crumbs().isEmpty());
        assertEquals(asList("Docs", "Projects"), names());
    }

    @Test
    public void phoneBrowserStaysOpenWhenTheCardGoesAway() throws Exception {
        device.addSdCard();
        open("layout_phone");
        Device.removeSdCard();
        Device.mediaBroadcast(Intent.ACTION_MEDIA_UNMOUNTED);
        assertTrue(fileManagerShown());
    }

    @Test
    public void pickerSdCardTabWantsACardAndCopiesOntoIt() throws Exception {
        open("layout_phone");
        device.tap("Docs");
        device.longPress("a.txt");
        device.tap("Copy");
        // Without a card, the SD card tab shows a toast and keeps the phone list.
        device.tap("layout_SD_card");
        assertEquals("Please insert an SD card.", Device.lastToast());
        assertEquals(asList("Root folder", "Docs", "Projects"), names());

        File card = device.addSdCard();
        device.tap("layout_SD_card");
        // With an empty card added, the tab shows only the Root folder row. Picking it copies
        // a.txt onto the card, and the list then shows the card's root.
        assertEquals(asList("Root folder"), names());
        pick("Root folder");
        assertEquals("hello", read(new File(card, "a.txt")));
        assertEquals(asList("a.txt"), names());
    }
}
