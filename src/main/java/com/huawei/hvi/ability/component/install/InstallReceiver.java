/*
 * Waits for one package-added system broadcast naming a chosen package, then calls a listener.
 * register stores the target name and listener and registers the singleton with the application
 * context. onReceive extracts the package name from the broadcast data; on a match it unregisters
 * the receiver, then fires onInstallSuccess. The isRegistered flag, shared by register and
 * unregister, keeps the receiver from being registered or unregistered twice.
 */
package com.huawei.hvi.ability.component.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 应用安装广播监听器
 */
public final class InstallReceiver extends BroadcastReceiver {

    private static final String TAG = "APLG_InstallReceiver";

    /**
     * 广播需要设置访问Uri，跟PackageManager的scheme一致
     */
    private static final String SCHEME = "package";

    /**
     * 广播是否已经注册
     */
    private boolean isRegistered;

    /**
     * 需要安装的包名
     */
    private String mInstallPackageName;

    private InstallListener mInstallListener;

    private InstallReceiver() {
    }

    /**
     * 单例模式
     */
    private static class InstallReceiverHolder {
        /**
         * The holder class creates INSTANCE on the first getInstance call, and JVM class
         * initialization makes that creation thread-safe.
         */
        private static final InstallReceiver INSTANCE = new InstallReceiver();
    }

    public static InstallReceiver getInstance() {
        return InstallReceiverHolder.INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        Logger.d(TAG, "onReceive action: " + action);

        if (action != null && action.equals(Intent.ACTION_PACKAGE_ADDED)) {

            String dataString = intent.getDataString();
            Logger.d(TAG, "onReceive dataString: " + dataString);

            if (TextUtils.isEmpty(dataString)) {
                return;
            }
            // The data string has the form "package:<name>", so skipping SCHEME plus the colon (8
            // characters) leaves the name. For example, "package:com.example.app" gives
            // "com.example.app".
            String packageName = dataString.substring(SCHEME.length() + 1);
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            // 监听到安装成功后，还需要判断是否是要监听的包名
            // 防止其他包安装完也回调
            if (packageName.equals(mInstallPackageName)) {
                // 安装完成后就不需要再监听广播，反注册
                unregister();

                // Unregistering before the callback lets the listener call register again for
                // another package.
                if (mInstallListener != null) {
                    Logger.d(TAG, "onReceive, do onInstallSuccess");
                    mInstallListener.onInstallSuccess();
                }
            }
        }
    }

    /**
     * 注册监听器，当被安装的包名广播出来时，检测是不是想要监视的安装包
     *
     * @param packageName 安装包
     * @param listener 回调
     */
    public void register(String packageName, InstallListener listener) {

        Context context = AppContext.getContext();
        if (context == null) {
            Logger.e(TAG, "AppContext is null");
            return;
        }

        // While already registered, a new packageName and listener are ignored and the first pair
        // stays in effect.
        if (!isRegistered) {
            mInstallPackageName = packageName;
            mInstallListener = listener;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // 这一句必须要设置，否则监听不到广播中的包名
            intentFilter.addDataScheme(SCHEME);

            context.registerReceiver(this, intentFilter);
            isRegistered = true;
        }
    }

    /**
     * 反注册关联的receiver
     */
    public void unregister() {

        Context context = AppContext.getContext();
        if (context == null) {
            Logger.e(TAG, "AppContext is null");
            return;
        }

        if (isRegistered) {
            context.unregisterReceiver(this);
            isRegistered = false;
        }
    }

    public boolean isRegistered() {
        return isRegistered;
    }
}
