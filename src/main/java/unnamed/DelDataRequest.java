/*
 * A request to the user-data deletion interface. The constructor fixes the interface name and the
 * common parameters, and convertResponse parses the reply with Gson into a ResponseStr with an
 * untyped payload.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.InterfaceName;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * Deletes the cloud data of a user.
 */
public class DelDataRequest extends MirrorRequest<ResponseStr<Object>> {
    public DelDataRequest(PublicReqParams publicReqParams) {
        super(InterfaceName.Mirror.DEL_DATA_BY_USER_ID_V2, publicReqParams);
    }

    @Override
    public ResponseStr<Object> convertResponse(@Nullable String response) {
        // The anonymous TypeToken subclass keeps the generic type ResponseStr<Object> at runtime,
        // which a plain class literal would lose.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<Object>>() {
        });
    }
}
