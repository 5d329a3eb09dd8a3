// Stand-in for the account kit's sign-in request: what the app asks for (id token, uid, profile, scopes...).
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM =
        new AccountAuthParams(Collections.singleton("openid"), Collections.emptyList());

    private final Set<String> requests;
    private final List<Scope> scopes;

    AccountAuthParams(Set<String> requests, List<Scope> scopes) {
        this.requests = Collections.unmodifiableSet(new LinkedHashSet<>(requests));
        this.scopes = scopes;
    }

    Set<String> getRequests() {
        return requests;
    }

    List<Scope> getScopes() {
        return scopes;
    }
}
