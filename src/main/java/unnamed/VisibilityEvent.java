package unnamed;

/**
 * 携带一个布尔标识的事件类
 */
public class VisibilityEvent {

    /**
     * 字段标识
     */
    public boolean flag;

    /**
     * 构造方法
     *
     * @param flag : 字段标识
     */
    public VisibilityEvent(boolean flag) {
        // Stored as given; the field is public and can change later.
        this.flag = flag;
    }

    /**
     * 获取字段标识
     *
     * @return 字段标识
     */
    public boolean getFlag() {
        return flag;
    }
}
