/*
 * Singleton hub with two separate jobs, routing HTTP events through one optional HttpInterceptor
 * and dispatching monitoring callbacks. doIntercept records the caller's HttpProcessor for the
 * event, then passes this helper to the interceptor as the processor. When the interceptor later
 * calls onContinue or onCancel here, the recorded processor is removed and invoked, or every
 * pending one is when the event is null. The do* methods pick an HttpMonitor by the identifier tag
 * read from each MonitorData and forward one lifecycle or error callback to it. mapLock guards
 * only the pending-processor map.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.SSLProtocolException;

/**
 * HTTP拦截Helper类
 *
 */
public final class HttpInterceptHelper implements HttpProcessor {
    private static final String TAG = "HttpInterceptHelper";
    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to reach it.
     */
    private static final HttpInterceptHelper INSTANCE = new HttpInterceptHelper();
    /**
     * Held only for put, get, remove and copy on mHttpProcessorMap, never while calling a
     * processor or the interceptor.
     */
    private final Object mapLock = new Object();
    /**
     * Pending intercepted events, keyed by InnerEvent equality. A second doIntercept with an equal
     * event replaces the earlier processor, so only the last one is later continued or cancelled.
     */
    private Map<InnerEvent, HttpProcessor> mHttpProcessorMap = new HashMap<>();
    /**
     * Null means interception is off: isIntercept returns false and doIntercept records nothing.
     */
    private HttpInterceptor mHttpInterceptor;
    /**
     * Monitors keyed by identifier tag; registering again under the same tag replaces the previous
     * monitor.
     */
    private Map<String, HttpMonitor> httpMonitorMap = new HashMap<>();

    private HttpInterceptHelper() {
    }

    public static HttpInterceptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 是否拦截event
     *
     * @param event InnerEvent
     * @return boolean 是否拦截
     */
    public boolean isIntercept(InnerEvent event) {
        if (null == event) {
            Logger.w(TAG, "isIntercept, invalid event, it is null...");
            return false;
        }
        // The field is copied into a local so the null check and the call use the same interceptor
        // even if setHttpInterceptor runs in between.
        HttpInterceptor httpInterceptor = this.mHttpInterceptor;
        if (null == httpInterceptor) {
            Logger.d(TAG, "isIntercept, no http interceptor, continue to send http request.");
            return false;
        }
        return httpInterceptor.isIntercept(event);
    }

    /**
     * 执行拦截
     *
     * @param httpProcessor HttpProcessor
     * @param event         InnerEvent
     */
    public void doIntercept(HttpProcessor httpProcessor, InnerEvent event) {
        if (null == httpProcessor) {
            Logger.w(TAG, "doIntercept, invalid httpProcessor, it is null...");
            return;
        }
        if (null == event) {
            Logger.w(TAG, "doIntercept, invalid event, it is null...");
            return;
        }
        // With no interceptor, httpProcessor is neither recorded nor called back, and the void
        // return gives the caller no sign of it.
        if (null == mHttpInterceptor) {
            Logger.i(TAG, "doIntercept, no http interceptor, continue to send http request.");
            return;
        }
        // The entry is stored before onIntercept is called, so an interceptor that answers
        // synchronously from inside onIntercept still finds the processor.
        synchronized (mapLock) {
            // 记录
            mHttpProcessorMap.put(event, httpProcessor);
        }
        // Passes this helper rather than the caller's processor, so the interceptor's answer comes
        // back through onContinue or onCancel below and is routed via the map.
        mHttpInterceptor.onIntercept(this, event);
    }

    /**
     * 取消拦截
     *
     * @param event InnerEvent
     */
    public void cancel(InnerEvent event) {
        if (null == event) {
            return;
        }
        // Removing the entry first means a later onContinue or onCancel from the interceptor for
        // this event finds nothing and never reaches the processor.
        synchronized (mapLock) {
            // 清除
            mHttpProcessorMap.remove(event);
        }
        // The interceptor is told of the cancel even if the event was never recorded.
        HttpInterceptor httpInterceptor = this.mHttpInterceptor;
        if (null != httpInterceptor) {
            httpInterceptor.onCancel(event);
        }
    }

    /**
     * 设置拦截回调
     *
     * @param httpInterceptor HttpInterceptor
     */
    public void setHttpInterceptor(HttpInterceptor httpInterceptor) {
        // Setting null switches interception off, but entries already in the map stay until they
        // are continued or cancelled.
        this.mHttpInterceptor = httpInterceptor;
    }

    /**
     * 设置
     *
     * @param httpMonitor httpMonitor
     */
    @Deprecated
    public void registerHttpMonitor(HttpMonitor httpMonitor) {
        // Registers under the fixed tag "Default-HttpInterceptTag", so it only receives
        // MonitorData whose identifier tag equals that string.
        httpMonitorMap.put("Default-HttpInterceptTag", httpMonitor);
    }

    /**
     * 设置
     *
     * @param httpMonitor httpMonitor
     */
    public void registerHttpMonitor(HttpMonitor httpMonitor, String identifierTag) {
        Logger.i(TAG, "registerHttpMonitor, identifierTag=" + identifierTag);
        // MonitorData.getIdentifierTag returns "" when the event or its tag is missing, so a
        // monitor registered under "" receives all such untagged data.
        httpMonitorMap.put(identifierTag, httpMonitor);
    }

    /**
     * 开始
     *
     * @param monitorData monitorData
     */
    public void doHttpStart(MonitorData monitorData) {
        // All do* methods follow this lookup-then-forward pattern; a missing monitor or null
        // MonitorData only produces a log line and no callback.
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doHttpStart, httpMonitor is null.");
            return;
        }
        httpMonitor.onStart(monitorData);
    }

    /**
     * 结束
     *
     * @param monitorData monitorData
     */
    public void doHttpFinish(MonitorData monitorData) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doHttpFinish, httpMonitor is null.");
            return;
        }
        httpMonitor.onFinish(monitorData);
    }

    /**
     * doHttpTimeOut
     *
     * @param monitorData      monitorData
     * @param socketTimeoutEx SocketTimeoutException
     */
    public void doHttpTimeOut(MonitorData monitorData, SocketTimeoutException socketTimeoutEx) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doHttpTimeOut, httpMonitor is null.");
            return;
        }
        httpMonitor.onTimeOut(monitorData, socketTimeoutEx);
    }

    /**
     * Forwards to onParameterException; doSpecParameterException below forwards the same exception
     * type to onSpecParameterException instead.
     */
    public void doParameterException(MonitorData monitorData, ParameterException parameterException) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doParameterException, httpMonitor is null.");
            return;
        }
        httpMonitor.onParameterException(monitorData, parameterException);
    }

    /**
     * doSpecParameterException
     *
     * @param monitorData        monitorData
     * @param parameterException ParameterException
     */
    public void doSpecParameterException(MonitorData monitorData, ParameterException parameterException) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doParameterException, httpMonitor is null.");
            return;
        }
        httpMonitor.onSpecParameterException(monitorData, parameterException);
    }

    /**
     * doHttpAbort
     *
     * @param monitorData        monitorData
     * @param abortRuntimeException AbortRuntimeException
     */
    public void doHttpAbort(MonitorData monitorData, AbortRuntimeException abortRuntimeException) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doHttpAbort, httpMonitor is null.");
            return;
        }
        httpMonitor.onAbort(monitorData, abortRuntimeException);
    }

    /**
     * Carries no exception; it forwards only the MonitorData to onNullRsp.
     */
    public void doNullRsp(MonitorData monitorData) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doNullRsp, httpMonitor is null.");
            return;
        }
        httpMonitor.onNullRsp(monitorData);
    }

    /**
     * 执行
     *
     * @param monitorData       monitorData
     * @param sslprotocolAbort SSLProtocolException
     */
    public void doSSLProtocolException(MonitorData monitorData, SSLProtocolException sslprotocolAbort) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doSSLProtocolException, httpMonitor is null.");
            return;
        }
        httpMonitor.onSSLProtocolException(monitorData, sslprotocolAbort);
    }

    /**
     * 执行
     *
     * @param monitorData         MonitorData
     * @param sessionExpiredException SessionExpiredException
     */
    public void doSessionExpiredException(MonitorData monitorData, SessionExpiredException sessionExpiredException) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doSessionExpiredException, httpMonitor is null.");
            return;
        }
        httpMonitor.onSessionExpiredException(monitorData, sessionExpiredException);
    }

    public void doIOException(MonitorData monitorData, IOException ioe) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doIOException, httpMonitor is null.");
            return;
        }
        httpMonitor.onIOException(monitorData, ioe);
    }

    /**
     * Chosen by the caller, not by the exception's type: an IOException passed here still goes to
     * onException, not onIOException.
     */
    public void doException(MonitorData monitorData, Exception exception) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doException, httpMonitor is null.");
            return;
        }
        httpMonitor.onException(monitorData, exception);
    }

    /**
     * doThrowable
     *
     * @param monitorData monitorData
     * @param throwable   throwable
     */
    public void doThrowable(MonitorData monitorData, Throwable throwable) {
        HttpMonitor httpMonitor = getHttpMonitor(monitorData);
        if (null == httpMonitor) {
            Logger.i(TAG, "doThrowable, httpMonitor is null.");
            return;
        }
        httpMonitor.onThrowable(monitorData, throwable);
    }

    // //////////////////////////////////////HttpProcessor//////////////////////////////

    @Override
    public void onContinue(InnerEvent event) {
        // 继续所有请求
        if (null == event) {
            // A null event continues every pending request.
            continueAll();
            return;
        }
        HttpProcessor httpProcessor;
        // Get and remove happen in one locked block, so when two threads answer for the same event
        // only one obtains the processor; the other sees null and does nothing.
        synchronized (mapLock) {
            // 取出
            httpProcessor = mHttpProcessorMap.get(event);
            // 清除
            mHttpProcessorMap.remove(event);
        }
        if (null != httpProcessor) {
            // Called outside the lock, so a slow processor does not block other threads using the
            // map.
            httpProcessor.onContinue(event);
        }
    }

    @Override
    public void onCancel(InnerEvent event, int errorCode, String errorMessage) {
        // 取消所有请求
        if (null == event) {
            // A null event cancels every pending request with the same errorCode and errorMessage.
            cancelAll(errorCode, errorMessage);
            return;
        }
        HttpProcessor httpProcessor;
        synchronized (mapLock) {
            // 取出
            httpProcessor = mHttpProcessorMap.get(event);
            // 清除
            mHttpProcessorMap.remove(event);
        }
        // An unknown or already answered event is ignored without any log.
        if (null != httpProcessor) {
            httpProcessor.onCancel(event, errorCode, errorMessage);
        }
    }

    /**
     * continueAll
     */
    private void continueAll() {
        Set<Entry<InnerEvent, HttpProcessor>> set;
        synchronized (mapLock) {
            // 先复制再清空，entrySet是视图
            set = new HashMap<>(mHttpProcessorMap).entrySet();
            // Because the snapshot and clear happen under one lock, events recorded by doIntercept
            // after this point are not continued by this call.
            mHttpProcessorMap.clear();
        }
        Iterator<Entry<InnerEvent, HttpProcessor>> it = set.iterator();
        while (it.hasNext()) {
            Entry<InnerEvent, HttpProcessor> en = it.next();
            InnerEvent event = en.getKey();
            // Each snapshot entry is called once, outside the lock. If one processor throws, the
            // rest are skipped and, since the map is already cleared, are no longer pending.
            en.getValue().onContinue(event);
        }
    }

    /**
     * cancelAll
     *
     * @param errorCode    errorCode
     * @param errorMessage errorMessage
     */
    private void cancelAll(int errorCode, String errorMessage) {
        Set<Entry<InnerEvent, HttpProcessor>> set;
        synchronized (mapLock) {
            // 先复制再清空，entrySet是视图
            set = new HashMap<>(mHttpProcessorMap).entrySet();
            mHttpProcessorMap.clear();
        }
        Iterator<Entry<InnerEvent, HttpProcessor>> it = set.iterator();
        while (it.hasNext()) {
            Entry<InnerEvent, HttpProcessor> en = it.next();
            InnerEvent event = en.getKey();
            // Same snapshot rule as continueAll: each processor gets one onCancel call, and an
            // exception stops the remaining ones.
            en.getValue().onCancel(event, errorCode, errorMessage);
        }
    }

    /**
     * 根据监测数据的标识获取HttpMonitor
     *
     * @param monitorData monitorData
     * @return HttpMonitor
     */
    private HttpMonitor getHttpMonitor(MonitorData monitorData) {
        // A null MonitorData yields null, which makes every do* method log and return.
        if (null == monitorData) {
            Logger.e(TAG, "getHttpMonitor:invalid MonitorData.");
            return null;
        }
        // Returns null when no monitor is registered under the tag.
        return httpMonitorMap.get(monitorData.getIdentifierTag());
    }

}
