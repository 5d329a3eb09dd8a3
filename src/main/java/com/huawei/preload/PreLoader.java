package com.huawei.preload;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.wiseplayerimp.ICache;

/**
 * Preloader is used to manage preload and cache through the remote media server.
 */
public class PreLoader implements ICache
{
    /**
     * Tag for every log line written by this class.
     */
    private static final String TAG = "PreLoader";
    
    /**
     * Set once in the constructor; every cache and preload call is forwarded through this binder's
     * media server.
     */
    private ClientBinder binder = null;
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile PreLoader preLoader = null;
    private static final DmpLock INIT_LOCK = new DmpLock();
    
    private PreLoader(Context context)
    {
        DmpLog.i(TAG, "Preload constructor with context");
        binder = ClientBinder.getInstance(context);
    }
    /**
     * Get the current instance of Preload
     *
     * @param context: Application context
     *
     * @return The preload, null if it was never created and context is null
     */
    public static PreLoader getInstance(Context context)
    {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the locked check stops two threads from both creating one.
        if (null == preLoader) {
            synchronized (INIT_LOCK) {
                // A null context never creates the instance, so callers must handle a null result
                // until some call has passed a context.
                if (null == preLoader && null != context) {
                    DmpLog.i(TAG, "Preload getInstance");
                    preLoader = new PreLoader(context);
                }
            }
        }
        
        return preLoader;
    }
    
    /**
     * Set the preload height.
     *
     * @param height: Preload height
     *
     * @return 0 success, otherwise failed.
     */
    public int setLoadHeight(int height)
    {
        // -1 is returned when the remote call throws; otherwise the server's own result is
        // returned as is.
        int ret = -1;
        try {
            ret = this.binder.getMediaServer().setLoadHeight(height);
        } catch (Exception e) {
            DmpLog.eLogcat (TAG, "setLoadHeight: " + e.getMessage());
        }

        return ret;
    }
    /**
     * Set the maximum resolution allowed to be preloaded.
     *
     * @param width: Preload width
     * @param height: Preload height
     *
     * @return 0 success, otherwise failed.
     */
    public int setLoadResolution(int width, int height)
    {
        int ret = -1;

        // Negative sizes are rejected before any remote call; zero is still passed to the server.
        if (width < 0 || height < 0) {
            return ret;
        }

        try {
            ret = this.binder.getMediaServer().setLoadResolution(width, height);
        } catch (Exception e) {
            DmpLog.eLogcat (TAG, "setLoadResolution: " + e.getMessage());
        }

        return ret;
    }

    /**
     * Initialize the class
     *
     * @return 0 succeed, otherwise fail
     */
    public int init() 
    {
        DmpLog.i(TAG, "init");

        // Returns the binder's result as is; initCache and initRomCache treat any nonzero value as
        // failure.
        return this.binder.initPreload();
    }

    /**
     * Release the class
     */
    public void release()
    {
        DmpLog.i(TAG, "release");        

        this.binder.releasePreload();
    }

    /**
     * Pause all tasks, could be resumed.
     *
     * @return the server's result, -1 on failure
     */
    public int pauseLoad()
    {
        int ret = -1;
        try{
            ret = this.binder.getMediaServer().pauseLoad();
        }catch(Exception e)
        {
            DmpLog.eLogcat (TAG, "pauseLoad: " + e.getMessage());
        }

        return ret;
    }

    /**
     * Resume all paused tasks
     *
     * @return the server's result, -1 on failure
     */
    public int resumeLoad()
    {
        int ret = -1;
        try{
            ret = this.binder.getMediaServer().resumeLoad();
        }catch(Exception e)
        {
            DmpLog.eLogcat (TAG, "resumeLoad: " + e.getMessage());
        }

        return ret;
    }

    /**
     * Initialize the player cache. The preload is released again if
     * the cache could not be initialized.
     *
     * @param params: cache parameters
     * @param cacheDataSize: the total size of specified data you want to cache
     * @param playerCacheSize: the total size of the player is cached 
     * @return true for succeed, otherwise failed
     */
    @Override
    public boolean initCache(String params, int cacheDataSize, int playerCacheSize)
    {
        // The preload must be initialized before the cache; on failure nothing is released because
        // nothing was set up.
        if (0 != this.init())
        {
            return false;
        }

        try {
            DmpLog.iLogcat (TAG, "initCache");
            boolean ret = this.binder.getMediaServer().initCache(
                    params,cacheDataSize, playerCacheSize, 1);
            if (ret == false) {
                // Undo init() when the server refuses the cache, so a failed call leaves no
                // preload running.
                this.release();
            }
            return ret;
        } catch (RemoteException e) {
            this.release();
            DmpLog.eLogcat (TAG, "initCache: " + e.getMessage());
        }

        return false;
    }

    /**
     * Initialize the rom cache.
     *
     * @param params: cache parameters
     * @param cacheDataSize: the cache size
     * @return true for succeed, otherwise failed
     */
    public boolean initRomCache(String params, int cacheDataSize)
    {
        // The total cache size defaults to 0.
        return initRomCache(params, cacheDataSize, 0);
    }

    /**
     * Initialize the rom cache. The preload is released again if
     * the cache could not be initialized.
     *
     * @param params: cache parameters
     * @param cacheDataSize: the cache size
     * @param totalCacheDataSize: the total cache size
     * @return true for succeed, otherwise failed
     */
    public boolean initRomCache(String params, int cacheDataSize, int totalCacheDataSize)
    {
        if (0 != this.init())
        {
            return false;
        }

        try {
            DmpLog.iLogcat(TAG, "initRomCache cacheSize:" + cacheDataSize +
                    " totalCacheSize:" + totalCacheDataSize);
            // The argument order differs from initCache: the total size comes first and
            // cacheDataSize second. For example, initRomCache(p, 10, 100) sends (p, 100, 10, 0).
            boolean ret = this.binder.getMediaServer().initCache(params,
                    totalCacheDataSize, cacheDataSize, 0);
            if (ret == false) {
                this.release();
            }
            return ret;
        } catch (RemoteException e) {
            this.release();
            DmpLog.eLogcat(TAG, "initRomCache: " + e.getMessage());
        }

        return false;
    }

    /**
     * add new url to cache.
     *
     * @param id: id to identify this url
     * @param url: cache url
     * @param headerIndex: stored as the cache size of the url
     */
    @Override
    public void addURL(String id, String url, int headerIndex)
    {
        try {
            // headerIndex is stored as the cache size, and storage 1 is used. Unlike
            // addURL(RomCacheInfo, int), an empty url is not rejected here.
            RomCacheInfo cacheInfo = new RomCacheInfo();
            cacheInfo.setVodInfo(id);
            cacheInfo.setPlayUrl(url);
            cacheInfo.setCacheSize(headerIndex);
            this.binder.getMediaServer().addURL(cacheInfo, 1);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "addURL: " + e.getMessage());
        }
    }

    /**
     * add new url to cache.
     *
     * @param cacheInfo: cache info
     * @return true for succeed, otherwise failed
     */
    public boolean addURL(RomCacheInfo cacheInfo)
    {
        // Storage type defaults to 0.
        return addURL(cacheInfo, 0);
    }

    /**
     * add new url to cache.
     *
     * @param cacheInfo: cache info, its play url can not be empty.
     * @param storage: storage type
     * @return true for succeed, otherwise failed
     */
    public boolean addURL(RomCacheInfo cacheInfo, int storage)
    {
        boolean ret = false;

        try {
            // Null info or an empty or null play url returns false without a remote call.
            if (null == cacheInfo || TextUtils.isEmpty(cacheInfo.getPlayUrl())) {
                DmpLog.eLogcat(TAG, "cacheInfo is invalid");
            } else {
                ret = this.binder.getMediaServer().addURL(cacheInfo, storage);
            }
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "addURL: " + e.getMessage());
        }

        return ret;
    }

    /**
     * remove all cache tasks.
     */
    public void removeAllTasks()
    {
        try {
            this.binder.getMediaServer().removeAllTasks();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "removeAllTasks: " + e.getMessage());
        }
    }

    /**
     * remove all cached data
     */
    public void removeAllCache()
    {
        try {
            this.binder.getMediaServer().removeAllCache();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "removeAllCache: " + e.getMessage());
        }
    }

    /**
     * set url to cache locks.
     *
     * @param vid: cache data vid
     * @param url: player url
     */
    @Override
    public void setURL(String vid, String url)
    {
        try {
            // The third argument is always true here and in clearURL.
            this.binder.getMediaServer().setURL(vid, url, true);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "setURL: " + e.getMessage());
        }
    }

    /**
     * clear url from cache locks.
     *
     * @param vid: cache data vid
     * @param url: player url
     */
    @Override
    public void clearURL(String vid, String url)
    {
        try
        {
            this.binder.getMediaServer().clearURL(vid, url, true);
        }catch(RemoteException e)
        {
            DmpLog.eLogcat(TAG, "clearURL: " + e.getMessage());
        }
    }

    /**
     * remove urls from cache.
     *
     * @param url: cache key
     */
    @Override
    public void removeURL(String url)
    {
        try {
            this.binder.getMediaServer().removeURL(url);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "removeURL: " + e.getMessage());
        }
    }

    /**
     * get the cached size of url.
     *
     * @param url: cache url
     *
     * @return the url cached data size, 0 if failed.
     */
    @Override
    public int getCachedSize(String url)
    {
        try {
            // 0 is returned both on failure and when nothing is cached, so callers cannot tell the
            // two apart.
            return this.binder.getMediaServer().getCachedSize(url);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "getCachedSize: " + e.getMessage());            
        }

        return 0;
    }

    /**
     * get the total cached size.
     *
     * @return the total cached data, 0 if failed.
     */
    @Override
    public int getTotalCachedSize()
    {
        try {
            return this.binder.getMediaServer().getTotalCachedSize();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "getTotalCachedSize: " + e.getMessage());            
        }

        return 0;
    }

    /**
     * get current cached urls amount.
     *
     * @return the cached url counts, 0 if failed.
     */
    @Override
    public int getCachedURLs()
    {
        try {
            return this.binder.getMediaServer().getCachedURLs();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "getCachedURLs: " + e.getMessage());            
        }

        return 0;
    }

    /**
     * stop the cache working.
     */
    @Override
    public void stop()
    {
        try {
            this.binder.getMediaServer().stopCache();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "stop: " + e.getMessage());
        }
    }

    /**
     * start the cache working.
     */
    @Override
    public void start()
    {
        try {
            this.binder.getMediaServer().startCache();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "start: " + e.getMessage());
        }
    }
}
