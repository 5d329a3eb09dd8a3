package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.commonlib.protocol.BaseProtocolActivity;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 协议页面只打开协议地址白名单内的链接
 */
public class ProtocolWebViewClient extends WebViewClient {
    private static final String TAG = "ProtocolWebViewClient";

    public ProtocolWebViewClient(BaseProtocolActivity activity) {
        Logger.i(TAG, "create for " + activity.getClass().getSimpleName());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        for (String prefix : WhitelistUtil.getTermsUrlWhitelist()) {
            if (url.startsWith(prefix)) {
                return false;
            }
        }
        Logger.w(TAG, "url is not in the terms whitelist");
        return true;
    }
}
