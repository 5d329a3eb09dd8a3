// Stand-in for the JD face SDK's build configuration: its version tag and detection mode.
package unnamed;

public final class SdkConfig {
    private static final String VERSION = "1.1.7";

    private SdkConfig() {
    }

    public static String versionTag() {
        return "JFace_" + VERSION;
    }

    public static boolean useAlternateMode() {
        return false;
    }
}
