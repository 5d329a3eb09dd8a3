// Stand-in for the native streaming proxy (EPP) and its quality counters: keeps each proxy's settings; it downloads nothing, so its counters stay at zero.
package com.huawei.so;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class OTTProxy {
    private static final String VERSION = "epp-standin-1";

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private static final Map<Long, Map<String, Object>> PROXIES = new ConcurrentHashMap<>();

    private static final Map<Long, Long> PDC_TO_EPP = new ConcurrentHashMap<>();

    private static volatile int preloadId;

    private PlayerProxyListener listener;

    public static boolean isLoaded() {
        return true;
    }

    public long initProxy() {
        long id = NEXT_ID.getAndIncrement();
        PROXIES.put(id, new ConcurrentHashMap<>());
        return id;
    }

    public void setEppListener(PlayerProxyListener listener) {
        this.listener = listener;
    }

    public void releaseProxy(long id) {
        PROXIES.remove(id);
        listener = null;
    }

    public static long initNative() {
        return NEXT_ID.getAndIncrement();
    }

    public static void releaseNative(long pdcId) {
        PDC_TO_EPP.remove(pdcId);
    }

    public static void setEppProxyIdNative(long pdcId, long eppId) {
        PDC_TO_EPP.put(pdcId, eppId);
    }

    public static long getEppProxyIdNative(long pdcId) {
        Long id = PDC_TO_EPP.get(pdcId);
        return id == null ? 0L : id;
    }

    public static void setPreloadId(int id) {
        preloadId = id;
    }

    private static void put(long id, String key, Object value) {
        Map<String, Object> settings = PROXIES.get(id);
        if (settings != null && value != null) {
            settings.put(key, value);
        }
    }

    private static String getString(long id, String key) {
        Map<String, Object> settings = PROXIES.get(id);
        Object value = settings == null ? null : settings.get(key);
        return value == null ? "" : value.toString();
    }

    public static void native_proxy_set_pdc_addr(long id, long pdcId) {
        put(id, "pdc", pdcId);
    }

    public static void native_proxy_set_source_type(long id, int type) {
        put(id, "sourceType", type);
    }

    public static void native_proxy_set_seektime(long id, long seconds) {
        put(id, "seekTime", seconds);
    }

    public static void native_proxy_set_seektime_onPDT(long id, long seconds) {
        put(id, "seekTimePdt", seconds);
    }

    public static void native_proxy_set_manualbitrate(long id, int bitrate) {
        put(id, "bitrate", bitrate);
    }

    public static void native_proxy_set_loglevel(long id, int level) {
        put(id, "logLevel", level);
    }

    public static void native_proxy_set_ntpdiff(long id, int ms) {
        put(id, "ntpDiff", ms);
    }

    public static void native_proxy_set_audio_preferedLang(long id, String language) {
        put(id, "audioLang", language);
    }

    public static void native_proxy_set_subtitle_preferedLang(long id, String language) {
        put(id, "subtitleLang", language);
    }

    public static void native_proxy_set_x_online_host(long id, String host) {
        put(id, "xOnlineHost", host);
    }

    public static void native_proxy_shorten_living_delay(long id, int delay) {
        put(id, "liveDelay", delay);
    }

    public static void native_proxy_set_long_connection(long id, int count) {
        put(id, "longConnection", count);
    }

    public static void native_proxy_set_vod_info(long id, String vodInfo) {
        put(id, "vodInfo", vodInfo);
    }

    public static void native_proxy_set_manual_cookie(long id, String cookie) {
        put(id, "cookie", cookie);
    }

    public static void native_proxy_set_manual_user_agent(long id, String userAgent) {
        put(id, "userAgent", userAgent);
    }

    public static void native_proxy_close_IPV6(long id, int close) {
        put(id, "closeIpv6", close);
    }

    public static void native_proxy_set_with_no_cache(long id, int value) {
        put(id, "noCache", value);
    }

    public static void native_proxy_set_sessionID(long id, String sessionId) {
        put(id, "sessionId", sessionId);
    }

    public static void native_proxy_set_download_thread_num(long id, int value) {
        put(id, "threads", value);
    }

    public static void native_proxy_set_download_segLen(long id, int value) {
        put(id, "segLen", value);
    }

    public static void native_proxy_disable_agent(long id, boolean disable) {
        put(id, "agentDisabled", disable);
    }

    public static void native_proxy_set_trace_header(long id, String header) {
        put(id, "traceHeader", header);
    }

    public static String native_proxy_get_trace_header(long id) {
        return getString(id, "traceHeader");
    }

    public static void native_proxy_set_play_type(long id, int type) {
        put(id, "playType", type);
    }

    public static void native_proxy_set_play_verifyId(long id, String verifyId) {
        put(id, "verifyId", verifyId);
    }

    public static void native_proxy_pause(long id) {
        put(id, "paused", true);
    }

    public static void native_proxy_resume(long id) {
        put(id, "paused", false);
    }

    public static void native_proxy_stop_download(long id) {
        put(id, "downloadStopped", true);
    }

    public static void native_proxy_resume_download(long id) {
        put(id, "downloadStopped", false);
    }

    public static String native_proxy_get_eppversion() {
        return VERSION;
    }

    public static long native_proxy_get_http_received_bytes(long id) {
        return 0L;
    }

    public static long native_proxy_get_real_download_bytes(long id) {
        return 0L;
    }

    public static String native_proxy_get_effectivetimedownloadBytes(long id) {
        return "0";
    }

    public static long native_proxy_get_tsdownloadrate(long id) {
        return 0L;
    }

    public static long native_proxy_get_effectivetimedownloadRate(long id) {
        return 0L;
    }

    public static long native_proxy_get_stop_time(long id) {
        return 0L;
    }

    public static int native_proxy_get_redirect_num(long id) {
        return 0;
    }

    public static int native_proxy_get_new_quickseek(long id) {
        return 0;
    }

    public static long native_proxy_get_new_quickseek_OnPDT(long id) {
        return 0L;
    }

    public static int native_proxy_get_resolution_height(long id, int bitrate) {
        return 0;
    }

    public static int native_proxy_get_resolution_width(long id, int bitrate) {
        return 0;
    }

    public static String native_proxy_get_eitinfo(long id) {
        return "";
    }

    public static String native_proxy_get_real_playurl(long id) {
        return "";
    }

    public static String native_proxy_get_actual_playurl(long id) {
        return "";
    }

    public static String native_proxy_get_ts_ip(long id) {
        return "";
    }

    public static int native_proxy_get_ts_port(long id) {
        return 0;
    }

    public static String native_proxy_get_last_err_host(long id) {
        return "";
    }

    public static String native_proxy_get_language_list(long id) {
        return "";
    }

    public static String native_proxy_get_subtitle_language_list(long id) {
        return "";
    }

    public static String nativeProxyGetSegmentMediaInfo(long id) {
        return "";
    }

    public static String native_proxy_get_segment_download_info(long id) {
        return "";
    }

    public static String native_proxy_get_stream_info(String url, int type) {
        return "";
    }

    public static String native_proxy_get_stream_info(String url, int type, String extra) {
        return "";
    }

    public static void resetAllDataNative(long pdcId) {
    }

    public static int getDataIntegerNative(long pdcId, int group, int key) {
        return 0;
    }

    public static String getDataStringNative(long pdcId, int group, int key) {
        return "";
    }

    public static int sqmExecute(int action, int key, String id, String value) {
        return 0;
    }
}
