/*
 * Drives the media screens end to end under Robolectric, through the Device harness. Each test
 * builds a fresh Device and writes real PNG, GIF or MP4 files into its storage, with their
 * modification times set back by a given number of seconds. It then opens a home tile through
 * open(), acts with taps and long presses, and checks views, fragments and files. Background
 * loading is waited out by loaded(), and grid clicks by pass() and settle(). Grids list newest
 * first, so the ages chosen in each test fix which file sits at which position.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.ImagePickerDialog;
import app.filebrowser.VideoFragment;
import app.permission.ui.MediaPlayerFragment;
import app.permission.ui.MediaSliderFragment;
import app.photo.PhotoBrowserDialogFragment;
import app.ui.AnalyzeStorageFragment;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Jobs 13 to 16: the images grid by album, the photo viewers, the videos list and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    // ---- one test a job ----

    /** Job 13: the Images tile lists every image in a grid; an album from the picker narrows it to its folder. */
    @Test
    public void imagesTileShowsTheGridAndAnAlbumNarrowsIt() throws Exception {
        // Ages are seconds before now, so red at 1000 is newer than blue at 2000, giving the order
        // red, blue. The text file checks that non-images stay out of the grid.
        Device device = new Device();
        png(new File(device.storage, "DCIM/Camera/red.png"), 0xffff0000, 1000);
        png(new File(device.storage, "Pictures/blue.png"), 0xff0000ff, 2000);
        Files.write(new File(device.storage, "Pictures/notes.txt").toPath(), "x".getBytes());
        open(device, "layout_images");
        assertNotNull(device.fragment(ImagePickerDialog.class));
        assertEquals("All photos", text("tv_title"));
        assertEquals(List.of("red.png", "blue.png"), imageNames(device));
        // The title bar opens the album picker, and tapping the folder name "Camera" narrows the
        // grid to DCIM/Camera.
        tap(device, "layout_title");
        tap(device, "Camera");
        assertEquals("Camera", text("tv_title"));
        assertEquals(List.of("red.png"), imageNames(device));
    }

    /** Job 14: a tap on a photo opens the swipe viewer at it; a file opened from the file manager opens the photo viewer. */
    @Test
    public void photoOpensInTheSwipeViewerAndInThePhotoViewer() throws Exception {
        Device device = new Device();
        png(new File(device.storage, "Pictures/a.png"), 0xffff0000, 2000);
        png(new File(device.storage, "Pictures/b.png"), 0xff00ff00, 1000);
        open(device, "layout_images");
        // With a at 2000 s and b at 1000 s, the newest-first grid is b, a. Position 1 is therefore
        // a, which is why the slider title reads 2/2.
        tapItem(1);
        MediaSliderFragment slider = device.fragment(MediaSliderFragment.class);
        assertNotNull(slider);
        assertEquals("2/2", text("tv_title"));
        assertEquals(2, slider.pager.getAdapter().getCount());
        // layout_2 opens a details view whose tree must carry the file name. Back returns to the
        // slider, and iv_left then closes it.
        device.tap("layout_2");
        assertTrue(Device.tree().contains("Name: a.png"));
        device.back();
        device.tap("iv_left");
        assertNull(device.fragment(MediaSliderFragment.class));
        // This back leaves the images grid, so the next tap reaches the home screen's phone tile
        // and the file manager.
        device.back();
        tap(device, "layout_phone");
        tap(device, "Pictures");
        device.tap("a.png");
        assertNotNull(device.fragment(PhotoBrowserDialogFragment.class));
        assertEquals("a.png", text("tv_title"));
        // Sharing is checked only through the next started intent, which must be a chooser.
        device.tap("layout_share");
        assertEquals("android.intent.action.CHOOSER", Shadows.shadowOf(device.activity).getNextStartedActivity().getAction());
    }

    /** Job 15: the Videos tile lists the videos with their playing time. */
    @Test
    public void videosTileListsVideosWithTheirLength() throws Exception {
        Device device = new Device();
        // Lengths are in milliseconds: 90_000 ms is one and a half minutes, shown in the list as
        // 00:01:30.
        mp4(new File(device.storage, "Movies/clip.mp4"), 90_000, 1000);
        mp4(new File(device.storage, "DCIM/Camera/cam.mp4"), 5_000, 2000);
        open(device, "layout_videos");
        assertNotNull(device.fragment(VideoFragment.class));
        assertEquals("All videos", text("tv_title"));
        assertEquals(2, count());
        String tree = Device.tree();
        assertTrue(tree.contains("\"clip.mp4\"") && tree.contains("\"00:01:30\""));
        // clip.mp4 is 1000 s old and cam.mp4 is 2000 s old, so clip comes first in a newest-first
        // list.
        assertTrue("newest first", tree.indexOf("clip.mp4") < tree.indexOf("cam.mp4"));
    }

    /** Job 16: a tap on a video in the list plays it in the player screen, with its length. */
    @Test
    public void videoFromTheListPlaysInThePlayer() throws Exception {
        Device device = new Device();
        mp4(new File(device.storage, "Movies/clip.mp4"), 90_000, 1000);
        open(device, "layout_videos");
        tapItem(0);
        MediaPlayerFragment player = device.fragment(MediaPlayerFragment.class);
        assertNotNull(player);
        VideoView video = (VideoView) Device.find("videoView");
        // Robolectric's shadow records the URI string handed to the view, which here must be the
        // plain file path.
        assertEquals(new File(device.storage, "Movies/clip.mp4").getPath(), Shadows.shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // The player shows 90_000 ms as 01:30 without hours, unlike the list's 00:01:30. The seek
        // bar's maximum is the raw length in milliseconds.
        assertEquals("01:30", text("chr_total_time"));
        assertEquals(90_000, ((android.widget.SeekBar) Device.find("seek_duration")).getMax());
        // Back must close only the player and leave the videos list underneath.
        device.back();
        assertNull(device.fragment(MediaPlayerFragment.class));
        assertNotNull(device.fragment(VideoFragment.class));
    }

    // ---- the rules the jobs rest on ----

    /** The album picker groups by folder, the storage root included as one album; "All photos" brings every image back. */
    @Test
    public void albumPickerGroupsFoldersAndAllPhotosRestoresTheGrid() throws Exception {
        Device device = new Device();
        // top1 and top2 sit directly in the storage root, so they form a root album of 2 items.
        // c.png makes a Camera album of 1, and "All photos" counts all 3.
        png(new File(device.storage, "top1.png"), 0xff000000, 1000);
        png(new File(device.storage, "top2.png"), 0xff000000, 2000);
        png(new File(device.storage, "DCIM/Camera/c.png"), 0xff000000, 3000);
        open(device, "layout_images");
        tap(device, "layout_title");
        // Only the last window in the tree dump is searched, so labels from the grid underneath
        // cannot satisfy the checks.
        String picker = top();
        assertTrue(picker, picker.contains("\"All photos\"") && picker.contains("\"3 items\""));
        assertTrue(picker, picker.contains("\"" + device.storage.getPath() + "\"") && picker.contains("\"2 items\""));
        // Splitting on tv_file_name counts its occurrences. There must be three rows: All photos,
        // the root and Camera.
        assertEquals(picker, 3, picker.split("tv_file_name").length - 1);
        tap(device, device.storage.getPath());
        assertEquals(device.storage.getPath(), text("tv_title"));
        // top1 is newer (1000 s) than top2 (2000 s), which gives this order.
        assertEquals(List.of("top1.png", "top2.png"), imageNames(device));
        tap(device, "layout_title");
        tap(device, "All photos");
        assertEquals("All photos", text("tv_title"));
        assertEquals(3, count());
    }

    /** Phone and SD card filters keep their own storage's images; with no card, the SD filter lists nothing. */
    @Test
    public void storageFilterSeparatesPhoneAndSdCard() throws Exception {
        Device device = new Device();
        // Before any filter, both storages are listed together, newest first: phone.png at 1000 s,
        // then card.png at 2000 s.
        File card = device.addSdCard();
        png(new File(device.storage, "Pictures/phone.png"), 0xff000000, 1000);
        png(new File(card, "DCIM/card.png"), 0xff000000, 2000);
        open(device, "layout_images");
        assertEquals(List.of("phone.png", "card.png"), imageNames(device));
        filter(device, "Phone");
        assertEquals(List.of("phone.png"), imageNames(device));
        filter(device, "SD card");
        assertEquals(List.of("card.png"), imageNames(device));
        // While rows are shown, the empty view must not be in the tree at all.
        assertNull(Device.findOrNull("empty"));
        device.back();
        // After the card is removed, the images tile is opened again so the screen reloads without
        // it. The SD card filter then yields no rows and the empty view must show.
        Device.removeSdCard();
        tap(device, "layout_images");
        filter(device, "SD card");
        assertEquals(0, count());
        assertTrue(Device.find("empty").isShown());
    }

    /** Sort by name and by size reorders the grid; the sort in force is offered disabled. */
    @Test
    public void sortByNameAndSize() throws Exception {
        Device device = new Device();
        // The last argument is the side in pixels. Every row gets its own shade, so bigger images
        // compress to bigger files, and by size c (40) beats a (20), which beats b (4).
        png(new File(device.storage, "Pictures/b.png"), 0xff000000, 1000, 4);
        png(new File(device.storage, "Pictures/c.png"), 0xff000000, 2000, 40);
        png(new File(device.storage, "Pictures/a.png"), 0xff000000, 3000, 20);
        open(device, "layout_images");
        // The default order is newest first: b at 1000 s, c at 2000 s, a at 3000 s.
        assertEquals(List.of("b.png", "c.png", "a.png"), imageNames(device));
        device.tap("iv_right");
        tap(device, "Name");
        assertEquals(List.of("a.png", "b.png", "c.png"), imageNames(device));
        device.tap("iv_right");
        tap(device, "Size");
        assertEquals(List.of("c.png", "a.png", "b.png"), imageNames(device));
    }

    /** A long press selects; then taps toggle, keeping the order gap-free; back clears the selection, then closes. */
    @Test
    public void selectionThenBackClearsItBeforeClosing() throws Exception {
        Device device = new Device();
        for (int i = 0; i < 3; i++) {
            // Ages of 3000, 2000 and 1000 for p0, p1 and p2 make the grid p2, p1, p0.
            png(new File(device.storage, "Pictures/p" + i + ".png"), 0xff000000, 1000 * (3 - i));
        }
        open(device, "layout_images");
        // The long press opens the item menu, and "Select" then puts position 0 into the selection
        // as order 1.
        longItem(device, 0);
        tap(device, "Select");
        tapItem(1);
        tapItem(2);
        assertEquals("3 selected", text("tv_title"));
        // Tapping position 1 again drops it. Position 2, which held order 3, closes the gap and
        // becomes 2.
        tapItem(1);
        ImagePickerDialog images = device.fragment(ImagePickerDialog.class);
        assertEquals(1, images.items.get(0).selectedOrder);
        assertEquals(2, images.items.get(2).selectedOrder);
        assertEquals("2 selected", text("tv_title"));
        assertNull("the filter hides while selecting", Device.findOrNull("iv_right_2"));
        // The first back only clears the selection and restores the title. The dialog stays open
        // until the second back.
        device.back();
        assertEquals("All photos", text("tv_title"));
        assertTrue(images.selectedItems.isEmpty());
        assertNotNull(device.fragment(ImagePickerDialog.class));
        device.back();
        assertNull(device.fragment(ImagePickerDialog.class));
    }

    /** Delete from the selection menu removes the chosen rows and their files, the others stay. */
    @Test
    public void deleteSelectedRemovesRowsAndFiles() throws Exception {
        Device device = new Device();
        // By age the grid is c, b, a, so position 0 is c and position 2 is a. That leaves b as the
        // only unselected row.
        File a = png(new File(device.storage, "Pictures/a.png"), 0xff000000, 3000);
        File b = png(new File(device.storage, "Pictures/b.png"), 0xff000000, 2000);
        File c = png(new File(device.storage, "Pictures/c.png"), 0xff000000, 1000);
        open(device, "layout_images");
        longItem(device, 0);
        tap(device, "Select");
        tapItem(2);
        // In selection mode iv_right opens the selection menu, not the sort choices it offers
        // elsewhere.
        device.tap("iv_right");
        device.tap("Delete");
        assertEquals("Delete 2 items?", text("tv_message"));
        device.tap("OK");
        assertEquals(List.of("b.png"), imageNames(device));
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertFalse(c.exists());
        assertEquals("All photos", text("tv_title"));
    }

    /** Moving one image from its menu copies it to the chosen folder, then drops the source row and file. */
    @Test
    public void moveOneImageDropsItsRow() throws Exception {
        Device device = new Device();
        // a is newer than b, so position 0 is a.
        File a = png(new File(device.storage, "Pictures/a.png"), 0xff000000, 1000);
        png(new File(device.storage, "Pictures/b.png"), 0xff000000, 2000);
        new File(device.storage, "Backup").mkdirs();
        open(device, "layout_images");
        longItem(device, 0);
        device.tap("Move");
        // The folder picker is entered at Backup, and its own Select button confirms that folder
        // as the destination.
        tap(device, "Backup");
        tap(device, "Select");
        assertTrue(text("tv_message").startsWith("Move completed"));
        device.tap("Close");
        assertEquals(List.of("b.png"), imageNames(device));
        assertFalse(a.exists());
        assertTrue(new File(device.storage, "Backup/a.png").exists());
    }

    /** A move whose copy fails says so, and the image keeps its row. */
    @Test
    public void imageMoveThatFailsSaysSo() throws Exception {
        Device device = new Device();
        File a = png(new File(device.storage, "Pictures/a.png"), 0xff000000, 1000);
        new File(device.storage, "Backup").mkdirs();
        open(device, "layout_images");
        longItem(device, 0);
        device.tap("Move");
        // Another app removes the image while the destination is being chosen.
        assertTrue(a.delete());
        tap(device, "Backup");
        tap(device, "Select");
        // With the source gone, the copy cannot succeed. The generic error is shown and nothing
        // lands in Backup.
        assertEquals("Something went wrong.", text("tv_message"));
        assertFalse(new File(device.storage, "Backup/a.png").exists());
    }

    /** A video paused with its button keeps its place when the app goes to the background and comes back. */
    @Test
    public void pausedVideoKeepsItsPlaceAcrossTheBackground() throws Exception {
        Device device = new Device();
        mp4(new File(device.storage, "Movies/clip.mp4"), 90_000, 1000);
        open(device, "layout_videos");
        tapItem(0);
        VideoView video = (VideoView) Device.find("videoView");
        // The seek and the pause both happen before leaving, so the position checked after
        // returning is the 30_000 ms set here.
        video.seekTo(30_000);
        device.tap("iv_play_pause");
        assertFalse(video.isPlaying());
        device.leaveAndReturn();
        assertEquals(30_000, video.getCurrentPosition());
    }

    /** Deleting in the swipe viewer removes the file and its grid row; after the last one the viewer closes. */
    @Test
    public void swipeViewerDeleteRemovesFileAndClosesAfterTheLast() throws Exception {
        Device device = new Device();
        File a = png(new File(device.storage, "Pictures/a.png"), 0xff000000, 1000);
        File b = png(new File(device.storage, "Pictures/b.png"), 0xff000000, 2000);
        open(device, "layout_images");
        // a (1000 s) is newer than b, so position 0 opens the slider at a.
        tapItem(0);
        // layout_3 asks for deletion and OK confirms it. Both the grid and the slider adapter
        // shrink from 2 rows to 1.
        device.tap("layout_3");
        device.tap("OK");
        assertFalse(a.exists());
        assertEquals(List.of("b.png"), imageNames(device));
        assertEquals(1, device.fragment(MediaSliderFragment.class).pager.getAdapter().getCount());
        device.tap("layout_3");
        device.tap("OK");
        assertFalse(b.exists());
        // Deleting the only remaining photo closes the slider and leaves the grid on its empty
        // view.
        assertNull(device.fragment(MediaSliderFragment.class));
        assertTrue(Device.find("empty").isShown());
    }

    /** The photo viewer shows a GIF in its GIF view and a still image in its zoom view, with no delete. */
    @Test
    public void photoViewerShowsGifAndStillImageApart() throws Exception {
        Device device = new Device();
        File dir = new File(device.storage, "Pictures");
        dir.mkdirs();
        // The GIF is written directly rather than through write(), so its modification time is
        // simply the current time.
        Files.write(new File(dir, "dot.gif").toPath(), GIF);
        png(new File(dir, "still.png"), 0xff000000, 1000);
        // These steps repeat open() without the tile tap, since the file manager is reached
        // through layout_phone below.
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        tap(device, "layout_phone");
        tap(device, "Pictures");
        device.tap("dot.gif");
        PhotoBrowserDialogFragment viewer = device.fragment(PhotoBrowserDialogFragment.class);
        assertTrue(viewer.gifView.isShown());
        assertFalse(viewer.imageView.isShown());
        assertNotNull(viewer.gifView.getDrawable());
        // Opened from the file manager, the viewer offers no delete button. The still image must
        // instead show layout_info.
        assertNull("no delete for a file", Device.findOrNull("layout_delete"));
        device.back();
        device.tap("still.png");
        viewer = device.fragment(PhotoBrowserDialogFragment.class);
        assertTrue(viewer.imageView.isShown());
        assertFalse(viewer.gifView.isShown());
        assertNotNull(Device.find("layout_info"));
    }

    /** Videos without a playing time are left out; an album keeps the videos of its folder. */
    @Test
    public void videoListDropsFilesWithoutLengthAndFiltersByAlbum() throws Exception {
        Device device = new Device();
        mp4(new File(device.storage, "Movies/clip.mp4"), 90_000, 1000);
        mp4(new File(device.storage, "DCIM/cam.mp4"), 5_000, 2000);
        // 64 zero bytes hold no movie header, so no length can be read and the file must not
        // appear in the list.
        Files.write(new File(device.storage, "Movies/broken.mp4").toPath(), new byte[64]);
        open(device, "layout_videos");
        assertFalse(Device.tree().contains("broken.mp4"));
        assertEquals(2, count());
        tap(device, "layout_title");
        // Movies holds only clip.mp4, since the other video lives in DCIM.
        tap(device, "Movies");
        assertEquals("Movies", text("tv_title"));
        assertEquals(1, count());
        assertTrue(Device.tree().contains("\"clip.mp4\""));
    }

    /** Delete from a video's menu removes its row and file. */
    @Test
    public void videoDeleteFromItsMenu() throws Exception {
        Device device = new Device();
        File clip = mp4(new File(device.storage, "Movies/clip.mp4"), 90_000, 1000);
        mp4(new File(device.storage, "Movies/other.mp4"), 5_000, 2000);
        open(device, "layout_videos");
        // clip at 1000 s is newer, so position 0 is clip. The long press opens its menu, which
        // offers Delete directly.
        longItem(device, 0);
        device.tap("Delete");
        device.tap("OK");
        assertFalse(clip.exists());
        assertEquals(1, count());
        assertTrue(Device.tree().contains("\"other.mp4\""));
    }

    /** Analyze storage opens the images grid for the phone only, leaving the card's images out. */
    @Test
    public void analyzeStorageImagesTileKeepsToThePhone() throws Exception {
        Device device = new Device();
        File card = device.addSdCard();
        png(new File(device.storage, "Pictures/phone.png"), 0xff000000, 1000);
        png(new File(card, "DCIM/card.png"), 0xff000000, 2000);
        open(device, "layout_analyze_storage");
        AnalyzeStorageFragment analyze = device.fragment(AnalyzeStorageFragment.class);
        // Waits up to 50 × 100 ms, 5 s in all, for the analysis to stop loading before its tile is
        // used.
        for (int i = 0; i < 50 && analyze.loading; i++) {
            Device.pass(100);
        }
        tap(device, "layout_images");
        // The images dialog is a child of the analyze fragment, registered under its simple class
        // name as the tag.
        ImagePickerDialog images = (ImagePickerDialog) analyze.getChildFragmentManager()
                .findFragmentByTag(ImagePickerDialog.class.getSimpleName());
        assertNotNull(images);
        // The filter value set on this path is checked together with its effect: the card image is
        // absent.
        assertEquals(2, images.filterType);
        assertEquals(List.of("phone.png"), imageNames(device));
    }

    /** From the file manager, an audio file opens in the player screen. */
    @Test
    public void audioFromTheFileManagerPlaysInThePlayer() throws Exception {
        Device device = new Device();
        File music = new File(device.storage, "Music");
        music.mkdirs();
        Files.write(new File(music, "tone.wav").toPath(), Device.wav(1));
        open(device, "layout_phone");
        tap(device, "Music");
        device.tap("tone.wav");
        MediaPlayerFragment player = device.fragment(MediaPlayerFragment.class);
        assertNotNull(player);
        // Audio opens in the same player fragment as video, and videoPath must hold this file's
        // path.
        assertEquals(new File(music, "tone.wav").getPath(), player.videoPath);
        assertTrue(((VideoView) Device.find("videoView")).isPlaying());
    }

    // ---- helpers ----

    private static void open(Device device, String tile) throws Exception {
        // Every test starts here: launch, the permission screen's bt_allow_access, the storage
        // grant, the tile, then a wait until loading ends.
        device.launch();
        device.tap("bt_allow_access");
        device.grantStorage();
        device.tap(tile);
        loaded();
    }

    /** Lets the screens' worker threads finish: until no loading view shows (at most 10 s). */
    private static void loaded() {
        // Stops as soon as no view named loading exists. 200 rounds of 50 ms bound the wait at 10
        // s, after which the caller carries on anyway.
        for (int i = 0; i < 200 && Device.findOrNull("loading") != null; i++) {
            Device.pass(50);
        }
    }

    private static void tap(Device device, String name) {
        // A plain device.tap does not wait. This wrapper is used wherever a tap may start a
        // background load.
        device.tap(name);
        loaded();
    }

    private static String text(String id) {
        return ((TextView) Device.find(id)).getText().toString();
    }

    private static String top() {
        String tree = Device.tree();
        // lastIndexOf picks the last DecorView in the dump, which is the topmost window, such as a
        // dialog that has just opened.
        return tree.substring(tree.lastIndexOf("DecorView"));
    }

    private static RecyclerView grid() {
        return (RecyclerView) Device.find("rv");
    }

    private static int count() {
        RecyclerView grid = grid();
        // Before a list is set the adapter is null, which counts as zero rows.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    private static List<String> imageNames(Device device) {
        ImagePickerDialog images = device.fragment(ImagePickerDialog.class);
        List<String> names = new ArrayList<>();
        // Names come from the fragment's items, read for as many rows as the adapter reports, so
        // they follow the grid's order.
        for (int i = 0; i < count(); i++) {
            names.add(images.items.get(i).file.getName());
        }
        return names;
    }

    private static void tapItem(int position) {
        // The pause lets the grid lay out its rows. findViewHolderForAdapterPosition returns null
        // for a position with no bound view, so tapping too early would throw.
        Device.pass(100);
        grid().findViewHolderForAdapterPosition(position).itemView.performClick();
        // settle runs whatever the click posted before the test goes on.
        Device.settle();
    }

    private static void longItem(Device device, int position) {
        Device.pass(100);
        // Same timing as tapItem, but a long click, which opens the item menu.
        grid().findViewHolderForAdapterPosition(position).itemView.performLongClick();
        Device.settle();
    }

    private static void filter(Device device, String name) {
        // iv_right_2 opens the storage filter. The choice is tapped by its label, then the reload
        // is waited out.
        device.tap("iv_right_2");
        tap(device, name);
    }

    /** A one-colour PNG, added to the media index at the given age in seconds. */
    private static File png(File file, int argb, long ageSeconds) throws IOException {
        // The default side is 8 pixels.
        return png(file, argb, ageSeconds, 8);
    }

    private static File png(File file, int argb, long ageSeconds, int side) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Each raw PNG row starts with a filter-type byte, here 0, followed by three bytes per
        // pixel. Side 8 gives 8 × (1 + 24) = 200 bytes, and side 40 gives 4840.
        for (int y = 0; y < side; y++) {
            raw.write(0);
            for (int x = 0; x < side; x++) {
                // Each row its own shade, so sizes differ with the side.
                raw.write((argb >> 16) & 0xff);
                // Green is XORed with the row number, so no two rows repeat and the compressed
                // size grows with the side.
                raw.write(((argb >> 8) & 0xff) ^ y);
                raw.write(argb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[65536];
        // One deflate call fills a 64 KiB buffer, and the returned length trims the buffer for
        // IDAT.
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        // The fixed eight-byte PNG signature must come first.
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        // IHDR carries width, then height, as big-endian ints, followed by the five single-byte
        // fields written next.
        h.writeInt(side);
        h.writeInt(side);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(data, "IHDR", header.toByteArray());
        chunk(data, "IDAT", java.util.Arrays.copyOf(buffer, length));
        // IEND has an empty body and ends the file.
        chunk(data, "IEND", new byte[0]);
        return write(file, out.toByteArray(), ageSeconds);
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        // A chunk is its length, a four-letter type, the body, then a CRC-32 over type and body
        // but not the length.
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(body);
        // The CRC is narrowed to int so that writeInt emits its low four bytes.
        out.writeInt((int) crc.getValue());
    }

    /** A one-pixel GIF. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, 0, 0,
            ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';'};

    /** An MP4 file whose movie header gives its length. */
    private static File mp4(File file, int ms, long ageSeconds) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        // Version-0 mvhd layout: version and flags, then creation and modification times,
        // timescale and duration. A timescale of 1000 units a second makes the duration equal to
        // the millisecond count.
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(1000);
        m.writeInt(ms);
        // 80 zero bytes fill the rest of the version-0 header to its fixed size.
        m.write(new byte[80]);
        byte[] header = box("mvhd", mvhd.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(box("ftyp", "isomisom".getBytes()));
        // The movie header sits inside moov, after an ftyp box. mdat holds 32 filler bytes.
        out.write(box("moov", header));
        out.write(box("mdat", new byte[32]));
        return write(file, out.toByteArray(), ageSeconds);
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        // A box's size counts its own 8-byte header, so the 32 mdat bytes give a size of 40.
        data.writeInt(body.length + 8);
        data.writeBytes(type);
        data.write(body);
        return out.toByteArray();
    }

    private static File write(File file, byte[] bytes, long ageSeconds) throws IOException {
        // Parent folders are created on demand, so tests can name deep paths such as DCIM/Camera
        // directly.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        // The modification time is set back by ageSeconds, and it is what the newest-first order
        // follows. An age of 1000 makes a file a thousand seconds old.
        file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000);
        return file;
    }
}
