/*
 * Keeps skin-exam records in step with the cloud. A singleton owns a background HandlerThread
 * whose handler runs a first sync pass 100 ms after construction, then one every minute. Each pass
 * uploads pending exam results and pushes locally deleted timestamps, clearing the matching local
 * records once the cloud accepts them. Public methods pass other requests straight to the cloud
 * clients, upload a single record, delete queued timestamps in groups of 20 one request at a time,
 * and fetch exam results since a stored per-user sync time that writeExamSyncTime only moves
 * forward. Callbacks get code 0 for success and 100 for failure.
 */
package com.huawei.ai.model.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.network.FairyExamResults;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.ai.util.network.CloudFileAccessClient;
import com.huawei.commonlib.network.BaseResponseCallback;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hwfairy.periodreport.net.NspQueryInfo;
import com.huawei.mirror.model.bean.SkinQueryInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateUtil;
import unnamed.CloudSyncClient;
import unnamed.MirrorRequestManager;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;
import unnamed.TimeUtil;

public class CloudDataManager {
    /**
     * Bundle key holding the request start time in epoch milliseconds, which
     * getAllLevelRankFromCloud compares with System.currentTimeMillis().
     */
    private static final String ACTION_START_TIME = "action_start_time";

    /**
     * Message code for one sync pass; the handler re-posts it after each pass, and that re-posting
     * forms the polling loop.
     */
    private static final int MSG_SYNC_CACHE_TO_CLOUD = 6;

    private static final int MSG_GET_ALL_LEVEL_RANKING = 9;

    /**
     * Used as a millisecond age limit, not as a message code: a ranking message older than 10000
     * ms is answered as failed.
     */
    private static final int MSG_TIMEOUT = 10000;

    private static final String TAG = "HIS_CloudDataManager";

    private static CloudDataManager mInstance = null;

    /**
     * Delay of 60000 ms between two sync passes.
     */
    private static final int MSG_SYNC_CACHE_TO_CLOUD_DELAY = 1 * 60 * 1000;

    /**
     * Cloud client used for every upload and record-id sync call in this class.
     */
    CloudSyncClient aiCloudClient;

    private CloudDataMgrHandler mCloudDatMgrHandler = null;

    /**
     * Starts a dedicated HandlerThread so sync passes run off the caller's thread, then queues the
     * first pass 100 ms later.
     */
    private CloudDataManager() {
        Logger.i(TAG, "get instance");
        aiCloudClient = CloudSyncClient.getInstance();
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mCloudDatMgrHandler = new CloudDataMgrHandler(this, handlerThread.getLooper());
        // 使用 CloudDatMgr 去同步一次云侧数据
        mCloudDatMgrHandler.sendEmptyMessageDelayed(MSG_SYNC_CACHE_TO_CLOUD, 100);
    }

    /**
     * Only acts on stale requests. If more than MSG_TIMEOUT ms have passed since
     * ACTION_START_TIME, it sends code 100 with null to the BaseResponseCallback carried in
     * msg.obj; a fresher message is only logged. A missing start time reads as 0 from the Bundle,
     * so it always counts as stale.
     */
    private void getAllLevelRankFromCloud(Message msg) {
        Logger.i(TAG, "enter getAllLevelRankFromCloud");
        BaseResponseCallback callback = (BaseResponseCallback) msg.obj;
        Bundle bundle = msg.getData();
        long startTime = bundle.getLong(ACTION_START_TIME);
        if (System.currentTimeMillis() - startTime > MSG_TIMEOUT) {
            Logger.e(TAG, "get all ranking out");
            if (callback != null) {
                callback.onResponse(100, null);
            }
        }
    }

    /**
     * Creates the single instance on the first call, and that first call also starts the
     * background sync loop.
     */
    public static CloudDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new CloudDataManager();
        }
        return mInstance;
    }

    /**
     * 获取可用的域名列表
     *
     * @param callback callback
     */
    public void getDomainNameInfo(com.huawei.ai.model.interfaces.BaseResponseCallback callback) {
        CloudAccessClient.getInstance().getDomainNameInfo(callback);
    }

    /**
     * 获取云端文件的下载地址
     *
     * @param objectId 文件id
     * @param bucketName 存储桶
     * @param callback callback
     */
    public void getNspFileDownloadUrl(String objectId, String bucketName,
        com.huawei.ai.model.interfaces.BaseResponseCallback callback) {
        CloudFileAccessClient.getInstance().getNspFileDownloadUrl(new NspQueryInfo(bucketName, objectId), callback);
    }

    /**
     * 查询当前用户的会员值
     *
     * @param callback callback
     */
    public void queryUserValue(com.huawei.ai.model.interfaces.BaseResponseCallback callback) {
        CloudAccessClient.getInstance().queryUserScore(getUserId(), callback);
    }

    /**
     * 增加运营文章的阅读数
     *
     * @param subjectId subjectId
     * @param callback callback
     */
    public void increaseSubjectReadingCount(String subjectId,
        com.huawei.ai.model.interfaces.BaseResponseCallback callback) {
        CloudAccessClient.getInstance().subjectOperation("readSubjectById", getUserId(), subjectId, callback);
    }

    /**
     * 获取本地存储的同步时间
     *
     * @param userId userId
     * @return 同步时间
     */
    private long getLocalExamSyncTime(String userId) {
        // The sync time is stored under the user id as its key; 0 means no sync has been recorded,
        // and updateExamResultFormCloud replaces 0 with its lower bound.
        return PreferenceUtil.getLong("SkinDetectionDataPreferenceFile", userId, 0L);
    }

    private String getUserId() {
        // Falls back to the literal "user_id" when nothing is stored, so the isEmpty checks in
        // this class only trip on a stored empty string.
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
    }

    /**
     * Runs after the cloud has confirmed a deletion and removes the same timestamps from local
     * storage for the current user; a null list is skipped only for logging and is still passed
     * on.
     */
    private void handleSyncDelTimeListOver(List<Long> delTimeList) {
        if (delTimeList != null) {
            Logger.i(TAG, "handleSyncDelTimeListOver:" + delTimeList.size());
        }
        String currentUserId = getUserId();
        SkinDetectionDataHandler.getDefault().deleteRecords(currentUserId, delTimeList);
    }

    /**
     * A null bean fails with code 100 without contacting the cloud; otherwise the callback
     * receives the cloud client's result directly.
     */
    private void saveExamResultToCloud(UploadDataBean upLoadData, BaseResponseCallback callback) {
        if (upLoadData == null) {
            // 上传失败：中断后续逻辑
            Logger.i(TAG, "SkinSyncCloud : skin upLoadData is null, upload fail!");
            if (callback != null) {
                callback.onResponse(100, "default_cloud_callback_object");
            }
            return;
        }
        String uploadUserId = upLoadData.getUserId();
        aiCloudClient.syncSkinExamResult(uploadUserId, upLoadData.getDetail(), callback);
    }

    /**
     * 逐组删除云侧缓存数据，成功后删除本地对应记录
     *
     */
    private void sequenceDeleteCache(List<List<Long>> delCloudList, String currentUserId, int delACacheIndex,
        BaseResponseCallback callback) {
        // No groups or a negative index is an error (code 100). Walking past the last group, or
        // reaching an empty group, ends the chain with success (code 0).
        if (ArrayUtils.isEmpty(delCloudList) || delACacheIndex < 0) {
            Logger.i(TAG, "deleted cached data error!");
            if (callback != null) {
                callback.onResponse(100, "default_cloud_callback_object");
            }
            return;
        } else if (delACacheIndex >= delCloudList.size()
            || ArrayUtils.isEmpty(delCloudList.get(delACacheIndex))) {
            Logger.i(TAG, "Deleted all cached data!");
            if (callback != null) {
                callback.onResponse(0, "default_cloud_callback_object");
            }
            return;
        }
        Logger.i(TAG, "Delete cached data from the cloud! " + delCloudList.get(delACacheIndex));
        // Recurses from inside the callback, so groups are sent strictly one after another. The
        // index advances even when a group fails, and only groups the cloud accepted are removed
        // locally. For example, 45 timestamps split as 20, 20 and 5 make calls at indexes 0, 1 and
        // 2, and index 3 ends with code 0.
        aiCloudClient.syncRecordIds(currentUserId, delCloudList.get(delACacheIndex), (returnCode, result) -> {
            if (returnCode == 0) {
                Logger.i(TAG, "delete local cache " + delCloudList.get(delACacheIndex));
                SkinDetectionDataHandler.getDefault()
                    .deleteRecords(CommonUtil.getUserId(), delCloudList.get(delACacheIndex));
            }
            sequenceDeleteCache(delCloudList, currentUserId, delACacheIndex + 1, callback);
        });
    }

    /**
     * One polling pass. It uploads pending results only when the user has agreed to syncing, but
     * pushes the deletion queue regardless of that agreement.
     */
    private void syncCacheToCloud() {
        if (CommonUtil.isSyncTestRecordAgreed()) {
            // 查询待上传队列
            List<UploadDataBean> uploadDataList = SkinDetectionDataHandler.getDefault().getAllUploadData();
            // 上传云侧
            syncDataOneByOne(uploadDataList);
        }
        // 查询待删除队列
        Logger.i(TAG, "SyncCacheToCloud : Querying data to be deleted!");
        List<Long> delTimeList = SkinDetectionDataHandler.getDefault().getDeletedTimestamps();
        if (ArrayUtils.isEmpty(delTimeList)) {
            Logger.i(TAG, "SyncCacheToCloud : no data wait delete!");
            return;
        }
        syncDelCacheList(delTimeList);
    }

    /**
     * 上传云侧数据
     *
     */
    private void syncDataOneByOne(List<UploadDataBean> upLoadMultiDataList) {
        // Starts every upload at once without waiting for earlier ones. Each bean is marked
        // uploaded only in its own success callback, so failed uploads stay unmarked.
        if (upLoadMultiDataList == null || upLoadMultiDataList.size() == 0) {
            Logger.i(TAG, "SkinSyncCloud : no data need scheduled upload!");
            return;
        }
        Logger.i(TAG, "SkinSyncCloud : scheduled upload data list :" + upLoadMultiDataList.size());
        for (UploadDataBean upLoadData : upLoadMultiDataList) {
            aiCloudClient.syncSkinExamResult(upLoadData.getUserId(), upLoadData.getDetail(),
                (returnCode, result) -> {
                    if (returnCode == 0) {
                        Logger.i(TAG, "SkinSyncCloud : scheduled upload success :"
                            + upLoadData.getComposite().getTimeStamp());
                        SkinDetectionDataHandler.getDefault().markBeanUploaded(upLoadData);
                    }
                });
        }
    }

    /**
     * 上传待删除队列更新到云侧
     *
     */
    private void syncDelCacheList(List<Long> delTimeList) {
        // Sends the whole deletion queue in one request, unlike updateAllDeletedExamInfoFormCloud,
        // which splits it. Local records are removed only when the cloud returns 0, and no caller
        // is told the result.
        String currentUserId = getUserId();
        if (currentUserId.isEmpty() || delTimeList == null || delTimeList.size() == 0) {
            // 中断后续动作
            Logger.i(TAG, "SyncDelCacheList : delete task interrupt!");
            return;
        }
        aiCloudClient.syncRecordIds(currentUserId, delTimeList, (returnCode, result) -> {
            if (returnCode == 0) {
                handleSyncDelTimeListOver(delTimeList);
            }
        });
    }

    /**
     * Forwards the timestamps to the cloud unchanged and removes nothing locally itself; the
     * callback gets the cloud client's result.
     */
    public void delExamResultToCloud(List<Long> checkedTimeList, BaseResponseCallback callback) {
        String currentUserId = getUserId();
        aiCloudClient.syncRecordIds(currentUserId, checkedTimeList, callback);
    }

    /**
     * 上传数据
     *
     * @param upLoadData 待上传数据内容
     * @param callback   上传结果回调
     */
    public void syncOneCacheData(UploadDataBean upLoadData, BaseResponseCallback callback) {
        // A null bean or a null callback returns silently with no callback invoked. On success the
        // bean is marked uploaded before the caller is told 0.
        if (upLoadData == null || callback == null) {
            Logger.i(TAG, "SkinSyncCloud : skin uploadData is null!");
            return;
        }
        saveExamResultToCloud(upLoadData, (returnCode, result) -> {
            if (returnCode == 0) {
                Logger.i(TAG, "SkinSyncCloud : exam data up success:" + upLoadData.getComposite().getTimeStamp());
                // 下一步将待上传队列相关项移除队列（依据时间戳移除）
                SkinDetectionDataHandler.getDefault().markBeanUploaded(upLoadData);
                callback.onResponse(0, "");
            } else {
                // 上传失败：中断后续逻辑
                callback.onResponse(100, "");
            }
        });
    }

    /**
     * Reports 100 both for an empty user id and for an empty deletion queue, so the code alone
     * does not tell "nothing to delete" apart from an error.
     */
    public void updateAllDeletedExamInfoFormCloud(BaseResponseCallback callback) {
        Logger.i(TAG, "updateAllDeletedExamInfoFormCloud");
        String currentUserId = getUserId();
        if (currentUserId.isEmpty()) {
            Logger.i(TAG, "updateAllDeletedExamInfoFormCloud input err");
            if (callback != null) {
                callback.onResponse(100, "default_cloud_callback_object");
            }
            return;
        }
        // 查询待删除队列
        List<Long> delTimeList = SkinDetectionDataHandler.getDefault().getDeletedTimestamps();
        if (ArrayUtils.isEmpty(delTimeList)) {
            Logger.i(TAG, "no cache data need to delete!");
            if (callback != null) {
                callback.onResponse(100, "default_cloud_callback_object");
            }
            return;
        }
        Logger.d(TAG, "delTime :" + delTimeList);

        // 拆分下删除队列
        // 逐组处理删除队列中记录
        List<List<Long>> delCloudList = new ArrayList<>();
        // At most 20 timestamps go into one cloud request.
        int groupSize = 20; // 目前分组数为一组20
        // A queue of 20 or fewer entries goes as a single group, which is the list itself.
        if (delTimeList.size() <= groupSize) {
            delCloudList.add(delTimeList);
        } else {
            int lastIndex = 0;
            // Cuts fixed windows. For 45 entries it takes [0,20) and [20,40); then endIndex 60 is
            // past 45, so it takes the tail [40,45) and stops. subList returns views backed by
            // delTimeList, so that list must not be structurally changed while the groups are in
            // use.
            while (lastIndex < delTimeList.size()) {
                int endIndex = lastIndex + groupSize;
                if (endIndex <= delTimeList.size()) {
                    delCloudList.add(delTimeList.subList(lastIndex, endIndex));
                } else {
                    delCloudList.add(delTimeList.subList(lastIndex, delTimeList.size()));
                }
                lastIndex = endIndex;
            }
        }
        Logger.d(TAG, "delCloudList :" + delCloudList);
        sequenceDeleteCache(delCloudList, currentUserId, 0, callback);
    }

    /**
     * Queries type-3 exam results from a start time up to now. The callback gets 0 with the
     * results, or 100 with null on failure or when the result list is empty.
     */
    public void updateExamResultFormCloud(BaseResponseCallback callback) {
        String userId = getUserId();

        // 本地保存的同步时间
        long startTime = getLocalExamSyncTime(userId);
        long endTime = System.currentTimeMillis();
        long zeroTime = TimeUtil.getZeroTime(endTime);
        // The query window never starts before TimeUtil.getZeroTime(now): a stored time of 0, or
        // one below that bound, is raised to it, while a later stored time is kept.
        if (startTime == 0 || startTime < zeroTime) {
            startTime = zeroTime;
        }
        Logger.i(TAG, "SkinHistory getSkinExamResultsByTime start:" + startTime + ", end:" + endTime);
        SkinQueryInfo skinQueryInfo = new SkinQueryInfo(startTime, true, endTime);
        skinQueryInfo.setExamType(3);
        MirrorRequestManager.getInstance()
            .querySkinExamResults(skinQueryInfo, userId, new RequestCallback<FairyExamResults>() {
                @Override
                public void onFailure(OperationResult operationResult) {
                    Logger.w(TAG, "getSkinExamResultsByTime onFailure");
                    callback.onResponse(100, null);
                }

                @Override
                public void onSuccess(FairyExamResults fairyExamResults) {
                    if (fairyExamResults == null
                        || !ArrayUtils.isNotEmpty(fairyExamResults.getFairyExamResults())) {
                        Logger.w(TAG, "getSkinExamResultsByTime success, but data is empty");
                        callback.onResponse(100, null);
                        return;
                    }
                    Logger.i(TAG, "getSkinExamResultsByTime success");
                    callback.onResponse(0, fairyExamResults);
                }
            });
    }

    /**
     * 记录同步时间
     *
     * @param userId userId
     * @param syncTime 同步时间
     */
    public void writeExamSyncTime(String userId, long syncTime) {
        // Non-positive times are ignored, and the stored value only moves forward: with 500
        // stored, 400 is dropped and 600 replaces it.
        if (syncTime <= 0) {
            return;
        }
        Logger.i(TAG, "WriteExamSyncTime");
        // 当服务器时间大于本地时间时才进行刷新
        long localTime = getLocalExamSyncTime(userId);
        if (syncTime > localTime) {
            PreferenceUtil.putLong("SkinDetectionDataPreferenceFile", userId, syncTime);
        }
    }

    /**
     * Runs on the manager's HandlerThread looper. It holds the manager through a WeakReference and
     * drops messages once the manager is gone.
     */
    public class CloudDataMgrHandler extends Handler {
        WeakReference<CloudDataManager> mCloudDataMgr;

        public CloudDataMgrHandler(CloudDataManager cloudDataMgr, Looper looper) {
            super(looper);
            mCloudDataMgr = new WeakReference<>(cloudDataMgr);
        }

        @Override
        public void handleMessage(Message msg) {
            CloudDataManager mgr = mCloudDataMgr.get();
            if (mgr == null) {
                Logger.i(TAG, "mgr null");
                return;
            }
            switch (msg.what) {
                case MSG_GET_ALL_LEVEL_RANKING:
                    getAllLevelRankFromCloud(msg);
                    break;
                case MSG_SYNC_CACHE_TO_CLOUD:
                    // Once the app has exited, the pass is skipped and not re-posted, which ends
                    // the polling loop.
                    if (AppStateUtil.isAppExited()) {
                        Logger.i(TAG, "app had exit");
                        break;
                    }
                    syncCacheToCloud();
                    // 轮询上传，间隔为1分钟
                    sendEmptyMessageDelayed(MSG_SYNC_CACHE_TO_CLOUD, MSG_SYNC_CACHE_TO_CLOUD_DELAY);
                    break;
                default:
                    Logger.i("default", "default");
                    break;
            }
        }
    }
}
