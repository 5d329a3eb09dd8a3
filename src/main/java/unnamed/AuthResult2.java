/*
 * Wraps a ResultStatus given at construction and returns it wherever a Result is expected.
 */
package unnamed;

import com.huawei.hwidauth.api.Result;

public class AuthResult2 implements Result {

    private ResultStatus status;

    public AuthResult2(ResultStatus status) {
        this.status = status;
    }

    @Override
    public ResultStatus getStatus() {
        return status;
    }
}
