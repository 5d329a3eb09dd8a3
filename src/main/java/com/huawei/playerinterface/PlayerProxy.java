/*
 * Wraps two native handles, a download proxy (initId) and an SQM/PDC instance (pdcId), behind Java
 * methods. initProxy must run first: it creates the OTTProxy, obtains both handles, registers the
 * listener and binds the handles to each other. Nearly every other method checks isLoadSuccess and
 * then forwards initId to a static OTTProxy native call. When OTTProxy is not loaded, each returns
 * a fixed fallback such as -1, 0, null, "" or an empty array. The static SYNC_OBJECT serialises
 * download stop/resume and EIT reads across instances, and release frees both handles and zeroes
 * them.
 */
package com.huawei.playerinterface;

import android.text.TextUtils;

import com.huawei.PEPlayerInterface.PEPlayInfo;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.so.OTTProxy;
import com.huawei.so.PlayerProxyListener;

public class PlayerProxy {
    private final static String TAG = "HAPlayer_PlayerProxy";

    /**
     * Static, so one lock is shared by every PlayerProxy instance; it guards isAppStoped in
     * stopDownload/resumeDownload and the native EIT read in getEitInfo.
     */
    private final static Object SYNC_OBJECT = new Object();
    /**
     * Stays 0 until initProxy runs and goes back to 0 after release, so forwarding calls made
     * outside that window pass 0 to the native layer.
     */
    private long initId; // proxy pointer
    /**
     * 0 before initProxy, after release, or when OTTProxy.initNative throws UnsatisfiedLinkError
     * in initSQM.
     */
    private long pdcId; // pdc pointer
    /**
     * Only initProxy, setEppListener and releaseProxy go through this instance; every other native
     * call here is static.
     */
    private OTTProxy ottProxy = null;
    /**
     * Set to true only by stopDownload(true); while true, resumeDownload(false) is ignored until
     * resumeDownload(true), initProxy or release clears it.
     */
    private boolean isAppStoped = false;

    /**
     * Held on the Java side only; nothing here passes it to the native layer, and release resets
     * it to null.
     */
    private PEPlayInfo playInfo = null;

    public PlayerProxy() {
        PlayerLog.i(TAG, "PlayerProxy -> PlayerProxy()");
    }

    /**
     * @return pointer from proxy layer
     */
    public long getInitId() {
        return initId;
    }

    /**
     * initProxy create pointer from proxy layer
     *
     * @param listener listener for proxy events
     */
    public boolean initProxy(PlayerProxyListener listener) {
        PlayerLog.d(TAG, "PlayerProxy -> initProxy():initProxy() OTTProxy.isLibSuccess() = " + isLoadSuccess());
        // Without a loaded OTTProxy no handles are created, initId and pdcId keep their old
        // values, and the caller gets false.
        if (!isLoadSuccess()) {
            PlayerLog.d(TAG, "loaded  EPP fail");
            return false;
        }

        ottProxy = new OTTProxy();
        // get pdc pointer
        initSQM();

        // get proxy pointer
        initId = ottProxy.initProxy();
        ottProxy.setEppListener(listener);

        // bind SQM pointer to proxy layer
        OTTProxy.setEppProxyIdNative(pdcId, initId);
        OTTProxy.native_proxy_set_pdc_addr(initId, pdcId);
        PlayerLog.d(TAG, "PlayerProxy -> initProxy(): eppProxyId:" + initId + ", pdcId:" + pdcId);

        // Clears an app-requested stop left over from an earlier session so internal
        // resumeDownload(false) calls work again.
        isAppStoped = false;
        return true;
    }

    /**
     * Each forwarding method checks this again instead of caching the result, and every failed
     * check is logged at error level.
     */
    protected boolean isLoadSuccess() {
        if (OTTProxy.isLoaded()) {
            return true;
        }

        PlayerLog.e(TAG, "isLoadSuccess() loaded =" + OTTProxy.isLoaded());
        return false;
    }

    /**
     * set EPP play type
     */
    protected void proxySetPlayType(int type) {
        // initId is passed as is, so calling this before initProxy sends 0.
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_source_type(initId, type);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }

    }

    /**
     * seek to the given video playback position.
     *
     * @param msec playback position, passed to epp divided by 1000
     */
    protected void proxySeek(int msec) {
        if (isLoadSuccess()) {
            // msec/1000 uses integer division, so 90500 becomes 90 and any value below 1000
            // becomes 0; the native call receives the same truncated value as a long.
            PlayerLog.i(TAG, "proxySeek:native_proxy_set_seektime = " + msec / 1000 + " id:" + initId);
            OTTProxy.native_proxy_set_seektime(initId, msec / 1000L);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * get epp download bytes
     *
     * @return download bytes
     */
    public long getDownloadBytes() {
        // -1 is returned when OTTProxy is not loaded; otherwise the native count is returned
        // unchanged.
        if (isLoadSuccess()) {
            PlayerLog.d(TAG, "PlayerProxy -> getDownloadBytes():  id:" + initId);
            return OTTProxy.native_proxy_get_http_received_bytes(initId);
        } else {
            PlayerLog.e(TAG, "loaded  EPP fail");
            return -1;
        }

    }

    /**
     * get epp real download bytes
     *
     * @return download bytes
     */
    public long getRealDownloadBytes() {
        if (isLoadSuccess()) {
            PlayerLog.d(TAG, "PlayerProxy -> getRealDownloadBytes():  id:" + initId);
            return OTTProxy.native_proxy_get_real_download_bytes(initId);
        } else {
            PlayerLog.e(TAG, "loaded  EPP fail");
            return -1;
        }
    }

    /**
     * get EPP version
     *
     * @return epp version
     */
    public static String getVer() {
        // Static and independent of initId, so it can be called before initProxy; it checks
        // OTTProxy.isLoaded() directly rather than isLoadSuccess, so nothing is logged on failure.
        if (OTTProxy.isLoaded()) {
            return OTTProxy.native_proxy_get_eppversion();
        } else {
            return "not support";
        }
    }

    /**
     * get first time, when movie first download packet.
     *
     * @return first down time.
     */
    protected long getFirstPackageTime() {
        // The value comes from native_proxy_get_stop_time; 0 is the fallback when not loaded.
        if (isLoadSuccess()) {
            PlayerLog.i(TAG, "getFirstPackageTime:  id:" + initId);
            return OTTProxy.native_proxy_get_stop_time(initId);
        }
        PlayerLog.i(TAG, "getFirstPackageTime failed ,because load epp failed");
        return 0;
    }

    /**
     * set fix bit rate for change bit rate.
     *
     * @param bitrate defaultBitrate The desired video bit rate in bps.
     */
    public void proxySetFixBitrate(int bitrate) {
        // The log is written before the load check, so it appears even when the call is then
        // skipped.
        PlayerLog.d(TAG, "PlayerProxy -> proxySetFixBitrate(): " + "native_proxy_set_manualbitrate,bitrate ="
                + bitrate + " id:" + initId);
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_manualbitrate(initId, bitrate);
        } else {
            PlayerLog.i(TAG, "Load epp fail");
        }
    }

    /**
     * set epp log level.
     *
     * @param logLevel log level.
     */
    public void proxySetLogLevel(int logLevel) {
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_loglevel(initId, logLevel);
        } else {
            PlayerLog.i(TAG, "set log level failed, because loaded epp failed");
        }

    }

    /**
     * set epp time diff.
     *
     * @param ms time ms
     */
    public void proxySetTimeZone(int ms) {
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_ntpdiff(initId, ms);
        } else {
            PlayerLog.i(TAG, "set time zone failed, because loaded epp failed");
        }
    }

    protected void proxySetPreferedAudioLang(String language) {
        PlayerLog.i(TAG, "proxySetPreferedAudioLang:" + language + " id:" + initId);
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_audio_preferedLang(initId, language);
        } else {
            PlayerLog.i(TAG, "fail to proxySetPreferedAudioLang() ,because Load epp fail");
        }
    }

    protected void proxySetPreferedSubtitleLang(String language) {
        PlayerLog.i(TAG, "proxySetPreferedSubtitleLang:" + language + " id:" + initId);
        if (isLoadSuccess()) {
            OTTProxy.native_proxy_set_subtitle_preferedLang(initId, language);
        } else {
            PlayerLog.i(TAG, "fail to proxySetPreferedSubtitleLang() , because Load epp fail");
        }
    }

    /**
     * Returns 0 both when not loaded and whatever the native call returns otherwise.
     */
    public int proxyGetNewQuickSeek() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetNewQuickSeek() ,because Load epp fail");
            return 0;
        } else {
            return OTTProxy.native_proxy_get_new_quickseek(initId);
        }
    }

    /**
     * Same shape as proxyGetNewQuickSeek but reads the PDT-based value as a long; 0 when not
     * loaded.
     */
    public long proxyGetQuickSeekAbsoluteTime() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetQuickSeekAbsoluteTime() ,because Load epp fail");
            return 0;
        } else {
            return OTTProxy.native_proxy_get_new_quickseek_OnPDT(initId);
        }
    }

    public void setXOnlineHost(String host) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setXOnlineHost() ,because Load epp fail");
            return;
        } else {
            OTTProxy.native_proxy_set_x_online_host(initId, host);
        }
    }

    /**
     * The bitrate argument selects which stream variant's height the native layer reports; 0 when
     * not loaded.
     */
    public int proxyGetVideoHeigth(int bitrate) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetVideoHeigth() ,because loaded epp failed");
            return 0;
        } else {
            return OTTProxy.native_proxy_get_resolution_height(initId, bitrate);
        }
    }

    /**
     * Counterpart of proxyGetVideoHeigth for width; 0 when not loaded.
     */
    public int proxyGetVideoWidth(int bitrate) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to proxyGetVideoWidth(),because loaded epp failed");
            return 0;
        } else {
            return OTTProxy.native_proxy_get_resolution_width(initId, bitrate);
        }
    }

    /**
     * get current play eit info.
     *
     * @return eitString eit string.
     */
    public String getEitInfo() {
        // The load check and the native read both run under the shared lock, so they cannot
        // interleave with stopDownload or resumeDownload on any instance.
        synchronized (SYNC_OBJECT) {
            if (!isLoadSuccess()) {
                PlayerLog.i(TAG, "fail to getEitInfo() ,because loaded epp failed");
                return null;
            } else {
                return OTTProxy.native_proxy_get_eitinfo(initId);
            }
        }
    }

    /**
     * get final play url.
     *
     * @return Play url.
     */
    public String getFinalUrl() {
        // null when not loaded; compare getActualPlayUrl, which falls back to "".
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getFinalUrl() ,because loaded epp failed");
            return null;
        } else {
            return OTTProxy.native_proxy_get_real_playurl(initId);
        }
    }

    /**
     * get EPP ts download speed.
     *
     * @return download speed.
     */
    public long getTsDownloadSpeed() {
        // -1 when not loaded, matching getDownloadBytes.
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getTsDownloadSpeed() ,because loaded epp failed");
            return -1;
        } else {
            PlayerLog.i(TAG, "getTsDownloadSpeed id:" + initId);
            return OTTProxy.native_proxy_get_tsdownloadrate(initId);
        }
    }

    /**
     * get epp effective time download speed.
     *
     * @return download speed.
     */
    public long getEffectiveTimeDownloadSpeed() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getEffectiveTimeDownloadSpeed() ,because loaded epp failed");
            return -1;
        } else {
            PlayerLog.i(TAG, "getEffectiveTimeDownloadSpeed id:" + initId);
            return OTTProxy.native_proxy_get_effectivetimedownloadRate(initId);
        }
    }

    /**
     * set live delay terminal.
     *
     * @return 1 success. -1 failed
     */
    public int setLiveDelaySwitch(int delay) {
        // 1 is returned as soon as the native call is issued; its own result is not read.
        if (!isLoadSuccess()) {
            return -1;
        } else {
            OTTProxy.native_proxy_shorten_living_delay(initId, delay);
            return 1;
        }
    }

    /**
     * get current ts server ip.
     *
     * @return ip
     */
    public String getTsHMSAddress() {
        if (!isLoadSuccess()) {
            return null;
        } else {
            return OTTProxy.native_proxy_get_ts_ip(initId);
        }
    }

    /**
     * get current ts server port.
     *
     * @return port
     */
    public String getTsHMSPort() {
        // The native port number is turned into decimal text, e.g. 8080 becomes "8080"; null when
        // not loaded.
        if (!isLoadSuccess()) {
            return null;
        } else {
            return String.valueOf(OTTProxy.native_proxy_get_ts_port(initId));
        }
    }

    /**
     * the last error host with urls.
     *
     * @return current last error host url.
     */
    public String getLastErrorHost() {
        if (!isLoadSuccess()) {
            return null;
        } else {
            return OTTProxy.native_proxy_get_last_err_host(initId);
        }
    }

    /**
     * get current play audio list.
     *
     * @return audio list.
     */
    public String[] getAudioList() {
        // Zero-length array is the fallback when not loaded.
        String[] audioList = new String[0];

        if (!isLoadSuccess()) {
            return audioList;
        } else {
            // The native result is split on commas, e.g. "eng,fra" yields {"eng","fra"}.
            audioList = OTTProxy.native_proxy_get_language_list(initId).split(",");
        }
        return audioList;
    }

    /**
     * get current play subtitle list.
     *
     * @return subtitle list.
     */
    public String[] getSubtitleList() {
        String[] subtitleList = new String[0];

        if (!isLoadSuccess()) {
            return subtitleList;
        } else {
            String listString = OTTProxy.native_proxy_get_subtitle_language_list(initId);
            // A null or empty native string returns the zero-length array, because "".split(",")
            // would give one empty element instead.
            if (TextUtils.isEmpty(listString)) {
                return subtitleList;
            }
            subtitleList = listString.split(",");
        }
        return subtitleList;
    }

    /**
     * set long connect mode.
     *
     * @param count The count of reconnect times.
     */
    public void setLongConnetion(int count) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_long_connection(initId, count);
        }
    }

    /**
     * set vod info.
     *
     * @param vodInfo vod info string
     */
    public void setVodInfo(String vodInfo) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_vod_info(initId, vodInfo);
        }
    }

    public void setPlayInfo(PEPlayInfo eitInfo){
        playInfo = eitInfo;
    }

    public PEPlayInfo getPlayInfo(){
        return playInfo;
    }

    /**
     * set cookies to epp
     *
     * @param cookie cookie info
     */
    public void setCookie(String cookie) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_manual_cookie(initId, cookie);
        }
    }

    /**
     * set user agent
     *
     * @param userAgent user agent
     */
    public void setUserAgent(String userAgent) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_manual_user_agent(initId, userAgent);
        }
    }

    public void closeIPV6(int isCloseV6) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_close_IPV6(initId, isCloseV6);
        }
    }

    /**
     * only logs the call.
     */
    public void setCDNrecovery(int enable) {
        PlayerLog.i(TAG, "setCDNrecovery()");
    }

    /**
     * set no cache value to epp.
     */
    public void setNoCache(int value) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setNoCache() ,because Load epp fail");
            return;
        } else {
            OTTProxy.native_proxy_set_with_no_cache(initId, value);
        }
    }

    /**
     * seek to the given video playback position on PDT.
     *
     * @param seekValue playback position, passed to epp divided by 1000
     */
    public void setSeekTime(long seekValue) {
        if (isLoadSuccess()) {
            PlayerLog.i(TAG, "PlayerProxy -> setSeekTime():native_proxy_set_seektime_onPDT = " + initId
                    + " pdtTime:" + seekValue / 1000);
            OTTProxy.native_proxy_set_seektime_onPDT(initId, seekValue / 1000);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * Package-private and Java-side only: set by pause and cleared by resume, in each case only
     * when OTTProxy is loaded.
     */
    boolean isInPause = false;

    /**
     * resume epp.
     */
    public void resume() {
        if (isLoadSuccess()) {
            // The flag changes before the native call, so isPaused reports false even while
            // native_proxy_resume is still running.
            isInPause = false;
            PlayerLog.i(TAG, "PlayerProxy -> resume():native_proxy_resume = " + initId);
            OTTProxy.native_proxy_resume(initId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    public boolean isPaused() {
        return isInPause;
    }

    /**
     * pause epp
     */
    public void pause() {
        if (isLoadSuccess()) {
            // Set before the native pause call, mirroring resume.
            isInPause = true;
            PlayerLog.i(TAG, "PlayerProxy -> setSeekTime():native_proxy_pause = " + initId);
            OTTProxy.native_proxy_pause(initId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * set session id
     *
     * @param streamID session id
     */
    public void setSessionId(String streamID) {
        if (isLoadSuccess()) {
            PlayerLog.d(TAG, "native_proxy_set_sessionID id= " + initId + " sessionId:" + streamID);
            OTTProxy.native_proxy_set_sessionID(initId, streamID);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * stop download
     */
    public void stopDownload(boolean isAppStopCall) {
        // When not loaded this is a no-op and isAppStoped is left unchanged.
        if (!isLoadSuccess()) {
            return;
        }
        synchronized (SYNC_OBJECT) {
            // Once the app has stopped the download, any further stop request returns without a
            // native call.
            if (isAppStoped) {
                PlayerLog.i(TAG, "already stoped download by app");
                return;
            }

            PlayerLog.i(TAG, "native_proxy_stop_download ");
            OTTProxy.native_proxy_stop_download(initId);
            // An internal stop (false) leaves the flag false, so a later resumeDownload(false) can
            // undo it. Trace: stopDownload(true) sets true, resumeDownload(false) is then ignored,
            // and resumeDownload(true) resumes and clears it.
            isAppStoped = isAppStopCall;
        }
    }

    /**
     * resume download
     */
    public void resumeDownload(boolean isAppResumeCall) {
        if (!isLoadSuccess()) {
            return;
        }
        synchronized (SYNC_OBJECT) {
            // Only an internal resume is blocked by an app stop; an app resume (true) always
            // reaches the native call.
            if (isAppStoped && !isAppResumeCall) {
                PlayerLog.i(TAG, "stoped download by app, cant resume by internal");
                return;
            }

            PlayerLog.i(TAG, "native_proxy_resume_download ");
            OTTProxy.native_proxy_resume_download(initId);
            // Any successful resume clears the app-stop flag, whichever side requested it.
            isAppStoped = false;
        }
    }

    public void release() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to release() ,because Load epp fail");
            return;
        } else {
            PlayerLog.i(TAG, "releaseProxy ");

            // The proxy handle is released before the PDC handle that was bound to it in
            // initProxy.
            ottProxy.releaseProxy(initId);
            OTTProxy.releaseNative(pdcId);
            ottProxy = null;

            // Handles are zeroed so later calls pass 0 rather than released values; initProxy must
            // run again before the proxy can be used.
            pdcId = 0L;
            initId = 0L;
            isAppStoped = false;
            playInfo = null;
        }

    }

    public void setThreadNum(int value) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setThreadNum() ,because Load epp fail");
            return;
        } else {
            OTTProxy.native_proxy_set_download_thread_num(initId, value);
        }
    }

    public void setSegmentLength(int value) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to setSegmentLength() ,because Load epp fail");
            return;
        } else {
            OTTProxy.native_proxy_set_download_segLen(initId, value);
        }
    }

    public void disableProxyAgent(boolean disable) {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to disable epp proxy agent, because Load epp fail");
            return;
        } else {
            PlayerLog.i(TAG, "Disable epp proxy agent");
            // An internal resume is issued before disabling the agent; if the app had stopped the
            // download, that resume is ignored.
            resumeDownload(false);
            OTTProxy.native_proxy_disable_agent(initId, disable);
        }
    }

    /**
     * "" is the fallback here, unlike getFinalUrl, which returns null.
     */
    public String getActualPlayUrl() {
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getActualPlayUrl, because loaded epp failed");
            return "";
        } else {
            return OTTProxy.native_proxy_get_actual_playurl(initId);
        }

    }

    public void setTraceHeader(String trackHeader) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_trace_header(initId, trackHeader);
        }
    }

    public String getTraceHeader() {
        if (!isLoadSuccess()) {
            return null;
        } else {
            return OTTProxy.native_proxy_get_trace_header(initId);
        }
    }

    /**
     * set type.
     *
     * @param type set play type.
     */
    public void setPlayType(int type) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_play_type(initId, type);
        }
    }

    /**
     * set play verify id.
     *
     * @param verifyId verifyId id.
     */

    public void setPlayVerifyId(String verifyId) {
        if (!isLoadSuccess()) {
            return;
        } else {
            OTTProxy.native_proxy_set_play_verifyId(initId, verifyId);
        }
    }

    /**
     *get current download media info .
     *
     * @return the message of segment media info
     */
    public String getSegmentMediaInfo() {
        // "" when not loaded; otherwise the native segment media text is returned unchanged.
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getSegmentMediaInfo, because loaded epp failed");
            return "";
        } else {
            return OTTProxy.nativeProxyGetSegmentMediaInfo(initId);
        }
    }

    /**
     *get current download statistic info .
     *
     * @return the message of segment download info
     */
    public String getSegmentDownloadInfo() {
        // "" when not loaded, matching getSegmentMediaInfo.
        if (!isLoadSuccess()) {
            PlayerLog.i(TAG, "fail to getSegmentDownloadInfo, because loaded epp failed");
            return "";
        } else {
            return OTTProxy.native_proxy_get_segment_download_info(initId);
        }
    }

    /**
     * init the sqm.
     *
     * @return the PDC pointer, 0 if init failed
     */
    private long initSQM() {
        // Only UnsatisfiedLinkError is caught, so a missing SQM native function leaves pdcId at 0
        // and initProxy still goes on to create the proxy handle.
        try {
            pdcId = OTTProxy.initNative();
        } catch (UnsatisfiedLinkError err) {
            PlayerLog.w(TAG, "Failed to call sqm native function initNative");
            pdcId = 0;
        }
        PlayerLog.d(TAG, "PlayerProxy -> initSQM():id: " + pdcId);
        return pdcId;
    }

    /**
     * get the PDC pointer.
     *
     * @return the PDC pointer .
     */
    public long getSQMInstanceId() {
        // Returns the field as last set by initSQM or release, without any load check.
        return pdcId;
    }
}
