/*
 * Requests skin tip details by id from a fixed management path, sending the given AI parameters
 * and parsing the JSON reply into a ResponseStr that wraps a SkinTipDetailBean.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.bean.SkinTipDetailBean;
import com.huawei.ai.model.network.AiPublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * 肤质检测建议详情请求
 *
 */
public class SkinTipDetailRequest extends MirrorRequest<ResponseStr<SkinTipDetailBean>> {
    public SkinTipDetailRequest(AiPublicReqParams reqParams) {
        super("/mirror/management/v1/querySkinTipDetailById", reqParams);
    }

    @Override
    public ResponseStr<SkinTipDetailBean> convertResponse(@Nullable String data) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested ResponseStr<SkinTipDetailBean>.
        return GsonUtils.fromJsonWithTypetoken(data, new TypeToken<ResponseStr<SkinTipDetailBean>>() {
        });
    }
}
