/*
 * Singleton that sends three goods queries through the inherited sendRequest, each with its own
 * request name, endpoint path and response body class. The private generic GoodsRequest carries
 * the path and request body and parses the reply JSON into the body class it was given. On success
 * the lambda unwraps the parsed response with getBody and passes only the body to the caller's
 * callback. The same callback is also handed to sendRequest as its last argument.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.ag.network.GeneralGoodsResBody;
import com.huawei.ai.ag.network.PlantTransInfoResBody;
import com.huawei.ai.ag.network.PubResponseBody;
import com.huawei.commonlib.network.bean.GoodsPlantReqParams;
import com.huawei.commonlib.network.bean.PlantTransInfoReqParams;
import com.huawei.commonlib.network.bean.PublicReq;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * The goods queries of the mirror cloud: goods for a skin plan (paged), the recommended goods, and
 * the converted link of a goods item.
 */
public final class GoodsRequestManager extends BaseMirrorRequestManager {
    /**
     * Created when the class loads, so every caller shares this instance.
     */
    private static final GoodsRequestManager INSTANCE = new GoodsRequestManager();

    private GoodsRequestManager() {
    }

    public static GoodsRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestGoodsPlant(GoodsPlantReqParams params, @NonNull RequestCallback<GeneralGoodsResBody> callback) {
        // The first string is the name given to sendRequest; the lambda receives the parsed
        // response and forwards only getBody, so the callback never sees the outer wrapper.
        sendRequest("queryGoodsPlant",
                new GoodsRequest<>("/mirror/goods/v1/queryGoodsPlant", params, GeneralGoodsResBody.class),
                response -> callback.onSuccess(response.getBody()), callback);
    }

    public void requestGoodsRecommend(GoodsPlantReqParams params,
            @NonNull RequestCallback<GeneralGoodsResBody> callback) {
        sendRequest("queryGoodsRecommend",
                new GoodsRequest<>("/mirror/goods/v1/queryGoodsRecommend", params, GeneralGoodsResBody.class),
                response -> callback.onSuccess(response.getBody()), callback);
    }

    public void requestTransInfo(PlantTransInfoReqParams params,
            @NonNull RequestCallback<PlantTransInfoResBody> callback) {
        sendRequest("queryPlantTransInfo",
                new GoodsRequest<>("/mirror/goods/v1/queryPlantTransInfo", params, PlantTransInfoResBody.class),
                response -> callback.onSuccess(response.getBody()), callback);
    }

    /**
     * One class serves all three endpoints because the body type is passed in as a Class object. A
     * Class object cannot carry type arguments, so T must be a non-generic body class.
     */
    private static final class GoodsRequest<T extends PubResponseBody> extends MirrorRequest<T> {
        private final Class<T> type;

        GoodsRequest(String path, PublicReq body, Class<T> type) {
            super(path, body);
            this.type = type;
        }

        @Override
        public T convertResponse(@Nullable String response) {
            // Plain fromJson with the stored class is enough here, because the Class object
            // already names the concrete body type that erasure would otherwise hide.
            return GsonUtils.fromJson(response, type);
        }
    }
}
