/*
 * Holds mutable static strings for country, app, activation and branch, plus fixed default values
 * for branch, record filter and versions.
 */
package unnamed;

public final class TermsConstants {
    public static String countryCode;

    public static String appId;

    public static String activationType;

    public static String branchId;

    public static final String BRANCH_ID = "0";

    public static final String RECORD_FILTER = BRANCH_ID;

    public static final String TERMS_DEFAULT_VERSION = "1";

    public static final String PRIVACY_DEFAULT_VERSION = "1";

    public static final String FACE_COLLECT_VERSION = "1";

}
