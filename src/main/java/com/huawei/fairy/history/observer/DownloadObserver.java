/*
 * Keeps one process-wide list of download-progress listeners and passes each progress value to all
 * of them; listeners register through addObserver and leave through removeObserver.
 */
package com.huawei.fairy.history.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载进度监听
 */
public class DownloadObserver {

    private static final String TAG = "DownloadObserver";

    /**
     * 监听者集合
     */
    private List<DownloadObservable> observers = new ArrayList<DownloadObservable>();

    /**
     * 通过静态内部类形式初始化单例
     */
    private static class SingletonHolder {
        /**
         * The holder class loads on the first getInstance call, so the JVM creates the instance
         * lazily and only once.
         */
        private static final DownloadObserver INSTANCE = new DownloadObserver();
    }

    public static DownloadObserver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 添加监听
     */
    public synchronized void addObserver(DownloadObservable observer) {
        if (null == observer) {
            throw new NullPointerException();
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * 删除监听
     */
    public synchronized void removeObserver(DownloadObservable observer) {
        observers.remove(observer);
    }

    /**
     * 通知所有监听者下载进度
     */
    public synchronized void notifyDownloadInProgress(int position) {
        // The lock is reentrant, so a callback that adds or removes a listener changes the list
        // mid-loop and can throw ConcurrentModificationException.
        for (DownloadObservable observer : observers) {
            observer.onDownloadInProgress(position);
        }
    }

    /**
     * 监听接口
     */
    public interface DownloadObservable {
        public void onDownloadInProgress(int position);
    }

}
