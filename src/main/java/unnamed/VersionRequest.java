package unnamed;

import androidx.annotation.Nullable;

import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolQueryResponse;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * request for querying the agreement version
 */
public class VersionRequest extends BaseRequest<ProtocolQueryResponse> {
    /**
     * Constructor of VersionRequest
     *
     * @param param query parameters of the request
     */
    public VersionRequest(ProtocolQueryParam param) {
        // Relative path appended by BaseRequest.
        super("/agreementservice/common/user/getVersion", param);
    }

    @Override
    public ProtocolQueryResponse convertResponse(@Nullable String data) {
        // Response body is mapped to ProtocolQueryResponse; data may be null.
        return GsonUtils.fromJson(data, ProtocolQueryResponse.class);
    }
}
