/*
 * Posts a request as JSON: the URL comes from the parent's buildUrl, and the body is the
 * constructor's value serialized with Gson on every getBody call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * 协议服务请求：参数以JSON提交到协议服务地址
 *
 * @param <T> 响应类型
 */
public abstract class BaseRequest<T> extends GrsUrlRequest implements PostRequest<T> {
    public BaseRequest(String path, Object value) {
        super(path, value);
    }

    @Override
    public String getUrl() {
        return buildUrl();
    }

    @NonNull
    @Override
    public String getBody() {
        return GsonUtils.toJson(value);
    }
}
