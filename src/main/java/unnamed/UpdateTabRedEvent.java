/*
 * Carries one flag, showRed, fixed at construction and read through isShowRed.
 */
package unnamed;

/**
 * 更新AI Tab红点显示的事件
 */
public class UpdateTabRedEvent {
    private final boolean showRed;

    public UpdateTabRedEvent(boolean showRed) {
        this.showRed = showRed;
    }

    public boolean isShowRed() {
        return showRed;
    }
}
