/*
 * Static entry points that initialize the SDK's modules one at a time: context, network, logging,
 * AES encryption, database configuration, HTTP settings and the RestClient thread pool. Each init
 * method does its module's setup and then sets that module's flag in the shared AbilityInitStatus,
 * so a setup call that throws leaves the flag false. The code enforces no order between the
 * methods, but initContext installs the global AppContext that other code reads, such as
 * LogConfig.build for the log path. initHttpConfig records no flag.
 */
package com.huawei.hvi.ability.component.init;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.okhttp.OkHttpClientGlobal;
import com.huawei.hvi.ability.component.db.DBConfig;
import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;
import com.huawei.hvi.ability.component.log.ILog;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 初始化能力类
 */
public final class HVIAbilitySDK {
    private static final String TAG = "HVIAbilitySDK";

    /**
     * Example: 4 processors give a MAXIMUM_POOL_SIZE of 9, which initRestClient uses as the OkHttp
     * pool size.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * initRestClient interprets this value in minutes.
     */
    private static final int KEEP_ALIVE_TIME = 10;

    private static AbilityInitStatus initStatus = new AbilityInitStatus();

    /**
     * 初始化Context模块，并检查各组件版本号
     *
     * @param context 必填,应用上下文信息，要求为全局（application）的上下文
     */
    public static void initContext(Context context) {
        if (context == null) {
            throw new UnHandleException("invalid app context, it is null...");
        }

        // The global holds the application-wide context, whatever kind of context was passed in.
        final Context appContext = context.getApplicationContext();

        // 设置全局Context
        AppContext.init(appContext);

        // 检查组件版本号
        checkModuleVersions();

        // A version mismatch throws before this line, after AppContext is already set, which
        // leaves the context flag false.
        initStatus.triggerContextInit();
    }

    /**
     * Context模块是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isContextInit() {
        return initStatus.isContextInit();
    }

    /**
     * 初始化网络模块
     */
    public static void initNetwork() {
        // NetworkStartup.init runs first, and the flag is set only if it returns normally.
        NetworkStartup.init();
        initStatus.triggerNetworkInit();
    }

    /**
     * 网络模块是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isNetworkInit() {
        return initStatus.isNetworkInit();
    }

    /**
     * Logger模块初始化
     *
     * @param config 日志配置参数类,为null时会使用默认配置
     */
    public static void initLogger(LogConfig config) {
        // Both initLogger overloads set the same logger flag, so the flag does not show which
        // overload ran.
        Logger.initialize(config == null ? LogConfig.build() : config);
        initStatus.triggerLoggerInit();
    }

    /**
     * 初始化第三方日志模块
     *
     * @param config 日志配置参数类,为null时会使用默认配置
     * @return ILog 返回日志句柄
     */
    public static ILog initThirdLogger(LogConfig config) {
        ILog logger = Logger.initializeThird(config == null ? LogConfig.buildThird() : config);
        initStatus.triggerThirdLoggerInit();
        return logger;
    }

    /**
     * 初始化ability日志模块
     *
     * @param logger 日志句柄
     */
    public static void initLogger(ILog logger) {
        Logger.setOtherLogUtils(logger);
        initStatus.triggerLoggerInit();
    }

    /**
     * Logger模块是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isLoggerInit() {
        return initStatus.isLoggerInit();
    }

    /**
     * 第三方Logger模块是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isThirdLoggerInit() {
        return initStatus.isThirdLoggerInit();
    }

    /**
     * 初始化AES加解密SDK
     *
     * @param config AES加解密SDK配置类,为null时会使用默认配置
     */
    public static void initAESEncrypter(AESConfig config) {
        if (config == null) {
            config = AESConfig.build();
        }

        // Checked before AES128Encrypter.init, so a wrong-length array never reaches the encrypter
        // and the flag stays false.
        if (!config.isValid()) {
            throw new IllegalArgumentException("invalid  AES Config!");
        }

        AES128Encrypter.init(config.getAesInitIV());
        initStatus.triggerAESEncrypterInit();
    }

    /**
     * AES加解密模块是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isAESEncrypterInit() {
        return initStatus.isAESEncrypterInit();
    }

    /**
     * 初始化Database SDK参数
     *
     * @param config DBConfig
     */
    public static void initDBConfig(DBConfig config) {
        // A null config is replaced by the DBConfig.build() defaults.
        DBConfig dbConfig = config == null ? DBConfig.build() : config;

        ConfigMgr.getInstance().setFilteredDB(dbConfig.getFilteredDB());

        initStatus.triggerDBConfInit();
    }

    /**
     * 数据库配置模块是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isDBConfigInit() {
        return initStatus.isDBConfInit();
    }

    /**
     * 初始化网络请求库相关配置
     *
     * @param config HttpConfig
     */
    public static void initHttpConfig(HttpConfig config) {
        // A null config leaves HttpGlobalConfig untouched. Otherwise both values are passed on as
        // they are, even when one is null.
        if (config == null) {
            return;
        }
        HttpGlobalConfig.getInstance().setCusHostNameVerifier(config.getCusHostNameVerifier());
        HttpGlobalConfig.getInstance().setDynamicConfig(config.getDynamicConfig());
    }

    /**
     * 检查模块之间的版本号
     */
    public static void checkModuleVersions() {
        // Collects the distinct non-zero version codes read from package metadata for each Module
        // that has a meta key; 0 means the code is missing and is skipped. Codes 5, 5 and 0 pass
        // as {5}, while codes 5 and 6 throw.
        Set<Integer> uniqueVerCodes = new HashSet<>();

        for (Module module : Module.values()) {
            String metaKey = module.getMetaKey();
            if (!StringUtils.isEmpty(metaKey)) {
                int versionCode = PackageUtils.getIntPackageMeta(metaKey, 0);
                // 所有可能存在的组件名
                Logger.i(TAG, metaKey + " : " + versionCode);
                if (versionCode != 0) {
                    uniqueVerCodes.add(versionCode);
                }
            }
        }

        // More than one distinct code fails with UnHandleException, which initContext lets
        // propagate.
        if (uniqueVerCodes.size() > 1) {
            Logger.w(TAG, "the version code of all the modules are not the same.");
            throw new UnHandleException("the version code of all the modules are not the same.");
        } else {
            Logger.i(TAG, "the version code of all the modules are the same.");
        }
    }

    /**
     * RestClient模块初始化
     */
    public static void initRestClient() {
        // 提前创建好OkHttp全局复用的线程池
        OkHttpClientGlobal.init(MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.MINUTES);
        // Only prepares OkHttp's shared thread pool; no RestClient is built here.
        initStatus.triggerRestClientInit();
    }

    /**
     * RestClient公共库是否初始化完成
     *
     * @return true表示已经初始化完成，否则为没有初始化完成
     */
    public static boolean isRestClientInit() {
        return initStatus.isRestClientInit();
    }

    /**
     * 获取HviAbility版本号
     *
     * @return version
     */
    public static String getVersion() {
        // Returns a fixed string, not a value read from package metadata.
        return "1.1.6.307";
    }
}
