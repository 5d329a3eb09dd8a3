/*
 * Starts a silent account authorization as soon as the page is created. The page closes itself
 * however that ends, and first clears DomainConfigMgr's second-login-ongoing flag.
 */
package com.huawei.ai.view.activity;

import android.os.Bundle;

import com.huawei.ai.util.domain.DomainConfigMgr;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.LogUtil;

/**
 * 二次登录：云侧请求重试仍失败时由DomainConfigMgr拉起，重新授权帐号后结束
 */
public class SecondLoginActivity extends BaseActivity {
    private static final String TAG = "SecondLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is the only way this page closes itself. Both callbacks end in
        // finishSecondLogin, so the flag is reset on success and on error alike.
        AuthorizeManager.getInstance().startSilentAuthorize(new AuthorizeManager.AuthorizeListener() {
            @Override
            public void onAuthorize() {
                LogUtil.i(TAG, "second login success");
                finishSecondLogin();
            }

            @Override
            public void onError() {
                LogUtil.e(TAG, "second login failed");
                finishSecondLogin();
            }
        });
    }

    /**
     * Resets the shared flag before finish(). If a callback skipped this, the flag would stay true
     * after the page is gone.
     */
    private void finishSecondLogin() {
        DomainConfigMgr.getInstance().setSecondLoginOngoing(false);
        finish();
    }
}
