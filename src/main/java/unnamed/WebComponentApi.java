/*
 * Wraps a WebComponentView: init hands it the config, initializes it and then applies zoom, and
 * the other methods forward to the view or its WebView. Every WebView call is guarded against
 * getWebView returning null. When the WebView is null, going back and the lifecycle calls do
 * nothing, and the history checks answer false.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.commonlib.view.webview.WebComponentView;

/**
 * What a page host does with a web component: set it up, load and reload pages, go back, and pass
 * its lifecycle on.
 */
public class WebComponentApi {
    private final WebComponentView view;

    public WebComponentApi(WebComponentView view) {
        this.view = view;
    }

    public void init(WebComponentConfig config) {
        view.setWebRequest(config);
        view.initialize();
        // Settings are read only after initialize; a null result skips the zoom setting.
        WebSettings settings = view.getWebSettings();
        if (settings != null) {
            settings.setSupportZoom(config.supportZoom);
        }
    }

    public WebView getWebView() {
        return view.getWebView();
    }

    public WebSettings getWebSettings() {
        return view.getWebSettings();
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    public void reload() {
        view.reload();
    }

    public boolean canGoBack() {
        return view.getWebView() != null && view.getWebView().canGoBack();
    }

    public void goBack() {
        if (canGoBack()) {
            view.getWebView().goBack();
        }
    }

    public boolean hasHistoryUrl() {
        // The back-forward list also counts the page on screen, so a single loaded page already
        // gives true.
        return view.getWebView() != null && view.getWebView().copyBackForwardList().getSize() > 0;
    }

    public void onConfigurationChanged() {
        view.onConfigurationChanged(view.getResources().getConfiguration());
    }

    public void onResume() {
        if (view.getWebView() != null) {
            view.getWebView().onResume();
        }
    }

    public void onStop() {
        if (view.getWebView() != null) {
            // The stop hook pauses the WebView, and onResume resumes it.
            view.getWebView().onPause();
        }
    }

    public void destroy() {
        view.destroyWebView();
    }
}
