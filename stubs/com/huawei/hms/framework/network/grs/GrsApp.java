// Stand-in for the GRS SDK's app settings: the route of each service comes from system properties or a map.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GrsApp {
    private static final String DEFAULT_URL = "http://127.0.0.1";

    private static final GrsApp INSTANCE = new GrsApp();

    private final Map<String, String> urls = new ConcurrentHashMap<>();

    private volatile String appConfigName;

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public void setAppConfigName(String appConfigName) {
        this.appConfigName = appConfigName;
    }

    /**
     * Sets the URL answered for one service and key; a null key sets the service's URL for every key.
     */
    public void setUrl(String serviceName, String key, String url) {
        String name = key == null ? serviceName : serviceName + "/" + key;
        if (url == null) {
            urls.remove(name);
        } else {
            urls.put(name, url);
        }
    }

    /**
     * The URL of a service: a map entry, else the system property "grs.url.SERVICE.KEY", "grs.url.SERVICE" or
     * "grs.url", else the replacement cloud's base URL ("mirror.cloud.url"), else a loopback placeholder.
     */
    public String getUrl(String serviceName, String key) {
        String url = urls.get(serviceName + "/" + key);
        if (url == null) {
            url = urls.get(serviceName);
        }
        if (url == null) {
            url = System.getProperty("grs.url." + serviceName + "." + key);
        }
        if (url == null) {
            url = System.getProperty("grs.url." + serviceName);
        }
        if (url == null) {
            url = System.getProperty("grs.url", System.getProperty("mirror.cloud.url", DEFAULT_URL));
        }
        return url;
    }

    public String getIssueCountryCode(Context context) {
        String country = System.getProperty("grs.issueCountry");
        if (country == null) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }
}
