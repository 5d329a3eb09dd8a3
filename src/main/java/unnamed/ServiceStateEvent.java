/*
 * Event holding a locked flag fixed at construction and an active flag that starts false and can
 * be changed later.
 */
package unnamed;

/**
 * Service state event.
 */
public class ServiceStateEvent {
    public boolean active = false;
    public boolean locked;

    public ServiceStateEvent(boolean locked) {
        this.locked = locked;
    }

    public boolean getActive() {
        return active;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
