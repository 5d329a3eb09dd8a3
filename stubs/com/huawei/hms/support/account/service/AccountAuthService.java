// Stand-in for the account kit's sign-in service: no account app here; silent sign-in succeeds only after a sign-in result.
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    private static final String ACCOUNT_PACKAGE = "com.huawei.hwid";
    private static final String SIGN_IN_ACTION = "com.huawei.hms.account.signIn";
    private static final int SIGN_IN_REQUIRED = 2001;

    private static volatile AuthAccount signedIn;

    private final Context context;
    private final AccountAuthParams params;

    public AccountAuthService(Context context, AccountAuthParams params) {
        this.context = context;
        this.params = params;
    }

    public static void remember(AuthAccount account) {
        signedIn = account;
    }

    /**
     * Unlike the account kit, which asks the device's account service, this stub succeeds only
     * with the account last passed to remember, and the task it returns is already complete.
     */
    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = signedIn;
        if (account == null) {
            return failed(new ApiException(SIGN_IN_REQUIRED, "not signed in"));
        }
        return succeeded(account);
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(SIGN_IN_ACTION);
        intent.setPackage(ACCOUNT_PACKAGE);
        return intent;
    }

    public static Task<AuthAccount> succeeded(AuthAccount account) {
        return new DoneTask<>(account, null);
    }

    public static Task<AuthAccount> failed(Exception exception) {
        return new DoneTask<>(null, exception);
    }

    private static final class DoneTask<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        DoneTask(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
