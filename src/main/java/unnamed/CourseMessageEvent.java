/*
 * Carries a boolean status and a message text as one event value.
 */
package unnamed;

public class CourseMessageEvent {
    public CourseMessageEvent(boolean status, String message) {
        this.status = status;
        this.message = message;
    }

    public String message;
    public boolean status;
}
