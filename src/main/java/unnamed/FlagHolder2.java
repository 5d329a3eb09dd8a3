/*
 * Holds one boolean, fixed at construction; getFlag returns it.
 */
package unnamed;

/**
 * 布尔值持有者
 *
 */
public class FlagHolder2 {
    public final boolean flag;

    public FlagHolder2(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
