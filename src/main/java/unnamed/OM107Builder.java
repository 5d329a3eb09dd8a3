/*
 * Chained setters that put an error report's fields into the inherited parameter map under fixed
 * keys.
 */
package unnamed;

/**
 * The parameters of an OM107 event: an error that happened during an action.
 */
public class OM107Builder extends ParamMap {
    public OM107Builder setAction(String action) {
        putParam("action", action);
        return this;
    }

    /**
     * Fills both fields in one call, and the message is stored under "desc".
     */
    public OM107Builder setErrorInfo(String errorCode, String errorMsg) {
        putParam("errorCode", errorCode);
        putParam("desc", errorMsg);
        return this;
    }

    public OM107Builder setData(String data) {
        putParam("data", data);
        return this;
    }
}
