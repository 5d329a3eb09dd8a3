/*
 * Request to the queryWelfareCenter path that sends the given public parameters. It parses the raw
 * JSON body into a ResponseStr holding a list of BenefitInfoBean.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.network.bean.BenefitInfoBean;

import java.util.List;

public class QueryWelfareCenterRequest extends MirrorRequest<ResponseStr<List<BenefitInfoBean>>> {
    public QueryWelfareCenterRequest(PublicReqParams<Object> reqBody) {
        super("/mirror/management/v1/queryWelfareCenter", reqBody);
    }

    @Override
    public ResponseStr<List<BenefitInfoBean>> convertResponse(@Nullable String rawResponse) {
        // The anonymous TypeToken subclass keeps the generic type arguments at runtime, which Gson
        // needs to build the nested list. A null body is passed straight to GsonUtils.
        return GsonUtils.fromJsonWithTypetoken(rawResponse, new TypeToken<ResponseStr<List<BenefitInfoBean>>>() {
        });
    }
}
