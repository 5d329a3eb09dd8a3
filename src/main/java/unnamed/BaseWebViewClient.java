/*
 * Abstract WebViewClient base that keeps the host activity through a weak reference, plus a
 * WebStatusCallback for subclasses, and takes over SSL error handling. If the reference or the
 * activity it points to is null, the SSL handler is cancelled so the failing load does not
 * proceed; otherwise the handler, the failing URL and the activity are passed to
 * WebViewSSLCheckThread.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.view.webview.WebStatusCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.ssl.WebViewSSLCheckThread;

import java.lang.ref.WeakReference;

/**
 * WebViewClient
 */
public abstract class BaseWebViewClient extends WebViewClient {
    private static final String TAG = "BaseWebViewClient";

    /**
     * WeakReference
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * WebStatusCallback
     */
    public WebStatusCallback statusCallback;

    /**
     * constructor
     *
     * @param activityRef    activityRef
     * @param statusCallback statusCallback
     */
    public BaseWebViewClient(WeakReference<FragmentActivity> activityRef,
                      WebStatusCallback statusCallback) {
        this.activityRef = activityRef;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The weak reference does not keep a closed activity alive, so a collected activity is an
        // expected case here and ends in cancel.
        if (null == activityRef) {
            Logger.w(TAG, "onReceivedSslError WeakReference is null");
            handler.cancel();
            return;
        }
        FragmentActivity activity = activityRef.get();
        if (null == activity) {
            Logger.w(TAG, "onReceivedSslError activity is null");
            handler.cancel();
            return;
        }
        WebViewSSLCheckThread.a(handler, error.getUrl(), activity);
        Logger.i(TAG, "onReceivedSslError errorCode:" + error.toString());
    }
}
