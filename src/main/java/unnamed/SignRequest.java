/*
 * Builds a cloud request to the agreement-service user endpoint with the method "as.user.sign"
 * carrying ProtocolSignParam, and parses the JSON reply into ProtocolBaseResParam.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.huawei.commonlib.network.bean.ProtocolBaseResParam;
import com.huawei.commonlib.network.bean.ProtocolSignParam;
import com.huawei.hvi.foundation.utils.GsonUtils;

public class SignRequest extends BaseCloudRequest<ProtocolBaseResParam> {
    public SignRequest(ProtocolSignParam protocolSignParam) {
        super("/agreementservice/user", protocolSignParam, "as.user.sign");
    }

    @Override
    public ProtocolBaseResParam convertResponse(@Nullable String response) {
        // A plain class is enough because the result type has no generic argument.
        return GsonUtils.fromJson(response, ProtocolBaseResParam.class);
    }
}
