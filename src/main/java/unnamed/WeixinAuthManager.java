/*
 * Holds one lazily created instance and its registered callback. register replaces any earlier
 * callback, and unregister clears it.
 */
package unnamed;

import com.huawei.hwidauth.e.b;

/**
 * 微信授权登录
 *
 */
public class WeixinAuthManager {
    public static WeixinAuthManager instance;

    // 回调
    public b authCallback;

    /**
     * 获取实例
     *
     * @return WeixinAuthManager 实例
     */
    public static synchronized WeixinAuthManager getInstance() {
        if (instance == null) {
            // Both methods synchronize on the class, so concurrent callers receive the same new
            // instance.
            setInstance(new WeixinAuthManager());
        }
        return instance;
    }

    public static synchronized void setInstance(WeixinAuthManager weixinAuthManager) {
        instance = weixinAuthManager;
    }

    // 注册回调接口
    public synchronized void register(b cb) {
        ErrorLogger.log("WeixinAuthLogin",
                "WeixinAuthLogin register:", true);
        authCallback = cb;
    }

    // 取消注册
    public synchronized void unregister() {
        ErrorLogger.log("WeixinAuthLogin",
                "WeixinAuthLogin unregister:", true);
        if (authCallback != null) {
            // The callback is set to null only when one is registered.
            authCallback = null;
        }
    }
}
