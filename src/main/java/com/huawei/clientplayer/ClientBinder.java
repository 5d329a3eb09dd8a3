/*
 * Binds the app to a remote media service and forwards player, plugin, download and measurement
 * requests to it over the IRegistMediaPlay binder interface, returning a fixed fallback value
 * whenever the service is absent or the call throws. The service reports back through binder stubs
 * that run on binder threads. Player callbacks are looked up in handlerMap by instance id and
 * reposted either to a main-looper handler or to an EventHandler on a shared HandlerThread, which
 * then calls the DmpListener. One instance is built lazily by getInstance, and its constructor
 * binds at once. On disconnect the connection callback clears the server, posts an error to each
 * registered player and binds again. The EventHandler only exists after the first createDmpPlayer
 * call, so event-thread callbacks need that call first.
 */
package com.huawei.clientplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.huawei.PEPlayerInterface.HumanOutline;
import com.huawei.PEPlayerInterface.PEHAData;
import com.huawei.PEPlayerInterface.PEScreenShotRecord;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.IDownloadCallback;
import com.huawei.remoteplayer.IMediaPlayCallBack;
import com.huawei.remoteplayer.IPluginCallback;
import com.huawei.remoteplayer.IRegistMediaPlay;
import com.huawei.remoteplayer.Pair;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.remoteplayer.RemoteService;
import com.huawei.remoteplayer.SQMExecuteParameter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class defines client binder, that is responsible for service process binding logic.
 * ClientBinder provides multi-thread access protected basic binding function for the player.
 */
public final class ClientBinder {
    /**
     * Action to bind MediaService
     */
    public static final String ACTION_BIND_MEDIASERVICE = "com.huawei.remoteplayer.startservice";

    /**
     * Name of the static HandlerThread whose looper backs EventHandler.
     */
    private static final String EVENT_THREAD_NAME = "Event_LoopThread:";
    private static final String TAG = "ClientBinder";
    private static final String MEDIA_SERVER_EXCEPTION = "MediaServer is unavailable";
    /**
     * Sent as the message object to startupHandler when the service disconnects.
     */
    private static final String STARTUP_FAILED_REASON = "Service Disconnected";

    /**
     * Values for serviceStatus, which only the connection callbacks write; request methods test
     * mediaServer for null instead of reading this status.
     */
    private static final int SERVICE_STATUS_UN_INITED = 0;
    private static final int SERVICE_STATUS_CONNECTED = 1;
    private static final int SERVICE_STATUS_DISCONNECTED = 2;

    /**
     * Message.what codes for reposted error and info callbacks. For these, arg1 holds the instance
     * id, arg2 the player's what code, and obj a Pair of extra and RemoteParameter.
     */
    private static final int MSG_CALLBACK_ERROR = 2011;
    private static final int MSG_CALLBACK_INFO = 2012;

    /**
     * Started once in the static initializer, so every player in the process shares this one event
     * thread.
     */
    private static final HandlerThread EVENT_THREAD;
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile ClientBinder g_Instance = null;
    private static final DmpLock INIT_LOCK = new DmpLock();

    static {
        EVENT_THREAD = new HandlerThread(EVENT_THREAD_NAME);
        EVENT_THREAD.start();
    }

    /**
     * Keyed by remote instance id. It is written from caller threads and read from binder, main
     * and event threads, so it is a concurrent map.
     */
    private Map<Integer, DmpListener> handlerMap = new ConcurrentHashMap<Integer, DmpListener>(20);
    /**
     * Kept for rebinding after a disconnect and for the nativeLibraryDir passed to
     * createMediaPlayer.
     */
    private Context context = null;
    /**
     * Receives what 101 with arg1 0 when the service connects and arg1 1 with a reason string when
     * it disconnects.
     */
    private Handler startupHandler = null;
    /**
     * Null until onServiceConnected runs and again after a disconnect; readers copy it into a
     * local before use.
     */
    private IRegistMediaPlay mediaServer = null;
    private int serviceStatus = SERVICE_STATUS_UN_INITED;
    /**
     * Created lazily by createDmpPlayer on EVENT_THREAD's looper; until then, callbacks routed to
     * it are logged and dropped.
     */
    private EventHandler mEventHandler = null;
    // receives download events from MediaServer
    private Handler mDownloadEventHandler;
    // save plugin install callback,receive callback from MediaServer.
    private Handler pluginHandler;

    /**
     * Runs on the main looper. Each message carries the instance id in arg1, so it can find the
     * right listener.
     */
    Handler clientHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // If the player was released or never registered, the message is dropped here, before
            // any cast of msg.obj.
            DmpListener dmpListener = handlerMap.get(msg.arg1);
            if (dmpListener == null) {
                DmpLog.eLogcat(TAG, "handleMessage():null");
                return;
            }
            if (msg.what == MSG_CALLBACK_ERROR) {
                int instanceId = msg.arg1;
                int what = msg.arg2;
                Pair p = (Pair) msg.obj;
                // The extra value travels boxed in Pair.first because Message has only two int
                // arguments and both are already used.
                int extra = (Integer) p.first;
                // This repeats the null check above; the map is read again because release may
                // remove the entry between reads.
                if (handlerMap.containsKey(instanceId)) {
                    DmpListener client = handlerMap.get(instanceId);
                    if (client == null) {
                        DmpLog.eLogcat(TAG, "handleMessage: InstanceId:" + instanceId + " has been released!");
                    } else {
                        // The listener receives the unwrapped inner data of the RemoteParameter,
                        // not the parcel wrapper.
                        client.onError(client.getDmpPlayer(), what, extra, ((RemoteParameter) p.second).getInnerData());
                    }
                }
            } else if (msg.what == MSG_CALLBACK_INFO) {
                int instanceId = msg.arg1;
                int what = msg.arg2;
                Pair p = (Pair) msg.obj;
                int extra = (Integer) p.first;
                DmpLog.dLogcat(TAG, "handleMessage onInfo what:" + what + " extra:" + extra);
                if (handlerMap.containsKey(instanceId)) {
                    DmpListener client = handlerMap.get(instanceId);
                    if (client == null) {
                        DmpLog.eLogcat(TAG, "handleMessage onInfo what:" + what + ", InstanceId:"
                                + instanceId + " has been released!");
                    } else {
                        client.onInfo(client.getDmpPlayer(), what, extra, ((RemoteParameter) p.second).getInnerData());
                    }
                }
            } else {
                // Any other what is a raw callBack code, and obj is the RemoteParameter itself
                // rather than a Pair.
                DmpLog.dLogcat(TAG, "clientHandler handleMessage what:" + msg.what);
                RemoteParameter p = (RemoteParameter) msg.obj;
                switch (msg.what) {
                    case 1006:
                        dmpListener.onPrepared(dmpListener.getDmpPlayer());
                        break;
                    case 1007:
                        dmpListener.onCompletion(dmpListener.getDmpPlayer());
                        break;
                    case 1008:
                        dmpListener.onBufferingUpdate(dmpListener.getDmpPlayer(), (Integer) p.getInnerData());
                        break;
                    case 1012:
                        // The listener gets the rectangle's extent. For example, a Rect of (0, 0,
                        // 1920, 1080) yields width 1920 and height 1080.
                        Rect rect = (Rect) p.getInnerData();
                        dmpListener.onVideoSizeChanged(dmpListener.getDmpPlayer(), rect.width(), rect.height());
                        break;
                    case 1009:
                        dmpListener.onStartPlaying(dmpListener.getDmpPlayer());
                        break;
                    case 1014:
                        PEScreenShotRecord screenShot = (PEScreenShotRecord) p.getInnerData();
                        // Only the task id and result code are passed; the third argument is
                        // always null on this path.
                        dmpListener.onScreenShotFinished(screenShot.getTaskId(), screenShot.getResultCode(), null);
                        break;
                    case 1013:
                        PEHAData event = (PEHAData) p.getInnerData();
                        dmpListener.onHAEvent(event.getEventId(), event.getValue());
                        break;
                    case 1015:
                        DmpLog.dLogcat(TAG, "CALLBACK_TYPE_MASK_DATA()");
                        HumanOutline data = (HumanOutline) p.getInnerData();
                        dmpListener.videoDetectNotify(3, data);
                        break;
                    case 1010:
                        dmpListener.onSeekComplete(dmpListener.getDmpPlayer());
                        break;
                    case 1011:
                        dmpListener.onSeekStart(dmpListener.getDmpPlayer());
                        break;
                    // Codes not listed here, including any sent from callBack, are logged above
                    // and otherwise ignored.
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Handed to createMediaPlayer so the service can report player events. Its methods run on
     * binder threads and do no listener work themselves except the buffer update below.
     */
    private IMediaPlayCallBack.Stub callback = new IMediaPlayCallBack.Stub() {
        public void callBack(int instanceId, int what, RemoteParameter p) throws RemoteException {
            DmpLog.dLogcat(TAG, "mediaPlayCallBack() key:" + what + " value:" + p.getInnerData());
            DmpListener client = handlerMap.get(instanceId);
            if (client == null) {
                DmpLog.eLogcat(TAG, "mediaPlayCallBack():null");
            } else {
                // These three codes go to EventHandler, which handles only them. Every other code
                // goes to clientHandler's switch.
                if (what == 1006
                        || what == 1009
                        || what == 1008) {
                    // prepared, start playing and buffering updates go to the event thread
                    if (mEventHandler == null) {
                        DmpLog.eLogcat(TAG, "mEventHandler:null");
                    } else {
                        mEventHandler.sendMessage(mEventHandler.obtainMessage(what, instanceId, what, p));
                    }
                } else {
                    // all other callbacks go to the main thread
                    clientHandler.sendMessage(clientHandler.obtainMessage(what, instanceId, what, p));
                }
                // Code 1008 is also delivered synchronously on the binder thread. The cast
                // requires every listener registered for a player that sends 1008 to be a
                // DmpClient, or it throws ClassCastException.
                if (what == 1008) {
                    ((com.huawei.clientplayer.DmpClient) client).onSQMBufferUpdate((Integer) p.getInnerData());
                }
            }
        }

        // Every error is posted to the main thread without first checking handlerMap; an unknown
        // id is dropped when the message is handled. It returns true in all cases.
        public boolean onError(int instanceId, int what, int extra, RemoteParameter p) throws RemoteException {
            DmpLog.iLogcat(TAG, "onError what:" + what + " extra:" + extra);
            clientHandler.sendMessage(
                    clientHandler.obtainMessage(MSG_CALLBACK_ERROR, instanceId, what, new Pair(extra, p)));
            return true;
        }

        public boolean onInfo(int instanceId, int what, int extra, RemoteParameter p) throws RemoteException {
            DmpLog.iLogcat(TAG, "onInfo what:" + what + " extra:" + extra);
            // Info code 903 is handled on the event thread and all other info codes on the main
            // thread, both as MSG_CALLBACK_INFO messages.
            if (what == 903) {
                if (mEventHandler == null) {
                    DmpLog.eLogcat(TAG, "mEventHandler:null");
                } else {
                    mEventHandler.sendMessage(
                            mEventHandler.obtainMessage(MSG_CALLBACK_INFO, instanceId, what, new Pair(extra, p)));
                }
            } else {
                clientHandler.sendMessage(
                        clientHandler.obtainMessage(MSG_CALLBACK_INFO, instanceId, what, new Pair(extra, p)));
            }
            return true;
        }

        // Always answers true, so the service can check over the binder that this client process
        // still responds.
        public boolean isClientAlive() throws RemoteException {
            DmpLog.iLogcat(TAG, "isClientAlive():");
            return true;
        }
    };

    /**
     * Get ClientBinder instance
     *
     * @param context application context
     * @return ClientBinder instance
     */
    public static ClientBinder getInstance(final Context context) {
        return getInstance(context, null);
    }

    /**
     * Get ClientBinder instance with handler
     *
     * @param context application context
     * @param handler handler
     * @return ClientBinder instance
     */
    public static ClientBinder getInstance(final Context context, final Handler handler) {
        // Double-checked locking. A null context leaves the instance unset and returns null. Only
        // the handler from the first successful call is kept; later handlers are ignored.
        if (g_Instance == null) {
            synchronized (INIT_LOCK) {
                if (g_Instance == null && context != null) {
                    g_Instance = new ClientBinder(context, handler);
                }
            }
        }
        return g_Instance;
    }

    /**
     * Set download event handler
     *
     * @param handler download event handler
     */
    public void setDownloadEventHandler(final Handler handler) {
        this.mDownloadEventHandler = handler;
    }

    /**
     * Set plugin install event handler
     *
     * @param handler plugin install event handler
     */
    public void setPluginHandler(final Handler handler) {
        this.pluginHandler = handler;
    }

    /**
     * Reads the field once into a local so a disconnect on another thread cannot null it between
     * the check and the return. Callers get a RemoteException instead of a null reference.
     */
    public IRegistMediaPlay getMediaServer() throws RemoteException {
        IRegistMediaPlay server = mediaServer;
        if (server == null) {
            throw new RemoteException(MEDIA_SERVER_EXCEPTION);
        }
        return server;
    }

    /**
     * Asks the service to release the player, synchronously or asynchronously, and then drops the
     * listener so later callbacks for this id are ignored.
     */
    public void releaseDmpPlayer(int instanceId, boolean isAsync) {
        try {
            if (isAsync) {
                getMediaServer().releaseAsync(instanceId);
            } else {
                getMediaServer().release(instanceId);
            }
            // The handlerMap entry is removed after the remote release call. If the server is
            // unavailable or throws, it is removed in the catch below.
            DmpLog.iLogcat(TAG, "releaseDmpPlayer: " + handlerMap.remove(instanceId) + " serviceStatus:"
                    + serviceStatus);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "releaseDmpPlayer: " + e.getMessage());
            handlerMap.remove(instanceId);
        }
    }

    public int createDmpPlayer(DmpListener client, int playType, String name) {
        // Stays 0 when the service is unavailable or the remote call throws, and in that case no
        // listener is registered.
        int instanceId = 0;
        try {
            instanceId = getMediaServer().createMediaPlayer(
                    context.getApplicationInfo().nativeLibraryDir, playType, name, callback);
            // A callback for this id that arrives before this put finds no listener and is logged
            // and skipped.
            handlerMap.put(instanceId, client);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "createDmpPlayer: " + e.getMessage());
        }
        // handler on the event thread for prepared, start playing, buffering and video detect callbacks
        if (mEventHandler == null) {
            Looper looper = EVENT_THREAD.getLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(looper);
            } else {
                DmpLog.eLogcat(TAG, "createDmpPlayer: failed to getLooper.");
            }
        }
        return instanceId;
    }

    /**
     * Init the plugin environment
     *
     * @return result of the media server, -1 if it is unavailable
     */
    public int initPreload() {
        // -1 is returned when the service is missing or the call throws.
        int result = -1;
        try {
            result = getMediaServer().initPreload();
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "createDmpPlayer: " + e.getMessage());
        }
        return result;
    }

    /**
     * Release the plugin environment
     */
    public void releasePreload() {
        try {
            getMediaServer().releasePreload();
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "releasePreload: " + e.getMessage());
        }
    }

    /**
     * @param type     plugin name
     * @param priority plugin priority
     * @param opType   operation type
     * @return result of the media server, -1 if it is unavailable
     */
    public int initPluginInstall(String type, int priority, int opType) {
        int result = -1;
        try {
            result = getMediaServer().registerPlugin(type, priority, opType);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "init plugin install error:" + e.getMessage());
        }
        return result;
    }

    /**
     * Checks plugin signature
     *
     * @param pluginName    plugin name
     * @param pluginPath    plugin path
     * @param pluginVersion plugin version
     * @return result of the media server, -1 if it is unavailable
     */
    public int verifyPluginNotify(String pluginName, String pluginPath, String pluginVersion) {
        int result = -1;
        try {
            result = getMediaServer().verifyPluginNotify(pluginName, pluginPath, pluginVersion);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "verify plugin notify native error", e);
        }
        return result;
    }

    /**
     * Install plugin notify native
     *
     * @param plugType    plugin type
     * @param installType install type
     * @return result of the media server, -1 if it is unavailable
     */
    public int installPluginNotifyNative(String plugType, int installType) {
        int result = -1;
        try {
            result = getMediaServer().installPluginNotify(plugType, installType);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "install plugin notify native error", e);
        }
        return result;
    }

    /**
     * Upgrade plugin notify native
     *
     * @param plugType plugin type
     * @return result of the media server, -1 if it is unavailable
     */
    public int upgradePluginNotifyNative(String plugType) {
        int result = -1;
        try {
            result = getMediaServer().upgradePluginNotifyNative(plugType);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "upgrade plugin notify native error", e);
        }
        return result;
    }

    public String downloadInit() {
        // This message is returned in place of a server result when the service is unavailable or
        // the call throws.
        String result = "Library is crashed";
        try {
            // Registers mDownloadCallback so download events flow back through onDownloadEvent to
            // mDownloadEventHandler.
            result = getMediaServer().downloadInit(mDownloadCallback);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "downloadInit: " + e.getMessage());
        }
        return result;
    }

    public void pluginInit() {
        try {
            // Registers iPluginCallback so install results flow back to pluginHandler; failures
            // are only logged.
            getMediaServer().pluginInit(iPluginCallback);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "pluginInit: " + e.getMessage());
        }
    }

    /**
     * Like the setters below, it forwards to the service and logs instead of throwing when the
     * service is absent.
     */
    public void setFullPluginName(List<String> paths) {
        try {
            getMediaServer().setFullPluginName(paths);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setFullPluginName: " + e.getMessage());
        }
    }

    public void setErrorCode(String key, int value) {
        try {
            getMediaServer().setErrorCode(key, value);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setErrorCode: " + e.getMessage());
        }
    }

    public void setPluginRegister(Map<String, String> register) {
        try {
            getMediaServer().setPluginRegister(register);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setPluginRegister: " + e.getMessage());
        }
    }

    public void setPluginFailure(Map<String, String> failure) {
        try {
            getMediaServer().setPluginFailure(failure);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setPluginFailure: " + e.getMessage());
        }
    }

    /**
     * Execute download task.
     *
     * @param type       task type
     * @param id         task id
     * @param downLoadId download id
     * @param url        download url
     * @return result of the media server, "Library is crashed" if it is unavailable
     */
    public String downloadExecute(int type, int id, String downLoadId, String url) {
        String result = "Library is crashed";
        try {
            result = getMediaServer().downloadExecute(type, id, downLoadId, url, mDownloadCallback);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "downloadExecute: " + e.getMessage());
        }
        return result;
    }

    /**
     * Execute sqm task
     *
     * @param info execute parameter
     * @return result of the media server, "-1000" if it is unavailable
     */
    public String sqmExecute(SQMExecuteParameter info) {
        // info must be non-null, because toString is called before the try block.
        DmpLog.dLogcat(TAG, "sqmExecuteNew: action :" + info.toString());
        String result = "-1000";
        try {
            result = getMediaServer().sqmExecuteNew(info);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "sqmExecute: " + e.getMessage());
        }
        return result;
    }

    /**
     * Execute sqm task
     *
     * @param action   event id
     * @param scheme   task type
     * @param name     parameter name
     * @param strValue parameter value
     * @return result of the media server, "-1000" if it is unavailable
     */
    public String sqmExecute(int action, int scheme, String name, String strValue) {
        // "-1000" is the fallback result when the remote call cannot be made.
        String result = "-1000";
        try {
            result = getMediaServer().sqmExecute(action, scheme, name, strValue);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "sqmExecute: " + e.getMessage());
        }
        return result;
    }

    /**
     * Execute sqm upload task
     *
     * @param remoteParameter upload parameter
     * @param key             upload key
     * @return result of the media server, null if it is unavailable
     */
    public RemoteParameter batchSqmExecute(RemoteParameter remoteParameter, String key) {
        // Null means the service was unavailable or the call threw, so callers must check for it.
        RemoteParameter result = null;
        try {
            result = getMediaServer().batchSqmExecute(remoteParameter, key);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "batchSqmExecute: " + e.getMessage());
        }
        return result;
    }

    /**
     * Execute native method in DMP centric
     *
     * @param info SQMExecuteParameter
     * @return result of the media server, "-1000" if it is unavailable
     */
    public String dmpExecute(SQMExecuteParameter info) {
        // Calls the same sqmExecuteNew remote method as sqmExecute(SQMExecuteParameter); only the
        // log text differs. info must be non-null for the same reason.
        DmpLog.dLogcat(TAG, "dmpExecuteNew: action :" + info.toString());
        String result = "-1000";
        try {
            result = getMediaServer().sqmExecuteNew(info);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "dmpExecuteNew: " + e.getMessage());
        }
        return result;
    }

    /**
     * Execute native method in DMP centric
     *
     * @param actionId  operation type
     * @param parameter parameter
     * @return result of the media server, "-1000" if it is unavailable
     */
    public String dmpExecute(int actionId, RemoteParameter parameter) {
        String result = "-1000";
        try {
            // Unlike the overload above, this uses the service's separate dmpExecute method with
            // an action id.
            result = getMediaServer().dmpExecute(actionId, parameter);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "dmpExecute: " + e.getMessage());
        }
        return result;
    }

    /**
     * Download call back, when download result come, call back to caller
     */
    private IDownloadCallback.Stub mDownloadCallback = new IDownloadCallback.Stub() {
        // Posts what 101 with the event string as obj. Events that arrive before a handler is set
        // are logged and lost.
        @Override
        public void onDownloadEvent(String event) throws RemoteException {
            DmpLog.dLogcat(TAG, "onDownloadEvent() event:" + event);
            if (mDownloadEventHandler == null) {
                DmpLog.eLogcat(TAG, "handleSendMessage fail eventHandler is null");
                return;
            }
            Message msg = mDownloadEventHandler.obtainMessage(101, event);
            mDownloadEventHandler.sendMessage(msg);
        }
    };

    /**
     * Plugin install call back, when install result come, call back to caller
     */
    private IPluginCallback.Stub iPluginCallback = new IPluginCallback.Stub() {
        @Override
        public void onPluginInstall(String result) throws RemoteException {
            if (pluginHandler == null) {
                DmpLog.eLogcat(TAG, "handleSendMessage fail PluginHandler is null");
                return;
            }
            // Posts what 0 with the install result string as obj to the handler set by
            // setPluginHandler.
            Message msg = pluginHandler.obtainMessage(0, result);
            pluginHandler.sendMessage(msg);
        }
    };

    /**
     * Callback when bind for service
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        // Clears mediaServer first so requests made from now on fail fast in getMediaServer. Then
        // it posts an error with what 100 and extra 0 to every registered player, tells
        // startupHandler of the failure, and binds again.
        public void onServiceDisconnected(ComponentName className) {
            DmpLog.iLogcat(TAG, "onServiceDisconnected:" + className);
            serviceStatus = SERVICE_STATUS_DISCONNECTED;
            mediaServer = null;
            // Iterating a ConcurrentHashMap key set does not throw if players are created or
            // released at the same time.
            for (Integer instanceId : handlerMap.keySet()) {
                RemoteParameter statusParameter = new RemoteParameter(0);
                clientHandler.sendMessage(clientHandler.obtainMessage(MSG_CALLBACK_ERROR, instanceId, 100,
                        new Pair(0, statusParameter)));
            }

            if (startupHandler != null) {
                Message message = startupHandler.obtainMessage();
                message.what = 101;
                message.arg1 = 1;
                message.obj = STARTUP_FAILED_REASON;
                startupHandler.sendMessage(message);
            }
            // Rebinding uses the stored context. BIND_AUTO_CREATE lets the system recreate the
            // service.
            bindService(context);
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            String name = className.getClassName();
            DmpLog.iLogcat(TAG, "onServiceConnected.");
            // Only a connection to RemoteService sets mediaServer. Any other component is logged
            // and leaves the state unchanged.
            if (name.equals("com.huawei.remoteplayer.RemoteService")) {
                serviceStatus = SERVICE_STATUS_CONNECTED;
                mediaServer = IRegistMediaPlay.Stub.asInterface(service);
                if (startupHandler != null) {
                    Message message = startupHandler.obtainMessage();
                    message.what = 101;
                    message.arg1 = 0;
                    message.obj = "";
                    startupHandler.sendMessage(message);
                }
            } else {
                DmpLog.eLogcat(TAG, "onServiceConnected:" + className + ", but it is invalid.");
            }
        }
    };

    /**
     * Binds right away, but mediaServer stays null until onServiceConnected arrives on the main
     * thread, so requests made straight after getInstance return their fallback values.
     */
    private ClientBinder(Context appContext, Handler handler) {
        DmpLog.iLogcat(TAG, "new ClientBinder:" + appContext);
        context = appContext;
        startupHandler = handler;
        bindService(appContext);
    }

    private void bindService(Context appContext) {
        DmpLog.iLogcat(TAG, "bindService");
        // An explicit intent limited to this app's own package, so it binds only the bundled
        // RemoteService.
        Intent mServiceIntent = new Intent(appContext, RemoteService.class);
        mServiceIntent.setPackage(appContext.getPackageName());
        appContext.bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE
                | Context.BIND_IMPORTANT);
    }

    /**
     * Sends log lines to the service. With no service, the line is written locally at info level
     * together with an error noting that the service is unavailable.
     */
    public void log(int priority, String tag, String func, int line, String msg) {
        IRegistMediaPlay server = mediaServer;
        if (server == null) {
            DmpLog.iLogcat(tag, msg);
            DmpLog.eLogcat(TAG, MEDIA_SERVER_EXCEPTION);
            return;
        }
        try {
            server.log(priority, tag, func, line, msg);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "log: mediaServer=" + mediaServer + ", remote exception=" + e.getMessage());
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "log: mediaServer=" + mediaServer + ", exception=" + e.getMessage());
        }
    }

    /**
     * Deal events from EventHandler
     */
    private class EventHandler extends Handler {
        /**
         * Built only in createDmpPlayer with EVENT_THREAD's looper, so handleMessage runs on that
         * thread.
         */
        private EventHandler(Looper looper) {
            super(looper);
        }

        /**
         * Drops the message if the player was released after it was posted.
         */
        public void handleMessage(Message msg) {
            DmpListener dmpListener = handlerMap.get(msg.arg1);
            if (dmpListener == null) {
                DmpLog.eLogcat(TAG, "mediaPlayCallBack():null");
                return;
            }

            // MSG_CALLBACK_INFO reaches this handler only for info code 903 and uses the same Pair
            // layout as on the main thread.
            if (msg.what == MSG_CALLBACK_INFO) {
                int instanceId = msg.arg1;
                int what = msg.arg2;
                Pair p = (Pair) msg.obj;
                int extra = (Integer) p.first;
                DmpLog.dLogcat(TAG, "EventHandler handleMessage onInfo what:" + what + " extra:" + extra);
                if (handlerMap.containsKey(instanceId)) {
                    DmpListener client = handlerMap.get(instanceId);
                    if (client == null) {
                        DmpLog.eLogcat(TAG, "EventHandler handleMessage onInfo what:" + what + ", InstanceId:"
                                + instanceId + " has been released!");
                    } else {
                        client.onInfo(client.getDmpPlayer(), what, extra, ((RemoteParameter) p.second).getInnerData());
                    }
                }
            } else {
                DmpLog.dLogcat(TAG, "EventHandler handleMessage what:" + msg.what);
                RemoteParameter p = (RemoteParameter) msg.obj;
                // Only prepared, start playing and buffering codes are sent here; the default case
                // is never reached from callBack.
                switch (msg.what) {
                    case 1006:
                        dmpListener.onPrepared(dmpListener.getDmpPlayer());
                        break;
                    case 1009:
                        dmpListener.onStartPlaying(dmpListener.getDmpPlayer());
                        break;
                    case 1008:
                        dmpListener.onBufferingUpdate(dmpListener.getDmpPlayer(), (Integer) p.getInnerData());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
