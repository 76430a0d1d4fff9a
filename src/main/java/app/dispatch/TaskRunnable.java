/*
 * Packs one deferred action into a Runnable, where a kind code decides in run how target and arg
 * are cast and what is done with them. The AppViewHolder constructor fixes kind 1, while the
 * general constructor accepts any kind. Kinds other than 0, 1, 3, 4 and 5 fall to the default
 * branch, which runs arg as a script in a WebViewWrapper target. A target or arg of the wrong type
 * for its kind fails with ClassCastException only when run is called.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.fc2;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.mw1;
import com.google.android.gms.internal.ads.na2;
import com.google.android.gms.internal.ads.nd2;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.s50;
import com.google.android.gms.internal.ads.sc2;
import com.google.android.gms.internal.ads.sf1;

import ads.client.AppViewHolder;

import events.ListenerEvent;

import webview.WebViewJsSupport;

import webview.WebViewWrapper;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; 2 and any unlisted value reach evaluateScript.
     */
    public final int kind;

    public final Object target;
    public final Object arg;

    public TaskRunnable(AppViewHolder target, Context arg) {
        this.kind = 1;
        this.target = target;
        this.arg = arg;
    }

    // Checks once whether evaluateJavascript can be used and caches the result;
    // otherwise the script is run through a javascript: URL.
    private void evaluateScript() {
        WebViewWrapper webView = (WebViewWrapper) this.target;
        String script = (String) this.arg;
        boolean supported;
        // Locking on WebViewJsSupport.class keeps two threads from probing at the same time, and
        // the cached flag is shared by every instance.
        synchronized (WebViewJsSupport.class) {
            if (WebViewJsSupport.jsEvaluationSupported == null) {
                try {
                    // An empty function is evaluated only to learn whether evaluateJavascript
                    // throws IllegalStateException; that exception caches false.
                    webView.evaluateJavascript("(function(){})()", null);
                    WebViewJsSupport.jsEvaluationSupported = Boolean.TRUE;
                } catch (IllegalStateException e) {
                    WebViewJsSupport.jsEvaluationSupported = Boolean.FALSE;
                }
            }
            supported = WebViewJsSupport.jsEvaluationSupported;
        }
        if (supported) {
            webView.evaluateJavascript(script, null);
        } else {
            // Example: the script f() becomes the URL javascript:f().
            webView.loadUrl("javascript:".concat(script));
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.target;
                com.android.billingclient.api.c_2 billingResult = (com.android.billingclient.api.c_2) this.arg;
                // If a PurchaseResultListener is set on the BillingEventRelay, the billing result
                // goes to it with null as the second argument. Otherwise a log line is written and
                // the result is dropped.
                PurchaseResultListener listener = ((BillingEventRelay) client.k.j).listener;
                mw1 connection = client.k;
                if (listener != null) {
                    ((BillingEventRelay) connection.j).listener.onPurchaseResult(billingResult, null);
                    return;
                } else {
                    BillingEventRelay relay = (BillingEventRelay) connection.j;
                    int relayState = BillingEventRelay.state;
                    relay.getClass();
                    com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                            "No valid listener is set in BroadcastManager");
                    return;
                }
            case 1:
                AppViewHolder holder = (AppViewHolder) this.target;
                Context context = (Context) this.arg;
                // Initialization runs under holder.lock, so it never overlaps other code that
                // locks the same object.
                synchronized (holder.lock) {
                    holder.initialize(context);
                }
                return;
            case 3:
                ((s50) this.target).W("AFMA_updateActiveView", (JSONObject) this.arg);
                return;
            case 4:
                qr0 executorHost = (qr0) this.target;
                l20 payload = (l20) this.arg;
                executorHost.getClass();
                // Host and payload are wrapped in a FileListFragment with kind 4, which is then
                // handed to execute on the host's field.
                FileListFragment fileListFragment = new FileListFragment(executorHost, 4, payload);
                executorHost.i.execute(fileListFragment);
                return;
            case 5:
                nd2 eventSource = (nd2) this.target;
                String str = (String) this.arg;
                eventSource.getClass();
                int ignored = sf1.a;
                na2 owner = (na2) eventSource.b;
                sc2 dispatcher = owner.h.p;
                fc2 eventInfo = dispatcher.I();
                // The string goes into a ListenerEvent built with the object from dispatcher.I(),
                // and both are passed to dispatcher.F.
                ListenerEvent event = new ListenerEvent(eventInfo, 17, str);
                dispatcher.F(eventInfo, 1012, event);
                return;
            default:
                evaluateScript();
                return;
        }
    }

    /**
     * The kind is not checked here, so a wrong value shows up only in run.
     */
    public TaskRunnable(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.arg = obj2;
    }
}
