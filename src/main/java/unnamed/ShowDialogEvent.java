package unnamed;

public class ShowDialogEvent {
    public boolean secondFlag = false;

    public boolean firstFlag = false;

    /**
     * Argument order is first then second, opposite to the assignment order below.
     */
    public ShowDialogEvent(boolean isFirst, boolean isSecond) {
        secondFlag = isSecond;
        firstFlag = isFirst;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }
}
