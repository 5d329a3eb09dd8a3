// Stand-in for the JD face SDK's model preparation: copies the model folder from the assets to the folder the
// detector loads it from.
package unnamed;

import android.content.Context;

public final class ModelFiles {
    private ModelFiles() {
    }

    /**
     * @return the number of model files copied, or -1 when the copy failed
     */
    public static int prepare(Context context, String modelDirName, String targetDir) {
        return ResourceUnpacker.unpack(context, modelDirName, targetDir);
    }
}
