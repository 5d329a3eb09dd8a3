/*
 * Turns an Android Looper's message-logging lines into begin and end callbacks for registered
 * listeners. start() creates or reuses a MessagePrinter and hands it, with the looper, to
 * LooperPrinterRegistry.addPrinter. Each line the printer receives while enabled goes to
 * resolveMessage, which strips the matching prefix and passes the trimmed rest to every listener
 * in the order they were added. stop() disables the printer and removes it, and must follow
 * start(), since messagePrinter is only created there.
 */
package com.huawei.hvi.foundation.tracer.monitor.startup;

import android.os.Looper;
import android.util.Printer;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.LooperPrinterRegistry;

public class LooperMsgResolver {
    public static final String TAG = "LooperMsgResolver";
    /**
     * Prefixes that Looper writes before and after dispatching each message; everything after
     * them, trimmed, becomes the task name given to listeners.
     */
    public static final String beginPrefix = ">>>>> Dispatching to ";
    public static final String endPrefix = "<<<<< Finished to ";
    public final List<IMsgListener> listeners = new ArrayList<IMsgListener>();
    public final Looper looper;
    public MessagePrinter messagePrinter;

    public LooperMsgResolver(@NonNull Looper looper) {
        this.looper = looper;
    }

    public void resolveMessage(String msg) throws IllegalStateException {
        // eg: >>>>> Dispatching to Handler (android.os.Handler) {9cd700a} android.view.Choreographer$FrameDisplayEventReceiver@001b969: 0
        // eg: <<<<< Finished to Handler (android.os.Handler) {38373ee} android.os.Handler$BlockingRunnable@2c5cc54
        int pos = msg.indexOf(endPrefix);
        // The end prefix is checked first. A line that matches neither prefix is only logged, and
        // no listener is called.
        if (pos >= 0) {
            String taskName = msg.substring(pos + endPrefix.length()).trim();

            for (IMsgListener listener : listeners) {
                listener.dispatchTaskEnd(taskName);
            }
        } else {
            pos = msg.indexOf(beginPrefix);
            if (pos >= 0) {
                String taskName = msg.substring(pos + beginPrefix.length()).trim();

                for (IMsgListener listener : listeners) {
                    listener.dispatchTaskBegin(taskName);
                }
            } else {
                Log.e(TAG, "unResolved Msg： " + msg);
            }
        }
    }

    public void stop() {
        // Disabling comes before removal, so a line that arrives in between is dropped instead of
        // being resolved.
        messagePrinter.disable();
        LooperPrinterRegistry.removePrinter(looper, messagePrinter);
    }

    public void start() {
        Log.e(TAG, "use in release version is not recommended!");

        if (messagePrinter == null) {
            messagePrinter = new MessagePrinter();
        }
        messagePrinter.enable();
        LooperPrinterRegistry.addPrinter(looper, messagePrinter);
    }

    public void addListener(IMsgListener listener) {
        listeners.add(listener);
    }

    public interface IMsgListener {
        void dispatchTaskBegin(String taskName);
        void dispatchTaskEnd(String taskName);
    }

    public class MessagePrinter implements Printer {
        /**
         * Starts true, and start() sets it again, so a printer reused after stop() resolves lines
         * again.
         */
        public boolean enabled = true;

        @Override
        public void println(String msg) {
            if (!enabled) {
                return;
            }
            resolveMessage(msg);
        }

        public void disable() {
            enabled = false;
        }

        public void enable() {
            enabled = true;
        }
    }
}
