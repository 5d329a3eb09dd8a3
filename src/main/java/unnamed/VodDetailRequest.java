/*
 * Builds the request for the video-on-demand detail endpoint. The request object is serialised to
 * JSON under data alongside device, locale and package parameters. The response JSON is parsed
 * into QueryVodInfoResp, and the URL gets a fixed appId and the registered country code as query
 * parameters.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.model.DeviceId;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.req.QueryVodInfoReq;
import com.huawei.mirror.request.resp.QueryVodInfoResp;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询点播详情请求
 *
 */
public class VodDetailRequest extends ApiRequest<QueryVodInfoReq, QueryVodInfoResp> {

    public VodDetailRequest(QueryVodInfoReq req) {
        super("/contentserver/vod/getVodDetail", req);
    }

    @Override
    public QueryVodInfoResp convertResponse(@Nullable String jsonStr) {
        return GsonUtils.fromJson(jsonStr, QueryVodInfoResp.class);
    }

    @Override
    public Map<String, String> convertParams(@NonNull QueryVodInfoReq data) {
        Map<String, String> params = new HashMap<>();
        params.put("brand", BuildUtils.getBrand());
        params.put("deviceBrand", Build.BRAND);
        // ts is the current time in milliseconds, so the parameters differ on every call.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("romVer", FeatureSwitch.getEmuiVersion());
        params.put("deviceVendor", Build.MANUFACTURER);

        // terminalType is sent only when the build mode is non-empty.
        if (StringUtils.isNotEmpty(DeviceInfoUtils.getBuildMode())) {
            params.put("terminalType", DeviceInfoUtils.getBuildMode());
        }
        DeviceId deviceId = DeviceIdUtil.getDeviceId();
        params.put("deviceId", deviceId.getDeviceId());
        params.put("deviceIdType", deviceId.getDeviceIdType());

        params.put("i18n", LanguageUtils.getWholeI18N());
        params.put("packageName", PackageUtils.getPackageName());

        // String.valueOf of an int never yields an empty string, so emuiVer is always sent.
        String emuiSdkInt = String.valueOf(EmuiUtils.VERSION.EMUI_SDK_INT);
        if (StringUtils.isNotEmpty(emuiSdkInt)) {
            params.put("emuiVer", emuiSdkInt);
        }

        params.put("data", GsonUtils.toJson(data));
        return params;
    }

    @Override
    public String getUrl() {
        String country = GrsCountryUtil.getRegisterCountryCode();
        // For country code CN, this appends ?appId=116&country=CN to the URL from ApiRequest.
        return super.getUrl() + "?appId=116" + "&country=" + country;
    }
}
