/*
 * Starts an activity for a result only after checking that the arguments are present and that
 * ActivityUtils.canResolveIntent accepts the intent, and returns false instead of throwing when it
 * cannot start.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Starts an activity for a result with launch options, without failing on a missing target.
 */
public final class ActivityResultUtils {
    private static final String TAG = "ActivityResultUtils";

    private ActivityResultUtils() {
    }

    /**
     * @return true if the activity was started
     */
    public static boolean safeStartActivityForResult(Activity activity, Intent intent, int requestCode,
        Bundle options) {
        // A null activity or intent, or an intent that canResolveIntent rejects, returns false
        // before any start is tried.
        if (activity == null || intent == null || !ActivityUtils.canResolveIntent(activity, intent)) {
            Log.w(TAG, "safeStartActivityForResult: nothing to start");
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode, options);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivityForResult ActivityNotFoundException");
            return false;
        }
    }
}
