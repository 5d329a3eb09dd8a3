/*
 * Static helpers for a camera mirror screen. The static initializer resolves
 * android.os.SystemProperties and a notch-size class by reflection once at class load, and caches
 * a fold-screen width and an auto-display flag. Most property readers call those handles through
 * methodReflect, which returns null on any failure so callers fall back to a default. Other
 * helpers compute preview and JPEG rotations, a driver-to-view coordinate matrix, screen ratios,
 * notch height, curved-side padding and the fold display mode. getSystemProperty keeps its own
 * per-key cache under the class lock.
 */
package com.huawei.mirror.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.BadParcelableException;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.android.fsm.HwFoldScreenManagerEx;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.sql.SQLException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.jar.JarException;

public class Util {
    /**
     * Absolute tolerance around 19:9 used by isIn19To9RatioTolerance; for example 2.15 passes
     * because |2.15 - 2.111| is about 0.039.
     */
    private static final float FULL_SCREEN_THRESHOLDS = 0.07F;

    public static final String REAL_FULL_ENABLE = "ro.hwcamera.realfull_enable";

    /**
     * Compared with getDisplayMode results; DISP_SECOND - 1 also serves as index 2 into the
     * fold-disp parameters, and DISP_FULL as a length bound in getCurvedSidePadding.
     */
    public static final int DISP_FULL = 1;
    public static final int DISP_MAIN = 2;
    public static final int DISP_SECOND = 3;

    private static final float RATIO_19_TO_9 = 19F / 9F;
    public static final float RATIO_18_TO_9 = 2.0F;

    private static final String NULL_STRING = "";
    /**
     * Sentinel for an unknown orientation in getJpegRotation and roundOrientation.
     */
    private static final int MINUS_ONE = -1;
    private static final int ORIENTATION_45 = 45;
    private static final int ORIENTATION_90 = 90;
    private static final int ORIENTATION_180 = 180;
    private static final int ORIENTATION_270 = 270;

    private static final String FOLD_MANAGER_CLASS =
            "com.huawei.android.fsm.HwFoldScreenManagerEx";
    private static final int ORIENTATION_360 = 360;
    /**
     * Divisor that turns the fold-disp pixel width into dp when parameter 1 is "0"; the other
     * density is used in every other case.
     */
    private static final float TETON_DEFAULT_DENSITY = 3.25f;
    /**
     * Width of the driver range -1000..1000, so view size divided by it gives pixels per driver
     * unit.
     */
    private static final float TWO_THOUSAND = 2000F;

    private static final float DIVIDE = 2.0F;
    private static final float TAH_DEFAULT_DENSITY = 3.0f;

    /**
     * Added before truncation in dip2px so the cast rounds to nearest instead of down.
     */
    private static final float OFFSET = 0.5f;
    private static final String SPLIT_SIGNAL = ",";
    private static final String TETON_SPECIAL_TAG = "0";

    private static final String CURVED_SIDE = "ro.config.hw_curved_side_disp";
    /**
     * Indexes into the comma-separated curved-side property: 0 and 2 are summed as padding, 3 is
     * the screen length that padding was measured for.
     */
    private static final int PADDING_BASE_LENGTH_INDEX = 3;
    private static final int PADDING_LEFT_INDEX = 0;
    private static final int PADDING_RIGHT_INDEX = 2;

    private static final String METHOD_NAME_GET_BOOLEAN = "getBoolean";

    /**
     * Added to 45 so roundOrientation switches only after a 50 degree move, which keeps it from
     * flickering at a boundary.
     */
    private static final int ORIENTATION_HYSTERESIS = 5;
    private static final int NORTH_SIZE_THRESHOLD = 2;
    /**
     * Minimum notch-size array length needed to read index 1.
     */
    public static final int NUMBER_DOUBLE = 2;

    public static final double ASPECT_RATIO_TOLERANCE = 0.17;

    public static final double NEGATIVE_ASPECT_RATIO_TOLERANCE = -0.05;

    private static final double LIMIT_MIN = 0.000001;

    /**
     * optb values for which isMuteSupported reports false.
     */
    private static final int OPTB_MAX = 410;
    private static final int OPTB_MIN = 392;

    private static final String TAG = "Util";

    public static final String EMUI_DISPLAY_NOTCH_STATUS = "display_notch_status";

    private static final String GET_DISP_MODE_METHOD = "getDisplayMode";

    /**
     * Set only in the static initializer; stays 0 when the fold property is missing or malformed,
     * so getFoldProductMainScreenWidth then returns 0.
     */
    private static float foldProductMainScreenWidthDp;

    /**
     * Property cache keyed by property name, read and written only inside the synchronized
     * getSystemProperty methods and never cleared.
     */
    private static Map<String, Object> systemPropertiesMaps = new HashMap<String, Object>();
    private static ReflectClass properties;

    private static boolean isAutoDisplaySupported = false;

    /**
     * Reflective handles; each stays null if its lookup fails, and methodReflect returns null for
     * a null handle instead of throwing.
     */
    private static Method hasNotchInScreen;
    private static Method getNotchSize;

    private static Method getInt;
    private static Method getBoolean;
    private static Method get;

    static {
        // The lookups share one try, so a failure at any step leaves the later handles null; for
        // example a missing notch class also leaves getInt, getBoolean and get null, and every
        // reader built on them returns its fallback.
        try {
            Class<?> notchClazz = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            hasNotchInScreen = notchClazz.getDeclaredMethod("hasNotchInScreen");
            getNotchSize = notchClazz.getDeclaredMethod("getNotchSize");

            getInt = systemPropertiesClass.getDeclaredMethod("getInt", String.class, int.class);
            getBoolean = systemPropertiesClass.getDeclaredMethod("getBoolean",
                    String.class, boolean.class);
            get = systemPropertiesClass.getDeclaredMethod("get", String.class, String.class);
            Object isSupport = methodReflect(getBoolean, null,
                    "ro.config.auto_display_mode", false);
            if (isSupport != null) {
                isAutoDisplaySupported = (boolean) isSupport;
            }
            Object foldDispObj = methodReflect(get, null, "ro.config.hw_fold_disp", NULL_STRING);
            if ((foldDispObj instanceof String) && !isEmptyString((String) foldDispObj)) {
                String foldDisp = (String) foldDispObj;
                String[] dispParams = foldDisp.split(SPLIT_SIGNAL);
                // Needs at least three parameters. For "a,0,1080" the width is 1080 / 3.25, about
                // 332.3 dp; for "a,1,1080" it is 1080 / 3.0 = 360 dp.
                if (dispParams.length > DISP_SECOND - 1) {
                    foldProductMainScreenWidthDp =
                            (Integer.parseInt(dispParams[DISP_SECOND - 1]))
                                    / (TETON_SPECIAL_TAG.equals(dispParams[1])
                                    ? TETON_DEFAULT_DENSITY : TAH_DEFAULT_DENSITY);
                }
            }
            properties = new ReflectClass("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException: " + e.getMessage());
        } catch (SecurityException e) {
            Log.e(TAG, "Initialize mHwDeliverInfoClass failed.");
        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException failed.");
        }
        // Runs whether or not the try block completed, so getSystemProperty always has a
        // ReflectClass to call.
        properties = new ReflectClass("android.os.SystemProperties");
    }

    private Util() {
    }

    // This method is used to set the orientation for preview,
    // in this method camera.setDisplayOrientation can only set 0,90,180,270,
    // if we want other value, we must use Surfacedisplay.setOrientation to
    // process the rotation.
    public static int getCameraDisplayOrientation(Activity activity, int cameraId) {
        // Combines the sensor mounting angle with the current display rotation from getDegress.
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int degrees = getDegress(activity);
        int result;
        // Front camera: add the angles, then negate modulo 360 to undo the mirror; sensor 270 with
        // display 90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % ORIENTATION_360;
            result = (ORIENTATION_360 - result) % ORIENTATION_360; // compensate
            // the
            // mirror
        } else { // back-facing
            // Back camera: subtract the display rotation, adding 360 first so the result never
            // goes negative; sensor 90 with display 270 gives (90 - 270 + 360) % 360 = 180.
            result = (cameraInfo.orientation - degrees + ORIENTATION_360) % ORIENTATION_360;
        }
        return result;
    }

    /**
     * Maps a Surface rotation constant to degrees; any other value yields 0.
     */
    private static int getDegress(Activity activity) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_0:
            degrees = 0;
            break;
        case Surface.ROTATION_90:
            degrees = ORIENTATION_90;
            break;
        case Surface.ROTATION_180:
            degrees = ORIENTATION_180;
            break;
        case Surface.ROTATION_270:
            degrees = ORIENTATION_270;
            break;
        default:
            break;
        }
        return degrees;
    }

    /**
     * Logs each size at verbose level; null or empty lists log nothing.
     */
    public static void dumpPreviewSize(List<Camera.Size> localSize) {
        if (localSize == null || localSize.size() == 0) {
            return;
        }
        int size = localSize.size();
        for (int i = 0; i < size; i++) {
            Camera.Size localPreviewSize = localSize.get(i);
            String log = String.format(Locale.ENGLISH, "PreviewSize (w,h) : (%d,%d)",
                    localPreviewSize.width, localPreviewSize.height);
            Log.v("dumpPreviewSize", log);
        }
    }

    /**
     * Transform source to describe, Here send the center-point to hal,set the 
     * center to (0,0), the two-side is (-1000,1000),(1000,-1000).
     * @param matrix transform Matrix
     * @param mirror to describe Preview is mirror
     * @param displayOrientation to describe cameraDevice is rotate
     * @param viewWidth to describe cameraDevice view width
     * @param viewHeight to describe cameraDevice view height
     */
    public static void prepareMatrix(@NonNull Matrix matrix, boolean mirror,
            int displayOrientation, int viewWidth, int viewHeight) {
        // Need mirror for front camera.
        matrix.setScale(mirror ? -1 : 1, 1);
        // This is the value for android.hardware.Camera.setDisplayOrientation.
        matrix.postRotate(displayOrientation);
        // Camera driver coordinates range from (-1000, -1000) to (1000, 1000).
        // UI coordinates range from (0, 0) to (width, height).
        matrix.postScale(viewWidth / TWO_THOUSAND, viewHeight / TWO_THOUSAND);
        // Post operations apply in order: mirror, rotate, scale, then shift the origin to the view
        // centre. With no mirror, rotation 0 and a 1000x2000 view, driver (1000, 1000) scales to
        // (500, 1000) and shifts to (1000, 2000), while (-1000, -1000) ends at (0, 0).
        matrix.postTranslate(viewWidth / DIVIDE, viewHeight / DIVIDE);
    }

    /**
     * Null and whitespace-only strings both count as empty.
     */
    public static boolean isEmptyString(String s) {
        return (s == null || s.trim().equals(""));
    }

    /**
     * @param cameraId Camera id
     * @param orientation Device orientation
     * @return Camera rotation
     */
    public static int getJpegRotation(int cameraId, int orientation) {
        // Stays 0 when the orientation is unknown (-1).
        int rotation = 0;
        // See android.hardware.Camera.Parameters.setRotation for documentation.
        if (orientation != MINUS_ONE) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera subtracts the device angle: sensor 270 and device 90 give (270 - 90
                // + 360) % 360 = 180; the back camera adds instead, so sensor 90 and device 90
                // also give 180.
                rotation = (info.orientation - orientation + ORIENTATION_360) % ORIENTATION_360;
            } else { // back-facing camera
                rotation = (info.orientation + orientation) % ORIENTATION_360;
            }
        }
        return rotation;
    }

    /**
     * Round to the nearest 90/180/270/360.
     *
     * @param orientation Input orientation.
     * @param orientationHistory History orientation.
     */
    public static int roundOrientation(int orientation, int orientationHistory) {
        // Examples with history 0: orientation 40 is 40 degrees away, under 50, so 0 is kept; 55
        // is 55 away, so it becomes (55 + 45) / 90 * 90 = 90; 350 is only min(350, 10) = 10 away,
        // so 0 is kept. With history -1 and 330 the result is 375 / 90 * 90 % 360 = 0.
        boolean changeOrientation = false;
        if (orientationHistory == MINUS_ONE) {
            changeOrientation = true;
        } else {
            int dist = Math.abs(orientation - orientationHistory);
            dist = Math.min(dist, ORIENTATION_360 - dist);
            changeOrientation = dist >= ORIENTATION_45 + ORIENTATION_HYSTERESIS;
        }
        if (changeOrientation) {
            return ((orientation + ORIENTATION_45) / ORIENTATION_90 * ORIENTATION_90)
                    % ORIENTATION_360;
        }
        return orientationHistory;
    }

    /**
     * For density 3.0 and 10.2 dp: 30.6 + 0.5 = 31.1, truncated to 31; a null context gives 0.
     */
    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + OFFSET);
    }

    /**
     * Entries that are not resources come back as 0; the TypedArray is recycled after the loop and
     * must not be read afterwards.
     */
    public static int[] getDrawableArray(int typeArray, Context context) {
        if (context == null) {
            return new int[0];
        }
        TypedArray subTypedArray = context.getResources().obtainTypedArray(typeArray);
        int[] typedArrayResourceIds = new int[subTypedArray.length()];
        for (int i = 0, n = subTypedArray.length(); i < n; ++i) {
            typedArrayResourceIds[i] = subTypedArray.getResourceId(i, 0);
        }
        subTypedArray.recycle();
        return typedArrayResourceIds;
    }

    /**
     * Reads the LCD density, then the real LCD density with the first value as its default, so the
     * real value wins when set; returns 0 if either reflective read fails.
     */
    private static int getLcdDpi() {
        Object lcdDpiObj = methodReflect(getInt, null, "ro.sf.lcd_density", 0);
        int originLcdDpi = 0;
        if (lcdDpiObj != null) {
            originLcdDpi = (int) lcdDpiObj;
            Log.d(TAG, "originLcdDpi for ro.sf.lcd_densit is: " + originLcdDpi);
        } else {
            return 0;
        }
        lcdDpiObj = methodReflect(getInt, null, "ro.sf.real_lcd_density", originLcdDpi);
        if (lcdDpiObj != null) {
            originLcdDpi = (int) lcdDpiObj;
        } else {
            return 0;
        }

        return originLcdDpi;
    }

    /**
     * Uses the user DPI property, defaulting to the LCD DPI; returns 0 if the read fails.
     */
    private static int getSystemDpi() {
        Object systemDpiObj = methodReflect(getInt, null, "persist.sys.dpi", getLcdDpi());
        int systemDpi = 0;
        if (systemDpiObj != null) {
            systemDpi = (int) systemDpiObj;
        } else {
            return 0;
        }
        return systemDpi;
    }

    /**
     * Whether the auto resize mode is supported or not.
     * 
     * @return
     * ture is support auto resize mode,otherwise not support.
     */
    public static boolean isAutoDisplaySupported() {
        return isAutoDisplaySupported;
    }

    /**
     * Rescales a size measured at the current system DPI to the LCD DPI with integer math;
     * dimension 100 at LCD 480 and system 400 gives 100 * 480 / 400 = 120. It is skipped when auto
     * display is supported or the system DPI is 0.
     */
    public static int toBaseDimension(int dimension) {
        if (isAutoDisplaySupported()) {
            return dimension;
        }
        int originLcdDpi = getLcdDpi();
        int systemDpi = getSystemDpi();
        if (systemDpi == 0) {
            return dimension;
        }
        if (originLcdDpi != systemDpi) {
            dimension = dimension * originLcdDpi / systemDpi;
        }
        return dimension;
    }

    public static boolean isHuaweiProduct() {
        // The default equals the compared literal, so an unset property counts as a match; only a
        // failed reflective read gives false.
        Object manufactureObj = methodReflect(get, null, "ro.product.manufacturer", "HUAWEI");
        String manufacture = null;
        if (manufactureObj != null) {
            manufacture = (String) manufactureObj;
        }
        return "HUAWEI".equals(manufacture);
    }

    /**
     * False if the optb read fails or matches either listed value; otherwise returns the muteable
     * property, which defaults to true when unset.
     */
    public static boolean isMuteSupported() {
        Object optbObj = methodReflect(getInt, null, "ro.config.hw_optb", 0);
        int optb = 0;
        if (optbObj != null) {
            optb = (int) optbObj;
            Log.d(TAG, "optb from ro.config.hw_optb is: " + optb);
        } else {
            return false;
        }
        if (optb == OPTB_MAX || optb == OPTB_MIN) {
            return false;
        }
        Object isMuteAbleObj = methodReflect(getBoolean, null,
                "ro.hwcamera.sound.muteable", true);
        boolean muteAble = false;
        if (isMuteAbleObj != null) {
            muteAble = (boolean) isMuteAbleObj;
        } else {
            return false;
        }
        return muteAble;
    }

    /**
     * @param context Context
     * @return Is mute ignore volume or not.
     */
    public static boolean isMuteIgnoreVolume(Context context) {
        boolean toMute = false;
        if (context == null) {
            Log.w(TAG, "isMuteIgnoreVolume context == null");
            return false;
        }
        // Only the exact, case-sensitive string "true" enables muting; a missing setting reads as
        // null and gives false.
        String muteIgnoreVolume =
                Settings.System.getString(context.getContentResolver(), "isMuteIgnoreVolume");
        if ("true".equals(muteIgnoreVolume)) {
            toMute = true;
        } else {
            toMute = false;
        }
        return toMute;
    }

    /**
     * obj is the receiver for getInt; for a static field it is ignored. A missing field, an
     * inaccessible field or a wrong receiver all return defaultVal.
     */
    public static int getIntFieldIfExists(Class<?> klass, String fieldName, Class<?> obj,
            int defaultVal) {
        if (klass == null) {
            return defaultVal;
        }
        try {
            return klass.getDeclaredField(fieldName).getInt(obj);
        } catch (NoSuchFieldException e) {
            return defaultVal;
        } catch (IllegalAccessException e) {
            return defaultVal;
        } catch (IllegalArgumentException e) {
            return defaultVal;
        }
    }

    /**
     * In order to get the actual screen size, we need not to exclude the
     * virtual navigation bar.
     * @param context mContext
     * @return ratio
     */
    public static double getRealScreenRatio(@NonNull Context context) {
        // getRealSize includes the navigation bar; dividing the long side by the short side makes
        // the ratio independent of orientation, e.g. 1080x2340 gives 2340 / 1080 = 2.1667.
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealSize(point);
        double width;
        int height;
        if (point.x > point.y) {
            width = point.x;
            height = point.y;
        } else {
            width = point.y;
            height = point.x;
        }
        double ratio = width / height;
        Log.d(TAG, "getRealScreenRatio: point.x = " + point.x + " point.y = " + point.y);
        return ratio;
    }

    /**
     * Same long-over-short ratio, but the notch height (index 1) is taken off the long side first;
     * 1080x2340 with height 80 gives 2260 / 1080, about 2.093. A null context gives 0.
     */
    public static double getHasNotchRealScreenRatio(Context context) {
        if (context == null) {
            return 0;
        }
        Object notchSizeObj = methodReflect(getNotchSize, null);
        int[] notchSize = null;
        if (notchSizeObj != null) {
            notchSize = (int[]) notchSizeObj;
        }
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealSize(point);
        if (point.x > point.y) {
            if (notchSize == null || notchSize.length < NUMBER_DOUBLE) {
                return (double) point.x / (double) point.y;
            }
            return (double) (point.x - notchSize[1]) / (double) point.y;
        } else {
            if (notchSize == null || notchSize.length < NUMBER_DOUBLE) {
                return (double) point.y / (double) point.x;
            }
            return (double) (point.y - notchSize[1]) / (double) point.x;
        }
    }

    public static boolean isNotchInScreenAvailable() {
        // False when the notch class or its method could not be resolved.
        Object hasNotchInScreenObj = methodReflect(hasNotchInScreen, null);
        boolean hasNotchInScreen = false;
        if (hasNotchInScreenObj != null) {
            hasNotchInScreen = (boolean) hasNotchInScreenObj;
        }
        Log.d(TAG, "isNotchInScreenAvailable is: " + hasNotchInScreen);
        return hasNotchInScreen;
    }

    public static boolean isIn19To9RatioTolerance(double currentRatio) {
        // Strict comparison, so a difference of exactly 0.07 is rejected.
        return Math.abs(currentRatio - RATIO_19_TO_9) < FULL_SCREEN_THRESHOLDS;
    }

    public static int getNotchHeight() {
        // Returns index 1 of the notch-size array, or 0 when it is unavailable or has fewer than
        // two entries.
        Object notchSizeObj = methodReflect(getNotchSize, null);
        if (notchSizeObj != null) {
            int[] notchSize = (int[]) notchSizeObj;
            if (notchSize.length >= NUMBER_DOUBLE) {
                return notchSize[1];
            }
        }
        return 0;
    }

    public static boolean isEmuiNotchSwitchOpen(Context mContext) {
        if (mContext == null) {
            Log.e(TAG, "isEmuiNotchSwitchOpen mContext is null,return false");
            return false;
        }
        ContentResolver resolver = mContext.getContentResolver();
        // True when the setting is 0 or absent (default 0); any other value gives false.
        return Settings.Secure.getInt(resolver, EMUI_DISPLAY_NOTCH_STATUS, 0) == 0;
    }

    public static boolean isRealFullEnable() {
        // True only when the property equals 1 and the API level is at least P.
        Object realFullEnableObj = methodReflect(getInt, null, REAL_FULL_ENABLE, 0);
        if (realFullEnableObj == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int realFullEnable = (int) realFullEnableObj;
            return (realFullEnable == 1);
        }
        return false;
    }

    public static boolean isTabletProduct() {
        // Exact match only, so a multi-value string such as "tablet,nosdcard" gives false.
        Object characteristicsObj = methodReflect(get, null,
                "ro.build.characteristics", "default");
        String characteristics = "default";
        if (characteristicsObj != null) {
            characteristics = (String) characteristicsObj;
        }
        return ("tablet".equals(characteristics));
    }

    /**
     * Pass null as obj for static methods. Returns the result, boxed for primitives, or null after
     * logging when the method is null or invoke throws an access or target exception; other
     * exceptions propagate, and callers must null-check before unboxing.
     */
    public static Object methodReflect(Method method, Object obj, Object... args) {
        if (method != null) {
            try {
                return method.invoke(obj, args);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "IllegalAccessException for " + method.getName() + ": " + e
                        .getMessage());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "InvocationTargetException for " + method.getName() + ": " + e
                        .getMessage());
            }
        }
        Log.e(TAG, "The method to be executed is null or exception occurs");
        return null;
    }

    public static boolean isFoldProduct() {
        // Any non-blank fold-disp property marks a fold product.
        Object foldCompFromOS = methodReflect(get, null, "ro.config.hw_fold_disp", "");
        String foldComp = null;
        if (foldCompFromOS != null) {
            foldComp = (String) foldCompFromOS;
        }
        Log.d(TAG, "isFoldProduct: " + foldComp);
        return !isEmptyString(foldComp);
    }

    public static boolean isTahProduct() {
        // A fold product whose fold-disp parameters contain no "0"; the property is read again on
        // each call.
        return isFoldProduct() && !isTetonProduct();
    }

    public static boolean isTetonProduct() {
        Object foldCompObj = methodReflect(get, null, "ro.config.hw_fold_disp", "");
        if (!(foldCompObj instanceof String)) {
            return false;
        }
        String foldComp = (String) foldCompObj;
        if (isEmptyString(foldComp)) {
            return false;
        }
        // "0" must be a whole comma-separated item: "a,0,1080" matches, "a, 0,1080" does not.
        String[] foldCompArr = foldComp.split(SPLIT_SIGNAL);
        // A teton product has a "0" among its parameters.
        for (String aFoldCompArr : foldCompArr) {
            if (TETON_SPECIAL_TAG.equals(aFoldCompArr)) {
                return true;
            }
        }
        return false;
    }

    public static int getFoldProductMainScreenWidth(Context context) {
        // Converts the dp width cached at class load into pixels for the given context.
        return dip2px(context, foldProductMainScreenWidthDp);
    }

    /**
     * For the first kind, any mode other than DISP_SECOND needs the mask, including 0 from a
     * failed lookup; for isTetonProduct, only DISP_FULL does.
     */
    public static boolean isNeedAddMaskForDisplayProduct() {
        if (!isFoldProduct()) {
            return false;
        } else if (isTahProduct()) {
            return getDisplayMode() != DISP_SECOND;
        } else if (isTetonProduct()) {
            return getDisplayMode() == DISP_FULL;
        } else {
            Log.d(TAG, "Other fold product");
            return false;
        }
    }

    /**
     * Resolved reflectively on each call; any listed failure leaves 0, which matches none of the
     * DISP_ constants.
     */
    public static int getDisplayMode() {
        int mode = 0;
        try {
            Class<?> clazz = Class.forName(FOLD_MANAGER_CLASS);
            Method method = clazz.getMethod(GET_DISP_MODE_METHOD);
            mode = (int) method.invoke(null);
        } catch (ClassNotFoundException | SecurityException
                | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException |  IllegalArgumentException e) {
            Log.e(TAG, "getDisplayMode: " + getExceptionMessage(e));
        }
        Log.d(TAG, "getDisplayMode: " + mode);
        return mode;
    }

    /**
     * Each of these three checks reads the fold property and then queries the display mode.
     */
    public static boolean isFoldFullScreen() {
        if (!isFoldProduct()) {
            return false;
        } else {
            return getDisplayMode() == DISP_FULL;
        }
    }

    public static boolean isFoldMainScreen() {
        if (!isFoldProduct()) {
            return false;
        } else {
            return getDisplayMode() == DISP_MAIN;
        }
    }

    public static boolean isFoldSecondScreen() {
        if (!isFoldProduct()) {
            return false;
        } else {
            return getDisplayMode() == DISP_SECOND;
        }
    }

    /**
     * NoSuchMethodError is caught for platforms whose manager lacks the method; unregister with
     * the same listener instance.
     */
    public static void registerFoldDisplayStateChangeListener(
            HwFoldScreenManagerEx.FoldDisplayModeListener listener) {
        try {
            Log.d(TAG, "registerFoldDisplayStateChangeListener: ");
            HwFoldScreenManagerEx.registerFoldDisplayMode(listener);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Register fold display state change listener error with"
                    + " IllegalArgumentException");
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "Not found such method.");
        }
    }

    public static void unRegisterFoldDisplayStateChangeListener(
            HwFoldScreenManagerEx.FoldDisplayModeListener listener) {
        try {
            // Mirrors the registration call and catches the same two failures.
            HwFoldScreenManagerEx.unregisterFoldDisplayMode(listener);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unregister fold display state change listener error "
                    + "with IllegalArgumentException");
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "Error. Not found such method. ");
        }
    }

    /**
     * In equals judgement, check the difference of the values is lower than LIMIT_MIN or not.
     *
     * @param actual actual value
     * @param except except value
     * @return ture means low;false means not low
     */
    public static boolean equal(double actual, double except) {
        // Absolute tolerance of 1e-6, so 0.1 + 0.2 equals 0.3 here.
        return Math.abs(actual - except) < LIMIT_MIN;
    }

    /**
     * Get exception messgae safely.
     * @param exception exception
     * @return Exception message
     */
    public static String getExceptionMessage(Object exception) {
        // Listed types get fixed text; NotOwnerException is matched by class name. Anything else
        // must be an Exception, since the final branch casts to it.
        if (exception == null) {
            return "Null exception message.";
        } else if (exception instanceof FileNotFoundException) {
            return "Invalid file.";
        } else if (exception instanceof JarException) {
            return "Invalid JAR.";
        } else if (exception instanceof MissingResourceException) {
            return "Invalid resource.";
        } else if ("java.security.acl.NotOwnerException".equals(exception.getClass().getName())) {
            return "Invalid owner.";
        } else if (exception instanceof ConcurrentModificationException) {
            return "Detected concurrent modification.";
        } else if (exception instanceof BindException) {
            return "Bind fail.";
        } else if (exception instanceof OutOfMemoryError) {
            return "Internal error.";
        } else if (exception instanceof StackOverflowError) {
            return "Internal error.";
        } else if (exception instanceof SQLException) {
            return "Database error.";
        } else {
            return ((Exception) exception).getMessage();
        }
    }


    /**
     * Returns null for an empty key or a null default or type; type must be String, Boolean or
     * Integer.
     */
    public static synchronized Object getSystemProperty(String key,
                                                        Object defValue, Class type) {
        if (TextUtils.isEmpty(key) || defValue == null || type == null) {
            return null;
        }
        return getSystemProperty(key, defValue, type, false);
    }

    private static synchronized Object getSystemProperty(String key, Object defValue,
                                                         Class type, boolean isRefresh) {
        // A cache hit needs the cached value's class to equal type, so reading a key as String and
        // then as Integer re-reads it and overwrites the entry.
        Object value = systemPropertiesMaps.get(key);
        boolean containKey = value != null && value.getClass() == type;

        // isRefresh forces a re-read; the public overload always passes false.
        if (isRefresh || !containKey) {
            if (type == String.class) {
                value = new ReflectClass.ReflectMethod(properties, "get", String.class, String.class).
                        invokeS(key, (String) defValue);
            } else if (type == Boolean.class) {
                value = properties.invokeS("getBoolean", key, (Boolean)defValue);
            } else if (type == Integer.class) {
                value = properties.invokeS("getInt", key, (Integer)defValue);
            } else {
                Log.e(TAG, "getSystemProperty error key :" + key);
                // An unsupported type returns the default without caching it.
                return defValue;
            }
            systemPropertiesMaps.put(key, value);
        }
        return value;
    }

    public static int getCurvedSidePadding(@NonNull Context context) {
        Object sysprop = getSystemProperty(CURVED_SIDE, NULL_STRING, String.class);
        if (!(sysprop instanceof String)) {
            return 0;
        }
        String disp = (String) sysprop;
        if (NULL_STRING.equals(disp)) {
            return 0;
        }
        // Padding needs at least three items; item 3 is the base length.
        String[] dispParams = disp.split(",");
        int padding = 0;
        try {
            padding = dispParams.length > DISP_FULL && PADDING_RIGHT_INDEX < dispParams.length
                    ? Integer.parseInt(dispParams[PADDING_LEFT_INDEX]) +
                            Integer.parseInt(dispParams[PADDING_RIGHT_INDEX]) : 0;
            Point p = new Point();
            Object winMgr = context.getSystemService(Context.WINDOW_SERVICE);
            if (!(winMgr instanceof WindowManager)) {
                return padding;
            }

            ((WindowManager) winMgr).getDefaultDisplay().getRealSize(p);
            int current = Math.max(p.x, p.y);
            int basePadding = PADDING_BASE_LENGTH_INDEX < dispParams.length ?
                    Integer.parseInt(dispParams[PADDING_BASE_LENGTH_INDEX]) : 0;
            // Scales the padding by the real long side over the base length: "40,0,40,2340" on a
            // 3120-pixel screen gives 3120 * 80 / 2340 = 106. A base of 0 or a missing base leaves
            // 80.
            padding = current != basePadding && basePadding != 0 ?
                    current * padding / basePadding : padding;
        } catch (NumberFormatException e) {
            // On a parse error the value computed so far is returned: 0 if the sides failed, the
            // unscaled sum if the base failed.
            Log.e(TAG, " int parse exception " + e.getLocalizedMessage());
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.d(TAG, "arrar index out of bounds");
        }

        return padding;
    }

    /**
     * Any Exception thrown by finish is logged and swallowed; a null activity is logged and
     * ignored.
     */
    public static void safeFinishActivity(Activity activity) {
        if (activity == null) {
            Log.e(TAG, "activity is null");
            return;
        }
        try {
            activity.finish();
        } catch (BadParcelableException e) {
            Log.e(TAG, "BadParcelableException");
        } catch (Exception e) {
            Log.e(TAG, "Exception");
        }
    }
}
