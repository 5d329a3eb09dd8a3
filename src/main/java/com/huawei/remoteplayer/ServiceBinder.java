/*
 * Exposes one binder stub through which a client process creates media players by integer id and
 * drives them, and also reaches the download, preload and cache, quality-metric, logging and
 * plugin functions of native libraries. Each created player is wrapped in a BinderHandler kept in
 * handlerMap under an id from a shared counter. Every per-player call looks that id up and quietly
 * does nothing when the id is unknown. Release happens either at once or through a queue served by
 * a Handler, and at most two releases are queued at a time. Download and preload set themselves up
 * once on demand, each behind its own lock and flag. Quality-metric queries answer only for
 * instance ids that getParameter has handed out, and player exceptions are logged and swallowed so
 * the remote caller gets a default value.
 */
package com.huawei.remoteplayer;

import android.content.Context;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Surface;

import com.huawei.PEPlayerInterface.PEPlayInfo;
import com.huawei.PEPlayerInterface.PEPrepareRecordingParam;
import com.huawei.PEPlayerInterface.PEStartRecordingParam;
import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.ott.eop.EopListener;
import com.huawei.ott.eop.OTTEop;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;
import com.huawei.playerinterface.entity.DrmCertReq;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.plugininstaller.PluginInstallerManager;
import com.huawei.preload.RomCacheInfo;
import com.huawei.so.OTTPreload;
import com.huawei.so.OTTProxy;
import com.huawei.sqm.SQMGetParam;
import com.huawei.util.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 *
 * ServiceBinder , the aidl entity class
 */
public final class ServiceBinder {
    private static final String TAG = "ServiceBinder";

    // callback type
    private static final int MESSAGE_TYPE_RELEASE = 100;
    public static final int CALLBACK_TYPE_PREPARE = 1006;
    public static final int CALLBACK_TYPE_COMPLETION = 1007;
    public static final int CALLBACK_TYPE_BUFFER = 1008;
    public static final int CALLBACK_TYPE_STARTING = 1009;
    public static final int CALLBACK_TYPE_SEEK_COMPLETION = 1010;
    public static final int CALLBACK_TYPE_SEEK_START = 1011;
    public static final int CALLBACK_TYPE_SIZE_CHANGE = 1012;
    public static final int CALLBACK_TYPE_HA_DATA = 1013;
    public static final int CALLBACK_TYPE_SCREENSHOT_DATA = 1014;
    public static final int CALLBACK_TYPE_MASK_DATA = 1015;

    // the object used to synchronized
    private static final Object SYNC_OBJECT = new Object();
    /**
     * Guards isDownloadLibraryInited so that initialising and releasing the download library
     * through downloadExecute never interleave.
     */
    private static final Object SYNC_EOP_OBJECT = new Object();
    /**
     * Held by initPreload, releasePreload and initCache while they read or change preload,
     * isPreloadInited and isCacheInited; the other preload calls read the field without it.
     */
    private static final Object SYNC_PRELOAD_OBJECT = new Object();
    // use to generate the id of player
    private static int sequence = 10000;
    /**
     * Guards asyncReleaseList, which releaseAsync, dealReleaseMessage and releaseBinder all touch.
     */
    private static final Object ASYNC_RELEASE_OBJECT = new Object();
    /**
     * Cap on the release queue: with two handlers already waiting, a further releaseAsync releases
     * its player on the calling thread instead.
     */
    private static final int ASYNC_RELEASE_MAX_NUMBER = 2;

    private static final String LIBMP = "mp";

    /**
     * Receives one MESSAGE_TYPE_RELEASE message per queued handler, and releaseBinder removes
     * those messages when it drains the queue itself.
     */
    private Handler releaseHandler = null;

    // the map between id and player
    private Map<Integer, BinderHandler> handlerMap = new ConcurrentHashMap<Integer, BinderHandler>();

    /**
     * Handlers already taken out of handlerMap but not yet released, in FIFO order; each release
     * message consumes the head entry.
     */
    private ArrayList<BinderHandler> asyncReleaseList = new ArrayList<BinderHandler>();

    /**
     * Quality-metric instance ids collected by getParameter; the sqm helpers answer only for ids
     * in this list, and one action removes an id again.
     */
    private ArrayList<Long> sqmInstanceList = new ArrayList<Long>();

    /**
     * Passed to DmpFactory when a player is created and used to look up the Wi-Fi service for the
     * DNS address.
     */
    private Context context = null;

    // used to callback
    private IDownloadCallback mDownloadCallback;

    /**
     * Becomes true only after eopInit succeeds, and goes back to false when downloadExecute
     * releases the library, so the next download call initialises it again.
     */
    private boolean isDownloadLibraryInited = false;

    /**
     * Set once initPreload succeeds; releasePreload clears it so that the next initPreload builds
     * a fresh OTTPreload.
     */
    private boolean isPreloadInited = false;

    /**
     * Records a successful initCache so that later calls return true at once; releasePreload
     * resets it together with the preload.
     */
    private boolean isCacheInited = false;

    /**
     * Null until initPreload runs and again after releasePreload; every preload-backed method
     * checks it and returns a default (-1, false, null or no action) when it is null.
     */
    private OTTPreload preload = null;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so that thread needs
     * a Looper, and queued releases later run on it.
     */
    public ServiceBinder(final Context context) {
        this.context = context;
        releaseHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                dealReleaseMessage(msg);
            }
        };
        PlayerLog.i(TAG, "new BinderConnector");
    }

    /**
     * dealReleaseMessage
     *
     * @param msg msg
     */
    private void dealReleaseMessage(Message msg) {
        // msg.obj is never read here: the head of asyncReleaseList is taken instead, which matches
        // FIFO order because each message is sent together with exactly one add.
        PlayerLog.i(TAG, "dealReleaseMessage msg.what:" + msg.what + ", arg1:" + msg.arg1);

        BinderHandler handler = null;
        synchronized (ASYNC_RELEASE_OBJECT) {
            PlayerLog.i(TAG, "before release, size is " + asyncReleaseList.size());
            if (!asyncReleaseList.isEmpty()) {
                handler = asyncReleaseList.remove(0);
            }
            PlayerLog.i(TAG, "releasePlayer finish, size: " + asyncReleaseList.size());
        }

        // handler is null when releaseBinder has already drained the list; releasing outside the
        // lock keeps a slow release from blocking releaseAsync callers.
        if (handler != null) {
            handler.releasePlayer();
        }
    }

    /**
     * Not synchronized on its own; its only caller, createMediaPlayer, holds SYNC_OBJECT. The
     * post-increment returns the current value, so the first player gets 10000 and the next 10001.
     * The counter is static, so ids are never reused and are unique across instances.
     */
    private static int getSequence() {
        return sequence++;
    }

    /**
     * Always the same stub instance, created when the field is initialised.
     */
    public IBinder getBinder() {
        return mediaBinder;
    }

    /**
     * release the binder
     */
    public void releaseBinder() {
        // Tears everything down in order: release every live player, then drain the queued
        // releases under the lock after removing their pending messages so that none is released
        // twice, then empty the map and release preload and plugin state.
        PlayerLog.i(TAG, "releaseBinder");
        for (BinderHandler handler : handlerMap.values()) {
            handler.releasePlayer();
        }

        PlayerLog.i(TAG, "asyncReleaseList");
        synchronized (ASYNC_RELEASE_OBJECT) {
            // release the asyncReleaseList handler
            if (!asyncReleaseList.isEmpty()) {
                releaseHandler.removeMessages(MESSAGE_TYPE_RELEASE);
                PlayerLog.i(TAG, "releaseBinder list size : " + asyncReleaseList.size());
                for (BinderHandler handler : asyncReleaseList) {
                    handler.releasePlayer();
                }
                asyncReleaseList.clear();
            }
        }

        handlerMap.clear();
        try {
            mediaBinder.releasePreload();
            mediaBinder.releasePlugin();
        } catch (RemoteException e) {
            PlayerLog.e(TAG, "releasePreload: " + e.getMessage());
        }
    }

    /**
     * Returns 1 for the call that first initialises the library, 0 when it is already initialised,
     * and -1 when eopInit fails; on failure the flag stays false so the next call tries again. The
     * callback is stored only on that first success, so callbacks passed on later calls are
     * ignored.
     */
    private int initDownloadLibrary(IDownloadCallback mDownloadCallback) {
        synchronized (ServiceBinder.SYNC_EOP_OBJECT) {
            if (!isDownloadLibraryInited) {
                PlayerLog.d(TAG, "initDownloadLibrary");
                OTTCA.getVer();
                if (OTTEop.eopInit() < 0) {
                    return -1;
                } else {
                    PlayerLog.d(TAG, "initDownloadLibrary success");
                    isDownloadLibraryInited = true;
                    this.mDownloadCallback = mDownloadCallback;
                    // set the download event listener
                    OTTEop.setEopListener(mEopListener);
                }
                return 1;
            }
            return 0;
        }
    }

    /**
     * Forwards each native download event to the callback saved by initDownloadLibrary; events
     * that arrive before a callback is set are dropped, and a RemoteException from a dead client
     * is logged.
     */
    private EopListener mEopListener = new EopListener() {
        @Override
        public void onDownloadEvent(String strExtendedEvent) {
            PlayerLog.d(TAG, "onDownloadEvent:" + strExtendedEvent);
            try {
                if (mDownloadCallback != null) {
                    ServiceBinder.this.mDownloadCallback.onDownloadEvent(strExtendedEvent);
                }
            } catch (RemoteException e) {
                PlayerLog.e(TAG, e);
            }
        }
    };

    // the binder used to return to the app
    private IRegistMediaPlay.Stub mediaBinder = new IRegistMediaPlay.Stub() {

        // The id is reserved and the callback attached to the handler before
        // DmpFactory.createInner, so the handler already has a target for events sent while the
        // player is built. The map entry is added last, so findPlayer sees the id only once its
        // player is set.
        @Override
        public int createMediaPlayer(String libPath, int type, String config, IMediaPlayCallBack callback)
            throws RemoteException {
            synchronized (SYNC_OBJECT) {
                PlayerLog.d(TAG, "createMediaPlayer  libPath=" + libPath);
                int playerId = getSequence();
                BinderHandler handler = new BinderHandler(playerId);

                handler.setMediaCallback(callback); // set call back

                DmpPlayer player = DmpFactory.createInner(context, type,
                    config, handler);

                handler.setPlayer(player); // set player
                PlayerLog.i(TAG, "DmpPlayer created:" + player);
                handlerMap.put(playerId, handler); // add to the map
                return playerId;
            }
        }

        // Returns null for ids never created or already released; the per-player methods treat
        // null as a silent no-op.
        private DmpPlayer findPlayer(int id) {
            BinderHandler handler = handlerMap.get(id);
            DmpPlayer player = null;
            if (handler != null) {
                player = handler.getPlayer();
            }
            PlayerLog.d(TAG, "findPlayer:" + id + " ret:" + player);
            return player;
        }

        // Reads the PLAY_INFO that setURLInternal stored on the player and clears the preload
        // entry only when both vodInfo and playUrl are non-empty; clearURL itself does nothing
        // when there is no preload.
        private void clearUrlInternal(DmpPlayer player) {
            PlayerLog.d(TAG, "clearUrlInternal");
            PEPlayInfo playInfo = (PEPlayInfo) player.getProperties(HAGetParam.PLAY_INFO);
            if (playInfo == null) {
                return;
            }

            String vodInfo = playInfo.getVodInfo();
            String playUrl = playInfo.getplayUrl();
            try {
                if (!TextUtils.isEmpty(vodInfo) && (!TextUtils.isEmpty(playUrl))) {
                    clearURL(vodInfo, playUrl, playInfo.isCyclePlay());
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "clearUrlInternal: " + e.getMessage());
            }
        }

        // Needs both a preload and PLAY_INFO on the player, so players without a prior
        // setURLInternal are skipped. Example: metadata {"bitrate":800} sets PRELOAD_BITRATE to
        // 800; a value of 0 sets nothing; a missing key throws a JSONException, which is logged.
        private void setPreloadBitrate(DmpPlayer player) {
            PEPlayInfo playInfo = (PEPlayInfo) player.getProperties(HAGetParam.PLAY_INFO);
            if (preload == null || playInfo == null) {
                return;
            }

            String vodInfo = playInfo.getVodInfo();
            String playUrl = playInfo.getplayUrl();
            try {
                if (!TextUtils.isEmpty(vodInfo) && (!TextUtils.isEmpty(playUrl))) {
                    String metaData = getMetaData(vodInfo, playUrl);
                    if (!TextUtils.isEmpty(metaData)) {
                        JSONObject json = new JSONObject(metaData);
                        int bitrate = json.getInt("bitrate");
                        PlayerLog.i(TAG, "setPreloadBitrate:" + bitrate);
                        if (bitrate > 0) {
                            player.setProperties(HASetParam.PRELOAD_BITRATE, bitrate);
                        }
                    }
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "setPreloadBitrate: " + e.getMessage());
            }
        }

        // The preload bitrate is applied before setDataSource, so the player already holds it when
        // the source is set.
        @Override
        public void setMediaUrl(int id, String url) throws RemoteException {
            PlayerLog.d(TAG, "setMediaUrl id:" + id + " url:" + url);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    setPreloadBitrate(player);
                    player.setDataSource(url);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "setMediaUrl: " + e.getMessage());
            }
        }

        // Same sequence as setMediaUrl, but hands the whole url array to setMultiDataSource.
        @Override
        public void setMediaUrlArray(int id, String[] urls) throws RemoteException {
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    setPreloadBitrate(player);
                    player.setMultiDataSource(urls);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "setMediaUrlArray: " + e.getMessage());
            }
        }

        // Finds the HASetParam whose getValue equals code by linear scan and returns the player's
        // result; an unknown code, an unknown id or any exception (a null value, for instance)
        // gives 0.
        @Override
        public int setParameter(int id, int code, RemoteParameter value)
            throws RemoteException {
            PlayerLog.d(TAG, "setParameter id:" + id + " key:" + code + " value:" + value);
            int ret = 0;
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    for (HASetParam key : HASetParam.values()) { // set properties
                        if (key.getValue() == code) {
                            ret = player.setProperties(key, value.getInnerData());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "setParameter: " + e.getMessage());
            }
            return ret;
        }

        // Five common codes go straight to the dedicated getters, and any other code is matched
        // against HAGetParam.values(). An unknown code or id returns null to the caller.
        @Override
        public RemoteParameter getParameter(int id, int code)
            throws RemoteException {
            RemoteParameter remote = null;
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    if (code == HAGetParam.IS_PLAYING.getValue()) {
                        remote = new RemoteParameter(player.isPlaying());
                    } else if (code == HAGetParam.CURRENT_POSITION.getValue()) {
                        remote = new RemoteParameter(player.getCurrentPosition());
                    } else if (code == HAGetParam.MEDIA_DURATION.getValue()) {
                        remote = new RemoteParameter(player.getDuration());
                    } else if (code == HAGetParam.MEDIA_WIDTH.getValue()) {
                        remote = new RemoteParameter(player.getVideoWidth());
                    } else if (code == HAGetParam.MEDIA_HEIGHT.getValue()) {
                        remote = new RemoteParameter(player.getVideoHeight());
                    } else {
                        for (HAGetParam key : HAGetParam.values()) {
                            if (key.getValue() == code) {
                                remote = new RemoteParameter(player.getProperties(key));
                                break;
                            }
                        }

                        // Only Long results are recorded as quality-metric instances; asking twice
                        // adds the same id twice.
                        if (code == HAGetParam.SQMMANAGER_INSTANCE_ID.getValue()) {
                            Object innerData = remote.getInnerData();
                            if(innerData instanceof Long) {
                                sqmInstanceList.add((Long) innerData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "getParameter: " + e.getMessage());
            }
            PlayerLog.d(TAG, "getParameter id:" + id + " key:" + code + " ret:"
                + (remote == null ? "" : remote));
            return remote;
        }

        @Override
        public void start(int id) throws RemoteException {
            PlayerLog.d(TAG, "start id:" + id);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.start();
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "start: " + e.getMessage());
            }
        }

        // flag is passed straight to seekTo.
        @Override
        public void seek(int id, int time, int flag) throws RemoteException {
            PlayerLog.d(TAG, "seek id:" + id + " time:" + time + " play:" + flag);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    PlayerLog.d(TAG, "seek---------:" + id);
                    PEPlayInfo playInfo = (PEPlayInfo) player.getProperties(HAGetParam.PLAY_INFO);
                    // A seek to 0 on a cyclic play applies the preload bitrate again, just as
                    // setting the source does.
                    if (playInfo != null && playInfo.isCyclePlay() && time == 0) {
                        setPreloadBitrate(player);
                    }
                    player.seekTo(time, flag);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "seek: " + e.getMessage());
            }
        }

        @Override
        public void pause(int id) {
            PlayerLog.d(TAG, "pause id:" + id);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.pause();
                    PlayerLog.d(TAG, "pause end:" + id);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "pause: " + e.getMessage());
            }
        }

        @Override
        public void stop(int id) {
            PlayerLog.d(TAG, "stop id:" + id);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.stop();
                    PlayerLog.d(TAG, "stop---------:" + id);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, e.getMessage());
            }
        }

        // clearUrlInternal reads PLAY_INFO from the player, so it is called before player.reset().
        @Override
        public void reset(int id) {
            PlayerLog.d(TAG, "reset id:" + id);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    clearUrlInternal(player);
                    player.reset();
                    PlayerLog.d(TAG, "reset---------:" + id);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, e.getMessage());
            }
        }

        // The handler is removed from the map before it is released, so later calls with this id
        // find nothing; the release runs on the binder thread.
        @Override
        public void release(int id) throws RemoteException {
            PlayerLog.d(TAG, "release id:" + id);
            try {
                BinderHandler binderHandler = handlerMap.remove(id);
                if (binderHandler != null) {
                    binderHandler.releasePlayer();
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "release: " + e.getMessage());
            }
        }

        // Example: with the queue empty or holding one handler, the handler is queued and a
        // message is sent; with two already queued, isSyncRelease is set and the release runs
        // here. Either way the id is gone from handlerMap first.
        @Override
        public void releaseAsync(int id) throws RemoteException {
            Message msg = null;
            BinderHandler binderHandler;
            PlayerLog.i(TAG, "releaseAsync id:" + id);
            try {
                binderHandler = handlerMap.remove(id);
                if (binderHandler != null) {
                    boolean isSyncRelease = false;
                    synchronized (ASYNC_RELEASE_OBJECT) { // need sync release
                        PlayerLog.i(TAG, "asyncReleaseList size:" + asyncReleaseList.size());
                        if (asyncReleaseList.size() >= ASYNC_RELEASE_MAX_NUMBER) {
                            isSyncRelease = true;
                        } else { // async release
                            asyncReleaseList.add(binderHandler);
                            msg = releaseHandler.obtainMessage(MESSAGE_TYPE_RELEASE, id, 0, binderHandler);
                            releaseHandler.sendMessage(msg);
                        }
                    }

                    // The synchronous release runs after the lock is released, so a slow release
                    // does not block the queue.
                    if (isSyncRelease) {
                        PlayerLog.i(TAG, "need release sync");
                        binderHandler.releasePlayer();
                    }
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "releaseAsync: " + e.getMessage());
            }
        }

        @Override
        public void prepare(int id) throws RemoteException {
            PlayerLog.d(TAG, "prepare id:" + id);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.prepare(); // call prepare
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "prepare: " + e.getMessage());
            }
        }

        @Override
        public void suspend(int id) throws RemoteException {
            PlayerLog.d(TAG, "suspend id:" + id);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.suspend(); // call suspend
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "suspend:" + e.getMessage());
            }
        }

        @Override
        public void resume(int id, int time) throws RemoteException {
            PlayerLog.d(TAG, "resume id:" + id + " play:" + time);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.resume(time); // call resume
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "resume:" + e.getMessage());
            }
        }

        // Returns 0 when the id is unknown or the player throws; the same holds for
        // getVideoWidthByBitrate.
        @Override
        public int getVideoHeightByBitrate(int id, int bitrate)
            throws RemoteException {
            PlayerLog.d(TAG, "getVideoHeightByBitrate id:" + id + " bitrate:" + bitrate);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    return player.getVideoHeightByBitrate(bitrate);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "getVideoHeightByBitrate: " + e.getMessage());
            }
            return 0;
        }

        @Override
        public int getVideoWidthByBitrate(int id, int bitrate)
            throws RemoteException {
            PlayerLog.d(TAG, "getVideoWidthByBitrate id:" + id + " bitrate:" + bitrate);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    return player.getVideoWidthByBitrate(bitrate);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "getVideoWidthByBitrate: " + e.getMessage());
            }
            return 0;
        }

        // The cast assumes a PowerPlayer; for any other player type the ClassCastException is
        // caught and only logged.
        @Override
        public void redrawSurface(int id, Rect rect) throws RemoteException {
            PlayerLog.d(TAG, "redrawSurface id:" + id + " rect:" + rect);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    ((PowerPlayer) player).redrawSurface(rect);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "redrawSurface: " + e.getMessage());
            }
        }

        @Override
        public void setSurfaceSize(int id, Surface surface, Rect rect,
                                   int iszoom) throws RemoteException {
            PlayerLog.d(TAG, "setSurfaceSize id:" + id + " surface is :" + surface + " rect:" + rect);
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    player.setSurfaceSize(surface, rect, iszoom);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "setSurfaceSize: " + e.getMessage());
            }
        }

        // Returns an empty string both on first success and when the library is already
        // initialised, and the error text only when eopInit fails.
        @Override
        public String downloadInit(final IDownloadCallback download) {
            PlayerLog.d(TAG, "downloadInit begin.");
            int ret = initDownloadLibrary(download);
            if (ret < 0) {
                PlayerLog.e(TAG, "downloadInit fail.");
                return "Library is not initialed";
            }
            PlayerLog.d(TAG, "downloadInit end.");
            return "";

        }

        // Every action initialises the library first if needed, so a download call works without
        // downloadInit; after the release action the next call initialises again.
        @Override
        public String downloadExecute(int action, int key, String assetId, String param, final IDownloadCallback download) throws RemoteException {
            PlayerLog.d(TAG, "downloadExecute begin" + " int1:" + action + " int2:" + key + " str1:" + assetId
                + " str2:" + param);
            int ret = initDownloadLibrary(download);
            String strRet = "Library is not initialed";
            if (ret < 0) {
                return strRet;
            } else {
                // action 110 releases the download library
                if (action == 110) {
                    // Taking the same lock as initDownloadLibrary keeps the release from
                    // interleaving with an initialisation on another thread.
                    synchronized (ServiceBinder.SYNC_EOP_OBJECT) {
                        OTTEop.eopRelease();
                        isDownloadLibraryInited = false;
                    }
                    strRet = "";
                } else {
                    strRet = OTTEop.downloadExecute(action, key, assetId, param);
                }
            }
            PlayerLog.d(TAG, "downloadExecute end" + " int1:" + action + " int2:" + key + " str1:" + assetId
                + " str2:" + param);
            return strRet;
        }



        // Expects key to wrap a List<SQMGetParam>, and adds one string per entry in the same
        // order, so result index i answers request index i. Unknown keys give "". All three
        // play-duration keys query key 1. handle must be a registered instance id, or every value
        // is "".
        @Override
        public RemoteParameter batchSqmExecute(RemoteParameter key, String handle) throws RemoteException {
            ArrayList<Object> sqmList = new ArrayList<Object>();
            String retStr = "";
            for (SQMGetParam sqmKey : (List<SQMGetParam>) (key.getInnerData())) {
                PlayerLog.d(TAG, "batchSqmExecute handle:" + handle + " sqmKey:" + sqmKey);
                switch (sqmKey) {
                    case SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED:
                        retStr = sqmExecuteWithEpp(235, sqmKey.getKey(), handle, "");
                        break;
                    case SQM_REDIRECTIMES_ONCE:
                        retStr = sqmExecuteWithEpp(234, sqmKey.getKey(), handle, "");
                        break;
                    case SQM_PLAYDURATION:
                    case SQM_PLAYDURATION_ONCE:
                    case SQM_CDN_SWITCH_PLAYDURATION:
                        retStr = sqmExecuteWithPdc(235, 1, handle, "");
                        break;
                    case SQM_GET_STARTUP_EVENT:
                    case RECEIVER_IP:
                        retStr = sqmExecuteWithPdc(235, sqmKey.getKey(), handle, "");
                        break;
                    case RECEIVER_PORT:
                        retStr = sqmExecuteWithPdc(234, sqmKey.getKey(), handle, "");
                        break;
                    default:
                        retStr = "";
                        break;
                }
                // Every value is still added to the list; only the log line is left out for
                // RECEIVER_IP.
                if (sqmKey != SQMGetParam.RECEIVER_IP) {
                    PlayerLog.d(TAG, "batchSqmExecute add sqm value into list:" + retStr);
                }
                sqmList.add(retStr);
            }

            return new RemoteParameter(sqmList);
        }

        // Tries the proxy-backed path first; sqmExecuteWithEpp falls back to sqmExecuteWithPdc for
        // anything it does not handle.
        @Override
        public String sqmExecute(int action, int key, String sqmId, String value)
            throws RemoteException {
            return sqmExecuteWithEpp(action, key, sqmId, value);
        }

        // Linear scan; each Long is unboxed and compared with id by value.
        private boolean isSqmInstanceExisted(long id) {
            for(Long instance: sqmInstanceList) {
                if (instance == id) {
                    return true;
                }
            }
            return false;
        }

        // The id is parsed with 0 as the fallback, and 0 or an unregistered id returns "". Only
        // two action/key pairs are answered through the proxy returned by getEppProxyIdNative; for
        // example, action 234 with key 8 and a redirect count of 3 returns "3".
        private String sqmExecuteWithEpp(int action, int key, String sqmId, String value) {
            String ret = "";
            long id = MathUtils.parseLong(sqmId, 0);
            if (id == 0 || !isSqmInstanceExisted(id)) {
                return ret;
            }

            boolean isExecuted = false;
            long eppId = OTTProxy.getEppProxyIdNative(id);
            if (eppId != 0) {
                PlayerLog.d(TAG, "eppId=" + eppId + ", action=" + action + ", key=" + key + ", id=" + id);
                if (action == 235) {
                    switch (key) {
                        case 9:
                            isExecuted = true;
                            ret = OTTProxy.native_proxy_get_effectivetimedownloadBytes(eppId);
                            break;
                        default:
                            break;
                    }
                } else if (action == 234) {
                    switch (key) {
                        case 8:
                            isExecuted = true;
                            ret = String.valueOf(Integer.valueOf(OTTProxy.native_proxy_get_redirect_num(eppId)));
                            break;
                        default:
                            break;
                    }
                }
            }

            // A zero proxy id, or any other action/key pair, falls through to sqmExecuteWithPdc
            // with the same arguments.
            if (!isExecuted) {
                return sqmExecuteWithPdc(action, key, sqmId, value);
            }

            PlayerLog.d(TAG, "sqmExecuteWithEpp action=" + action + ",key=" + key + ",id=" + id);
            return ret;
        }

        // Repeats the id check, then dispatches on action: reset, unregister, integer read, string
        // read, or OTTProxy.sqmExecute with the raw sqmId for anything else. Integer results come
        // back as decimal strings, and the reset and unregister actions return "".
        private String sqmExecuteWithPdc(int action, int key, String sqmId, String value) {
            String ret = "";
            long id = MathUtils.parseLong(sqmId, 0);
            if (id == 0 || !isSqmInstanceExisted(id)) {
                return ret;
            }

            switch (action) {
                case 202:
                    OTTProxy.resetAllDataNative(id);
                    break;
                case 203:
                    // List.remove(Object) removes only the first matching entry, so an id
                    // registered twice stays valid after one removal.
                    sqmInstanceList.remove((Long) id);
                    break;
                case 234:
                    ret = String.valueOf(Integer.valueOf(OTTProxy.getDataIntegerNative(id, 0, key)));
                    break;
                case 235:
                    ret = OTTProxy.getDataStringNative(id, 0, key);
                    // A non-empty string read for key 5 goes through processStartEvent before it
                    // is returned.
                    if (key == 5 && !ret.isEmpty()) {
                        ret = processStartEvent(ret);
                    }
                    break;
                default:
                    ret = String.valueOf(OTTProxy.sqmExecute(action, key, sqmId, value));
            }

            PlayerLog.d(TAG, "sqmExecuteWithPdc action=" + action + ",key=" + key + ",id=" + id);
            return ret;
        }

        // Writes the client's log record straight through DmpBase.writeRawLog.
        @Override
        public void log(int level, String tag, String output, int length,
                        String salt) throws RemoteException {
            DmpBase.writeRawLog(level, tag, output, length, salt);
        }

        // Dispatches on action code, and an unknown code returns "". params must wrap the inner
        // type each branch casts to.
        @Override
        public String dmpExecute(int action, RemoteParameter params) throws RemoteException {
            switch (action) {
                case 1106: {
                    PlayerLog.i(TAG, "dmpExecute ACTION_LOAD_DMP_LIBRARY:");
                    DmpFactory.getDmpVersion();
                    return "";
                }
                // Expects {path, level}. Example: {"logs", "2"} closes both logs, then reopens the
                // file log at "logs" and logcat, both at level 2. Level 10 only closes both logs;
                // levels outside 0..3 only log a warning.
                case 1101: {
                    String[] logParam = (String[])params.getInnerData();
                    final int logLevel = Integer.parseInt(logParam[1]);
                    if (logLevel == 10) {
                        DmpBase.closeLocalFileLog();
                        DmpBase.closeLogCatLog();
                    } else if (logLevel < 0 || logLevel > 3) {
                        PlayerLog.w(TAG, "dmpExecute logLevel:" + logLevel
                            + ", Invalid value!");
                    } else {
                        DmpBase.closeLocalFileLog();
                        DmpBase.closeLogCatLog();
                        DmpBase.openLocalFileLog(logParam[0], logLevel);
                        DmpBase.openLogCatLog(logLevel);
                        PlayerLog.i(TAG, "dmpExecute logLevel:" + logLevel + ", path:" + logParam[0]);
                    }
                    return "";
                }
                // Builds a new DrmCertReq from the fields of the received one before passing it to
                // OTTCA.
                case 1109: {
                    DrmCertReq req = (DrmCertReq)params.getInnerData();
                    if (req != null) {
                        PlayerLog.d(TAG, "dmpExecute DrmCertReq:" + req);
                        DrmCertReq reqpm = new DrmCertReq(req.getDrmType(), req.getDeviceType(),
                            req.getServerUrl(), req.getAdditionalHeader(), req.getNetworkDeviceId(),
                            req.getjSessionId());
                        OTTCA.setPrDevCertReqParam(reqpm);
                    }
                    return "";
                }
                case 1110: {
                    String config = (String)params.getInnerData();
                    PlayerLog.i(TAG, "dmpExecute ACTION_SET_ALG_PARA:" + config);
                    DmpBase.setJsonConfig(config);
                    return "";
                }
                case 1111: {
                    String pkgname = (String)params.getInnerData();
                    int ret = DmpBase.setAppPackageName(pkgname);
                    return String.valueOf(ret);
                }
                // Expects {url, type, extra}, with type parsed as an int; an empty third element
                // picks the two-argument overload.
                case 1112: {
                    String[] urlinfo = (String[]) params.getInnerData();
                    String info_url = urlinfo[0];
                    int info_type = Integer.parseInt(urlinfo[1]);
                    if (urlinfo[2].isEmpty()) {
                        return OTTProxy.native_proxy_get_stream_info(info_url, info_type);
                    } else {
                        return OTTProxy.native_proxy_get_stream_info(info_url, info_type, urlinfo[2]);
                    }
                }
                case 1105: {
                    String usage = String.valueOf(DmpBase.getCpuUsage());
                    PlayerLog.i(TAG, "dmpExecute ACTION_GET_CPU_USAGE:" + usage);
                    return usage;
                }
                default:
                    return "";
            }
        }

        // Returns "" when the id is unknown or the screenshot throws; the param's inner data must
        // be a ScreenshotParam.
        @Override
        public String screenshot(int id, RemoteParameter param)
            throws RemoteException {
            PlayerLog.d(TAG, "screenshot");
            String ret = "";
            Object innerData = param.getInnerData();
            try {
                DmpPlayer player = findPlayer(id);
                if (player != null) {
                    ret = player.screenshot((ScreenshotParam) innerData);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "screenshot: " + e.getMessage());
            }
            return ret;
        }

        // Returns 0 when the preload is already initialised or init succeeds, and -1 when init
        // fails, leaving the flag false so the next call retries. On success the preload's id is
        // handed to OTTProxy.
        @Override
        public int initPreload() {
            synchronized (ServiceBinder.SYNC_PRELOAD_OBJECT) {
                if (!isPreloadInited) {
                    preload = new OTTPreload();
                    PlayerLog.d(TAG, "createPreload" + String.valueOf(preload));
                    if (preload.init() < 0) {
                        PlayerLog.i(TAG, "createPreload failed");
                        return -1;
                    }
                    // The flag is set only after the id is registered with OTTProxy.
                    OTTProxy.setPreloadId(preload.getId());
                    isPreloadInited = true;
                }
                return 0;
            }
        }

        // Clears the proxy's preload id first, then releases the preload and resets both flags, so
        // that initPreload and initCache run again next time; it is harmless when nothing was
        // initialised.
        @Override
        public void releasePreload() {
            PlayerLog.d(TAG, "releasePreload" + String.valueOf(preload));
            synchronized (ServiceBinder.SYNC_PRELOAD_OBJECT) {
                OTTProxy.setPreloadId(0);
                if (preload != null) {
                    preload.release();
                    preload = null;
                }
                if (isPreloadInited) {
                    isPreloadInited = false;
                }
                if (isCacheInited) {
                    isCacheInited = false;
                }
            }
        }

        // Returns null without a preload; setPreloadBitrate treats that the same as empty
        // metadata.
        @Override
        public String getMetaData(String vodInfo, String playUrl) {
            return (preload != null) ? preload.getMetaData(vodInfo, playUrl) : null;
        }

        // This and the following load controls return -1 when there is no preload and otherwise
        // return the preload's own result.
        @Override
        public int setLoadHeight(int height) {
            return (preload != null) ? preload.setLoadHeight(height) : -1;
        }

        @Override
        public int setLoadResolution(int width, int height) {
            return (preload != null) ? preload.setLoadResolution(width, height) : -1;
        }

        @Override
        public int pauseLoad() {
            return (preload != null) ? preload.pauseLoad() : -1;
        }

        @Override
        public int resumeLoad() {
            return (preload != null) ? preload.resumeLoad() : -1;
        }

        // Without a preload this and removeAllCache do nothing.
        @Override
        public void removeAllTasks() throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "removeAllTasks");
                preload.removeAllTasks();
            }
        }

        @Override
        public void removeAllCache() throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "removeAllCache");
                preload.removeAllCache();
            }
        }

        // Needs initPreload first and returns false otherwise without setting the flag. Once a
        // call succeeds, later calls return true and ignore their arguments.
        @Override
        public boolean initCache(String path, int type, int maxSize, int quota) throws RemoteException {
            synchronized (ServiceBinder.SYNC_PRELOAD_OBJECT) {

                if (isCacheInited) {
                    PlayerLog.d(TAG, "already initCache");
                    return true;
                }

                if (preload != null) {
                    PlayerLog.d(TAG, "initCache " + quota);
                    boolean isInit = preload.initCache(path, type, maxSize, quota);
                    isCacheInited = isInit;
                    return isInit;
                }
                return false;
            }
        }

        // Returns false when there is no preload.
        @Override
        public boolean addURL(RomCacheInfo cacheInfo, int flag)
            throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "addURL");
                return preload.addURL(cacheInfo, flag);
            }
            return false;
        }

        @Override
        public void setURL(String vodInfo, String playUrl, boolean cyclePlay) throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "setURL");
                preload.setURL(vodInfo, playUrl, cyclePlay);
            }
        }

        // Stores the play info on the player so that setMediaUrl, seek and reset can use it later.
        @Override
        public void setURLInternal(int id, String vodInfo, String playUrl, boolean cyclePlay) throws RemoteException {
            DmpPlayer player = findPlayer(id);
            if (player != null) {
                PEPlayInfo playInfo = new PEPlayInfo();
                playInfo.setVodInfo(vodInfo);
                playInfo.setplayUrl(playUrl);
                playInfo.setCyclePlay(cyclePlay);
                player.setProperties(HASetParam.PLAY_INFO, playInfo);
            }

            // Runs even when the id is unknown, so the preload URL is set either way.
            setURL(vodInfo, playUrl, cyclePlay);
        }

        @Override
        public void clearURL(String vodInfo, String playUrl, boolean cyclePlay) throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "clearURL");
                preload.clearURL(vodInfo, playUrl, cyclePlay);
            }
        }

        @Override
        public void removeURL(String playUrl) throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "removeURL");
                preload.removeURL(playUrl);
            }
        }

        // This and the two size and URL queries below return -1 when there is no preload.
        @Override
        public int getCachedSize(String playUrl) throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "getCachedSize");
                return preload.getCachedSize(playUrl);
            }
            return -1;
        }

        @Override
        public int getTotalCachedSize() throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "getTotalCachedSize");
                return preload.getTotalCachedSize();
            }
            return -1;
        }

        @Override
        public int getCachedURLs() throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "getCachedURLs");
                return preload.getCachedURLs();
            }
            return -1;
        }

        @Override
        public void startCache() throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "startCache");
                preload.startCache();
            }
        }

        @Override
        public void stopCache() throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "stopCache");
                preload.stopCache();
            }
        }

        @Override
        public void removeCache(String path, String flag)
            throws RemoteException {
            if (preload != null) {
                PlayerLog.d(TAG, "removeCache");
                preload.removeCache(path, flag);
            }
        }

        // Returns -1 when the id is unknown or the inner data is not a PEPrepareRecordingParam;
        // startRecording follows the same rule for PEStartRecordingParam.
        @Override
        public int prepareRecording(int id, RemoteParameter key)
            throws RemoteException {
            int ret = -1;
            DmpPlayer player = findPlayer(id);
            Object innerData = key.getInnerData();
            if (player != null && innerData instanceof PEPrepareRecordingParam) {
                ret = player.prepareRecording((PEPrepareRecordingParam) innerData);
            }
            return ret;
        }

        @Override
        public void cancelPrepareRecording(int id, int recordingId)
            throws RemoteException {
            DmpPlayer player = findPlayer(id);
            if (player != null) {
                player.cancelPrepareRecording(recordingId);
            }
        }

        @Override
        public int startRecording(int id, RemoteParameter key)
            throws RemoteException {
            int ret = -1;
            DmpPlayer player = findPlayer(id);
            Object innerData = key.getInnerData();
            if (player != null && innerData instanceof PEStartRecordingParam) {
                ret = player.startRecording((PEStartRecordingParam) innerData);
            }
            return ret;
        }

        @Override
        public void cancelRecording(int id, int recordingId) throws RemoteException {
            DmpPlayer player = findPlayer(id);
            if (player != null) {
                player.cancelRecording(recordingId);
            }
        }

        // The cast assumes a PowerPlayer, and nothing here catches a failing cast.
        @Override
        public void setWiseDanmuDetect(int id, int type) throws RemoteException {
            PlayerLog.d(TAG, "binder setDanmu " + type);
            DmpPlayer player = findPlayer(id);
            if (player != null) {
                ((PowerPlayer)player).setProperties(HASetParam.VIDEO_DETECT, type);
            }
        }

        @Override
        public String sqmExecuteNew(SQMExecuteParameter parameter) throws RemoteException {
            return null;
        }

        //plugin sdk start
        @Override
        public int registerPlugin(String pluginName, int isCaPlugin, int errNo) throws RemoteException {
            // The plugin methods pass straight through to PluginInstallerManager's static methods,
            // with no player lookup or locking, so their state is shared by every client of this
            // binder.
            return PluginInstallerManager.registerPluginNative(pluginName,  isCaPlugin,  errNo);
        }

        @Override
        public int installPluginNotify(String pluginName, int status) throws RemoteException {
            return PluginInstallerManager.installPluginNotifyNative(pluginName,  status);
        }

        @Override
        public int verifyPluginNotify(String pluginName, String expectedHashStr, String pubkeyStr)
            throws RemoteException {
            return PluginInstallerManager.verifyPluginNotifyNative(pluginName, expectedHashStr, pubkeyStr);
        }

        @Override
        public int upgradePluginNotifyNative(String version) throws RemoteException {
            return PluginInstallerManager.upgradePluginNotifyNative(version);
        }

        // releaseBinder also calls this as part of its teardown.
        @Override
        public void releasePlugin() throws RemoteException {
            PluginInstallerManager.releasePlugin();
        }

        @Override
        public void pluginInit(IPluginCallback callback) throws RemoteException {
            PluginInstallerManager.setCallBack(callback);
        }

        @Override
        public void setFullPluginName(List<String> nameList) throws RemoteException {
            PluginInstallerManager.setFullPluginName(nameList);
        }

        @Override
        public void setErrorCode(String errcode, int errcodevalue) throws RemoteException {
            PluginInstallerManager.setErrorCode(errcode, errcodevalue);
        }

        @Override
        public void setPluginRegister(Map register) throws RemoteException {
            PluginInstallerManager.setRegisterList(register);
        }

        @Override
        public void setPluginFailure(Map failuremap) throws RemoteException {
            PluginInstallerManager.setFailureMap(failuremap);
        }

        //plugin sdk end
    };

    // replaces each field of the start event that is not an IPv4 address with the Wi-Fi DNS address
    private String processStartEvent(String strEvent) {
        // The DNS address is fetched once, before the event string is scanned.
        String dns = getWIFIDNS();
        if (!TextUtils.isEmpty(strEvent)) {
            String delimiter = "\\),";
            String[] temp = strEvent.split(delimiter);
            StringBuilder retBuffer = new StringBuilder();
            int startIndex = 0;
            int endIndex = 0;
            String ipAddr = "";
            for(String subStr: temp) {
                // In each segment the field lies between the first and the last comma; segments
                // with fewer than two commas pass through unchanged.
                startIndex = subStr.indexOf(',') + 1;
                endIndex = subStr.lastIndexOf(',');
                if (startIndex > 0 && endIndex > startIndex) {
                    ipAddr = subStr.substring(startIndex, endIndex);
                    String ipPatten = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
                    if (!ipAddr.matches(ipPatten)) {
                        subStr = subStr.replace(ipAddr, dns);
                    }
                }
                retBuffer.append(subStr);
                retBuffer.append("),");
            }
            // Each segment was followed by "),", so the final two characters are cut off; a
            // non-empty input always yields at least one segment.
            strEvent = retBuffer.substring(0, retBuffer.length() - 2);
        }

        return strEvent;
    }

    /**
     * Returns "" when there is no context or no DHCP info.
     */
    private String getWIFIDNS() {
        String dnsStr = "";
        if (context != null) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifi.getDhcpInfo();
            if (dhcpInfo != null) {
                // dns1 is used unless it is 0, in which case dns2 is used; formatIpAddress turns
                // the int into a dotted string.
                dnsStr = dhcpInfo.dns1 != 0 ? Formatter.formatIpAddress(dhcpInfo.dns1)
                    : Formatter.formatIpAddress(dhcpInfo.dns2);
            }
        }

        return dnsStr;
    }
}
