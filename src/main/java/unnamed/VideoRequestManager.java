/*
 * Sends three kinds of video-service queries (configuration, VOD detail and recommendations)
 * through one shared TinyRequest client, and hands the parsed bodies to a RequestCallback. Each
 * public query method builds a request bean, wraps it in its own request type and sends it. The
 * response then goes to a matching static handler, which validates it through checkResponse and,
 * only on success, casts the body to the expected response class. A lifecycle attached to the
 * shared client reports metrics for every request sent through it, on a pool thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.commonlib.util.om.OM100Point;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.mirror.request.base.BaseResp;
import com.huawei.mirror.request.bean.NewRecmSubject;
import com.huawei.mirror.request.bean.VodQuery;
import com.huawei.mirror.request.req.QueryGetConfigInfo;
import com.huawei.mirror.request.req.QueryRecmReq;
import com.huawei.mirror.request.req.QueryVodInfoReq;
import com.huawei.mirror.request.resp.ConfigInfoResp;
import com.huawei.mirror.request.resp.QueryRecmResp;
import com.huawei.mirror.request.resp.QueryVodInfoResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class VideoRequestManager {
    public static final VideoRequestManager INSTANCE = new VideoRequestManager();

    /**
     * Every request from this manager uses this one client, so all of them share the 20000 ms
     * connect and read timeouts, the retryTimes setting of 2 and the metrics lifecycle below.
     */
    public final TinyRequest tinyRequest = new TinyRequest.Builder().connectTimeout(20000).readTimeout(20000).retryTimes(2).lifecycle(new RequestMetricsLifecycle()).debuggable(false).build();

    public VideoRequestManager() {
    }

    public static VideoRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hooks into the client's response pipeline to fill and report an OM100 point for each parsed
     * response.
     */
    public static class RequestMetricsLifecycle implements RequestLifecycle {
        public RequestMetricsLifecycle() {
        }

        /**
         * The service and interface fields are set before the body is checked. A request that is
         * not an ApiRequest gets an empty interface name. If the body is not a BaseResp, a warning
         * is logged and the error code and description stay unset.
         */
        private static void reportPoint(Request<?> request, Response<?> response, OM100Point om100Point) {
            om100Point.setServ("HW_VIDEO");
            om100Point.setIfType(Optional.ofNullable(CastUtils.cast(request, ApiRequest.class)).map(ApiRequest::getInterfaceName).orElse(""));
            BaseResp baseResp = CastUtils.cast(response.getBody(), BaseResp.class);
            if (baseResp == null) {
                Logger.w("MR_VideoRequestManager", "unexpected video response type");
                return;
            }
            om100Point.setErrorCode(baseResp.getRetCode());
            om100Point.setDesc(baseResp.getRetMsg());
        }

        private static void reportMetrics(Request<?> request, Response<?> response, RequestLifecycle.Durations durations) {
            // RequestUtils does the reporting and calls back with the point so that reportPoint
            // can fill in the video-specific fields.
            RequestUtils.reportOm100(request, response, durations, point -> reportPoint(request, response, point));
        }

        @Override // com.huawei.hvi.foundation.tinyrequest.RequestLifecycle
        public Response<?> onParsedResponse(@NonNull Request<?> request, @NonNull Response<?> response, @NonNull RequestLifecycle.Durations durations) {
            // metrics are reported off the calling thread
            ThreadPoolUtil.submit(() -> reportMetrics(request, response, durations));
            return null;
        }
    }

    /**
     * Only a return code of exactly 0 counts as success; any other value, negative ones included,
     * is a failure.
     */
    public static Boolean isRetOk(BaseResp baseResp) {
        return baseResp.getRetCode() == 0;
    }

    /**
     * The name passed in methodName labels the check for this call; the checks and failure reporting are
     * left to RequestUtils.
     */
    public static <T extends BaseResp> boolean checkResponse(Response<T> response, String methodName, RequestCallback<?> requestCallback) {
        // isRetOk is the success test applied to the body. A false result means the handlers
        // return without calling onSuccess.
        return RequestUtils.checkResponseBody(response, methodName, requestCallback, resp -> isRetOk(resp));
    }

    /**
     * The raw types let one handler shape serve every query. The cast to ConfigInfoResp is reached
     * only after the check has passed.
     */
    public static void handleConfigResponse(RequestCallback requestCallback, Response response) {
        if (!checkResponse(response, "getConfigInfo", requestCallback)) {
            return;
        }
        requestCallback.onSuccess((ConfigInfoResp) response.getBody());
    }

    public void getConfigInfo(String configId, @NonNull RequestCallback<ConfigInfoResp> requestCallback) {
        // The match map describes this app and device (package, client version, EMUI version,
        // model and SDK label) alongside the requested configId.
        Map<String, String> matchJson = new HashMap<>();
        matchJson.put("appPackageName", PackageUtils.getPackageName());
        matchJson.put("clientVersion", PackageUtils.getVersionName());
        matchJson.put("emuiBersion", FeatureSwitch.getEmuiVersion());
        matchJson.put("model", DeviceInfo.getDeviceModel());
        matchJson.put("clientSdkVersion", "V2.0.2.4_2022.09.13");
        QueryGetConfigInfo queryGetConfigInfo = new QueryGetConfigInfo();
        RequestParamUtils.fillCommonParams(queryGetConfigInfo);
        queryGetConfigInfo.setConfigId(configId);
        queryGetConfigInfo.setMatchJson(matchJson);
        this.tinyRequest.send(new GetConfigInfoRequest(queryGetConfigInfo)).then(response -> handleConfigResponse(requestCallback, response), true);
    }

    /**
     * Same pattern as handleConfigResponse, with the body cast to QueryVodInfoResp.
     */
    public static void handleVodDetailResponse(RequestCallback requestCallback, Response response) {
        if (!checkResponse(response, "getVodDetail", requestCallback)) {
            return;
        }
        requestCallback.onSuccess((QueryVodInfoResp) response.getBody());
    }

    public void getVodDetail(String vodId, @NonNull RequestCallback<QueryVodInfoResp> requestCallback) {
        Logger.i("MR_VideoRequestManager", "getVodDetail vodId:" + vodId);
        VodQuery vodQuery = new VodQuery();
        vodQuery.setVodId(vodId);
        // The request takes a list of queries, so the single vodId is wrapped in a one-element
        // list.
        List<VodQuery> vodQueries = new ArrayList<>();
        vodQueries.add(vodQuery);
        QueryVodInfoReq queryVodInfoReq = new QueryVodInfoReq();
        queryVodInfoReq.setVodQuery(vodQueries);
        this.tinyRequest.send(new VodDetailRequest(queryVodInfoReq)).then(response -> handleVodDetailResponse(requestCallback, response), true);
    }

    /**
     * Same pattern as handleConfigResponse, with the body cast to QueryRecmResp.
     */
    public static void handleRecmResponse(RequestCallback requestCallback, Response response) {
        if (!checkResponse(response, "queryRecmContent", requestCallback)) {
            return;
        }
        requestCallback.onSuccess((QueryRecmResp) response.getBody());
    }

    public void queryRecmContent(int pageIndex, String relatedInfo, @NonNull RequestCallback<QueryRecmResp> requestCallback) {
        Logger.i("MR_VideoRequestManager", "queryRecmContent pageIndex:" + pageIndex + ", relatedInfo:" + relatedInfo);
        QueryRecmReq queryRecmReq = new QueryRecmReq();
        RequestParamUtils.fillCommonParams(queryRecmReq);
        queryRecmReq.setRecmSubject(new NewRecmSubject().setEntrance(25));
        // The access token is attached only for a logged-in user; otherwise the request goes out
        // without one.
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            queryRecmReq.setAccessToken(AuthorizeManager.getInstance().getAccessToken());
        }
        // Pages are fixed at 20 items and pageIndex is zero-based. For example, pageIndex 0 gives
        // offset 0 and pageIndex 2 gives offset 40, which asks for items 40 to 59.
        queryRecmReq.setOffset(pageIndex * 20);
        queryRecmReq.setCount(20);
        queryRecmReq.setItemRelatedInfo(relatedInfo);
        this.tinyRequest.send(new QueryRecmRequest(queryRecmReq)).then(response -> handleRecmResponse(requestCallback, response), true);
    }
}
