/*
 * Carries a status code and message set at construction, plus an extra code and flag set
 * afterwards, and exposes them as a Result of the account-auth API.
 */
package unnamed;

import com.huawei.hwidauth.api.Result;

/**
 * Result
 *
 */
public final class ResultStatus implements Result {
    public int statusCode;

    public String statusMessage;

    /**
     * Zero until setExtraCode is called; extraFlag likewise stays false until setExtraFlag.
     */
    public int extraCode;

    public boolean extraFlag;

    public ResultStatus(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public ResultStatus getStatus() {
        return null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
    public boolean isExtraFlag() {
        return extraFlag;
    }

    public void setExtraCode(int extraCode) {
        this.extraCode = extraCode;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

}
