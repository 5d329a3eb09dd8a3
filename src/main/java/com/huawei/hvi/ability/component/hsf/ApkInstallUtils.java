/*
 * Installs APK files by three routes and reports failures to an InstallListener.
 * installApkSilently streams the file into a PackageInstaller session on a pool thread,
 * installApkViaHsf passes a file URI to HsfPackageInstaller, and installApkManually opens an
 * ACTION_VIEW install screen. Each route registers the listener with the shared InstallReceiver
 * before it starts. Failures handled after that point call unregisterReceiver, which also removes
 * the session callback, before they report. The static session id, commit flag and callback hold
 * only the most recent silent install, because each new one overwrites them.
 */
package com.huawei.hvi.ability.component.hsf;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.ability.component.install.ApkFileProvider;
import com.huawei.hvi.ability.component.install.InstallListener;
import com.huawei.hvi.ability.component.install.InstallReceiver;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ActivityUtils;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.PermissionUtil;
import com.huawei.hvi.ability.util.concurrent.ThreadPoolUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 应用安装公共类
 *
 */
public class ApkInstallUtils {
    private static final String TAG = "APLG_ApkInstallUtils";

    /**
     * Appended to the app's own package name to form the file provider authority used by both the
     * HSF route and the manual route.
     */
    private static final String HSF_FILEPROVIDER = ".apk.fileProvider";

    /**
     * MIME type set on the manual install intent.
     */
    private static final String INSTALLER_TYPE = "application/vnd.android.package-archive";

    /**
     * The manual route targets this installer package only when PackageUtils reports it installed.
     */
    private static final String SYSTEM_PKG_INSTALLER = "com.android.packageinstaller";

    private static PackageInstaller.SessionCallback sessionCallback;

    /**
     * Stays -1 until the first silent session is created; it is written on a pool thread.
     */
    private static volatile int installSessionId = -1;

    /**
     * Set just before commit; the session callback reads it on the main thread to tell a committed
     * session from one abandoned before commit.
     */
    private static volatile boolean installSessionCommitted;

    // 接口可用
    public static boolean isSupportInstallPackage() {
        // Returns false below API 21, where PackageInstaller does not exist, and also whenever the
        // EmuiUtils version check is true.
        if (Build.VERSION.SDK_INT < 21 || EmuiUtils.isEMUI10xorHigher()) {
            return false;
        }
        return true;
    }

    /**
     * Argument checks run on the caller's thread, and an invalid argument is only logged without
     * calling the listener. All file and session work runs in a ThreadPoolUtil task, so the method
     * returns before the install finishes. Success is not reported here; failures reach
     * onInstallFailed on the main thread.
     */
    public static void installApkSilently(final String filePath, final String packageName, final InstallListener installListener) {
        if (!FileUtils.isFileExists(filePath) || TextUtils.isEmpty(packageName) || null == installListener) {
            Logger.e(TAG, "installApkSilently param error, filePath: " + filePath + " packageName: " + packageName
                    + " installListener: " + installListener);
            return;
        }

        Logger.d(TAG, "installApkSilently, filePath: " + filePath + " packageName: " + packageName);
        Logger.i(TAG, "installApkSilently begin");

        // Reported without registering first, so nothing needs undoing; when called on the main
        // thread the listener hears 20000017 before this method returns.
        if (Build.VERSION.SDK_INT < 21) {
            Logger.w(TAG, "API < 21, can not silentInstall!");
            notifyInstallResultInMain(installListener, 20000017);
            return;
        }

        ThreadPoolUtil.submit(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void run() {
                // This failure happens before the receiver is registered, so there is nothing to
                // unregister.
                Context context = AppContext.getContext();
                if (null == context) {
                    Logger.w(TAG, "AppContext is null");
                    notifyInstallResultInMain(installListener, 20000021);
                    return;
                }

                // 注册广播接收者，关注是否安装结果的广播。
                InstallReceiver.getInstance().register(packageName, installListener);
                // These are declared outside the try so that the finally block can close whatever
                // was opened before an exception interrupted the sequence.
                FileInputStream in = null;
                OutputStream out = null;
                PackageInstaller.Session session = null;
                try {
                    File file = new File(filePath);
                    long length = file.length();
                    Logger.d(TAG, "file size: " + length);

                    // 获取 packageInstaller
                    PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    params.setSize(length);

                    PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();

                    int sessionId = packageInstaller.createSession(params);

                    session = packageInstaller.openSession(sessionId);
                    // Must be stored before registerSessionCallback, which copies installSessionId
                    // into the callback; resetting the flag keeps the new callback from seeing a
                    // previous install's true.
                    installSessionId = sessionId;
                    installSessionCommitted = false;
                    registerSessionCallback(packageInstaller, installListener);
                    in = new FileInputStream(file);
                    // Opens one entry named after the package, starting at offset 0 and declaring
                    // the full file length that was also passed to setSize.
                    out = session.openWrite(packageName, 0, length);

                    // Copies the file in 64 KiB chunks until read returns -1; only the c bytes
                    // actually read are written, so a short final chunk is not padded.
                    byte[] buffer = new byte[65536];
                    int c;
                    while ((c = in.read(buffer)) != -1) {
                        out.write(buffer, 0, c);
                    }

                    // Forces the written bytes to storage before the streams are closed and the
                    // session is committed.
                    session.fsync(out);
                    Logger.d(TAG, "session.fsync");

                    // 提交前须关闭所有写入流
                    CloseUtils.close(in);
                    CloseUtils.close(out);
                    in = null;
                    // Nulling the references keeps the finally block from closing these streams a
                    // second time.
                    out = null;

                    // The session id is used as the request code, so sessions with different ids
                    // get distinct PendingIntents.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                    // The flag is set before commit, so a session going inactive afterwards is not
                    // reported as abandoned; if getBroadcast returned null, nothing is committed
                    // and the flag stays false.
                    if (pendingIntent != null) {
                        installSessionCommitted = true;
                        session.commit(pendingIntent.getIntentSender());
                    }
                    Logger.d(TAG, "session.commit");
                } catch (IOException e) {
                    Logger.e(TAG, "silentInstall IOException", e);
                    unregisterReceiver();
                    notifyInstallResultInMain(installListener, 20000015);
                } catch (Exception e) {
                    Logger.e(TAG, "silentInstall Exception", e);
                    unregisterReceiver();
                    notifyInstallResultInMain(installListener, 20000016);
                } finally {
                    CloseUtils.close(in);
                    CloseUtils.close(out);
                    CloseUtils.close(session);
                }
            }
        });
    }

    /**
     * Returns null for an empty name, a null context, a null PackageManager, or a package that
     * cannot be found; lookup errors are logged and not thrown.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageInfo pkgInfo = null;
        try {
            if (context == null) {
                return null;
            }

            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                pkgInfo = manager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getPackageInfo NameNotFoundException", e);
        } catch (Exception e) {
            Logger.e(TAG, "getPackageInfo Exception", e);
        }
        return pkgInfo;
    }

    /**
     * Runs on the caller's thread, and a null context returns without telling the listener. Once
     * the HSF package is found, the APK is exposed through a content URI when that package's
     * versionCode is high enough, and otherwise through a file URI from copyApk. That package is
     * granted read access to the URI before the install request is made.
     */
    public static void installApkViaHsf(final String filePath, final String packageName,
            final InstallListener installListener) {
        if (!FileUtils.isFileExists(filePath) || TextUtils.isEmpty(packageName) || null == installListener) {
            Logger.e(TAG, "installApkViaHsf param error, filePath: " + filePath + " packageName: " + packageName
                    + " installListener: " + installListener);
            return;
        }

        Logger.d(TAG, "installApkViaHsf, filePath: " + filePath + " packageName: " + packageName);
        Logger.i(TAG, "installApkViaHsf begin");

        Context context = AppContext.getContext();
        if (null == context) {
            Logger.e(TAG, "AppContext is null");
            return;
        }

        InstallReceiver.getInstance().register(packageName, installListener);
        // 检查hsf版本
        PackageInfo hsfPackageInfo = ApkInstallUtils.getPackageInfo(context, "com.huawei.android.hsf");
        if (null == hsfPackageInfo) {
            unregisterReceiver();
            notifyInstallResultInMain(installListener, 20000010);
            return;
        }
        Logger.i(TAG, "installApkViaHsf, versionCode: " + hsfPackageInfo.versionCode);

        Uri fileUri;
        // Example: versionCode 90000300 takes the provider branch, and 90000299 takes the copy
        // branch.
        if (hsfPackageInfo.versionCode >= 90000300) {
            fileUri = HsfFileProvider.getUriForFile(context, context.getPackageName() + HSF_FILEPROVIDER,
                new File(filePath));
        } else {
            fileUri = Uri.fromFile(copyApk(context, filePath));
        }
        Logger.d(TAG, "fileUri: " + fileUri);
        context.getApplicationContext().grantUriPermission("com.huawei.android.hsf", fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // onInstallSuccess only logs and leaves the receiver registered; both failure callbacks
        // undo the registration before reporting.
        HsfInstallCallback hsfInstallCallback = new HsfInstallCallback() {
            @Override
            public void onServiceBindFail() {
                Logger.e(TAG, "installApkViaHsf onServiceBindFail!");
                unregisterReceiver();
                notifyInstallResultInMain(installListener, 20000011);
            }

            @Override
            public void onInstallSuccess() {
                Logger.i(TAG, "installApkViaHsf onInstallSuccess!");
            }

            @Override
            public void onInstallFailed() {
                Logger.e(TAG, "installApkViaHsf onInstallFailed!");
                unregisterReceiver();
                notifyInstallResultInMain(installListener, 20000002);
            }
        };

        HsfPackageInstaller.getInstance(context).installPackage(packageName, fileUri.toString(), hsfInstallCallback);
    }

    /**
     * A null listener is logged and ignored. On the main thread the listener is called directly;
     * otherwise the call is posted to a main-Looper Handler and may run after this method returns.
     */
    private static void notifyInstallResultInMain(final InstallListener installListener, final int errorCode) {
        if (null == installListener) {
            Logger.w(TAG, "notifyInstallResultInMain installListener is null!");
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    installListener.onInstallFailed(errorCode);
                }
            });
        } else {
            installListener.onInstallFailed(errorCode);
        }
    }

    /**
     * Opens the install screen on the caller's thread and returns; a null context returns without
     * notifying. From API 24 the file is shared through ApkFileProvider as a content URI with a
     * read-grant flag, because file URIs may not be exposed there. Below API 24 a file URI from
     * copyApk is used.
     */
    public static void installApkManually(String filePath, String packageName, InstallListener installListener) {
        if (!FileUtils.isFileExists(filePath) || TextUtils.isEmpty(packageName) || null == installListener) {
            Logger.e(TAG, "installApkManually param error, filePath: " + filePath + " packageName: " + packageName
                    + " installListener: " + installListener);
            return;
        }

        Logger.d(TAG, "installApkManually, filePath: " + filePath + " packageName: " + packageName);
        Logger.i(TAG, "installApkManually begin");

        Context context = AppContext.getContext();
        if (null == context) {
            Logger.w(TAG, "AppContext is null");
            return;
        }

        InstallReceiver.getInstance().register(packageName, installListener);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 如果packageinstaller存在，则用系统的packageinstaller安装。
        if (PackageUtils.isPackageInstalled(SYSTEM_PKG_INSTALLER)) {
            intent.setPackage(SYSTEM_PKG_INSTALLER);
        }

        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = ApkFileProvider.getUriForFile(context, context.getPackageName() + HSF_FILEPROVIDER, new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(copyApk(context, filePath));
        }

        Logger.d(TAG, "fileUri: " + fileUri);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setDataAndType(fileUri, INSTALLER_TYPE);
        // If no activity starts, 20000012 is delivered synchronously on the caller's thread rather
        // than through notifyInstallResultInMain.
        boolean started = ActivityUtils.safeStartActivity(context, intent);
        if (!started) {
            Logger.w(TAG, "safeStartActivity failed");
            unregisterReceiver();
            installListener.onInstallFailed(20000012);
        }
    }

    /**
     * Undoes both registrations, the shared InstallReceiver and the silent-install session
     * callback; the callback part does nothing when none is set.
     */
    public static void unregisterReceiver() {
        Logger.d(TAG,
            "unregisterReceiver isRegistered: " + InstallReceiver.getInstance().isRegistered() + " sessionCallback: "
                + ((null == sessionCallback) ? "null" : "not null"));
        InstallReceiver.getInstance().unregister();
        unregisterSessionCallback();
    }

    /**
     * Never returns null: without write-storage permission, or when the copy fails, it returns the
     * source file itself. Example: /data/x/app.apk becomes the external cache directory path plus
     * /app.apk, because substring(lastIndex) keeps the leading slash.
     */
    private static File copyApk(Context context, String apkSourcePath) {
        // 拷贝文件需要判断权限。
        if (!PermissionUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.w(TAG, "copyApk need request WRITE_EXTERNAL_STORAGE permission");
            return new File(apkSourcePath);
        }

        int lastIndex = apkSourcePath.lastIndexOf("/");
        String copyToPath = FileUtils.getCanonicalPath(context.getExternalCacheDir()) + apkSourcePath.substring(lastIndex);
        boolean ret = FileUtils.copyFile(apkSourcePath, copyToPath);
        if (ret) {
            Logger.d(TAG, "copyFile success");
            return new File(copyToPath);
        } else {
            Logger.d(TAG, "copyFile failed");
            return new File(apkSourcePath);
        }
    }

    /**
     * The callback captures installSessionId once and ignores events for any other session id; its
     * methods run on the main thread through the Handler. The only cases it reports are a session
     * going inactive before commit and a finish with success false; a successful finish is not
     * reported here.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void registerSessionCallback(PackageInstaller packageInstaller, final InstallListener installListener) {
        final int watchedSessionId = installSessionId;
        sessionCallback = new PackageInstaller.SessionCallback() {
            @Override
            public void onCreated(int sessionId) {
                Logger.d(TAG, "SessionCallback onCreated sessionId:" + sessionId);
            }

            @Override
            public void onBadgingChanged(int sessionId) {
                Logger.d(TAG, "SessionCallback onBadgingChanged sessionId:" + sessionId);
            }

            @Override
            public void onActiveChanged(int sessionId, boolean active) {
                Logger.d(TAG, "SessionCallback onActiveChanged sessionId:" + sessionId + " active:" + active);
                // This install's session going inactive before commit is treated as a failure and
                // reported with 20000013.
                if (sessionId == watchedSessionId && !active && !installSessionCommitted) {
                    unregisterReceiver();
                    notifyInstallResultInMain(installListener, 20000013);
                }
            }

            @Override
            public void onProgressChanged(int sessionId, float progress) {
                Logger.d(TAG, "SessionCallback onProgressChanged sessionId:" + sessionId + " progress:" + progress);
            }

            @Override
            public void onFinished(int sessionId, boolean success) {
                Logger.d(TAG, "SessionCallback onFinished sessionId:" + sessionId + " success:" + success);
                // A failed finish reports 20000014 whether or not the session was committed,
                // because installSessionCommitted is not checked here.
                if (sessionId == watchedSessionId && !success) {
                    unregisterReceiver();
                    notifyInstallResultInMain(installListener, 20000014);
                }
            }
        };
        packageInstaller.registerSessionCallback(sessionCallback, new Handler(Looper.getMainLooper()));
    }

    /**
     * Does nothing when no callback is set; if AppContext is null it returns with the callback
     * still stored, so a later call can remove it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void unregisterSessionCallback() {
        if (null != sessionCallback) {
            Context context = AppContext.getContext();
            if (null == context) {
                Logger.w(TAG, "AppContext is null");
                return;
            }
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            packageInstaller.unregisterSessionCallback(sessionCallback);
            sessionCallback = null;
        }
    }

    /**
     * Returns 0 when the context is missing or the HSF package is not installed, so that result
     * cannot be told apart from a real versionCode of 0.
     */
    public static int getHsfVersion() {
        Context context = AppContext.getContext();
        if (null == context) {
            Logger.e(TAG, "getHsfVersion AppContext is null");
            return 0;
        }

        PackageInfo hsfPackageInfo = getPackageInfo(context, "com.huawei.android.hsf");
        if (hsfPackageInfo == null) {
            Logger.e(TAG, "getHsfVersion hsfPackageInfo is null");
            return 0;
        }

        return hsfPackageInfo.versionCode;
    }
}
