/*
 * Passes an access token to the callback. The cached token is used unless a refresh is forced or
 * nothing is cached. A refresh goes through AuthorizeManager: on success the new token is cached
 * before the callback runs, and on error the callback receives an empty string and the cache is
 * left unchanged.
 */
package com.huawei.dg.hms;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.dg.tms.Cache;

/**
 * The account helper of the cloud clients: refreshes the signed-in account's access token and keeps it in the cache
 * the clients read their request headers from.
 */
public class Util {
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private Util() {
    }

    public static Util getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param force whether to refresh even while a token is cached
     * @param callBack receives the token
     */
    public void refreshAccessToken(boolean force, ITokenCallBack callBack) {
        String cached = Cache.getInstance().get(KEY_ACCESS_TOKEN);
        // An empty cached value counts as missing, so it always leads to a refresh.
        if (!force && !cached.isEmpty()) {
            callBack.getToken(cached);
            return;
        }
        AuthorizeManager.getInstance().refreshAuthorization(new AuthorizeManager.AuthorizeListener() {
            @Override
            public void onAuthorize() {
                String token = AuthorizeManager.getInstance().getAccessToken();
                Cache.getInstance().save(KEY_ACCESS_TOKEN, token);
                callBack.getToken(token);
            }

            @Override
            public void onError() {
                callBack.getToken("");
            }
        });
    }

    private static class SingletonHolder {
        private static final Util INSTANCE = new Util();
    }
}
