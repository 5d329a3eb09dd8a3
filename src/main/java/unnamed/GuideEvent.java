/*
 * Plain mutable holder: the fields start at 0 or false and are filled one at a time through
 * setters, and the int codes are stored without any check.
 */
package unnamed;

/**
 * Posted by the outer-screen guide views: which guide (type), shown or not, where it came from,
 * and the action taken on it.
 */
public class GuideEvent {
    private int type;

    private boolean show;

    private int from;

    private int action;

    private boolean flag;

    public void setType(int type) {
        this.type = type;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
