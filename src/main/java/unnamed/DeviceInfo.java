package unnamed;

import android.os.Build;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.Locale;

public class DeviceInfo {
    private static final String AI_TAG = "AiUtil";

    /**
     * Upper-cased with a fixed English locale so the prefix checks in isBaliDevice do not change
     * with the device language.
     */
    public static String getDeviceModel() {
        return Build.MODEL.toUpperCase(Locale.ENGLISH);
    }

    public static boolean isBaliDevice() {
        // The mock switch is checked first, so a mocked device reports true whatever its model is.
        if (FeatureSwitch.isMockBali()) {
            Logger.d(AI_TAG, "lem as bali");
            return true;
        }
        String deviceName = getDeviceModel();
        Logger.d(AI_TAG, "isBaliDevice: check deviceName:" + deviceName);
        // Only the model prefix is compared, and the model is already upper case, so a lower-case
        // model name still matches.
        return deviceName.startsWith("BAL") || deviceName.startsWith("QTZ");
    }

    /**
     * check whether front exam is support
     *
     * @return whether front exam is support
     */
    public static boolean isFrontExamSupported() {
        // 前置检测只支持26以上
        if (Build.VERSION.SDK_INT < 26) {
            Logger.i(AI_TAG, "not support pre skin detect");
            return false;
        } else {
            // The remote value defaults to "1", so the feature stays enabled unless the config
            // explicitly holds another value.
            String getSupportedValue = CloudConfigParameters.getInstance().getConfigValue("support_front_exam", "1");
            Logger.i(AI_TAG, "support_front_exam. get value = " + getSupportedValue);
            return StringUtils.isEqual(getSupportedValue, "1");
        }
    }

    /**
     * check whether bali is support
     *
     * @return whether bali is support
     */
    public static boolean isBaliSupported() {
        // The switch is checked first; with it off, the model is never read or logged.
        return FeatureSwitch.isSwitchOn() && isBaliDevice();
    }

    /**
     * check whether ai is support
     *
     * @return whether ai is support
     */
    public static boolean isAiSupported() {
        return checkAiSupport(false);
    }

    /**
     * check whether ai is support
     *
     * @param flag unused
     * @return whether ai is support
     */
    public static boolean checkAiSupport(boolean flag) {
        // ai检测只支持26以上
        if (Build.VERSION.SDK_INT < 26) {
            Logger.i(AI_TAG, "not support ai");
            return false;
        } else {
            // Same rule as the front exam: a missing value falls back to "1" and counts as
            // supported.
            String getSupportedValue = CloudConfigParameters.getInstance().getConfigValue("support_AI_exam", "1");
            Logger.i(AI_TAG, "support_AI_exam. get value = " + getSupportedValue);
            return StringUtils.isEqual(getSupportedValue, "1");
        }
    }
}
