/*
 * Manages a process-wide singleton that installs and upgrades native player plugins, keeps a JSON
 * register of installed name/version pairs under soPath, and reports every outcome to the native
 * layer through ClientBinder and to two optional listeners. init must run first: it stores the
 * install root and mode, creates the message handler, initialises the native side, loads the
 * register and registers each supported plugin with native code. In hot mode, install queues a
 * PluginRunnable on a single-thread executor, which unzips and checks the package, has native code
 * verify it, then rewrites the register. In full-package mode, a CopyAssetsFileRunnable copies
 * plugins out of the app assets and posts a handler message that queues one install per registered
 * entry. The register, abiFilePath, supportPluginList and upgradingPlugin are shared by the caller
 * thread, the executor thread and the handler thread.
 */
package com.huawei.plugininstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.hvi.foundation.utils.StorageUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.foundation.utils.Tuple;
import com.huawei.playerinterface.entity.PluginsDepend;
import com.huawei.playerinterface.entity.PluginsRegisterEntity;
import com.huawei.playerinterface.entity.PluginsRegisterListEntity;
import com.huawei.playerinterface.parameter.SupportPlugin;
import com.huawei.secure.android.common.util.SecurityCommonException;
import com.huawei.secure.android.common.util.ZipUtil;
import com.huawei.util.FileUtils;
import com.huawei.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理和安装插件引擎
 */
public class PluginInstaller {
    /**
     * 安装失败，插件版本不兼容
     */
    public static final int INSTALL_VERSION_MISMATCH = 1;

    /**
     * Reported when depends.json is missing or unreadable, or when its minimum player version
     * sorts above the built-in player version string.
     */
    public static final int INSTALL_MIN_VER_NOT_SUPPORT = 2;

    /**
     * Reported when native verification returns -3 on any API level other than 24.
     */
    public static final int INSTALL_SOLIB_LOAD_FAILED = 3;

    /**
     * Reported when native verification returns -4, or any nonzero result other than -3 and -5.
     */
    public static final int INSTALL_CHECK_DEPEND_FUNC_FAILED = 4;

    public static final int INSTALL_LOAD_CLASS_FAILED = 5;

    /**
     * Reported when the plugins directory under soPath cannot be created.
     */
    public static final int INSTALL_CREATE_DIR_FAILED = 6;

    /**
     * Reported in hot mode when pkgFile does not exist on disk.
     */
    public static final int INSTALL_PLUGIN_FILE_NOT_EXIST = 7;

    /**
     * Reported after a failed unzip when the target directory is missing, unreadable or
     * unwritable.
     */
    public static final int INSTALL_NO_PERMISSION = 8;

    /**
     * Reported after a failed unzip when the directory is accessible but free storage is below the
     * package file's size.
     */
    public static final int INSTALL_NO_STORAGE_SPACE = 9;

    /**
     * Reported when ZipUtil throws SecurityCommonException; that exception's description becomes
     * the error text.
     */
    public static final int INSTALL_UNZIP_EXCEPTION = 10;

    /**
     * Reported when none of the three ABI folders under lib is a non-empty path.
     */
    public static final int INSTALL_NOT_EXIST_ABI_DIR = 11;

    public static final int INSTALL_SO_ASSIGN_EXEC_PERMISSION_FAILED = 12;

    /**
     * Reported when native verification returns -5.
     */
    public static final int INSTALL_DEPEND_FILES_MISMATCH = 13;

    /**
     * Reported when the same version is already registered, or when the native upgrade
     * notification fails with a code other than -9 or -1.
     */
    public static final int INSTALL_REPEAT = 14;

    /**
     * Reported when the requested version sorts below the registered one.
     */
    public static final int INSTALL_DOWN_UPGRADE = 15;

    /**
     * Reported for a name missing from supportPluginList, or when the native upgrade notification
     * returns -1.
     */
    public static final int INSTALL_UNSUPPORT = 16;

    /**
     * Reported when the register file cannot be written after verification has passed.
     */
    public static final int INSTALL_PLUGIN_RECORD_FAILED = 17;

    /**
     * Reported when unzip returns false although the directory is accessible and storage suffices,
     * or when unzip throws any exception other than SecurityCommonException.
     */
    public static final int INSTALL_PLUGIN_UNZIP_FAILED = 18;

    /**
     * 视频源不满足插件条件
     */
    public static final int MEDIA_ERROR_PLUGIN_UNSUPPORT = 19;

    /**
     * 下载失败
     */
    public static final int DOWNLOAD_FAILED_EVENT = 1;

    /**
     * 不需要升级
     */
    public static final int DOWNLOAD_NOT_NEWVERSION_EVENT = 2;

    private static final String TAG = "PluginInstaller";

    /**
     * 变量加锁对象
     */
    private static final DmpLock INIT_LOCK = new DmpLock();

    /**
     * 进程内单例的PluginInstaller对象
     */
    private static volatile PluginInstaller g_Instance = null;

    /**
     * 升级状态
     */
    private static final int UPGRADE = 1;

    /**
     * 插件升级成功
     */
    private static final int SUCCESS = 0;

    /**
     * 插件升级失败
     */
    private static final int FAILURE = -1;

    /**
     * 未安装当前插件
     */
    private static final int PLUGIN_REG_TYPE_UNINSTALLED = 0;

    /**
     * 已安装当前插件
     */
    private static final int PLUGIN_REG_TYPE_INSTALLED = 1;

    /**
     * 安装全量包
     */
    private static final int PLUGIN_REG_TYPE_STATIC = 2;

    /**
     * Compared with PluginInstallerManager.isArm64Native(); only on a match is the arm64-v8a
     * folder tried first.
     */
    private static final int SUPPORT_ABI_64 = 1;

    /**
     * 已注册插件的名称与版本
     */
    private Map<String, String> pluginNameList = new HashMap<>();

    /**
     * 安装失败的插件
     */
    private Map<String, String> installPluginFailMap = new HashMap<>();

    /**
     * 插件安装失败的列表
     */
    private List<String> failRegisterPluginList = new ArrayList<>();

    /**
     * Used to obtain the binder in the constructor and to read and copy files from the app assets.
     */
    private Context context;

    /**
     * 插件的资源文件夹地址
     */
    private String soPath;

    /**
     * 插件文件abi路径
     */
    private String abiFilePath = "";

    /**
     * 接收插件升级失败回调
     */
    private PluginUpgradeListener pluginUpgradeListener;

    /**
     * 接收升级/安装等状态
     */
    private PluginInstalledListener pluginInstallerListener;

    /**
     * 消息处理handler
     */
    private PluginHandler pluginHandler;

    /**
     * 所有支持的插件的名称列表
     */
    private List<String> supportPluginList;

    /**
     * In-memory copy of plugins_register.json. It stays null until a non-empty register file is
     * read or the first install succeeds, and initPluginsRegisterList replaces it as a whole.
     */
    private PluginsRegisterListEntity pluginsRegisterListEntity;

    /**
     * Installs whose native upgrade notification failed, keyed by name. The desc field carries the
     * package path, and installUpgradingPlugin reads it back.
     */
    private List<PluginsRegisterEntity> upgradingPlugin = new ArrayList<>();

    /**
     * 是否为热升级/安装模式
     */
    private boolean isPluginInstall;

    /**
     * 单线程执行
     */
    private ExecutorService executorService;

    /**
     * Last registration type per plugin name (0 uninstalled, 1 installed, 2 full package).
     * registerPluginList sets it, a hot install that succeeds sets it to 1, and PluginRunnable
     * reads it to choose a failure message.
     */
    private Map<String, Integer> pluginStatusMap = new HashMap<>();

    /**
     * 全量包插件已安装后，不需要再安装插件
     */
    private boolean isNotNeedInstall = false;

    private ClientBinder binder = null;

    /**
     * Package-private; the rest of the class assumes a single instance created through
     * getInstance.
     */
    PluginInstaller(Context context) {
        this.context = context;
        binder = ClientBinder.getInstance(context);
    }

    /**
     * PluginInstaller对象,插件版本升级
     */
    public static PluginInstaller getInstance(Context context) {
        // Double-checked locking on a volatile field. With a null context and no instance yet,
        // this returns null; once the instance exists, later contexts are ignored.
        if (g_Instance == null && context != null) {
            synchronized (INIT_LOCK) {
                if (g_Instance == null) {
                    g_Instance = new PluginInstaller(context);
                }
            }
        }

        return g_Instance;
    }

    /**
     * 设置插件升级回调
     *
     * @param pluginUpgradeListener 插件升级回调
     */
    public void setPluginUpgradeListener(PluginUpgradeListener pluginUpgradeListener) {
        this.pluginUpgradeListener = pluginUpgradeListener;
    }

    /**
     * 设置PluginInstalled, Install回调
     *
     * @param pluginInstalledListener 插件 安装成功或失败回调
     */
    public void setPluginInstalledListener(PluginInstalledListener pluginInstalledListener) {
        this.pluginInstallerListener = pluginInstalledListener;
    }

    /**
     * 获取支持的插件的名称列表
     *
     * @return 支持列表
     */
    public Vector<String> getSupportPlugins() {
        // Makes sure the list exists before copying it, so the returned Vector is a separate copy
        // and never null.
        getAllSupportPlugin();
        Vector<String> retVec = new Vector<>();
        retVec.addAll(supportPluginList);
        return retVec;
    }

    /**
     * 判断是否支持当前插件.
     *
     * @param pluginName 插件名
     * @return 是否支持
     */
    public boolean supportPlugin(String pluginName) {
        // Returns false while the list is still null, that is, before init or any
        // getSupportPlugins call.
        if (supportPluginList != null) {
            return supportPluginList.contains(pluginName);
        }
        return false;
    }

    /**
     * 获取已经安装的插件列表.
     *
     * @return 已经安装的插件与版本列表键值对.
     */
    public Vector<Tuple<String, String>> getInstalledPlugins() {
        Vector<Tuple<String, String>> retVec = new Vector<>();
        // Entries come in register order; the vector is empty when nothing is registered.
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) {
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                retVec.add(new Tuple<>(pluginsRegisterEntity.getName(), pluginsRegisterEntity.getVersion()));
            }
        }

        return retVec;
    }

    /**
     * 获取未下载的插件
     *
     * @param pluginNames     已下载插件名称列表
     * @return 未下载的插件列表
     */
    public String getUninstallPlugin(String pluginNames) {
        getAllSupportPlugin();

        // The result starts with the caller's string, and each supported plugin that is neither
        // mentioned in it nor registered is appended after ';'. Example: pluginNames "a" with
        // supported [a, b] and b unregistered gives "a;b"; an empty pluginNames gives ";b".
        StringBuffer pluginNameList = new StringBuffer();
        if (!TextUtils.isEmpty(pluginNames)) {
            pluginNameList.append(pluginNames);
        }

        // 判断当前插件是否已安装
        for (String pluginName : supportPluginList) {
            // This is substring matching, so a name contained in a longer name in pluginNames
            // counts as present.
            if (!TextUtils.isEmpty(pluginNames) && pluginNames.contains(pluginName)) {
                continue;
            }
            String version = getInstalledVersion(pluginName);
            if (TextUtils.isEmpty(version)) {
                pluginNameList.append(";" + pluginName);
            }
        }

        return pluginNameList.toString();
    }

    /**
     * 获取已安装插件的版本号, 未安装则返回空.
     *
     * @param pluginName 插件名称
     * @return 已安装版本号, 未安装则返回空
     */
    public String getInstalledVersion(String pluginName) {
        // The first entry with a matching name wins; without a register or a match this returns
        // "".
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) { // 已安装列表
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                if (TextUtils.equals(pluginsRegisterEntity.getName(), pluginName)) { // 插件已安装
                    return pluginsRegisterEntity.getVersion();
                }
            }
        }
        return "";
    }

    /**
     * 安装插件.
     *
     * @param pluginName 插件名
     * @param version    待安装插件版本号
     * @param pkgFile    待安装插件包绝对路径
     */
    public void install(String pluginName, String version, String pkgFile) {
        // Once installAssetsFile has queued the full-package installs, every later install call is
        // ignored.
        if (isNotNeedInstall) {
            return;
        }

        // soPath is set only by init. Without it, the failure is reported with isRemove false, so
        // no files are touched.
        if (TextUtils.isEmpty(soPath)) {
            onFailureEvent(pluginName, version, INSTALL_VERSION_MISMATCH, 0, "Init path is empty", false);
            return;
        }

        // Created lazily here, in installUpgradingPlugin and in init. Its single thread runs
        // installs and the assets copy one at a time, in submission order.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // isUpgrade true makes the runnable ask native code for upgrade permission before
        // installing.
        PluginRunnable pluginRunnable = new PluginRunnable(pluginName, version, pkgFile, true);
        executorService.execute(pluginRunnable);
    }

    /**
     * 添加需要升级的插件
     *
     * @param pluginName 插件名
     * @param version    插件版本
     */
    public void updateFailureList(String pluginName, String version, String pkgFile) {
        DmpLog.dLogcat(TAG, "update failure plugin:" + pluginName + ", version is :" + version);
        // For the same name, when both versions are non-empty, a new version that sorts at or
        // below the queued one is dropped, and a higher one replaces it. Example: queued "1.0.2",
        // new "1.0.3" replaces it; new "1.0.1" is dropped. If either version is empty, nothing is
        // removed and another entry is added.
        for (PluginsRegisterEntity item : upgradingPlugin) {
            if (TextUtils.equals(item.getName(), pluginName)) {
                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(item.getVersion())) {
                    // Versions are compared as strings, character by character, not numerically.
                    if (version.compareTo(item.getVersion()) <= 0) {
                        // upgradingPlugin中插件版本号较大，不进行处理
                        return;
                    } else {
                        // The break right after the removal ends the loop before the iterator is
                        // used again, so no ConcurrentModificationException is raised.
                        upgradingPlugin.remove(item);
                        break;
                    }
                }
            }
        }
        PluginsRegisterEntity pluginsRegisterEntity = new PluginsRegisterEntity();
        pluginsRegisterEntity.setName(pluginName);
        pluginsRegisterEntity.setVersion(version);
        // desc is reused to hold the package path until installUpgradingPlugin replays the
        // install.
        pluginsRegisterEntity.setDesc(pkgFile);
        upgradingPlugin.add(pluginsRegisterEntity);

        DmpLog.d(TAG, "need upgrade plugin size:" + upgradingPlugin.size());
    }

    /**
     * 安装待升级的插件
     */
    public void installUpgradingPlugin(String pluginName) {
        // Reached from handler message 0, which carries the plugin name.
        DmpLog.dLogcat(TAG, "start install plugin:" + pluginName);
        if (upgradingPlugin != null) {
            for (PluginsRegisterEntity pluginsRegisterEntity : upgradingPlugin) {
                if (TextUtils.equals(pluginName, pluginsRegisterEntity.getName())) {
                    if (executorService == null) {
                        executorService = Executors.newSingleThreadExecutor();
                    }
                    // isUpgrade false makes the replay skip the native upgrade notification, so a
                    // deferred install is not queued again.
                    PluginRunnable pluginRunnable = new PluginRunnable(pluginName, pluginsRegisterEntity.getVersion(),
                            pluginsRegisterEntity.getDesc(), false);
                    executorService.execute(pluginRunnable);
                    // The return right after the removal keeps the for-each iterator from
                    // advancing over the changed list.
                    upgradingPlugin.remove(pluginsRegisterEntity);
                    return;
                }
            }
        }
    }

    /**
     * 检测剩余内存大小 防止出现解压失败
     *
     * @return 是否足够解压
     */
    private boolean haveFreeMemory(String pkgFile) {
        DmpLog.dLogcat(TAG, "check free memory");
        // Checks the package file's size against free storage; a missing file counts as enough
        // space.
        File file = new File(pkgFile);
        if (file.exists()) {
            return StorageUtils.isHaveStorageSize(file.length());
        }

        return true;
    }

    /**
     * 修改插件升级成功后的内容
     *
     * @param pluginName 插件名称
     * @param version    插件版本
     */
    private void upgradeSuccess(String pluginDir, String pluginName, String version) {
        String registerFile = pluginDir + File.separator + "plugins_register.json";
        DmpLog.iLogcat(TAG, pluginName + " verify success");
        // 用来控制更新plugins_register.json文件是否成功
        if (updateRegisterInfo(registerFile, pluginName, version)) {
            onSuccessEvent(pluginName, version);
            // 删除其他版本的插件
            deleteLowSoFile(pluginName, version);
            // 通知native安装成功
            binder.installPluginNotifyNative(pluginName, SUCCESS);
            pluginStatusMap.put(pluginName, PLUGIN_REG_TYPE_INSTALLED);
        } else {
            onFailureEvent(pluginName, version, INSTALL_PLUGIN_RECORD_FAILED, 0,
                    "Mkdir plugins_register.json fail", true);
        }
    }

    /**
     * Replaces the entry with the same name by a new entry that has the new version and a fresh
     * last-upgrade time but keeps the old install time and player version; otherwise appends a new
     * entry, and creates the list when there is none. It then refreshes the name map and writes
     * the whole list as JSON. Returns the write result, or false when serialisation yields an
     * empty string.
     */
    private boolean updateRegisterInfo(String registerFile, String pluginName, String version) {
        boolean isUpdate = false;
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) {
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                if (TextUtils.equals(pluginsRegisterEntity.getName(), pluginName)) { // 升级版本
                    PluginsRegisterEntity tmpPluginsRegisterEntity = new PluginsRegisterEntity();
                    tmpPluginsRegisterEntity.setName(pluginName);
                    tmpPluginsRegisterEntity.setInstalltime(pluginsRegisterEntity.getInstalltime());
                    tmpPluginsRegisterEntity.setVersion(version);
                    // 保持原有值
                    tmpPluginsRegisterEntity.setPlayerversion(pluginsRegisterEntity.getPlayerversion());
                    tmpPluginsRegisterEntity.setLastupgradetime(TimeUtils.getCurrentUtcTime());

                    // The replaced entry moves to the end of the list.
                    pluginsRegisterListEntity.getPlugins().remove(pluginsRegisterEntity);
                    pluginsRegisterListEntity.getPlugins().add(tmpPluginsRegisterEntity);
                    isUpdate = true;
                    break;
                }
            }

            if (!isUpdate) { // 首次安装
                PluginsRegisterEntity tmpPluginsRegisterEntity = new PluginsRegisterEntity();
                tmpPluginsRegisterEntity.setName(pluginName);
                tmpPluginsRegisterEntity.setInstalltime(TimeUtils.getCurrentUtcTime());
                tmpPluginsRegisterEntity.setVersion(version);
                // First installs record the same built-in player version string that
                // checkMinVersion compares against.
                tmpPluginsRegisterEntity.setPlayerversion("1.2.13.303");
                tmpPluginsRegisterEntity.setLastupgradetime(TimeUtils.getCurrentUtcTime());

                pluginsRegisterListEntity.getPlugins().add(tmpPluginsRegisterEntity);
            }
        } else {
            pluginsRegisterListEntity = new PluginsRegisterListEntity();
            List<PluginsRegisterEntity> pluginsRegisterList = new ArrayList<>();

            PluginsRegisterEntity tmpPluginsRegisterEntity = new PluginsRegisterEntity();
            tmpPluginsRegisterEntity.setName(pluginName);
            tmpPluginsRegisterEntity.setInstalltime(TimeUtils.getCurrentUtcTime());
            tmpPluginsRegisterEntity.setVersion(version);
            tmpPluginsRegisterEntity.setPlayerversion("1.2.13.303");
            tmpPluginsRegisterEntity.setLastupgradetime(TimeUtils.getCurrentUtcTime());
            pluginsRegisterList.add(tmpPluginsRegisterEntity);
            pluginsRegisterListEntity.setPlugins(pluginsRegisterList);
        }

        // The name map and native side are updated before the file write, so they reflect the new
        // version even if the write fails.
        updatePluginNameList();
        String registerValue = StringUtils.registerListToJson(pluginsRegisterListEntity.getPlugins());
        if (!TextUtils.isEmpty(registerValue)) {
            return FileUtils.writeFileJson(registerFile, registerValue);
        }
        return false;
    }

    /**
     * Order of steps: log, set the native error code, call both listeners, optionally delete
     * files, notify native FAILURE, then record the failure in the fail map.
     */
    private void onFailureEvent(String pluginName, String version, int errCode, int extraErrCode, String errInfo,
                                boolean isRemove) {
        DmpLog.iLogcat(TAG, "current plugin name(" + pluginName + "-" + version + ") install fail, and errCode is "
                + errCode + ", extraErrCode is " + extraErrCode);
        if (binder != null) {
            binder.setErrorCode(pluginName, errCode);
        }
        if (pluginInstallerListener != null) {
            pluginInstallerListener.onFailure(pluginName, version, errCode, extraErrCode, errInfo);
        }
        if (pluginUpgradeListener != null) {
            pluginUpgradeListener.pluginUpgradeFail(errCode, errInfo, isPluginInstall);
        }
        // Files are deleted only in hot mode and only when this exact name and version is not the
        // registered one, so a failed reinstall of the current version keeps its files.
        if (isRemove) {
            if (isPluginInstall) {
                if (!checkRegisterContain(pluginName, version)) {
                    DmpLog.iLogcat(TAG, "delete plugin file");
                    deleteCurrentPlugin(pluginName, version);
                }
            }
        }
        if (binder != null) {
            binder.installPluginNotifyNative(pluginName, FAILURE);
        }
        // The map keeps only the latest failed version per name, and the whole map goes to the
        // binder each time.
        updateInstallFailMap(pluginName, version);
    }

    private boolean checkRegisterContain(String pluginName, String version) {
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) { // 已安装列表
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                if (TextUtils.equals(pluginsRegisterEntity.getName(), pluginName)) {
                    if (TextUtils.equals(pluginsRegisterEntity.getVersion(), version)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void updateInstallFailMap(String pluginName, String version) {
        installPluginFailMap.put(pluginName, version);
        if (binder != null) {
            binder.setPluginFailure(installPluginFailMap);
        }
    }

    /**
     * Removes only this version's directory under the plugins root.
     */
    private void deleteCurrentPlugin(String pluginName, String version) {
        FileUtils.deleteFile(soPath + File.separator + "wiseplayer_plugins" + File.separator + pluginName
                + File.separator + version);
    }

    private void onSuccessEvent(String pluginName, String version) {
        DmpLog.iLogcat(TAG, "plugin (" + pluginName + "-" + version + "） install success");
        if (pluginInstallerListener != null) {
            pluginInstallerListener.onSuccess(pluginName, version);
        }
    }

    /**
     * ＳＤＫ 下载失败通知
     */
    public void eventNotify(String pluginName, int eventCode, String reason) {
        DmpLog.iLogcat(TAG, pluginName + " download fail, and eventCode is " + eventCode + ", reason is " + reason
                + ", isNotNeedInstall:" + isNotNeedInstall);
        // After full-package installs are queued, download events send nothing to native code.
        if (isNotNeedInstall) { // 全量包插件已安装，不需要再安装插件
            return;
        }
        // "No newer version" counts as success for native code; any other event code counts as
        // failure.
        if (eventCode == DOWNLOAD_NOT_NEWVERSION_EVENT) {
            binder.installPluginNotifyNative(pluginName, SUCCESS);
        } else {
            binder.installPluginNotifyNative(pluginName, FAILURE);
        }
    }

    /**
     * 读取插件注册表
     */
    private void initPluginsRegisterList() {
        String registerFile = soPath + File.separator + "wiseplayer_plugins" + File.separator +
                "plugins_register.json";
        // A missing or empty file leaves the in-memory register as it was, which is null on a
        // first run.
        if (!FileUtils.checkFileExist(registerFile)) {
            return;
        }
        String registerValue = FileUtils.getFileContent(registerFile);
        if (TextUtils.isEmpty(registerValue)) {
            return;
        }

        // The parse result may be null; updatePluginNameList then skips the rebuild.
        pluginsRegisterListEntity = StringUtils.getPluginRegisterValue(registerValue);
        updatePluginNameList();
    }

    /**
     * Clears and rebuilds the name-to-version map and pushes it to the binder. When the register
     * is null, both the map and the binder stay as they were.
     */
    private void updatePluginNameList() {
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) {
            pluginNameList.clear();
            for (PluginsRegisterEntity registerEntity : pluginsRegisterListEntity.getPlugins()) {
                pluginNameList.put(registerEntity.getName(), registerEntity.getVersion());
            }
            if (binder != null) {
                binder.setPluginRegister(pluginNameList);
            }
        }
    }

    /**
     * 在soPath下创建wiseplayer_plugins 作为所有插件总的安装目录
     *
     * @return 创建结果
     */
    private boolean mkdirPluginFile() {
        String pluginFile = soPath + File.separator + "wiseplayer_plugins";
        return FileUtils.mkdirFile(pluginFile);
    }

    /**
     * 检测versionName是否为最小兼容版本
     */
    private boolean checkMinVersion(String pluginFile) {
        String dependsPath = pluginFile + File.separator + "depends.json";
        String dependsValue = FileUtils.getFileContent(dependsPath);
        DmpLog.dLogcat(TAG, "support min version is " + dependsValue + ", BuildConfig.VERSION_NAME="
                + "1.2.13.303");
        if (!TextUtils.isEmpty(dependsValue)) {
            PluginsDepend pluginsDepend = StringUtils.getPluginsDependValue(dependsValue);
            if (pluginsDepend != null && !TextUtils.isEmpty(pluginsDepend.getMinplayerversion())) {
                return pluginsDepend.getMinplayerversion().compareTo("1.2.13.303") <= 0;
            }
        }
        return false;
    }

    /**
     * 检测校验so版本号
     */
    private boolean checkSoVersion(String pluginFile, String pluginVersion) {
        // The version in install.json must equal the requested version exactly; a missing or
        // unparseable file fails.
        String installJsonFile = pluginFile + File.separator + "install.json";
        String installValue = FileUtils.getFileContent(installJsonFile);
        if (!TextUtils.isEmpty(installValue)) {
            PluginsDepend pluginsDepend = StringUtils.getPluginsDependValue(installValue);
            if (pluginsDepend != null && TextUtils.equals(pluginsDepend.getVersion(), pluginVersion)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验文件
     */
    private boolean checkAbiFile(String pluginFile) {
        // Search order: arm64-v8a only on a 64-bit match, then armeabi, then armeabi-v7a. The
        // chosen path is stored in the shared abiFilePath that the later native calls read. When
        // nothing matches, the field keeps its previous value.
        int supportAbi64 = PluginInstallerManager.isArm64Native();
        String abiFile = pluginFile + File.separator + "lib" + File.separator;
        if (supportAbi64 == SUPPORT_ABI_64 && FileUtils.isFileNotEmpty(abiFile + "arm64-v8a")) {
            DmpLog.dLogcat(TAG, "select abi :arm64-v8a");
            abiFilePath = abiFile + "arm64-v8a" + File.separator;
            return true;
        } else if (FileUtils.isFileNotEmpty(abiFile + "armeabi")) {
            DmpLog.dLogcat(TAG, "select abi :armeabi");
            abiFilePath = abiFile + "armeabi" + File.separator;
            return true;
        } else if (FileUtils.isFileNotEmpty(abiFile + "armeabi-v7a")) {
            DmpLog.dLogcat(TAG, "select abi :armeabi-v7a");
            abiFilePath = abiFile + "armeabi-v7a" + File.separator;
            return true;
        }
        return false;
    }

    /**
     * 通过native校验插件
     */
    private boolean checkPluginNative(String pluginName, String version, String abiFile, String assetsFile,
                                      String tempPluginName) {
        // Maps native results to error codes. Every failure branch passes isRemove true, so a hot
        // install that fails here may lose its extracted files.
        int result = binder.verifyPluginNotify(abiFile, assetsFile, tempPluginName);
        if (result == -4) { // 调用JNI层接口失败
            onFailureEvent(pluginName, version, INSTALL_CHECK_DEPEND_FUNC_FAILED, 0,
                    "Dependent function symbol check exception", true);
            return false;
        } else if (result == -5) {
            onFailureEvent(pluginName, version, INSTALL_DEPEND_FILES_MISMATCH, 0,
                    "Plugin dependent file mismatch(assets or lib)", true);
            return false;
        } else if (result == -3) {
            // On API level 24, result -3 is reported as MEDIA_ERROR_PLUGIN_UNSUPPORT instead of a
            // library load failure.
            if (Build.VERSION.SDK_INT == 24) {
                onFailureEvent(pluginName, version, MEDIA_ERROR_PLUGIN_UNSUPPORT, 0,
                        "The system application does not support plugin installation", true);
            } else {
                onFailureEvent(pluginName, version, INSTALL_SOLIB_LOAD_FAILED, 0,
                        "Dynamic library loading of plugin failed", true);
            }
            return false;
        } else if (result == SUCCESS) {
            return true;
        } else {
            onFailureEvent(pluginName, version, INSTALL_CHECK_DEPEND_FUNC_FAILED, 0,
                    "Dependent function symbol check exception", true);
            return false;
        }
    }

    /**
     * 删除插件目录下除当前版本外的其他版本
     */
    private void deleteLowSoFile(String pluginName, String supportVersion) {
        // Lists the version folders under the plugin's directory and deletes every one except
        // supportVersion; list returns null when the directory is missing.
        String pluginLibPath = soPath + File.separator + "wiseplayer_plugins" + File.separator + pluginName;
        File file = new File(pluginLibPath);
        String[] versions = file.list();
        if (versions != null) {
            for (String version : versions) {
                if (!TextUtils.equals(version, supportVersion)) {
                    FileUtils.deleteFile(pluginLibPath + File.separator + version);
                }
            }
        }
    }

    /**
     * 拷贝 assets文件/wiseplayer_plugins 下的文件
     *
     * @param pluginSetupPath 插件所在包路径
     */
    private void copyAssetsFiles(String pluginSetupPath) {
        // Copies the assets plugin folder into the plugins directory under pluginSetupPath. Only
        // when the copy succeeds does it post message 1, so the handler thread queues the
        // installs.
        boolean result = FileUtils.copyAssetsFiles(context, "wiseplayer_plugins", pluginSetupPath,
                "wiseplayer_plugins");
        if (result) {
            pluginHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 初始化
     *
     * @param pluginFile  插件包所在目录(包含wiseplayer_plugins目录)
     * @param upgradeFlag Plugin upgrade mode is hot upgrade
     * @return 初始化成功/失败
     */
    public int init(String pluginFile, boolean upgradeFlag) {
        // An empty path fails before any state is changed.
        if (TextUtils.isEmpty(pluginFile)) {
            DmpLog.wLogcat(TAG, "Plugin installation path is empty");
            return FAILURE;
        }

        soPath = pluginFile;
        isPluginInstall = upgradeFlag;

        getAllSupportPlugin();
        // 处理消息队列
        pluginHandler = new PluginHandler();

        if (null == supportPluginList) {
            return FAILURE;
        }

        // 设置handler 给 Binder用， callback
        binder.setPluginHandler(pluginHandler);

        // 初始化JNI 层
        binder.pluginInit();
        // 设置所管理配置插件
        binder.setFullPluginName(supportPluginList);

        // 读取插件注册表
        initPluginsRegisterList();

        // 初始化并注册当前系统所有有效插件
        if (!registerPluginList(supportPluginList, true)) {
            return FAILURE;
        }

        // 全量包模式下异步拷贝assets中的插件
        if (!isPluginInstall) { // 全量包升级
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }
            CopyAssetsFileRunnable copyAssetsFileRunnable = new CopyAssetsFileRunnable(pluginFile);
            executorService.execute(copyAssetsFileRunnable);
        }

        return SUCCESS;
    }

    /**
     * Rereads the register, which may have just been copied from assets, and queues one install
     * per entry with the plugins directory as pkgFile. isNotNeedInstall is set only after queuing,
     * so these queued installs have already passed its check. Returns FAILURE when no register is
     * available, and the handler ignores the return value.
     */
    private int installAssetsFile(String pluginPath) {
        initPluginsRegisterList();
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) { // 已安装列表
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                install(pluginsRegisterEntity.getName(), pluginsRegisterEntity.getVersion(),
                        pluginPath + File.separator + "wiseplayer_plugins");
            }
            isNotNeedInstall = true; // 安装完成后，表示下一次不需要再安装
            return SUCCESS;
        }
        return FAILURE;
    }

    /**
     * 注册当前内存系统所有的插件
     */
    private boolean registerPluginList(List<String> supportPluginList, boolean isUpgradeRegister) {
        // For each name, picks the registration type: 2 in full mode, 1 if the name is in the
        // register, 0 otherwise. It records that type, then calls native initPluginInstall. A
        // result of -1 puts the name on the retry list, and -12 removes it from supportPluginList.
        // The first installed plugin that fails native registration returns false at once, and the
        // retry list is then left unchanged.
        List<String> nowFailRegisterPluginList = new ArrayList<>();
        List<String> noPluginList = new ArrayList<>();
        for (String supportPluginName : supportPluginList) {
            int installBit;
            int installPluginBit;
            if (!isPluginInstall) { // 全量包升级/安装
                installBit = PLUGIN_REG_TYPE_STATIC;
            } else { // 热升级/安装
                if (isRegisterContainPlugin(supportPluginName)) {
                    installBit = PLUGIN_REG_TYPE_INSTALLED;
                } else {
                    installBit = PLUGIN_REG_TYPE_UNINSTALLED;
                }
            }

            pluginStatusMap.put(supportPluginName, installBit);

            DmpLog.iLogcat(TAG, "init plugin install type:" + installBit);
            int pluginType = SupportPlugin.getPluginType(supportPluginName);
            installPluginBit = binder.initPluginInstall(supportPluginName, pluginType, installBit);
            if (installPluginBit == -1) { // 插件注册失败
                DmpLog.dLogcat(TAG, "init plugin install fail.");
                nowFailRegisterPluginList.add(supportPluginName);
            } else if (installPluginBit == -12) {
                noPluginList.add(supportPluginName);
            } else {
                DmpLog.dLogcat(TAG, "init Plugin install success.");
            }

            // 已经安装插件，进行接口的注册
            if (installBit == PLUGIN_REG_TYPE_INSTALLED) {
                if (!registerUpgradePlugin(supportPluginName, isUpgradeRegister)) {
                    return false;
                }
            }
        }

        // Removal waits until after the loop because init passes supportPluginList itself as the
        // list being iterated.
        if (noPluginList.size() > 0) {
            for (String pluginName : noPluginList) {
                this.supportPluginList.remove(pluginName);
            }
        }

        // The retry list is replaced, not merged. When checkPluginLocal passes this same list, it
        // is cleared only after the loop, then refilled with the names that still fail.
        if (failRegisterPluginList.size() > 0) {
            failRegisterPluginList.clear();
        }
        failRegisterPluginList.addAll(nowFailRegisterPluginList);

        return true;
    }

    private boolean isRegisterContainPlugin(String supportPlugin) {
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) { // 已安装列表
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                if (TextUtils.equals(pluginsRegisterEntity.getName(), supportPlugin)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取所有支持的插件
     */
    private synchronized void getAllSupportPlugin() {
        // Builds a one-entry list on first use; synchronized so concurrent first calls create only
        // one list.
        if (null == supportPluginList) {
            supportPluginList = new ArrayList<>();
            supportPluginList.add(SupportPlugin.DETECTOR_DANMU_HUAWEI.getPluginName());
        }
    }

    /**
     * shutdown lets queued tasks finish; clearing the field makes the next install create a new
     * executor.
     */
    public void releasePlugin() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
    }

    /**
     * Three native steps in order: upgrade notification, verification of the ABI and assets
     * folders, then an install notification with UPGRADE. Any negative result stops the sequence
     * and returns false. Verification reads abiFilePath after checkAbiFile, so when no ABI folder
     * matches, the previous value is used.
     */
    private boolean setUpgradeData(String pluginName, String version) {
        if (binder == null) {
            return false;
        }
        int upgradeResult = binder.upgradePluginNotifyNative(pluginName);
        if (upgradeResult < 0) {
            DmpLog.dLogcat(TAG, "start register plugin to native result: " + upgradeResult);
            return false;
        }

        String pluginPath = soPath + File.separator + "wiseplayer_plugins" + File.separator + pluginName
                + File.separator + version;
        checkAbiFile(pluginPath);
        String assetsPath = pluginPath + File.separator + "assets" + File.separator;
        if (binder.verifyPluginNotify(abiFilePath, assetsPath, pluginName) < 0) {
            DmpLog.dLogcat(TAG, "verifyPluginNotify error");
            return false;
        }

        if (binder.installPluginNotifyNative(pluginName, UPGRADE) < 0) {
            DmpLog.dLogcat(TAG, "installPluginNotifyNative error");
            return false;
        }

        return true;
    }

    /**
     * Returns setUpgradeData's result for the first entry with this name, and only when isRegister
     * is true; every other path returns false.
     */
    private boolean registerUpgradePlugin(String supportPlugin, boolean isRegister) {
        if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) { // 已安装列表
            PluginsRegisterEntity pluginsRegisterEntity;
            for (int i = 0; i < pluginsRegisterListEntity.getPlugins().size(); i++) {
                pluginsRegisterEntity = pluginsRegisterListEntity.getPlugins().get(i);
                if (pluginsRegisterEntity != null && TextUtils.equals(pluginsRegisterEntity.getName(), supportPlugin)) {
                    if (isRegister) {
                        DmpLog.dLogcat(TAG, "start register plugin to native");
                        return setUpgradeData(supportPlugin, pluginsRegisterEntity.getVersion());
                    }
                }
            }
        }
        return false;
    }

    /**
     * 处理全量包升级场景
     */
    private class CopyAssetsFileRunnable implements Runnable {
        String pluginSetupPath;

        public CopyAssetsFileRunnable(String pluginSetupPath) {
            this.pluginSetupPath = pluginSetupPath;
        }

        @Override
        public void run() {
            // Without a register file under the install path, this is a first full-package install
            // and the assets are copied straight in. Otherwise each asset entry is compared with
            // the installed register. If any asset version is newer, all assets are copied to a
            // backup folder and then swapped in. Example: installed "1.0.2", asset "1.0.3"
            // triggers the swap; an asset "1.0.2" does not.
            boolean isReinstall = false;
            String registerFile = pluginSetupPath + File.separator + "wiseplayer_plugins" + File.separator +
                    "plugins_register.json";
            File installFile = new File(registerFile);
            if (!installFile.exists()) { // 首次安装全量包
                copyAssetsFiles(pluginSetupPath);
            } else { // 全量包已经安装
                DmpLog.dLogcat(TAG, "full plugin package is exists");
                String registerValue = FileUtils.getFileContent(registerFile);
                // An empty register ends the task without posting message 1, so no installs are
                // queued.
                if (TextUtils.isEmpty(registerValue)) {
                    return;
                }

                PluginsRegisterListEntity pluginsRegisterListEntity =
                        StringUtils.getPluginRegisterValue(registerValue);
                if (pluginsRegisterListEntity != null && pluginsRegisterListEntity.getPlugins() != null) {
                    String assetJsonValue = FileUtils.getAssetsFileContent(context,
                            "wiseplayer_plugins" + File.separator + "plugins_register.json");
                    PluginsRegisterListEntity assetsPluginsRegisterListEntity = StringUtils.
                            getPluginRegisterValue(assetJsonValue);
                    if (assetsPluginsRegisterListEntity != null &&
                            assetsPluginsRegisterListEntity.getPlugins() != null) {
                        DmpLog.dLogcat(TAG, "start compare register json");
                        for (PluginsRegisterEntity assetsEntity :
                                assetsPluginsRegisterListEntity.getPlugins()) { // 比较apk内注册表版本
                            // Also stays true when the asset plugin is not installed or either
                            // version is empty, so such entries trigger a copy.
                            boolean isUpgrade = true;
                            for (PluginsRegisterEntity registerEntity : pluginsRegisterListEntity.getPlugins()) {
                                if (TextUtils.equals(assetsEntity.getName(), registerEntity.getName())) {
                                    String souceRegisterVersion = registerEntity.getVersion();
                                    String distRegisterVersion = assetsEntity.getVersion();
                                    if (!TextUtils.isEmpty(souceRegisterVersion) &&
                                            !TextUtils.isEmpty(distRegisterVersion)) {
                                        if (souceRegisterVersion.compareTo(distRegisterVersion) >= 0) {
                                            isUpgrade = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (isUpgrade) {
                                // 拷贝全量包文件到临时文件夹下
                                FileUtils.copyAssetsFiles(context, "wiseplayer_plugins", pluginSetupPath,
                                        "wiseplayer_plugins_bak");
                                // One full copy covers every plugin, so the scan stops at the
                                // first newer entry.
                                isReinstall = true;
                                break;
                            }
                        }
                        String registerBakFile = pluginSetupPath + File.separator + "wiseplayer_plugins_bak"
                                + File.separator + "plugins_register.json";
                        File installBakFile = new File(registerBakFile);
                        // The backup register must exist, which shows the copy produced files,
                        // before the current folder is replaced.
                        if (installBakFile.exists() && isReinstall) { // 全量包升级
                            DmpLog.dLogcat(TAG, "upgrade full package start");
                            // The live folder is deleted before the rename; if the rename fails,
                            // no message is posted.
                            FileUtils.deleteFile(pluginSetupPath + File.separator + "wiseplayer_plugins");
                            if (FileUtils.renameFile(pluginSetupPath + File.separator + "wiseplayer_plugins",
                                    pluginSetupPath + File.separator + "wiseplayer_plugins_bak")) {
                                DmpLog.iLogcat(TAG, "upgrade full package success");
                                pluginHandler.sendEmptyMessage(1);
                            }
                        } else { // 全量包不升级,保持原有版本
                            DmpLog.dLogcat(TAG, "not need upgrade full package");
                            // Even without an upgrade, message 1 still queues installs of the
                            // existing files so native code gets their verification.
                            pluginHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理热升级场景
     */
    private class PluginRunnable implements Runnable {
        private String pluginName;
        private String version;
        private String pkgFile;
        /**
         * true for calls from install, false for replays from installUpgradingPlugin.
         */
        private boolean isUpgrade;

        /**
         * Filled by setErrorData during checkPluginLocal and read once by run when the checks
         * fail.
         */
        private int pluginErrCode;
        private int pluginExtraErrCode;
        private String pluginErrInfo;
        private boolean pluginIsDelete;

        public PluginRunnable(String pluginName, String version, String pkgFile, boolean upgrade) {
            this.pluginName = pluginName;
            this.version = version;
            this.pkgFile = pkgFile;
            this.isUpgrade = upgrade;
        }

        @Override
        public void run() {
            DmpLog.dLogcat(TAG, "start install plugin");
            // Local checks, including extraction, run before the native upgrade notification, so a
            // deferred retry finds the directory already extracted.
            boolean checkResult = checkPluginLocal(pluginName, version, pkgFile);
            DmpLog.dLogcat(TAG, "start install plugin checkResult:" + checkResult);
            if (isUpgrade) {
                int upgradeResult = binder.upgradePluginNotifyNative(pluginName);
                DmpLog.dLogcat(TAG, "upgrade plugin notify result: " + upgradeResult);
                if (upgradeResult < 0) { // native侧升级通知失败，记录待升级插件
                    updateFailureList(pluginName, version, pkgFile);
                    // -9 reports no failure; the entry waits in upgradingPlugin until a message 0
                    // with this name replays it.
                    if (upgradeResult == -9) { // 等待安装
                        DmpLog.dLogcat(TAG, " Current pluginName wait install");
                    } else if (upgradeResult == -1) {
                        onFailureEvent(pluginName, version, INSTALL_UNSUPPORT, 0,
                                "Unsupported plugin capabilities", true);
                    } else if (pluginStatusMap.get(pluginName) != null &&
                            pluginStatusMap.get(pluginName) == PLUGIN_REG_TYPE_INSTALLED) {
                        onFailureEvent(pluginName, version, INSTALL_REPEAT, 0,
                                "PluginName upgrade fail", true);
                    } else {
                        onFailureEvent(pluginName, version, INSTALL_REPEAT, 0,
                                "PluginName install fail", true);
                    }
                    return;
                }
            }

            if (!checkResult) {
                onFailureEvent(pluginName, version, pluginErrCode, pluginExtraErrCode,
                        pluginErrInfo, pluginIsDelete);
                return;
            }

            String pluginPath = soPath + File.separator + "wiseplayer_plugins" + File.separator +
                    pluginName + File.separator + version;
            String assetPath = pluginPath + File.separator + "assets" + File.separator;
            // checkPluginNative reports its own failures, so this only returns.
            if (!checkPluginNative(pluginName, version, abiFilePath, assetPath, pluginName)) {
                return;
            }

            // Hot mode records the new version in the register. Full mode only reports success,
            // because its register came from the assets.
            if (isPluginInstall) {
                upgradeSuccess(soPath + File.separator + "wiseplayer_plugins", pluginName, version);
            } else { // 全量包安装成功
                onSuccessEvent(pluginName, version);
                // 通知native安装成功
                binder.installPluginNotifyNative(pluginName, SUCCESS);
            }
        }

        /**
         * 检测安装包是否存在，解压并校验版本与abi目录
         */
        private boolean checkPluginLocal(String pluginName, String version, String pkgFile) {
            // When the list is still null, the support check is skipped.
            if (supportPluginList != null && !supportPluginList.contains(pluginName)) {
                setErrorData(INSTALL_UNSUPPORT, 0, "Unsupported plugin capabilities", false);
                return false;
            }

            // Retries native registration of plugins that failed before, on every install; the
            // result does not affect this install.
            registerPluginList(failRegisterPluginList, false);

            // 判断解压后的文件夹是否存在，存在不需要解压
            String pluginPath = soPath + File.separator + "wiseplayer_plugins" + File.separator + pluginName +
                    File.separator + version;
            if (isPluginInstall) {
                if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(version) || TextUtils.isEmpty(pkgFile)) {
                    setErrorData(INSTALL_VERSION_MISMATCH, 0, "PluginName or version or pkgFile is empty", false);
                    return false;
                }

                if (!FileUtils.checkFileExist(pkgFile)) {
                    setErrorData(INSTALL_PLUGIN_FILE_NOT_EXIST, 0, "The plugin file does not exist", false);
                    return false;
                }

                // checkVersion stores its own error data.
                if (!checkVersion(pluginName, version)) {
                    return false;
                }

                if (!mkdirPluginFile()) {
                    setErrorData(INSTALL_CREATE_DIR_FAILED, 0, "Failed to create plugin directory", false);
                    return false;
                }

                // An existing version directory is reused without unzipping, as happens for a
                // deferred retry.
                if (!FileUtils.checkFileExist(pluginPath)) {
                    try {
                        // unZip is given size and entry limits; a plain false return goes to
                        // checkUnZipPermission to choose the error code.
                        if (!ZipUtil.unZip(pkgFile, pluginPath, 419430400L, 50000, true)) {
                            checkUnZipPermission(pluginPath, pkgFile);
                            return false;
                        }
                    } catch (SecurityCommonException se) {
                        setErrorData(INSTALL_UNZIP_EXCEPTION, 0, se.getMsgDes(), true);
                        return false;
                    } catch (Exception e) {
                        setErrorData(INSTALL_PLUGIN_UNZIP_FAILED, 0, "Plugin unzip other failures", true);
                        return false;
                    }
                } else {
                    DmpLog.iLogcat(TAG, "Plugin file already exists");
                }
            } else { // 全量包直接读取配置文件路径
                // Full mode expects the version directory already copied from assets.
                File file = new File(pluginPath);
                if (!file.exists()) {
                    setErrorData(INSTALL_VERSION_MISMATCH, 0, "Full plugin package path is empty", true);
                    return false;
                }
            }

            // 校验versionName版本号是否为最小兼容版本
            if (!checkMinVersion(pluginPath)) {
                setErrorData(INSTALL_MIN_VER_NOT_SUPPORT, 0,
                        "Plugin minimum required player version cannot be satisfied", true);
                return false;
            }

            // 校验so版本号
            if (!checkSoVersion(pluginPath, version)) {
                setErrorData(INSTALL_VERSION_MISMATCH, 0,
                        "The version is inconsistent with the version in the install.json", true);
                return false;
            }

            if (!checkAbiFile(pluginPath)) {
                setErrorData(INSTALL_NOT_EXIST_ABI_DIR, 0, "The abi file is Empty", true);
                return false;
            }

            return true;
        }

        /**
         * The first registered entry with this name and a non-empty version decides: lower sets
         * INSTALL_DOWN_UPGRADE, equal sets INSTALL_REPEAT, higher passes. Example with "1.0.2"
         * registered: "1.0.1" is a downgrade, "1.0.2" a repeat, "1.0.3" passes. No register
         * passes.
         */
        private boolean checkVersion(String pluginName, String version) {
            if (pluginsRegisterListEntity == null) {
                return true;
            }

            // 与已安装版本比较
            for (PluginsRegisterEntity registerEntity : pluginsRegisterListEntity.getPlugins()) {
                if (TextUtils.equals(registerEntity.getName(), pluginName) &&
                        !TextUtils.isEmpty(registerEntity.getVersion())) {
                    int compareVersion = version.compareTo(registerEntity.getVersion());
                    if (compareVersion < 0) {
                        setErrorData(INSTALL_DOWN_UPGRADE, 0,
                                "The plugin version does not support degraded installation", false);
                        return false;
                    } else if (compareVersion == 0) {
                        setErrorData(INSTALL_REPEAT, 0, "Repeat installation", false);
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            return true;
        }

        /**
         * Checks directory access first, then storage, and falls back to a generic unzip failure;
         * only the first matching cause is recorded.
         */
        private void checkUnZipPermission(String pluginPath, String pkgFile) {
            File unzipPath = new File(pluginPath);
            if (!unzipPath.exists() || !unzipPath.canRead() || !unzipPath.canWrite()) {
                setErrorData(INSTALL_NO_PERMISSION, 0, "No permission to unzip the plugin file", true);
                return;
            }

            if (!haveFreeMemory(pkgFile)) {
                setErrorData(INSTALL_NO_STORAGE_SPACE, 0, "has not free memory", true);
                return;
            }

            setErrorData(INSTALL_PLUGIN_UNZIP_FAILED, 0, "Plugin unzip other failures", true);
        }

        /**
         * pluginIsDelete reaches onFailureEvent as isRemove; failures before extraction pass
         * false, so no files are deleted for them.
         */
        private void setErrorData(int pluginErrCode, int pluginExtraErrCode, String pluginErrInfo,
                                  boolean pluginIsDelete) {
            this.pluginErrCode = pluginErrCode;
            this.pluginExtraErrCode = pluginExtraErrCode;
            this.pluginErrInfo = pluginErrInfo;
            this.pluginIsDelete = pluginIsDelete;
        }
    }

    /**
     * Runs on the looper of the thread that called init. Message 0 with a String obj replays a
     * deferred install; message 1, posted after the assets copy, queues installs for every
     * registered plugin. Messages can come from any holder of this handler, including the binder
     * it is given in init.
     */
    private class PluginHandler extends Handler {
        PluginHandler() {
            super();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 安装待升级的插件
                    if (msg.obj instanceof String) {
                        installUpgradingPlugin((String) msg.obj);
                    }
                    break;
                case 1: // 安装assets中拷贝的全量包插件
                    DmpLog.dLogcat(TAG, "installAssetsFile:");
                    installAssetsFile(soPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Listener while plug-in is installed.
     */
    public interface PluginInstalledListener {
        /**
         * 升级成功.
         */
        void onSuccess(String pluginName, String pluginVersion);

        /**
         * 升级失败.
         *
         * @param errorCode       errCode
         * @param extraError      插件失败原始错误码
         * @param extErrorMessage 错误信息
         */
        void onFailure(String pluginName, String pluginVersion, int errorCode, int extraError,
                       String extErrorMessage);
    }
}
