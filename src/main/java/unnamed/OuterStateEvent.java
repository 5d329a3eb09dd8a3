/*
 * An immutable event whose single flag is fixed in the constructor.
 */
package unnamed;

/**
 * 外屏测肤状态事件
 */
public class OuterStateEvent {
    private final boolean started;

    public OuterStateEvent(boolean started) {
        this.started = started;
    }
}
