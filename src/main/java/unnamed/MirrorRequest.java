/*
 * Base for JSON POST requests to the mirror cloud service. Subclasses pass a path and a request
 * body. getUrl joins the path onto the mirror cloud base, getBody serialises the body, and
 * getHeaders adds the JSON content type and records a trace id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.commonlib.network.bean.PublicReq;
import com.huawei.commonlib.request.common.RequestUtils;
import com.huawei.commonlib.request.common.TraceableRequest;
import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.Map;

public abstract class MirrorRequest<T> implements PostRequest<T>, TraceableRequest {
    public final String path;
    public final PublicReq body;
    /**
     * Null until getHeaders runs, and afterwards it reflects only the most recent header build.
     */
    public String traceId;

    public MirrorRequest(String path, PublicReq body) {
        this.path = path;
        this.body = body;
    }

    public boolean needsToken() {
        return false;
    }

    public boolean isSpecialRequest() {
        return false;
    }

    public String getPath() {
        return path;
    }

    @NonNull
    @Override
    public String getBody() {
        String token = UserAccount.getInstance().getToken();

        // The token is added only when a subclass overrides needsToken to return true and a token
        // exists. It is written into the shared body, so it stays there for later calls.
        if (needsToken() && StringUtils.isNotEmpty(token)) {
            body.setToken(token);
        }
        return GsonUtils.toJson(body);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = FeatureSwitch.getDefaultHeaders();

        headers.put("Content-Type", "application/json");
        traceId = FeatureSwitch.createTraceId(headers);
        return headers;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public String getUrl() {
        return RequestUtils.joinUrl(AppIdProvider.getMirrorCloud(), path);
    }
}
