// Stand-in for the account kit's builder of a sign-in request.
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AccountAuthParamsHelper {
    private final Set<String> requests = new LinkedHashSet<>();
    private final List<Scope> scopes = new ArrayList<>();

    public AccountAuthParamsHelper(AccountAuthParams params) {
        requests.addAll(params.getRequests());
        scopes.addAll(params.getScopes());
    }

    public AccountAuthParamsHelper setIdToken() {
        requests.add("idToken");
        return this;
    }

    public AccountAuthParamsHelper setUid() {
        requests.add("uid");
        return this;
    }

    public AccountAuthParamsHelper setProfile() {
        requests.add("profile");
        return this;
    }

    public AccountAuthParamsHelper setId() {
        requests.add("id");
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        requests.add("accessToken");
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopeList) {
        if (scopeList != null) {
            scopes.addAll(scopeList);
        }
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(requests, scopes);
    }
}
