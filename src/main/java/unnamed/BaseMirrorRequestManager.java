/*
 * Sends mirror service requests through one shared TinyRequest client and filters each parsed
 * response before it reaches the caller. sendRequest sends the request and registers
 * handleResponse as the result handler. For requests that need a token, it also registers an
 * interceptor that asks resolveInterceptMode whether to block for a token refresh, start one in
 * the background, or do nothing. handleResponse runs isSuccessResponse, which sends every failure
 * to the RequestCallback, so the chained callback only ever sees successes. MirrorLifecycle is
 * installed on the client and reports metrics for every parsed response, tagged with the request
 * path.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.commonlib.request.mirror.MirrorResultInfo;
import com.huawei.commonlib.util.om.OM100Point;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Interceptor;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFuture;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.Optional;

public class BaseMirrorRequestManager {
    private static final String TAG = "MR_MirrorRequestManager";

    /**
     * Both the call and connect timeouts are 10000; every response passes through MirrorLifecycle
     * for metrics.
     */
    public final TinyRequest requestClient = new TinyRequest.Builder()
            .callTimeout(10000)
            .connectTimeout(10000)
            .lifecycle(new MirrorLifecycle())
            .debuggable(false)
            .build();

    /**
     * A response succeeds only if the common check passes and the raw result code is exactly "0".
     * On any other code the callback gets a failure carrying that code.
     */
    public static <T extends MirrorResultInfo> boolean isSuccessResponse(
            Response<T> rsp,
            String logPrefix,
            RequestCallback<?> callback) {

        // Returns before the body is read, so getRawResultCode is only called on responses that
        // the common check accepted.
        if (!RequestUtils.checkResponse(rsp, logPrefix, callback)) {
            return false;
        }

        // Example: a code of "1004" fails the test and is logged with the prefix, and the callback
        // receives OperationResult.ofFailure("1004").
        String resultCode = rsp.getBody().getRawResultCode();
        if (StringUtils.isEqual(resultCode, "0")) {
            return true;
        } else {
            Logger.w(TAG, logPrefix + " error code:" + resultCode);
            callback.onFailure(OperationResult.ofFailure(resultCode));
            return false;
        }
    }

    /**
     * Returns an empty string when the originating request is not a MirrorRequest or has no path.
     */
    public static String getRequestTag(Response<?> rsp) {
        // Optional.of throws NullPointerException on a null response, so rsp must be non-null.
        // Each later step turns a missing request, a non-mirror request or a null path into the
        // empty-string default.
        return Optional.of(rsp).map(Response::getResponseTo)
                .map(BaseMirrorRequestManager::toMirrorRequest)
                .map(MirrorRequest::getPath)
                .orElse("");
    }

    public static MirrorRequest toMirrorRequest(Request request) {
        // Callers treat a null result as "not a mirror request": getRequestTag falls back to an
        // empty tag and recordMirrorMetrics falls back to an empty interface type.
        return CastUtils.cast(request, MirrorRequest.class);
    }

    public static void handleResponse(
            String logPrefix,
            RequestCallback callback,
            ResultFuture.Callback chainedCallback,
            Response rsp) {

        // The chained callback runs only for successful responses; isSuccessResponse has already
        // reported failures to the callback.
        if (!isSuccessResponse(rsp, logPrefix, callback)) {
            return;
        }

        // The chained callback gets the whole response, so it reads the already checked body
        // itself.
        chainedCallback.onResult(rsp);
    }

    /**
     * Returning null means no token handling. Code "1004" blocks for a token refresh, while
     * isTokenExpire equal to 1 only starts an asynchronous refresh. The code check comes first, so
     * it wins when both are set.
     */
    public final <T extends MirrorResultInfo> Interceptor.Mode resolveInterceptMode(Response<T> response) {
        MirrorResultInfo mirrorResponse = response.getBody();
        if (mirrorResponse == null) {
            Logger.w(TAG, "intercept mirrorResponse is null");
            return null;
        }
        // The path is used only in the log line and in the reason text handed to
        // TokenRefreshManager.
        String requestPath = getRequestTag(response);
        String resultCode = mirrorResponse.getRawResultCode();
        Integer isTokenExpire = (mirrorResponse.getIsTokenExpire());
        Logger.d(TAG, "intercept " + requestPath + ", code:" + resultCode + ", isTokenExpire:" + isTokenExpire);
        if (StringUtils.isEqual(resultCode, "1004")) {
            return TokenRefreshManager.getInstance().refreshBlocking(requestPath + " trigger at refresh for code 1004");
        } else if (MathUtils.parseInt(isTokenExpire, 0) == 1) {
            return TokenRefreshManager.getInstance().refreshAsync(requestPath + " trigger at refresh for isTokenExpire");
        }

        return null;
    }

    public <T extends MirrorResultInfo> void sendRequest(
            String logPrefix,
            MirrorRequest<T> request,
            ResultFuture.Callback<Response<T>> chainedCallback,
            RequestCallback<?> requestCallback) {

        // Only requests that need a token get the interceptor, so others are never refreshed or
        // retried.
        final boolean shouldRefreshToken = request.needsToken();

        // The response handler and, when needed, the interceptor are registered on the same
        // Interceptable that then returns.
        final ResultFuture.Interceptable interceptableCall =
                requestClient.send(request).then(rsp -> {
                    handleResponse(logPrefix, requestCallback, chainedCallback, rsp);
                }, true);
        if (shouldRefreshToken) {
            // The raw Interceptor<Response> cast lets the generic resolveInterceptMode serve any
            // MirrorRequest<T> body type.
            interceptableCall.intercept((Interceptor<Response>) rsp -> {
                return resolveInterceptMode(rsp);
            });
        }
    }

    /**
     * Installed on requestClient, so it sees every request the manager sends, and it never
     * replaces a response.
     */
    public static class MirrorLifecycle implements RequestLifecycle {
        private static void recordMirrorMetrics(Request<?> request, Response<?> response, OM100Point event) {
            // All mirror metrics share this client code. The interface type is the request path,
            // or empty for a request that isn't a MirrorRequest.
            event.setClientCode("MIRROR");
            event.setIfType(Optional.ofNullable(CastUtils.cast(request, MirrorRequest.class))
                    .map(MirrorRequest::getPath).orElse(""));

            // Responses whose body is not a MirrorResultInfo are still reported, but with no error
            // code or description.
            MirrorResultInfo resultInfo = CastUtils.cast(response.getBody(), MirrorResultInfo.class);
            if (resultInfo == null) {
                Logger.w(TAG, "unexpected mirror response type");
                return;
            }
            event.setErrorCode(resultInfo.getRawResultCode());
            event.setDesc(resultInfo.getResultDesc());
        }

        public static void reportMetrics(Request<?> request, Response<?> response, Durations durations) {
            // The lambda receives the event from reportOm100 and only fills in the mirror-specific
            // fields on it.
            RequestUtils.reportOm100(request, response, durations, event -> recordMirrorMetrics(request, response,
                    event));
        }

        @Override
        public Response<?> onParsedResponse(@NonNull Request<?> request, @NonNull Response<?> response,
                @NonNull Durations durations) {
            // Metrics are sent on a pool thread so parsing is not held up. Returning null passes
            // the response through unchanged.
            ThreadPoolUtil.submit(() -> reportMetrics(request, response, durations));
            return null;
        }
    }
}
