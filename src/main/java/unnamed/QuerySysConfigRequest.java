/*
 * Sends the given body to the system-config query endpoint of MirrorRequest and parses the JSON
 * reply. The anonymous TypeToken subclass keeps the full generic type
 * ResponseStr<QuerySysConfigBean> available at runtime, which Gson needs to build the nested bean.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.QuerySysConfigBean;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * query system config request.
 *
 */
public class QuerySysConfigRequest extends MirrorRequest<ResponseStr<QuerySysConfigBean>> {

    /**
     * constructor of QuerySysConfigRequest.
     *
     * @param data body
     */
    public QuerySysConfigRequest(PublicReqParams<Object> data) {
        super("/mirror/management/v1/querySysConfig", data);
    }

    @Override
    public ResponseStr<QuerySysConfigBean> convertResponse(@Nullable String payload) {
        return GsonUtils.fromJsonWithTypetoken(payload,
                new TypeToken<ResponseStr<QuerySysConfigBean>>() {
                });
    }
}
