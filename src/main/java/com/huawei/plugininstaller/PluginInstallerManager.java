/*
 * Static hub shared by Java and native plugin-installer code, with the native entry points for
 * registering, verifying, installing, upgrading and unregistering plugins declared at the end. It
 * forwards native install notifications to a remote callback and keeps the full plugin-name list,
 * the registered and failed maps, and extra error codes per plugin. All of this state is static,
 * so every caller sees the same values. setCallBack has to run before native code triggers
 * installNotifyFromNative. getUninstallPlugin combines the name list with the registered map to
 * report which plugins are still outstanding.
 */
package com.huawei.plugininstaller;

import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.IPluginCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginInstallerManager {
    /**
     * 升级过程开始的返回吗
     */
    public static final int PLUGIN_UPGRADE_EVENT = 0;

    /**
     * 安装成功，明确安装结果
     */
    public static final int PLUGIN_INSTALL_SUCCESS = 0;

    /**
     * 复制asset下的文件
     */
    public static final int PLUGIN_COPY_ASSETS_FILE = 1;

    /**
     * 参数错误
     */
    public static final int PLUGIN_UPGRADE_ERROR_PARAM = -1;

    /**
     * 升级异常
     */
    public static final int PLUGIN_UPGRADE_ERROR_FAILED = -2;

    /**
     * 动态加载库失败
     */
    public static final int PLUGIN_UPGRADE_ERROR_LOADING_LIB = -3;

    /**
     * 动态加载调用方法失败
     */
    public static final int PLUGIN_UPGRADE_ERROR_INVALID_FUNC = -4;

    /**
     * 监测文件未发现错误
     */
    public static final int PLUGIN_UPGRADE_ERROR_INVALID_FILE = -5;

    /**
     * 升级发生时，已经卸载
     */
    public static final int PLUGIN_UPGRADE_ERROR_UNINSTALLED = -6;

    /**
     * 安装/升级时，已经安装过
     */
    public static final int PLUGIN_UPGRADE_ERROR_INSTALLED = -7;

    /**
     * 升级安装时发生wait错误
     */
    public static final int PLUGIN_UPGRADE_ERROR_WAITED = -8;

    /**
     * 安装/升级过程被暂停
     */
    public static final int PLUGIN_UPGRADE_ERROR_SUSPENDED = -9;

    /**
     * 安装插件失败
     */
    public static final int PLUGIN_UPGRADE_ERROR_INSTALL_FAILED = -10;

    /**
     * 升级失败
     */
    public static final int PLUGIN_UPGRADE_ERROR_UPGRADE_FAILED = -11;

    /**
     * 不支持的cpu架构
     */
    public static final int PLUGIN_UPGRADE_ERROR_UNSUPPORTED = -12;

    public static final int PLUGIN_UPGRADE_ERROR_INSTALL_OK = -13;

    public static final int PLUGIN_UPGRADE_ERROR_UPGRADE_OK = -14;

    /**
     * assets 插件目录名称
     */
    public static final String PLUGINS_PATH = "wiseplayer_plugins";

    /**
     * assets升级 插件目录名称
     */
    public static final String PLUGINS_UPGRADE_PATH = "wiseplayer_plugins_bak";

    /**
     * 插件安装json文件名
     */
    public static final String PLUGINS_INSTALL_JSON = "install.json";

    /**
     * 插件注册json文件名
     */
    public static final String PLUGINS_REGISTER_JSON = "plugins_register.json";

    /**
     * 插件注册依赖描述关系的json文件名
     */
    public static final String PLUGINS_DEPENDS_JSON = "depends.json";

    /**
     * lib库相关
     * 库目录名 lib
     */
    public static final String LIB = "lib";
    /**
     * assets目录名
     */
    public static final String ASSETS = "assets";
    /**
     * armeabi目录
     */
    public static final String ARMEABI = "armeabi";
    /**
     * armeabi-v7a目录
     */
    public static final String ARMEABI_V7A = "armeabi-v7a";

    /**
     * arm64-v8a目录
     */
    public static final String ARM64 = "arm64-v8a";


    /**
     * 安装包大小
     */
    public static final long MAX_SIZE_ZIP = 400 * 1024 * 1024;

    /**
     * 安装包复制的最大文件数
     */
    public static final int MAX_NUMBER_ZIP = 50000;

    /**
     * Null until setCallBack is called, and installNotifyFromNative dereferences it with no check.
     */
    private static IPluginCallback iPluginCallback;

    /**
     * Replaced as a whole by setFullPluginName.
     */
    private static List<String> pluginNameList = new ArrayList<>();

    /**
     * A non-empty value for a plugin name marks that plugin as registered, and getUninstallPlugin
     * then leaves it out.
     */
    private static Map<String, String> registerSuccessMap = new HashMap<>();

    private static Map<String, String> installFailureMap = new HashMap<>();

    /**
     * Plugin name mapped to an extra error code; setErrorCode overwrites the earlier code when the
     * same name is set again.
     */
    private static Map<String, Integer> installFailList = new HashMap<>();

    /**
     * Passes the native string unchanged to the remote callback; a RemoteException is logged and
     * swallowed, so native code sees no failure.
     */
    public static void installNotifyFromNative(String value) {
        DmpLog.dLogcat("PluginInstaller", "install notify from native");
        try {
            iPluginCallback.onPluginInstall(value);
        } catch (RemoteException e) {
            DmpLog.eLogcat("PluginInstallerManager", "install notify from native", e);
        }
    }

    public static void setCallBack(IPluginCallback callBack) {
        iPluginCallback = callBack;
    }

    /**
     * Releases only when PluginInstaller.getInstance(null) returns an instance; otherwise it does
     * nothing.
     */
    public static void releasePlugin() {
        if (PluginInstaller.getInstance(null) != null) {
            PluginInstaller.getInstance(null).releasePlugin();
        }
    }

    /**
     * Clearing before addAll replaces the previous list instead of appending to it.
     */
    public static void setFullPluginName(List<String> add) {
        pluginNameList.clear();
        pluginNameList.addAll(add);
    }

    public static void setErrorCode(String faileName, int errCode) {
        installFailList.put(faileName, errCode);
    }

    /**
     * Joins, with commas, every known plugin name that is neither a substring of currentPlugin nor
     * registered. Example: names [a, b, c], currentPlugin "a", and b registered with a non-empty
     * value give "c".
     */
    public static String getUninstallPlugin(String currentPlugin) {
        StringBuffer uninstallPlugin = new StringBuffer();
        for (String item : pluginNameList) {
            if (!currentPlugin.contains(item)) {
                if (!TextUtils.isEmpty(registerSuccessMap.get(item))) {
                    continue;
                }
                if (uninstallPlugin.length() == 0) {
                    uninstallPlugin.append(item);
                } else {
                    uninstallPlugin.append("," + item);
                }
            }
        }
        return uninstallPlugin.toString();
    }

    /**
     * Returns 0 for a null or empty name and for a name that has no recorded code.
     */
    public static int getExtraErrCode(String name) {
        int errCode = 0;
        if (TextUtils.isEmpty(name)) {
            return errCode;
        }
        if (installFailList.get(name) != null) {
            errCode = installFailList.get(name);
        }
        return errCode;
    }

    /**
     * Clears and refills the shared map, so entries left out of the given map are dropped.
     */
    public static void setRegisterList(Map<String, String> list) {
        registerSuccessMap.clear();
        registerSuccessMap.putAll(list);
    }

    public static void setFailureMap(Map<String, String> list) {
        installFailureMap.clear();
        installFailureMap.putAll(list);
    }

    /**
     * Returns the stored map itself, so a caller's changes alter the shared state.
     */
    public static Map<String, String> getInstallFailureMap() {
        return installFailureMap;
    }

    public static Map<String, String> getRegisterSuccessMap() {
        return registerSuccessMap;
    }

    /**
     * These methods run in native code; their int results are passed back to callers without being
     * interpreted here.
     */
    public static native int isArm64Native();

    public static native int registerPluginNative(String fileDes, int size, int listSize);

    public static native int verifyPluginNotifyNative(String crtPath, String pubKey, String sigPath);

    public static native int installPluginNotifyNative(String sourcePath, int isOldUpgrade);

    public static native int upgradePluginNotifyNative(String sourcePath);

    public static native int unregisterPluginNative(String path);
}
