// Stand-in for the network kit's global options (a JSON object of switches such as enable_ipv6).
package com.huawei.hms.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class NetworkKit {
    private static final NetworkKit INSTANCE = new NetworkKit();

    private final JSONObject options = new JSONObject();

    private NetworkKit() {
    }

    public static NetworkKit getInstance() {
        return INSTANCE;
    }

    public synchronized void setOptions(String json) throws JSONException {
        JSONObject given = new JSONObject(json);
        for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
            String key = keys.next();
            options.put(key, given.get(key));
        }
    }
}
