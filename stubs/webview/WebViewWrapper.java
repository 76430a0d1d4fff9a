// Stand-in for the ad SDK's ad WebView: a WebView, on which TaskRunnable runs scripts.
package webview;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends WebView {
    public WebViewWrapper(Context context) {
        super(context);
    }
}
