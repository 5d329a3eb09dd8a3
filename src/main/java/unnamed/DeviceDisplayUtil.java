/*
 * Reads device display and system properties through reflection and offers small conversion and
 * activity helpers. The static initializer looks up the notch-size method and the SystemProperties
 * getters once and stores them in public static fields, which later calls pass to invokeSafely. If
 * a lookup throws, the fields after it stay null and invokeSafely returns null for them. The same
 * initializer derives foldDisplayScale, which getFoldDisplayPx converts to pixels. Failures are
 * logged and become 0, false or null results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.BadParcelableException;
import android.provider.Settings;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceDisplayUtil {
    public static Method notchSizeMethod;
    public static Method systemPropGetIntMethod;
    public static Method systemPropGetBooleanMethod;
    public static Method systemPropGetMethod;
    /**
     * Stays 0 unless the fold display property has at least three comma-separated fields.
     */
    public static float foldDisplayScale;

    static {
        try {
            Class<?> notchClass = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Class<?> systemClass = Class.forName("android.os.SystemProperties");
            notchSizeMethod = notchClass.getDeclaredMethod("getNotchSize");
            systemPropGetIntMethod = systemClass.getDeclaredMethod("getInt", String.class, int.class);
            systemPropGetBooleanMethod = systemClass.getDeclaredMethod("getBoolean", String.class, boolean.class);
            systemPropGetMethod = systemClass.getDeclaredMethod("get", String.class, String.class);
            invokeSafely(systemPropGetBooleanMethod, null, new Object[]{"ro.config.auto_display_mode", false});
            // The empty default means an unset property comes back as an empty string, which the
            // check below skips.
            Object hwFoldDisp = invokeSafely(systemPropGetMethod, null, new Object[]{"ro.config.hw_fold_disp", "" });

            if (hwFoldDisp instanceof String && !isEmptyString((String) hwFoldDisp)) {
                String[] fileInfo = ((String) hwFoldDisp).split(",");
                if (fileInfo.length > 2) {
                    // The third field is divided by 3.25 when the second is "0", otherwise by 3.0;
                    // for example "x,0,650" gives 200 and "x,1,600" also gives 200.
                    foldDisplayScale = MathUtils.parseInt(fileInfo[2], 0) / ("0".equals(fileInfo[1]) ? 3.25f : 3.0f);

                }
            }
        } catch (ClassNotFoundException e) {
            Logger.e("Util", "ClassNotFoundException: ", e);
        } catch (NoSuchMethodException e) {
            Logger.e("Util", "NoSuchMethodException: ", e);
        } catch (SecurityException e) {
            Logger.e("Util", "Initialize mHwDeliverInfoClass failed", e);
        } catch (NumberFormatException ex) {
            Logger.e("Util", "NumberFormatException failed", ex);
        }

    }

    public static int dipToPx(Context context, float dip) {
        if (context == null) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; with
        // density 2.75, 10 dip gives 27.5 + 0.5 = 28.
        return (int) ((dip * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getFoldDisplayPx(Context context) {
        // Treats the stored scale as a dip value, so this returns 0 when no fold property was
        // parsed or the context is null.
        return dipToPx(context, foldDisplayScale);
    }

    /**
     * A null class or any caught reflection failure yields defaultValue.
     */
    public static int getStaticIntField(Class<?> clazz, String fieldName, Class<?> field, int defaultValue) {
        if (clazz == null) {
            return defaultValue;
        }
        try {
            return clazz.getDeclaredField(fieldName).getInt(field);
        } catch (NoSuchFieldException e) {
            return defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        } catch (IllegalAccessException e) {
            return defaultValue;
        }
    }

    public static int getNotchSize() {
        // The second element of the returned array is the result; a missing method, a failed call
        // or an array shorter than two gives 0.
        Object result = invokeSafely(notchSizeMethod, null);
        if (result != null) {
            int[] sizes = (int[]) result;
            if (sizes.length >= 2) {
                return sizes[1];
            }
        }
        return 0;
    }

    public static boolean isEmptyString(String str) {
        // Whitespace-only strings count as empty.
        return str == null || str.trim().equals("");
    }

    public static boolean isEmuiNotchSwitchOff(Context context) {
        if (context == null) {
            Logger.e("Util", "isEmuiNotchSwitchOpen mContext is null,return false");
            return false;
        } else if (Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFoldDisplay() {
        // Any non-blank value marks a fold display; a failed call gives null and so false.
        Object hwFoldDisp = invokeSafely(systemPropGetMethod, null, new Object[]{"ro.config.hw_fold_disp", "" });
        String foldDisplayValue = null;
        if (hwFoldDisp != null) {
            foldDisplayValue = (String) hwFoldDisp;
        }
        return !isEmptyString(foldDisplayValue);
    }

    public static boolean isSoundMuteable() {
        Object objOptb = invokeSafely(systemPropGetIntMethod, null, new Object[]{"ro.config.hw_optb", 0});
        if (objOptb != null) {
            int optb = ((Integer) objOptb).intValue();
            Logger.i("Util", "optb from ro.config.hw_optb is: " + optb);
            // For these two values the result is false; otherwise the muteable property decides,
            // with true used when it is unset.
            if (optb != 392 && optb != 410) {
                Object hasHardSound = invokeSafely(systemPropGetBooleanMethod, null, new Object[]{"ro.hwcamera.sound.muteable", true});
                if (hasHardSound != null) {
                    return ((Boolean) hasHardSound).booleanValue();
                }
            }
        }
        return false;
    }

    /**
     * Callers pass a null target for static methods. A null method and a caught exception both
     * return null, so callers cannot tell them from a null result.
     */
    public static Object invokeSafely(Method method, Object context, Object... params) {
        if (method != null) {
            try {
                return method.invoke(context, params);
            } catch (IllegalAccessException e) {
                Logger.e("Util", "IllegalAccessException for " + method.getName() + ": ", e);
            } catch (InvocationTargetException e) {
                Logger.e("Util", "InvocationTargetException for " + method.getName() + ": ", e);
            }
        }
        Logger.e("Util", "The method to be executed is null or exception occurs");
        return null;
    }

    public static void finishActivitySafely(Activity activity) {
        if (activity == null) {
            Logger.e("Util", "activity is null");
            return;
        }
        Logger.i("Util", "finish activity: " + activity.getComponentName());
        // Exceptions from finish are logged and swallowed, so callers need no error handling.
        try {
            activity.finish();
        } catch (BadParcelableException e) {
            Logger.e("Util", "BadParcelableException");
        } catch (Exception e) {
            Logger.e("Util", "Exception");
        }
    }
}
