/*
 * Carries one flag, backToMain, fixed at construction and read through isBackToMain.
 */
package unnamed;

/**
 * 测肤结果页结束事件
 */
public class SummaryEvent {
    private final boolean backToMain;

    public SummaryEvent(boolean backToMain) {
        this.backToMain = backToMain;
    }

    public boolean isBackToMain() {
        return backToMain;
    }
}
