// Stand-in for the account kit's entry point; no account service runs here, so only a test's sign-in result signs in.
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    /**
     * The Intent extra holding the signed-in account's fields (openId, uid, accessToken, displayName...).
     */
    public static final String EXTRA_AUTH_ACCOUNT = "HUAWEIID_SIGNIN_RESULT";

    private static final int SIGN_IN_CANCELLED = 2012;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService(context, params);
    }

    /**
     * The account carried by a sign-in result; a result without one is a cancelled sign-in.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        Bundle account = data == null ? null : data.getBundleExtra(EXTRA_AUTH_ACCOUNT);
        if (account == null) {
            return AccountAuthService.failed(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        AuthAccount authAccount = new AuthAccount(account);
        AccountAuthService.remember(authAccount);
        return AccountAuthService.succeeded(authAccount);
    }
}
