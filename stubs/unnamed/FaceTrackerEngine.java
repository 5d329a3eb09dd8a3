// Stand-in for the JD face SDK's tracking engine: initialises the face detector from its model and runs detection
// on the camera frames it is given.
package unnamed;

import com.jd.aibdp.jface.JFace;
import com.jd.aibdp.jface.callback.FaceResultCallback;

public class FaceTrackerEngine {
    public static FaceTrackerEngine instance;

    public FaceTaskRunner taskRunner = new FaceTaskRunner();

    public boolean debug;

    public static synchronized FaceTrackerEngine getInstance() {
        if (instance == null) {
            instance = new FaceTrackerEngine();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(String modelPath, JFace.InitCallback callback) {
        JFace.Companion.initWithModelPath(modelPath, callback);
    }

    public void setFaceResultCallback(FaceResultCallback callback) {
        taskRunner.callback = callback;
    }

    public void processFrame(byte[] data, int width, int height, int rotation, int facing) {
        if (debug) {
            Logger2.debug("FaceTrackerEngine:processFrame " + width + "x" + height + " rotation=" + rotation
                + " facing=" + facing);
        }
        taskRunner.submit(data, width, height, rotation);
    }
}
