/*
 * Wraps four TmsRequestManager operations (query, getVersion, revokeAll and sign) and turns each
 * asynchronous result into a call on the shared BaseResponseCallback. Every success logs the
 * response as JSON through AsyncLogger, then passes code 0 with the response object. Every failure
 * logs a warning and reports code 100 with a fixed string payload through sendDefaultFailure. A
 * shared instance is reachable through the nested SingletonHolder, and the constructor is also
 * public.
 */
package unnamed;

import com.huawei.commonlib.network.BaseResponseCallback;
import com.huawei.commonlib.network.bean.ProtocolBaseResParam;
import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolQueryResponse;
import com.huawei.commonlib.network.bean.ProtocolRevokeParam;
import com.huawei.commonlib.network.bean.ProtocolSignParam;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * Term net client
 *
 */
public class ProtocolNetClient {
    private static final String TAG_REQUEST = "TERMS_CommonNetClient";

    /**
     * Alias used by every request callback below. They pass the class tag, so the error line reads
     * "TERMS_CommonNetClient() onResponse: response fail!".
     */
    public static void respondFailure(BaseResponseCallback callback, String tag) {
        sendDefaultFailure(callback, tag);
    }

    public ProtocolNetClient() {

    }

    public static ProtocolNetClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The callback must be non-null. Code 100 with the string payload is the only failure signal,
     * because the OperationResult is not passed on, so callers cannot tell one failure cause from
     * another.
     */
    public static void sendDefaultFailure(BaseResponseCallback callback, String tag) {
        Logger.e(TAG_REQUEST, tag + "() onResponse: response fail!");
        callback.onResponse(100, "default_cloud_callback_object");
    }

    public void queryProtocolState(ProtocolQueryParam param, BaseResponseCallback callback) {
        Logger.i(TAG_REQUEST, "queryProtocolState");
        // TmsRequestManager invokes this anonymous callback when the query completes. On success
        // the outer callback gets the raw ProtocolQueryResponse.
        TmsRequestManager.getInstance().query(param, new RequestCallback<ProtocolQueryResponse>() {
            private static String logQueryResponse(ProtocolQueryResponse response) {
                return "queryProtocolState onResponse:" + GsonUtils.toJson(response);
            }

            @Override
            public void onSuccess(ProtocolQueryResponse response) {
                // The message is passed as a lambda, so GsonUtils.toJson runs only if and when
                // AsyncLogger invokes it.
                AsyncLogger.log(TAG_REQUEST, () -> logQueryResponse(response));
                callback.onResponse(0, response);
            }

            @Override
            public void onFailure(OperationResult result) {
                Logger.w(TAG_REQUEST, "query failure");
                respondFailure(callback, TAG_REQUEST);
            }
        });
    }

    public void queryTempProtocolState(ProtocolQueryParam param, BaseResponseCallback callback) {
        Logger.i(TAG_REQUEST, "queryTempProtocolState");
        // Same shape as queryProtocolState, but it goes through getVersion and uses the same
        // response type and the same 0 and 100 codes.
        TmsRequestManager.getInstance().getVersion(param, new RequestCallback<ProtocolQueryResponse>() {
            public static String logTempResponse(ProtocolQueryResponse response) {
                return "getVersion onResponse:" + GsonUtils.toJson(response);
            }

            @Override
            public void onSuccess(ProtocolQueryResponse response) {
                AsyncLogger.log(TAG_REQUEST, () -> logTempResponse(response));
                callback.onResponse(0, response);
            }

            @Override
            public void onFailure(OperationResult result) {
                Logger.w(TAG_REQUEST, "getVersion failure");
                respondFailure(callback, TAG_REQUEST);
            }
        });
    }

    public void revokeSignProtocol(ProtocolRevokeParam param, BaseResponseCallback callback) {
        Logger.i(TAG_REQUEST, "revokeSignProtocol");
        // revokeAll answers with a ProtocolBaseResParam rather than a query response, and that
        // object is forwarded unchanged with code 0.
        TmsRequestManager.getInstance().revokeAll(param, new RequestCallback<ProtocolBaseResParam>() {
            private static String logRevokeResponse(ProtocolBaseResParam param) {
                return "revokeAll onResponse:" + GsonUtils.toJson(param);
            }

            @Override
            public void onSuccess(ProtocolBaseResParam response) {
                AsyncLogger.log(TAG_REQUEST, () -> logRevokeResponse(response));
                callback.onResponse(0, response);
            }

            @Override
            public void onFailure(OperationResult result) {
                Logger.w(TAG_REQUEST, "revokeAll failure");
                respondFailure(callback, TAG_REQUEST);
            }
        });
    }

    public void syncSignState(ProtocolSignParam param, BaseResponseCallback callback) {
        Logger.i(TAG_REQUEST, "syncSignState");
        // Sign results follow the same convention: code 0 with the ProtocolBaseResParam, or the
        // default failure.
        TmsRequestManager.getInstance().sign(param, new RequestCallback<ProtocolBaseResParam>() {
            public static String logSyncResponse(ProtocolBaseResParam param) {
                return "syncSignState onResponse:" + GsonUtils.toJson(param);
            }

            @Override
            public void onSuccess(ProtocolBaseResParam response) {
                AsyncLogger.log(TAG_REQUEST, () -> logSyncResponse(response));
                callback.onResponse(0, response);
            }

            @Override
            public void onFailure(OperationResult result) {
                Logger.w(TAG_REQUEST, "sign failure");
                respondFailure(callback, TAG_REQUEST);
            }
        });
    }

    /**
     * INSTANCE is created when the JVM first initializes SingletonHolder, which happens lazily and
     * thread-safely on first access, such as the first getInstance call.
     */
    public static class SingletonHolder {
        public static final ProtocolNetClient INSTANCE = new ProtocolNetClient();

        public static ProtocolNetClient getInstance() {
            return INSTANCE;
        }
    }
}
