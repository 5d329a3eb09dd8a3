/*
 * Carries one push message, with its type and parameters from the constructor and its source
 * fields set afterwards.
 */
package unnamed;

/**
 * 推送消息：类型、参数、来源
 */
public class PushData {
    public String type;

    public PushParams params;

    public String from;

    public String sourceId;

    public PushData(String type, PushParams params) {
        this.type = type;
        this.params = params;
    }
}
