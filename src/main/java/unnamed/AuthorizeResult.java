/*
 * Pairs an authorization code with the Result status that getStatus returns; both fields are
 * public, so the constructor values can be replaced later.
 */
package unnamed;

import com.huawei.hwidauth.api.Result;

public class AuthorizeResult implements Result {
    public String authCode;
    public ResultStatus status;

    public AuthorizeResult(String authCode, ResultStatus status) {
        this.authCode = authCode;
        this.status = status;
    }

    @Override
    public ResultStatus getStatus() {
        return this.status;
    }
}
