package com.huawei.wisevideo;

import android.content.Context;

import com.huawei.wisevideo.entity.CacheInfo;
import com.huawei.wisevideo.util.log.Logger;

/**
 * Process-wide preload facade; the single instance is bound to the application context.
 */
public abstract class Preloader {
    private static final String TAG = "Preloader";

    private static volatile Preloader preloader;

    /**
     * 获取本对象
     * @param context <pre>调用者上下文。
     *     其中：
     *          context.getApplicationContext()用来获取ApplicationContext。
     *          不同的Activity传入的context不同，防止内存泄漏，获取ApplicationContext。</pre>
     * @return Preloader <pre>返回本对象；context为null时返回null。</pre>
     */
    public static Preloader getInstance(Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null");
            return null;
        }
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads. Later calls ignore their context argument.
        if (preloader == null) {
            synchronized (Preloader.class) {
                if (preloader == null) {
                    preloader = new PreloaderImp(context.getApplicationContext());
                }
            }
        }
        return preloader;
    }

    /**
     * 初始化预加载Cache目录和Cache空间大小
     * @param romCacheDir <pre>预加载数据存储路径。</pre>
     * @param romCacheSize <pre>预加载Cache空间大小，在调用{@code addCache()}方法之前必须调用此方法。</pre>
     * @return int <pre>预加载初始化状态。
     *   -1：初始化预加载失败
     *  0：初始化预加载成功
     * 其中：初始化失败，需要检查Cache目录和Cache空间大小设置是否合理。 </pre>
     */
    public abstract int initCache(String romCacheDir, int romCacheSize);

    /**
     * 添加预加载任务
     * @param cacheInfo <pre>Cache信息。</pre>
     * @return int <pre>预加载添加状态。
     * 1、成功：返回任务编号
     * 2、失败：返回-1
     * 其中：
     *    添加失败，需检查URL和播放参数是否为空，以及是否已成功调用{@code initCache()}。</pre>
     */
    public abstract int addCache(CacheInfo cacheInfo);

    /**
     * 添加预加载任务（带优先级）
     * @param cacheInfo <pre>Cache信息。</pre>
     * @param level <pre>预加载任务优先级。</pre>
     * @return int <pre>预加载添加状态。
     * 1、成功：返回任务编号
     * 2、失败：返回-1
     * 其中：
     *    添加失败，需检查URL和播放参数是否为空，以及是否已成功调用{@code initCache()}。</pre>
     */
    public abstract int addCache(CacheInfo cacheInfo, int level);

    /**
     * 暂停预加载
     * @return int <pre>预加载任务的暂停状态。
     *  未初始化时返回-1。</pre>
     */
    public abstract int pauseAllTasks();

    /**
     * 恢复预加载
     * @return int <pre>预加载任务的恢复状态。
     *  未初始化时返回-1。</pre>
     */
    public abstract int resumeAllTasks();

    /**
     * 清除所有预加载Cache
     */
    public abstract void removeAllCache();

    /**
     * 清除未执行的预加载任务
     */
    public abstract void removeAllTasks();
}
