/*
 * Holds an operation outcome as an integer code and an optional message. It can be built only
 * through the three factories, since the constructor is private: pending uses code 1, failure uses
 * code 0 with a message, and canceled uses code 2 with no message.
 */
package unnamed;

public class OperationResult {

    private final int code;
    private final String message;

    private OperationResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static OperationResult ofPending() {
        return new OperationResult(1, null);
    }

    public static OperationResult ofFailure(String message) {
        return new OperationResult(0, message);
    }

    public static OperationResult ofCanceled() {
        return new OperationResult(2, null);
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
