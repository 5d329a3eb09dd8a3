/*
 * Posts the given FrameContentReqData to the frame category content endpoint through MirrorRequest
 * and parses the reply text into a typed ResponseStr.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.network.skinalbum.FrameContentReqData;
import com.huawei.commonlib.network.skinalbum.FrameContentRespData;
import com.huawei.hvi.foundation.utils.GsonUtils;

public class FrameCategoryRequest extends MirrorRequest<ResponseStr<FrameContentRespData>> {
    public FrameCategoryRequest(FrameContentReqData bean) {
        super("/mirror/management/v1/queryFrameCategoryContent", bean);
    }

    @Override
    public ResponseStr<FrameContentRespData> convertResponse(@Nullable String response) {
        // The anonymous TypeToken subclass (the empty braces) captures the full generic type at
        // runtime, so Gson can build the FrameContentRespData nested inside ResponseStr despite
        // erasure.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<FrameContentRespData>>() {});
    }
}
