/*
 * Event object that carries an enabled flag and a selected flag for closing a dialog.
 */
package unnamed;

/**
 * the CloseDialogEvent
 *
 */
public class CloseDialogEvent {

    public boolean enabled;

    /**
     * Stays false when the one-argument constructor is used.
     */
    public boolean selected = false;

    public CloseDialogEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getSelected() {
        return selected;
    }

    public CloseDialogEvent(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }


}
