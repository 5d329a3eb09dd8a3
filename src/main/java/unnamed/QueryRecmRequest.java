/*
 * Defines the request for recommended content at a fixed path. convertParams turns the request
 * object into a parameter map, adding the access token only for a logged-in user, and
 * convertResponse maps the JSON reply onto QueryRecmResp.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.request.req.QueryRecmReq;
import com.huawei.mirror.request.resp.QueryRecmResp;

import java.util.Map;

public class QueryRecmRequest extends ApiRequest<QueryRecmReq, QueryRecmResp> {
    public QueryRecmRequest(QueryRecmReq params) {
        super("/contentserver/vod/queryRecmContent", params);
    }

    @Override
    public QueryRecmResp convertResponse(@Nullable String resultStr) {
        return GsonUtils.fromJson(resultStr, QueryRecmResp.class);
    }

    @Override
    public Map<String, String> convertParams(@NonNull QueryRecmReq params) {
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            // The token is set on the caller's params object, so it stays there after this call.
            params.setAccessToken(AuthorizeManager.getInstance().getAccessToken());
        }
        return params.convert();
    }

}
