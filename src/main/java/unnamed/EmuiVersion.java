package unnamed;

/**
 * Emui version
 *
 */
public final class EmuiVersion {

    /**
     * EMUI version name
     */
    public static final String emuiVersion = "EMUI" + FeatureSwitch.getEmuiVersion().split("_")[1];
}
