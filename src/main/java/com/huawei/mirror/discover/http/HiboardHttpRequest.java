/*
 * Runs one HTTP exchange on a worker thread and reports the outcome to a response handler. run
 * drives doRequestWithRetry, which asks the shared connection configurator for a fresh connection
 * up to three times. getResponse performs each attempt, and its isFinish flag stops the loop once
 * there is a final answer. Any thread can set the cancel flag through cancel; each isAbolished
 * check may then raise the handler's cancel callback, at most once and only before the request is
 * marked done, and failure callbacks are silenced from then on.
 */
package com.huawei.mirror.discover.http;

import com.huawei.commonlib.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * Http请求线程
 */
public class HiboardHttpRequest implements Runnable {

    private static final String TAG = "HiboardHttpRequest";

    /**
     * Static, so the cancel notifications of all requests serialize on this one lock.
     */
    private static final byte[] INSTANCE_LOCK = new byte[0];

    private static final int MAX_TRY_TIMES = 3;

    private static final int REQUEST_FAILED_CODE = -1;

    private HttpURLConnection mHttpURLConnection;

    private final ResponseHandlerInterface hiboardResponseHandler;

    /**
     * Written by cancel from another thread and read on the worker, which is why it is atomic.
     */
    private final AtomicBoolean mIsCancelled = new AtomicBoolean();

    private volatile boolean isDone;

    /**
     * Set once an attempt gets a final answer or sees a cancel, which stops the retry loop from
     * starting another attempt.
     */
    private boolean isFinish;

    private int mRetryTimes = 0;

    // just in case when canceling a request
    private boolean isCancelNotified;

    private String paramsJson;

    private HiboardHttpURLConnection mHiboardHttpURLConnection;

    /**
     * @param connection http连接对象
     * @param params     请求参数值
     * @param hiboardResponseHandler    回调监听
     */
    public HiboardHttpRequest(HiboardHttpURLConnection connection, String params, ResponseHandlerInterface hiboardResponseHandler) {
        mHiboardHttpURLConnection = connection;
        paramsJson = params;
        this.hiboardResponseHandler = hiboardResponseHandler;
    }

    /**
     * 线程启动方法
     */
    @Override
    public void run() {

        if (isAbolished()) {
            return;
        }
        doRequestWithRetry();
        if (isAbolished()) {
            return;
        }
        // Reached only when no cancel was seen after the attempts, so a request cancelled
        // mid-flight never becomes done through this flag.
        isDone = true;
    }


    private static <T> T notNull(T t, String name) {
        if (t == null) {
            throw new IllegalArgumentException(name + " should not be null!");
        }
        return t;
    }

    private void doRequestWithRetry() {
        // At most three attempts. A null connection still uses up one attempt, so three failed
        // inits end the loop with a failure callback.
        while (!isFinish && mRetryTimes < MAX_TRY_TIMES) {
            // Attempts are counted before they run. For example, a 503, then an IOException, then
            // another 503 take mRetryTimes to 1, 2 and 3, and only the third attempt reports
            // failure(503, "").
            mRetryTimes += 1;
            mHttpURLConnection = mHiboardHttpURLConnection.initHttpUrlConnection();
            if (mHttpURLConnection != null) {
                getResponse();
            } else if (mRetryTimes >= MAX_TRY_TIMES) {
                sendFailureMessage(REQUEST_FAILED_CODE, "");
            }
        }
    }


    private void getResponse() {
        try {
            mHttpURLConnection.connect();
            sendParamsJson();
            // Marking the request finished here only prevents a further attempt; the current
            // attempt still runs to its end.
            if (isAbolished()) {
                isFinish = true;
            }
            URL url = mHttpURLConnection.getURL();
            if (url == null) {
                throw new MalformedURLException("No valid URL was provided");
            }
            if (isAbolished()) {
                isFinish = true;
            }
            int statusCode = mHttpURLConnection.getResponseCode();
            // Codes of 400 and up leave isFinish false, so the loop retries, and the failure
            // callback fires only on the third attempt.
            if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                if (mRetryTimes >= MAX_TRY_TIMES) {
                    sendFailureMessage(statusCode, "");
                }
                return;
            }

            // Only a 200 passes a body to the handler. Any other code below 400, such as 204 or
            // 301, fails at once with no retry.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String response = obtainConnectionResponse(mHttpURLConnection);
                hiboardResponseHandler.sendResponseMessage(statusCode, response);
            } else {
                sendFailureMessage(statusCode, "");
            }
            isFinish = true;
        } catch (Exception e) {
            // Exceptions from connecting, writing, timeouts or reading are retried the same way as
            // 4xx and 5xx codes, and -1 is reported only when all attempts are used up.
            LogUtil.e(TAG, "HTTP_INTER getResponse error " + e.getMessage());
            if (mRetryTimes >= MAX_TRY_TIMES) {
                sendFailureMessage(REQUEST_FAILED_CODE, "");
            }
        } finally {
            // Runs after every attempt, so the next pass of the loop always opens a new
            // connection.
            mHttpURLConnection.disconnect();
            mHttpURLConnection = null;
        }
    }

    /**
     * 请求出错回调
     *
     * @param statusCode
     * @param response
     */
    private void sendFailureMessage(int statusCode, String response) {
        // No failure is reported after a cancel, and this isAbolished call also raises the cancel
        // callback.
        if (!isAbolished()) {
            LogUtil.e(TAG, "HTTP_INTER sendFailureMessage and statusCode is " + statusCode);
            hiboardResponseHandler.sendFailureMessage(statusCode, response);
        }
    }

    private void sendParamsJson() throws Exception {
        // A null body skips the write, which is how get without params sends no body.
        if (paramsJson == null) {
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = mHttpURLConnection.getOutputStream();
            outputStream.write(paramsJson.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
        } finally {
            CloseUtils.closeStream(outputStream);
        }
    }

    private String obtainConnectionResponse(HttpURLConnection conn) throws Exception {
        if (conn == null) {
            return null;
        }
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            // Lines are rejoined with the platform separator and the final line ending is dropped.
            // A body of "a\nb\n" yields "a" + separator + "b", and an empty body yields "".
            StringBuffer resultBuffer = new StringBuffer(16);
            String line = reader.readLine();
            if (line != null) {
                resultBuffer.append(line);
            }
            while ((line = reader.readLine()) != null) {
                resultBuffer.append(System.lineSeparator()).append(line);
            }
            return resultBuffer.toString();
        } finally {
            CloseUtils.closeStream(reader);
            CloseUtils.closeStream(inputStream);
        }
    }

    /**
     * 判断是否取消请求
     *
     * @return 是否取消
     */
    public boolean isAbolished() {
        // The check has a side effect: a true result triggers the one-time cancel callback.
        boolean cancelled = mIsCancelled.get();
        if (cancelled) {
            sendCancelNotification();
        }
        return cancelled;
    }

    private void sendCancelNotification() {
        synchronized (INSTANCE_LOCK) {
            // The notified flag, checked under the lock, allows one cancel callback per request
            // even when the worker and other threads poll at the same moment. No callback fires
            // once run has set isDone.
            if (!isDone && mIsCancelled.get() && !isCancelNotified) {
                isCancelNotified = true;
                hiboardResponseHandler.sendCancelMessage();
            }
        }
    }

    /**
     * 判断是否完成请求
     *
     * @return true请求完成或已取消; false请求未完成
     */
    public boolean isDone() {
        // Becomes true as soon as cancel is set, even while an attempt is still running.
        return isAbolished() || isDone;
    }

    /**
     * 取消该请求
     *
     * @param mayInterruptIfRunning
     * @return true取消成功; false取消失败
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns true because the flag is set just before isAbolished reads it, and that read
        // also fires the cancel callback if the request is not yet done.
        mIsCancelled.set(true);
        return isAbolished();
    }

}
