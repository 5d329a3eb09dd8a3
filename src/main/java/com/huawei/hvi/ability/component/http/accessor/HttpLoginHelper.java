/*
 * Singleton that forwards login launches and login-callback registration to one pluggable
 * LoginListener. Callers must call setLoginListener first: the three login methods and hasLoginCBG
 * call the listener directly and would throw a NullPointerException without one, while register,
 * unregister and isLogining skip the call or return false.
 */
package com.huawei.hvi.ability.component.http.accessor;

/**
 * 指定拉起各类型的登录都在此处进行
 *
 */
public final class HttpLoginHelper {
    private static final HttpLoginHelper INSTANCE = new HttpLoginHelper();

    /**
     * One listener shared by every caller of the singleton; setLoginListener replaces it outright,
     * so callbacks registered with an earlier listener are not moved to the new one.
     */
    private LoginListener mLoginListener;

    private HttpLoginHelper() {
    }

    public static HttpLoginHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 注册对登录结果的监听。注意，若业务逻辑在调用后会再调用unregister，
     * 则这里register的内容一定要使用弱引用方式。避免内存泄漏
     *
     * @param lci
     *            Callback
     */
    public void registerLoginCallBack(LoginCallbackInterface lci) {
        // With no listener set the callback is simply dropped, and it is not registered later when
        // a listener arrives.
        if (mLoginListener != null) {
            mLoginListener.register(lci);
        }
    }

    /**
     * 取消对登录结果的监听的注册，避免内存泄漏
     *
     * @param lci
     *            Callback
     */
    public void unRegisterLoginCallBack(LoginCallbackInterface lci) {
        if (mLoginListener != null) {
            mLoginListener.unRegister(lci);
        }
    }

    /**
     *  设置 loginListener
     * @param loginListener 登录监听
     */
    public void setLoginListener(LoginListener loginListener) {
        this.mLoginListener = loginListener;
    }

    /**
     * 拉起游客登录页面
     */
    public void loginGuestByHttp() {
        mLoginListener.loginGuestByHttp();
    }

    /**
     * 拉起CBG登录页面
     */
    public void loginCBGByHttp() {
        mLoginListener.loginCBGByHttp();
    }

    /**
     * 拉起普通登录页面
     */
    public void loginAutoByHttp() {
        mLoginListener.loginAutoByHttp();
    }

    /**
     * 判断是不是已经登录CBG
     *
     * @return 结果
     */
    public boolean hasLoginCBG() {
        return mLoginListener.hasLoginCBG();
    }

    public boolean isLogining() {
        // No listener means no login can be in progress, so this reports false.
        if (mLoginListener != null) {
            return mLoginListener.isLogining();
        }
        return false;
    }

    /**
     * Listener定义
     */
    public interface LoginListener {
        void register(LoginCallbackInterface lci);

        void unRegister(LoginCallbackInterface lci);

        void loginGuestByHttp();

        void loginCBGByHttp();

        void loginAutoByHttp();

        boolean hasLoginCBG();

        boolean isLogining();
    }
}
