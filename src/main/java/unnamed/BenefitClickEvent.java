/*
 * Carries the deep link of the clicked benefit card to event subscribers.
 */
package unnamed;

/**
 * Posted when a benefit card that links into the app was clicked.
 */
public class BenefitClickEvent {
    public final String deepLink;

    public BenefitClickEvent(String deepLink) {
        this.deepLink = deepLink;
    }
}
