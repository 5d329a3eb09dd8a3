package com.huawei.hvi.ability.component.http.accessor;

/**
 *
 * 登录结果的回调
 *
 */
public interface LoginCallbackInterface {
    /**
     * Result code for a failure to start the account sign-in app, passed as resultCode to
     * loginFinish.
     */
    String INITIAL_HWID_APK_FAIL = "2002";

    /**
     * 登录完成的回调
     *
     * @param resultCode 结果 code
     * @param isQuitApp 是否退出当前应用
     */
    void loginFinish(String resultCode, boolean isQuitApp);
}
