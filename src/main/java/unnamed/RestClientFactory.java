/*
 * Creates a REST client for a given base URL after initialising the library's shared global client
 * instance.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;

/**
 * A tool class, 根据不同的 baseUrl 获取对应的 client 工具，即 RestClient
 *
 */
public class RestClientFactory {

    public static RestClient createRestClient(Context context, String url) {
        // This runs on every call, before the builder uses the same context.
        RestClientGlobalInstance.getInstance().init(context);
        return new RestClient.Builder(context).baseUrl(url).build();
    }
    
}
