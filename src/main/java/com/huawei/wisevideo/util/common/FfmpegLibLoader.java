/*
 * Finds and loads two native libraries, ffmpeg_neon and then wiseffvplayer, and keeps the outcome
 * in a shared static flag. load runs at most once per process: it marks the loader as inited, lets
 * init choose a library directory, then tries ffmpeg, and tries the player library only if ffmpeg
 * succeeded. Each attempt first checks that the file exists in the chosen directory. Link and
 * initializer errors become a false flag and a device-detail warning instead of a crash.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;
import com.huawei.wisevideo.util.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * lib loader
 */
public class FfmpegLibLoader {
    private static final String TAG = "FfmpegLibLoader";

    private static final String FFMPEG_LIB_NAME = "ffmpeg_neon";
    private static final String VPLAYER_LIB_NAME = "wiseffvplayer";

    /**
     * Starts true, so it reads as success before any load; once it is set to false, nothing in
     * this class sets it back.
     */
    private static boolean mIsLibLoadSuccess = true;

    /**
     * Set at the start of load, before any library is tried, so a failed load is never retried by
     * a later call.
     */
    private static boolean mInited;

    private static String nativeLibDirectory;

    private static String vplayerPresetPath = "/system/priv-app/HwVPlayer";

    /**
     * getIsLibLoadSuccess  so文件加载是否成功
     *
     * @return 是否成功
     */
    public static boolean getIsLibLoadSuccess() {
        return mIsLibLoadSuccess;
    }

    /**
     * 设置so的文件路径
     *
     * @param nativeLibDirectory 文件目录
     */
    private static void setNativeLibDirectory(String nativeLibDirectory) {
        FfmpegLibLoader.nativeLibDirectory = nativeLibDirectory;
    }

    /**
     * 初始化so的文件路径
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        File file = context.getApplicationContext().getCacheDir();
        String appPath = null;
        // The parent of the cache directory serves as the app path. If it is missing or cannot be
        // resolved, appPath stays null and the app's own library folder is skipped.
        if (file != null && file.getParentFile() != null) {
            try {
                appPath = file.getParentFile().getCanonicalPath();
            } catch (IOException exception) {
                Logger.e(TAG, "init:" + exception.getMessage());
            }
        }
        Logger.d(TAG, "appPath=" + appPath);

        // Picks the directory in this order: the app native library folder when appPath resolved
        // and libffmpeg_neon.so is there, then the preset lib/arm folder when it holds that file,
        // then /system/lib/. Only the ffmpeg file is tested, so the player library must sit in the
        // same folder.
        if (null == appPath || !new File(context.getApplicationInfo().nativeLibraryDir
                + "/lib" + FFMPEG_LIB_NAME + ".so").exists()) {
            if (new File(vplayerPresetPath + "/lib/arm/lib" + FFMPEG_LIB_NAME + ".so").exists()) {
                setNativeLibDirectory(vplayerPresetPath + "/lib/arm/");
                Logger.i(TAG, "nativeLibDirectory:" + nativeLibDirectory);
            } else {
                setNativeLibDirectory("/system/lib/");
                Logger.i(TAG, "nativeLibDirectory=" + nativeLibDirectory);
            }
        } else {
            // The trailing slash matters because file names are appended directly; a folder
            // "/x/lib" yields "/x/lib/libffmpeg_neon.so".
            setNativeLibDirectory((context.getApplicationInfo().nativeLibraryDir + "/"));
            Logger.i(TAG, "nativeLibDirectory=" + nativeLibDirectory);
        }
    }

    /**
     * 是否已经加载
     *
     * @return 是否成功
     */
    public static synchronized boolean isLoaded() {
        return mInited;
    }

    /**
     * 加载so库
     *
     * @param context 上下文
     */
    public static synchronized void load(Context context) {
        if (isLoaded()) {
            return;
        }

        mInited = true;
        init(context);
        tryLoadFfmpeg();
        // Order matters because tryLoadvplayer returns at once when the ffmpeg load has already
        // failed.
        tryLoadvplayer();
    }

    /**
     * vplayer 加载so库
     */
    private static void tryLoadvplayer() {
        if (!mIsLibLoadSuccess) {
            return;
        }
        // Only UnsatisfiedLinkError and ExceptionInInitializerError are caught; any other
        // Throwable from loading reaches the caller of load.
        try {
            // After init this directory is always a non-null string, so the existence check runs.
            // A missing file sets the failure flag without calling onFault.
            if (nativeLibDirectory != null) {
                String libPath = nativeLibDirectory + "lib" + VPLAYER_LIB_NAME + ".so";
                if (!new File(libPath).exists()) {
                    Logger.w(TAG, "tryLoadvplayer()/not found: " + libPath);
                    mIsLibLoadSuccess = false;
                    return;
                }
            }
            Logger.i(TAG, "tryLoadvplayer()/try load " + VPLAYER_LIB_NAME);
            loadLibrary(VPLAYER_LIB_NAME);
            Logger.i(TAG, "tryLoadvplayer()/load " + VPLAYER_LIB_NAME + " OK.");

        } catch (UnsatisfiedLinkError error) {
            Logger.e(TAG, error.getMessage());
            mIsLibLoadSuccess = false;
            onFault("tryLoadvplayer()/ Catch UnsatisfiedLinkError error.");
        } catch (ExceptionInInitializerError error) {
            mIsLibLoadSuccess = false;
            onFault("tryLoadvplayer()/ Catch ExceptionInInitializerError error.");
        }
    }

    /**
     * ffmpeg 加载so库
     */
    private static void tryLoadFfmpeg() {
        try {
            if (nativeLibDirectory != null) {
                String libPath = nativeLibDirectory + "lib" + FFMPEG_LIB_NAME + ".so";
                if (!new File(libPath).exists()) {
                    Logger.w(TAG, "tryLoadFfmpeg()/not found: " + libPath);
                    mIsLibLoadSuccess = false;
                    return;
                }
            }
            Logger.i(TAG, "tryLoadFfmpeg()/try load " + FFMPEG_LIB_NAME);
            loadLibrary(FFMPEG_LIB_NAME);
            Logger.i(TAG, "tryLoadFfmpeg()/load " + FFMPEG_LIB_NAME + " OK.");
        } catch (UnsatisfiedLinkError error) {
            mIsLibLoadSuccess = false;
            onFault("tryLoadFfmpeg()/ Catch UnsatisfiedLinkError error.");
        } catch (ExceptionInInitializerError error) {
            mIsLibLoadSuccess = false;
            onFault("tryLoadFfmpeg()/ Catch ExceptionInInitializerError error.");
        }
    }

    /**
     * loadLibrary
     *
     * @param libName lib name
     */
    private static synchronized void loadLibrary(String libName) {
        // With a directory set, the full path is directory + "lib" + name + ".so"; otherwise the
        // platform resolves the short name from its default library paths.
        if (nativeLibDirectory != null) {
            System.load(nativeLibDirectory + "lib" + libName + ".so");
        } else {
            System.loadLibrary(libName);
        }
    }

    /**
     * onFault
     *
     * @param userMessage userMessage
     */
    private static void onFault(String userMessage) {
        // Builds one warning line: the message, " - onFault()...", brand/model, release, "sdk"
        // plus the SDK string, codename and display id, joined by " | ". A missing brand or model
        // leaves that part empty.
        String debugMessage = (userMessage == null) ? "" : userMessage;

        StringBuilder stringBuilder = new StringBuilder(debugMessage);
        stringBuilder.append(" - onFault()...");
        String brand = Build.BRAND;
        if (brand != null) {
            stringBuilder.append(brand);
        }
        stringBuilder.append('/');
        String model = Build.MODEL;
        if (model != null) {
            stringBuilder.append(model);
        }
        stringBuilder.append(" | ");
        stringBuilder.append(Build.VERSION.RELEASE);
        stringBuilder.append(" | sdk");
        stringBuilder.append(Build.VERSION.SDK);
        stringBuilder.append(" | ");
        stringBuilder.append(Build.VERSION.CODENAME);
        stringBuilder.append(" | ");
        stringBuilder.append(getDisplayId());
        Logger.w(TAG, stringBuilder.toString());
    }

    /**
     * getDisplayId
     *
     * @return String
     */
    private static String getDisplayId() {
        // Reads the vendor display id property first and falls back to ro.build.display.id; the
        // result is empty when neither is set.
        String ro = SystemPropertiesInvoke.getString("ro.huawei.build.display.id", "");
        if (TextUtils.isEmpty(ro)) {
            ro = SystemPropertiesInvoke.getString("ro.build.display.id", "");
        }
        return ro;
    }

}
