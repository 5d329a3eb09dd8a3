/*
 * Holds one flag, show, set once by the constructor.
 */
package unnamed;

/**
 * 底部Tab栏显示或隐藏后发出的事件
 */
public class TabVisibilityEvent {
    private final boolean show;

    public TabVisibilityEvent(boolean show) {
        this.show = show;
    }
}
