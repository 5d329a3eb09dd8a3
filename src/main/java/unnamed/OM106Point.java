/*
 * Collects the parameters of one OM106 event as key-value pairs through the inherited putParam.
 * Every setter returns this so calls can be chained, as in new
 * OM106Point().setSessionId(id).setAction(a).setResultCode(c).
 */
package unnamed;

/**
 * The parameters of an OM106 event: the result of one step of a feature session.
 */
public class OM106Point extends ParamMap {
    /**
     * Each setter writes under a fixed key. How a repeated key or a null value is stored is up to
     * ParamMap.putParam.
     */
    public OM106Point setSessionId(String sessionId) {
        putParam("sessionId", sessionId);
        return this;
    }

    public OM106Point setScene(String scene) {
        putParam("scene", scene);
        return this;
    }

    public OM106Point setAction(String action) {
        putParam("action", action);
        return this;
    }

    public OM106Point setVersion(String version) {
        putParam("version", version);
        return this;
    }

    public OM106Point setResultCode(String resultCode) {
        putParam("resultCode", resultCode);
        return this;
    }

    public OM106Point setErrorCode(String errorCode) {
        putParam("errorCode", errorCode);
        return this;
    }

    public OM106Point setEndTime(String endTime) {
        putParam("endTime", endTime);
        return this;
    }

    public OM106Point setTraceId(String traceId) {
        putParam("traceId", traceId);
        return this;
    }
}
