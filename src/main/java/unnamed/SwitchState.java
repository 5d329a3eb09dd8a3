/*
 * Mutable holder for a single on/off flag, starting off.
 */
package unnamed;

public class SwitchState {
    public boolean enabled = false;
}
