package unnamed;

import androidx.annotation.NonNull;

import com.huawei.ai.model.network.FairyExamResults;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.model.bean.DeleteReqData;
import com.huawei.mirror.model.bean.SkinQueryInfo;
import com.huawei.mirror.model.bean.SyncDataBean;

import java.util.List;

public class MirrorRequestManager extends BaseMirrorRequestManager {

    private static final String TAG = "MR_MirrorRequestManager";

    public static final MirrorRequestManager INSTANCE = new MirrorRequestManager();

    /**
     * getInstance
     * @return MirrorRequestManager
     */
    public static MirrorRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * <p>Sync the user's skin analysis results to the cloud.</p>
     * <p>将用户的皮肤分析结果同步至线上</p>
     *
     * @param userId     login user' user id
     *                   <p>当前登录用户的ID</p>
     * @param data       the data to be sync
     *                   <p>待同步的检测报告</p>
     * @param listener   the callback which will be notified when the request has completed
     *                   <p>请求结束后将会被通知到的回调</p>
     */
    public void syncSkinExamResult(String userId, final UploadDataBean.DetailBean data,
        @NonNull final RequestCallback<ResponseStr<String>> listener) {
        // When no user is logged in, the method returns without calling the listener, so the
        // caller gets no callback at all.
        if (!CommonUtil.hasUserId()) {
            Logger.w(TAG, "not user login");
            return;
        }
        // Invalid parameters are also dropped silently, without a callback.
        if (StringUtils.isEmpty(userId) || data == null) {
            Logger.w(TAG, "param is invalid");
            return;
        }
        // The exam timestamp and type are copied out of the detail so they sit at the top level of
        // the request, next to the full detail.
        SyncDataBean syncDataBean = new SyncDataBean();
        syncDataBean.setExamTimestamp(data.getTimeStamp());
        syncDataBean.setSkinExamResultDetail(data);
        syncDataBean.setExamType(data.getExamType());

        PublicReqParams params = new PublicReqParams.Builder<SyncDataBean>()
                .setUserId(userId)
                .setToken(UserAccount.getInstance().getToken())
                .setData(syncDataBean)
                .create();

        SyncSkinExamResultRequest request = new SyncSkinExamResultRequest(params);

        // Only the success path is mapped here. The listener is passed separately, presumably so
        // that failures are reported by the base manager.
        sendRequest("syncSkinExamResult", request, response -> dispatchSyncResult(listener, response), listener);
    }

    /**
     * This is an unchecked cast. The response body must be a ResponseStr, or a ClassCastException
     * is thrown on the callback thread.
     */
    public static void dispatchSyncResult(RequestCallback listener, Response response) {
        listener.onSuccess((ResponseStr<String>) response.getBody());
    }

    /**
     * <p>Delete the existing test results from the cloud</p>
     * <p>删除云端现有的检测结果</p>
     * @param userId login user' user id
     *               <p>当前登录用户的ID</p>
     * @param tsList timestampList
     *                     <p>检测结果时间戳列表</p>
     * @param requestCallback the callback which will be called when get response
     *                        <p>接收响应消息的回调</p>
     */
    public void deleteExamByTimestamps(String userId, List<Long> tsList,
        @NonNull final RequestCallback<ResponseStr<Object>> requestCallback) {
        // Unlike the other requests, this one has no login, userId or list check. A null or empty
        // tsList is sent as given.
        DeleteReqData deleteReqData = new DeleteReqData();
        deleteReqData.setTsList(tsList);

        PublicReqParams<DeleteReqData> params = new PublicReqParams.Builder<DeleteReqData>()
                .setToken(UserAccount.getInstance().getToken())
                .setUserId(userId)
                .setData(deleteReqData)
                .create();

        DeleteExamByTsRequest request = new DeleteExamByTsRequest(params);
        sendRequest("delExamByTsList", request, response -> dispatchDeleteResult(requestCallback, response),
                requestCallback);
    }

    /**
     * This is an unchecked cast of the body to ResponseStr<Object>.
     */
    public static void dispatchDeleteResult(RequestCallback requestCallback, Response response) {
        requestCallback.onSuccess((ResponseStr<Object>) response.getBody());
    }

    /**
     * <p>Query the skin analysis results from cloud by provided time rage.</p>
     * <p>根据指定时间区间，查询云端的皮肤分析结果</p>
     *
     * @param skinQueryInfo  the query parameters
     *                       <p>查询参数</p>
     * @param userId         login user' user id
     *                       <p>当前登录用户的ID</p>
     * @param requestCallback the callback which will be notify after the request get finished
     *                          <p>请求结束后将会被通知到的回调</p>
     */
    public void querySkinExamResults(SkinQueryInfo skinQueryInfo, String userId,
        @NonNull final RequestCallback<FairyExamResults> requestCallback) {
        // A null query or empty userId returns without notifying the callback.
        if (skinQueryInfo == null) {
            Logger.w(TAG, "skinQueryInfo is null");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            Logger.w(TAG, "userId is empty");
            return;
        }

        PublicReqParams<SkinQueryInfo> requestInfo = new PublicReqParams.Builder<SkinQueryInfo>()
                .setUserId(userId)
                .setToken(UserAccount.getInstance().getToken())
                .setData(skinQueryInfo)
                .create();

        GetExamResultByTimeRequest getExamResultByTimeRequest = new GetExamResultByTimeRequest(requestInfo);
        sendRequest("getSkinExamResultsByTime", getExamResultByTimeRequest,
                response -> dispatchExamResults(requestCallback, response), requestCallback);
    }

    /**
     * Only the data payload is forwarded. A null body throws NullPointerException before the
     * callback runs.
     */
    public static void dispatchExamResults(RequestCallback requestCallback, Response response) {
        requestCallback.onSuccess(((ResponseStr<FairyExamResults>) response.getBody()).getData());
    }
}
