/*
 * Reads the WebView's current URL from any thread: directly on the main thread, otherwise by
 * posting the read there and blocking until the posted task stores it in url.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;

import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;

import java.util.concurrent.CountDownLatch;

/**
 * 安全的获取WebView中的url
 *
 */
public class SafeUrlGetter {

    public WebView webView;
    public String url;

    public SafeUrlGetter(WebView webView) {
        this.webView = webView;
    }

    /**
     * 同步获取Url， 如果获取不到URL, 获取到null, 可能会阻塞当前线程(阻塞时间根据WebView类中的运行情况)
     *
     * @return 当前加载的Url
     */
    public String fetchUrl() {
        if (webView == null) {
            return "";
        }

        if (ThreadChecker.isMainThread()) {  // 主线程中直接获取
            return webView.getUrl();
        }

        // The await has no timeout, so a background caller waits until the main thread actually
        // runs the posted task.
        final CountDownLatch latch = new CountDownLatch(1);

        ThreadPoolUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                SafeUrlGetter.this.setUrl(webView.getUrl());
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Log.e("SafeGetUrl", "getUrlMethod: InterruptedException " + e.getMessage(), e);
        }
        // After an interruption this returns url as it stands, which may still be null or a value
        // left by an earlier call.
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
