/*
 * Shared registry that fans out ranking, image download, error, loading and UI-refresh events to
 * DownLoadInfoObserver listeners. Listeners register through the single instance from
 * InstanceHolder. Every add, remove and notify method synchronizes on that instance, so a
 * notification cannot run while the list is being changed from another thread. Each notify method
 * calls one interface method on every observer, in the order they were registered.
 */
package com.huawei.ai.model.observer;

import android.graphics.Bitmap;

import com.huawei.ai.model.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析结果观察者,支持多个观察者
 */
public class ResultObserver {
    public List<DownLoadInfoObserver> downLoadInfoObservers = new ArrayList<>(10);

    public static ResultObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * add observer
     *
     * @param downLoadInfoObserver downLoadInfoObserver
     */
    public synchronized void addObserver(DownLoadInfoObserver downLoadInfoObserver) {
        if (downLoadInfoObserver == null) {
            // A null observer is rejected right away, so the notify loops never meet a null entry.
            throw new NullPointerException();
        }
        // Duplicates are skipped using equals, so each observer receives each event once.
        if (!downLoadInfoObservers.contains(downLoadInfoObserver)) {
            downLoadInfoObservers.add(downLoadInfoObserver);
        }
    }

    public synchronized void removeObserver(DownLoadInfoObserver downLoadInfoObserver) {
        downLoadInfoObservers.remove(downLoadInfoObserver);
    }

    public synchronized void notifyRankingSuccess(ScoreBean scoreBean) {
        // The for-each loop uses the list's iterator, so an observer must not add or remove
        // observers from inside a callback on the same thread: synchronized re-entry lets the call
        // through, and the iterator then throws ConcurrentModificationException.
        for (ResultObserver.DownLoadInfoObserver observers : downLoadInfoObservers) {
            observers.onGetRankingSuccess(scoreBean);
        }
    }

    /**
     * The isShowBar value is passed on as the receiver's isZoom parameter.
     */
    public synchronized void notifyImageDownloadSuccess(Bitmap file, boolean isShowBar) {
        for (ResultObserver.DownLoadInfoObserver observers : downLoadInfoObservers) {
            observers.onImageDownloadSuccess(file, isShowBar);
        }
    }

    /**
     * The isShowBar value reaches each observer as its isFirstFail parameter.
     */
    public synchronized void notifyError(boolean isShowBar) {
        for (ResultObserver.DownLoadInfoObserver observers : downLoadInfoObservers) {
            observers.onError(isShowBar);
        }
    }

    /**
     * The payload is untyped, so each observer must know which type to cast the object to.
     */
    public synchronized void notifyRefreshUi(Object object, boolean isFirst) {
        for (ResultObserver.DownLoadInfoObserver observers : downLoadInfoObservers) {
            observers.refreshUi(object, isFirst);
        }
    }

    /**
     * Runs the callbacks synchronously on the caller's thread while holding the lock, so a slow
     * observer delays every other notify and add/remove call.
     */
    public synchronized void notifyObserversShowLoading() {
        for (ResultObserver.DownLoadInfoObserver observers : downLoadInfoObservers) {
            observers.showLoading();
        }
    }

    public synchronized void notifyObserversImageDownloadFailure(boolean isShowBar) {
        for (ResultObserver.DownLoadInfoObserver observers : downLoadInfoObservers) {
            observers.onImageDownloadFailure(isShowBar);
        }
    }

    /**
     * InstanceHolder
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, so every caller of getInstance shares one
         * list.
         */
        public static final ResultObserver INSTANCE = new ResultObserver();

        public static ResultObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * DownLoadInfoObserver
     */
    public interface DownLoadInfoObserver {
        void onGetRankingSuccess(ScoreBean scoreBean);

        /**
         * No notify method here calls onImageAnalysisDone; other code must call it directly.
         */
        void showLoading();

        /**
         * notifyError passes its isShowBar argument into this parameter.
         */
        void onError(boolean isFirstFail);

        void onImageDownloadFailure(boolean isShowBar);

        /**
         * Receives the isShowBar flag from notifyImageDownloadSuccess.
         */
        void onImageDownloadSuccess(Bitmap file, boolean isZoom);

        /**
         * Matches the signature of PictureAnalysisObserver.AnalysisObserver.onImageAnalysisDone.
         */
        void onImageAnalysisDone(Bitmap file, int type);

        void refreshUi(Object object, boolean isFirst);
    }
}
