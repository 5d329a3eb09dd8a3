/*
 * The facing depends only on FeatureSwitch.isMirrorDevice, so the answer follows that switch.
 */
package unnamed;

/**
 * Which camera the skin test captures with: the mirror device films the user with its front
 * camera, a phone takes the back camera.
 */
public class CameraState {
    public static boolean isFrontFacing() {
        return FeatureSwitch.isMirrorDevice();
    }
}
