/*
 * Process-wide broadcaster that passes loading, refresh, image download, ranking, analysis and
 * error events to every registered DownLoadInfoObserver. Callers get the single shared instance
 * through getInstance, register views with addObserver and remove them with deleteObserver.
 * Producers then call the notify methods, which invoke the matching callback on each observer in
 * registration order. The registration and notify methods all synchronize on the instance, so
 * callbacks run on the notifying thread while that lock is held. ScoreInfo holds the per-item
 * scores and rankings delivered with a ranking event.
 */
package com.huawei.fairy.history.observer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康分析观察者，用于通知相关的view 加载图片数据
 */
public class ResultObserver {
    public static final String TAG = "ResultObserver";

    /**
     * The ArrayList keeps registration order, which is the order in which callbacks are delivered.
     */
    public List<DownLoadInfoObserver> observers = new ArrayList<>();

    public static ResultObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Adds the specified observer to the list of observers if it is not already added. It is passed in null parameter,
     * a NullPointerException is thrown.
     */
    public synchronized void addObserver(DownLoadInfoObserver observer) {
        if (observer == null) {
            throw new NullPointerException();
        }
        // contains compares with equals, so an observer equal to one already registered is ignored
        // rather than notified twice.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Removes the specified observer to the list of observers.
     */
    public synchronized void deleteObserver(DownLoadInfoObserver observer) {
        // Removing an observer that was never added, or null, leaves the list unchanged.
        observers.remove(observer);
    }

    /**
     * Callbacks run while this lock is held and the list is being iterated. A callback that adds
     * or removes an observer on the same thread therefore makes the iterator throw
     * ConcurrentModificationException, and other threads that call add or delete wait until the
     * loop ends.
     */
    public synchronized void notifyObserversShowLoading() {
        for (DownLoadInfoObserver observer : observers) {
            observer.showLoading();
        }
    }

    /**
     * isCanRefresh is forwarded unchanged to every observer, which decides how to use it.
     */
    public synchronized void notifyObserversRefreshUI(Object obj, boolean isCanRefresh) {
        for (DownLoadInfoObserver observer : observers) {
            observer.refreshUI(obj, isCanRefresh);
        }

    }

    public synchronized void notifyObserversImageDownloadSuccess(Bitmap bitmap, boolean isCanRefresh) {
        for (DownLoadInfoObserver observer : observers) {
            observer.onImageDownloadSuccess(bitmap, isCanRefresh);
        }
    }

    public synchronized void notifyObserversImageDownloadFailure(boolean isCanRefresh) {
        for (DownLoadInfoObserver observer : observers) {
            observer.onImageDownloadFailure(isCanRefresh);
        }
    }

    /**
     * Every observer receives the same ScoreInfo object, so a field one observer changes is
     * visible to the others.
     */
    public synchronized void notifyObserversGetRankingSuccess(ResultObserver.ScoreInfo detectionBean) {
        for (DownLoadInfoObserver observer : observers) {
            observer.onGetRankingSuccess(detectionBean);
        }
    }

    public synchronized void notifyObserversOnError(boolean isCanRefresh) {
        for (DownLoadInfoObserver observer : observers) {
            observer.onError(isCanRefresh);
        }
    }

    /**
     * docType is passed to each observer unchanged; this class does not check its value.
     */
    public synchronized void notifyObserversImageAnalysisDone(Bitmap bitmap, int docType) {
        for (DownLoadInfoObserver observer : observers) {
            observer.onImageAnalysisDone(bitmap, docType);
        }
    }

    /**
     * Callback contract for views. All seven methods are abstract, so an implementation must
     * provide each one, even if some bodies are empty.
     */
    public interface DownLoadInfoObserver {

        /**
         * 通知相关view 显示loading页面
         */
        void showLoading();

        /**
         * 通知相关view 更新界面
         */
        void refreshUI(Object o, boolean isCanRefresh);

        /**
         * 下载图片成功回调
         */
        void onImageDownloadSuccess(Bitmap bitmap, boolean isCanRefresh);

        /**
         * 图片下载失败，隐藏loading，根据条件决定是否获取检测结果
         */
        void onImageDownloadFailure(boolean isCanRefresh);

        /**
         * 获取检测分值回调
         */
        void onGetRankingSuccess(ScoreInfo detectionBean);


        /**
         * 图片分析结束时回调
         */
        void onImageAnalysisDone(Bitmap bitmap, int docType);

        /**
         * 出现未知异常，通知相关view 处理
         */
        void onError(boolean isCanRefresh);

    }

    /**
     * Mutable holder with one score and one ranking per analysed item, plus a combined pair. Each
     * field is a public int that starts at 0, so a value that was never set reads as 0 and cannot
     * be told apart from a real zero. The getters and setters only read and write the matching
     * field.
     */
    public static class ScoreInfo {
        //痘痘
        public int spotScore;
        public int spotRanking;

        //黑头
        public int blackScore;
        public int blackRanking;

        //法令纹
        public int nasolabialScore;
        public int nasolabialRanking;

        //泛红
        public int redScore;
        public int redRanking;

        //熊猫眼
        public int pandaScore;
        public int pandaRanking;

        //毛孔
        public int poreScore;
        public int poreRanking;

        //皱纹
        public int wrinkleScore;
        public int wrinkleRanking;

        //色斑
        public int brownScore;
        public int brownRanking;

        //综合
        public int compScore;
        public int compRanking;

        public int getSpotScore() {
            return spotScore;
        }

        public void setSpotScore(int spotScore) {
            this.spotScore = spotScore;
        }

        public int getSpotRanking() {
            return spotRanking;
        }

        public void setSpotRanking(int spotRanking) {
            this.spotRanking = spotRanking;
        }

        public int getBlackScore() {
            return blackScore;
        }

        public void setBlackScore(int blackScore) {
            this.blackScore = blackScore;
        }

        public int getBlackRanking() {
            return blackRanking;
        }

        public void setBlackRanking(int blackRanking) {
            this.blackRanking = blackRanking;
        }

        public int getNasolabialScore() {
            return nasolabialScore;
        }

        public void setNasolabialScore(int nasolabialScore) {
            this.nasolabialScore = nasolabialScore;
        }

        public int getNasolabialRanking() {
            return nasolabialRanking;
        }

        public void setNasolabialRanking(int nasolabialRanking) {
            this.nasolabialRanking = nasolabialRanking;
        }

        public int getRedScore() {
            return redScore;
        }

        public void setRedScore(int redScore) {
            this.redScore = redScore;
        }

        public int getRedRanking() {
            return redRanking;
        }

        public void setRedRanking(int redRanking) {
            this.redRanking = redRanking;
        }

        public int getPandaScore() {
            return pandaScore;
        }

        public void setPandaScore(int pandaScore) {
            this.pandaScore = pandaScore;
        }

        public int getPandaRanking() {
            return pandaRanking;
        }

        public void setPandaRanking(int pandaRanking) {
            this.pandaRanking = pandaRanking;
        }

        public int getPoreScore() {
            return poreScore;
        }

        public void setPoreScore(int poreScore) {
            this.poreScore = poreScore;
        }

        public int getPoreRanking() {
            return poreRanking;
        }

        public void setPoreRanking(int poreRanking) {
            this.poreRanking = poreRanking;
        }

        public int getWrinkleScore() {
            return wrinkleScore;
        }

        public void setWrinkleScore(int wrinkleScore) {
            this.wrinkleScore = wrinkleScore;
        }

        public int getWrinkleRanking() {
            return wrinkleRanking;
        }

        public void setWrinkleRanking(int wrinkleRanking) {
            this.wrinkleRanking = wrinkleRanking;
        }

        public int getBrownScore() {
            return brownScore;
        }

        public void setBrownScore(int brownScore) {
            this.brownScore = brownScore;
        }

        public int getBrownRanking() {
            return brownRanking;
        }

        public void setBrownRanking(int brownRanking) {
            this.brownRanking = brownRanking;
        }

        public int getCompScore() {
            return compScore;
        }

        public void setCompScore(int compScore) {
            this.compScore = compScore;
        }

        public int getCompRanking() {
            return compRanking;
        }

        public void setCompRanking(int compRanking) {
            this.compRanking = compRanking;
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialised, for example on the
     * first getInstance call. The JVM serialises class initialisation, so concurrent first calls
     * still get the same object.
     */
    public static class InstanceHolder {
        public static final ResultObserver INSTANCE = new ResultObserver();

        public static ResultObserver getInstance() {
            return INSTANCE;
        }
    }
}
