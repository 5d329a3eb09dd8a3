/*
 * A mutable event whose targetPos is a public field that the sender sets directly.
 */
package unnamed;

/**
 * 打开镜子页相框面板到指定位置的事件
 */
public class PositionEvent {
    public String targetPos;
}
