/*
 * Sends the makeup cloud queries as JSON POSTs through one shared TinyRequest client and hands
 * each parsed answer to the caller's callback on the main thread. Each query method fills a
 * request bean and wraps it, with its path and response class, in a MakeupRequest. It then calls
 * send, which stops early when there is no base address. handleResponse turns a non-success
 * retCode into a failure that carries the server's message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.request.base.BaseJdReq;
import com.huawei.mirror.request.base.BaseResp;
import com.huawei.mirror.request.bean.BatchMakeupIfoBean;
import com.huawei.mirror.request.req.BatchQueryMakeupInfoReq;
import com.huawei.mirror.request.req.SkuMakeupInfoReq;
import com.huawei.mirror.request.resp.BatchQueryMakeupInfoResp;
import com.huawei.mirror.request.resp.QueryMainMakeupListResp;
import com.huawei.mirror.request.resp.QueryMakeupTypeListResp;
import com.huawei.mirror.request.resp.QuerySkuMakeupInfoResp;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * AR美妆云端接口：美妆分类、妆容列表、单品列表及已选单品的上下架状态
 */
public final class MakeupRemoteApi {
    private static final String TAG = "MakeupRemoteApi";

    /**
     * Kept as text because the request beans take the size as a string; every paged query asks for
     * 20 items.
     */
    private static final String PAGE_SIZE = "20";

    private static final MakeupRemoteApi INSTANCE = new MakeupRemoteApi();

    /**
     * Connect and read timeouts are 30000 ms, 30 seconds each, for every query of the shared
     * instance.
     */
    private final TinyRequest tinyRequest = new TinyRequest.Builder().connectTimeout(30000).readTimeout(30000)
        .build();

    private MakeupRemoteApi() {
    }

    public static MakeupRemoteApi getInstance() {
        return INSTANCE;
    }

    public void queryMakeupTypeList(int pageIndex, RequestCallback<QueryMakeupTypeListResp> callback) {
        BaseJdReq req = new BaseJdReq();
        fillPublicParams(req, pageIndex);
        send(new MakeupRequest<>("/makeup/v1/queryMakeupTypeList", req, QueryMakeupTypeListResp.class), callback);
    }

    public void queryMainMakeupList(int pageIndex, RequestCallback<QueryMainMakeupListResp> callback) {
        BaseJdReq req = new BaseJdReq();
        fillPublicParams(req, pageIndex);
        send(new MakeupRequest<>("/makeup/v1/queryMainMakeupList", req, QueryMainMakeupListResp.class), callback);
    }

    /**
     * Uses the same paging as the list queries, plus the makeup type that filters the items.
     */
    public void querySkuMakeupInfo(int makeupType, int pageIndex, RequestCallback<QuerySkuMakeupInfoResp> callback) {
        SkuMakeupInfoReq req = new SkuMakeupInfoReq();
        req.setMakeupType(makeupType);
        fillPublicParams(req, pageIndex);
        send(new MakeupRequest<>("/makeup/v1/querySkuMakeupInfo", req, QuerySkuMakeupInfoResp.class), callback);
    }

    public void batchQueryMakeupInfo(List<BatchMakeupIfoBean> makeups, String mainMakeupId,
        RequestCallback<BatchQueryMakeupInfoResp> callback) {
        // This request is not paged. It carries the chosen items, with the main makeup id as
        // themes, and sets language and timestamp itself instead of through fillPublicParams.
        BatchQueryMakeupInfoReq req = new BatchQueryMakeupInfoReq();
        req.setBatchMakeupIfoBeanList(makeups);
        req.setThemes(mainMakeupId);
        req.setLanguage(Locale.getDefault().toLanguageTag());
        req.setTimestamp(String.valueOf(System.currentTimeMillis()));
        send(new MakeupRequest<>("/makeup/v1/batchQueryMakeupInfo", req, BatchQueryMakeupInfoResp.class), callback);
    }

    /**
     * For example, pageIndex 2 gives page "2", size "20", the default locale's BCP 47 tag such as
     * "en-US", and the current epoch milliseconds as text.
     */
    private static void fillPublicParams(BaseJdReq req, int pageIndex) {
        req.setPage(String.valueOf(pageIndex));
        req.setSize(PAGE_SIZE);
        req.setLanguage(Locale.getDefault().toLanguageTag());
        req.setTimestamp(String.valueOf(System.currentTimeMillis()));
    }

    private <T> void send(MakeupRequest<T> request, RequestCallback<T> callback) {
        // Without a base address no request is sent, and the failure reaches the callback at once
        // on the calling thread rather than the main thread.
        if (request.baseUrl == null) {
            Logger.w(TAG, "no makeup cloud address for " + request.path);
            callback.onFailure(OperationResult.ofFailure("no makeup cloud address"));
            return;
        }
        // Both outcomes handled below run on the main thread, so the callback is always called
        // there for sent requests.
        tinyRequest.send(request)
            .then(response -> ThreadPoolUtil.postToMain(() -> handleResponse(request.path, response, callback)));
    }

    private static <T> void handleResponse(String path, Response<T> response, RequestCallback<T> callback) {
        // When RequestUtils.checkResponse returns false nothing more is called here; the callback
        // has already been handed to it.
        if (!RequestUtils.checkResponse(response, path, callback)) {
            return;
        }
        T body = response.getBody();
        // Only bodies that extend BaseResp are checked for a retCode. Any other body, including a
        // null one, goes to onSuccess unchanged.
        if (body instanceof BaseResp && ((BaseResp) body).getRetCode() != BaseResp.SUCCESS) {
            BaseResp resp = (BaseResp) body;
            Logger.w(TAG, path + " retCode " + resp.getRetCode());
            callback.onFailure(OperationResult.ofFailure(resp.getRetMsg()));
            return;
        }
        callback.onSuccess(body);
    }

    private static final class MakeupRequest<T> implements PostRequest<T> {
        /**
         * Read from the system property when each request is constructed. It is null when the
         * property is unset, which send reports as a failure.
         */
        private final String baseUrl = System.getProperty("mirror.cloud.url");

        private final String path;

        private final Object body;

        private final Class<T> responseClass;

        MakeupRequest(String path, Object body, Class<T> responseClass) {
            this.path = path;
            this.body = body;
            this.responseClass = responseClass;
        }

        @Override
        public String getUrl() {
            return RequestUtils.joinUrl(baseUrl, path);
        }

        @NonNull
        @Override
        public String getBody() {
            // Serializes the request bean to JSON each time the body is read.
            return GsonUtils.toJson(body);
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            return headers;
        }

        @Override
        public T convertResponse(@Nullable String origin) {
            // Parses the raw JSON reply into the response class given at construction.
            return GsonUtils.fromJson(origin, responseClass);
        }
    }
}
