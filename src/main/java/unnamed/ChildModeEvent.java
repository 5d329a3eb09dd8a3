/*
 * Immutable event whose flag is set once in the constructor.
 */
package unnamed;

/**
 * Posted when the signed-in account turns out to be a child account.
 */
public class ChildModeEvent {
    public final boolean childMode;

    public ChildModeEvent(boolean childMode) {
        this.childMode = childMode;
    }
}
