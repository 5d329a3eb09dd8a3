/*
 * Intercepts WebView navigation to mailto links. The URL is decoded, the address after the prefix
 * is checked against an email whitelist, and only whitelisted addresses reach an ACTION_SENDTO
 * intent; other URLs go to the default WebViewClient handling.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.commonlib.protocol.BaseProtocolActivity;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SupportMailWebViewClient extends WebViewClient {
    private static final String TAG = "SupportMailWebViewClient";

    private static final String MAIL_TO_PREFIX = "mailto:";

    public final BaseProtocolActivity activity;

    public SupportMailWebViewClient(BaseProtocolActivity activity) {
        this.activity = activity;
    }

    public final String extractMailto(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String decodedUrl = decodeUrl(url);
        // The prefix check is case-sensitive on the decoded text, so an uppercase scheme is not
        // treated as mail.
        if (!decodedUrl.startsWith(MAIL_TO_PREFIX)) {
            return null;
        }
        // Everything after the prefix, including any query part, is returned trimmed.
        return decodedUrl.substring(MAIL_TO_PREFIX.length()).trim();
    }

    public final String decodeUrl(String url) {
        String decodeUrl;
        try {
            // On a malformed escape URLDecoder throws IllegalArgumentException, which falls back
            // to the original URL.
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger.w(TAG, "unsupported url");
            decodeUrl = url;
        }
        return decodeUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String mailto = extractMailto(url);
        if (StringUtils.isNotBlank(mailto)) {
            if (!WhitelistUtil.isEmailWhitelisted(mailto)) {
                Logger.w(TAG, "email is not in whitelist");
                // Returning true cancels the load, so a blocked address neither opens a mail app
                // nor navigates the page.
                return true;
            }
            Intent i = new Intent(Intent.ACTION_SENDTO);
            // The intent gets the original undecoded URL, not the extracted address.
            i.setData(Uri.parse(url));
            Logger.i(TAG, "start result: " + ActivityUtils.safeStartActivity(activity, i));
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
