/*
 * Request for the skinTipRecommend endpoint that passes the given parameters to MirrorRequest and
 * parses the JSON reply into a ResponseStr of SkinTipBean.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.bean.SkinTipBean;
import com.huawei.ai.model.network.SkinTipRecommendReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;

public class SkinTipRecommendRequest extends MirrorRequest<ResponseStr<SkinTipBean>> {
    /**
     * @param param request param
     */
    public SkinTipRecommendRequest(SkinTipRecommendReqParams param) {
        super("/mirror/management/v1/skinTipRecommend", param);
    }

    @Override
    public ResponseStr<SkinTipBean> convertResponse(@Nullable String response) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // ResponseStr<SkinTipBean> rather than a raw type.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<SkinTipBean>>() {
        });
    }
}
