/*
 * Builds an authenticated request to the skin-exam delete endpoint that carries DeleteReqData in
 * the public parameters, and parses the JSON reply into a ResponseStr<Object>.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.model.bean.DeleteReqData;

public class DeleteExamByTsRequest extends MirrorRequest<ResponseStr<Object>> {
    public DeleteExamByTsRequest(PublicReqParams<DeleteReqData> publicReqParams) {
        super("/mirror/skinexam/v1/delExamByTsList", publicReqParams);
    }

    @Override
    public boolean needsToken() {
        return true;
    }

    @Override
    public ResponseStr<Object> convertResponse(@Nullable String response) {
        // The anonymous TypeToken subclass keeps the generic argument at run time, which a plain
        // ResponseStr.class could not do.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<Object>>() {
        });
    }
}
