/*
 * Forwards a user's exam deletions and skin-exam results to MirrorRequestManager. It turns each
 * request's outcome into a call on the caller's BaseResponseCallback. Deletion reports a plain
 * code, 0 on success and 100 on failure, with a fixed message. The exam sync instead hands its
 * reply to ParseResponseBodyRest, tagged with one fixed name. A shared instance is reached through
 * getInstance.
 */
package unnamed;

import com.huawei.ai.util.network.ParseResponseBodyRest;
import com.huawei.commonlib.network.BaseResponseCallback;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.model.bean.SyncDataBean;

import java.util.List;

/**
 * 云端同步数据
 *
 *
 */
public class CloudSyncClient {
    private static final String TAG = "AiCloudClientRest";

    public CloudSyncClient() {
    }

    /**
     * Java creates INSTANCE when this holder class is first used, so it is created on the first
     * getInstance call, and later calls return that same object.
     */
    public static class SingletonHolder {
        public static final CloudSyncClient INSTANCE = new CloudSyncClient();

        public static CloudSyncClient getInstance() {
            return INSTANCE;
        }
    }

    public static CloudSyncClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 发送删除的examId请求
     *
     * @param userId 用户ID
     * @param examIds 待删除的examId
     * @param responseCallback 回调
     */
    public void syncRecordIds(String userId, List<Long> examIds, final BaseResponseCallback responseCallback) {
        // The callback may be null. Both branches check for that, so a caller passing null still
        // gets the delete request sent but receives no notification.
        MirrorRequestManager.getInstance().deleteExamByTimestamps(userId, examIds,
            new RequestCallback<ResponseStr<Object>>() {
                @Override
                public void onSuccess(ResponseStr<Object> data) {
                    if (responseCallback != null) {
                        responseCallback.onResponse(0, "default_cloud_callback_object");
                    }
                }

                @Override
                public void onFailure(OperationResult result) {
                    if (responseCallback != null) {
                        responseCallback.onResponse(100, "default_cloud_callback_object");
                    }
                }
            });
    }

    /**
     * 同步皮肤体检结果请求到云端
     *
     * @param userId 用户ID
     * @param detailBean 检测详情数据
     * @param responseCallback 同步后回调
     */
    public void syncSkinExamResult(String userId, UploadDataBean.DetailBean detailBean,
        final BaseResponseCallback responseCallback) {
        // detailBean must not be null, because its getters run here before any request is made.
        SyncDataBean syncDataBean = new SyncDataBean();
        syncDataBean.setExamTimestamp(detailBean.getTimeStamp());
        syncDataBean.setSkinExamResultDetail(detailBean);
        syncDataBean.setExamType(detailBean.getExamType());
        MirrorRequestManager.getInstance().syncSkinExamResult(userId, detailBean, new RequestCallback<ResponseStr<String>>() {
            @Override
            public void onSuccess(ResponseStr<String> data) {
                Logger.i(TAG, "syncSkinExamResult success");
                // A non-null body goes to ParseResponseBodyRest together with the caller's
                // callback. A null body goes to processRspFail under the same tag used for
                // transport failures, so callers see both cases the same way.
                if (data != null) {
                    ParseResponseBodyRest.getInstance()
                        .processRspReturnWithNothing(data, false, responseCallback, "HIS_synSkinExamSubResult");
                } else {
                    Logger.w(TAG, "SkinSyncCloud responseStr is null!");
                    ParseResponseBodyRest.getInstance().processRspFail(responseCallback, "HIS_synSkinExamSubResult");
                }
            }

            @Override
            public void onFailure(OperationResult result) {
                Logger.w(TAG, "syncSkinExamResult onFailure");
                ParseResponseBodyRest.getInstance().processRspFail(responseCallback, "HIS_synSkinExamSubResult");
            }
        });
    }
}
