package unnamed;

/**
 * Mutable boolean box, for example to change a flag from inside a lambda.
 */
public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean z) {
        this.flag = z;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
