package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.MirrorTab;
import com.huawei.commonlib.network.bean.PublicReq;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.List;

/**
 * 描述: 查询镜子页签列表
 */
public class MirrorTabsRequest extends MirrorRequest<ResponseStr<List<MirrorTab>>> {
    /**
     * 查询镜子页签列表
     *
     * @param body 公共请求参数
     */
    public MirrorTabsRequest(PublicReq body) {
        // Relative path of the tab query endpoint; MirrorRequest receives it together with the public
        // request body.
        super("/mirror/management/v1/queryMirrorTabs", body);
    }

    @Override
    public ResponseStr<List<MirrorTab>> convertResponse(@Nullable String responseStr) {
        // The anonymous TypeToken subclass keeps the generic type ResponseStr<List<MirrorTab>> at
        // runtime for Gson.
        return GsonUtils.fromJsonWithTypetoken(responseStr, new TypeToken<ResponseStr<List<MirrorTab>>>() {
        });
    }
}
