/*
 * Turns up to four device IDs into a JSON string of the form {"deviceInfo":[...]}. Each non-empty
 * ID becomes one entry that pairs it with a fixed string deviceType.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建设备信息
 *
 */
public class DeviceInfoBuilder {
    /**
     * 构造设备信息JSON
     *
     * @param beautyVideo  deviceType为0的设备ID
     * @param teachingMode deviceType为6的设备ID
     * @param shortVideo   deviceType为8的设备ID
     * @param microPhoto   deviceType为9的设备ID
     * @return 设备信息JSON字符串，全部为空时返回null
     */
    public static String buildDeviceInfo(String beautyVideo, String teachingMode,
                                         String shortVideo, String microPhoto) {
        // TextUtils.isEmpty is true for null and for "", so null is returned only when every
        // argument is one of these.
        if (TextUtils.isEmpty(beautyVideo) && TextUtils.isEmpty(teachingMode)
                && TextUtils.isEmpty(shortVideo) && TextUtils.isEmpty(microPhoto)) {
            return null;
        }

        JSONObject deviceResolutionCapabilities = new JSONObject();
        // Entries go in the fixed order 0, 6, 8, 9, skipping empty IDs: with only beautyVideo "a"
        // and microPhoto "b" the array is
        // [{"deviceType":"0","deviceID":"a"},{"deviceType":"9","deviceID":"b"}].
        JSONArray deviceInfo = new JSONArray();

        try {
            if (!TextUtils.isEmpty(beautyVideo)) {
                JSONObject beauty = new JSONObject();
                beauty.put("deviceType", "0");
                beauty.put("deviceID", beautyVideo);
                deviceInfo.put(beauty);
            }

            if (!TextUtils.isEmpty(teachingMode)) {
                JSONObject teaching = new JSONObject();
                teaching.put("deviceType", "6");
                teaching.put("deviceID", teachingMode);
                deviceInfo.put(teaching);
            }

            if (!TextUtils.isEmpty(shortVideo)) {
                JSONObject shortVid = new JSONObject();
                shortVid.put("deviceType", "8");
                shortVid.put("deviceID", shortVideo);
                deviceInfo.put(shortVid);
            }

            if (!TextUtils.isEmpty(microPhoto)) {
                JSONObject photo = new JSONObject();
                photo.put("deviceType", "9");
                photo.put("deviceID", microPhoto);
                deviceInfo.put(photo);
            }

            deviceResolutionCapabilities.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
            // The exception is logged and swallowed; if it came before the array was attached, the
            // result is "{}" rather than null.
            ErrorLogger.error("DeviceUtil", "getDeviceInfo JSONException", true);
        }

        return deviceResolutionCapabilities.toString();
    }
}
