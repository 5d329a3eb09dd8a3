/*
 * Shows the privacy statement in a web layout. loadPrivacyUrl gives a UrlLoader to AsyncExec, and
 * the loader builds the address and reports it through the PrivacyCallback it was given. The
 * address is made from the configured privacy server or a bundled default, a bundled path, a fixed
 * statement page and a query. The query carries the device language-region tag, a version value
 * and the script. The page callbacks here do nothing, and getCurrentPageUrl gives null.
 */
package com.huawei.opendevice.open;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.openalliance.ad.AdLogger;
import com.huawei.openalliance.ad.R;
import com.huawei.openalliance.ad.ServerConfig;
import com.huawei.openalliance.ad.beans.inner.CountryCodeBean;
import com.huawei.openalliance.ad.utils.AsyncExec;
import com.huawei.openalliance.ad.utils.DeviceUtils;
import com.huawei.openalliance.ad.utils.LogMaskUtils;
import com.huawei.openalliance.ad.utils.PreferenceStore;

import java.util.Locale;

public class PrivacyActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.opendevice_web;
    }

    @Override
    protected void loadPrivacyUrl(PrivacyCallback privacyCallback) {
        AsyncExec.execute(new UrlLoader(this, privacyCallback));
    }

    /**
     * Page-ready, load-failure and URL-ready notifications are ignored by this screen.
     */
    @Override
    public void onPageReady(String url, String title, String extra) {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onUrlReady(String url) {
    }

    @Override
    public String getCurrentPageUrl() {
        return null;
    }

    // Builds the privacy statement URL in the background and hands it to the callback
    private static class UrlLoader implements Runnable {
        private Context context;
        private PrivacyCallback callback;

        public UrlLoader(Context context, PrivacyCallback privacyCallback) {
            // Holds the application context rather than the activity, so the queued loader does
            // not keep the activity reachable.
            this.context = context.getApplicationContext();
            this.callback = privacyCallback;
        }

        @Override
        public void run() {
            String countryCode = new CountryCodeBean(context).getCountryCode();
            // The detected country code is saved to preferences, but the URL below does not use it
            // and sends country=CN in every case.
            PreferenceStore.getInstance(context).setCountryCode(countryCode);
            String privacyHost = ServerConfig.getInstance(context).getServerUrl(context, "privacyServer");
            String defaultString = context.getString(R.string.hiad_privacyServer);
            StringBuilder fullUrl = new StringBuilder();
            // Uses the bundled hiad_privacyServer string when the configured "privacyServer" URL
            // is null or empty, since TextUtils.isEmpty treats both the same.
            fullUrl.append(TextUtils.isEmpty(privacyHost) ? defaultString : privacyHost);
            fullUrl.append(context.getString(R.string.hiad_privacyPath));
            fullUrl.append("/third-privacy-statement.htm?country=CN");
            String urlPath = fullUrl.toString();
            String version = "20201127";
            StringBuilder urlForAppName = new StringBuilder();
            urlForAppName.append(urlPath);
            // Language and country are lowercased and joined with a hyphen. For example, locale
            // zh_CN gives "zh-cn", and a locale with no country gives "en-" because getCountry
            // returns an empty string.
            String language = Locale.getDefault().getLanguage();
            String languageLower = language.toLowerCase(Locale.getDefault());
            String country = Locale.getDefault().getCountry();
            String countryLower = country.toLowerCase(Locale.getDefault());
            StringBuilder lang = new StringBuilder();
            lang.append(languageLower);
            lang.append("-");
            lang.append(countryLower);
            // The query starts with "&" because urlPath already ends in "?country=CN". The result
            // looks like
            // ...third-privacy-statement.htm?country=CN&language=zh-cn&version=...&script=<value>.
            StringBuilder query = new StringBuilder();
            query.append("&");
            query.append("language=");
            query.append(lang);
            query.append("&");
            query.append("version=");
            query.append(version);
            query.append("&");
            query.append("script=");
            query.append(DeviceUtils.getScript(this.context));
            urlForAppName.append(query.toString());
            String url = urlForAppName.toString();
            // Only the masked form of the URL is written to the log.
            AdLogger.debug("PrivacyActivity", "url=" + LogMaskUtils.mask(url));
            if (!TextUtils.isEmpty(url)) {
                this.callback.loadUrl(url);
            } else {
                this.callback.onGetUrlFailed();
            }
        }
    }
}
