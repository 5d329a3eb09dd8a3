/*
 * Declares the skin exam sync request. MirrorRequest gets the syncSkinExamResult path and the
 * wrapped SyncDataBean parameters; the request reports itself special, and its reply is parsed
 * with Gson into ResponseStr<String>.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.model.bean.SyncDataBean;

public class SyncSkinExamResultRequest extends MirrorRequest<ResponseStr<String>> {
    public SyncSkinExamResultRequest(PublicReqParams<SyncDataBean> publicReqParams) {
        super("/mirror/skinexam/v1/syncSkinExamResult", publicReqParams);
    }

    @Override
    public boolean isSpecialRequest() {
        return true;
    }

    @Override
    public ResponseStr<String> convertResponse(@Nullable String response) {
        // The TypeToken subclass keeps ResponseStr<String> generic at runtime, so Gson can build
        // it.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<String>>() {});
    }
}
