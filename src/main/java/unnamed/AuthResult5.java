package unnamed;

import com.huawei.hwidauth.api.Result;

/**
 * Authorization result pairing the auth code with the result status.
 */
public class AuthResult5 implements Result {

    /**
     * authorization code
     */
    public String authCode;
    /**
     * status of result
     */
    public ResultStatus status;

    /**
     * Creates a result.
     *
     * @param authCode authorization code
     * @param status status
     */
    public AuthResult5(String authCode, ResultStatus status) {
        this.authCode = authCode;
        this.status = status;
    }

    /**
     * Obtain authorization code.
     *
     * @return authorization code
     */
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public ResultStatus getStatus() {
        return status;
    }
}
