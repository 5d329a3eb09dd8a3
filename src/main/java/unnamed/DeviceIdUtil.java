/*
 * Picks one device identifier and pairs it with a type tag. In basic-service privacy mode it
 * returns the UUID; otherwise it tries the UDID, then the IMEI, then falls back to the UUID. UDID
 * and IMEI are cached in public static fields after the first lookup, so later calls skip the
 * platform query.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.commonlib.model.DeviceId;
import com.huawei.hvi.foundation.deviceinfo.PhoneInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.Objects;

/**
 * deviceIdUDID
 *
 */
public class DeviceIdUtil {
    private static final String UUID_TYPE = "6";
    private static final String UDID_TYPE = "9";
    private static final String TAG = "DeviceIdUtil";

    public static String udid;
    public static String imei;

    @NonNull
    public static DeviceId getUuidDeviceId() {
        String uuid = PhoneInfoUtils.getUUID();
        Logger.d(TAG, "use uuid " + uuid);
        return new DeviceId(uuid, UUID_TYPE);

    }

    public static DeviceId getDeviceId() {
        // 临时脱敏标志位为true，使用uuid替代udid
        if (PrivacyManager.getInstance().loadBasicService()) {
            return getUuidDeviceId();
        }
        // Only null triggers a lookup. An empty UDID from the platform is cached as well, so it is
        // not fetched again and every later call goes to the IMEI branch.
        if (udid == null) {
            udid = PhoneInfoUtils.getUdid();
        }
        Logger.d(TAG, "getDeviceInfo udid " + udid);
        if (!TextUtils.isEmpty(udid)) {
            Logger.d(TAG, "use udid " + udid);
            return new DeviceId(udid, UDID_TYPE);
        } else {
            if (imei == null) {
                imei = PhoneInfoUtils.getImei(AppContext.getContext());
            }
            // Only an IMEI exactly equal to the fifteen-zero string falls back to the UUID; any
            // other value is returned with type "0".
            if (!Objects.equals(imei, "000000000000000")) {
                Logger.d(TAG, "use imei " + imei);
                return new DeviceId(imei, "0");
            } else {
                // 没拿到udid用uuid补
                return getUuidDeviceId();
            }
        }
    }
}
