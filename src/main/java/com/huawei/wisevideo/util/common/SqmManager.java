/*
 * Collects playback quality data for one player session (timing, stalls, CDN track, play-mode
 * switches, HTTP request details and errors) and reports it as analytics events through
 * HiAnalyticsHelper. Playback code calls the setters and timer methods as events happen. sqmReport
 * then sends the start event WiseVideoOM105 followed by the end events WiseVideoOP001 and
 * WiseVideoOM103, while sqmReportOM100HttpInfo and sqmReportAbnormal send the HTTP and abnormal
 * events. An AtomicBoolean guards each event so it is sent once until resetSQM or setIsSqmReport
 * clears it. updateOp001Data saves an OP001Param snapshot through SharedPreferencesUtils, and
 * sqmReportForEnd removes it once WiseVideoOP001 has gone out.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.wisevideo.entity.OP001Param;
import com.huawei.wisevideo.util.hianalytics.HiAnalyticsData;
import com.huawei.wisevideo.util.hianalytics.HiAnalyticsHelper;
import com.huawei.wisevideo.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SqmManager {
    /**
     * Upper bound on entries kept in cdnInfo; setCDNInfo applies the same bound of 10 as a
     * literal.
     */
    private static final int CDN_INFO_LENGTH = 10;
    private static final String EVENT_ID_OM_ABNORMAL = "WiseVideoOM106";
    private static final String EVENT_ID_OM_END = "WiseVideoOM103";
    private static final String EVENT_ID_OM_HTTP = "WiseVideoOM100";
    private static final String EVENT_ID_OM_START = "WiseVideoOM105";
    private static final String EVENT_ID_OP = "WiseVideoOP001";
    private static final String IF_TYPE_PLAY_INFO = "/playserver/vod/getPlayInfo";
    private static final String TAG = "SqmManager";
    public static final int TIME_INTERVAL_SECONDS = 30000;
    private static final String VER_CLOUD = "M1";
    /**
     * Static, so every SqmManager instance shares it: once any instance sends WiseVideoOM106, none
     * sends it again until setIsSqmReportedForErrorMessage(false). resetSQM does not touch it.
     */
    private static AtomicBoolean isSqmReportedForAbnormal;
    /**
     * Static and shared across instances: setPlayModeEventLog on any instance appends to it, and
     * resetSQM or getPlayModeSwitchTrack on any instance empties it.
     */
    private static List<String> switchPlayModEventTrack;
    private int clientCode;
    private int errorCode;
    private int errorScene;
    private int errorType;
    /**
     * True while the periodic server-IP task is scheduled; setServerIP checks it so that repeated
     * calls do not stack tasks, and stopSetServerIp clears it.
     */
    private boolean isStartSetServerIP;
    /**
     * Each of these four flags turns true after its event is sent and blocks a second send.
     * resetSQM clears all four, but setIsSqmReport leaves the HTTP one unchanged.
     */
    private AtomicBoolean isSqmReportedForHttp;
    private AtomicBoolean isSqmReportedForOmEnd;
    private AtomicBoolean isSqmReportedForOmStart;
    private AtomicBoolean isSqmReportedForOpEnd;
    private int matchPreload;
    private String playEventId;
    private OP001Param op001Param;
    /**
     * Created lazily by setServerIP, then shut down and set to null by stopSetServerIp, so a later
     * setServerIP builds a fresh executor.
     */
    ScheduledExecutorService scheduledThreadPool;
    HiAnalyticsHelper hiAnalyticsHelper;
    private Context mContext = null;
    /**
     * Kept at zero or above by setContentDuration.
     */
    private long contentDuration = 0;
    /**
     * Wall-clock milliseconds, written only while still 0 by updateEndTs/updateStartTs; resetSQM
     * and setIsSqmReport leave both timestamps unchanged.
     */
    private long httpEndTs;
    private String previewMode;
    private long httpStartTs;
    private String serverIP;
    private String httpCode;
    private String serverErrorCode;
    /**
     * Accumulated playing time in milliseconds, summed from elapsedRealtime segments that
     * setPlayTime closes.
     */
    private long playTime;
    private String playResult;
    private String contentCode;
    private String playStartTime;
    private String spId;
    /**
     * elapsedRealtime at the start of the current stall; 0 means no stall is open.
     */
    private long stallingStartTime;
    private String appID;
    private String playUrl;
    private long playoutTime;
    private String spVolumeID;
    private long playDuration;
    private String dmpVersion;
    private String sdkVersion;
    /**
     * elapsedRealtime at the start of the current play segment; 0 means no segment is open, which
     * setPlayTime, getPlayTime and setPlayModeEventLog all test.
     */
    private long startTime;
    /**
     * Bounded first-in-first-out list of CDN entries, joined into the cdntrack field of
     * WiseVideoOM103.
     */
    private ArrayList<String> cdnInfo;
    private String playParam;
    private String xTraceId;
    private int reportType;
    private long stallingDuration;
    /**
     * -1 means the start outcome is not yet known; 0 means playback started. sqmReportForEnd sends
     * WiseVideoOP001 only when it is 0.
     */
    private int startResult;
    private int stallingCount;
    private String playEndTime;
    private String domainName;
    private String domainIp;
    private String httpProtocol;
    private String errorMessage;
    private int videoType;

    static {
        isSqmReportedForAbnormal = new AtomicBoolean(false);
        switchPlayModEventTrack = new ArrayList<String>();
    }

    /**
     * Starts every string at "" and uses -1 as the "unknown" value for startResult and errorCode;
     * all report flags start false.
     */
    public SqmManager(final Context mContext) {
        this.serverIP = "";
        this.dmpVersion = "";
        this.sdkVersion = "";
        this.spVolumeID = "";
        this.contentCode = "";
        this.spId = "";
        this.appID = "";
        this.playUrl = "";
        this.startResult = -1;
        this.playoutTime = 0;
        this.playResult = "";
        this.errorCode = -1;
        this.playTime = 0;
        this.playDuration = 0;
        this.playStartTime = "";
        this.playEndTime = "";
        this.startTime = 0;
        this.stallingCount = 0;
        this.stallingDuration = 0;
        this.stallingStartTime = 0;
        this.cdnInfo = new ArrayList<String>();
        this.playParam = "";
        this.xTraceId = "";
        this.domainName = "";
        this.domainIp = "";
        this.clientCode = 0;
        this.httpCode = "";
        this.serverErrorCode = "";
        this.httpProtocol = "";
        this.isSqmReportedForOpEnd = new AtomicBoolean(false);
        this.isSqmReportedForOmStart = new AtomicBoolean(false);
        this.isSqmReportedForOmEnd = new AtomicBoolean(false);
        this.isSqmReportedForHttp = new AtomicBoolean(false);
        this.hiAnalyticsHelper = HiAnalyticsHelper.getInstance();
        this.isStartSetServerIP = false;
        this.errorType = 0;
        this.errorMessage = "";
        this.errorScene = 0;
        this.videoType = 0;
        this.previewMode = "";
        this.matchPreload = 0;
        this.reportType = 1;
        this.mContext = mContext;
    }

    /**
     * Returns per-playback state to its defaults before a new session. It keeps appID, serverIP,
     * versions, the HTTP fields and the static abnormal flag. It sets playResult to null, where
     * the constructor uses "". Clearing the static play-mode track affects every instance.
     */
    public void resetSQM() {
        this.isSqmReportedForOmStart.set(false);
        this.isSqmReportedForOpEnd.set(false);
        this.isSqmReportedForOmEnd.set(false);
        this.isSqmReportedForHttp.set(false);
        this.playoutTime = 0;
        this.stallingStartTime = 0;
        this.stallingDuration = 0;
        this.stallingCount = 0;
        this.startTime = 0;
        this.playResult = null;
        this.playDuration = 0;
        this.playTime = 0;
        this.playUrl = "";
        this.playStartTime = "";
        this.playEndTime = "";
        this.startResult = -1;
        this.contentDuration = 0;
        this.spVolumeID = "";
        this.contentCode = "";
        this.playParam = "";
        this.spId = "";
        SqmManager.switchPlayModEventTrack.clear();
        this.cdnInfo.clear();
        this.errorType = 0;
        this.errorScene = 0;
        this.errorMessage = "";
        this.videoType = 0;
        this.previewMode = "";
        this.matchPreload = 0;
        this.playEventId = "";
        this.reportType = 1;
        this.op001Param = null;
    }

    public void setErrorScene(final int errorScene) {
        this.errorScene = errorScene;
    }

    public void setErrorType(final int errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Negative input is clamped, so setContentDuration(-5) stores 0.
     */
    public void setContentDuration(final long contentDuration) {
        if (contentDuration < 0L) {
            this.contentDuration = 0L;
        }
        else {
            this.contentDuration = contentDuration;
        }
    }

    public void setStartTime() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Adds the time since setStallingStartTime to the total. For example, a stall opened at 10000
     * and closed at 12500 adds 2500 ms. Zeroing the start afterwards means a second call without a
     * new stall adds nothing.
     */
    public void setStallingDuration() {
        if (this.stallingStartTime != 0L) {
            this.stallingDuration += SystemClock.elapsedRealtime() - this.stallingStartTime;
            this.stallingStartTime = 0L;
        }
    }

    public String getAppName() {
        return Utils.getAppName(this.mContext);
    }

    public void setSdkVersion(final String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppId(final String appID) {
        this.appID = appID;
    }

    /**
     * Joins both versions when a dmp version is set: sdk "1.0" with dmp "2.0" gives "1.0|2.0"; an
     * empty dmp gives just "1.0".
     */
    private String getSdkVersion() {
        if (this.dmpVersion.isEmpty()) {
            return this.sdkVersion;
        }
        return this.sdkVersion + "|" + this.dmpVersion;
    }

    public void setDmpVersion(final String dmpVersion) {
        this.dmpVersion = dmpVersion;
    }

    private String getEmuiVersion() {
        return String.valueOf(Utils.getEmuiVersion());
    }

    private String getAndroidVersion() {
        return SdkToolUtils.getAndroidVersion();
    }

    private String getModel() {
        return Build.MODEL;
    }

    /**
     * Reads spVolumeId, contentCode, spId and appId from the URL query and overwrites a field only
     * when its parameter is present, so absent parameters keep earlier values.
     */
    public void setMediaID(final String url) {
        Logger.d("SqmManager", "setMediaID");
        final Uri uri = StringTool.getUri(url);
        try {
            if (null != uri.getQueryParameter("spVolumeId")) {
                this.spVolumeID = uri.getQueryParameter("spVolumeId");
            }
            if (null != uri.getQueryParameter("contentCode")) {
                this.contentCode = uri.getQueryParameter("contentCode");
            }
            if (null != uri.getQueryParameter("spId")) {
                this.spId = uri.getQueryParameter("spId");
            }
            if (null != uri.getQueryParameter("appId")) {
                this.appID = uri.getQueryParameter("appId");
            }
        }
        catch (UnsupportedOperationException ex) {
            // Uri.getQueryParameter throws this for non-hierarchical URIs; the fields read before
            // the throw keep their new values.
            Logger.e("SqmManager", "UnsupportedOperationException:" + ex.getMessage());
        }
    }

    public void setMediaIDJson(final String playParam) {
        Logger.d("SqmManager", "setMediaID url=" + playParam);
        // playParam is stored before parsing, so it is kept even when the JSON is invalid.
        this.playParam = playParam;
        this.parseUrlJson(playParam);
    }

    /**
     * optString yields "" for a missing key, so unlike setMediaID an absent key clears the field.
     * contentCode comes from the "mvId" key. On a parse error all three fields stay as they were.
     */
    private void parseUrlJson(final String json) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            this.spVolumeID = jsonObject.optString("spVolumeId");
            this.contentCode = jsonObject.optString("mvId");
            this.spId = jsonObject.optString("spId");
        }
        catch (JSONException ex) {
            Logger.w("SqmManager", "parse url json error:" + ex.getMessage());
        }
    }

    public void setPlayUrl(final String playUrl) {
        if (playUrl != null && playUrl.contains("?")) {
            this.playUrl = playUrl.substring(0, playUrl.indexOf("?"));
        }
        else {
            this.playUrl = playUrl;
        }
    }

    /**
     * Closes the open play segment into playTime. For example, a start at 4000 and a call at 9000
     * adds 5000 ms, and zeroing startTime stops a repeat call from counting the same span twice.
     */
    public void setPlayTime() {
        if (this.startTime != 0L) {
            this.playTime += SystemClock.elapsedRealtime() - this.startTime;
            this.startTime = 0L;
        }
    }

    /**
     * Includes the still-open segment without closing it, so updateOp001Data can snapshot a live
     * total while playback continues.
     */
    public long getPlayTime() {
        if (this.startTime != 0L) {
            return this.playTime + (SystemClock.elapsedRealtime() - this.startTime);
        }
        return this.playTime;
    }

    public void setStartResult() {
        this.startResult = 0;
    }

    /**
     * Only the first call records a time; later calls keep the original start until resetSQM,
     * setIsSqmReport or sqmReportForEnd clears it.
     */
    public void setPlayStartTime() {
        if (StringTool.isEmpty(this.playStartTime)) {
            this.playStartTime = Utils.getCurrentTime();
        }
    }

    /**
     * Records an end time only when a start time exists, so a stop before any start leaves
     * playEndTime empty.
     */
    public void setPlayEndTime() {
        if (!StringTool.isEmpty(this.playStartTime)) {
            this.playEndTime = Utils.getCurrentTime();
        }
    }

    /**
     * A positive duration while the start result is still unknown marks the start as successful,
     * which lets sqmReportForEnd send WiseVideoOP001.
     */
    public void setPlayDuration(final long playDuration) {
        if (playDuration > 0L && this.startResult == -1) {
            this.startResult = 0;
        }
        this.playDuration = playDuration;
    }

    /**
     * Stored as "<resultCode>|<errorCode>". The error code is also kept on its own for sqmReportForStart.
     */
    public void setPlayResult(final int resultCode, final int errorCode) {
        this.errorCode = errorCode;
        this.playResult = resultCode + "|" + errorCode;
    }

    public void setPlayoutTime(final long playoutTime) {
        this.playoutTime = playoutTime;
    }

    public void setStallingStartTime() {
        this.stallingStartTime = SystemClock.elapsedRealtime();
    }

    public void setStallingCount() {
        ++this.stallingCount;
    }

    private String getDnsIP() {
        return Utils.getDnsIP(this.mContext);
    }

    /**
     * Keeps at most 10 entries: adding an 11th first drops the oldest, at index 0.
     */
    public void setCDNInfo(final String info) {
        try {
            if (this.cdnInfo != null) {
                if (this.cdnInfo.size() >= 10) {
                    this.cdnInfo.remove(0);
                }
                this.cdnInfo.add(info);
            }
        }
        catch (Exception ex) {
            Logger.e("SqmManager", "setCDNInfo e:" + ex.getMessage());
        }
    }

    /**
     * Appends a comma after every entry, the last included, so ["a","b"] becomes "a,b,". An empty
     * list gives "".
     */
    private String getCDNInfo() {
        try {
            final StringBuilder sb = new StringBuilder();
            if (this.cdnInfo != null) {
                final Iterator<String> iterator = this.cdnInfo.iterator();
                while (iterator.hasNext()) {
                    sb.append(iterator.next() + ",");
                }
            }
            return sb.toString();
        }
        catch (Exception ex) {
            Logger.e("SqmManager", "getCDNInfo e:" + ex.getMessage());
            return "";
        }
    }

    public void stopSetServerIp() {
        try {
            // The executor is nulled after shutdown because a shut-down executor rejects new
            // tasks; setServerIP then creates a new one.
            if (this.scheduledThreadPool != null && !this.scheduledThreadPool.isShutdown()) {
                Logger.d("SqmManager", "scheduledThreadPool shutdown");
                this.isStartSetServerIP = false;
                this.scheduledThreadPool.shutdown();
                this.scheduledThreadPool = null;
            }
        }
        catch (Exception ex) {
            Logger.e("SqmManager", "stopSetServerIp e:" + ex.getMessage());
        }
    }

    /**
     * Resolves serverIP from playUrl on the executor thread, right away and then every 5 seconds.
     * A later playUrl change is picked up on the next run, and the reports read whatever value was
     * last written.
     */
    public void setServerIP() {
        try {
            // When isStartSetServerIP is false, setServerIP schedules one new task;
            // stopSetServerIp resets the flag so scheduling can happen again.
            if (!this.isStartSetServerIP) {
                Logger.d("SqmManager", "setServerIP");
                this.isStartSetServerIP = true;
                if (this.scheduledThreadPool == null) {
                    this.scheduledThreadPool = Executors.newSingleThreadScheduledExecutor();
                }
                // Resolve the server IP of the current play URL every 5 seconds
                this.scheduledThreadPool.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringTool.isEmpty(SqmManager.this.playUrl)) {
                            SqmManager.this.serverIP = Utils.getServerIP(SqmManager.this.playUrl);
                            Logger.d("SqmManager", "serverIP:" + SqmManager.this.serverIP);
                        }
                    }
                }, 0L, 5L, TimeUnit.SECONDS);
            }
        }
        catch (Exception ex) {
            Logger.e("SqmManager", "setServerIP e:" + ex.getMessage());
        }
    }

    /**
     * Locale.ENGLISH forces a dot as the decimal separator whatever the device locale, so 1.5
     * becomes "1.500".
     */
    private static String formatTime(final double seconds) {
        return String.format(Locale.ENGLISH, "%.3f", seconds);
    }

    /**
     * Records how long after the segment start the play mode changed. For example, startTime 5000,
     * now 7250 and mode 3 give the entry "playMode,2.250,3". When no segment is open, or the clock
     * is not past startTime, the time is 0.000.
     */
    public void setPlayModeEventLog(final int playMode) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        double secondsFromStart;
        if (elapsedRealtime > this.startTime && this.startTime != 0L) {
            secondsFromStart = (elapsedRealtime - this.startTime) / 1000.0;
        }
        else {
            secondsFromStart = 0.0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" timeFromStart: ");
        sb.append(formatTime(secondsFromStart));
        sb.append(" playMode: ");
        sb.append(playMode);
        Logger.d("SqmManager", sb.toString());
        sb = new StringBuilder();
        sb.append("playMode,");
        sb.append(formatTime(secondsFromStart));
        sb.append(",");
        sb.append(playMode);
        SqmManager.switchPlayModEventTrack.add(sb.toString());
    }

    /**
     * Joins the entries with ";" and drops the trailing one, giving for example
     * "playMode,1.000,1;playMode,2.250,3". It then empties the shared list so each switch is
     * reported only once.
     */
    private static String getPlayModeSwitchTrack() {
        String track;
        final List<String> list = SqmManager.switchPlayModEventTrack;
        final StringBuilder sb = new StringBuilder();
        final Iterator<String> iterator = list.iterator();
        while (true) {
            track = "";
            if (!iterator.hasNext()) {
                break;
            }
            sb.append(iterator.next() + ";");
        }
        // Drop the trailing separator
        if (sb.length() > 1) {
            track = sb.substring(0, sb.length() - 1);
        }
        Logger.d("SqmManager", " getPlayModeSwitchTrack: " + track);
        SqmManager.switchPlayModEventTrack.clear();
        return track;
    }

    private String getNetworkType() {
        return Utils.getAccessType(this.mContext);
    }

    /**
     * Only the first call counts: once set, httpStartTs keeps that value through later calls.
     */
    public void updateStartTs() {
        if (this.httpStartTs == 0L) {
            this.httpStartTs = System.currentTimeMillis();
        }
    }

    public void updateEndTs() {
        if (this.httpEndTs == 0L) {
            this.httpEndTs = System.currentTimeMillis();
        }
    }

    public void setXTraceId(final String xTraceId) {
        this.xTraceId = xTraceId;
    }

    public void setDomainName(final String domainName) {
        this.domainName = domainName;
    }

    public void setDomainIP(final String domainIp) {
        this.domainIp = domainIp;
    }

    public void setClientCode(final int clientCode) {
        this.clientCode = clientCode;
    }

    public void setHttpCode(final String httpCode) {
        this.httpCode = httpCode;
    }

    public void setServerErrorCode(final String serverErrorCode) {
        this.serverErrorCode = serverErrorCode;
    }

    public void setHttpProtocol(final String httpProtocol) {
        this.httpProtocol = httpProtocol;
    }

    public void setVideoType(final int videoType) {
        this.videoType = videoType;
    }

    public void setPreviewMode(final String previewMode) {
        this.previewMode = previewMode;
    }

    public void setMatchPreload() {
        this.matchPreload = 1;
    }

    public void setReportType(final int reportType) {
        this.reportType = reportType;
    }

    /**
     * Prepares for another report of the same media. It clears the start, OP and OM-end flags to
     * the given value and resets the timing and result fields. Unlike resetSQM, it keeps the media
     * IDs, playUrl, cdnInfo, the play-mode track and the HTTP flag.
     */
    public void setIsSqmReport(final boolean isReported) {
        this.isSqmReportedForOmStart.set(isReported);
        this.isSqmReportedForOpEnd.set(isReported);
        this.isSqmReportedForOmEnd.set(isReported);
        this.startResult = -1;
        this.playResult = "";
        this.playTime = 0L;
        this.playStartTime = "";
        this.playEndTime = "";
        this.contentDuration = 0L;
        this.stallingCount = 0;
        this.stallingDuration = 0L;
        this.stallingStartTime = 0L;
        this.playDuration = 0L;
        this.startTime = 0L;
        this.playEventId = "";
        this.reportType = 1;
        this.op001Param = null;
    }

    public void setIsSqmReportedForErrorMessage(final boolean isReported) {
        SqmManager.isSqmReportedForAbnormal.set(isReported);
    }

    /**
     * The start report must run first, because sqmReportForStart may derive startResult from
     * errorCode, and sqmReportForEnd sends WiseVideoOP001 only if that value is 0. The enable
     * check applies only here; calling the two report methods directly skips it.
     */
    public void sqmReport() {
        if (HiAnalyticsHelper.getInstance().isEnableReport()) {
            this.sqmReportForStart();
            this.sqmReportForEnd();
        }
    }

    public void sqmReportAbnormal() {
        if (HiAnalyticsHelper.getInstance().isEnableReport()) {
            this.abnormalDataAssemble();
        }
        else {
            Logger.d("SqmManager", "WisePlayer enableDataReport is off ");
        }
    }

    /**
     * Builds the fixed fields of the snapshot once per session, then on each call refreshes the
     * timing fields, using the current time as the end time, and persists the snapshot. Once
     * WiseVideoOP001 has been sent for the session, it saves nothing.
     */
    public void updateOp001Data() {
        Logger.d("SqmManager", "updateOp001Data");
        if (this.isSqmReportedForOpEnd.get()) {
            Logger.d("SqmManager", "Op001 has been reported, no data need to be saved");
            return;
        }
        if (this.op001Param == null) {
            this.op001Param = new OP001Param();
            this.op001Param.setAppName(this.getAppName());
            this.op001Param.setAppID(this.appID);
            this.op001Param.setPlayUrl(this.playUrl);
            this.op001Param.setContentCode(this.contentCode);
            this.op001Param.setSpVolumeID(this.spVolumeID);
            this.op001Param.setSpId(this.spId);
            this.op001Param.setVideoType(this.videoType);
            this.op001Param.setPlayParam(this.playParam);
            this.op001Param.setSdkVersion(this.getSdkVersion());
            this.op001Param.setEmuiVerison(this.getEmuiVersion());
            this.op001Param.setAndroidVersion(this.getAndroidVersion());
            this.op001Param.setModel(this.getModel());
        }
        this.op001Param.setPlayStartTime(this.playStartTime);
        this.op001Param.setPlayEndTime(Utils.getCurrentTime());
        this.op001Param.setPlayTime(this.getPlayTime());
        this.op001Param.setContentDuration(this.contentDuration);
        // getPlayEventId creates the ID if needed, so the saved snapshot and the later
        // WiseVideoOP001 share one ID, which sqmReportForEnd uses to remove the saved entry.
        this.op001Param.setPlayEventId(this.getPlayEventId());
        SharedPreferencesUtils.getInstance(this.mContext).updateData(this.op001Param);
    }

    /**
     * Sends WiseVideoOP001 from an OP001Param passed in instead of from this object's fields.
     */
    public void reportOP001Event(final OP001Param op001Param) {
        if (this.hiAnalyticsHelper == null) {
            this.hiAnalyticsHelper = HiAnalyticsHelper.getInstance();
        }
        if (HiAnalyticsHelper.getInstance().isEnableReport()) {
            final HiAnalyticsData hiAnalyticsData = new HiAnalyticsData();
            hiAnalyticsData.put("timeStamp", Utils.getCurrentTime());
            hiAnalyticsData.put("appName", op001Param.getAppName());
            hiAnalyticsData.put("appID", op001Param.getAppID());
            hiAnalyticsData.put("playUrl", op001Param.getPlayUrl());
            hiAnalyticsData.put("contentCode", op001Param.getContentCode());
            hiAnalyticsData.put("spVolumeID", op001Param.getSpVolumeID());
            hiAnalyticsData.put("spId", op001Param.getSpId());
            hiAnalyticsData.put("playParam", op001Param.getPlayParam());
            hiAnalyticsData.put("sdkVersion", op001Param.getSdkVersion());
            hiAnalyticsData.put("emuiVerison", op001Param.getEmuiVerison());
            hiAnalyticsData.put("androidVersion", op001Param.getAndroidVersion());
            hiAnalyticsData.put("model", op001Param.getModel());
            hiAnalyticsData.put("playStartTime", op001Param.getPlayStartTime());
            hiAnalyticsData.put("playEndTime", op001Param.getPlayEndTime());
            hiAnalyticsData.put("playTime", op001Param.getPlayTime());
            hiAnalyticsData.put("contentDuration", op001Param.getContentDuration());
            hiAnalyticsData.put("playEventId", op001Param.getPlayEventId());
            hiAnalyticsData.put("reportType", op001Param.getReportType());
            this.hiAnalyticsHelper.onEvent(0, "WiseVideoOP001", hiAnalyticsData);
        }
    }

    /**
     * Generates the ID only while the field is empty. It therefore stays stable for the session
     * until resetSQM or setIsSqmReport empties it.
     */
    private String getPlayEventId() {
        if (TextUtils.isEmpty(this.playEventId)) {
            this.playEventId = Utils.getPlayEventId();
        }
        return this.playEventId;
    }

    /**
     * Sends WiseVideoOM105 once per session, with the fields collected so far.
     */
    public void sqmReportForStart() {
        if (!this.isSqmReportedForOmStart.get()) {
            // Derive the start result from the play error code when it was never set
            if (this.startResult == -1) {
                if (this.errorCode == 1) {
                    if (StringTool.isEmpty(this.playStartTime)) {
                        Logger.d("SqmManager", "sqmReportForStart return");
                        this.isSqmReportedForOmStart.set(true);
                        return;
                    }
                    this.startResult = 0;
                }
                else {
                    this.startResult = this.errorCode;
                }
            }
            if (this.hiAnalyticsHelper == null) {
                this.hiAnalyticsHelper = HiAnalyticsHelper.getInstance();
            }
            final HiAnalyticsData hiAnalyticsData = new HiAnalyticsData();
            hiAnalyticsData.put("timeStamp", Utils.getCurrentTime());
            hiAnalyticsData.put("appName", this.getAppName());
            hiAnalyticsData.put("appID", this.appID);
            hiAnalyticsData.put("playUrl", this.playUrl);
            hiAnalyticsData.put("contentCode", this.contentCode);
            hiAnalyticsData.put("spVolumeID", this.spVolumeID);
            hiAnalyticsData.put("spId", this.spId);
            hiAnalyticsData.put("playParam", this.playParam);
            hiAnalyticsData.put("sdkVersion", this.getSdkVersion());
            hiAnalyticsData.put("emuiVerison", this.getEmuiVersion());
            hiAnalyticsData.put("androidVersion", this.getAndroidVersion());
            hiAnalyticsData.put("model", this.getModel());
            hiAnalyticsData.put("deviceId", this.hiAnalyticsHelper.getDeviceId());
            hiAnalyticsData.put("deviceIdType", this.hiAnalyticsHelper.getDeviceIdType());
            hiAnalyticsData.put("dnsIP", this.getDnsIP());
            hiAnalyticsData.put("serverIP", this.serverIP);
            hiAnalyticsData.put("netType", this.getNetworkType());
            hiAnalyticsData.put("startResult", this.startResult);
            hiAnalyticsData.put("videoType", this.videoType);
            hiAnalyticsData.put("previewMode", this.previewMode);
            this.hiAnalyticsHelper.onEvent(1, "WiseVideoOM105", hiAnalyticsData);
            this.isSqmReportedForOmStart.set(true);
        }
    }

    public void sqmReportForEnd() {
        if (this.hiAnalyticsHelper == null) {
            this.hiAnalyticsHelper = HiAnalyticsHelper.getInstance();
        }
        // WiseVideoOP001 is sent only for a start that succeeded. getPlayEventId runs before
        // removeData, so the playEventId field is filled when the saved snapshot is removed.
        if (!this.isSqmReportedForOpEnd.get() && this.startResult == 0) {
            final HiAnalyticsData hiAnalyticsData = new HiAnalyticsData();
            hiAnalyticsData.put("timeStamp", Utils.getCurrentTime());
            hiAnalyticsData.put("appName", this.getAppName());
            hiAnalyticsData.put("appID", this.appID);
            hiAnalyticsData.put("playUrl", this.playUrl);
            hiAnalyticsData.put("contentCode", this.contentCode);
            hiAnalyticsData.put("spVolumeID", this.spVolumeID);
            hiAnalyticsData.put("spId", this.spId);
            hiAnalyticsData.put("playParam", this.playParam);
            hiAnalyticsData.put("sdkVersion", this.getSdkVersion());
            hiAnalyticsData.put("emuiVerison", this.getEmuiVersion());
            hiAnalyticsData.put("androidVersion", this.getAndroidVersion());
            hiAnalyticsData.put("model", this.getModel());
            hiAnalyticsData.put("playStartTime", this.playStartTime);
            hiAnalyticsData.put("playEndTime", this.playEndTime);
            hiAnalyticsData.put("playTime", this.playTime);
            hiAnalyticsData.put("contentDuration", this.contentDuration);
            hiAnalyticsData.put("playEventId", this.getPlayEventId());
            hiAnalyticsData.put("reportType", this.reportType);
            this.hiAnalyticsHelper.onEvent(0, "WiseVideoOP001", hiAnalyticsData);
            this.isSqmReportedForOpEnd.set(true);
            // Clearing the start time means setPlayEndTime has no effect until setPlayStartTime
            // records a new start.
            this.playStartTime = "";
            SharedPreferencesUtils.getInstance(this.mContext).removeData(this.playEventId);
        }
        // WiseVideoOM103 is sent whatever the start result. Reading the play-mode track empties
        // the shared list as a side effect.
        if (!this.isSqmReportedForOmEnd.get()) {
            final HiAnalyticsData hiAnalyticsData = new HiAnalyticsData();
            hiAnalyticsData.put("timeStamp", Utils.getCurrentTime());
            hiAnalyticsData.put("appName", this.getAppName());
            hiAnalyticsData.put("appID", this.appID);
            hiAnalyticsData.put("playUrl", this.playUrl);
            hiAnalyticsData.put("contentCode", this.contentCode);
            hiAnalyticsData.put("spVolumeID", this.spVolumeID);
            hiAnalyticsData.put("spId", this.spId);
            hiAnalyticsData.put("playParam", this.playParam);
            hiAnalyticsData.put("sdkVersion", this.getSdkVersion());
            hiAnalyticsData.put("emuiVerison", this.getEmuiVersion());
            hiAnalyticsData.put("androidVersion", this.getAndroidVersion());
            hiAnalyticsData.put("model", this.getModel());
            hiAnalyticsData.put("deviceId", this.hiAnalyticsHelper.getDeviceId());
            hiAnalyticsData.put("deviceIdType", this.hiAnalyticsHelper.getDeviceIdType());
            hiAnalyticsData.put("dnsIP", this.getDnsIP());
            hiAnalyticsData.put("serverIP", this.serverIP);
            hiAnalyticsData.put("netType", this.getNetworkType());
            hiAnalyticsData.put("playoutTime", this.playoutTime);
            hiAnalyticsData.put("stallingCount", this.stallingCount);
            hiAnalyticsData.put("stallingDuration", this.stallingDuration);
            hiAnalyticsData.put("playDuration", this.playDuration);
            hiAnalyticsData.put("cdntrack", this.getCDNInfo());
            hiAnalyticsData.put("eventlog", getPlayModeSwitchTrack());
            hiAnalyticsData.put("errorMessage", this.errorMessage);
            hiAnalyticsData.put("playResult", this.playResult);
            hiAnalyticsData.put("previewMode", this.previewMode);
            hiAnalyticsData.put("matchPreload", this.matchPreload);
            this.hiAnalyticsHelper.onEvent(1, "WiseVideoOM103", hiAnalyticsData);
            this.isSqmReportedForOmEnd.set(true);
        }
    }

    /**
     * Sends WiseVideoOM100 once per session, from the HTTP details gathered by the setters and the
     * two timestamp methods.
     */
    public void sqmReportOM100HttpInfo() {
        if (this.hiAnalyticsHelper == null) {
            this.hiAnalyticsHelper = HiAnalyticsHelper.getInstance();
        }
        if (!this.isSqmReportedForHttp.get()) {
            final HiAnalyticsData hiAnalyticsData = new HiAnalyticsData();
            hiAnalyticsData.put("timeStamp", Utils.getCurrentTime());
            hiAnalyticsData.put("appName", this.getAppName());
            hiAnalyticsData.put("appID", this.appID);
            hiAnalyticsData.put("playUrl", this.playUrl);
            hiAnalyticsData.put("contentCode", this.contentCode);
            hiAnalyticsData.put("spVolumeID", this.spVolumeID);
            hiAnalyticsData.put("spId", this.spId);
            hiAnalyticsData.put("playParam", this.playParam);
            hiAnalyticsData.put("sdkVersion", this.getSdkVersion());
            hiAnalyticsData.put("emuiVerison", this.getEmuiVersion());
            hiAnalyticsData.put("androidVersion", this.getAndroidVersion());
            hiAnalyticsData.put("model", this.getModel());
            hiAnalyticsData.put("VER", "M1");
            hiAnalyticsData.put("NET", Utils.getAccessType(this.mContext));
            hiAnalyticsData.put("DRMDeviceID", this.hiAnalyticsHelper.getDeviceId());
            hiAnalyticsData.put("X-TRACEID", this.xTraceId);
            hiAnalyticsData.put("IFTYPE", "/playserver/vod/getPlayInfo");
            hiAnalyticsData.put("STARTTS", this.httpStartTs);
            hiAnalyticsData.put("ENDTS", this.httpEndTs);
            hiAnalyticsData.put("DOMAINNAME", this.domainName);
            hiAnalyticsData.put("DOMAINIP", this.domainIp);
            // A client code of 0 counts as unset and is sent as an empty string; any other value
            // is sent as its decimal text.
            hiAnalyticsData.put("CLIENTCODE", (this.clientCode == 0) ? "" : String.valueOf(this.clientCode));
            hiAnalyticsData.put("HTTPCODE", this.httpCode);
            hiAnalyticsData.put("ERRORCODE", this.serverErrorCode);
            hiAnalyticsData.put("PROTOCOL", this.httpProtocol);
            this.hiAnalyticsHelper.onEvent(1, "WiseVideoOM100", hiAnalyticsData);
            this.isSqmReportedForHttp.set(true);
        }
    }

    /**
     * Guarded by the static flag, so across all instances only one WiseVideoOM106 is sent until
     * setIsSqmReportedForErrorMessage(false) clears it.
     */
    private void abnormalDataAssemble() {
        if (this.hiAnalyticsHelper == null) {
            this.hiAnalyticsHelper = HiAnalyticsHelper.getInstance();
        }
        if (!SqmManager.isSqmReportedForAbnormal.get()) {
            final HiAnalyticsData hiAnalyticsData = new HiAnalyticsData();
            hiAnalyticsData.put("timeStamp", Utils.getCurrentTime());
            hiAnalyticsData.put("appName", this.getAppName());
            hiAnalyticsData.put("appID", this.appID);
            hiAnalyticsData.put("playUrl", this.playUrl);
            hiAnalyticsData.put("contentCode", this.contentCode);
            hiAnalyticsData.put("spVolumeID", this.spVolumeID);
            hiAnalyticsData.put("spId", this.spId);
            hiAnalyticsData.put("playParam", this.playParam);
            hiAnalyticsData.put("sdkVersion", this.getSdkVersion());
            hiAnalyticsData.put("emuiVerison", this.getEmuiVersion());
            hiAnalyticsData.put("androidVersion", this.getAndroidVersion());
            hiAnalyticsData.put("model", this.getModel());
            hiAnalyticsData.put("deviceId", this.hiAnalyticsHelper.getDeviceId());
            hiAnalyticsData.put("deviceIdType", this.hiAnalyticsHelper.getDeviceIdType());
            hiAnalyticsData.put("errorScene", this.errorScene);
            hiAnalyticsData.put("errorType", this.errorType);
            hiAnalyticsData.put("errorMessage", this.errorMessage);
            this.hiAnalyticsHelper.onEvent(1, "WiseVideoOM106", hiAnalyticsData);
            SqmManager.isSqmReportedForAbnormal.set(true);
        }
    }
}
