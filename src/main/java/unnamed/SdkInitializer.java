/*
 * Sets up the HTTP client layers when constructed: first the global client instance with the app
 * context, then the shared pool sized from the CPU count, then IPv6 if the configuration asks for
 * it. Every construction repeats this setup.
 */
package unnamed;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.okhttp.OkHttpClientGlobal;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInitializer {
    public SdkInitializer() {
        HttpClientGlobalInstance.getInstance().init(AppContext.getContext());
        // Core threads scale with CPU count, e.g. 4 cores give 4 * 2 + 1 = 9.
        int coreThreadsNum = Runtime.getRuntime().availableProcessors() * 2 + 1;
        OkHttpClientGlobal.init(coreThreadsNum, 10L, TimeUnit.MINUTES);

        // IPv6 is turned on only when the request configuration enables it; otherwise the network
        // options stay unchanged.
        if (TinyRequest.getConfiguration().isEnableIPv6()) {
            enableIpv6();
        }
    }

    /**
     * Public and static, so it can also be called outside the constructor; it only ever sends the
     * enable option.
     */
    public static void enableIpv6() {
        Log.i("TR_RestClientInit", "openIPv6");
        try {
            JSONObject options = new JSONObject();
            // The options go to the network kit as JSON text with a single key.
            options.put("enable_ipv6", true);
            NetworkKit.getInstance().setOptions(options.toString());
        } catch (JSONException e) {
            // A JSON failure is only logged, so IPv6 stays off without stopping initialisation.
            Log.e("TR_RestClientInit", "openIPv6 exception", e);
        }
    }
}
