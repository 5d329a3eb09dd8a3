/*
 * Answers device-form questions from three sources: the fold-screen manager for foldability and
 * fold state, the global and secure system settings for a privacy-mode value, and the resource
 * configuration for screen size. The static checks need no instance, while isAGExpand, isFolded
 * and isUnfolded are called on the lazily created singleton. isAGExpand runs its guards before it
 * falls back to isPadScreen. Both fold queries return false instead of throwing when the
 * fold-screen API fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.hvi.foundation.log.Logger;

public class AccountManager {
    /**
     * With double-checked locking, volatile makes a fully built instance visible to threads that
     * read the field outside the lock.
     */
    public static volatile AccountManager sInstance = null;

    private static final String sFOLDABLE_HELPER_TAG = "FoldableHelper";

    private static final String sFIELD_SUPPER_PRIVACY = "super_privacymode_enabled";

    private static final int sSUPPER_PRIVACY_SET_ALWYS = 2;

    private static final int sCOLLAPSE_STATE_FOLDED = 2;

    private static final int sSCREEN_SIZE_LARGE = 3;

    private static final int sSCREEN_SIZE_XLARGE = 4;

    public static AccountManager getInstance() {
        if (sInstance == null) {
            synchronized (AccountManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Whether the device is foldable.
     *
     * @return true if foldable
     */
    public static boolean isFoldable() {
        try {
            return HwFoldScreenManagerEx.isFoldable();
        } catch (NoClassDefFoundError ncde) {
            // NoClassDefFoundError is raised when the fold-screen class is absent at runtime; only
            // that error is caught here, so other failures still propagate.
            Logger.e(sFOLDABLE_HELPER_TAG, "Collapse state getError", ncde);
            return false;
        }
    }

    /**
     * isSuperPrivacyModeAlways
     *
     * @param context context
     * @return result
     */
    public static boolean isSuperPrivacyModeAlways(@NonNull Context context) {
        int state = Settings.Global.getInt(context.getContentResolver(),
            sFIELD_SUPPER_PRIVACY, 0);
        // A zero from the global table, which is also the default when the key is absent, falls
        // through to the secure table; example: global 0 and secure 2 gives true.
        if (state == 0) {
            state =
                Settings.Secure.getInt(context.getContentResolver(), sFIELD_SUPPER_PRIVACY, 0);
            Logger.i(sFOLDABLE_HELPER_TAG, "isSuperPrivacyModeAlways Secure =" + state);
        }
        Logger.i(sFOLDABLE_HELPER_TAG, "isSuperPrivacyModeAlways =" + state);
        return state == sSUPPER_PRIVACY_SET_ALWYS;
    }

    public static boolean isPadScreen(Context context) {
        // Masking screenLayout keeps only the size bits; 3 and 4 equal
        // Configuration.SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE, so small and normal
        // screens give false.
        int screenSize = context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize == sSCREEN_SIZE_LARGE || screenSize == sSCREEN_SIZE_XLARGE;
    }

    public boolean isAGExpand(Activity activity) {
        if (activity == null) {
            Logger.w(sFOLDABLE_HELPER_TAG, "isAGExpand, activity is null!");
            return false;
        }
        // Multi-window mode and isBaliDevice both force false before the screen size is read.
        if (activity.isInMultiWindowMode()) {
            return false;
        }
        if (DeviceInfo.isBaliDevice()) {
            return false;
        }

        return isPadScreen(activity);
    }

    public boolean isFolded() {
        try {
            return HwFoldScreenManagerEx.getFoldableState() == sCOLLAPSE_STATE_FOLDED;
        } catch (Throwable t) {
            // Any Throwable is reported as not folded, so isUnfolded then returns true.
            Logger.e(sFOLDABLE_HELPER_TAG, "isFolded getError");
            return false;
        }
    }

    /**
     * Exact negation of isFolded, so a failed or unknown fold state counts as unfolded.
     */
    public boolean isUnfolded() {
        return !isFolded();
    }
}
