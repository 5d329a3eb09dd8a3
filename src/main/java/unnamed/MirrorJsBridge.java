/*
 * Exposes two methods to JavaScript in a WebView, and each one turns a page call into an EventBus
 * event that a subscriber acts on. The constructor only stores its arguments. These calls arrive
 * on the WebView's JavaScript thread rather than the main thread, so subscribers pick their own
 * thread mode.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * The "hwMirror" script bridge of the app's web pages: a page asks the app to show its picture,
 * or a picture of its own, full screen.
 */
public class MirrorJsBridge {
    private final Context context;
    private final WebView webView;
    private final String name;

    public MirrorJsBridge(Context context, WebView webView, String name) {
        this.context = context;
        this.webView = webView;
        this.name = name;
    }

    @JavascriptInterface
    public void showImage() {
        // Posts an event with no data, so the receiver decides which picture to show.
        EventBus.getDefault().post(new SkinImageEvent());
    }

    @JavascriptInterface
    public void showBigImage(String picUrl) {
        // picUrl is passed through unchecked, so a null or empty value reaches subscribers as it
        // is.
        EventBus.getDefault().post(new ShowBigImageEvent(picUrl));
    }
}
