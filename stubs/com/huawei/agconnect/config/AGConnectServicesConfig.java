// Stand-in for the AppGallery Connect services config: reads agconnect-services.json from the app's assets.
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * fromContext reads the asset file once into a JSON tree; a null context, a missing file or bad
 * JSON leaves an empty tree, so getString then returns null for every path.
 */
public final class AGConnectServicesConfig {
    private static final String TAG = "AGConnectServicesConfig";
    private static final String CONFIG_FILE = "agconnect-services.json";

    private final JSONObject config;

    private AGConnectServicesConfig(JSONObject config) {
        this.config = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject json = new JSONObject();
        if (context != null) {
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                json = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
            } catch (IOException | JSONException e) {
                Log.w(TAG, "no readable " + CONFIG_FILE + ": " + e.getMessage());
            }
        }
        return new AGConnectServicesConfig(json);
    }

    /**
     * Looks up a value by a slash-separated path such as "client/app_id"; null when absent.
     */
    public String getString(String path) {
        if (path == null) {
            return null;
        }
        String[] keys = path.split("/");
        JSONObject node = config;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return null;
            }
        }
        Object value = node.opt(keys[keys.length - 1]);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }
}
