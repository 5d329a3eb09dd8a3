/*
 * Stamps a request body in place with the shared fields before it is sent.
 */
package unnamed;

import com.huawei.commonlib.model.DeviceId;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.mirror.request.base.BodyContent;

/**
 * Fills the fields every video cloud request carries: app, version, country, device and locale.
 */
public final class RequestParamUtils {
    private RequestParamUtils() {
    }

    public static void fillCommonParams(BodyContent content) {
        // The same fixed app id goes out with every request.
        content.setAppId("116");
        content.setVer(PackageUtils.getVersionName());
        content.setCountry(GrsCountryUtil.getRegisterCountryCode());
        // The device id is read once, so the id and its type come from the same value.
        DeviceId deviceId = DeviceIdUtil.getDeviceId();
        content.setDeviceId(deviceId.getDeviceId());
        content.setDeviceIdType(deviceId.getDeviceIdType());
        // The timestamp is the current time in milliseconds as decimal text, taken when the body
        // is filled.
        content.setTs(String.valueOf(System.currentTimeMillis()));
        content.setI18n(LanguageUtils.getWholeI18N());
        content.setPackageName(PackageUtils.getPackageName());
        content.setRomVer(FeatureSwitch.getEmuiVersion());
    }
}
