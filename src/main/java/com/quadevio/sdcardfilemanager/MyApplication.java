/*
 * Sets up the process at start. When storage is not ready, it registers lifecycle hooks, starts
 * the ads SDK and creates an AppOpenAdManager; on Android O and later it creates the
 * low-importance playback notification channel. The manager holds one cached app-open ad plus
 * loading, showing and timestamp fields that it shares with AppOpenLoadCallback and
 * AppOpenShowCallback. loadAd fills the cache, showAdIfAvailable displays it, and the callbacks
 * reset the fields and start the next load.
 */
package com.quadevio.sdcardfilemanager;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.p10;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.w10;

import app.ui.AdLoadHandler;

import ads.client.g_2;
import ads.client.j2_2;
import ads.client.k0_2;
import ads.client.n_2;
import ads.client.AppViewHolder;
import ads.client.p_2;
import ads.client.r_2;
import ads.client.x3_2;
import ads.client.y3_2;

import app.media.util.FileUtils;

import z4.l_2;

import java.util.Date;

/**
 * Process-wide holder of the app-open ad manager. The activity lifecycle and lifecycle observer callbacks are
 * registered, but all of them are left empty.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, androidx.lifecycle.DefaultLifecycleObserver {

	/**
	 * Assigned only in onCreate, when FileUtils.isStorageReady returns false; otherwise it stays
	 * null.
	 */
	public AppOpenAdManager appOpenAdManager;

    /**
     * Three outcomes: if an ad is already showing, nothing happens and the listener is not called;
     * if there is no usable ad, the listener completes at once and a load starts; otherwise the ad
     * is shown.
     */
    public final void showAdIfAvailable(FragmentActivity activity, OnShowAdCompleteListener listener) {
        AppOpenAdManager manager = this.appOpenAdManager;
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            listener.onAdCompleted();
            manager.loadAd(activity, null);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The show callback has to be attached before show so that dismissal and failure can
            // reset appOpenAd and isShowingAd.
            manager.appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(activity, manager, listener));
            // Setting the flag before showing means a second call made during display takes the
            // first branch.
            manager.isShowingAd = true;
            manager.appOpenAd.show(activity);
        }
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        
        // Lifecycle registration, ads initialization and manager creation happen only when storage
        // is reported as not ready.
        if (!FileUtils.isStorageReady(getApplicationContext())) {
            registerActivityLifecycleCallbacks(this);
            InitializationListener initializationListener = new InitializationListener();
            AppViewHolder.getInstance().initialize(this, initializationListener);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenAdManager = new AppOpenAdManager();
        }

        // NotificationChannel exists only from API 26; notifications must post to the id
        // "playback" to use this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(
                    "playback",
                    "SDCard Notification",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override
    public final void onActivityStarted(Activity activity) { }
    @Override
    public final void onActivityResumed(Activity activity) { }
    @Override
    public final void onActivityPaused(Activity activity) { }
    @Override
    public final void onActivityStopped(Activity activity) { }
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override
    public final void onActivityDestroyed(Activity activity) { }

    @Override
    public final void onCreate(LifecycleOwner owner) { }
    @Override
    public final void onStart(LifecycleOwner owner) { }
    @Override
    public final void onResume(LifecycleOwner owner) { }
    @Override
    public final void onPause(LifecycleOwner owner) { }
    @Override
    public final void onStop(LifecycleOwner owner) { }
    @Override
    public final void onDestroy(LifecycleOwner owner) { }

    public final class AppOpenAdManager {

        /**
         * The cached ad: null until a load succeeds, and set back to null after the ad is
         * dismissed or fails to show.
         */
        public AppOpenAd appOpenAd = null;

        /**
         * Set when a load starts and cleared by AppOpenLoadCallback, or below when the load cannot
         * start; while true, further loadAd calls return early.
         */
        public boolean isLoadingAd = false;

        public boolean isShowingAd = false;

        /**
         * Wall-clock milliseconds of the last successful load, written by AppOpenLoadCallback.
         */
        public long loadTime = 0;

        // A loaded ad is considered usable for four hours.
        public final boolean isAdAvailable() {
            // 14400000 ms is 4 × 60 × 60 × 1000; if the clock moves backwards, the difference goes
            // negative and the ad still counts as available.
            return (this.appOpenAd != null) && (new Date().getTime() - this.loadTime < 14400000L);
        }

        /**
         * Returns at once if a load is running or a fresh ad is cached; the handler may be null
         * and is forwarded to AppOpenLoadCallback.
         */
        public final void loadAd(final Activity activity, final AdLoadHandler handler) {
            if (this.isLoadingAd || this.isAdAvailable()) {
                return;
            }
            // AppOpenLoadCallback clears this on load and on failure; a load that cannot start clears
            // it below.
            this.isLoadingAd = true;
            AdRequest request = new AdRequest(new AdRequest.Builder());

            final AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this, handler);
			
            // The ad unit id comes from the string resource ad_id_app_open.
            String adUnitId = activity.getString(R.string.ad_id_app_open);
            l_2.e(adUnitId, "adUnitId cannot be null.");
            // As the check's message states, loadAd is expected to run on the main UI thread.
            l_2.b("#008 Must be called on the main UI thread.");
            nj.a(activity);
            // When the flag is on, the load runs on a background executor.
            if (((Boolean) vk.d.d()).booleanValue() && ((Boolean) r_2.d.c.a(nj.K8)).booleanValue()) {
                // On this path the method returns at once; isLoadingAd stays true until
                // loadCallback reports the result.
                p10.b.execute(new b4.b_2(
                    activity,
                    adUnitId,
                    request,
                    loadCallback,
                    0
                ));
                return;
            }

            j2_2 data = request.a;
            ss dummyListener = new ss();
            try {
                y3_2 adSizeProvider = y3_2.c();
				n_2 adService = p_2.f.b;
                k0_2 adLoader = (k0_2) new g_2(adService, activity, adSizeProvider, adUnitId, dummyListener).d(activity, false);
                // If no loader is obtained, the flag is reset so the next loadAd call can retry;
                // neither loadCallback nor the handler is called in that case.
                if (adLoader != null) {
                    adLoader.K3(new gf(loadCallback, adUnitId));
                    adLoader.d5(x3_2.a(activity, data));
                } else {
                    this.isLoadingAd = false;
                }
            } catch (RemoteException e) {
                w10.i("#007 Could not call remote method.", e);
                // A remote failure also resets the flag without notifying loadCallback or the
                // handler.
                this.isLoadingAd = false;
            }
        }
    }

    /**
     * onAdCompleted is called whenever a show attempt ends, whether or not the ad appeared;
     * onAdClosed is called only after a real dismissal.
     */
    public interface OnShowAdCompleteListener {
        void onAdCompleted();
        void onAdClosed();
    }
}
