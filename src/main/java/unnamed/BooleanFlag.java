/*
 * Holds a boolean set once in the constructor and read back through getEnabled.
 */
package unnamed;

public class BooleanFlag {
    private boolean enabled;

    public BooleanFlag(boolean initialValue) {
        this.enabled = initialValue;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
