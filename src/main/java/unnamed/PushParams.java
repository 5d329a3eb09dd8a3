/*
 * Holds a push message's parameters as public, unchecked string fields.
 */
package unnamed;

/**
 * 推送消息携带的参数
 */
public class PushParams {
    public String id;

    public String type;

    public String code;

    public String flag;

    public String pos;
}
