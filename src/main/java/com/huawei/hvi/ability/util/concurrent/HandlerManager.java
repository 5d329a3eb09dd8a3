/*
 * Creates handlers for the main thread or for a new background thread, and clears them. Each
 * getBackgroundHandler call starts its own HandlerThread, named background-thread- followed by a
 * counter that starts at 1. It returns a HandlerExt that remembers the thread, so clearHandler can
 * quit it.
 */
package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提供Handler生成
 */
public final class HandlerManager {
    private static final String TAG = "HandlerManager";

    private static final String NAME_PREFIX = "background-thread-";

    private static final AtomicInteger INDEX = new AtomicInteger(1);

    private HandlerManager() {
    }

    /**
     * getBackgroundHandler
     *
     * @return Handler
     */
    public static Handler getBackgroundHandler() {
        String customName = NAME_PREFIX + INDEX.getAndIncrement();
        HandlerThread handleThread = new HandlerThread(customName);
        handleThread.start();
        // getLooper waits until the thread's looper is ready and returns null if the thread is no
        // longer alive.
        Looper looper = handleThread.getLooper();

        if (looper == null) {
            Logger.e(TAG, "handleThread can not get looper");
            handleThread.quit();
            // The started thread is quit first. The fallback handler uses the calling thread's
            // looper, so it fails on a thread that has none.
            return new Handler();
        }

        Logger.i(TAG, "get background handler:" + customName);

        return new HandlerExt(handleThread, looper);
    }

    /**
     * getMainHandler
     *
     * @return Handler
     */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void clearHandler(Handler handler) {
        // The null token removes every pending callback and message, and handler must not be null.
        // A HandlerExt then also has its thread quit, while a main-thread handler is only emptied.
        handler.removeCallbacksAndMessages(null);
        if (handler instanceof HandlerExt) {
            ((HandlerExt) handler).quit();
        }
    }

    public static class HandlerExt extends Handler {
        private final HandlerThread handlerThread;

        HandlerExt(HandlerThread handlerThread, Looper looper) {
            super(looper);

            this.handlerThread = handlerThread;
        }

        /**
         * handler quit
         */
        void quit() {
            // Background thread is quit
            this.handlerThread.quit();
        }
    }
}
