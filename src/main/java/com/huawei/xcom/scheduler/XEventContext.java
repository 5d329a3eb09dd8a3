/*
 * Tracks one triggered event until its synchronous handlers and every async process attached to it
 * have finished, then posts the listener's onFinish once via ThreadPoolUtil.postToMain.
 * injectEventContext puts a new context into the event's param map under X_EVENT_KEY_CONTEXT,
 * where attachAsyncEventProcess finds it, records a pending sequence number and submits the
 * processor with a timeout. Completion or timeout removes the sequence, notifyOnEventFinish marks
 * the synchronous part done, and checkAllAsyncEventProcessFinish fires only when both hold. The
 * pending map and the counter change only under the instance's lock.
 */
package com.huawei.xcom.scheduler;

import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.constants.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 事件交互类，用于维护事件传递过程中的标记性信息
 *
 */
class XEventContext {
    public static final String X_EVENT_KEY_CONTEXT = "com.huawei.xcom.scheduler.event.key_context";
    private static final String TAG = Constant.LOG_TAG + "XEventContext";
    private String event;

    private int eventProcessSeqGenerator = 0;

    /**
     * Latches true when onFinish is posted, so it is posted at most once per context.
     */
    private volatile boolean allAsyncProcessFinished;

    /**
     * Set by notifyOnEventFinish; until then the pending map can empty without firing onFinish.
     */
    private volatile boolean allOnEventFinished;

    private ITriggerEventListener triggerEventListener;

    private volatile Map<Integer, String> eventProcessors = new HashMap<>();

    private XEventContext() {}

    private synchronized int addSingleProcess(String tag) {
        int sequence = generateProcessSequence();
        eventProcessors.put(sequence, tag);
        return sequence;
    }

    public static boolean attachAsyncEventProcess(Map<String, Object> event, String tag, int timeout,
                                                  IAsyncEventProcessor processor) {
        XEventContext context = parseEventContext(event);
        // A null map or one lacking a context yields false before anything is recorded.
        if (context == null) {
            Log.w(TAG, "attachAsyncEventProcess[flag:" + tag + "] "
                + "error, this event is not trigger with ITriggerEventListener");
            return false;
        }

        if (processor == null) {
            Log.w(TAG, "attachAsyncEventProcess[flag:" + tag + "] error, processor is null");
            return false;
        }
        Log.i(TAG, "attach async process, event:" + context.event + ", flag:" + tag);
        // Recorded before submitting, so the entry exists even if the processor completes at once.
        int sequence = context.addSingleProcess(tag);
        ThreadPoolUtil.submit(() -> {
            Log.i(TAG, "start async process, event:" + context.event + ", flag:" + tag);
            processor.process(() -> context.finishSingleProcess(sequence, false, tag));
            // The timer starts only after process returns, in milliseconds; whichever of
            // completion and timeout comes second finds the sequence gone. Example with timeout
            // 3000: completing 1000 ms after process returns removes the entry, and the timer at
            // 3000 ms returns silently.
            ThreadPoolUtil
                .schedule(() -> context.finishSingleProcess(sequence, true, tag), timeout, TimeUnit.MILLISECONDS);
        });
        return true;
    }

    /**
     * 创建事件交互类实例
     *
     * @param event 交互事件key
     * @param triggerEventListener 事件完成监听器
     * @return 交互类实例
     */
    public static XEventContext create(String event, ITriggerEventListener triggerEventListener) {
        XEventContext context = new XEventContext();
        context.triggerEventListener = triggerEventListener;
        context.event = event;
        return context;
    }

    private void finishSingleProcess(int sequence, boolean timeout, String tag) {
        // 此处加锁，保证同一时间只有一个线程修改处理记录
        synchronized (this) {
            if (!eventProcessors.containsKey(sequence)) {
                // 请注意这里是已经完成后超时，并非本身就完成了。
                if (timeout) {
                    return;
                }
                // Reached when a completion arrives after the timeout already removed the entry.
                Log.w(TAG, "async process HAS TIMEOUT, event:" + event + ", flag:" + tag);
                return;
            }
            if (timeout) {
                Log.w(TAG, "async process TIMEOUT, event:" + event + ", flag:" + tag);
            } else {
                Log.i(TAG, "finish async process, event:" + event + ", flag:" + tag);
            }

            eventProcessors.remove(sequence);
        }
        checkAllAsyncEventProcessFinish();
    }

    private int generateProcessSequence() {
        eventProcessSeqGenerator++;
        // Keeps sequences positive on overflow: after Integer.MAX_VALUE the increment gives
        // Integer.MIN_VALUE, which is reset to 1.
        if (eventProcessSeqGenerator <= 0) {
            eventProcessSeqGenerator = 1;
        }
        return eventProcessSeqGenerator;
    }

    /**
     * 为事件参数注入事件交互类对象
     *
     * @param event 事件KEY
     * @param eventParams 事件参数
     * @param triggerEventListener 事件完成监听器
     * @return 注入事件交互类对象后的新事件参数
     */
    public static Map<String, Object> injectEventContext(String event, Map<String, Object> eventParams,
                                                         ITriggerEventListener triggerEventListener) {
        // A non-null map is changed in place, not copied; a null map becomes a new HashMap that is
        // returned.
        Map<String, Object> realParam = eventParams;
        if (realParam == null) {
            realParam = new HashMap<>();
        }

        // Without a listener no context is added, so attachAsyncEventProcess on this event returns
        // false.
        if (triggerEventListener != null) {
            XEventContext context = XEventContext.create(event, triggerEventListener);

            if (realParam.containsKey(X_EVENT_KEY_CONTEXT)) {
                Log.w(TAG, "the param '" + X_EVENT_KEY_CONTEXT + "' will be replace of XEventContext");
            }
            realParam.put(X_EVENT_KEY_CONTEXT, context);
        }

        return realParam;
    }

    /**
     * 获取事件中的交互类对象
     *
     * @param event 交互事件KEY
     * @return 事件实例，不存在返回空
     */
    @Nullable
    public static XEventContext parseEventContext(Map<String, Object> event) {
        if (event == null) {
            return null;
        }

        return CastUtils.cast(event.get(X_EVENT_KEY_CONTEXT), XEventContext.class);
    }

    public synchronized void checkAllAsyncEventProcessFinish() {
        // Also reached when a process is attached after onFinish was posted; then it only logs.
        if (allAsyncProcessFinished) {
            Log.w(TAG, event + " all process has finished already");
            return;
        }

        if (!allOnEventFinished) {
            Log.i(TAG, "onEvent not finished, ignore check all");
            return;
        }

        // Example: two processes attached, then notifyOnEventFinish sees size 2 and does nothing;
        // the first finish leaves 1, the second empties the map and posts onFinish.
        if (eventProcessors.isEmpty()) {
            allAsyncProcessFinished = true;
            Log.i(TAG, event + " notify all process finish");
            ThreadPoolUtil.postToMain(() -> {
                Log.i(TAG, event + " finish all process");
                triggerEventListener.onFinish();
            });
        }
    }

    /**
     * 通知事件的同步调用已经结束
     *
     */
    public void notifyOnEventFinish() {
        Log.i(TAG, "notifyOnEventFinish");
        synchronized (this) {
            // If nothing was attached, the check that follows posts onFinish at once.
            this.allOnEventFinished = true;
        }
        checkAllAsyncEventProcessFinish();
    }

    @Override
    public String toString() {
        return "XEventContext{" + "event='" + event + '\'' + ", triggerEventListener=" + triggerEventListener
            + ", eventProcessors=" + eventProcessors + '}';
    }
}
