/*
 * Applies a fixed set of restrictive WebView settings. hardenWebView calls each helper in turn on
 * the view's settings. Together they turn off file and content access, remove three named
 * JavaScript interfaces, turn off geolocation and never allow mixed content.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 提供强化WebView安全性的方法
 *
 */
public class WebViewSecurity {
    /**
     * 关闭文件访问
     */
    public static void disableFileAccess(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        // Both file-URL flags are cleared along with file access, so pages loaded from file URLs
        // cannot read other files or reach other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * 空实现
     */
    public static void applyEmptySettings(WebSettings ignoredWebSettings) {
    }

    /**
     * 删除一些有安全漏洞的系统隐藏接口
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        // Removing a name that was never registered has no effect, so these calls need no prior
        // check.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void disableGeolocation(WebSettings webSettings) {
        webSettings.setGeolocationEnabled(false);
    }

    public static void forbidMixedContent(WebSettings webSettings) {
        // Blocks HTTP subresources from loading inside HTTPS pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public static void disableContentAccess(WebSettings webSettings) {
        webSettings.setAllowContentAccess(false);
    }

    /**
     * 强化WebView的安全性
     *
     */
    public static void hardenWebView(WebView webView) {
        // Each helper touches a distinct setting, so the order of the calls below does not change
        // the result.
        WebSettings webSettings = webView.getSettings();
        disableFileAccess(webSettings);
        removeJavascriptInterfaces(webView);
        applyEmptySettings(webSettings);
        disableGeolocation(webSettings);
        forbidMixedContent(webSettings);
        disableContentAccess(webSettings);
    }

}
