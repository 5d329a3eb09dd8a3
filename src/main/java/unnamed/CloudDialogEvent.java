/*
 * Immutable event carrying the showing and fromOuter flags, both fixed at construction.
 */
package unnamed;

/**
 * 云同步弹框显示状态事件
 */
public class CloudDialogEvent {
    private final boolean fromOuter;

    private final boolean showing;

    public CloudDialogEvent(boolean fromOuter, boolean showing) {
        this.fromOuter = fromOuter;
        this.showing = showing;
    }

    public boolean isFromOuter() {
        return fromOuter;
    }

    public boolean isShowing() {
        return showing;
    }
}
