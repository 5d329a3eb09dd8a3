/*
 * Carries true when a tab was selected and false when it was left, readable directly or through
 * isSelected.
 */
package unnamed;

/**
 * Posted when a bottom tab of the main page is selected or left.
 */
public class MainTabStateEvent {
    public final boolean selected;

    public MainTabStateEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
