/*
 * Carries the outcome of a skin analysis; the result and success flag are fixed, and the error
 * details are set afterwards.
 */
package unnamed;

/**
 * 前置皮肤分析结果事件，结果为拍照时间戳
 */
public class SkinAnalysisResultEvent {
    private final boolean success;

    private final long result;

    /**
     * Stays 0, and errorMsg stays null, unless set after construction.
     */
    private int errorCode;

    private String errorMsg;

    public SkinAnalysisResultEvent(boolean success, long result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
