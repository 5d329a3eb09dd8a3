/*
 * Holds the settings for requests to one URL and builds a configured HttpURLConnection for each
 * attempt. get, post and reportPost record the method and content type on this object, then wrap
 * it in a HiboardHttpRequest that is queued on a thread pool and returned behind a
 * HiboardRequestHandle. The request calls initHttpUrlConnection back from its worker thread. The
 * method, the content type and the last built connection are fields shared by every request made
 * from one instance, so settings from a later call apply to any attempt that starts after it.
 */
package com.huawei.mirror.discover.http;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.util.ThreadPoolManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpURLConnection配置类
 *
 */
public class HiboardHttpURLConnection {

    private static final String TAG = "HiboardHttpURLConnection";

    private static final String HTTPS = "https";

    private static final String HTTP = "http";

    /**
     * Overwritten by each initHttpUrlConnection call. setRequestProperty clears it when the method
     * is rejected, so the caller receives null.
     */
    private HttpURLConnection mHttpURLConnection;

    private String mUrlStr;

    /**
     * Taken out of the URL by the constructor and sent as a request header instead.
     */
    private String mUid;

    private String mMethod;

    private String mContentType;

    // Connect timeout in milliseconds
    private int mConnectTimeout = DEFAULT_TIMEOUT;

    // Read timeout in milliseconds
    private int mReadTimeout = DEFAULT_TIMEOUT;

    private static final String UID = "uid=";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String POST = "POST";

    private static final String GET = "GET";

    private static final int DEFAULT_TIMEOUT = 10 * 1000; // millisecond

    private static final int MIN_TIMEOUT = 1000;

    /**
     * Passed straight to onFailure by post and reportPost when no URL was given.
     */
    private static final int URL_EMPTY_ERROR_CODE = 10088;

    /**
     * HttpConnection配置初始化
     *
     * @param urlStr url
     */
    public HiboardHttpURLConnection(String urlStr) {
        // A null or empty URL is stored unchanged; post and reportPost reject it before any
        // request is made.
        if (TextUtils.isEmpty(urlStr)) {
            mUrlStr = urlStr;
        } else {
            StringBuffer sb = new StringBuffer();
            String[] split = urlStr.trim().split("&");
            for (String str : split) {
                if (str.startsWith(UID)) {
                    String[] splitUid = str.split(UID);
                    if (splitUid != null && splitUid.length > 1) {
                        mUid = splitUid[1];
                    }
                } else {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append("&");
                    }
                    sb.append(str);
                }
            }
            mUrlStr = sb.toString();
        }
    }

    /**
     * 创建并配置新的连接
     *
     * @return 配置好的连接, 失败时返回null
     */
    public HttpURLConnection initHttpUrlConnection() {
        // Cleared first so that a failed build never returns the previous attempt's connection.
        mHttpURLConnection = null;
        try {
            URLConnection urlConnection = new URL(mUrlStr).openConnection();
            // The https test comes first because an https URL also starts with http. Any other
            // scheme leaves the result null.
            if (mUrlStr.startsWith(HTTPS) && urlConnection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
                // Each HTTPS connection gets its own new socket factory instance.
                SSLSocketFactory sslFactory = new HuaweiOpenSslSocketFactory();
                httpsConnection.setSSLSocketFactory(sslFactory);
                mHttpURLConnection = httpsConnection;
            } else if (mUrlStr.startsWith(HTTP) && urlConnection instanceof HttpURLConnection) {
                mHttpURLConnection = (HttpURLConnection) urlConnection;
            } else {
                LogUtil.w(TAG, "HTTP_INTER HiboardHttpURLConnection unknow protcol");
            }
            // When the connection is null, this call only logs and returns.
            setRequestProperty(mHttpURLConnection);
        } catch (IOException e) {
            LogUtil.e(TAG, "HTTP_INTER HiboardHttpURLConnection IOException");
        }
        return mHttpURLConnection;
    }

    private void setRequestProperty(HttpURLConnection httpURLConnection) {
        if (httpURLConnection == null) {
            LogUtil.w(TAG, "setRequestProperty httpURLConnection is null");
            return;
        }
        // The header is skipped when the uid is empty or is the literal text null, in any letter
        // case.
        if (!TextUtils.isEmpty(mUid) && (!"null".equalsIgnoreCase(mUid))) {
            httpURLConnection.setRequestProperty("uid", mUid);
        }

        // Timeouts are read each time a connection is built, so setTimeout affects only attempts
        // built after it.
        httpURLConnection.setConnectTimeout(mConnectTimeout);
        httpURLConnection.setReadTimeout(mReadTimeout);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);

        if (!TextUtils.isEmpty(mContentType)) {
            httpURLConnection.setRequestProperty(HEADER_CONTENT_TYPE, mContentType);
        }
        try {
            httpURLConnection.setRequestMethod(mMethod);
            // Only POST turns on output, which the request needs in order to write its body.
            if (POST.equals(mMethod)) {
                httpURLConnection.setDoOutput(true);
            } else {
                httpURLConnection.setDoOutput(false);
            }
        } catch (ProtocolException e) {
            LogUtil.e(TAG, "setRequestProperty ProtocolException");
            // Clearing the field makes initHttpUrlConnection return null, and the request counts
            // that as a failed attempt.
            mHttpURLConnection = null;
        }
    }

    /**
     * 超时时间设置 建立连接及读取连接超时统一设置
     *
     * @param timeout 超时时间, millisecond
     */
    public void setTimeout(int timeout) {
        setConnectTimeout(timeout);
        setReadTimeout(timeout);
    }

    /**
     * 连接超时时间设置 建立连接及读取连接超时单独设置
     *
     * @param timeout 超时时间, millisecond
     */
    public void setConnectTimeout(int timeout) {
        LogUtil.i(TAG, "HTTP_INTER setConnectTimeout" + timeout);
        // Any value under one second, including zero and negatives, falls back to ten seconds.
        // setTimeout(500) gives 10000 ms for both timeouts, while setTimeout(1500) gives 1500 ms.
        mConnectTimeout = (timeout < MIN_TIMEOUT) ? DEFAULT_TIMEOUT : timeout;
    }

    /**
     * 读取连接超时时间设置 建立连接及读取连接超时单独设置
     *
     * @param timeout 超时时间, millisecond
     */
    public void setReadTimeout(int timeout) {
        LogUtil.i(TAG, "HTTP_INTER setReadTimeout" + timeout);
        mReadTimeout = (timeout < MIN_TIMEOUT) ? DEFAULT_TIMEOUT : timeout;
    }

    /**
     * 以GET方式向Url发送请求
     *
     * @param responseHandler 回调监听
     * @return 请求句柄
     */
    public HiboardRequestHandle get(ResponseHandlerInterface responseHandler) {
        return get(null, null, responseHandler);
    }

    /**
     * 以GET方式向Url发送请求
     *
     * @param params          发送参数值
     * @param contentType     发送的数据类型
     * @param responseHandler 回调监听
     * @return 请求句柄
     */
    public HiboardRequestHandle get(String params, String contentType,
                                    ResponseHandlerInterface responseHandler) {
        // There is no empty-URL check here; the URL is first used when the worker builds the
        // connection.
        mMethod = GET;
        mContentType = contentType;
        return sendRequest(params, responseHandler);
    }

    /**
     * 以POST方式向Url发送请求
     *
     * @param params          发送参数值
     * @param contentType     发送的数据类型
     * @param responseHandler 回调监听
     * @return 请求句柄, url为空时返回null
     */
    public HiboardRequestHandle post(String params, String contentType,
                                     ResponseHandlerInterface responseHandler) {
        if (TextUtils.isEmpty(mUrlStr)) {
            LogUtil.e(TAG, "HTTP_INTER post: http request url is null");
            // Only AbsResponsehandler subclasses are told about a missing URL, synchronously on
            // the caller's thread; any other handler just receives null.
            if (responseHandler instanceof AbsResponsehandler) {
                AbsResponsehandler absResponsehandler = (AbsResponsehandler) responseHandler;
                absResponsehandler.onFailure(URL_EMPTY_ERROR_CODE, "");
            }
            return null;
        }
        mMethod = POST;
        mContentType = contentType;
        return sendRequest(params, responseHandler);
    }

    private HiboardRequestHandle sendRequest(String params, ResponseHandlerInterface responseHandler) {
        if (responseHandler == null) {
            // A null handler is rejected before anything is queued.
            throw new IllegalArgumentException("ResponseHandler must not be null");
        }
        HiboardHttpRequest request = new HiboardHttpRequest(this, params, responseHandler);
        // The request is queued through the pool's HTTP path, and the returned handle refers to it
        // only weakly.
        ThreadPoolManager.getInstance().submitHttpRunnable(request);
        return new HiboardRequestHandle(request);
    }

    /**
     * 以POST方式向NotificationUrl发送数据.
     *
     * @param params          需上报的数据
     * @param contentType     发送的数据类型
     * @param responseHandler 回调监听
     * @return 请求句柄
     */
    public HiboardRequestHandle reportPost(String params, String contentType, ResponseHandlerInterface responseHandler) {
        if (TextUtils.isEmpty(mUrlStr)) {
            LogUtil.e(TAG, "HTTP_INTER post: http request url is null");
            if (responseHandler instanceof AbsResponsehandler) {
                AbsResponsehandler absResponsehandler = (AbsResponsehandler) responseHandler;
                absResponsehandler.onFailure(URL_EMPTY_ERROR_CODE, "");
            }
            return null;
        }
        mMethod = POST;
        // The method and content type are stored on the shared fields, just as post does.
        mContentType = contentType;
        return sendReportRequest(params, responseHandler);
    }

    private HiboardRequestHandle sendReportRequest(String params, ResponseHandlerInterface responseHandler) {
        if (responseHandler == null) {
            throw new IllegalArgumentException("ResponseHandler must not be null");
        }
        HiboardHttpRequest request = new HiboardHttpRequest(this, params, responseHandler);
        // This differs from sendRequest only in queuing the request through the pool's report
        // path.
        ThreadPoolManager.getInstance().submitReportRunnable(request);
        return new HiboardRequestHandle(request);
    }
}
