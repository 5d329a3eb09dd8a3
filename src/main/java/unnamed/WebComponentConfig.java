/*
 * Holds the options for WebComponentApi.init, which passes the whole object to setWebRequest and
 * applies supportZoom itself. Zoom starts on, and loading progress and vertical scrolling start
 * off. The clients and the callback stay null unless assigned. The three setters return this so
 * calls can be chained; the other fields are set directly.
 */
package unnamed;

import com.huawei.commonlib.view.webview.BaseWebChromeClient;
import com.huawei.commonlib.view.webview.WebStatusCallback;

/**
 * How a web component shows its page: progress while loading, zoom, the clients it uses and who
 * hears of its state.
 */
public class WebComponentConfig {
    public boolean showLoading;
    public boolean supportZoom = true;
    public boolean verticalScrollEnabled;
    public BaseWebViewClient webViewClient;
    public BaseWebChromeClient chromeClient;
    public WebStatusCallback statusCallback;

    public WebComponentConfig setShowProgress(boolean showProgress) {
        this.showLoading = showProgress;
        return this;
    }

    public WebComponentConfig setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    public WebComponentConfig setWebStatusCallback(WebStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        return this;
    }
}
