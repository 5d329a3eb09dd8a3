/*
 * Thin subclass of the platform alert dialog builder whose only addition is a constructor that
 * takes a theme resource id.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * AlertDialogBuilder
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    /**
     * constructor for AlertDialogBuilder
     */
    public AlertDialogBuilder(Context context, int themeId) {
        super(context, themeId);
    }
}
