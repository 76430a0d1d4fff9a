// Stand-in for the Play Billing library's connection to the billing service. The stand-in
// client never binds a service, so no instance of this is ever made.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionState implements ServiceConnection {
    public final Object lock = new Object();
    public ServiceConnectionCallback listener;
    public boolean disconnected;

    /**
     * This body is empty, while the library's connection takes the bound service here and finishes
     * setup.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            if (listener != null && !disconnected) {
                listener.onBillingServiceDisconnected();
            }
        }
    }
}
