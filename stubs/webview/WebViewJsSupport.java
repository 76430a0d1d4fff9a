// Stand-in for the ad SDK's cached probe of WebView.evaluateJavascript support, as TaskRunnable reads and sets it.
package webview;

public final class WebViewJsSupport {
    public static Boolean jsEvaluationSupported;
}
