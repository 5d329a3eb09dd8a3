/*
 * Provides static string and Uri helpers for the player. They classify a URL's stream format and
 * choose an engine from it, wrap non-HTTP strings into a parseable Uri, and turn JSON text into a
 * string map or into TrackInfo arrays filtered by track type. They also URL-encode request bodies
 * and concatenate two TrackInfo arrays. getEngine relies on getVideoType, and the class holds no
 * mutable state and cannot be instantiated.
 */
package com.huawei.wisevideo.util.common;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.wisevideo.entity.TrackInfo;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.common.Constants.VideoType;
import com.huawei.wisevideo.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringTool {
    private static final int MEDIA_TRACK_TYPE_AUDIO = 2;
    private static final int MEDIA_TRACK_TYPE_VIDEO = 1;
    private static final String PSEUDO_SERVER_ADDRESS = "http://127.0.0.1?";
    private static final String TAG = "StringTool";
    /**
     * Maps the video and audio TrackType values to the numeric types 1 and 2 used in the JSON
     * "type" field; any TrackType not in the map is compared by its own getValue().
     */
    private static final Map<Integer, Integer> TRACK_TYPE_MAP = new HashMap<Integer, Integer>() {
        {
            put(Integer.valueOf(TrackType.VIDEO_TYPE.getValue()), Integer.valueOf(1));
            put(Integer.valueOf(TrackType.AUDIO_TYPE.getValue()), Integer.valueOf(2));
        }
    };

    private StringTool() {
    }

    /**
     * Returns str unchanged instead of throwing when it is null or empty, or when start and end
     * are out of range or start exceeds end. For example, cutString("abc", 1, 5) returns "abc",
     * and cutString("abcdef", 1, 3) returns "bc".
     */
    public static String cutString(String str, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            str = str.substring(start, end);
        } catch (IndexOutOfBoundsException e) {
        }
        return str;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns 1 when getVideoType recognises the Uri (MP4, HLS, DASH, OFFLINE or FLV) or when
     * videoType is 1, and returns 0 otherwise, including for a null Uri with any other videoType.
     */
    public static int getEngine(Uri uri, int videoType) {
        boolean isSupported;
        VideoType mediaType = getVideoType(uri);
        Logger.d(TAG, "media type is:" + mediaType + ", videoType is:" + videoType);
        if (mediaType == VideoType.MP4 || mediaType == VideoType.HLS || mediaType == VideoType.DASH || mediaType == VideoType.OFFLINE || mediaType == VideoType.FLV || videoType == 1) {
            isSupported = true;
        } else {
            isSupported = false;
        }
        if (isSupported) {
            return 1;
        }
        return 0;
    }

    public static Uri getUri(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return Uri.parse(url);
        }
        return Uri.parse("http://127.0.0.1?" + url);
    }

    /**
     * True only when all three substrings appear somewhere in the url; the match is
     * case-sensitive.
     */
    public static boolean isNeedRequestUrl(String url) {
        return url.contains("contentCode=") && url.contains("spVolumeId=") && url.contains("server=");
    }

    public static VideoType getVideoType(Uri uri) {
        if (uri == null) {
            return VideoType.UNKNOWN;
        }
        String path = uri.toString().toLowerCase(Locale.ENGLISH);
        Logger.d(TAG, "getVideoType url:" + path);
        if (!path.isEmpty()) {
            if (path.contains("?")) {
                path = path.substring(0, path.indexOf("?"));
                Logger.d(TAG, "substring(?) url:" + path);
            }
            if (path.startsWith("http")) {
                Logger.d(TAG, "start with http");
                if (path.endsWith(".mp4")) {
                    return VideoType.MP4;
                }
                if (path.endsWith(".m3u8")) {
                    return VideoType.HLS;
                }
                if (path.endsWith(".mpd")) {
                    return VideoType.DASH;
                }
                if (path.endsWith(".flv")) {
                    Logger.d(TAG, "end with flv");
                    return VideoType.FLV;
                }
            } else if (path.startsWith("offline://")) {
                return VideoType.OFFLINE;
            }
        }
        return VideoType.UNKNOWN;
    }

    /**
     * Each value is read with getString, so numbers and booleans arrive in their string form.
     * Invalid JSON yields an empty map, and a failure during iteration keeps the pairs already
     * added.
     */
    public static Map<String, String> json2Map(String params) {
        Map<String, String> map = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
                Logger.d(TAG, key + ":" + value);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        }
        return map;
    }

    /**
     * Parses trackInfo as a JSON array of objects with "type" and "index" fields. An entry whose
     * "type" equals the requested type, after translation through TRACK_TYPE_MAP, becomes a
     * TrackInfo of that type with "index" as its id. With ALL_TYPE, non-matching entries are kept
     * as well, typed as video for 1 and audio for 2. Non-object elements are skipped, and invalid
     * JSON returns an empty array.
     */
    public static final TrackInfo[] getTrackInfoInType(String trackInfo, TrackType trackType) {
        List<TrackInfo> trackInfos = new ArrayList();
        TrackInfo[] ret;
        try {
            JSONArray trackInfoArray = new JSONArray(trackInfo);
            int i = 0;
            while (i < trackInfoArray.length()) {
                JSONObject jsonObject = trackInfoArray.optJSONObject(i);
                if (jsonObject != null) {
                    // A missing "type" reads as 0.
                    int type = jsonObject.optInt("type");
                    if (type == (TRACK_TYPE_MAP.containsKey(Integer.valueOf(trackType.getValue())) ? TRACK_TYPE_MAP.get(Integer.valueOf(trackType.getValue())).intValue() : trackType.getValue())) {
                        TrackInfo trackInfoTmp = new TrackInfo();
                        trackInfoTmp.setType(trackType);
                        trackInfoTmp.setId(jsonObject.optInt("index"));
                        trackInfos.add(trackInfoTmp);
                    } else if (trackType == TrackType.ALL_TYPE) {
                        TrackInfo trackInfoAll = new TrackInfo();
                        if (type == 1) {
                            trackInfoAll.setType(TrackType.VIDEO_TYPE);
                        } else if (type == 2) {
                            trackInfoAll.setType(TrackType.AUDIO_TYPE);
                        } else {
                            Logger.d(TAG, "other trackType no process");
                        }
                        trackInfoAll.setId(jsonObject.optInt("index"));
                        trackInfos.add(trackInfoAll);
                    } else {
                        Logger.d(TAG, "no trackInfo data");
                    }
                }
                i++;
            }
            ret = new TrackInfo[trackInfos.size()];
            for (i = 0; i < trackInfos.size(); i++) {
                ret[i] = trackInfos.get(i);
            }
            return ret;
        } catch (JSONException e) {
            Logger.w(TAG, "parse track info fail:" + e.getMessage());
            ret = new TrackInfo[0];
            return ret;
        }
    }

    public static TrackInfo getTrackInfo(int id) {
        TrackInfo track = new TrackInfo();
        track.setId(id);
        return track;
    }

    /**
     * Returns the body unencoded when the charset is not supported; for example, "a b&c" in UTF-8
     * becomes "a+b%26c".
     */
    public static String encodeBody(String body, String charset) {
        try {
            return URLEncoder.encode(body, charset);
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, " encoder data error " + e);
            return body;
        }
    }

    /**
     * When either array is empty, the other array is returned as the same instance, not a copy.
     * Otherwise the result holds all video tracks followed by all audio tracks. Neither argument
     * may be null.
     */
    public static TrackInfo[] mergeTrackInfo(TrackInfo[] tracksVideo, TrackInfo[] tracksAudio) {
        if (tracksVideo.length == 0) {
            return tracksAudio;
        }
        if (tracksAudio.length == 0) {
            return tracksVideo;
        }
        TrackInfo[] tracksAll = new TrackInfo[(tracksVideo.length + tracksAudio.length)];
        System.arraycopy(tracksVideo, 0, tracksAll, 0, tracksVideo.length);
        System.arraycopy(tracksAudio, 0, tracksAll, tracksVideo.length, tracksAudio.length);
        return tracksAll;
    }
}
