/*
 * Scans images and videos in one background run and hands the merged, sorted list to a callback.
 * The fullScan flag chooses scanAll over scan for both scanners; a null scanner contributes an
 * empty list, so a single media type can be loaded alone.
 */
package unnamed;

import com.huawei.commonlib.imagepick.ImageLocalLocalScanner;
import com.huawei.commonlib.imagepick.MediaLoadCallback;
import com.huawei.commonlib.imagepick.MediaLocalScanner;
import com.huawei.commonlib.imagepick.VideoLocalScanner;

import java.util.ArrayList;

public class MediaLoadTask implements Runnable {
    /**
     * MediaLoadCallback
     */
    public final MediaLoadCallback callback;

    /**
     * 全扫
     */
    public final boolean fullScan;

    /**
     * 内部存储图片扫描器
     */
    public final ImageLocalLocalScanner imageScanner;

    /**
     * 内部存储视频扫描器
     */
    public final VideoLocalScanner videoScanner;

    /**
     * constructor
     *
     * @param imageScanner 内部存储图片扫描器
     * @param videoScanner 内部存储视频扫描器
     * @param callback     回调方法
     * @param fullScan     全扫
     */
    public MediaLoadTask(ImageLocalLocalScanner imageScanner, VideoLocalScanner videoScanner,
                         MediaLoadCallback callback, boolean fullScan) {
        this.callback = callback;
        this.imageScanner = imageScanner;
        this.videoScanner = videoScanner;
        this.fullScan = fullScan;
    }

    @Override
    public void run() {
        ArrayList imageList = new ArrayList<>();
        ArrayList videoList = new ArrayList<>();
        // Both scanners follow the same flag; there is no mix of a full image scan with a partial
        // video scan.
        if (fullScan) {
            if (null != imageScanner) {
                imageList = ((MediaLocalScanner) imageScanner).scanAll();
            }
            if (null != videoScanner) {
                videoList = ((MediaLocalScanner) videoScanner).scanAll();
            }
        } else {
            if (null != imageScanner) {
                imageList = ((MediaLocalScanner) imageScanner).scan();
            }
            if (null != videoScanner) {
                videoList = ((MediaLocalScanner) videoScanner).scan();
            }
        }
        // The callback gets a result even when both lists are empty; with no callback the scan
        // still runs and its result is dropped.
        if (null != callback) {
            callback.loadMediaSuccess(ListMergeUtil.mergeAndSort(imageList, videoList));
        }
    }
}
