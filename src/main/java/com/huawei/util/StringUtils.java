/*
 * Converts plugin metadata between JSON text and the plugin entity classes in both directions,
 * classifies a media URI into a numeric stream type by scheme and file extension, and trims a
 * qualified name down to its last segment. The methods are independent static helpers with no
 * shared state. JSON parse or build failures are logged as warnings and turned into null or an
 * empty string rather than thrown.
 */
package com.huawei.util;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.entity.PluginsDepend;
import com.huawei.playerinterface.entity.PluginsRegisterEntity;
import com.huawei.playerinterface.entity.PluginsRegisterListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * string utils
 */
public class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * Parses the plugin dependence information to plugin depend entity.
     *
     * @param jsonData String
     * @return PluginsDepend
     */
    public static PluginsDepend getPluginsDependValue(String jsonData) {
        // Malformed JSON takes the JSONException path and returns null. Keys missing from a valid
        // object do not fail, because optString yields an empty string, so "{}" gives an entity
        // whose three fields are all "".
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            PluginsDepend dependEntity = new PluginsDepend();
            dependEntity.setMinplayerversion(jsonObject.optString("minplayerversion"));
            dependEntity.setVersion(jsonObject.optString("version"));
            dependEntity.setClassloadentry(jsonObject.optString("classloadentry"));

            return dependEntity;
        } catch (JSONException e) {
            DmpLog.wLogcat(TAG, "get plugin depend value error:" + e);
            return null;
        }
    }

    /**
     * Parses the plugin register information to register list entity.
     *
     * @param jsonData String
     * @return PluginsRegisterListEntity
     */
    public static PluginsRegisterListEntity getPluginRegisterValue(String jsonData) {
        // Stays null unless the root parses and holds a "plugins" array, so callers get null both
        // for bad JSON and for a valid object without that key.
        PluginsRegisterListEntity mPluginsListEntity = null;
        try {
            JSONObject rootJsonObject = new JSONObject(jsonData);
            JSONArray pluginsArray = rootJsonObject.optJSONArray("plugins");
            if (pluginsArray != null) {
                mPluginsListEntity = new PluginsRegisterListEntity();
                List<PluginsRegisterEntity> mPluginRegisterList = new ArrayList<>();

                for (int i = 0; i < pluginsArray.length(); i++) {
                    // Elements that are not JSON objects come back null from optJSONObject and are
                    // skipped, so the list can be shorter than the array; for example
                    // [{"name":"a"}, 5] yields one entity.
                    JSONObject plugins = pluginsArray.optJSONObject(i);
                    if (plugins != null) {
                        PluginsRegisterEntity pluginsEntity = new PluginsRegisterEntity();
                        pluginsEntity.setName(plugins.optString("name"));
                        pluginsEntity.setDesc(plugins.optString("desc"));
                        pluginsEntity.setVersion(plugins.optString("version"));
                        pluginsEntity.setClassloadentry(plugins.optString("classloadentry"));
                        pluginsEntity.setInstalltime(plugins.optString("installtime"));
                        pluginsEntity.setLastupgradetime(plugins.optString("lastupgradetime"));
                        pluginsEntity.setPlayerversion(plugins.optString("playerversion"));
                        mPluginRegisterList.add(pluginsEntity);
                    }
                }

                mPluginsListEntity.setPlugins(mPluginRegisterList);
            }
        } catch (JSONException e) {
            DmpLog.wLogcat(TAG, "get plugin register value error:" + e);
        }

        return mPluginsListEntity;
    }

    /**
     * Converts the list of plugin register entity to string.
     *
     * @param pluginsRegisterList list of PluginsRegisterEntity
     * @return Plugins Register Info Json data string.
     */
    public static String registerListToJson(List<PluginsRegisterEntity> pluginsRegisterList) {
        // A null or empty list yields "" without building anything; the catch below returns the
        // same empty string.
        if (null == pluginsRegisterList || 0 == pluginsRegisterList.size()) {
            return "";
        } else {
            JSONObject rootJsonObject = new JSONObject();
            try {
                JSONArray pluginArray = new JSONArray();
                for (PluginsRegisterEntity registerEntity : pluginsRegisterList) {
                    JSONObject registerObject = new JSONObject();
                    registerObject.put("name", registerEntity.getName());
                    registerObject.put("desc", registerEntity.getDesc());
                    registerObject.put("version", registerEntity.getVersion());
                    registerObject.put("classloadentry",
                            registerEntity.getClassloadentry());
                    registerObject.put("lastupgradetime",
                            registerEntity.getLastupgradetime());
                    registerObject.put("installtime",
                            registerEntity.getInstalltime());
                    registerObject.put("playerversion",
                            registerEntity.getPlayerversion());
                    pluginArray.put(registerObject);
                }
                rootJsonObject.put("plugins", pluginArray);
                // The argument 4 pretty-prints with four-space indentation around
                // {"plugins":[...]}, the layout that getPluginRegisterValue reads back.
                return rootJsonObject.toString(4);
            } catch (JSONException e) {
                DmpLog.wLogcat(TAG, "register list toJson error:" + e);
                return "";
            }
        }
    }

    /**
     * get video's type by video's url
     *
     * @param url is video url
     * @return video's type
     */
    public static int getVideoType(Uri url) {
        String strUrl = url.toString().toLowerCase(Locale.ENGLISH);
        DmpLog.dLogcat(TAG, "getVideoType url:" + strUrl);

        if (!strUrl.isEmpty()) {
            if (strUrl.contains("?")) {
                strUrl = strUrl.substring(0, strUrl.indexOf("?"));
            }

            // The prefix test accepts both http and https; any other scheme, such as rtsp or file,
            // yields 0 whatever the extension.
            if (strUrl.startsWith("http")) {
                if (strUrl.endsWith(".m3u") || strUrl.endsWith(".m3u8")) {
                    return 1;
                } else if (strUrl.endsWith(".mpd")) {
                    return 2;
                } else if (strUrl.endsWith(".mp4")) {
                    return 3;
                } else if (strUrl.endsWith(".flv")) {
                    return 4;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Decompose the incoming string into tags based on the given tag.
     *
     * If the incoming string does not contain this tag, the string itself is returned.
     */
    public static String subClassName(String name, String tag) {
        if (!TextUtils.isEmpty(name)) {
            // lastIndexOf picks the final occurrence, so with tag "." the name "com.a.Player"
            // gives index 5 and becomes "Player".
            int startIndex = name.lastIndexOf(tag);
            // An index of -1 (tag absent) or 0 (tag only at the start) leaves name unchanged. The
            // cut skips exactly one character past the index, so for a longer tag its remaining
            // characters stay in the result.
            if (startIndex > 0 && startIndex < name.length()) {
                name = name.substring(startIndex + 1);
                // A name ending with the tag, such as "com.a.", leaves an empty remainder, which
                // gets the same placeholder used for a null or empty input.
                if (TextUtils.isEmpty(name)) {
                    name = "Unknown Source";
                }
            }
        } else {
            name = "Unknown Source";
        }
        return name;
    }
}
