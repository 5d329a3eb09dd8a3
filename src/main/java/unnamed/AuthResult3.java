/*
 * Wraps a ResultStatus as a Result; getStatus returns the public, reassignable status field,
 * possibly null.
 */
package unnamed;

import com.huawei.hwidauth.api.Result;

public class AuthResult3 implements Result {
    public ResultStatus status;

    public AuthResult3(ResultStatus status) {
        this.status = status;
    }

    @Override
    public ResultStatus getStatus() {
        return this.status;
    }
}
