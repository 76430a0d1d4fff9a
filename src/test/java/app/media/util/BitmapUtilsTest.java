/*
 * A Robolectric test writes a 400 by 200 PNG to a temporary file. It then checks the size of the
 * bitmap that BitmapUtils.loadScaledBitmap returns for a target of 100.
 */
package app.media.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The plain Application replaces the app's own, so the app's start-up code does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapUtilsTest {
    /**
     * TemporaryFolder deletes its files after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadScaledBitmapSubsamplesByTheLongestSide() throws Exception {
        File file = folder.newFile("photo.png");
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap thumbnail = BitmapUtils.loadScaledBitmap(file.getPath(), 100);
        // The longest side, 400, comes down to the requested 100, and the 2:1 shape gives a height
        // of 50.
        assertEquals(100, thumbnail.getWidth());
        assertEquals(50, thumbnail.getHeight());
    }
}
