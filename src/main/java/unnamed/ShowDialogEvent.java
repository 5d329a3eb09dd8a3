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

    /**
     * The first flag: the event comes from the outer screen, which asks the inner personal info
     * page to exit.
     */
    public boolean isExit() {
        return firstFlag;
    }

    public boolean isFromOuter() {
        return firstFlag;
    }

    public boolean isShowing() {
        return secondFlag;
    }
}
