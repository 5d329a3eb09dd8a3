/*
 * Carries the address of the picture a page wants shown full screen.
 */
package unnamed;

/**
 * Posted when a page asks to show one of its pictures full screen.
 */
public class ShowBigImageEvent {
    private final String picUrl;

    public ShowBigImageEvent(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
