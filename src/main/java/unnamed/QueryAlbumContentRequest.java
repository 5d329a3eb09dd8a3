/*
 * Declares the album-content query. MirrorRequest gets the queryAlbumContent path and the album
 * detail request data, and convertResponse parses the body with Gson.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.network.skinalbum.AlbumDetailReqData;
import com.huawei.commonlib.network.skinalbum.AlbumDetailRspData;
import com.huawei.hvi.foundation.utils.GsonUtils;

public class QueryAlbumContentRequest extends MirrorRequest<ResponseStr<AlbumDetailRspData>> {
    public QueryAlbumContentRequest(AlbumDetailReqData bean) {
        super("/mirror/management/v1/queryAlbumContent", bean);
    }

    @Override
    public ResponseStr<AlbumDetailRspData> convertResponse(@Nullable String response) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // build it.
        return GsonUtils.fromJsonWithTypetoken(response, new TypeToken<ResponseStr<AlbumDetailRspData>>() {});
    }
}
