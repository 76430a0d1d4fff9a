/*
 * Stand-in for the phone: the start command. It runs the program as a device would (see Device): the files
 * of a folder become the device's storage (a second folder the SD card), the manifest's launcher activity
 * starts through its Application, then the steps given on the command line run and each prints what it
 * showed:
 *
 *   mvn -q test -Dtest=StartDevice -Dstorage=DIR [-Dsdcard=DIR] [-Dsdk=N] [-Ddevinfo=FILE] -Dsteps="STEP;STEP;..."
 *
 * -Ddevinfo=FILE starts the developer-info server's stand-in (DevInfoServer) on the JSON record in FILE and routes
 * the app's http and https connections to it; without it they go where they name, which can't be reached here.
 *
 * Steps: tap:NAME (a view by id name or by its text), long:NAME, type:NAME=TEXT, back, leave (the home key,
 * then back to the app), eject (the SD card is taken out), grant (storage access, as given in the system's settings), wait[:MS], tree (the
 * visible view tree: class, id name, text, checked state), shot:FILE.png (a screenshot), notification:TITLE (a tap on that button of
 * the latest notification). After a step it prints the toast it showed, each activity of another app that the app started (a
 * phone brings that app or the chooser up; a mail's addresses as email=) and the foreground notification that it posted or changed.
 */
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartDevice {
    @Test
    public void start() throws Exception {
        Device device = new Device();
        Device.copy(System.getProperty("storage"), device.storage);
        String sdcard = System.getProperty("sdcard");
        if (sdcard != null && !sdcard.isEmpty()) {
            Device.copy(sdcard, device.addSdCard());
        }
        String sdk = System.getProperty("sdk");
        if (sdk != null && !sdk.isEmpty()) {
            // -Dsdk=N: the Android version the app reads (Build.VERSION.SDK_INT); the framework under it stays.
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", Integer.parseInt(sdk));
        }
        String devinfo = System.getProperty("devinfo");
        if (devinfo != null && !devinfo.isEmpty()) {
            // -Ddevinfo=FILE: the developer-info server's stand-in answers with the record in FILE, and the app's
            // connections go to it.
            Device.routeConnections(new DevInfoServer(new File(devinfo)).address());
        }
        device.launch();
        System.out.println("== started " + device.activity.getClass().getName());
        android.app.Notification shown = null;
        for (String step : System.getProperty("steps", "tree").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== " + step);
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            try {
                run(device, step);
            } catch (RuntimeException | AssertionError e) {
                System.out.println("   failed: " + e);
            }
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
                System.out.println("   toast: " + Device.lastToast());
            }
            for (android.content.Intent intent : Device.startedElsewhere()) {
                System.out.println("   started: " + describe(intent));
            }
            android.app.Notification notification = Device.notification();
            if (notification != null && notification != shown) {
                shown = notification;
                StringBuilder actions = new StringBuilder();
                for (android.app.Notification.Action action : notification.actions == null ? new android.app.Notification.Action[0] : notification.actions) {
                    actions.append(actions.length() == 0 ? "" : ", ").append(action.title);
                }
                System.out.println("   notification: " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " [" + actions + "]");
            }
            if (device.activity.isFinishing()) {
                System.out.println("   the activity finished");
            }
        }
    }

    private static void run(Device device, String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                device.tap(arg);
                break;
            case "long":
                device.longPress(arg);
                break;
            case "type":
                device.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                device.back();
                break;
            case "leave":
                device.leaveAndReturn();
                break;
            case "eject":
                Device.removeSdCard();
                // Only the unmount is broadcast, where a phone taking out a card also broadcasts
                // others, such as ACTION_MEDIA_EJECT and ACTION_MEDIA_REMOVED.
                Device.mediaBroadcast(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
                break;
            case "grant": {
                String returned = device.grantStorage();
                System.out.println("   storage access granted" + (returned == null ? "" : ", returned from " + returned));
                break;
            }
            case "notification":
                device.notificationAction(arg);
                break;
            case "wait":
                Thread.sleep(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                Device.pass(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                break;
            case "tree":
                System.out.print(Device.tree().replaceAll("(?m)^", "   "));
                break;
            case "shot":
                Device.screenshot(new File(arg));
                System.out.println("   saved " + arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** An activity of another app as the app asked for it: action, type, data, package; a send's text or stream; a chooser's inner intent. */
    private static String describe(android.content.Intent intent) {
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getType() != null) {
            out.append(" type=").append(intent.getType());
        }
        if (intent.getData() != null) {
            out.append(" data=").append(intent.getData());
        }
        String target = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (target != null) {
            out.append(" package=").append(target);
        }
        android.os.Bundle extras = intent.getExtras();
        if (extras != null && extras.getStringArray(android.content.Intent.EXTRA_EMAIL) != null) {
            out.append(" email=").append(String.join(",", extras.getStringArray(android.content.Intent.EXTRA_EMAIL)));
        }
        if (extras != null && extras.get(android.content.Intent.EXTRA_TEXT) != null) {
            out.append(" text=\"").append(extras.get(android.content.Intent.EXTRA_TEXT)).append('"');
        }
        if (extras != null && extras.get(android.content.Intent.EXTRA_STREAM) != null) {
            out.append(" stream=").append(extras.get(android.content.Intent.EXTRA_STREAM));
        }
        android.content.Intent inner = extras == null ? null : (android.content.Intent) extras.get(android.content.Intent.EXTRA_INTENT);
        if (inner != null) {
            out.append(" for: ").append(describe(inner));
        }
        return out.toString();
    }
}
