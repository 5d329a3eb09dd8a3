/*
 * Provides one shared instance whose getters ask AuthorizeManager on every call. Nothing is cached
 * here, so each result is that manager's current answer.
 */
package unnamed;

import com.huawei.commonlib.account.AuthorizeManager;

/**
 * The signed-in account as the cloud requests see it: its user id and access token.
 */
public final class UserAccount {
    private static final UserAccount INSTANCE = new UserAccount();

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return AuthorizeManager.getInstance().getAccessToken();
    }

    public String getUserId() {
        return AuthorizeManager.getInstance().getUid();
    }
}
