/*
 * Event that carries either two strings or an enabled flag; each constructor sets one group and
 * leaves the other at its default of empty strings or false.
 */
package unnamed;

public class PermissionEvent {
    public String first = "";
    public String second = "";
    public boolean enabled = false;

    public PermissionEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public PermissionEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
