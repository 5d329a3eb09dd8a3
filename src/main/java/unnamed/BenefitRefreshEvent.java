package unnamed;

/**
 * Posted when the cached benefit (welfare centre) list was refreshed from the cloud.
 */
public class BenefitRefreshEvent {
}
