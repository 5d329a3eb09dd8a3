/*
 * Describes the call to the config-info endpoint. ApiRequest receives the path and the query
 * object, turns the query into a parameter map through convertParams, and parses the reply through
 * convertResponse.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.request.req.QueryGetConfigInfo;
import com.huawei.mirror.request.resp.ConfigInfoResp;

import java.util.Map;

public class GetConfigInfoRequest extends ApiRequest<QueryGetConfigInfo, ConfigInfoResp> {
    /**
     * Constructor
     *
     * @param request QueryGetConfigInfo
     */
    public GetConfigInfoRequest(QueryGetConfigInfo request) {
        super("/sysserver/getConfigInfo", request);
    }

    @Override
    public ConfigInfoResp convertResponse(@Nullable String result) {
        // Maps the raw reply text onto ConfigInfoResp with GsonUtils.
        return GsonUtils.fromJson(result, ConfigInfoResp.class);
    }

    @Override
    public Map<String, String> convertParams(@NonNull QueryGetConfigInfo paramObject) {
        return paramObject.convert();
    }
}
