/*
 * Describes one call to a cloud query service. The constructor fixes the request path and method
 * name and carries the caller's parameters, and convertResponse maps the JSON reply onto
 * ProtocolQueryResponse with Gson.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolQueryResponse;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * 协议信息查询请求
 *
 *
 */
public class ProtocolQueryRequest extends BaseCloudRequest<ProtocolQueryResponse> {
    /**
     * 协议请求
     *
     * @param param 请求参数
     */
    public ProtocolQueryRequest(ProtocolQueryParam param) {
        super("/agreementservice/user", param, "as.user.query");
    }

    @Override
    public ProtocolQueryResponse convertResponse(@Nullable String json) {
        return GsonUtils.fromJson(json, ProtocolQueryResponse.class);
    }
}
