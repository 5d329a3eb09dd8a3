/*
 * Carries the new child mode value, read through isChildMode, which cannot change after
 * construction.
 */
package unnamed;

/**
 * 儿童模式切换事件
 */
public class ChildSwitchEvent {
    private final boolean childMode;

    public ChildSwitchEvent(boolean childMode) {
        this.childMode = childMode;
    }

    public boolean isChildMode() {
        return childMode;
    }
}
