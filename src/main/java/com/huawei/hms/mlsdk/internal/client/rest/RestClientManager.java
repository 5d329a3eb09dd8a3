/*
 * Process-wide cache of REST clients, keyed by the default provider's class name plus the URL, so
 * that the client for each URL is built once and then reused.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class RestClientManager {
    private static RestClientManager instance;

    /**
     * Static map shared by all callers; writes are synchronized, but the containsKey and get
     * lookups are not.
     */
    private static Map<String, RestClient> clientCache = new HashMap();

    private RestClientManager() {
    }

    public static RestClientManager getInstance() {
        synchronized(RestClientManager.class) {
            if (instance == null) {
                instance = new RestClientManager();
            }

            return instance;
        }
    }

    public RestClient getCachedRestClient(String url) {
        RestClient client = null;
        MLApplication app = MLApplication.getInstance();
        // A provider is created on every call, even when a cached client is returned.
        AbstractRestClientProvider provider = new DefaultRestClientProvider(app, null);
        String clientKey = DefaultRestClientProvider.class.getName() + "." + url;
        if (clientCache.containsKey(clientKey)) {
            client = (RestClient)clientCache.get(clientKey);
        } else {
            try {
                client = provider.getRestClient(url);
                // A null client from the provider is cached as well, so later calls for the same
                // URL find the key and return null.
                this.cacheClient(clientKey, client);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }

        return client;
    }

    private void cacheClient(String key, RestClient client) {
        synchronized(clientCache) {
            clientCache.remove(key);
            clientCache.put(key, client);
        }
    }
}
