/*
 * Sends the query parameters to a fixed skin exam endpoint through MirrorRequest and turns the
 * reply text into a ResponseStr of FairyExamResults.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.network.FairyExamResults;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.model.bean.SkinQueryInfo;

/**
 * Queries the skin exam results stored in the cloud within a time range.
 */
public class GetExamResultByTimeRequest extends MirrorRequest<ResponseStr<FairyExamResults>> {
    public GetExamResultByTimeRequest(PublicReqParams<SkinQueryInfo> publicReqParams) {
        super("/mirror/skinexam/v1/getSkinExamResultsByTime", publicReqParams);
    }

    @Override
    public ResponseStr<FairyExamResults> convertResponse(@Nullable String response) {
        // The response may be null, as @Nullable marks, and is passed to GsonUtils unchecked; the
        // TypeToken subclass keeps the FairyExamResults type argument, which erasure would
        // otherwise remove.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<FairyExamResults>>() {
        });
    }
}
