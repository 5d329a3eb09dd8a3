/*
 * Uploads locally stored skin detection records to the cloud one at a time, in batches of up to 20
 * timestamps. startSync resets the stop flag and the failure count, then uploadNextBatch fetches
 * timestamps and uploadItem walks them. Each upload's callback, onUploadResult, starts the next
 * item. After the last item of a full batch of 20, another batch is fetched, while a shorter batch
 * ends the run. The singleton's stopped flag and the static failCount are shared by all these
 * steps.
 */
package unnamed;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;

/**
 * 工具类：皮肤检测本地记录自动同步
 *
 */
public class SkinDetectCloudSync {
    public static SkinDetectCloudSync instance = null;

    public CloudSyncClient uploader;

    /**
     * Counts failures in the current run; startSync resets it and uploadNextBatch passes it along
     * when requesting the next batch.
     */
    public static int failCount = 0;

    /**
     * Checked after each item, so stop() lets the upload in flight finish but starts nothing
     * further.
     */
    public boolean stopped = false;

    public SkinDetectCloudSync() {
        stopped = false;
        uploader = CloudSyncClient.getInstance();
    }

    /**
     * 获取SkinDetectCloudSync单例
     *
     * @return SkinDetectCloudSync实例
     */
    public static synchronized SkinDetectCloudSync getInstance() {
        if (instance == null) {
            instance = new SkinDetectCloudSync();
        }
        return instance;
    }

    /**
     * 检测本地是否有检测记录
     *
     * @return 表示有没有检测记录，true有，false没有
     */
    public boolean hasLocalHistory() {
        // Once the user has chosen to hide the sync tip, this reports no history regardless of the
        // database.
        if (PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "keep_sync_hide", false)) {
            Logger.i("SkinDetectCloudSyncUtil->", "select keep sync tip no longer show, return false.");
            return false;
        }
        // Returns true only when this query yields at least one timestamp for the current user.
        List<Long> timeStamps = HistoryDetectionDataManager.getInstance().getUploadTimeStampsFromDB(CommonUtil.getUserId(), 1, 0);
        if (timeStamps == null || timeStamps.isEmpty()) {
            Logger.i("SkinDetectCloudSyncUtil->", "local skin detect last time is 0, may be none history.");
            return false;
        }
        Logger.i("SkinDetectCloudSyncUtil->", "local skin detect last time=" + timeStamps.get(0));
        return true;
    }

    /**
     * 停止上传
     */
    public void stop() {
        stopped = true;
    }

    public final void onUploadResult(long upLoadTime, int idx, List<Long> timeStamps, String userId, int retCode, Object data) {
        // Only a success marks the record as uploaded; a failed record stays local and is counted
        // in failCount.
        if (0 == retCode) {
            Logger.i("SkinDetectCloudSyncUtil->", "upload cache to cloud success : " + upLoadTime);
            SkinDetectionDataHandler.getDefault().markUploadedByTime(CommonUtil.getUserId(), upLoadTime);
        } else {
            failCount++;
            Logger.i("SkinDetectCloudSyncUtil->", "upload cache to cloud error : " + retCode);
        }
        if (stopped) {
            return;
        }
        // Continue for next item
        if (idx < timeStamps.size() - 1) {
            uploadItem(userId, timeStamps, idx + 1);
        } else if (idx == timeStamps.size() - 1 && timeStamps.size() == 20) {
            // For example, a batch of 20 reaching idx 19 fetches the next batch, while a batch of
            // 7 stops after idx 6.
            uploadNextBatch();
        }
    }

    public final void uploadItem(String userId, List<Long> timeStamps, int idx) {
        // An empty list or an index past the end ends the walk without uploading.
        if (ArrayUtils.isEmpty(timeStamps) || idx >= timeStamps.size()) {
            return;
        }
        Long t = timeStamps.get(idx);
        long upLoadTime = t;
        UploadDataBean bean = SkinDetectionDataHandler.getDefault().getMonitorUploadData(userId, upLoadTime, "0");
        // A missing record is still marked as uploaded so it is not fetched again, and the walk
        // then moves on just as after an upload result, honouring stopped.
        if (bean == null) {
            Logger.i("SkinDetectCloudSyncUtil->", upLoadTime + " data is discarded!");
            // remove the invalid item, and continue
            SkinDetectionDataHandler.getDefault().markUploadedByTime(CommonUtil.getUserId(), upLoadTime);
            if (stopped) {
                return;
            }
            if (idx < timeStamps.size() - 1) {
                // Continue for next item
                uploadItem(userId, timeStamps, idx + 1);
            } else if (idx == timeStamps.size() - 1 && timeStamps.size() == 20) {
                uploadNextBatch();
            }
        } else {
            // The callback carries the index and the list, so the walk continues asynchronously
            // from onUploadResult rather than in a loop.
            uploader.syncSkinExamResult(userId, bean.getDetail(),
                    (retCode, data) -> onUploadResult(upLoadTime, idx, timeStamps, userId, retCode, data));
        }
    }

    /**
     * 开始上传同步
     */
    public void startSync() {
        Logger.d("SkinDetectCloudSyncUtil->", "syncCloud-> start.");
        // Without a user ID, nothing is reset or uploaded.
        if (!CommonUtil.hasUserId()) {
            Logger.d("SkinDetectCloudSyncUtil->", "syncCloud-> has no net.");
            return;
        }
        stopped = false;
        failCount = 0;
        uploadNextBatch();
    }

    public final void uploadNextBatch() {
        // Requests at most 20 timestamps, passing failCount alongside the limit.
        List<Long> timeStamps = SkinDetectionDataHandler.getDefault().getUploadTimeStamps(20, failCount);
        if (timeStamps == null || timeStamps.size() == 0) {
            Logger.i("SkinDetectCloudSyncUtil->", "upload size is 0, return.");
            return;
        }
        Logger.i("SkinDetectCloudSyncUtil->", "upload size is " + timeStamps);
        uploadItem(CommonUtil.getUserId(), timeStamps, 0);
    }
}
