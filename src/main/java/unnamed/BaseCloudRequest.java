/*
 * Sends the request value as a JSON body to the URL built by GrsUrlRequest, with the service name
 * added as a query parameter.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.utils.GsonUtils;

/**
 * 协议服务请求：参数以JSON提交到协议服务地址，服务方法名随URL传递
 *
 * @param <T> 响应类型
 */
public abstract class BaseCloudRequest<T> extends GrsUrlRequest implements PostRequest<T> {
    public final String nspSvc;

    public BaseCloudRequest(String path, Object value, String nspSvc) {
        super(path, value);
        this.nspSvc = nspSvc;
    }

    @Override
    public String getUrl() {
        // The parameter is added with "?", so this assumes buildUrl returns no query string:
        // nspSvc X gives base?nsp_svc=X.
        return buildUrl() + "?nsp_svc=" + nspSvc;
    }

    @NonNull
    @Override
    public String getBody() {
        // The value passed to the constructor is serialized with Gson when the body is read.
        return GsonUtils.toJson(value);
    }
}
