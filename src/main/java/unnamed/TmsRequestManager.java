/*
 * Sends terms protocol requests (version, query, sign, revoke all) through one shared TinyRequest
 * client and checks each response in three stages before reporting success. Each public request
 * method builds its request, sends it, and passes the response to a static handler that calls
 * checkResponse and then onSuccess with the body. The client's lifecycle hook reports call
 * statistics on a background thread after every parsed response. revokeAll also installs an
 * interceptor that runs a blocking token refresh when the response carries NSP_STATUS 6.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.network.bean.ProtocolBaseResParam;
import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolQueryResponse;
import com.huawei.commonlib.network.bean.ProtocolRevokeParam;
import com.huawei.commonlib.network.bean.ProtocolSignParam;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.commonlib.util.om.OM100Point;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Interceptor;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.Map;
import java.util.Optional;

/**
 * Tms协议请求管理类
 *
 */
public final class TmsRequestManager {
    private static final String TAG = "MR_TmsRequestManager";

    /**
     * Created eagerly when the class loads, so every caller shares one client with the same
     * timeouts and lifecycle.
     */
    public static final TmsRequestManager INSTANCE = new TmsRequestManager();

    public final TinyRequest tinyRequest;

    public TmsRequestManager() {
        RequestLifecycle lifecycle = new TmsLifecycle();
        // Call and connect timeouts are both 10000, and debug output is turned off.
        tinyRequest = new TinyRequest.Builder().callTimeout(10000).connectTimeout(
                10000).lifecycle(lifecycle).debuggable(false).build();
    }

    public static TmsRequestManager getInstance() {
        return INSTANCE;
    }

    public static class TmsLifecycle implements RequestLifecycle {
        private static void fillOmPoint(Request<?> request, Response<?> response, OM100Point point) {
            // The service is always TMS; the interface type is the request body when the request
            // casts to GrsUrlRequest, and an empty string when the cast yields null.
            point.setServ("TMS");
            point.setIfType(Optional.ofNullable(CastUtils.cast(request, GrsUrlRequest.class)).map(GrsUrlRequest::getBody).orElse(""));

            ProtocolBaseResParam baseBody = CastUtils.cast(response.getBody(), ProtocolBaseResParam.class);
            // A body that is not a ProtocolBaseResParam leaves the error code and description
            // unset on the point.
            if (baseBody == null) {
                Logger.w(TAG, "unexpected tms response type");
                return;
            }
            point.setErrorCode(baseBody.getErrorCode());
            point.setDesc(baseBody.getErrorMessage());
        }

        private static void reportDurations(Request<?> request, Response<?> raw, Durations durations) {
            RequestUtils.reportOm100(request, raw, durations, omPoint -> fillOmPoint(request, raw, omPoint));
        }

        @Override
        public Response<?> onParsedResponse(@NonNull Request<?> request, @NonNull Response<?> raw,
                                            @NonNull Durations durations) {
            // 异步上报 om100 的信令统计点
            ThreadPoolUtil.submit(() -> reportDurations(request, raw, durations));
            // Reporting is submitted to the thread pool, so it runs after this method has already
            // returned null.
            return null;
        }
    }

    public static boolean isNspStatusOk(Map<String, String> headers) {
        // Empty headers count as passing.
        if (ArrayUtils.isEmpty(headers)) {
            return true;
        }

        // NSP_STATUS = 0 表示TMS鉴权校验通过
        if (headers.containsKey("NSP_STATUS")) {
            String status = headers.get("NSP_STATUS");
            Logger.i(TAG, "NSP_STATUS is " + status);
            // A value that does not parse falls back to -1, so 0 passes while 6 or a non-number
            // fails.
            return MathUtils.parseInt(status, -1) == 0;
        }
        // A response without an NSP_STATUS header also passes.
        return true;
    }

    public static <T extends ProtocolBaseResParam> boolean checkResponse(
            Response<T> resp, String logPrefix, @NonNull RequestCallback<T> callback) {
        // When the shared RequestUtils check fails, this method returns false and makes no further
        // callback call itself.
        if (!RequestUtils.checkResponse(resp, logPrefix, callback)) {
            return false;
        }
        if (!isNspStatusOk(resp.getHeaders())) {
            Logger.w(TAG, "check nsp status failed");
            // A failed NSP check is reported as a cancellation rather than as a failure with a
            // code.
            callback.onFailure(OperationResult.ofCanceled());
            return false;
        }
        String errorCode = resp.getBody().getErrorCode();
        // The body's error code must be exactly the string 0; any other value, including null, is
        // passed to onFailure.
        if (!"0".equals(errorCode)) {
            Logger.w(TAG, "check tms error code failed: " + errorCode);
            callback.onFailure(OperationResult.ofFailure(errorCode));
            return false;
        }
        return true;
    }

    // 获取版本信息
    public void getVersion(ProtocolQueryParam param, @NonNull RequestCallback<ProtocolQueryResponse> callback) {
        VersionRequest request = new VersionRequest(param);
        // The response goes to handleVersionResponse, and the callback gets onSuccess only if
        // every stage of checkResponse passes.
        tinyRequest.send(request).then(resp -> handleVersionResponse(callback, resp), true);
    }

    // 获取用户协议
    public void query(ProtocolQueryParam param, @NonNull RequestCallback<ProtocolQueryResponse> callback) {
        ProtocolQueryRequest request = new ProtocolQueryRequest(param);
        tinyRequest.send(request).then(resp -> handleQueryResponse(callback, resp), true);
    }

    // 回收全部协议
    public void revokeAll(ProtocolRevokeParam param, @NonNull RequestCallback<ProtocolBaseResParam> callback) {
        RevokeRequest request = new RevokeRequest(param);
        // Unlike the other requests, revokeAll also registers interceptRevokeTrigger on the
        // response.
        tinyRequest.send(request)
                .then(resp -> handleRevokeAllResponse(callback, resp), true)
                .intercept(this::interceptRevokeTrigger);
    }

    public static void handleVersionResponse(RequestCallback<ProtocolQueryResponse> callback,
                                             Response<ProtocolQueryResponse> resp) {
        if (!checkResponse(resp, "getVersion", callback)) {
            return;
        }
        callback.onSuccess(resp.getBody());
    }

    public static String getNspStatus(Map<String, String> headers) {
        // Returns null when the header is absent.
        return headers.get("NSP_STATUS");
    }

    @Nullable
    public final Interceptor.Mode interceptRevokeTrigger(Response<ProtocolBaseResParam> resp) {
        // Only an NSP_STATUS of exactly 6 triggers a refresh; the call blocks until
        // refreshBlocking returns, and its result becomes the interceptor mode. Missing headers or
        // any other status give null.
        return Optional.ofNullable(resp.getHeaders())
                .map(TmsRequestManager::getNspStatus)
                .filter(status -> StringUtils.isEqual(status, "6"))
                .map(status -> TokenRefreshManager.getInstance().refreshBlocking("tms revokeAll trigger at refresh"))
                .orElse(null);
    }

    public static void handleQueryResponse(RequestCallback<ProtocolQueryResponse> callback,
                                           Response<ProtocolQueryResponse> resp) {
        if (!checkResponse(resp, "query", callback)) {
            return;
        }
        callback.onSuccess(resp.getBody());
    }

    public static void handleRevokeAllResponse(RequestCallback<ProtocolBaseResParam> callback,
                                               Response<ProtocolBaseResParam> resp) {
        if (!checkResponse(resp, "revokeAll", callback)) {
            return;
        }
        callback.onSuccess(resp.getBody());
    }

    // 签约
    public void sign(ProtocolSignParam param, @NonNull RequestCallback<ProtocolBaseResParam> callback) {
        SignRequest request = new SignRequest(param);
        // Follows the same pattern as getVersion, with handleSignResponse checking the result.
        tinyRequest.send(request).then(resp -> handleSignResponse(callback, resp), true);
    }

    public static void handleSignResponse(RequestCallback<ProtocolBaseResParam> callback,
                                          Response<ProtocolBaseResParam> resp) {
        if (!checkResponse(resp, "sign", callback)) {
            return;
        }
        callback.onSuccess(resp.getBody());
    }
}
