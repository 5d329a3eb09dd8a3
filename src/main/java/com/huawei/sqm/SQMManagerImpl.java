/*
 * Keeps playback quality statistics for one player session and answers queries for them, either
 * from local counters or by forwarding to a remote SQM engine through the ClientBinder together
 * with the stored instance id. The player drives the state through the notify* callbacks, which
 * set state bits, time play intervals and record stalls. getParamThroughSQM answers one parameter
 * at a time, while batchGetParamThroughSQM groups the binder-backed parameters into one
 * batchSqmExecute call and sends the rest through the single getter. Queries only return data
 * after setInstanceId has stored a nonzero id; notifyRelease clears that flag again, and
 * notifyReset zeroes the counters but keeps it. The "cycle" getters read and clear, so each call
 * returns only what has built up since the previous call.
 */
package com.huawei.sqm;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.PEDownloadSpeedInfo;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.util.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SQMManagerImpl implements SQMManager {
    /**
     * Divisor that notifyBufferFinish uses to turn elapsed milliseconds into whole seconds for the
     * stall timestamps.
     */
    public static final int MS_TO_SECOND = 1000;
    private static final String TAG = "SQMManager";
    /**
     * Returned as an Integer in place of any value that could not be fetched, was null, or belongs
     * to a parameter with no handling branch; it is also the parse fallback for port values.
     */
    private static final int SQM_RET_FAILED = -2;
    /**
     * Sent as the string "0" for the last argument of most sqmExecute calls.
     */
    private static final int SQM_NOT_INIT = 0;

    /**
     * Bit flags that mPlayerState ORs together, so several can be set at once; for example
     * INIT|PLAYING|ERROR gives 0x0007.
     */
    public enum SqmPlayerState {
        UN_INIT(0x0000),
        INIT(0x0001),
        PLAYING(0x0002),
        ERROR(0x0004),
        COMPLETE(0x0008),
        SEEKING(0x0010);

        private final int mState;

        SqmPlayerState(int state) {
            mState = state;
        }

        /**
         * Maps a single flag back to its constant; a combined mask such as 0x0006, or any unknown
         * value, yields null.
         */
        public static SqmPlayerState valueOf(int state) {
            switch (state) {
                case 0x0000:
                    return UN_INIT;
                case 0x0001:
                    return INIT;
                case 0x0002:
                    return PLAYING;
                case 0x0004:
                    return ERROR;
                case 0x0008:
                    return COMPLETE;
                case 0x0010:
                    return SEEKING;
                default:
                    return null;
            }
        }

        public int value() {
            return mState;
        }
    }

    /**
     * Codes produced by getResult from the state bits; no constant uses the value 1.
     */
    public enum SqmPlayerResult {
        PLAY_RESULT_NOT_INITED(0x0000),
        PLAY_RESULT_FAIL_START(0x0002),
        PLAY_RESULT_ERROR_INPLAY(0x0003),
        PLAY_RESULT_SUCCEED_END(0x0004);

        private final int mResult;

        SqmPlayerResult(int result) {
            mResult = result;
        }

        /**
         * Returns null for any code not listed, including 1.
         */
        public static SqmPlayerResult valueOf(int result) {
            switch (result) {
                case 0x0000:
                    return PLAY_RESULT_NOT_INITED;
                case 0x0002:
                    return PLAY_RESULT_FAIL_START;
                case 0x0003:
                    return PLAY_RESULT_ERROR_INPLAY;
                case 0x0004:
                    return PLAY_RESULT_SUCCEED_END;
                default:
                    return null;
            }
        }

        public int value() {
            return mResult;
        }
    }

    /**
     * Sent as a string with every binder call; it stays 0 until setInstanceId receives a nonzero
     * id.
     */
    private long sqmId = 0;
    private ClientBinder binder = null;

    /**
     * Gates every query; while false, getParamThroughSQM returns SQM_RET_FAILED and the batch
     * getter returns an empty map.
     */
    private boolean sqmIsWorking = false;
    /**
     * Each entry has the form "secondsFromPrepare,bufferedMs,playMode"; its size is the
     * whole-session stall count.
     */
    private List<String> stallingTrack = new ArrayList<String>();
    /**
     * Cache for the startup event string; empty means it has not been fetched since the last
     * reset.
     */
    private String startUpEvent = "";
    /**
     * Nonzero once notifyReceivedHmsDataOk has run, so its binder fetches happen once per session.
     */
    private long firstPackageTime = 0;
    /**
     * -1 means not yet fetched; while it is negative, queries ask the binder instead.
     */
    private int redirectTimes = -1;

    /**
     * elapsedRealtime at which the current counted play interval began; 0 means play time is not
     * being counted.
     */
    private long playStartTime = 0;
    private DmpLock playStartTimeLock = new DmpLock();
    private long playDurationTotal = 0;   //get at the end of play
    private long playDurationCycle = 0;   //get at setting cycle
    private long cdnPlayDurationCycle = 0; //get when switch CDN url
    private int stallingCountCycle = 0;
    /**
     * Total milliseconds of counted stalls since the last reset, narrowed to int as it grows.
     */
    private int stallingDuration = 0;
    private int stallingDurationCycle = 0;
    private boolean actionCauseBuffer = false; //暂停、响应按键导致的卡顿，置为true，其他为false
    /**
     * 0 means no stall is being timed; notifyBufferFinish ignores the event in that case.
     */
    private long bufferStartTime = 0;
    /**
     * Reference time set by notifyPrepare; stalls are not recorded while it is 0.
     */
    private long switchChannelTime = 0;
    private int playMode = 0; //正常播放=0，循环播放=1

    /**
     * Bitmask of SqmPlayerState flags, not a single state.
     */
    private int mPlayerState = SqmPlayerState.UN_INIT.value();

    /**
     * One object is reused across queries: each download-speed query overwrites its fields and
     * returns that same instance.
     */
    PEDownloadSpeedInfo speedinfo = new PEDownloadSpeedInfo();

    public SQMManagerImpl(ClientBinder binder) {
        this.binder = binder;
    }

    /**
     * A zero id turns queries off but leaves any earlier sqmId in place; a nonzero id stores it
     * and turns them on.
     */
    public void setInstanceId(long instanceId) {
        if (0 == instanceId) {
            DmpLog.w(TAG, "SQM instance does not create, id = " + instanceId);
            sqmIsWorking = false;
        } else {
            sqmIsWorking = true;
            sqmId = instanceId;
            DmpLog.i(TAG, "SQM instance create successfully, id = " + sqmId);
        }
    }

    public long getInstanceId() {
        return sqmId;
    }

    /**
     * Returns a String, Integer or PEDownloadSpeedInfo depending on the parameter, and never null:
     * missing values become SQM_RET_FAILED. The cycle parameters reset their counters as a side
     * effect.
     */
    @Override
    public Object getParamThroughSQM(SQMGetParam param) {
        DmpLog.i(TAG, "getParamThroughSQM(" + param.toString() + ")");

        // Left unchanged for parameters with no case below, so they also yield SQM_RET_FAILED.
        Object value = SQM_RET_FAILED;
        if (!sqmIsWorking) {
            DmpLog.w(TAG, "SQM is not working, failed to getParamThroughSQM");
            return value;
        }

        switch (param) {
            case RECEIVER_IP:
                // The IP is passed back as the raw string from the binder.
                value = binder.sqmExecute(235, param.getKey(),
                        String.valueOf(sqmId),
                        String.valueOf(SQM_NOT_INIT));
                break;
            case RECEIVER_PORT:
                // A reply that MathUtils.parseInt cannot read gives SQM_RET_FAILED.
                value = MathUtils.parseInt(binder.sqmExecute(234, param.getKey(),
                        String.valueOf(sqmId),
                        String.valueOf(SQM_NOT_INIT)), SQM_RET_FAILED);
                break;
            case SQM_GET_STARTUP_EVENT:
                // Fetched once and then served from the cache until notifyReset, notifyCreate or
                // clearAllData empties it.
                if (TextUtils.isEmpty(startUpEvent)) {
                    startUpEvent = binder.sqmExecute(235, 5,
                            String.valueOf(sqmId),
                            String.valueOf(SQM_NOT_INIT));
                }
                value = startUpEvent;
                break;
            case SQM_GET_RESULT_CYCLE:
                value = getResult(true);
                break;
            case SQM_GET_STALLING_TRACK:
                value = getStallingTrack();
                break;
            case SQM_REDIRECTIMES_ONCE:
                // The fetched count is returned but not stored, so every query before
                // notifyReceivedHmsDataOk asks the binder again; 0 is the parse fallback here.
                if (redirectTimes < 0) {
                    value = MathUtils.parseInt(binder.sqmExecute(234,
                            SQMGetParam.SQM_REDIRECTIMES_ONCE.getKey(),
                            String.valueOf(sqmId),
                            String.valueOf(SQM_NOT_INIT)), 0);
                } else {
                    value = redirectTimes;
                }
                break;
            case SQM_STALLINGCOUNT_NUMBER:
                // Read-and-clear: asking twice in a row gives the count and then 0.
                value = getStallingCountCycle();
                break;
            case SQM_STALLINGCOUNT_NUMBER_ONCE:
                value = getStallingCount();
                break;
            case SQM_STALLINGDURATION_TIME:
                value = getStallingDurationCycle();
                break;
            case SQM_STALLINGDURATION_TIME_ONCE:
                value = getStallingDuration();
                break;
            case SQM_PLAYDURATION_ONCE:
                value = getPlayDuration();
                break;
            case SQM_PLAYDURATION:
                value = getPlayDurationCycle();
                break;
            case SQM_CDN_SWITCH_PLAYDURATION:
                value = getPlayDurationCDNChange();
                break;
            case SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED:

                // These zeros are written into speedinfo when the reply is empty or its JSON
                // cannot be parsed.
                long totalBytes = 0;
                long selectedTimeSpent = 0;

                String downloadSpeed = binder.sqmExecute(235,
                        SQMGetParam.SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED.getKey(),
                        String.valueOf(sqmId),
                        String.valueOf(SQM_NOT_INIT));

                // Expects JSON such as {"DownloadBytes":1024,"TimeSpent":500}, which sets 1024
                // bytes and a time spent of 500.
                if (!(downloadSpeed == null || TextUtils.isEmpty(downloadSpeed))) {
                    try {
                        JSONObject SpeedJson = new JSONObject(downloadSpeed);
                        totalBytes = Long.parseLong((SpeedJson.get("DownloadBytes")).toString());
                        selectedTimeSpent = Long.parseLong((SpeedJson.get("TimeSpent")).toString());
                    } catch (JSONException e) {
                        DmpLog.w(TAG, "Fail to parse SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED info");
                    }
                }

                speedinfo.setDownloadBytes(totalBytes); //current Bytes from sqm
                speedinfo.setTimeSpent(selectedTimeSpent);  //current TimeSpent from sqm
                value = speedinfo;
                break;
            default:
                break;
        }

        // Covers binder replies that come back null, such as a missing IP or startup event.
        if (value == null) {
            value = SQM_RET_FAILED;
        }

        return value;
    }

    /**
     * Returns a map from each requested parameter to its value. Cached and binder-backed
     * parameters are fetched in one batch call, and the rest go through getParamThroughSQM. A
     * parameter can be missing from the map if the batch reply is shorter than the request.
     */
    @Override
    public Map<SQMGetParam, Object> batchGetParamThroughSQM(List<SQMGetParam> params) {

        DmpLog.i(TAG, "batchGetParamThroughSQM");

        Map<SQMGetParam, Object> paramMap = new HashMap<SQMGetParam, Object>();

        // Unlike the single getter, an empty input or an inactive SQM gives an empty map rather
        // than SQM_RET_FAILED entries.
        if (params.isEmpty()) {
            return paramMap;
        }
        if (!sqmIsWorking) {
            DmpLog.w(TAG, "SQM is not working, failed to batchGetParamThroughSQM");
            return paramMap;
        }

        List<SQMGetParam> singleList = new ArrayList<SQMGetParam>();
        List<SQMGetParam> batchList = new ArrayList<SQMGetParam>();

        //对于需要从binder获取的数据,放在batchList;
        for (SQMGetParam sqmGetParam : params) {
            // The startup event and redirect count are answered from their caches when filled;
            // otherwise they join the batch.
            if (sqmGetParam == SQMGetParam.SQM_GET_STARTUP_EVENT) {
                if (TextUtils.isEmpty(startUpEvent)) {
                    batchList.add(sqmGetParam);
                } else {
                    paramMap.put(sqmGetParam, startUpEvent);
                }
            } else if (sqmGetParam == SQMGetParam.SQM_REDIRECTIMES_ONCE) {
                if (redirectTimes < 0) {
                    batchList.add(sqmGetParam);
                } else {
                    paramMap.put(sqmGetParam, redirectTimes);
                }
            } else if (!getFromBinderBatch(sqmGetParam)) {
                singleList.add(sqmGetParam);
            } else {
                batchList.add(sqmGetParam);
            }
        }

        //对于batchList中的param,批量进行获取
        if (!batchList.isEmpty()) {
            // The order of batchList matters: replies are matched to parameters by position.
            RemoteParameter inParams = new RemoteParameter(batchList);
            RemoteParameter outParams = binder.batchSqmExecute(inParams, String.valueOf(sqmId));

            if (outParams != null) {
                List<String> paramArray = (List<String>)outParams.getInnerData();
                if ((paramArray != null) && (!paramArray.isEmpty())) {
                    int i = 0;
                    int count = batchList.size();
                    for (String ret : paramArray) {
                        // Extra replies are dropped; if there are fewer replies than parameters,
                        // the trailing parameters get no entry at all.
                        if (i >= count) {
                            DmpLog.w(TAG, "batchGetParamThroughSQM index " + i
                                    + " is larger than size " + count);
                            break;
                        }
                        SQMGetParam sqmGetParam = batchList.get(i++);
                        DmpLog.i(TAG, "batchGetParamThroughSQM get param from binder,"
                                + " index " + i
                                + " param " + sqmGetParam);
                        // Converts the raw string by parameter type; a startup event received here
                        // also fills the cache.
                        Object value = getSqmValue(sqmGetParam, ret);
                        if (null == value) {
                            value = SQM_RET_FAILED;
                        }
                        paramMap.put(sqmGetParam, value);
                    }
                }
            }
        }

        //对于singleList中的param,进行单个获取添加到paramMap
        if (!singleList.isEmpty()) {
            // Local counters are read through the single getter, so cycle values are cleared here
            // as well.
            for (SQMGetParam sqmGetParam : singleList) {
                paramMap.put(sqmGetParam, getParamThroughSQM(sqmGetParam));
            }
        }

        DmpLog.i(TAG, "end batchGetParamThroughSQM");

        return paramMap;
    }

    /**
     * Picks the parameters that getParamThroughSQM would fetch from the binder and whose raw reply
     * getSqmValue can convert.
     */
    private boolean getFromBinderBatch(SQMGetParam sqmGetParam) {
        switch (sqmGetParam) {
            case RECEIVER_IP:
            case RECEIVER_PORT:
            case SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Turns one batch reply into the value the single getter would return: port and redirect
     * strings are parsed (for example "8080" becomes 8080 and "abc" becomes SQM_RET_FAILED), a
     * non-null startup event is cached, speed JSON fills speedinfo, and anything else is passed
     * back as the string.
     */
    private Object getSqmValue(SQMGetParam param, String ret) {
        Object value = ret;

        switch (param) {
            case RECEIVER_PORT:
            case SQM_REDIRECTIMES_ONCE:
                value = MathUtils.parseInt(ret, SQM_RET_FAILED);
                break;
            case SQM_GET_STARTUP_EVENT:
                if (ret != null) {
                    startUpEvent = ret;
                } else {
                    value = SQM_RET_FAILED;
                }
                break;
            case SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED:

                long totalBytes = 0;
                long selectedTimeSpent = 0;
                String downloadSpeed = ret;

                if (!(downloadSpeed == null || TextUtils.isEmpty(downloadSpeed))) {
                    try {
                        JSONObject SpeedJson = new JSONObject(downloadSpeed);
                        totalBytes = Long.parseLong((SpeedJson.get("DownloadBytes")).toString());
                        selectedTimeSpent = Long.parseLong((SpeedJson.get("TimeSpent")).toString());
                    } catch (JSONException e) {
                        DmpLog.w(TAG, "Fail to parse SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED info");
                    }
                }

                speedinfo.setDownloadBytes(totalBytes); //current Bytes from sqm
                speedinfo.setTimeSpent(selectedTimeSpent);  //current TimeSpent from sqm
                value = speedinfo;
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Sends the media info string to the remote engine and reads the reply as a long; an empty
     * reply maps to -1000.
     */
    @Override
    public long registerUvMos(String mediaInfo) {
        String retString = binder.sqmExecute(228, 0,
                String.valueOf(sqmId), mediaInfo);
        DmpLog.i(TAG, "registerUvMos media_info_jstr=" + mediaInfo + " retString:" + retString);
        return Long.parseLong(retString.isEmpty() ? "-1000" : retString);
    }

    /**
     * Sends an empty payload for this instance; the reply is ignored.
     */
    @Override
    public void unregisterUvMos() {
        binder.sqmExecute(229, 0,
                String.valueOf(sqmId), "");
        DmpLog.i(TAG, "unregisterUvMos");
    }

    /**
     * Passes the sampled data to the remote engine and returns its reply string unchanged.
     */
    @Override
    public String calcSegment(String sampledData) {
        String uvmosResult = binder.sqmExecute(230, 0,
                Long.toString(sqmId), sampledData);
        DmpLog.i("SQMManager", "calcSegment uvmosResult:" + uvmosResult);
        return uvmosResult;
    }

    /**
     * Joins at most the first 20 stall entries with ';'; for example ["3,450,0","10,1200,1"] gives
     * "3,450,0;10,1200,1", and an empty track gives "".
     */
    private String getStallingTrack() {
        List<String> listCopy = stallingTrack;
        if (stallingTrack.size() > 20) {
            // subList is a view of the first 20 entries, so the list itself is not cut down.
            listCopy = stallingTrack.subList(0, 20);
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String s: listCopy) {
            s += ";";
            stringBuilder.append(s);
        }

        String ret="";
        // Removes the trailing ';' added after the last entry.
        if(stringBuilder.length()>1){
            ret = stringBuilder.substring(0,stringBuilder.length() -1);
        }

        return ret;
    }

    /**
     * @brief   update current Playduration.
     *          If you want to stop play duration caculate, set isStop to true
     */
    private void updatePlayDuration(Boolean isStop){
        // Adds the time since playStartTime to all three accumulators. For example, a start at
        // 10000 and a current time of 13500 add 3500 ms to each. Stopping sets the start to 0, so
        // later calls add nothing until notifyStartPlaying; otherwise the interval restarts at the
        // current time, so the same span is never counted twice.
        synchronized (playStartTimeLock) {
            if (playStartTime != 0) {
                final long curTimeMillis = SystemClock.elapsedRealtime();
                final long diff = curTimeMillis - playStartTime;
                playDurationCycle += diff;
                playDurationTotal += diff;
                cdnPlayDurationCycle += diff;
                if (isStop) {
                    playStartTime = 0;
                } else {
                    playStartTime = curTimeMillis;
                }
            }
        }
    }

    /**
     * @brief   get play duration since last set  duration.
     */
    private int getPlayDurationCycle() {
        // Flushes the running interval first so the figure is current, then reads and clears it.
        updatePlayDuration(false);
        DmpLog.i(TAG, "playDurationCycle=" + playDurationCycle);

        // Whole seconds, truncated: 2999 ms gives 2, and the leftover 999 ms is lost because the
        // accumulator is set to 0.
        final int PlayDurationInSeconds = (int)(playDurationCycle / 1000);
        playDurationCycle = 0;

        return PlayDurationInSeconds;
    }

    /**
     * @brief   get play duration since begin Playing.
     */
    private int getPlayDuration() {
        updatePlayDuration(false);
        DmpLog.i(TAG, "playDurationTotal=" + playDurationTotal);

        // The total is not cleared, so repeated calls keep growing for the whole session.
        return (int)(playDurationTotal / 1000);
    }

    /**
     * This accumulator is separate from playDurationCycle, so reading one does not clear the
     * other; it is likewise flushed, truncated to seconds and cleared.
     */
    private int getPlayDurationCDNChange() {
        updatePlayDuration(false);
        DmpLog.i(TAG, "cdnPlayDurationCycle=" + cdnPlayDurationCycle);

        final int cdnPlayDurationCycleInTime = (int)(cdnPlayDurationCycle / 1000);
        cdnPlayDurationCycle = 0;
        return cdnPlayDurationCycleInTime;
    }

    /**
     * Read-and-clear count of stalls recorded since the previous call.
     */
    private int getStallingCountCycle() {
        final int stallingCountInCycle = stallingCountCycle;
        stallingCountCycle = 0;
        return stallingCountInCycle;
    }

    /**
     * Whole-session stall count, equal to the number of recorded track entries.
     */
    private int getStallingCount() {
        return stallingTrack.size();
    }

    /**
     * Read-and-clear stall milliseconds since the previous call.
     */
    private int getStallingDurationCycle() {
        final int stallingDurationInCycle = stallingDurationCycle;
        stallingDurationCycle = 0;
        return stallingDurationInCycle;
    }

    private int getStallingDuration() {
        return stallingDuration;
    }

    /**
     * ERROR takes precedence over COMPLETE, and COMPLETE over PLAYING. For example, 0x0007
     * (INIT|PLAYING|ERROR) gives 3, 0x0005 (INIT|ERROR) gives 2, COMPLETE or PLAYING gives 4, and
     * INIT alone gives 0.
     */
    private int getResult(boolean needRefine) {
        DmpLog.i(TAG, "getResult mPlayerState==" + mPlayerState);
        int value = SqmPlayerResult.PLAY_RESULT_NOT_INITED.value();

        if ((mPlayerState & SqmPlayerState.ERROR.value()) != 0) {
            if ((mPlayerState & SqmPlayerState.PLAYING.value()) != 0) {
                value = SqmPlayerResult.PLAY_RESULT_ERROR_INPLAY.value();
            } else {
                value = SqmPlayerResult.PLAY_RESULT_FAIL_START.value();
            }
        } else if ((mPlayerState & SqmPlayerState.COMPLETE.value()) != 0) {
            value = SqmPlayerResult.PLAY_RESULT_SUCCEED_END.value();
        } else if ((mPlayerState & SqmPlayerState.PLAYING.value()) != 0) {
            value = SqmPlayerResult.PLAY_RESULT_SUCCEED_END.value();
        }
        DmpLog.i(TAG, "value is:" + value + " status:" + mPlayerState);
        return value;
    }

    /**
     * Unlike notifyReset, this replaces speedinfo and marks SQM as not working, so a new instance id
     * must be set before queries succeed.
     */
    private void clearAllData() {
        mPlayerState = SqmPlayerState.UN_INIT.value();

        stallingCountCycle = 0;
        stallingDuration = 0;
        stallingDurationCycle = 0;
        stallingTrack.clear();
        startUpEvent = "";
        firstPackageTime = 0;
        synchronized (playStartTimeLock) {
            playStartTime = 0;
            playDurationTotal = 0;
            playDurationCycle = 0;
            cdnPlayDurationCycle = 0;
        }
        actionCauseBuffer = false;
        bufferStartTime = 0;
        switchChannelTime = 0;
        playMode = 0;
        // Earlier returned speedinfo objects keep their last values because a fresh instance takes
        // their place here.
        speedinfo = new PEDownloadSpeedInfo();
        sqmIsWorking = false;
        redirectTimes = -1;
    }

    /**
     * Replaces the whole mask with INIT, dropping any bits from an earlier session.
     */
    public void notifyCreate(){
        mPlayerState = SqmPlayerState.INIT.value();
        startUpEvent = "";
        DmpLog.i(TAG, "notifyCreate:" + mPlayerState);
    }

    /**
     * Sets the reference time for stall timestamps and drops any pending buffer start.
     */
    public void notifyPrepare() {
        bufferStartTime = 0;
        switchChannelTime = SystemClock.elapsedRealtime();
        DmpLog.i(TAG, "switchChannelTime：" + switchChannelTime);
    }

    /**
     * Sets PLAYING and clears SEEKING. Clearing actionCauseBuffer lets later buffering count as
     * stalls again; play time is not started here.
     */
    public void notifyPlay(){
        mPlayerState = mPlayerState | SqmPlayerState.PLAYING.value();
        mPlayerState = mPlayerState & (~SqmPlayerState.SEEKING.value());
        actionCauseBuffer = false;
        DmpLog.i(TAG, "notifyPlay:" + mPlayerState + ",time:" + SystemClock.elapsedRealtime());
    }

    /**
     * Only the first call starts the interval; repeated calls while time is already being counted
     * do not move the start.
     */
    public void notifyStartPlaying() {
        final long curTimeMillis = SystemClock.elapsedRealtime();

        synchronized (playStartTimeLock) {
            if (playStartTime == 0) {  //keep the first start time
                playStartTime = curTimeMillis;
            }
        }
        DmpLog.i(TAG, "notifyStartPlaying:,time:" + curTimeMillis);
    }

    /**
     * The SEEKING bit stays set until notifyPlay clears it, and play time stops counting
     * meanwhile.
     */
    public void notifySeek(){
        mPlayerState = mPlayerState | SqmPlayerState.SEEKING.value();
        updatePlayDuration(true);
        DmpLog.i(TAG, "notifySeek:" + mPlayerState);
    }

    /**
     * Stops play-time counting; notifyStartPlaying starts it again.
     */
    public void notifyPause(){
        updatePlayDuration(true);

        DmpLog.i(TAG, "notifyPause:" + mPlayerState);
    }

    /**
     * Stops play-time counting in the same way as a pause.
     */
    public void notifySuspend(){
        updatePlayDuration(true);

        DmpLog.i(TAG, "notifySuspend:" + mPlayerState);
    }

    /**
     * The ERROR bit makes getResult report a failure, telling a failed start from an in-play error
     * by the PLAYING bit.
     */
    public void notifyError(){
        mPlayerState = mPlayerState | SqmPlayerState.ERROR.value();
        updatePlayDuration(true);
        DmpLog.i(TAG, "notifyError:" + mPlayerState);
    }

    public void notifyComplete() {
        mPlayerState = mPlayerState | SqmPlayerState.COMPLETE.value();
        // Stops counting so the final durations include play time up to completion.
        updatePlayDuration(true);
        DmpLog.i(TAG, "notifyComplete:" + mPlayerState);
    }

    /**
     * Full teardown through clearAllData, which also turns queries off until setInstanceId is
     * called again.
     */
    public void notifyRelease() {
        mPlayerState = SqmPlayerState.UN_INIT.value();
        DmpLog.i(TAG, "notifyRelease:" + mPlayerState);

        clearAllData();
    }

    /**
     * Keeps sqmId, sqmIsWorking and the speedinfo instance, zeroing its fields in place, and also
     * tells the remote engine to reset through the binder.
     */
    public void notifyReset(){
        DmpLog.i(TAG, "notifyReset:" + mPlayerState);
        mPlayerState = SqmPlayerState.UN_INIT.value();
        stallingTrack.clear();
        startUpEvent = "";
        firstPackageTime = 0;

        stallingCountCycle = 0;
        stallingDuration = 0;
        stallingDurationCycle = 0;

        synchronized (playStartTimeLock) {
            playStartTime = 0;
            playDurationTotal = 0;
            playDurationCycle = 0;
            cdnPlayDurationCycle = 0;
        }

        actionCauseBuffer = false;
        bufferStartTime = 0;
        switchChannelTime = 0;
        playMode = 0;
        redirectTimes = -1;

        speedinfo.setDownloadBytes(0);
        speedinfo.setTimeSpent(0);

        binder.sqmExecute(202, 0,
                String.valueOf(sqmId), String.valueOf(SQM_NOT_INIT));
        DmpLog.i(TAG, "notifyReset end");
    }

    /**
     * On the first data notification of a session, fills the startup event and redirect caches
     * from the binder, so later queries need no binder call.
     */
    public void notifyReceivedHmsDataOk() {
        DmpLog.i(TAG, "notifyReceivedHmsDataOk:" + firstPackageTime);
        if (sqmIsWorking && (firstPackageTime == 0)) {
            firstPackageTime = SystemClock.elapsedRealtime();
            startUpEvent = binder.sqmExecute(235, 5,
                    String.valueOf(sqmId),
                    String.valueOf(SQM_NOT_INIT));
            redirectTimes = MathUtils.parseInt(binder.sqmExecute(234, 8,
                    String.valueOf(sqmId),
                    String.valueOf(SQM_NOT_INIT)), 0);
        }
    }

    /**
     * Marks the next buffering as caused by a user action: notifyStartBuffer will not time it, so
     * notifyBufferFinish returns early and no stall is recorded.
     */
    public void notifyActionMayBuffer() {
        DmpLog.i(TAG, "notifyActionMayBuffer");
        actionCauseBuffer = true;
        bufferStartTime = 0;
    }

    public void notifyStartBuffer() {
        DmpLog.i(TAG, "notifyStartBuffer:" + mPlayerState
            + " bufferStartTime:" + bufferStartTime +
            " actionCauseBuffer:" + actionCauseBuffer);

        // A stall is already being timed, so repeated start events are ignored.
        if (bufferStartTime != 0) {
            return;
        }

        // Play time stops for any buffering, including buffering caused by a user action.
        updatePlayDuration(true);

        if (actionCauseBuffer == false) {
            bufferStartTime = SystemClock.elapsedRealtime();
            DmpLog.i(TAG, "notifyStartBuffer recordBufferTime:" + bufferStartTime);
        }

    }

    public void notifyBufferFinish() {
        DmpLog.d(TAG, "notifyBufferFinish bufferStartTime:" + bufferStartTime);
        // Both the prepare reference and a buffer start are needed before a stall can be placed on
        // the timeline.
        if ((switchChannelTime <= 0) || (bufferStartTime <= 0)) {
            return;
        }

        final long currentTime = SystemClock.elapsedRealtime();
        final long bufferedTime = currentTime - bufferStartTime;

        //buffering of 200 ms or less is not counted as stalling
        if ((bufferedTime > 200) && (sqmIsWorking)) {
            //change ms to s level
            final long timeFromStart = (bufferStartTime - switchChannelTime) / MS_TO_SECOND;
            DmpLog.i(TAG, "notifyBufferFinish:" + mPlayerState + ","
                + "timeFromStart:" + timeFromStart + ","
                + "switchChannelTime：" + switchChannelTime + ","
                + "currentTime:" + currentTime + ","
                + "bufferStartTime:" + bufferStartTime + ","
                + "bufferedTime:" + bufferedTime + ","
                + "playMode:" + playMode);

            stallingTrack.add(timeFromStart + "," + bufferedTime  + "," + playMode);
            reportEveryBufferTime(bufferedTime);
            reportFrozenPictureEvent(bufferedTime);
        }
        // Cleared whether or not the stall was counted, so the next notifyStartBuffer can time a
        // new one.
        bufferStartTime = 0;
    }

    /**
     * Adds the stall length to both the cycle and the whole-session totals, narrowed to int.
     */
    private void reportEveryBufferTime(long bufferedTime) {
        stallingDurationCycle = (int) (stallingDurationCycle + bufferedTime);
        stallingDuration = (int) (stallingDuration + bufferedTime);
        DmpLog.i(TAG, "stallingDurationCycle==" + stallingDurationCycle + ";  stallingDuration==" + stallingDuration);
    }

    private void reportFrozenPictureEvent(long bufferedTime) {
        if(!sqmIsWorking){
            DmpLog.i(TAG, "reportKartunEvent failed because sqm init failed");
            return;
        }

        // One more stall for the current cycle, cleared when getStallingCountCycle reads it.
        stallingCountCycle++;
    }

    /**
     * Only 1 (looping play) is kept; any other value, such as 2, is stored as 0 (normal play).
     */
    public void setPlayMode(int mode){
        this.playMode = mode == 1? mode: 0;
        DmpLog.i(TAG, "setPlayMode :" + playMode);
    }
}
