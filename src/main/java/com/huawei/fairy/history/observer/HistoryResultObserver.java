/*
 * Process-wide registry that passes history-deletion events to every registered listener. The
 * single instance is created in a holder class. Every method that reads or changes the listener
 * list is synchronized on that instance, so adding, removing and notifying never interleave.
 */
package com.huawei.fairy.history.observer;

import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class HistoryResultObserver {
    private static final String TAG = "HistoryResultObserver";

    private List<HistoryOperateObserver> observers;

    public static HistoryResultObserver getInstance() {
        return InstanceHolder.get();
    }

    public synchronized void addObserver(HistoryOperateObserver analysisObserver) {
        if (analysisObserver == null) {
            Logger.w(TAG, "addObserver, analysisObserver is null");
            return;
        }

        // Duplicates are ignored, so a listener added twice is notified once and is removed by a
        // single removeObserver call.
        if (!observers.contains(analysisObserver)) {
            observers.add(analysisObserver);
        }
    }

    public synchronized void notifyObserversHistoryDataDeleted(int index) {
        for (HistoryOperateObserver item : observers) {
            // The timestamp argument is always passed as 0, and the index travels in the result
            // parameter.
            item.onHistoryDataDeleted(0, index);
        }
    }

    public synchronized void removeObserver(HistoryOperateObserver analysisObserver) {
        observers.remove(analysisObserver);
    }

    private HistoryResultObserver() {
        observers = new ArrayList<HistoryOperateObserver>();
    }

    public static class InstanceHolder {
        public static final HistoryResultObserver instance = new HistoryResultObserver();

        public static HistoryResultObserver get() {
            return instance;
        }
    }

    public interface HistoryOperateObserver {
        void onHistoryDataDeleted(long timestamp, int result);
    }
}
