/*
 * Mutable boolean holder whose public field can also be set directly.
 */
package unnamed;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
