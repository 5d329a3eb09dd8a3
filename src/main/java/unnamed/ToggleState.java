/*
 * Mutable holder for one enabled flag, read directly or through getEnabled.
 */
package unnamed;

/**
 * ToggleState class
 */
public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
