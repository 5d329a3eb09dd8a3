/*
 * Rescales skin-analysis category scores in a JSON result using per-category linear settings from
 * a loaded config. It then writes a weighted composite into analysis.comp_result.score. A static
 * flag picks one of two weightings for paid analysis, and free analysis uses a third. Categories
 * are changed in place, so the input object is both modified and returned.
 */
package unnamed;

import com.huawei.commonlib.model.SkinConfigModel;
import com.huawei.commonlib.util.SkinCloudConfigUtil;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReportFlagUtil
 *
 */
public class ReportFlagUtil {
    public static boolean enabled = true; /*全局开关*/

    /**
     * 计算得分
     *
     * @param reportAnalyticsEventId 日志标签
     * @param jsonObject 结果数据
     * @param isPaidScore 是否付费分析
     * @return 写入综合得分后的结果数据
     */
    public static JSONObject calculateCompositeScore(String reportAnalyticsEventId,
                                                     JSONObject jsonObject,
                                                     boolean isPaidScore) {
        SkinConfigModel configModel = SkinCloudConfigUtil.getInstance().loadConfig();
        if (configModel == null) {
            // With no config the input is returned untouched and no category is rescaled.
            return jsonObject;
        }

        Logger.d(reportAnalyticsEventId, "CompositeScore " + jsonObject.toString());
        try {
            JSONObject parentObj = jsonObject.getJSONObject("analysis");
            // These four are rescaled in every path; each call changes the JSON in place, so a
            // category must pass through applyConfiguration only once per call.
            int poresScorePoint = applyConfiguration(parentObj, "pores", configModel.getPores());
            int spotsScorePoint = applyConfiguration(parentObj, "spot", configModel.getSpot());
            int acneScorePoint = applyConfiguration(parentObj, "acne", configModel.getAcne());
            int wrinklesScorePoint = applyConfiguration(parentObj, "wrinkle", configModel.getWrinkle());
            int redAreaScorePoint = 0;
            int blackHeadScorePoint = 0;
            int nasolabialFoldScorePoint = 0;
            int pandaEyeScorePoint = 0;
            int eyeBagsScorePoint = 0;

            float currentScore;
            //非免费分析
            if (isPaidScore) {
                // In this branch the five weights sum to 1.00, so the added 0.5 makes the later
                // truncating cast round to nearest for non-negative sums, e.g. 79.6 becomes 80.
                if (isPreSkinLight()) {
                    pandaEyeScorePoint = applyConfiguration(parentObj, "panda_eye", configModel.getPandaEye());
                    eyeBagsScorePoint = applyConfiguration(parentObj, "eye_bags", configModel.getEyeBags());
                    blackHeadScorePoint = applyConfiguration(parentObj, "black_head", configModel.getBlackHead());
                    // 眼袋和黑头只做配置换算，不参与加权，另加固定0.5分
                    currentScore = poresScorePoint * 0.20F + acneScorePoint * 0.25F
                            + wrinklesScorePoint * 0.15F + pandaEyeScorePoint * 0.20F
                            + spotsScorePoint * 0.20F + 0.5F;
                } else {
                    // Weights sum to 1.00 and the cast truncates: 80, 70, 90 gives 26.4 + 29.4 +
                    // 22.5 = 78.3, stored as 78.
                    currentScore = poresScorePoint * 0.33F + acneScorePoint * 0.42F
                            + wrinklesScorePoint * 0.25F;
                }
            } else {
                redAreaScorePoint = applyConfiguration(parentObj, "red", configModel.getRed());
                blackHeadScorePoint = applyConfiguration(parentObj, "black_head", configModel.getBlackHead());
                nasolabialFoldScorePoint = applyConfiguration(parentObj, "nasolabial_fold",
                        configModel.getNasolabialFold());
                pandaEyeScorePoint = applyConfiguration(parentObj, "panda_eye", configModel.getPandaEye());
                eyeBagsScorePoint = applyConfiguration(parentObj, "eye_bags", configModel.getEyeBags());
                // These weights add up to 1.03, so eight categories all at 80 give 82.4, stored as
                // 82; eye bags is rescaled but carries no weight.
                currentScore = poresScorePoint * 0.20F + acneScorePoint * 0.01F + wrinklesScorePoint * 0.25F
                        + redAreaScorePoint * 0.20F + blackHeadScorePoint * 0.10F
                        + nasolabialFoldScorePoint * 0.01F + pandaEyeScorePoint * 0.01F
                        + spotsScorePoint * 0.25F;
            }

            int score = (int) currentScore;
            JSONObject resultObj = parentObj.getJSONObject("comp_result");
            resultObj.put("score", score);
            jsonObject.put("analysis", parentObj);
        } catch (Exception ex) {
            // Any failure, such as a missing child object, is logged and swallowed; categories
            // rescaled before it stay changed while comp_result.score keeps its old value.
            Logger.e(reportAnalyticsEventId, "calculateCompositeScore", ex);
        }

        Logger.d(reportAnalyticsEventId, "calculateCompositeScore " + jsonObject.toString());
        return jsonObject;
    }

    public static int applyConfiguration(JSONObject parentObj,
                                          String childObjName,
                                          SkinConfigModel.Configuration configuration)
            throws JSONException {
        JSONObject scoreObj = parentObj.getJSONObject(childObjName);
        // optInt gives 0 when the key is missing or not numeric, so the stored value becomes (int)
        // param2; the cast truncates toward zero.
        int score = (int) (scoreObj.optInt("score") * configuration.getParam1() + configuration.getParam2());
        scoreObj.put("score", score);
        score = (int) (scoreObj.optInt("score_show") * configuration.getParam1() + configuration.getParam2());
        scoreObj.put("score_show", score);
        parentObj.put(childObjName, scoreObj);
        // The returned value is the rescaled score_show, not score: score_show 80 with param1 0.9
        // and param2 5 gives 77.
        return score;
    }

    public static int getEnabledValue() {
        return isPreSkinLight() ? 1 : 0;
    }

    /**
     * Reads its own argument, not the static enabled field: true maps to "2", false to "1".
     */
    public static String toTypeCode(boolean enabled) {
        return enabled ? "2" : "1";
    }

    public static boolean isPreSkinLight() {
        return enabled;
    }

    public static void setIsPreSkinLight(boolean enabled) {
        ReportFlagUtil.enabled = enabled;
    }
}
