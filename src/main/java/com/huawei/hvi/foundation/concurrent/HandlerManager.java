/*
 * Creates Handlers. getMainHandler returns a new main-looper Handler on each call.
 * getBackgroundHandler returns a Handler on a newly started HandlerThread whose name carries an
 * increasing index. clearHandler removes pending callbacks and messages and, for a HandlerExt,
 * also quits its thread; until then, each background handler keeps its thread alive.
 */
package com.huawei.hvi.foundation.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handler 管理类
 */
public final class HandlerManager {
    private static final String TAG = "HandlerManager";

    private static final String NAME_PREFIX = "background-thread-";

    /**
     * Starts at 1, so names run background-thread-1, background-thread-2 and so on; each call
     * takes the next value.
     */
    private static final AtomicInteger INDEX = new AtomicInteger(1);

    private HandlerManager() {
    }

    /**
     * 获取主线程 Handler
     *
     * @return 主线程 Handler
     */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 获取后台线程 Handler
     *
     * @return 后台线程 Handler
     */
    public static Handler getBackgroundHandler() {
        String handlerName = NAME_PREFIX + INDEX.getAndIncrement();
        HandlerThread handleThread = new HandlerThread(handlerName);
        handleThread.start();
        // getLooper blocks until the started thread has created its looper, and it returns null
        // only if the thread is not alive.
        Looper looper = handleThread.getLooper();
        if (looper == null) {
            Log.e(TAG, "handleThread can not get looper");
            handleThread.quit();
            // The no-argument Handler binds to the calling thread's looper and throws if that
            // thread has none.
            return new Handler();
        }
        Log.i(TAG, "get background handler:" + handlerName);
        return new HandlerExt(handleThread, looper);
    }

    /**
     * 清空Handle
     *
     * @param handler 需要被清除的Handler
     */
    public static void clearHandler(Handler handler) {
        // A null token removes every pending callback and message for this handler.
        handler.removeCallbacksAndMessages(null);
        if (handler instanceof HandlerExt) {
            HandlerExt ext = (HandlerExt) handler;
            ext.quit();
        }
    }

    /**
     * HandlerExt
     */
    public static class HandlerExt extends Handler {
        private final HandlerThread handlerThread;

        /**
         * HandlerExt
         *
         * @param handlerThread 后台线程
         * @param looper 后台线程Looper
         */
        public HandlerExt(HandlerThread handlerThread, Looper looper) {
            super(looper);
            this.handlerThread = handlerThread;
        }

        /**
         * 结束后台线程
         */
        public void quit() {
            handlerThread.quit();
        }
    }
}
