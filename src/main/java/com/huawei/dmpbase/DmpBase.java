/*
 * Static entry point to a native base library, covering logging, device identity, crash data,
 * tracing, NTP time, configuration and CA certificates. A static initializer loads three native
 * libraries in order, and open() then sets up Java logging, constructs the native layer and marks
 * the class as opened. Most other methods check isOpened first; they forward to a native method
 * when it is true, and otherwise log and return a fallback such as DMP_ERR, null, 0 or an empty
 * value. In a process whose name ends in ":player", open() installs crash and ANR monitoring,
 * configures native logs and starts a thread that saves the accepted CA certificates to a PEM file
 * for the native layer. In any other process it connects through ClientBinder, and can attach a
 * handler that passes startup status to a StartupListener. State is shared through static fields,
 * and most public methods are static synchronized, so they serialize on DmpBase.class.
 */
package com.huawei.dmpbase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.ca.MediaDrmShell;
import com.huawei.clientplayer.ClientBinder;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.DeviceInfoUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.PhoneInfoUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.secure.android.common.detect.RootDetect;
import com.huawei.secure.android.common.encrypt.hash.FileSHA256;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;
import com.huawei.util.EncryptorUtil;
import com.huawei.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DmpBase {
    private static final String TAG = "DmpBase";
    /**
     * Tolerance in milliseconds (30 s) used by ChinaDrmPreLoadThread when it compares the boot
     * moment computed now with the one stored last time; a larger gap counts as a new boot.
     */
    public static final long BOOT_TIME_MAXIMUM_ERROR = 30000;
    /**
     * object init successful.
     **/
    public static final int DMP_OK = 0;

    /**
     * operation failed.
     **/
    public static final int DMP_ERR = -1;

    /**
     * logcat init fail.
     */
    public static final int DMP_LOGINIT_ERR = 1;

    /**
     * start up failed.
     */
    public static final int STATUS_STARTUP_FAILED = 1;

    /**
     * start up successful.
     */
    public static final int STATUS_STARTUP_SUCCESS = 0;

    /**
     * Tag prefix passed to DmpLog.init when Java-side logging is first initialized.
     */
    private static final String LOG_TAG = "HAPlayer:";

    /**
     * Config module name for the probed AVC limit; with the two key names below it forms JSON such
     * as {"DeviceResolutionAvc": { "MaxWidth":"1920","MaxHeight":"1080"}}.
     */
    private static final String DEVICE_RESOLUTION_AVC = "DeviceResolutionAvc";

    private static final String DEVICE_RESOLUTION_KEY_WIDTH = "MaxWidth";

    private static final String DEVICE_RESOLUTION_KEY_HEIGHT = "MaxHeight";

    /**
     * Created once at class load; open() reaches start() only in a non-player process, with a
     * listener, after the first successful native construction, because later open() calls return
     * early once isOpened is true.
     */
    private static final HandlerThread STARTUP_THREAD = new HandlerThread("Startup_LoopThread :");

    private static final String STARTUP_THREAD_NAME = "Startup_LoopThread :";

    /**
     * Stays null unless open() received a listener in a non-player process;
     * ClientBinder.getInstance receives it even when null.
     */
    private static StartupHandler startupHandler;

    /**
     * Codes returned by getNetworkType: -1 no connection, -2 NetworkStartup init failed, 1 Wi-Fi,
     * 2 mobile, 3 any other connected type.
     */
    private static final int NET_TYPE_NONET = -1;

    private static final int NET_TYPE_UNKNOWN = -2;

    private static final int NET_TYPE_WIFI = 1;

    /**
     * Base names of the native libraries loaded by the static block, in the order c++_player,
     * curl, dmpbase.
     */
    private static final String LIBSTLBASE = "c++_player";

    private static final String LIBDMPBASE = "dmpbase";

    private static final String LIBCURL = "curl";

    public static final int MSG_STARTUP_STATUS_CHANGE = 101;

    private static final int NET_TYPE_MOBILE = 2;

    private static final int NET_TYPE_WIRE = 3;

    /**
     * Key read by getWifiMacFromSystem from the "dmpbase" preferences file.
     */
    private static final String DMP_WIFI_MAC = "dmp_wifi_mac";

    /**
     * Scheme UUID that ChinaDrmPreLoadThread checks for support and passes to MediaDrmShell.
     */
    private static final UUID CDRM_1_0_UUID = new UUID(-8760226481013240579L,
            -5146995548912496616L);

    /**
     * UpdateCertificatesThread alternates between these two file names, so the file the native
     * layer currently uses is not the one being rewritten.
     */
    private static final String CACERT_NEW_PEM = "cacert-new.pem";
    private static final String CACERT_PEM = "cacert.pem";
    /**
     * Key in the "dmpbase" preferences file that holds the path of the PEM file last written and
     * verified.
     */
    private static final String CURRENT_CERTS_PATH = "current_certs_path";

    /**
     * Set by open() before native construction; getDevUid4AndroidQ, getDrmDevUidKeyValue and both
     * background threads read it and therefore depend on open() having run.
     */
    private static Context context;

    /**
     * Cache for getWifiMacFromSystem; null means not yet resolved, and getWifiMac only reads it.
     */
    private static String wifi_mac = null;

    /**
     * SystemClock.uptimeMillis() captured at the first successful open(); returned by
     * getInitialTime.
     */
    private static long initial_uptime = 0;

    /**
     * Becomes true once nativeOnConstruct succeeds; close() does not clear it, so later open()
     * calls return early.
     */
    private static boolean isOpened = false;

    /**
     * DmpLog.init is retried on each open() call until it returns true; open() returns
     * DMP_LOGINIT_ERR while it stays false.
     */
    private static boolean isLogInit = false;

    /**
     * Changed only through setLibMPLoaded and read only through isLibMPLoaded.
     */
    private static boolean isMPLoaded = false;

    private static StartupListener startupListener;

    /**
     * True only if all three native libraries loaded; open() returns DMP_ERR when it is false.
     */
    private static boolean isLoadSuccess = false;

    /**
     * Width and height arrays are paired by index and probed from largest to smallest: 4096x2160,
     * 3840x2160, 1920x1080, 1280x720.
     */
    private static int[] widthArray = {4096, 3840, 1920, 1280};
    private static int[] heightArray = {2160, 2160, 1080, 720};

    static {
        // Because of &&, a failed load skips the ones after it; for example, if curl fails,
        // dmpbase is never attempted and isLoadSuccess stays false.
        DmpLog.iLogcat(TAG, "DmpBase begin load static code.");
        // libstlbase load first
        isLoadSuccess = DmpLibLoader.load(LIBSTLBASE);
        // libcurl load
        isLoadSuccess = isLoadSuccess && DmpLibLoader.load(LIBCURL);
        // libdmpbase.so
        isLoadSuccess = isLoadSuccess && DmpLibLoader.load(LIBDMPBASE);
    }

    /**
     * Canonical path of the CA PEM file given to the native layer, read from preferences in
     * open(); an empty value tells UpdateCertificatesThread to use the default path.
     */
    private static String currentCertPath = "";

    /**
     * Reports whether native construction succeeded in open(), not merely whether the libraries
     * loaded.
     */
    public static synchronized boolean isLibSuccess() {
        return isOpened;
    }

    public static boolean isLibMPLoaded() {
        return isMPLoaded;
    }

    public static void setLibMPLoaded(boolean isLoaded) {
        isMPLoaded = isLoaded;
    }

    public static synchronized int open(Context context, int logLevel, String logpath) {
        return DmpBase.open(context, logLevel, logpath, null);
    }

    /**
     * Wraps the level and path in a DmpBaseParam whose other three numeric arguments are zero,
     * then delegates.
     */
    public static synchronized int open(Context context, int logLevel, String logpath, StartupListener startupListener) {
        return DmpBase.open(context, new DmpBaseParam(logLevel, 0, 0, 0, logpath), startupListener);
    }

    /**
     * Returns DMP_OK, DMP_LOGINIT_ERR when native setup worked but Java log init did not, or
     * DMP_ERR. Steps run in order: log init, library check, native construct, process-specific
     * setup, DRM preload, resolution probe, package short name.
     */
    public static synchronized int open(Context context, DmpBaseParam dmpBaseParam, StartupListener startupListener) {
        if (dmpBaseParam == null) {
            DmpLog.eLogcat(TAG, "DmpBaseParam param is null");
            return DMP_ERR;
        }
        // Logging is set up before the library check, so a load failure can still be logged.
        if (!isLogInit) {
            isLogInit = DmpLog.init(context, LOG_TAG, dmpBaseParam.getLogFilePath(), dmpBaseParam.getLogLevel());
            PlayerLog.init(dmpBaseParam.getLogLevel());
        }
        DmpLog.iLogcat(TAG, "DmpBase.Open() begin, logLevel is:" + dmpBaseParam.getLogLevel() + " isLogInit:" + isLogInit);
        if (!isLoadSuccess) {
            return DMP_ERR;
        }

        // Repeat calls return here, reporting only whether logging was initialized.
        if (isOpened) {
            DmpLog.iLogcat(TAG, "DmpBase.Open() already called.");
            return isLogInit ? DMP_OK : DMP_LOGINIT_ERR;
        }

        // load so file
        DmpBase.context = context;
        // Native loader setup and Ares init must come before nativeOnConstruct, which depends on
        // the loaded library.
        DmpLibLoader.init(DmpBase.context, LIBDMPBASE);
        // The root check is only logged and does not stop initialization.
        if (RootDetect.isRoot()) {
            DmpLog.wLogcat(TAG, "Device is rooted!");
        } else {
            DmpLog.iLogcat(TAG, "Device is not rooted!");
        }

        nativeInitAres(); //initialize Ares

        // The app's data directory, native library directory, log path and crash file limit are
        // passed in; on a nonzero result isOpened stays false, so a later open() call tries again.
        int ret = nativeOnConstruct(DmpBase.context.getApplicationInfo().dataDir, DmpBase.context.getApplicationInfo().nativeLibraryDir,
                dmpBaseParam.getLogFilePath(), dmpBaseParam.getCrashLogFileMaxCount());
        if (ret != DMP_OK) {
            DmpLog.eLogcat(TAG, "DMP native construct failed!");
            return DMP_ERR;
        }

        // Set before the process-specific steps, so a failure below, such as a null looper, still
        // leaves the class marked as opened.
        isOpened = true;
        initial_uptime = DmpBase.getUpTime();
        // An empty name, returned when the lookup fails, does not end with ":player", so it takes
        // the client-process branch.
        String processName = getCurProcessName(context);
        DmpLog.iLogcat(TAG, "processName:" + processName);

        //set startup listener
        if (!processName.endsWith(":player")) {
            // Without a listener no startup thread or handler is created, and ClientBinder
            // receives a null handler.
            if (null != startupListener) {
                STARTUP_THREAD.start();
                // HandlerThread.getLooper waits until the thread has prepared its looper and
                // returns null only if the thread is not alive.
                Looper looper = STARTUP_THREAD.getLooper();
                if (looper == null) {
                    DmpLog.eLogcat(TAG, "STARTUP_THREAD  getLooper failed!");
                    return DMP_ERR;
                }
                startupHandler = new StartupHandler(looper);
                DmpBase.startupListener = startupListener;
            }

            ClientBinder.getInstance(context, startupHandler);
        } else {
            // Player process: uncaught exceptions go to DmpExceptionHandler and an ANR monitor is
            // started before logging is configured.
            DmpExceptionHandler dmpExceptionHandler = new DmpExceptionHandler(context);
            Thread.setDefaultUncaughtExceptionHandler(dmpExceptionHandler);
            dmpExceptionHandler.startAnrMonitor();

            // Level 10 is used as the "logging off" value here and in closeLogCatLog, so both
            // native log outputs are closed.
            if (dmpBaseParam.getLogLevel() == 10) {
                closeLocalFileLog();
                closeLogCatLog();
            } else {
                openLocalFileLog(dmpBaseParam.getLogFilePath(), dmpBaseParam.getLogLevel(), dmpBaseParam.getLogFileMaxSize(), dmpBaseParam
                        .getLogFileMaxCount());
                openLogCatLog(dmpBaseParam.getLogLevel());
            }
            // read cert path from setting shared preferences
            try {
                // A stored path is canonicalized and sent to native before the update thread runs,
                // so native starts with the previously verified file.
                String certsPath = readSystemSettings(DmpBase.context, CURRENT_CERTS_PATH);
                if (certsPath != null && !certsPath.isEmpty()) {
                    currentCertPath = FileUtils.getCanonicalPath(new File(certsPath));
                    //if read from settings, set the cert path to so
                    nativeSetCaCertPath(currentCertPath);
                }
                //check if cert update from security-ssl
                UpdateCertificatesThread updateCertificatesThread = new UpdateCertificatesThread();
                // Started whether or not a stored path existed; it compares the current accepted
                // certificates against that file.
                updateCertificatesThread.start();
            } catch (RuntimeException e) {
                DmpLog.wLogcat(TAG, "read or set ca certs path failed, RuntimeException.");
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "read or set ca certs path failed!");
            }
        }
        // The DRM provisioning check runs on its own thread on API 28 and above, in both process
        // types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ChinaDrmPreLoadThread preLoadThread = new ChinaDrmPreLoadThread();
            preLoadThread.start();
        }
        // Runs synchronously on the calling thread and may create and configure a MediaCodec; it
        // returns early once a resolution is stored.
        detectDevMaxResolution(); //Fetch the Device Resolution
        String packageName = context.getPackageName();
        //set application package short name
        try {
            // Short name is the text after the last dot: "com.example.player" gives "player", a
            // name with no dot is used whole, and a trailing dot gives "".
            int index = packageName.lastIndexOf('.');
            if (index == -1) {
                nativeSetAppPackageShortName(packageName);
            } else {
                nativeSetAppPackageShortName(packageName.substring(index + 1));
            }
        } catch (StringIndexOutOfBoundsException e) {
            DmpLog.wLogcat(TAG, "packageName is error, can't set package short name, error name: " + packageName);
        }
        DmpLog.iLogcat(TAG, "DmpBase.Open() end");

        return isLogInit ? DMP_OK : DMP_LOGINIT_ERR;
    }

    /**
     * Message from DmpLibLoader describing a failed library load, useful when isLibSuccess is
     * false.
     */
    public static String getLoadSoErrorMessage() {
        return DmpLibLoader.getLoadSoErrorMessage();
    }

    /**
     * Only logs whether the user is unlocked; called after reading preferences throws
     * IllegalStateException, to record the lock state.
     */
    private static void isUserUnlocked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (null != userManager) {
                DmpLog.dLogcat(TAG, " Unlocked:" + userManager.isUserUnlocked());
            }
        }
    }

    public static long getInitialTime() {
        return initial_uptime;
    }

    /**
     * Matches this process's pid against the running app processes and returns its name, or ""
     * when the service, the list or a match is missing.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (null == runningAppProcesses) {
                DmpLog.dLogcat(TAG, "runningAppProcesses is null");
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    /**
     * Probes only when no width and height are stored yet, so the codec probe runs at most until
     * one result is saved.
     */
    public static void detectDevMaxResolution() {
        DmpLog.iLogcat(TAG, "detectDevMaxResolution begin.");

        if (hasDmpBaseDeviceResolution(DEVICE_RESOLUTION_AVC)) {
            DmpLog.iLogcat(TAG, "detectDevMaxResolution exist.");
            return;
        }

        // Stays {0, 0} when probing is skipped or every size fails, and the product check below
        // then saves nothing.
        int resolution[] = {0, 0};
        configMediaCodec(resolution);

        // Save the detected device resolution to the dmp config
        int maxDevRes = resolution[0] * resolution[1];
        if (maxDevRes > 0) {
            saveDeviceResolution(DEVICE_RESOLUTION_AVC, resolution[0], resolution[1]);
        }

        DmpLog.iLogcat(TAG, "detectDevMaxResolution end.");
    }

    /**
     * Fills resolution with the first size that the AVC decoder accepts in configure(); on API 18
     * and below it returns without probing.
     */
    private static void configMediaCodec(int[] resolution) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }

        MediaCodec mediaCodec;
        try {
            mediaCodec = MediaCodec.createDecoderByType("video/avc");
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "CreateDecoderByType Error:" + e);
            return;
        }

        // Example: if 4096x2160 and 3840x2160 throw but 1920x1080 configures, resolution becomes
        // {1920, 1080} and the loop stops.
        for (int i = 0; i < widthArray.length; i++) {
            try {
                MediaFormat format = MediaFormat.createVideoFormat("video/avc", widthArray[i], heightArray[i]);
                DmpLog.iLogcat(TAG, "begin config:" + format.toString());
                mediaCodec.configure(format, null, null, 0);
                resolution[0] = widthArray[i];
                resolution[1] = heightArray[i];
                DmpLog.iLogcat(TAG, "The maximum resolution detected is:" + resolution[0] + " x " + resolution[1]);
                break;
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "ConfigError:" + e);
            }
        }

        // The decoder is released whether or not any size was accepted.
        if (null != mediaCodec) {
            mediaCodec.release();
        }
    }

    private static void saveDeviceResolution(String resolutionKey, int width, int height) {
        // Example: width 1920 and height 1080 produce {"DeviceResolutionAvc": {
        // "MaxWidth":"1920","MaxHeight":"1080"}}.
        String commitJsonStr = "{\"" + resolutionKey + "\": { \"MaxWidth\":\"" + width + "\",\"MaxHeight\":\"" + height + "\"}}";
        DmpLog.iLogcat(TAG, "saveDeviceResolution:commitJson=" + commitJsonStr);

        // -1 equals DMP_ERR, which setJsonConfig also returns before open(); failure is only
        // logged.
        if (setJsonConfig(commitJsonStr) == -1) {
            DmpLog.wLogcat(TAG, "saveDeviceResolution:failed to setJsonConfig");
        }
    }

    /**
     * True only when both width and height read from native config are non-null and non-empty.
     */
    private static boolean hasDmpBaseDeviceResolution(String hasName) {
        String width = getDmpBaseDeviceResolution(hasName, DEVICE_RESOLUTION_KEY_WIDTH);
        String height = getDmpBaseDeviceResolution(hasName, DEVICE_RESOLUTION_KEY_HEIGHT);

        if (width != null && height != null && !width.isEmpty() && !height.isEmpty()) {
            DmpLog.iLogcat(TAG, "dmpbase resolution:" + width + " x " + height);
            return true;
        }

        DmpLog.iLogcat(TAG, "Failed to check dmpbase resolution:" + width + " x " + height);
        return false;
    }

    /**
     * Drops pending startup messages and stops the startup looper; it neither calls
     * nativeOnDestruct nor clears isOpened.
     */
    public static synchronized void close() {
        DmpLog.eLogcat(TAG, "DmpBase.Close()");
        if (startupHandler != null) {
            startupHandler.removeCallbacksAndMessages(null);
        }
        STARTUP_THREAD.quit();
    }

    /**
     * This and the other log-control methods affect native logging only after open(); before that
     * they only log an error.
     */
    public static synchronized void openLocalFileLog(String fileLogFileName, int level) {
        if (isOpened) {
            nativeOpenLocalFileLog(fileLogFileName, level);
            DmpLog.dLogcat(TAG, "DmpBase.openLocalFileLog(" + fileLogFileName + " , " + level + ")");
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    protected static synchronized void openLocalFileLog(String fileLogFileName, int level, int maxLogSize, int maxFileNum) {
        if (isOpened) {
            nativeOpenLocalFileLogWithParam(fileLogFileName, level, maxLogSize, maxFileNum);
            DmpLog.dLogcat(TAG,
                    "DmpBase.openLocalFileLog(" + fileLogFileName + " , " + level + " , " + maxLogSize + " , " + maxFileNum + ")");
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized void setLocalFileLogLevel(int level) {
        if (isOpened) {
            nativeSetLocalFileLogLevel(level);
            DmpLog.dLogcat(TAG, "DmpBase.SetLocalFileLogLevel(" + level + ")");
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    /**
     * Not gated by isOpened; sends action 1101 with {logPath, level as string} through
     * ClientBinder, and any exception is logged.
     */
    public static void switchDmpLog(int level, String logPath) {
        ClientBinder binder = ClientBinder.getInstance(null);
        try {
            String[] params = {logPath, String.valueOf(level)};
            binder.dmpExecute(1101, new RemoteParameter(params));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "ACTION_SWITCH_LOG: " + e.getMessage());
        }
    }

    public static synchronized void closeLocalFileLog() {
        if (isOpened) {
            nativeCloseLocalFileLog();
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
    }

    /**
     * The Java-side DmpLog and PlayerLog levels are updated even when the native call is skipped.
     */
    public static synchronized void openLogCatLog(int level) {
        if (isOpened) {
            nativeOpenLogCatLog(level);
            DmpLog.dLogcat(TAG, "DmpBase.openLogCatLog(" + level + ")");
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
        DmpLog.updateLogLevel(level);
        PlayerLog.updateLogLevel(level);
    }

    public static synchronized void setLogCatLogLevel(int level) {
        if (isOpened) {
            nativeSetLogCatLogLevel(level);
            DmpLog.dLogcat(TAG, "DmpBase.setLogCatLogLevel(" + level + ")");
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
        DmpLog.updateLogLevel(level);
        PlayerLog.updateLogLevel(level);
    }

    public static synchronized void closeLogCatLog() {
        if (isOpened) {
            nativeCloseLogCatLog();
            DmpLog.dLogcat(TAG, "DmpBase.closeLogCatLog");
        } else {
            DmpLog.eLogcat(TAG, "Call DmpBase.Open(this) at Application.onCreate() first!");
        }
        // 10 is the same "off" level that open() checks for, applied to both Java loggers.
        DmpLog.updateLogLevel(10);
        PlayerLog.updateLogLevel(10);
    }

    /**
     * The caller supplies file name and line; before open() the text goes to logcat instead,
     * without them.
     */
    public static synchronized void writeRawLog(int level, String moduleName, String fileName, int line, String text) {
        if (isOpened) {
            nativeWriteLog(level, moduleName, fileName, line, text);
        } else {
            DmpLog.printLogByLogcat(level, moduleName, text);
        }
    }

    public static synchronized void writeLog(int level, String moduleName, String text) {
        if (isOpened) {
            // Frame 4 is taken as the log site; on Android frames 0 and 1 belong to the
            // stack-trace calls and frame 2 is writeLog, so this is two frames above writeLog.
            StackTraceElement target = Thread.currentThread().getStackTrace()[4];
            String shortClassName = StringUtils.subClassName(target.getClassName(), ".");
            int line = target.getLineNumber();
            nativeWriteLog(level, moduleName, shortClassName, line, text);
        } else {
            DmpLog.printLogByLogcat(level, moduleName, text);
        }
    }

    public static synchronized String getDmpBaseVer() {
        return nativeGetDmpBaseVer();
    }

    public static synchronized String getDevUid() {
        if (isOpened) {
            return nativeGetDevUid();
        } else {
            DmpLog.eLogcat(TAG, "GetDevUid fail.Should Call DmpBase.Open(this) before !");
            return null;
        }
    }

    public static synchronized String getDevUuid() {
        if (isOpened) {
            return nativeGetDevUuid();
        } else {
            DmpLog.eLogcat(TAG, "GetDevUuid fail.Should Call DmpBase.Open(this) before !");
            return null;
        }
    }

    /**
     * Works only on API 29 and above, independent of isOpened. It tries UDID, then ANDROID_ID,
     * then a random UUID, and encrypts the first non-blank one with EncryptorUtil, so the UUID
     * case gives a different value on each call.
     */
    public static synchronized String getDevUid4AndroidQ() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            DmpLog.wLogcat(TAG, "getDevUid4AndroidQ failed, api level is " + Build.VERSION.SDK_INT);
            return null;
        }
        String deviceUid = null;
        PhoneInfoUtils.initUdid();
        String udid = DeviceInfoUtils.getUdid();
        if (!com.huawei.hvi.foundation.utils.StringUtils.isBlank(udid)) {
            DmpLog.iLogcat(TAG, "get udid success");
            return EncryptorUtil.getEncryptedDevUid(udid);
        }
        DmpLog.iLogcat(TAG, "get udid failed");
        // Uses the static context, so this fallback needs open() to have run first.
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!com.huawei.hvi.foundation.utils.StringUtils.isBlank(androidId)) {
            DmpLog.iLogcat(TAG, "get android id success");
            return EncryptorUtil.getEncryptedDevUid(androidId);
        }
        DmpLog.iLogcat(TAG, "get android id failed");
        String uuid = UUID.randomUUID().toString();
        if (!com.huawei.hvi.foundation.utils.StringUtils.isBlank(uuid)) {
            DmpLog.iLogcat(TAG, "get uuid success");
            return EncryptorUtil.getEncryptedDevUid(uuid);
        }
        DmpLog.iLogcat(TAG, "get uuid failed");
        return deviceUid;
    }

    /**
     * Returns only the cached value ("" if not resolved yet) and never starts a lookup;
     * getWifiMacFromSystem fills the cache.
     */
    public static synchronized String getWifiMac() {
        if (isOpened) {
            return wifi_mac == null ? "" : wifi_mac;
        } else {
            DmpLog.eLogcat(TAG, "getWifiMac fail.Should Call DmpBase.Open(this) before !");
            return null;
        }
    }

    public static synchronized boolean isRooted() {
        if (isOpened) {
            return RootDetect.isRoot();
        } else {
            DmpLog.eLogcat(TAG, "isRooted fail.Should Call DmpBase.Open(this) before !");
            return false;
        }
    }

    /**
     * An attached Java debugger returns true before the isOpened check; otherwise the native check
     * decides.
     */
    public static synchronized boolean isUnderDebug() {
        if (Debug.isDebuggerConnected()) {
            return true;
        }
        if (isOpened) {
            return nativeIsUnderDebug();
        } else {
            DmpLog.eLogcat(TAG, "IsUnderDebug fail.Should Call DmpBase.Open(this) before !");
            return false;
        }
    }

    /**
     * Trace calls share one pattern: start, write and stop by traceName, with DMP_ERR before
     * open().
     */
    public static synchronized int startEventTrace(String traceName) {
        if (isOpened) {
            return nativeStartEventTrace(traceName);
        } else {
            DmpLog.eLogcat(TAG, "startEventTrace fail.Should Call DmpBase.Open(this) before !");
            return DMP_ERR;
        }
    }

    public static synchronized int writeEventTrace(String traceName, int traceId, String traceInfo) {
        if (isOpened) {
            return nativeWriteEventTrace(traceName, traceId, traceInfo);
        } else {
            DmpLog.eLogcat(TAG, "writeDiagTrace fail.Should Call DmpBase.Open(this) before !");
            return DMP_ERR;
        }
    }

    public static synchronized int stopEventTrace(String traceName) {
        if (isOpened) {
            return nativeStopEventTrace(traceName);
        } else {
            DmpLog.eLogcat(TAG, "StopDiagTrace fail.Should Call DmpBase.Open(this) before ");
            return DMP_ERR;
        }
    }

    /**
     * A null list is logged and not forwarded to native.
     */
    public static synchronized void blackBoxSubmit(String[] input_file_list) {
        if (isOpened) {
            if (null == input_file_list) {
                DmpLog.eLogcat(TAG, "blackBoxSubmit fail, input_file_list is null !");
            } else {
                nativeBlackBoxSubmit(input_file_list);
            }
        } else {
            DmpLog.eLogcat(TAG, "blackBoxSubmit fail.Should Call DmpBase.Open(this) before !");
        }
    }

    /**
     * Returns -2 both for a null path and before open(), a different code from DMP_ERR.
     */
    public static synchronized int createTechSupportFile(String file_path) {
        if (isOpened) {
            if (null == file_path) {
                DmpLog.eLogcat(TAG, "createTechSupportFile fail, file_path is null");
                return -2;
            } else {
                return nativeCreateTechSupportFile(file_path);
            }
        } else {
            DmpLog.eLogcat(TAG, "createTechSupportFile fail.Should Call DmpBase.Open(this) before ");
            return -2;
        }
    }

    public static long getUpTime() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Returns an empty array rather than null before open(), so callers can iterate without a null
     * check.
     */
    public static synchronized String[] getCrashList() {
        if (isOpened) {
            return nativeGetCrashList();
        } else {
            DmpLog.eLogcat(TAG, "getCrashList fail.Should Call DmpBase.Open(this) before");
            return new String[]{};
        }
    }

    /**
     * 0 covers both a null file name and the not-opened case, as it does for getCrashBootTime.
     */
    public static synchronized long getCrashTime(String crash_file) {
        if (isOpened) {
            if (null == crash_file) {
                DmpLog.eLogcat(TAG, "getCrashTime fail, crash_file is null");
                return 0;
            } else {
                return nativeGetCrashTime(crash_file);
            }
        } else {
            DmpLog.eLogcat(TAG, "getCrashTime fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized String getCrashCause(String crash_file) {
        if (isOpened) {
            if (null == crash_file) {
                DmpLog.eLogcat(TAG, "getCrashCause fail, crash_file is null");
                return null;
            } else {
                return nativeGetCrashCause(crash_file);
            }
        } else {
            DmpLog.eLogcat(TAG, "getCrashCause fail.Should Call DmpBase.Open(this) before");
            return null;
        }
    }

    public static synchronized long getCrashBootTime(String crash_file) {
        if (isOpened) {
            if (null == crash_file) {
                DmpLog.eLogcat(TAG, "getCrashBootTime fail, crash_file is null");
                return 0;
            } else {
                return nativeGetCrashBootTime(crash_file);
            }
        } else {
            DmpLog.eLogcat(TAG, "getCrashBootTime fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    /**
     * crash_file is passed to native as given.
     */
    public static synchronized String getCrashReport(String crash_file) {
        if (isOpened) {
            return nativeGetCrashReport(crash_file);
        } else {
            DmpLog.eLogcat(TAG, "getCrashReport fail.Should Call DmpBase.Open(this) before");
            return null;
        }
    }

    /**
     * These counters and metrics return 0 before open(), which cannot be told apart from a real
     * zero reading.
     */
    public static synchronized int getBlackBoxTaskNum() {
        if (isOpened) {
            return nativeGetBlackBoxTaskNum();
        } else {
            DmpLog.eLogcat(TAG, "getBlackBoxTaskNum fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getTotalMemory() {
        if (isOpened) {
            return nativeGetTotalMemory();
        } else {
            DmpLog.eLogcat(TAG, "getTotalMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getFreeMemory() {
        if (isOpened) {
            return nativeGetFreeMemory();
        } else {
            DmpLog.eLogcat(TAG, "getFreeMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getAppResidentMemory() {
        if (isOpened) {
            return nativeGetAppResidentMemory();
        } else {
            DmpLog.eLogcat(TAG, "getAppResidentMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getAppVirtualMemory() {
        if (isOpened) {
            return nativeGetAppVirtualMemory();
        } else {
            DmpLog.eLogcat(TAG, "getAppVirtualMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getCpuUsage() {
        if (isOpened) {
            return nativeGetCpuUsage();
        } else {
            DmpLog.eLogcat(TAG, "getCpuUsage fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized String darkenString(String source) {
        if (null == source) {
            return "";
        }

        String darkenUrl = source;

        int firstQuestionPos = darkenUrl.indexOf("?");
        if (firstQuestionPos > 0 && firstQuestionPos + 1 < darkenUrl.length()) {
            // String.replace swaps every occurrence of the query text, not only the occurrence
            // after '?'.
            darkenUrl = darkenUrl.replace(darkenUrl.substring(firstQuestionPos + 1, darkenUrl.length()), "******");
        }

        // The search for the path starts after "://" when present; otherwise it starts at index 0.
        int doublePrePos = darkenUrl.indexOf("://");
        if (doublePrePos >= 0) {
            doublePrePos += 3;
        } else {
            doublePrePos = 0;
        }

        int firstPos = darkenUrl.indexOf("/", doublePrePos);
        int lastPos = darkenUrl.lastIndexOf("/");
        if (firstPos >= 0 && lastPos >= 0) {
            if (firstPos + 1 == darkenUrl.length()) {
                return darkenUrl;
            }
            if (firstPos + 1 > lastPos) {
                lastPos = darkenUrl.length();    //source url may not contain file name and its extension
            } else if (firstPos + 1 == lastPos) {
                return darkenUrl;
            }
            return darkenUrl.replace(darkenUrl.substring(firstPos + 1, lastPos), "******");
        }

        return darkenUrl;
    }

    /**
     * Both preference helpers use the private preferences file named "dmpbase"; a missing key
     * gives null.
     */
    protected static String readSystemSettings(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LIBDMPBASE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    protected static void writeSystemSettings(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LIBDMPBASE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Builds a MAC-shaped string. With an ANDROID_ID it takes the first 12 characters as six
     * pairs: "0123456789abcdef" gives "01:23:45:67:89:ab".
     */
    protected static String createPseudoWifiMac(Context context) {
        StringBuilder ret = new StringBuilder();
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id != null) {
            for (byte i = 0; i < 6; ++i) {
                ret.append(android_id.charAt(i * 2));
                ret.append(android_id.charAt(i * 2 + 1));
                ret.append(":");
            }
            // Removes the colon left after the sixth pair.
            ret.deleteCharAt(ret.length() - 1);
            return ret.toString();
        }

        //use build tags and serial to generate virtual MAC address
        int tagsHashCode = Build.TAGS.hashCode();
        int snHashCode = Build.SERIAL.hashCode();

        ret.append(String.format(Locale.ENGLISH, "%02x:", ((tagsHashCode >> 24) & 0x000000ff)));
        ret.append(String.format(Locale.ENGLISH, "%02x:", ((tagsHashCode >> 16) & 0x000000ff)));
        ret.append(String.format(Locale.ENGLISH, "%02x:", ((tagsHashCode >> 8) & 0x000000ff)));
        ret.append(String.format(Locale.ENGLISH, "%02x:", ((tagsHashCode >> 0) & 0x000000ff)));

        ret.append(String.format(Locale.ENGLISH, "%02x:", ((snHashCode >> 24) & 0x000000ff)));
        // The sixth byte has no trailing colon, so the result has the usual six-group form.
        ret.append(String.format(Locale.ENGLISH, "%02x", ((snHashCode >> 16) & 0x000000ff)));

        return ret.toString();
    }

    /**
     * Returns the hardware address of the interface whose name matches the native Wi-Fi interface
     * name, or null when there is no match, the address is empty, or a SocketException occurs.
     */
    protected static String loadWifiMacFromNetworkInterface(Context context) {
        try {
            Enumeration<NetworkInterface> intfs = NetworkInterface.getNetworkInterfaces();
            if (null != intfs) {
                String wifiName = nativeGetWifiName();
                while (intfs.hasMoreElements()) {
                    NetworkInterface intf = intfs.nextElement();
                    if (intf.getName().equals(wifiName)) {
                        byte[] macBytes = intf.getHardwareAddress();
                        if (macBytes != null && macBytes.length != 0) {
                            StringBuilder sb = new StringBuilder();
                            for (byte b : macBytes) {
                                // For a byte argument, Formatter's %x treats negative values as
                                // unsigned, so (byte) 0xF0 prints as "f0".
                                sb.append(String.format(Locale.ENGLISH, "%02x:", b));
                            }
                            if (!sb.toString().isEmpty()) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            return sb.toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * Tries the connection info MAC first. If that is empty and Wi-Fi is off, it turns Wi-Fi on,
     * polls up to 1000 times 10 ms (about 10 s), then turns it off again. Returns null if a
     * permission call throws.
     */
    protected static String loadWifiMacFromManager(Context context) {
        String wlanMac = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifiManager.getConnectionInfo() != null) {
                wlanMac = wifiManager.getConnectionInfo().getMacAddress();
            }
        } catch (Exception e) {
            DmpLog.wLogcat(TAG, "Failed to get wifi state, \"android.permission.ACCESS_WIFI_STATE\" maybe missing!");
            return null;
        }

        if (!TextUtils.isEmpty(wlanMac)) {
            return wlanMac;
        }

        // Wi-Fi is toggled only when it was off, so a radio the user left on is never switched
        // off.
        boolean wifiEnabled = wifiManager.isWifiEnabled();

        if (!wifiEnabled) {
            try {
                wifiManager.setWifiEnabled(true);
            } catch (Exception e) {
                DmpLog.wLogcat(TAG, "Failed to change wifi state, \"android.permission.CHANGE_WIFI_STATE\" maybe missing!");
                return null;
            }
            for (int i = 0; i < 1000; i++) {
                wlanMac = wifiManager.getConnectionInfo().getMacAddress();
                if (TextUtils.isEmpty(wlanMac)) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        DmpLog.eLogcat(TAG, "loadWifiMacFromManager: " + e.getMessage());
                    }
                } else {
                    break;
                }
            }
            // Restores the off state after polling, whether or not a MAC was found.
            wifiManager.setWifiEnabled(false);
        }

        return wlanMac;
    }

    /**
     * NTP calls follow the same isOpened gate; getNtpTime returns -1 before open().
     */
    public static synchronized int openNtpClient(String server_name) {
        if (isOpened) {
            return nativeOpenNtpClient(server_name);
        } else {
            DmpLog.eLogcat(TAG, "openNtpClient fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    public static synchronized long getNtpTime() {
        if (isOpened) {
            return nativeGetNtpTime();
        } else {
            DmpLog.eLogcat(TAG, "getNtpTime fail.Should Call DmpBase.Open(this) before");
            return -1;
        }
    }

    public static synchronized void closeNtpClient() {
        if (isOpened) {
            nativeCloseNtpClient();
        } else {
            DmpLog.eLogcat(TAG, "closeNtpClient fail.Should Call DmpBase.Open(this) before");
        }
    }

    public static synchronized void setDomainList(String json_config) {
        if (isOpened) {
            nativeSetDomainList(json_config);
        } else {
            DmpLog.eLogcat(TAG, "setDomainList fail.Should Call DmpBase.Open(this) before");
        }
    }

    /**
     * Returns the native result or DMP_ERR; saveDeviceResolution checks for -1, the same value.
     */
    public static synchronized int setJsonConfig(String json_config) {
        if (isOpened) {
            return nativeSetJsonConfig(json_config);
        } else {
            DmpLog.eLogcat(TAG, "setJsonConfig fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * getSDKProperties supports only ALGORITHMSMODE and setSDKProperties supports only
     * APP_PACKAGENAME; any other key gives null or DMP_ERR.
     */
    public enum SDKPropertiesKey {
        APP_PACKAGENAME,
        ALGORITHMSMODE
    }

    public static synchronized int setAppPackageName(String package_name) {
        if (isOpened) {
            return nativeSetAppPackageName(package_name);
        }
        DmpLog.eLogcat(TAG, "setAppPackageName fail.Should Call DmpBase.Open(this) before");
        return DMP_ERR;
    }

    public static synchronized String getDmpBaseDeviceResolution(String module, String key_name) {
        if (isOpened) {
            return nativeGetDmpConfigString(module, key_name);
        }

        DmpLog.eLogcat(TAG, "getDmpBaseDeviceResolution fail.Should Call DmpBase.Open(this) before");
        return null;
    }

    public static synchronized Object getSDKProperties(SDKPropertiesKey key) {
        Object result = null;
        if (!isOpened) {
            DmpLog.eLogcat(TAG, "getSDKProperties failed, Shoule call DmpBase.Open(this) before");
            return result;
        }

        switch (key) {
            case ALGORITHMSMODE:
                // The value is the boxed Integer 1, so callers get an Integer inside the Object.
                result = 1;
                DmpLog.iLogcat(TAG, "ChinaDrm AlgorithmsMode: " + result);
                break;
            default:
                DmpLog.eLogcat(TAG, "getSDKProperties fail.Unsupport key: " + key);
                break;
        }

        return result;
    }

    public static synchronized int setSDKProperties(SDKPropertiesKey key, Object value) {
        if (!isOpened) {
            DmpLog.eLogcat(TAG, "setSDKProperties fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }

        switch (key) {
            case APP_PACKAGENAME:
                if (value instanceof String) {
                    ClientBinder binder = ClientBinder.getInstance(null);
                    try {
                        // Sends the package name as action 1111 through ClientBinder and parses
                        // the reply as an int; 0 maps to DMP_OK, any other number to DMP_ERR, and
                        // a parse or binder exception also to DMP_ERR.
                        int result = Integer.parseInt(binder.dmpExecute(1111, new RemoteParameter(value)));
                        return result == 0 ? DMP_OK : DMP_ERR;
                    } catch (Exception e) {
                        DmpLog.eLogcat(TAG, "ACTION_SET_APP_PACKAGE_NAME: " + e.getMessage());
                        return DMP_ERR;
                    }
                }
                DmpLog.eLogcat(TAG, "setSDKProperties of APP_PACKAGENAME fail. Not String value");
                return DMP_ERR;
            default:
                DmpLog.eLogcat(TAG, "setSDKProperties fail.Unsupport key: " + key);
                break;
        }

        return DMP_ERR;
    }

    /**
     * Derives the DRM device id natively from a UDID or IMEI key; when neither is available it
     * falls back to getDevUid, which is allowed here because synchronized locks are re-entrant.
     */
    public static synchronized String getDrmDevUid() {
        if (isOpened) {
            String keyValue = getDrmDevUidKeyValue();
            if (!com.huawei.hvi.foundation.utils.StringUtils.isEmpty(keyValue)) {
                return nativeGetDrmDevUid(keyValue);
            } else {
                DmpLog.wLogcat(TAG, "can't get keyValue(UDID>IMEI), use getDevUid!");
                return getDevUid();
            }
        } else {
            DmpLog.eLogcat(TAG, "getDrmDevUid fail.Should Call DmpBase.Open(this) before !");
            return null;
        }
    }

    /**
     * Returns the UDID if non-empty, else an IMEI that passes the check, else null; a
     * SecurityException from the IMEI read is logged and treated as no IMEI.
     */
    private static String getDrmDevUidKeyValue() {
        if (isOpened) {
            String keyValue = null;
            // AppContext is initialized with the stored context before PhoneInfoUtils is asked for
            // the UDID.
            AppContext.init(context);
            PhoneInfoUtils.initUdid();
            keyValue = PhoneInfoUtils.getUdid();
            if (!com.huawei.hvi.foundation.utils.StringUtils.isEmpty(keyValue)) {
                DmpLog.iLogcat(TAG, "use UDID generate drm deviceId.");
                return keyValue;
            }

            try {
                keyValue = DeviceInfoUtils.getImei();
                if (!com.huawei.hvi.foundation.utils.StringUtils.isEmpty(keyValue) && !keyValue.equals("000000000000000")) {
                    DmpLog.iLogcat(TAG, "use IMEI generate drm deviceId.");
                    return keyValue;
                }
            } catch (SecurityException e) {
                DmpLog.wLogcat(TAG, "has no permission to get IMEI.");
            }

            return null;

        }
        DmpLog.eLogcat(TAG, "getDrmDevUidKeyValue fail.Should Call DmpBase.Open(this) before !");
        return null;

    }


    public static synchronized void setHttpProtocol(int info) {
        if (!isOpened) {
            DmpLog.eLogcat(TAG, "setHttpProtocol fail.Should Call DmpBase.Open(this) before !");
            return;
        }
        nativeSetHttpProtocol(info);
    }

    /**
     * Not gated by isOpened. Mobile is checked before Wi-Fi, so a device reporting both gives 2;
     * any connected type that is neither gives 3.
     */
    public static int getNetworkType() {
        try {
            NetworkStartup.init();
        } catch (Exception e) {
            DmpLog.wLogcat(TAG, "getNetworkType fail. NetworkStartup init failed!");
            return NET_TYPE_UNKNOWN;
        }

        if (!NetworkStartup.isNetworkConn()) {
            return NET_TYPE_NONET;
        } else if (NetworkStartup.isMobileConn()) {
            return NET_TYPE_MOBILE;
        } else if (NetworkStartup.isWifiConn()) {
            return NET_TYPE_WIFI;
        } else {
            return NET_TYPE_WIRE;
        }
    }

    /**
     * Lookup order: cached value, stored preference, WifiManager, network interface, then a pseudo
     * MAC; the chosen value is cached in wifi_mac but not written back to preferences by this
     * method.
     */
    public static synchronized String getWifiMacFromSystem() {
        if (wifi_mac != null) {
            return wifi_mac;
        }

        if (context == null) {
            return null;
        }

        try {
            // Preferences can throw IllegalStateException while credential-protected storage is
            // locked; the method then returns null without caching, so a later call tries again.
            wifi_mac = readSystemSettings(context, DMP_WIFI_MAC);
        } catch (IllegalStateException e) {
            DmpLog.eLogcat(TAG, "readSystemSettings:" + e.getMessage());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isUserUnlocked();
            }
            return null;
        }
        if (wifi_mac != null) {
            return wifi_mac;
        }

        //have not tried read MAC before
        wifi_mac = loadWifiMacFromManager(context);

        // Since Android 6.0, WifiManager reports "02:00:00:00:00:00" instead of the real address,
        // so that value also triggers the network-interface lookup.
        if (wifi_mac == null || wifi_mac.equals("02:00:00:00:00:00")) {
            wifi_mac = loadWifiMacFromNetworkInterface(context);
        }

        //fall back to a pseudo MAC when no usable address was found
        if (wifi_mac != null && !wifi_mac.startsWith("'00:90:4c")) {
            return wifi_mac;
        }

        // Reached when both lookups gave null or the address starts with the literal prefix in the
        // check above.
        wifi_mac = createPseudoWifiMac(context);
        return wifi_mac;
    }

    /**
     * Native methods are bound from the libraries loaded in the static block; calling one after a
     * failed load throws UnsatisfiedLinkError.
     */
    protected static native int nativeOnConstruct(String dataDir, String soDir, String logFilePath, int maxOldLogfilesCount);

    protected static native void nativeOnDestruct();

    protected static native void nativeInitAres();

    protected static native String nativeGetDevUid();

    protected static native String nativeGetDevUuid();

    protected static native String nativeGetDmpBaseVer();

    protected static native boolean nativeIsUnderDebug();

    protected static native void nativeOpenLogCatLog(int level);

    protected static native void nativeCloseLogCatLog();

    protected static native void nativeOpenLocalFileLog(String fileLogFileName, int level);

    protected static native void nativeCloseLocalFileLog();

    protected static native void nativeSetLocalFileLogLevel(int level);

    protected static native void nativeSetLogCatLogLevel(int level);

    protected static native void nativeWriteLog(int level, String prefix_str, String function_name, int line, String data);

    protected static native int nativeStartEventTrace(String event_name);

    protected static native int nativeWriteEventTrace(String event_name, int id, String info);

    protected static native int nativeStopEventTrace(String event_name);

    protected static native void nativeBlackBoxSubmit(String[] input_file_list);

    protected static native int nativeCreateTechSupportFile(String file_path);

    protected static native long nativeGetUpTime();

    protected static native String[] nativeGetCrashList();

    protected static native long nativeGetCrashTime(String crash_file);

    protected static native String nativeGetCrashCause(String crash_file);

    protected static native long nativeGetCrashBootTime(String crash_file);

    protected static native String nativeGetCrashReport(String crash_file);

    protected static native void nativeWriteCrashLog(String content);

    protected static native void nativeSetHttpProtocol(int addr_type);

    protected static native int nativeGetBlackBoxTaskNum();

    protected static native int nativeGetTotalMemory();

    protected static native int nativeGetFreeMemory();

    protected static native int nativeGetAppResidentMemory();

    protected static native int nativeGetAppVirtualMemory();

    protected static native int nativeGetCpuUsage();

    protected static native String nativeGetCpuUsageHistory();

    protected static native int nativeOpenNtpClient(String ntp_server_name);

    protected static native long nativeGetNtpTime();

    protected static native void nativeCloseNtpClient();

    protected static native void nativeSetDomainList(String json_input);

    protected static native int nativeSetJsonConfig(String item);

    /**
     * Interface name compared with NetworkInterface.getName() in loadWifiMacFromNetworkInterface.
     */
    protected static native String nativeGetWifiName();

    protected static native int nativeSetAppPackageName(String package_name);

    protected static native String nativeGetDmpConfigString(String mod, String key);

    protected static native String nativeGetDrmDevUid(String keyValue);

    protected static native void nativeSetAppPackageShortName(String package_name);

    protected static native void nativeOpenLocalFileLogWithParam(String fileLogFileName, int level, int maxLogSize, int maxFileNum);

    /**
     * Called from open() with the stored path and from UpdateCertificatesThread after a new file
     * is verified.
     */
    protected static native int nativeSetCaCertPath(String paths);

    /**
     * Writes the accepted issuer certificates as PEM text and switches the native layer to that
     * file only if its SHA-256 differs from the current file and the written file verifies.
     */
    private static class UpdateCertificatesThread extends Thread {
        @Override
        public void run() {
            StringBuilder certBuff = new StringBuilder();
            String certSHA256 = "";
            String currentNewCertPath = "";
            BufferedOutputStream out = null;
            X509Certificate[] x509Certificates = null;
            try {
                x509Certificates = SecureX509SingleInstance.getInstance(context).getAcceptedIssuers();
                if (x509Certificates.length == 0) {
                    DmpLog.wLogcat(TAG, "can't get certs list from security-ssl");
                    return;
                }
                String[] certs = new String[x509Certificates.length];
                for (int i = 0; i < x509Certificates.length; i++) {
                    // Base64.DEFAULT wraps lines and ends with a newline, so the END marker starts
                    // on its own line.
                    certs[i] = Base64.encodeToString(x509Certificates[i].getEncoded(), Base64.DEFAULT);
                }
                // Sorting the encoded certificates makes the PEM text, and so its hash,
                // independent of the order getAcceptedIssuers returns.
                Arrays.sort(certs);
                for (int j = 0; j < certs.length; j++) {
                    certBuff.append("-----BEGIN CERTIFICATE-----");
                    certBuff.append(System.lineSeparator());
                    certBuff.append(certs[j]);
                    certBuff.append("-----END CERTIFICATE-----");
                    certBuff.append(System.lineSeparator());
                }
                certSHA256 = SHA.sha256Encrypt(certBuff.toString());

                // certs have update or not, check it
                if (!currentCertPath.isEmpty()) {
                    // An unchanged hash ends the thread, so the same certificates are never
                    // rewritten.
                    if (FileSHA256.validateFileSHA256(new File(currentCertPath), certSHA256)) {
                        DmpLog.iLogcat(TAG, "ca certs has no change, not need update.");
                        return;
                    }
                    DmpLog.iLogcat(TAG, "ca certs has change, try to update.");
                    // ".../cacert.pem" becomes ".../cacert-new.pem" and ".../cacert-new.pem"
                    // becomes ".../cacert.pem"; a path containing neither name leaves the target
                    // empty and stops the update below.
                    if (currentCertPath.indexOf(CACERT_PEM) != -1) {
                        currentNewCertPath = currentCertPath.replace(CACERT_PEM, CACERT_NEW_PEM);
                    } else if (currentCertPath.indexOf(CACERT_NEW_PEM) != -1) {
                        currentNewCertPath = currentCertPath.replace(CACERT_NEW_PEM, CACERT_PEM);
                    }
                } else {
                    DmpLog.iLogcat(TAG, "has not update ca certs before, try to update.");
                    // The write below does not create the certs directory; if it is absent,
                    // FileOutputStream throws and the catch logs the failure.
                    String defaultNewCertPath = context.getApplicationInfo().dataDir + "/certs/cacert-new.pem";
                    currentNewCertPath = FileUtils.getCanonicalPath(new File(defaultNewCertPath));
                }

                if (currentNewCertPath.isEmpty()) {
                    DmpLog.eLogcat(TAG, "update ca certs failed, can't get new certs path.");
                    return;
                }

                DmpLog.iLogcat(TAG, "new ca certs path is " + currentNewCertPath);
                File certFile = new File(currentNewCertPath);
                // An existing target file is deleted first; if deletion fails the update stops and
                // the current file stays in use.
                if (certFile.exists()) {
                    if (!certFile.delete()) {
                        DmpLog.eLogcat(TAG, "ca certs file of new path exists, delete failed, can't update.");
                        return;
                    }
                    DmpLog.iLogcat(TAG, "ca certs file of new path exists, delete it successfully.");
                }

                out = new BufferedOutputStream(new FileOutputStream(certFile));
                out.write(certBuff.toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
                DmpLog.iLogcat(TAG, "save new ca certs to file finished.");
                // after write file finished, validate file's cert
                if (!FileSHA256.validateFileSHA256(new File(currentNewCertPath), certSHA256)) {
                    DmpLog.eLogcat(TAG, "update ca certs failed, maybe write file has error.");
                    return;
                }
                // Preferences and native are updated only after the written file's hash matches,
                // so the next open() reads a verified path.
                writeSystemSettings(context, CURRENT_CERTS_PATH, currentNewCertPath);
                nativeSetCaCertPath(currentNewCertPath);
                DmpLog.iLogcat(TAG, "updateCertificates successfully.");
            } catch (RuntimeException e) {
                DmpLog.wLogcat(TAG, "updateCertificates failed, RuntimeException.");
            } catch (Exception e) {
                DmpLog.wLogcat(TAG, "updateCertificates failed.");
            } finally {
                // The stream is closed in every path once it has been opened, including after a
                // failed hash check.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        DmpLog.wLogcat(TAG, "BufferedOutputStream IOException when close.");
                    }
                }
            }
        }
    }

    /**
     * Starts DRM provisioning only when the device appears to have booted again since the last
     * run, then stores the current boot moment.
     */
    private static class ChinaDrmPreLoadThread extends Thread {
        @Override
        public void run() {
            try {
                // Wall-clock time minus time since boot gives the boot moment in wall-clock
                // milliseconds; on first run the stored default equals it, so no request is made.
                long currentBootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                long pastBootTime = context.getSharedPreferences("BootTime", Context.MODE_PRIVATE).getLong("boot_time",
                        currentBootTime);
                // Example: stored 1,000,000 and current 1,040,000 differ by 40,000 ms, more than
                // 30,000, so provisioning runs; a 20,000 ms difference skips it.
                if (Math.abs(currentBootTime - pastBootTime) > BOOT_TIME_MAXIMUM_ERROR) {
                    getChinaDRMProvisionRequest();
                }
                // The current boot moment is stored after every check, whether or not provisioning
                // ran.
                SharedPreferences.Editor editor = context.getSharedPreferences("BootTime", Context.MODE_PRIVATE).edit();
                editor.putLong("boot_time", currentBootTime);
                editor.apply();
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "get ChinaDRM provision request failed: " + e.getMessage());
            }
        }

        private void getChinaDRMProvisionRequest() {
            // Returns early when the platform does not support the scheme, so MediaDrmShell is
            // never created.
            if (!MediaDrmShell.isCryptoSchemeSupported(CDRM_1_0_UUID)) {
                DmpLog.iLogcat(TAG, "crypto scheme not supported chinaDrm 1.0, not need getProvisionRequest");
                return;
            }
            MediaDrmShell mediaDrm = new MediaDrmShell();
            // A result of 0 means the DRM object was created; only then is a provision request
            // made and the object released.
            int result = mediaDrm.newMediaDrm(CDRM_1_0_UUID);
            if (result == 0) {
                // request the ChinaDRM provisioning, then release the drm object
                MediaDrmShell.ResultCode resultCode = new MediaDrmShell.ResultCode();
                mediaDrm.getProvisionRequest(resultCode);
                mediaDrm.release();
                DmpLog.iLogcat(TAG, "complete GetChinaDRMProvisionRequest.");
            } else {
                DmpLog.iLogcat(TAG, "new chinaDrm 1.0 failed, can't getProvisionRequest.");
            }
        }
    }

    /**
     * Called on STARTUP_THREAD, not on the main thread, with status STATUS_STARTUP_SUCCESS (0) or
     * STATUS_STARTUP_FAILED (1) taken from msg.arg1.
     */
    public interface StartupListener {
        /**
         * notify startup result.
         *
         * @param status startup status.
         * @param result result message.
         */
        void notifyStartupResult(int status, String result);
    }

    /**
     * Runs on STARTUP_THREAD's looper; close() clears its queue and quits that looper.
     */
    private static class StartupHandler extends Handler {
        private StartupHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            DmpLog.dLogcat(TAG, "StartupHandler handleMessage msg: " + msg.what);
            switch (msg.what) {
                case MSG_STARTUP_STATUS_CHANGE:
                    // Only messages whose obj is a String are forwarded, and nothing is forwarded
                    // while no listener is set.
                    if (null != startupListener && msg.obj instanceof String) {
                        startupListener.notifyStartupResult(msg.arg1, (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
