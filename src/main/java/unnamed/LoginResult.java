/*
 * Stores the given ResultStatus, null included, in a public field that getStatus returns as this
 * Result's status.
 */
package unnamed;

import com.huawei.hwidauth.api.Result;

/**
 * Login result
 *
 */
public class LoginResult implements Result {
    public ResultStatus status;

    public LoginResult(ResultStatus status) {
        this.status = status;
    }

    @Override
    public ResultStatus getStatus() {
        return this.status;
    }
}
