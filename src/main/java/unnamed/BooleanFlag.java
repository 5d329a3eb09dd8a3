package unnamed;

/**
 * Holds a boolean fixed at construction. Nothing in this class changes it afterwards.
 */
class BooleanFlag {
    private boolean enabled;

    BooleanFlag(boolean initialValue) {
        this.enabled = initialValue;
    }

    boolean getEnabled() {
        return enabled;
    }
}
