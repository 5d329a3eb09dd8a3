/*
 * Runs one HTTP request for an event on a shared thread pool and reports its outcome and timings.
 * startup validates the request and registers it in CACHES by event id. It then either submits at
 * once or hands the request to the interceptor, which resumes it through onContinue or ends it
 * through onCancel. gotoSubmit picks a pool and queues this object. run then sends through the
 * message sender on a worker thread, maps each outcome to the callback, and in its finally block
 * drops the CACHES entry and logs delays. abort reaches a registered request through CACHES and
 * flags its message context.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.Process;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.exception.SpecParameterException;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptHelper;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpProcessor;
import com.huawei.hvi.ability.component.http.accessor.intercept.MonitorData;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.HttpProtocolConfig;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.analyze.AnalyzerFactory;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;
import com.huawei.hvi.ability.util.concurrent.ThreadPoolUtil;
import com.huawei.hvi.ability.util.invokestat.InvokeStat;
import com.huawei.hvi.ability.util.network.NetworkStartup;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLProtocolException;

/**
 * 在线接口管理
 *
 */
public class PooledAccessor<E extends InnerEvent, R extends InnerResponse> implements Runnable, HttpProcessor {
    /**
     * log TAG
     */
    private static final String TAG = "PooledAccessor";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 核心线程数
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * 线程池-网络请求用
     */
    public static final ThreadPoolExecutor CORE_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 0L,
        TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new HttpThreadFactory(false));

    /**
     * 线程池-读写缓存用
     */
    public static final ThreadPoolExecutor CACHE_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 0L,
        TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new HttpThreadFactory(true));

    /**
     * Holds requests from startup until the end of run, keyed by event id, so that abort can find
     * them. A second request with the same id overwrites the entry, and whichever finishes first
     * removes it.
     */
    private static final Map<String, PooledAccessor<?, ?>> CACHES = new ConcurrentHashMap<String, PooledAccessor<?, ?>>();

    /**
     * Name under which the delay rules below are defined and from which each instance's analyzer
     * is allocated.
     */
    private static final String HTTP_DELAY_ANALYZER = "PoolAccessor";
    static {
        // Each rule names a delay measured from its first point to its second. Here the queue wait
        // runs from begn_send_poit, recorded in gotoSubmit, to pop_queu_poit, recorded at the
        // start of run.
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "wait_in_q_dely", "begn_send_poit", "pop_queu_poit", false);
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "req_cnvt_dely", "pop_queu_poit", "fin_req_cnvt_poit",
            false);
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "recv_dely", "fin_req_cnvt_poit", "recv_resp_poit", false);
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "msg_cnvt_dely", "recv_resp_poit", "fin_msg_cnvt", false);
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "cbk_proc_dely", "fin_msg_cnvt", "fin_cbk_poit", false);
        // The points fin_req_cnvt_poit, recv_resp_poit, fin_msg_cnvt and the http_* points are not
        // recorded in this class; run hands the analyzer to the event before sending.
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "http_conn_dely", "http_begn_conn_poit",
            "http_end_conn_poit", false);
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "http_send_dely", "http_end_conn_poit",
            "http_end_send_poit", false);
        DelayAnalyzer.defineDelayRule(HTTP_DELAY_ANALYZER, "http_recv_dely", "http_end_send_poit", "recv_resp_poit",
            false);
    }

    private E iEvent;

    private IMessageSender<E, R> messageSender;

    /**
     * callback to handler
     */
    private final IHttpCallback<E, R> callback;

    /**
     * 延时分析类
     */
    private final DelayAnalyzer delayAnalyzer;

    /**
     * the ThreadPool id
     */
    private int poolId;

    /**
     * the thread id
     */
    private long threadId;

    /**
     * the thread priority
     */
    private int threadPriority;

    /**
     * the queue size in the ThreadPool before submit this event
     */
    private int queueSizeBeforeSend = -1;

    /**
     * Constructor method
     *
     * @param event  在线查询事件
     * @param sender 在线消息发送器
     * @param cb     请求回调
     */
    public PooledAccessor(E event, IMessageSender<E, R> sender, IHttpCallback<E, R> cb) {
        iEvent = event;
        messageSender = sender;
        callback = cb;
        // Each accessor gets its own analyzer from the shared rule set, so points recorded for one
        // request don't mix with another's.
        delayAnalyzer = AnalyzerFactory.allocDelayAnalyzer(HTTP_DELAY_ANALYZER);
    }

    /**
     * 启动方法
     */
    public void startup() {
        // 校验非法请求
        if (iEvent == null || callback == null || messageSender == null) {
            // Apart from this log nothing happens: no callback runs and no CACHES entry is made.
            Logger.w("HttpClient", "event,callback or sender is null. This request will not submitted.");
            return;
        }

        // 无网络时 直接返回无网络
        if (!NetworkStartup.isNetworkConn() && !isGetDataFromCache()) {
            // A cache read goes ahead even when offline. Network requests fail here with code -4
            // before they are registered.
            Logger.w("HttpClient", "net work is not conn!");
            callback.onError(iEvent, -4);
            return;
        }

        // Registering before interception lets abort reach a request the interceptor still holds.
        // The entry is removed in onCancel, on a rejected submit, or in run's finally block.
        CACHES.put(iEvent.getEventID(), this);

        // 读本地缓存的请求不进拦截器，直接提交
        if (isGetDataFromCache()) {
            gotoSubmit();
            return;
        }

        // 拦截器
        if (HttpInterceptHelper.getInstance().isIntercept(iEvent)) {
            Logger.i(TAG, "http intercept start: " + iEvent.getInterfaceName());
            // startup returns without submitting; the interceptor is then expected to call
            // onContinue or onCancel.
            HttpInterceptHelper.getInstance().doIntercept(this, iEvent);
            return;
        }

        gotoSubmit();
    }

    /**
     * 拦截器继续通知
     *
     * @param event HTTP事件
     */
    @Override
    public void onContinue(InnerEvent event) {
        Logger.i(TAG, "http intercept finish, request process success. ");
        // Resumes the normal submit path. The event argument is not used; the stored iEvent is
        // what gets sent.
        gotoSubmit();
    }

    /**
     * 拦截器中断通知
     *
     * @param event HTTP事件
     * @param error 错误码
     * @param errorMsg 错误信息
     */
    @Override
    public void onCancel(InnerEvent event, int error, String errorMsg) {
        // The entry added to CACHES in startup() is removed here, because run() never executes.
        CACHES.remove(iEvent.getEventID());
        Logger.w(TAG, "http intercept finish, request process failed. errorCode: " + error + ", errorMsg: "
            + errorMsg);
        // A request cancelled by the interceptor is reported with code 1 and never reaches a
        // thread pool.
        callback.onError(iEvent, 1);
    }

    /**
     * 获取线程池
     *
     * @return 线程池
     */
    private ExecutorService chooseThreadPool() {
        // Cache reads use CACHE_POOL. Events that name a special pool group get that grouped pool,
        // and all others share CORE_POOL.
        if (isGetDataFromCache()) {
            return CACHE_POOL;
        } else {
            String groupName = iEvent.getSpecialPoolGroup();
            if (!StringUtils.isEmpty(groupName)) {
                return ThreadPoolUtil.getGroupedThreadPool(groupName, -1, -1);
            } else {
                return CORE_POOL;
            }
        }
    }

    /**
     * 提交任务
     *
     */
    private void gotoSubmit() {
        printRequestStart();
        // Start point of the queue-wait delay. It must be recorded before submit so the interval
        // covers the time spent in the queue.
        delayAnalyzer.recordPoint("begn_send_poit");
        if (iEvent.isInvokeStat()) {
            InvokeStat.getInstance().addInvokeRecord(1, iEvent.getInterfaceName());
        }

        ExecutorService threadPool = chooseThreadPool();

        // The hashCode only tags the pool in the finish log, so requests that ran in the same pool
        // can be grouped.
        poolId = threadPool.hashCode();
        if (threadPool instanceof ThreadPoolExecutor) {
            // Length of the wait queue just before this task joins it. It stays -1 when the chosen
            // pool is not a ThreadPoolExecutor.
            queueSizeBeforeSend = ((ThreadPoolExecutor) threadPool).getQueue().size();
        }

        try {
            Future<?> requestFuture = threadPool.submit(this);
            if (requestFuture.isCancelled()) {
                Logger.w(TAG, "submit task,  Future is cancelled");
            }
        } catch (RejectedExecutionException e) {
            // The queues of CORE_POOL and CACHE_POOL are unbounded, so for them a rejection in
            // practice comes from a shut-down pool rather than a full one.
            Logger.e(TAG, "gotoSubmit Rejected!");
            // On rejection, run() never executes, so this event's entry in CACHES is removed here.
            CACHES.remove(iEvent.getEventID());
            // Rejection is reported as code -2, the same code as a null response or an unexpected
            // exception.
            callback.onError(iEvent, -2);
        }
    }

    /**
     * 判断上层读本地缓存
     *
     * @return 读本地缓存
     */
    private boolean isGetDataFromCache() {
        // Only the data-from value 1001 counts as a cache read. Such a read skips the network
        // check and the interceptors and runs on CACHE_POOL.
        return iEvent.getDataFrom() == 1001;
    }

    /**
     * main logic to submit
     */
    @Override
    public void run() {
        // End point of the queue wait and start of request conversion.
        delayAnalyzer.recordPoint("pop_queu_poit");
        if (isGetDataFromCache()) {
            // Cache reads run the worker thread at Android foreground priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        }

        R response = null;
        MonitorData monitorData = new MonitorData();
        monitorData.setEvent(iEvent);

        Thread curThread = Thread.currentThread();
        // Thread id and priority are captured here, on the worker thread, and printed in the
        // finish log.
        threadPriority = curThread.getPriority();
        threadId = curThread.getId();

        // 拦截器
        HttpInterceptHelper.getInstance().doHttpStart(monitorData);

        String eventId = iEvent.getEventID();
        // The analyzer travels with the event into the sender, which can then record the
        // conversion and HTTP points on it.
        iEvent.setDelayAnalyzer(delayAnalyzer);
        try {
            response = messageSender.send(iEvent);

            // 如果请求是被Abort掉的，不会再抛出异常，需要在此处抛出，中断后续流程
            MessageContext context = messageSender.getMessageContext();
            if (context != null) {
                context.abortCheckup();
            }

            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            if (response != null) {
                // The size check only logs; the response is passed to the callback unchanged.
                checkResponseBodySize(response);

                callback.onCompleted(iEvent, response);
            } else {
                Logger.w("HttpClient", "Inner response null " + eventId);

                HttpInterceptHelper.getInstance().doNullRsp(monitorData);

                // A null response without an exception counts as an error with code -2.
                callback.onError(iEvent, -2);
            }
        } catch (SpecParameterException e) {
            Logger.e("HttpClient", "SpecParameterException " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doSpecParameterException(monitorData, e);

            callback.onError(iEvent, e.getCode());
        } catch (ParameterException e) {
            Logger.e("HttpClient", "ParameterException " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doParameterException(monitorData, e);

            callback.onError(iEvent, 900012);
        } catch (AbortRuntimeException e) {
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doHttpAbort(monitorData, e);
            Logger.w("HttpClient", "Http-AbortRuntimeException " + eventId + " aborted.");
        } catch (SocketTimeoutException e) {
            Logger.e("HttpClient", "Http-TimeOutException " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doHttpTimeOut(monitorData, e);

            callback.onError(iEvent, 900004);
        } catch (SSLProtocolException e) {
            Logger.e("HttpClient", "Https-SSLProtocolException " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doSSLProtocolException(monitorData, e);

            callback.onError(iEvent, 900000);
        } catch (SessionExpiredException e) {
            Logger.e("HttpClient", "Http-SessionExpiredException " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doSessionExpiredException(monitorData, e);

            callback.onError(iEvent, 900008);
        } catch (IOException e) {
            Logger.e("HttpClient", "Http-IOException " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doIOException(monitorData, e);

            callback.onError(iEvent, 900000);
        } catch (Exception e) {
            Logger.e("HttpClient", "Http-Exception " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doException(monitorData, e);

            callback.onError(iEvent, -2);
        } catch (Throwable e) {
            Logger.e("HttpClient", "Http-Throwable " + eventId, e);
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            HttpInterceptHelper.getInstance().doThrowable(monitorData, e);

            callback.onError(iEvent, -2);
        } finally {
            // Repeats the http code copy for paths that skipped it. The final point is stamped
            // before logging, so callbackDelay covers the callback that just ran.
            setHttpCodeToEvent(); // 消息内容转换完毕,设置httpCode到event中
            delayAnalyzer.recordPoint("fin_cbk_poit");
            printPoolStatInfo(response);
            // Once the entry is removed, abort for this id returns false.
            CACHES.remove(eventId);

            // The sender's context is read again here, so the monitor gets HTTP details even when
            // response is null.
            monitorData.addHttpInfo(iEvent, response, messageSender.getMessageContext());
            HttpInterceptHelper.getInstance().doHttpFinish(monitorData);
        }
    }

    private void setHttpCodeToEvent() {
        // Without a message context the event keeps whatever http code it already had.
        if (iEvent == null || messageSender == null || messageSender.getMessageContext() == null) {
            Logger.w("HttpClient", "setHttpCodeToEvent params error!");
            return;
        }

        iEvent.setHttpCode(messageSender.getMessageContext().getHttpCode());
    }

    private void printRequestStart() {
        StringBuilder sb = new StringBuilder();
        // Start log line. Its id matches the fin-if line from printPoolStatInfo, so the two lines
        // can be paired.
        sb.append("syn-if:").append(iEvent.getInterfaceName()).append(", id:")
          .append(delayAnalyzer.getUniqueId())
          .append(", from:")
          .append(iEvent.getDataFrom());

        Logger.analyzeHealthReport(TAG, sb);
    }

    /**
     * 请求完成时需要输出一些结构信息便于统计平均延时等
     *
     * @param response R
     */
    private void printPoolStatInfo(R response) {
        StringBuilder sb = new StringBuilder();
        // A null response prints size -1, result false and code -1, and a null pool group prints
        // as default.
        sb.append("fin-if:").append(iEvent.getInterfaceName()).append(", id:").append(delayAnalyzer.getUniqueId())
            .append(", size:").append(response != null ? response.getBodySize() : -1)
            .append(", from:").append(iEvent.getDataFrom())
            .append(", group:").append(iEvent.getSpecialPoolGroup() == null ? "default" : iEvent.getSpecialPoolGroup())
            .append(", result:").append(response != null && response.isResponseSuccess())
            .append(", code:").append(response == null ? "-1" : response.getResponseResultCode())
            .append(", poolId:").append(poolId)
            .append(", tid:").append(threadId)
            .append(", tPry:").append(threadPriority)
            .append(", waitNum:").append(queueSizeBeforeSend)
            .append(", waitDelay:").append(delayAnalyzer.getDelay("wait_in_q_dely"))
            .append(", reqConvertDelay:").append(delayAnalyzer.getDelay("req_cnvt_dely"))
            .append(", recvDelay:").append(delayAnalyzer.getDelay("recv_dely"));

        // The HTTP-level delays are only appended when getDelay returns a value above -1.
        long curDelay = delayAnalyzer.getDelay("http_conn_dely");
        if (curDelay > -1) {
            sb.append(", httpConnDelay:").append(curDelay);
        }

        curDelay = delayAnalyzer.getDelay("http_send_dely");
        if (curDelay > -1) {
            sb.append(", httpSendDelay:").append(curDelay);
        }

        curDelay = delayAnalyzer.getDelay("http_recv_dely");
        if (curDelay > -1) {
            sb.append(", httpRecvDelay:").append(curDelay);
        }

        sb.append(", respConvertDelay:").append(delayAnalyzer.getDelay("msg_cnvt_dely"))
          .append(", callbackDelay:").append(delayAnalyzer.getDelay("cbk_proc_dely"));

        Logger.analyzeHealthReport(TAG, sb);
    }

    private void checkResponseBodySize(R response) {
        // Only logs oversized bodies, and only when the configured threshold is valid.
        if (HttpProtocolConfig.getInstance().isResponseBodySizeThresholdValid()
            && response.getBodySize() > HttpProtocolConfig.getInstance().getResponseBodySizeThreshold()) {
            Logger.w(TAG, "response body is toooooo big, req: " + iEvent.getInterfaceName() + ", size: " + response
                .getBodySize());
        }
    }

    /**
     * 中断event
     *
     * @param eventId 事件ID
     * @return 中断结果
     */
    public static boolean abort(String eventId) {
        // Only requests still registered in CACHES can be aborted; unknown or finished ids return
        // false.
        PooledAccessor<?, ?> accessor = CACHES.get(eventId);
        if (accessor == null) {
            return false;
        }

        // The interceptor is told to cancel before the context check, so it is cancelled even when
        // this method returns false.
        HttpInterceptHelper.getInstance().cancel(accessor.iEvent);
        MessageContext context = accessor.messageSender == null ? null : accessor.messageSender.getMessageContext();
        if (context != null) {
            // Only a flag is set here. run later checks it through abortCheckup, and the caller
            // gets true without waiting for the request to stop.
            context.setAttribute("aborted", true);
            Logger.d(TAG, "success abort event:" + eventId);
            return true;
        } else {
            Logger.w("HttpClient", "messageContext is null,abandon this abort.");
            Logger.d(TAG, "abandon abort event:" + eventId);
            return false;
        }
    }

    /**
     * Logs exceptions that escape a pool thread. Tasks queued through submit keep their exceptions
     * in the Future, and run already catches Throwable itself.
     */
    private static class DefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable ex) {
            Logger.e(TAG, "ThreadPool found uncaught exception: " + t.getName(), ex);
        }
    }

    /**
     * name of the thread in the http ThreadPool
     */
    private static class HttpThreadFactory implements ThreadFactory {
        /**
         * Numbering starts at 1 for each factory, so thread names run pa-net-1, pa-net-2 and
         * pa-cache-1, pa-cache-2 and so on.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        HttpThreadFactory(boolean isCache) {
            namePrefix = "pa-" + (isCache ? "cache-" : "net-");
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            // A new thread inherits daemon status from the thread that creates it, so this forces
            // pool threads to be non-daemon.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setUncaughtExceptionHandler(new DefaultUncaughtExceptionHandler());
            return t;
        }
    }
}
