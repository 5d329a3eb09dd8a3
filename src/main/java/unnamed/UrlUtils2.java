/*
 * Finds a URL's MIME type by opening an HTTP connection on a pool thread and reading its
 * Content-Type, while the caller waits on a latch for at most one second. isMimeTypeSupported
 * checks that type against a string-array resource. A missing context, missing resources or an
 * empty type all count as supported.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.commonlib.model.CommonUrlInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * url deal
 */
public class UrlUtils2 {

    private static final String TAG = "UrlUtils";

    /**
     * Milliseconds the caller waits for the background lookup before giving up.
     */
    private static final int TIME_OUT = 1000;

    /**
     * according to the url get mimetype
     *
     * @param videoUrl video url
     * @return mime type
     */
    public static String getMimeTypeByUrl(String videoUrl) {
        CommonUrlInfo commonUrlInfo = new CommonUrlInfo(videoUrl);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ThreadPoolManager.getInstance().submitTask(() -> fetchMimeType(videoUrl, commonUrlInfo, countDownLatch));
        try {
            // The await result is ignored: on timeout, the method returns whatever commonUrlInfo
            // holds at that moment, and the worker keeps running.
            countDownLatch.await(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger.e(TAG, "getMimeTypeByUrl InterruptedException");
        }
        return commonUrlInfo.getMimeType();
    }

    public static boolean isMimeTypeSupported(final Context context, final String url) {
        if (context == null) {
            return true;
        }
        String mimeType = getMimeTypeByUrl(url);
        Resources resource = context.getResources();
        if (resource == null || TextUtils.isEmpty(mimeType)) {
            return true;
        }
        String[] supportMimeTypes = resource.getStringArray(R.array.mime_type_list);
        // Substring match, so a Content-Type that carries extra parameters still matches an entry
        // holding its base type.
        for (String item : supportMimeTypes) {
            if (mimeType.contains(item)) {
                return true;
            }
        }
        return false;
    }

    public static void fetchMimeType(String videoUrl, CommonUrlInfo commonUrlInfo, CountDownLatch countDownLatch) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(videoUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.connect();
            commonUrlInfo.setMimeType(httpURLConnection.getContentType());
            // Counting down here and again in finally does no harm, because the latch starts at 1
            // and further calls have no effect.
            countDownLatch.countDown();
        } catch (Exception e) {
            Logger.e(TAG, "getMimeTypeByUrl Exception");
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Releases the waiting caller even when the URL is malformed or the connection fails.
            countDownLatch.countDown();
        }
    }
}
