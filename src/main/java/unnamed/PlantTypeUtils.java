/*
 * Returns a type unchanged when it is a valid index into a string-array resource, and 0 otherwise.
 * The array length is read from resources on every call.
 */
package unnamed;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * Turns a skin plan's types into the codes the goods query takes: a type the app does not know
 * becomes 0 (unknown).
 */
public final class PlantTypeUtils {
    private PlantTypeUtils() {
    }

    public static int toSkinType(int skinType) {
        return inRange(skinType, R.array.skin_dry_oil);
    }

    public static int toSensitiveType(int sensitiveType) {
        return inRange(sensitiveType, R.array.skin_sensitive);
    }

    private static int inRange(int type, int arrayId) {
        int count = AppContext.getContext().getResources().getStringArray(arrayId).length;
        // With a three-entry array, 0 to 2 return unchanged, while 3 and -1 both return 0.
        return type >= 0 && type < count ? type : 0;
    }
}
