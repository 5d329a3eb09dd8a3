/*
 * Process-wide singleton that announces the end of an image analysis, passing the photo Bitmap and
 * an int result to each registered AnalysisObserver. The instance is created by its holder class.
 * Adding, removing and notifying are all synchronized on it.
 */
package com.huawei.fairy.history.observer;

import android.graphics.Bitmap;

import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PictureAnalysisObserver {

    private static final String TAG = "PictureAnalysisObserver";

    private List<AnalysisObserver> observers;

    public static PictureAnalysisObserver getInstance() {
        return InstanceHolder.get();
    }

    public synchronized void addObserver(AnalysisObserver analysisObserver) {
        if (analysisObserver == null) {
            Logger.w(TAG, "addObserver, analysisObserver is null");
            return;
        }

        // contains compares with equals, so a listener equal to one already present is not added
        // again.
        if (!observers.contains(analysisObserver)) {
            observers.add(analysisObserver);
        }
    }

    public synchronized void notifyObserversImageAnalysisDone(Bitmap photo, int result) {
        for (AnalysisObserver item : observers) {
            // Callbacks run synchronously on the notifying thread while the lock is held. A
            // callback that adds or removes observers here would change the list in the middle of
            // iteration.
            item.onImageAnalysisDone(photo, result);
        }

    }

    public synchronized void removeObserver(AnalysisObserver analysisObserver) {
        observers.remove(analysisObserver);
    }

    private PictureAnalysisObserver() {
        observers = new ArrayList<AnalysisObserver>();
    }

    public static class InstanceHolder {
        public static final PictureAnalysisObserver instance = new PictureAnalysisObserver();

        public static PictureAnalysisObserver get() {
            return instance;
        }
    }

    public interface AnalysisObserver {
        void onImageAnalysisDone(Bitmap photo, int result);
    }
}
