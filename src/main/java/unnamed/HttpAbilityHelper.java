/*
 * Sets up the networking stack once, on first demand: a global HTTP client, a shared OkHttp pool
 * sized from the CPU count, a DNS manager, and the tiny-request layer with an IPv6 switch read
 * from stored preferences. ensureInit uses double-checked locking on the volatile flag, so callers
 * that go through it run initSdk at most once even when several threads race. syncInit wraps
 * ensureInit and logs the time elapsed since a caller-supplied start time.
 */
package unnamed;

import android.util.Log;

import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hms.framework.network.restclient.hwhttp.okhttp.OkHttpClientGlobal;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.concurrent.TimeUnit;

/**
 * 初始化sdk
 */
public final class HttpAbilityHelper {

    private static final String TAG = "HttpAbilityHelper";

    /**
     * Set inside the class lock after initSdk returns; volatile so the unlocked read in ensureInit
     * sees that write.
     */
    public static volatile boolean initialized;

    /**
     * 每次检测是否sdk初始化
     */
    public static void ensureInit() {
        // Fast path without locking once setup has finished.
        if (initialized) {
            return;
        }

        synchronized (HttpAbilityHelper.class) {
            // Checked again under the lock because another thread may have finished setup while
            // this one waited.
            if (!initialized) {
                initSdk();
                // Set only after initSdk returns, so if initSdk throws the flag stays false and
                // the next call retries the whole setup.
                initialized = true;
            }
        }
    }

    /**
     * 初始化sdk
     */
    public static void initSdk() {
        Logger.i(TAG, "init sdk");
        HttpClientGlobalInstance.getInstance().init(AppContext.getContext());
        // Pool size is twice the processor count plus one, for example 8 cores give 17, passed
        // with a 10-minute duration.
        OkHttpClientGlobal.init(Runtime.getRuntime().availableProcessors() * 2 + 1, 10L, TimeUnit.MINUTES);
        DNManager.getInstance().init(AppContext.getContext(), DefaultDNKeeper.getInstance(AppContext.getContext()));
        TinyRequest.Configuration configuration = new TinyRequest.Configuration();
        configuration.setEnableIPv6(isIPv6Enabled());
        TinyRequest.init(configuration);
    }

    /**
     * 获取ipv6开关
     *
     * @return true 开启ipv6
     */
    public static boolean isIPv6Enabled() {
        String ipv6 = SPStoreUtil.getString("shortcut_config", "IPv6_flag", "");
        Log.i(TAG, "IPv6 flag: " + ipv6);
        // Only the exact stored string "0" turns IPv6 off; a missing entry falls back to the
        // default, which is not "0", so IPv6 stays on.
        return !StringUtils.isEqual(ipv6, "0");
    }

    /**
     * 同步初始化sdk
     *
     * @param initStart 开始时间
     */
    public static synchronized void syncInit(long initStart) {
        ensureInit();
        // The elapsed time is only meaningful if initStart was taken from the same
        // FeatureSwitch.now clock.
        Logger.i(TAG, "sync init use " + (FeatureSwitch.now() - initStart) + " ms");
    }
}
