/*
 * Sends a skin album query to the management path and reads the text reply back into a typed
 * response.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.network.skinalbum.QuerySkinAlbumsReqData;
import com.huawei.commonlib.network.skinalbum.QuerySkinAlbumsRspData;
import com.huawei.hvi.foundation.utils.GsonUtils;

public class QuerySkinAlbumsRequest extends MirrorRequest<ResponseStr<QuerySkinAlbumsRspData>> {
    public QuerySkinAlbumsRequest(QuerySkinAlbumsReqData bean) {
        super("/mirror/management/v1/querySkinAlbums", bean);
    }

    @Override
    public ResponseStr<QuerySkinAlbumsRspData> convertResponse(@Nullable String response) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<QuerySkinAlbumsRspData>>() {});
    }
}
