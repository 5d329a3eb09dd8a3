/*
 * Finishes the given activity, skipping a null activity or one already finishing so that finish is
 * not called twice.
 */
package unnamed;

import android.app.Activity;

/**
 * What the camera error dialog does once the user confirms it: the page that cannot show the
 * camera closes.
 */
public class ErrorDialogHelper {
    public static void onErrorConfirmed(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
