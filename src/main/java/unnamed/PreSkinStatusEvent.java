/*
 * An immutable event that pairs a status type code with a message, both set once in the
 * constructor and only read afterwards.
 */
package unnamed;

/**
 * 前置皮肤检测流程状态事件
 */
public class PreSkinStatusEvent {
    private final int type;

    private final String message;

    public PreSkinStatusEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
