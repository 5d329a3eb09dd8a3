/*
 * Caches downloaded picture frame images as files in a pic_frame folder under the app's files
 * directory, with one database record per file holding its length and access time. loadFrame
 * decodes a cached file after refreshing its access time, or else downloads the file through
 * Glide, copies it into the folder and records it. After each store, clearCache deletes the record
 * that findAccessTimeLast returns, and its file, while the running byte total exceeds 100 MB.
 * totalLength is loaded from the database once at construction and then adjusted on every store
 * and delete.
 */
package com.huawei.mirror.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.commonlib.db.dao.PictureFrameBean;
import com.huawei.commonlib.db.dao.PictureFrameDbManager;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.File;

/**
 * 相框资源管理, 单例模式，要求耗时，需要异步使用
 * 总共缓存100M，超过后，删除最旧的资源
 *
 */
public class PictureFrameResManager {
    private static final String TAG = "PictureFrameResManager";

    /**
     * 104,857,600 bytes, and the cache is trimmed only when the total is strictly above this.
     */
    private static final long PIC_FRAME_MAX_SIZE = 100 * 1024 * 1024;

    /**
     * Running byte count of cached frames, changed only through updateTotalLength under the
     * instance lock.
     */
    public long totalLength;

    public File frameDir;

    /**
     * Created when the class loads, so the folder and database work in the constructor runs on
     * whichever thread first uses the class.
     */
    public static final PictureFrameResManager instance = new PictureFrameResManager();

    public PictureFrameResManager() {
        frameDir = new File(AppContext.getContext().getFilesDir(), "pic_frame");
        // If the folder cannot be created, frameDir is left null and totalLength is not loaded
        // from the database.
        if (!frameDir.exists() && !frameDir.mkdirs()) {
            Logger.i(TAG, "ar mkdir failed");
            frameDir = null;
            return;
        }
        totalLength = PictureFrameDbManager.getInstance().totalFrameLength();
    }

    /**
     * 单例获取入口
     *
     * @return 相框资源管理器
     */
    public static PictureFrameResManager getInstance() {
        return instance;
    }

    /**
     * Keeps the text after the last slash, so ".../frames/a1.png" gives "a1.png", and a URL with
     * no slash is returned whole. Files are keyed by this name alone, so URLs with the same last
     * segment share one entry.
     */
    public final String getFileNameFromUrl(String url) {
        Logger.d(TAG, "frame url: " + url);
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        return StringUtils.substring(url, url.lastIndexOf("/") + 1);
    }

    public final String getFilePath(String fileName) {
        return frameDir + File.separator + fileName;
    }

    /**
     * 检查url指定资源是否已缓存
     *
     * @param url 必选 相框资源URL
     * @return true, 已缓存, false, 未缓存
     */
    public boolean isCached(String url) {
        // Whether a frame is cached is decided by its database record, not by the file on disk. A
        // hit also updates and saves the record's access time.
        String fileName = getFileNameFromUrl(url);
        PictureFrameBean bean = PictureFrameDbManager.getInstance().find(fileName);
        if (bean != null) {
            bean.setAccessTime(System.currentTimeMillis());
            PictureFrameDbManager.getInstance().save(bean);
            return true;
        }
        return false;
    }

    /**
     * 加载相框
     *
     * @param context    必选 上下文
     * @param url        必选 相框url
     * @param loadResult 必选 相框加载结果回调
     */
    public void loadFrame(Context context, final String url, final FrameCallback loadResult) {
        if (context == null || StringUtils.isEmpty(url) || loadResult == null) {
            Logger.w(TAG, "invalid param");
            return;
        }

        // If a cached file fails to decode, loadDrawable removes it and its record and the failure
        // is reported, so the next call downloads again.
        if (isCached(url)) {
            Drawable result = loadDrawable(context, getFilePath(getFileNameFromUrl(url)));
            if (result == null) {
                loadResult.onFailed();
            } else {
                loadResult.onSuccess(result);
            }
        } else {
            // The callback runs once Glide finishes. The drawable handed to onSuccess is null if
            // decoding the stored copy fails, which FrameCallback allows.
            downloadFrame(url, new IDownLoadFile() {
                @Override
                public void onSuccess(File file) {
                    storeFrame(file, getFileNameFromUrl(url));
                    loadResult.onSuccess(loadDrawable(context, getFilePath(getFileNameFromUrl(url))));
                }

                @Override
                public void onFailed() {
                    Logger.w(TAG, "download frame failed: " + url);
                    loadResult.onFailed();
                }
            });
        }
    }

    public final void downloadFrame(String url, IDownLoadFile result) {
        // downloadOnly fetches the file without decoding it, and preload starts the request
        // without a view target. Each listener method returns false so Glide carries on with its
        // normal handling.
        Glide.with(AppContext.getContext())
                .downloadOnly()
                .load(url)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,

                                                boolean isFirstResource) {
                        Logger.e(TAG, "download failed: " + url, e);
                        result.onFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target,

                                                   DataSource dataSource, boolean isFirstResource) {
                        result.onSuccess(resource);
                        return false;
                    }
                })
                .preload();
    }

    public final void storeFrame(File frame, String fileName) {
        // The length is read before the downloaded file is deleted.
        long length = frame.length();

        FileUtils.copyFile(frame.getPath(), getFilePath(fileName));
        FileUtils.deleteFile(frame.getPath());

        // With 98 MB cached, a 5 MB frame brings the total to 103 MB, and clearCache then deletes
        // records until the total is at most 100 MB.
        updateTotalLength(length);

        // 缓存记录db
        PictureFrameBean bean = new PictureFrameBean();
        bean.setFileLength(length);
        bean.setAccessTime(System.currentTimeMillis());
        bean.setFileName(fileName);
        PictureFrameDbManager.getInstance().save(bean);

        clearCache();
    }

    public final Drawable loadDrawable(Context context, String path) {
        Bitmap bitmap = SafeBitmapFactory.decodeFileSafe(path);
        if (bitmap == null) {
            Logger.w(TAG, "image file has been destroyed");
            deleteFrame(path);
            return null;
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public final void deleteFrame(String path) {
        // Only the name after the last separator is used. The total shrinks only if a record for
        // that name existed.
        String fileName = path.substring(path.lastIndexOf(File.separator) + 1);
        FileUtils.deleteFile(getFilePath(fileName));
        PictureFrameBean bean = PictureFrameDbManager.getInstance().find(fileName);
        if (bean != null) {
            PictureFrameDbManager.getInstance().delete(bean);
            updateTotalLength(-bean.getFileLength());
        }
    }

    /**
     * Synchronized because downloads and cache hits can update the total from different threads.
     */
    public final synchronized void updateTotalLength(long delta) {
        totalLength += delta;
    }

    public final boolean isOverLimit() {
        return totalLength > PIC_FRAME_MAX_SIZE;
    }

    public final synchronized void clearCache() {
        // Each pass removes one record, its file and its length. The loop stops when the total is
        // within the limit or no record is left, which ends it even if the total and the database
        // disagree.
        while (isOverLimit()) {
            PictureFrameBean bean = PictureFrameDbManager.getInstance().findAccessTimeLast();
            if (bean == null) {
                Logger.w(TAG, "can't find bean, exit clear");
                break;
            }
            Logger.i(TAG, "delete frame: " + bean.getFileName());
            PictureFrameDbManager.getInstance().delete(bean);
            FileUtils.deleteFile(getFilePath(bean.getFileName()));
            updateTotalLength(-bean.getFileLength());
        }
    }

    /**
     * 加载结果回调
     *
     */
    public interface FrameCallback {
        /**
         * 加载成功回调
         *
         * @param drawable 相框资源
         */
        void onSuccess(@Nullable Drawable drawable);

        /**
         * 加载失败回调
         */
        void onFailed();
    }

    public interface IDownLoadFile {
        /**
         * 下载成功
         *
         * @param resource 下载资源
         */
        void onSuccess(File resource);

        /**
         * 下载失败
         */
        void onFailed();
    }
}
