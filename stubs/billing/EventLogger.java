// Stand-in for the Play Billing library's event logger: nothing is sent anywhere, events go to Logcat.
package billing;

import com.google.android.gms.internal.play_billing.u_2;

public final class EventLogger {
    public void logEvent(Object event) {
        u_2.d("BillingLogger", "event " + event);
    }

    public void logApiFailure(Object failure) {
        u_2.d("BillingLogger", "api failure " + failure);
    }
}
