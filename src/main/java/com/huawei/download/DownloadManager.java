package com.huawei.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.Pair;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.util.MathUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface class of the download engine (EOP)
 *
 *
 */
public class DownloadManager {
    /**
     * [metadata] The initialization instance is successful.
     */
    public static final String EOP_INIT_SUCCESS = "100";

    /**
     * [metadata] The initialization instance failed.
     */
    public static final String EOP_INIT_FAILED = "101";

    /**
     * [metadata] Setting the storage path succeeded.
     */
    public static final String EOP_STORE_PATH_SUCCESS = "200";

    /**
     * [metadata] Invalid storage path.
     */
    public static final String EOP_STORE_PATH_INVALID = "201";

    /**
     * [event] Trying to start to download. It has been added to the download list.
     */
    public static final int EOP_DOWNLOAD_STATUS_START = 101;

    /**
     * [event] Download paused.
     */
    public static final int EOP_DOWNLOAD_STATUS_PAUSE = 102;

    /**
     * [event] Trying to suspend downloads. When the number of tasks in the running state exceeds the default number, the task is suspended. The located task is added to the waiting queue.
     */
    public static final int EOP_DOWNLOAD_STATUS_WAITING = 103;

    /**
     * [event] The download is complete.
     */
    public static final int EOP_DOWNLOAD_STATUS_FINISHED = 104;

    /**
     * [event] Download failed.
     */
    public static final int EOP_DOWNLOAD_STATUS_FAILED = 105;

    /**
     * [event] When the download is deleted, the playURL, filePath, and assetID become invalid.
     */
    public static final int EOP_DOWNLOAD_STATUS_DELETED = 106;

    /**
     * [event] The poster is downloaded successfully.
     */
    public static final int EOP_DOWNLOAD_POST_FINISH = 110;

    /**
     * [event] The download engine is ready and the download can be started
     */
    public static final int EOP_DOWNLOAD_SYNC_FINISH = 409;

    /**
     * [error code] The information related to the storage file is incorrect.
     */
    public static final int EOP_FILE_WRITE_ERROR = 200;

    /**
     * [error code] The local media resources do not exist and the download is stopped.
     */
    public static final int EOP_OSM_FILE_NO_EXIST = 302;

    /**
     * [error code] The disk space is insufficient and the download is stopped.
     */
    public static final int EOP_NO_FREE_STORAGE = 401;

    /**
     * [profiling code] DRM network information, forwarded to the HA event listener.
     */
    public static final int EOP_HA_DRM_NET_INFO = 501;

    @Deprecated
    public static final int EOP_SOURCE_NONAVAILABLE = 301;
    @Deprecated
    public static final int EOP_ODM_CHECK_FILE_FAIL = 303;
    @Deprecated
    public static final int EOP_CONFIG_READED_FAILED = 403;
    @Deprecated
    public static final int EOP_LICENSE_LIMITED = 200001;
    @Deprecated
    public static final int EOP_INVALID_SERVER = 201002;
    @Deprecated
    public static final int EOP_NO_SSL_CERTIFICATE = 201001;
    @Deprecated
    public static final int EOP_TS_DOWNLOAD_FAILED = 201;
    @Deprecated
    public static final int EOP_PLAYLIST_DOWNLOAD_FAILED = 202;
    @Deprecated
    public static final int EOP_NOT_FONND_PATH = 402;
    @Deprecated
    public static final int EOP_LOCAL_SERVER_INIT_FAILED = 407;
    @Deprecated
    public static final int EOP_DOWNLOAD_FAILED_ROOT = 410;
    @Deprecated
    public static final int EOP_PROTOCOL_PARSE_FAILED = 404;
    @Deprecated
    public static final int EOP_SEND_DATA_FAILED = 405;
    @Deprecated
    public static final int EOP_READ_DATA_FAILED = 406;
    @Deprecated
    public static final int EOP_CA_FAILED = 408;

    private static final String GLOBAL_ID = "00000000-0000-0000-0000-000000000000";

    /**
     * Used to define the error code when the download engine interface calls.
     */
    public final static int EPP_TS_DOWNLOAD_OK = 0;

    public final static int EPP_TS_DOWNLOAD_ABORTED = 1;

    public final static int EPP_TS_DOWNLOAD_FAILED = 2;

    public final static int EPP_TS_DOWNLOAD_EXPECTED = 3;


    /**
     * Event callback of the download engine Interface
     *
     *
     */
    public interface DownloadListener {
        /**
         * Download event callback interface.
         *
         * @param assetID Uniquely identifies the resource.
         * @param eventID Event type.
         * @param errorCode Error code.
         * @param priority Event priority from 0 to 7. A smaller value indicates a higher priority.
         * @param additionalInfo Additional event information.
         */
        void onDownLoadEvent(String assetID, int eventID, int errorCode, int priority, String additionalInfo);
    }

    /**
     * HA event callback
     *
     *
     */
    public interface HAEventListener {
        /**
         * HA event callback interface.
         *
         * @param userID Event source identifier.
         * @param additionalInfo Additional event information.
         */
        void onHAEvent(String userID, String additionalInfo);
    }

    /**
     * Runs callbacks on the shared download-event thread, not on the main thread, despite the
     * constructor parameter name. Listener code must not touch views directly.
     */
    private class DownloadEventHandler extends Handler {
        private DownloadEventHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            DmpLog.d(TAG, "msg.what:" + msg.what);

            // Only MSG_CALLBACK_EVENT payloads that are Strings are handled; any other message, or
            // a non-String payload, is dropped without a log beyond the what value.
            switch (msg.what) {
                case MSG_CALLBACK_EVENT:
                    if (msg.obj instanceof String) {
                        doDownLoadEvent((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private DownloadEventHandler mEventHandler;
    private static final String TAG = "DownloadManager";
    public static final int MSG_CALLBACK_EVENT = 101;
    private DownloadListener eventCallback = null;
    private ClientBinder binder = null;
    private HAEventListener haEventListener;

    private static final String DOWNLOAD_EVENT_THREAD_NAME = "DownloadEvent_LoopThread :";
    /**
     * One event thread is shared by every DownloadManager instance in the process. It is started
     * once when the class loads, so the constructor can take its looper right away.
     */
    private final static HandlerThread DOWNLOAD_EVENT_THREAD = new HandlerThread(DOWNLOAD_EVENT_THREAD_NAME);

    static {
        DOWNLOAD_EVENT_THREAD.start();
    }

    private static final String EVENT_ID = "EventId";
    private static final String EVENT_EXTRA_CODE = "ExtraCode";
    private static final String EVENT_LEVEL = "EventLevel";
    private static final String EVENT_CONTENT_ID = "EventContentId";
    private static final String EVENT_INFO = "EventInfo";
    private static final String EVENT_REASON = "EventReason";

    /**
     * Parses one JSON event from the engine and forwards it to the listener. An empty or null
     * message, or JSON missing any required key, produces no callback at all.
     */
    private void doDownLoadEvent(String message) {
        if (message == null || message.length() == 0) {
            return;
        }
        DmpLog.i(TAG, "doDownLoadEvent:" + message);
        int resultId;
        int resultExtra;
        int resultEventLevel;
        String resultContentId;
        String resultEventRes;
        String resultReason;
        try {
            JSONObject jsonObject = new JSONObject(message);
            resultId = jsonObject.getInt(EVENT_ID);
            resultExtra = jsonObject.getInt(EVENT_EXTRA_CODE);
            // A DRM network-info event carries EventInfo as a JSON object rather than a string. It
            // goes only to the HA listener and returns before EventLevel, EventContentId and
            // EventReason are read, so those keys may be absent.
            if (resultId == EOP_HA_DRM_NET_INFO) {
                String eventInfo = jsonObject.getJSONObject(EVENT_INFO).toString();
                DmpLog.d(TAG, "receive drm net info event, ha data:" + eventInfo);
                if (haEventListener != null) {
                    haEventListener.onHAEvent("OM100", eventInfo);
                }
                return;
            }
            resultEventLevel = jsonObject.getInt(EVENT_LEVEL);
            resultContentId = jsonObject.getString(EVENT_CONTENT_ID);
            resultEventRes = jsonObject.getString(EVENT_INFO);
            resultReason = jsonObject.getString(EVENT_REASON);
            // An event addressed to the all-zero GLOBAL_ID, or an out-of-space error, pauses every
            // task before the listener is told. This runs on the event thread and makes two more
            // engine calls, getTaskList and then pause.
            if (resultContentId.equals(GLOBAL_ID)) {
                eopPausAllTask();
            } else if (resultId == EOP_NO_FREE_STORAGE) {
                eopPausAllTask();
            }
        } catch (JSONException e) {
            DmpLog.w(TAG, "eventLoop() json data parse failed ");
            return;
        }

        // The listener gets EventInfo and EventReason joined with a colon. For example, info "net"
        // and reason "timeout" arrive as "net:timeout".
        if (eventCallback != null) {
            eventCallback.onDownLoadEvent(resultContentId, resultId, resultExtra,
                    resultEventLevel, resultEventRes + ":" + resultReason);
        }
    }

    /**
     * Constructor
     *
     * @param context Context of the application.
     */
    @SuppressWarnings("deprecation")
    public DownloadManager(Context context) {
        DmpLog.i(TAG, "DownloadManager constructor with context");
        binder = ClientBinder.getInstance(context);
        // If the looper is null, no handler is registered with the binder. The instance still
        // issues commands but never receives events.
        if (null != DOWNLOAD_EVENT_THREAD.getLooper()) {
            mEventHandler = new DownloadEventHandler(DOWNLOAD_EVENT_THREAD.getLooper());
            binder.setDownloadEventHandler(mEventHandler);
        } else {
            DmpLog.e(TAG, "DownloadManager event thread loop is null");
        }
    }

    /**
     * Proactively initialize instances when the download engine is started.
     *
     * @return EOP_INIT_SUCCESS: Initialization of the instance succeeded.

     * EOP_INIT_FAILED: Initialization of the instance failed.
     */
    public String init() {
        DmpLog.i(TAG, "init.");
        // The engine reports success as an empty result. Any non-empty text, including the error
        // strings mapped in executeCommand, counts as failure.
        if (TextUtils.isEmpty(binder.downloadInit())) {
            DmpLog.d(TAG, "init EOP_INIT_SUCCESS.");
            return EOP_INIT_SUCCESS;
        } else {
            DmpLog.d(TAG, "init EOP_INIT_FAILED.");
            return EOP_INIT_FAILED;
        }

    }

    /**
     * Set the download path.
     *
     * @param path Set the path
     * @return EOP_STORE_PATH_SUCCESS: The storage path is successfully set.
     * EOP_STORE_PATH_INVALID: Invalid storage path.
     */
    public String setStorePath(final String path) {
        DmpLog.i(TAG, "setStorePath:" + path);
        String result = setOption(DownloadParameter.EOP_SAVING_PATH, path);
        // setOption returns an empty string on success. It also returns empty when the library is
        // not initialised or has crashed, so those cases map to EOP_STORE_PATH_SUCCESS here. The
        // failure is signalled only through the listener.
        if (TextUtils.isEmpty(result)) {
            DmpLog.d(TAG, "setStorePath EOP_STORE_PATH_SUCCESS.");
            return EOP_STORE_PATH_SUCCESS;
        } else {
            DmpLog.d(TAG, "setStorePath EOP_STORE_PATH_INVALID.");
            return EOP_STORE_PATH_INVALID;
        }
    }

    /**
     * Set the callback notification for download events.
     *
     * @param eventCallback Download event callback handle
     */
    public synchronized void setEventCallback(DownloadListener eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * Set the download bit rate.
     *
     * @param bitrate bit rate(kbps)
     *
     * @deprecated This method is deprecated
     */
    @Deprecated
    public void setDownloadBitrate(int bitrate) {
        DmpLog.i(TAG, "eopSetDownloadBitrate:" + bitrate);
        setOption(DownloadParameter.EOP_DOWNLOAD_BITRATE, Integer.toString(bitrate));
    }

    /**
     * Register the HA event callback.
     *
     * @param haEventListener HA event callback.
     */
    public void setHAEventListener(HAEventListener haEventListener) {
        this.haEventListener = haEventListener;
    }

    /**
     * Creates a download task. The status of the created task is pending.
     *
     * @param mMetaData  Media resource metadata
     * @return Task ID, returns an empty string if the creation fails.
     */
    public String createDownload(final String mMetaData) {
        DmpLog.d(TAG, "eop createDownload url:" + mMetaData);
        // Opcode 117 creates a task. An empty result means creation failed, or the library was
        // unavailable and the listener received a FAILED event.
        String contentid = executeCommand(117, 0, "", mMetaData);
        DmpLog.d(TAG, "eop createDownload end:");

        return contentid;

    }

    /**
     * Creates a download task, causing the status of the task to become running.
     *
     * @param mMetaData  Media resource metadata
     * @return
     * <li>EPP_TS_DOWNLOAD_OK Start downloading</li>
     * <li>EPP_TS_DOWNLOAD_FAILED Failed to start downloading.</li>
     */
    public String startDownload(final String mMetaData) {
        DmpLog.d(TAG, "eop StartDownload url:" + mMetaData);
        String result = executeCommand(102, 0, "", mMetaData);
        DmpLog.d(TAG, "eop StartDownload end:");
        return result;
    }

    /**
     * Query the information about all tasks that meet the condition according to the filter condition.
     *
     * @param filterJson Filtering string in JSON format.
     * <li>assetID: Empty means unlimited, and multiple sets are separated by semicolons ';'</li>
     * <li>groupID: Empty means no limit, multiple sets are separated by semicolons ';'</li>
     * <li>providerID: Empty indicates no limit, and multiple sets are separated by semicolons ';'</li>
     * <li>Status: Status used for filtering.</li>
     * <li>DeviceID: Used for the downloaded devices.</li>
     * <li>AscSort: Sort by startTime or endTime. Whether AscSort is 1</li>
     * <li>StartPos: Start location for sorting</li>
     * <li>Numbers: Number of returned media. The ALL value indicates that all data is returned.</li>
     * Format
     * <br/>
     * {"SortBy":"", "AssetID":"v1;v2", "groupID":"v1", "TitleID":"id1", "Status":[100,200], "DeviceID":"", "AscSort":0, "StartPos":0, "Numbers":"ALL"}
     * @return Returns the task information in the JSON format.
     * <br/>
     * Format:{"AssetID":"xx", "ContentID":"xx", "ProfileID":"xx", "CurrentSize":"100", "TotalSize","1000", "EndTime",100, "StartTime,100, "Status",100 "ProviderID",""}
     */
    public String getTaskByFilter(String filterJson) {
        DmpLog.i(TAG, "eopGetTaskByFilter filterJson:" + filterJson);
        return executeCommand(113, 0, "", filterJson);
    }

    /**
     * Pause the downloading of the media resource. After the task is paused, other media resources start to be downloaded. Only one downloading task can be suspended at a time.
     *
     * @param assetID Specify the task ID of the media to be downloaded. When the assetID is empty, all ongoing downloaded tasks are suspended.
     */
    public void pauseDownload(String assetID) {
        DmpLog.i(TAG, "begin eop PauseDownload contentid:" + assetID);
        executeCommand(103, 0, assetID, "");
    }

    /**
     * Continues downloading the specified task.
     *
     * @param assetID Specifies the task ID of the downloaded content.
     */
    public void resumeDownload(String assetID) {
        DmpLog.i(TAG, "begin eop ResumeDownload contentid:" + assetID);
        executeCommand(104, 0, assetID, "");
    }

    /**
     * Resume the downloading operation after recreating a task that has been deleted by a certain end device.
     * After creating a task, continue to download the media resources through this interface.
     *
     * @param assetID Task ID
     * @param metaData Metadata of the media to be downloaded.
     */
    public void resumeDownload(String assetID, String metaData) {
        DmpLog.i(TAG, "begin eop ResumeDownload contentid:" + assetID + ", url:" + DmpBase.darkenString(metaData));
        executeCommand(104, 0, assetID, metaData);
    }

    /**
     * According to the specified task ID, delete the ongoing download task. After a task is deleted, the database is updated and the downloaded files are deleted.
     *
     * @param assetID Specified task ID
     */
    public void deleteDownload(String assetID) {
        DmpLog.i(TAG, "eop DeleteDownload contentid:" + assetID);
        executeCommand(105, 0, assetID, "");
    }


    /**
     * Obtain information about all the downloaded tasks in the database. If no download exists, an empty string is returned.
     *
     * @return Returns all media resources that have been downloaded, in JSON format.
     */
    public String getTaskList() {
        String manifestJson = executeCommand(106, 0, "", "");
        DmpLog.d(TAG, "eop GetTaskList:" + manifestJson);
        return manifestJson;
    }

    /**
     * Synchronize download task information from the local database to the download engine.
     *
     * @param taskListJson Download task information in JSON format.
     * <br/>
     * Format:[{"AssetID":"xx", "ContentID":"xx", "ProfileID":"xx", "CurrentSize":"1000", "TotalSize","1000"， "Status",100, "ProviderID",""]
     */
    public void setTaskListSync(String taskListJson) {
        DmpLog.d(TAG, "eop setTaskListSync:" + taskListJson);
        executeCommand(118, 0, taskListJson, "");
    }

    /**
     * Save the configuration options of the corresponding service module. The saved options are persistent.
     *
     * @param id Module ID
     * @param name Configuration item name
     * @param value Configuration item value
     */
    public void saveConfig(final String id, final String name, final String value) {
        DmpLog.i(TAG, "eopSaveConfig id:" + id + " configName:" + name);
        // The engine receives the option as "id:name:value". getConfig looks it up by "id:name",
        // so a colon inside id or name changes how the key splits.
        String result = id + ":" + name + ":" + value;
        setOption(DownloadParameter.EOP_SAVING_CONFIG, result);
    }

    /**
     * Obtain the configuration option of the corresponding service module.
     * **id and configName together form the key to obtain the value.**
     *
     * @param id Module identifier
     * @param name Configuration item name
     * @return Configuration item value
     */
    public String getConfig(final String id, final String name) {

        String configJson = getOption(DownloadParameter.EOP_SAVING_CONFIG, id + ":" + name);
        DmpLog.i(TAG, "eopGetConfig id:" + id + " configName:" + name);

        return configJson;
    }

    /**
     * Set the poster URL address and poster picture size that can be used by multiple components.
     *
     * @param postInfoUrl Poster URL address
     * @param height Poster height
     *
     * @deprecated This method is deprecated
     */
    @Deprecated
    public void setPosterInfo(String postInfoUrl, int height) {
        DmpLog.i(TAG, "eopSetPosterInfo url:" + DmpBase.darkenString(postInfoUrl) + " height:" + height);
        setOption(DownloadParameter.EOP_DOWNLOAD_POST_INFO, String.valueOf(height) + ":" + postInfoUrl);
    }

    /**
     * Obtain the URL address of the poster used by multiple components.
     *
     * @param playPostUrlStr Poster URL address
     * @param height Poster height
     * @return  Poster URL
     */
    public String getPosterUrl(String playPostUrlStr, int height) {
        String posterUrlStr = getOption(DownloadParameter.EOP_DOWNLOAD_POST_LOCAL_URL, String.valueOf(height) + ":" + playPostUrlStr);
        DmpLog.i(TAG, "getPosterUrl:" + posterUrlStr);
        return posterUrlStr;
    }

    /**
     * Set options for ongoing downloaded tasks. Currently, only setting download priorities
     * @param assetID Task ID
     * @param key Set option type, now just the EOP_DOWNLOAD_PRIORITY_LEVEL Download priority
     * @param value Option parameter
     */
    public void setTaskOption(String assetID, DownloadParameter key, String value) {
        DmpLog.d(TAG, "eop setTaskOption contentID:" + assetID + ", key:" + key + ", value:" + value);
        // Per-task options use the same opcode 108 as setOption. The only difference is a
        // non-empty assetID.
        executeCommand(108, key.getValue(), assetID, value);

    }

    /**
     * Set download options.
     *
     * @param key Options
     * @param value Option values
     */
    public String setOption(DownloadParameter key, String value) {
        DmpLog.d(TAG, "eop setEopOpt " + key + ", value:" + value);
        return executeCommand(108, key.getValue(), "", value);
    }

    /**
     * Obtain the download option settings.
     * @param key option type
     * @param value Option parameter
     * @return Option value
     */
    public String getOption(DownloadParameter key, String value) {
        String retValue = executeCommand(109, key.getValue(), "", value);
        DmpLog.d(TAG, "eop the " + key.name() + " is:" + retValue);
        return retValue;
    }

    /**
     * Release the instance. When the instance is not used, release the instance. When the instance is released, all the resources applied by the instance are released.
     * If the engine has a running task, the task is paused.
     */
    public void release() {
        DmpLog.i(TAG, "eop Release :");
        synchronized (this) {
            // Opcode 110 is sent here as the release command; it is the same number as
            // EOP_DOWNLOAD_POST_FINISH. The handler is cleared under the lock so that no queued
            // event is delivered after release.
            executeCommand(EOP_DOWNLOAD_POST_FINISH, 0, "", "");
            if (null != mEventHandler) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
        }
    }

    /**
     * Sends the pause only when the engine lists at least one task. An empty assetID means pause
     * all.
     */
    private void eopPausAllTask() {
        DmpLog.i(TAG, "eopPausAllTask");
        if (!getTaskList().equals("")) {
            pauseDownload("");
        }
    }

    /**
     * Obtain the download task playback address.
     * @param assetID Task ID
     * @return URL address
     */
    public String getPlayUrl(String assetID) {
        DmpLog.i(TAG, "eop get Play url ");
        return executeCommand(107, 0, assetID, "");
    }
    /**
     * Obtain media file information.
     * @param assetID Task ID, for example: "aaa"
     * @param type Resource type
     * @return Resource information in JSON format is returned.
     *
     */
    public String getDownloadInfo(String assetID, int type) {
        // The empty third element stands in for the local metadata URL that the three-argument
        // overload supplies.
        RemoteParameter param = new RemoteParameter(new String[]{assetID, String.valueOf(type), ""});
        return binder.dmpExecute(1112, param);
    }
    /**
     * Obtain media file information.
     * @param assetID Task ID, for example: file://aaa.mp3
     * @param type Resource type
     * @param metaDataUrl localurl,File:// Local address searching at
     * @return Resource information in JSON format is returned.
     *
     */
    public String getDownloadInfo(String assetID, int type, String metaDataUrl) {
        RemoteParameter param = new RemoteParameter(new String[]{assetID, String.valueOf(type), metaDataUrl});
        return binder.dmpExecute(1112, param);
    }

    /**
     * Initializes the download engine SQM.
     *
     * @return the initialization result, or -1 if it cannot be parsed
     */
    public static int initEopSqm() {
        ClientBinder tempBinder = ClientBinder.getInstance(null);
        // Opcode 101, passed under the name EOP_DOWNLOAD_STATUS_START, is sent before the SQM
        // query 114. These calls use the binder directly, so library error strings are not mapped
        // or reported here.
        tempBinder.downloadExecute(EOP_DOWNLOAD_STATUS_START, 0, "", "");
        String result = tempBinder.downloadExecute(114, 0, "", "");
        return MathUtils.parseInt(result, -1);
    }

    /**
     * Obtains the SQM information of the download engine.
     */
    public static String getEopSqmInfo() {
        ClientBinder tempBinder = ClientBinder.getInstance(null);
        return tempBinder.downloadExecute(115, 0, "", "");
    }

    /**
     * Obtains the download parameters in JSON format; returns an empty string when param is empty.
     */
    public static String getDownloadParamsJson(String assetID, String param) {
        String result = "";
        // A null or empty param skips the engine call, and "" is returned.
        if (null != param && !param.equals("") && param.length() > 0) {
            ClientBinder tempBinder = ClientBinder.getInstance(null);
            result = tempBinder.downloadExecute(116, 0, assetID, param);
        } else {
            DmpLog.w(TAG, "getDownloadParamsJson is null ");
        }
        return result;
    }

    /**
     * Before obtaining the resolution, the downloadInitSync has been called for initialization.
     *
     * @param bitrateList Bit rate list
     * @param playUrl Download address
     * @return Width list
     *
     * @deprecated This method is deprecated
     */
    @Deprecated
    public static int[] getWidthByBitrate(int[] bitrateList, String playUrl) {
        Map<Integer, Pair<Integer, Integer>> map = getResolutionMap(playUrl);
        int[] ret = new int[bitrateList.length];
        for (int index = 0; index < bitrateList.length; index++) {
            int bitrate = bitrateList[index];
            // Bitrates not found in the map leave 0 in the result array. An entry without a
            // resolution also yields 0.
            if (map.containsKey(bitrate)) {
                ret[index] = map.get(bitrate).first;
            }
        }
        return ret;
    }

    /**
     * Before obtaining the resolution, the downloadInitSync has been called for initialization.
     *
     * @param bitrateList Bit rate list
     * @param playUrl Download address
     * @return Height list
     *
     * @deprecated This method is deprecated
     */
    @Deprecated
    public static int[] getHeightByBitrate(int[] bitrateList, String playUrl) {
        Map<Integer, Pair<Integer, Integer>> map = getResolutionMap(playUrl);
        int[] ret = new int[bitrateList.length];
        for (int index = 0; index < bitrateList.length; index++) {
            int bitrate = bitrateList[index];
            if (map.containsKey(bitrate)) {
                ret[index] = map.get(bitrate).second;
            }
        }
        return ret;
    }

    // Maps each stream bitrate to its (width, height) resolution.
    private static Map<Integer, Pair<Integer, Integer>> getResolutionMap(String playUrl) {
        ClientBinder tempBinder = ClientBinder.getInstance(null);
        // Type 2 asks opcode 1112 for media info. The reply is read as
        // {"MediaInfo":[{"StreamBitrate":"...","StreamResolution":"WxH"}]}.
        RemoteParameter param = new RemoteParameter(new String[]{playUrl, String.valueOf(2), ""});
        String result = tempBinder.dmpExecute(1112, param);
        Map<Integer, Pair<Integer, Integer>> resolutionMap = new HashMap<Integer, Pair<Integer, Integer>>();
        if (null != result) {
            String resolutionOriginal;
            try {
                JSONObject dataJsonOjb = new JSONObject(result);
                JSONArray subJsonArray = dataJsonOjb.getJSONArray("MediaInfo");
                for (int index = 0; index < subJsonArray.length(); index++) {
                    JSONObject entity = subJsonArray.getJSONObject(index);
                    String currentBitrate = entity.getString("StreamBitrate");
                    Pair<Integer, Integer> emptyEntity = new Pair<Integer, Integer>(0, 0);
                    if (entity.has("StreamResolution")) {
                        resolutionOriginal = entity.getString("StreamResolution");
                        // "1280x720" becomes (1280, 720). A value with no "x" keeps (0, 0).
                        // Non-numeric parts throw NumberFormatException, which the JSON catch does
                        // not handle.
                        String[] parts = resolutionOriginal.split("x");
                        if (parts.length >= 2) {
                            emptyEntity = new Pair<Integer, Integer>(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                        }
                    }
                    // A repeated StreamBitrate overwrites the earlier entry. A JSON error midway
                    // keeps the entries already parsed.
                    resolutionMap.put(Integer.parseInt(currentBitrate), emptyEntity);
                }
            } catch (JSONException e) {
                DmpLog.e(TAG, "getResolutionMap: " + e.getMessage());
            }
        }
        return resolutionMap;
    }


    /**
     * Both known library error strings become an empty result plus a FAILED event on GLOBAL_ID,
     * with code 200101 for not initialised and 200102 for crashed, and priority 2. The null check
     * on eventCallback is not synchronised with setEventCallback.
     */
    private String executeCommand(int opration, int key, String assetID, String param) {
        String result = binder.downloadExecute(opration, key, assetID, param);
        // Calling equals on result throws if the binder ever returns null.
        if (result.equals("Library is not initialed")) {
            if (eventCallback != null) {
                eventCallback.onDownLoadEvent(GLOBAL_ID, EOP_DOWNLOAD_STATUS_FAILED, 200101, 2, "");
            }
            return "";
        } else if (result.equals("Library is crashed")) {
            if (eventCallback != null) {
                eventCallback.onDownLoadEvent(GLOBAL_ID, EOP_DOWNLOAD_STATUS_FAILED, 200102, 2, "");
            }
            return "";
        }
        return result;
    }
}
