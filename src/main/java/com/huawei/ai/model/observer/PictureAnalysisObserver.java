/*
 * Process-wide registry of listeners that receive analysed images. getInstance returns the single
 * instance held by InstanceHolder. Add and remove lock on that instance. No method here calls
 * onImageAnalysisDone; observers are reached through the public analysisObservers list.
 */
package com.huawei.ai.model.observer;

import android.graphics.Bitmap;

import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片分析进度观察者，支持多个观察者
 */
public class PictureAnalysisObserver {
    /**
     * Starts with capacity 10, which grows as needed; addObserver and removeObserver both
     * synchronize on this instance.
     */
    public List<AnalysisObserver> analysisObservers = new ArrayList<>(10);

    public static PictureAnalysisObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * addObserver
     *
     * @param analysisObserver analysisObserver
     */
    public synchronized void addObserver(AnalysisObserver analysisObserver) {
        // A null observer is logged and ignored, unlike ResultObserver.addObserver, which throws.
        if (analysisObserver == null) {
            Logger.e("PictureAnalysisObserver", "addObserver, analysisObserver is bull");
            return;
        }
        // contains uses equals, so an observer registered twice is stored once, and one
        // removeObserver call fully removes it.
        if (!analysisObservers.contains(analysisObserver)) {
            analysisObservers.add(analysisObserver);
        }
    }

    public synchronized void removeObserver(AnalysisObserver downLoadInfoObserver) {
        analysisObservers.remove(downLoadInfoObserver);
    }

    /**
     * InstanceHolder
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, which gives one shared instance for the whole
         * process.
         */
        public static final PictureAnalysisObserver INSTANCE = new PictureAnalysisObserver();

        public static PictureAnalysisObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * AnalysisObserver
     */
    public interface AnalysisObserver {
        void onImageAnalysisDone(Bitmap file, int type);
    }
}
