/*
 * Stand-in for the phone: the start command. It runs the program as a device would, under Robolectric: the
 * manifest's launcher activity through its Application, with the MediaStore stand-in registered and the
 * files of a folder copied into the device's storage (a second folder becomes the SD card). Then it runs
 * the steps given on the command line and prints what each one showed:
 *
 *   mvn -q test -Dtest=StartDevice -Dstorage=DIR [-Dsdcard=DIR] -Dsteps="STEP;STEP;..."
 *
 * Steps: tap:NAME (a view by id name or by its text), long:NAME, type:NAME=TEXT, back, grant (storage
 * access: the permissions and all-files access, then the settings screen returns), wait, tree (the visible
 * view tree: class, id name, text, checked state), shot:FILE.png (a screenshot).
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartDevice {
    private Activity activity;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        copy(System.getProperty("storage"), storage);
        String sdcard = System.getProperty("sdcard");
        if (sdcard != null && !sdcard.isEmpty()) {
            File card = ShadowEnvironment.addExternalDir("sdcard");
            copy(sdcard, card);
            MediaStoreProvider.addRoot(card);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Class<? extends Activity> launcher = launcherActivity(app);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
        activity = controller.get();
        settle();
        System.out.println("== started " + launcher.getName());
        String steps = System.getProperty("steps", "tree");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== " + step);
            try {
                run(step);
            } catch (RuntimeException | AssertionError e) {
                System.out.println("   failed: " + e);
            }
        }
    }

    private void run(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                find(arg).performClick();
                settle();
                break;
            case "long":
                find(arg).performLongClick();
                settle();
                break;
            case "type": {
                int eq = arg.indexOf('=');
                ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                settle();
                break;
            }
            case "back": {
                View top = roots().get(roots().size() - 1);
                if (top == activity.getWindow().getDecorView()) {
                    activity.onBackPressed();
                } else {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                settle();
                break;
            }
            case "grant":
                grant();
                settle();
                break;
            case "wait":
                Thread.sleep(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                settle();
                break;
            case "tree":
                for (View root : roots()) {
                    print(root, "   ");
                }
                break;
            case "shot":
                screenshot(new File(arg));
                System.out.println("   saved " + arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        if (activity.isFinishing()) {
            System.out.println("   the activity finished");
        }
    }

    /** The user allows storage access in the system's settings and comes back. */
    private void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Intent request = shadowOf(activity).peekNextStartedActivityForResult() == null
                ? null : shadowOf(activity).getNextStartedActivityForResult().intent;
        if (request != null) {
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        }
        System.out.println("   storage access granted" + (request == null ? "" : ", returned from " + request.getAction()));
    }

    private static Class<? extends Activity> launcherActivity(Context context) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static void copy(String from, File to) throws IOException {
        if (from == null || from.isEmpty()) {
            return;
        }
        Path source = new File(from).toPath();
        try (var paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    /** Runs the main thread's work and lets the background threads finish theirs, until both are quiet. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (shadowOf(Looper.getMainLooper()).isIdle() && i > 2) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The windows on the screen, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (view.getVisibility() == View.VISIBLE && view.getWindowToken() != null) {
                    shown.add(view);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top-most shown view whose id name or text is the name. */
    private static View find(String name) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), name);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + name + " on the screen");
    }

    private static View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        if (name.equals(idName(view)) || (view instanceof TextView && name.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(File file) throws IOException {
        List<View> roots = roots();
        View bottom = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
