package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.huawei.commonlib.CommonWebActivity;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.me.R;
import com.huawei.mirror.network.bean.BenefitInfoBean;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.util.SafeBase64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used for benefit interface control.
 *
 */
public class BenefitControl {
    private static final String TAG = "BenefitControl";

    /**
     * Click of a benefit card. Type 0 opens the web page, type 1 posts a click event with the
     * deeplink.
     *
     * @param actionType card action type
     * @param deepLink card deeplink
     * @param shareTitle card shareTitle
     * @param picUrl card picUrl
     */
    public static void onBenefitCardClick(int actionType, String deepLink, String shareTitle, String picUrl) {
        Logger.i(TAG, "Benefit card click-> type: " + actionType + ", link: " + deepLink);
        if (TextUtils.isEmpty(deepLink)) {
            Logger.w(TAG, "deepLink is empty.");
            return;
        }
        // Any type other than 0 or 1 is silently ignored.
        if (actionType == 0) {  // webview
            // Without a current activity the web page is not opened.
            Context context = ActivityHelper.INSTANCE.getCurrentActivity();
            if (context != null) {
                Intent intent = new SafeIntent(new Intent(context, CommonWebActivity.class));
                String title = context.getResources().getString(R.string.benefit_center);
                // Deeplink
                intent.putExtra("key_url", deepLink);
                // Title
                intent.putExtra("key_title", title);
                intent.putExtra("key_share_title", shareTitle);
                // The key is spelled "ket_share_desc"; the receiver must use that exact spelling.
                intent.putExtra("ket_share_desc", title);
                intent.putExtra("key_share_image_url", picUrl);
                intent.putExtra("key_is_show_share_btn", true);
                ActivityUtils.safeStartActivity(context, intent);
            }
        } else if (actionType == 1) {
            EventBus.getDefault().post(new BenefitClickEvent(deepLink));
        }
    }

    /**
     * Load data for benefits cache, and decode the data.
     *
     * @return List<BenefitInfoBean>
     */
    public static List<BenefitInfoBean> loadBenefitData() {
        String json = PreferenceUtil.getString("accessibility_sp", "sp_key_benefit", "");
        // The stored text is Base64 of UTF-8 JSON; a missing entry decodes to an empty string and
        // yields an empty list.
        String decodedJson = new String(SafeBase64.decode(json, Base64.NO_WRAP),
                StandardCharsets.UTF_8);
        Logger.i(TAG, "loadBenefitData decode json: " + decodedJson);
        // A saved null list serializes to "null", which is treated like no data.
        if (TextUtils.isEmpty(decodedJson) || "null".equalsIgnoreCase(decodedJson)) {
            Logger.e(TAG, "loadBenefitData decode empty.");
            return new ArrayList<>();
        }

        return GsonUtils.fromJsonWithTypetoken(decodedJson, new TypeToken<List<BenefitInfoBean>>() {
        });
    }

    /**
     * Save data for benefits cache. Base64 encoding data. Data is in the form of list.
     *
     * @param list List<BenefitInfoBean>
     */
    public static void saveBenefitData(List<BenefitInfoBean> list) {
        // Must match loadBenefitData: UTF-8 JSON, then Base64 with NO_WRAP.
        String json = GsonUtils.toJson(list);
        Logger.i(TAG, "saveBenefitData: " + json);
        String encoded = SafeBase64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        PreferenceUtil.putString("accessibility_sp", "sp_key_benefit", encoded);
    }
}
