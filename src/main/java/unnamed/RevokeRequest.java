/*
 * Request that revokes user agreements, sent to the agreement service path with the revokeAll
 * method name, parsing the JSON reply into the base response type.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.huawei.commonlib.network.bean.ProtocolBaseResParam;
import com.huawei.commonlib.network.bean.ProtocolRevokeParam;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * Request that revokes all user agreements
 */
public class RevokeRequest extends BaseCloudRequest<ProtocolBaseResParam> {

    public RevokeRequest(ProtocolRevokeParam param) {
        super("/agreementservice/user", param, "as.user.revokeAll");
    }

    @Override
    public ProtocolBaseResParam convertResponse(@Nullable String response) {
        // The reply is parsed directly without a status check.
        return GsonUtils.fromJson(response, ProtocolBaseResParam.class);
    }
}
