/*
 * Stand-in for the phone, under Robolectric: storage folders filled from the host, the MediaStore stand-in
 * registered, the launcher activity started through the manifest's Application, storage access granted as
 * the user would in the system's settings, the services the app starts run as the system runs them (with the
 * notifications they post), and the screen read and touched the way a person would. The
 * start command (StartDevice) and the tests drive the program through it.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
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
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class Device {
    public final File storage;
    public Activity activity;

    /** Where the app looks for a card: a folder in /storage/ named like a card's volume id. */
    public static final File SD_CARD = new File("/storage/0A1B-2C3D");

    /** A device whose storage is mounted and indexed by the MediaStore stand-in. */
    public Device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("emulated");
        // A fresh install: no storage access until the user gives it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        storage = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        removeSdCard();
        // A fresh phone runs none of the app's services yet.
        services.clear();
        lastStarted = null;
        // Its connections go where they name, unless the start command points them at a stand-in.
        System.clearProperty(ROUTE);
        // The memory the system reports: this machine's.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        com.sun.management.OperatingSystemMXBean host = (com.sun.management.OperatingSystemMXBean) java.lang.management.ManagementFactory.getOperatingSystemMXBean();
        memory.totalMem = host.getTotalMemorySize();
        memory.availMem = host.getFreeMemorySize();
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // The media player plays a file for the playing time its header gives (Robolectric's player only knows what it is told).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(
                (int) MediaStoreProvider.duration(new File(org.robolectric.util.ReflectionHelpers.<String>getField(source, "dataSource"))), 0));
        // Frames come as the clock moves (settle runs them): an endless animation would otherwise keep the main thread busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // A phone comes with a few apps besides this one.
        installApp("com.example.clock", "Clock");
        installApp("com.example.notes", "Notes");
    }

    /** The setting that points the app's http and https connections at a server on this machine (its host:port); unset: where they name. */
    private static final String ROUTE = "device.connections";
    private static URL directHttp;
    private static URL directHttps;

    /**
     * Routes the app's http and https connections to a server on this machine: an address keeps its path and query,
     * and only its scheme, host and port become the server's. A new Device sends them where they name again.
     */
    public static void routeConnections(URL to) throws IOException {
        if (directHttp == null) {
            // Addresses resolved against these two keep the JDK's own handlers, made before the routing one.
            directHttp = new URL("http://localhost/");
            directHttps = new URL("https://localhost/");
            try {
                URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL address) throws IOException {
                        String routed = System.getProperty(ROUTE);
                        return (routed == null ? new URL(address.getProtocol().equals("http") ? directHttp : directHttps, address.toString())
                                : new URL(directHttp, "http://" + routed + address.getFile())).openConnection();
                    }
                });
            } catch (Error routedBefore) {
                // The device of an earlier test class installed the routing: it reads the same setting.
            }
        }
        System.setProperty(ROUTE, to.getAuthority());
    }

    /** Installs an app with one launcher activity, as the package installer would. */
    public static void installApp(String packageName, String label) {
        // The package has no code. Nothing writes its sourceDir, and the package manager only
        // lists the package and resolves its launcher intents.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        android.content.pm.ActivityInfo activity = new android.content.pm.ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".MainActivity";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new android.content.pm.ActivityInfo[]{activity};
        org.robolectric.shadows.ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        manager.installPackage(info);
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = activity;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        manager.addResolveInfoForIntent(main, launcher);
        manager.addResolveInfoForIntent(new Intent(main).setPackage(packageName), launcher);
    }

    /** Inserts an empty SD card, which the app finds in /storage/, and returns its root. */
    public File addSdCard() throws IOException {
        File card = ShadowEnvironment.addExternalDir("sdcard");
        // Robolectric keeps that folder from one test to the next: empty it, as a new card is.
        try (Stream<Path> old = Files.walk(card.toPath())) {
            old.sorted(java.util.Comparator.reverseOrder()).filter(path -> !path.equals(card.toPath())).forEach(path -> path.toFile().delete());
        }
        Files.createDirectories(SD_CARD.toPath().getParent());
        Files.deleteIfExists(SD_CARD.toPath());
        Files.createSymbolicLink(SD_CARD.toPath(), card.toPath());
        Runtime.getRuntime().addShutdownHook(new Thread(Device::removeSdCard));
        // No mount broadcast goes out here, unlike when a card goes into a phone. Callers send one
        // with mediaBroadcast when the app must hear of it.
        MediaStoreProvider.addRoot(SD_CARD);
        return SD_CARD;
    }

    /**
     * The system tells the apps of a volume's change (Intent.ACTION_MEDIA_MOUNTED, ..._UNMOUNTED, ...). Robolectric
     * registers the manifest's receivers by their actions only, so the broadcast carries no volume uri.
     */
    public static void mediaBroadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        settle();
    }

    /** Takes the SD card out. */
    public static void removeSdCard() {
        // Only the link is deleted, and no unmount or removal broadcast is sent as the system
        // would send it. The root stays in the provider's list, but once the link is gone
        // listFiles gives null there, so the card's files simply drop out of the index.
        try {
            Files.deleteIfExists(SD_CARD.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity, as the home screen's icon does. */
    public Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;

    /** The app restarts itself: an activity that finishes as it starts one of this app's activities hands the screen to it. */
    private void followRestart() {
        // A phone would bring up any started activity. Here only a start into this app's own
        // activity, made by one that is finishing, is followed. Any other start stays queued for
        // startedElsewhere.
        Intent next = activity == null || !activity.isFinishing() ? null : shadowOf(activity).peekNextStartedActivity();
        android.content.pm.ResolveInfo info = next == null ? null : activity.getPackageManager().resolveActivity(next, 0);
        if (info == null || !info.activityInfo.packageName.equals(activity.getPackageName())) {
            return;
        }
        shadowOf(activity).getNextStartedActivity();
        android.os.IBinder token = activity.getWindow().getAttributes().token;
        controller.pause().stop().destroy();
        try {
            // As on a phone, the windows the finished activity left open close with it.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            if (token != null) {
                global.getMethod("closeAll", android.os.IBinder.class, String.class, String.class)
                        .invoke(global.getMethod("getInstance").invoke(null), token, null, null);
            }
            controller = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next).setup();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        activity = controller.get();
        settle();
    }

    /** The user allows storage access in the system's settings; a settings screen the app opened returns. */
    public String grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        if (activity == null || shadowOf(activity).peekNextStartedActivityForResult() == null) {
            return null;
        }
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A permission request is answered, as the system's prompt answers it, with each permission asked, granted.
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        Intent answer = asked == null ? null : new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        settle();
        return request.getAction();
    }

    /** A WAV file's bytes: seconds of 8 kHz 8-bit mono silence, as a recorder would write them. */
    public static byte[] wav(int seconds) throws IOException {
        int rate = 8000;
        int length = rate * seconds;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream data = new java.io.DataOutputStream(out);
        data.writeBytes("RIFF");
        data.writeInt(Integer.reverseBytes(36 + length));
        data.writeBytes("WAVEfmt ");
        data.writeInt(Integer.reverseBytes(16));
        data.writeShort(Short.reverseBytes((short) 1));
        data.writeShort(Short.reverseBytes((short) 1));
        data.writeInt(Integer.reverseBytes(rate));
        data.writeInt(Integer.reverseBytes(rate));
        data.writeShort(Short.reverseBytes((short) 1));
        data.writeShort(Short.reverseBytes((short) 8));
        data.writeBytes("data");
        data.writeInt(Integer.reverseBytes(length));
        data.write(new byte[length]);
        return out.toByteArray();
    }

    /** Copies a host folder's files into a folder of the device. */
    public static void copy(String from, File to) throws IOException {
        if (from == null || from.isEmpty()) {
            return;
        }
        Path source = new File(from).toPath();
        try (Stream<Path> paths = Files.walk(source)) {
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
    public static void settle() {
        try {
            // Frames run while the screen asks for them (layout, animations), at most half a second's worth: an endless
            // animation (a spinning album art) would otherwise never let the screen settle.
            int frames = 500 / (int) org.robolectric.shadows.ShadowChoreographer.getFrameDelay().toMillis();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
                for (; frames > 0 && frameScheduled(); frames--) {
                    shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
                }
                Thread.sleep(50);
                // Rounds repeat until no service started in the round, at least five rounds have
                // run and the main thread has no work or pending frame. Five rounds means at least
                // 250 ms of real sleep. After 30 rounds the call returns even if work remains,
                // whereas a phone's threads just keep running.
                if (!runServices() && i > 3 && shadowOf(Looper.getMainLooper()).isIdle() && (frames == 0 || !frameScheduled())) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The services the system runs for the app, by class name, each created at its first start. */
    private static final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private static Service lastStarted;
    private static int startId;

    /** The system runs each service that the app started: created once, then each start reaches its onStartCommand. */
    private static boolean runServices() {
        boolean ran = false;
        // This code never destroys a service's controller. So after stopSelf, a later start
        // reaches the same instance without onCreate, while a phone destroys a stopped service and
        // the next start creates a new one. Flags are always 0, and start ids count up across all
        // services.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ran = true) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            lastStarted = service.get();
        }
        return ran;
    }

    /** The notification that the app's services last put in the foreground, as the status bar shows it; null if none. */
    public static Notification notification() {
        // Only the last-started service's last foreground notification is seen. Notifications
        // posted through NotificationManager, which a status bar also shows, are not.
        return lastStarted == null ? null : shadowOf(lastStarted).getLastForegroundNotification();
    }

    /** A tap on a button of the latest foreground notification: the action of that title is sent. */
    public void notificationAction(String title) throws PendingIntent.CanceledException {
        Notification notification = notification();
        for (Notification.Action action : notification == null || notification.actions == null ? new Notification.Action[0] : notification.actions) {
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
                settle();
                followRestart();
                return;
            }
        }
        throw new AssertionError("no notification button " + title);
    }

    /** The activities of other apps that the app started since the last look, in order; the system brings each up. */
    public static List<Intent> startedElsewhere() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> others = new ArrayList<>();
        // Nothing is brought up. Each intent is taken off the queue and, if it targets another
        // package, only returned. This app's own starts are taken off and dropped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            String target = intent.getComponent() != null ? intent.getComponent().getPackageName()
                    : info != null ? info.activityInfo.packageName : intent.getPackage();
            if (!app.getPackageName().equals(target)) {
                others.add(intent);
            }
        }
        return others;
    }

    private static boolean frameScheduled() {
        return org.robolectric.util.ReflectionHelpers.<Boolean>getField(android.view.Choreographer.getInstance(), "mFrameScheduled");
    }

    /** Time passes on the phone: the main thread's clock moves ms ahead, running what falls due. */
    public static void pass(long ms) {
        // Only the main looper's clock moves. Work on background threads still runs at wall-clock
        // pace, so its delays are not skipped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        settle();
    }

    /** A person waits for work off the main thread to show on the screen: settles until done holds, at most 20 s. */
    public static void waitUntil(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not settle:\n" + tree());
            }
            settle();
        }
    }

    /** A touch on a view that takes no clicks lands on the nearest ancestor that does, as on a phone. */
    public View tap(String name) {
        View view = find(name);
        // A finger's touch reaches only enabled views. This walk checks only for click listeners,
        // and performClick runs the listener without touch events, so onTouchEvent handlers do not
        // see the tap and a disabled view's listener still runs.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            // A row of a list (a popup menu's, say) is the list's item click.
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                followRestart();
                return view;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        followRestart();
        return view;
    }

    public View longPress(String name) {
        View view = find(name);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
        return view;
    }

    /**
     * The whole text is replaced through setText in one step. No key events or input-method calls
     * are made as a keyboard would make them, so a TextWatcher sees a single change.
     */
    public void type(String name, String text) {
        ((EditText) find(name)).setText(text);
        settle();
    }

    /** The home key, then the app's icon in the recent apps: the activity stops and comes back. */
    public void leaveAndReturn() {
        // Between stop and restart no instance state is saved, which a phone does when an app goes
        // to the background. Code that relies on onSaveInstanceState here is not exercised.
        controller.pause().stop();
        settle();
        controller.restart().start().resume();
        settle();
    }

    /** A configuration change, such as the phone turned: the activity is made again from its saved state. */
    public void recreate() {
        android.os.Bundle state = new android.os.Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        controller = Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state);
        activity = controller.get();
        settle();
    }

    /** The back key, to the top window. */
    public void back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        // For the activity's own window, onBackPressed is called directly rather than through key
        // events, so that window's views never get the back key. Other windows get a down and up
        // key pair.
        if (top == activity.getWindow().getDecorView()) {
            activity.onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
        followRestart();
    }

    /** The fragment of that class anywhere in the activity's fragment tree, or null. */
    @SuppressWarnings("unchecked")
    public <T extends androidx.fragment.app.Fragment> T fragment(Class<T> type) {
        return (T) fragment(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static androidx.fragment.app.Fragment fragment(androidx.fragment.app.FragmentManager manager, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            androidx.fragment.app.Fragment child = fragment(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The windows on the screen, bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> roots() {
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
            // Activity windows lie under the dialogs that were opened over them.
            shown.sort(java.util.Comparator.comparingInt(view -> view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top-most shown view whose id name or text is the name. */
    public static View find(String name) {
        View view = findOrNull(name);
        if (view == null) {
            throw new AssertionError("no view " + name + " on the screen");
        }
        return view;
    }

    public static View findOrNull(String name) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** The text of the latest toast, whether made from text or from a layout of the app's; null if none showed. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<View> views = new ArrayList<>();
        views.add(toast.getView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextView) {
                return ((TextView) view).getText().toString();
            }
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            }
        }
        return null;
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view tree of every window: class, id name, text, checked state; one view a line. */
    public static String tree() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) {
            print(root, "", out);
        }
        return out.toString();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            out.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            out.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** Draws every window, bottom first, into a PNG file. */
    public static void screenshot(File file) throws IOException {
        List<View> roots = roots();
        View bottom = roots.get(0);
        // The picture has the bottom window's size and holds only the app's windows. There are no
        // status or navigation bars, and any window part outside that area is cut off.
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
