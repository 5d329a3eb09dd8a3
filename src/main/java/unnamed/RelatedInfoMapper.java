/*
 * Packs a skin tip set's video id and recommend tag into a JSON string for reports.
 */
package unnamed;

import com.huawei.commonlib.network.bean.SkinTipSetBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedInfoMapper {
    public static String toRelatedInfo(SkinTipSetBean skinTipSetBean) {
        JSONObject relatedInfo = new JSONObject();
        try {
            relatedInfo.put("vodId", skinTipSetBean.getVideoDocid());
            relatedInfo.put("tag", skinTipSetBean.getTipRecommendTag());
        } catch (JSONException e) {
            // On a JSON failure the caller gets an empty string rather than partial JSON.
            return "";
        }
        return relatedInfo.toString();
    }
}
