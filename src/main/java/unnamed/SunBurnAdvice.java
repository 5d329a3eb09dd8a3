/*
 * Builds the input map the skin tip engine needs for the sunburn item and takes one advice string
 * from its answer. The summary is ReportTipHelper's tip for 16 and the given score.
 */
package unnamed;

import android.util.SparseArray;

import com.huawei.ai.model.SkinDetectionDataHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The advice and the summary shown for a sunburn score.
 */
public class SunBurnAdvice {

    /**
     * Advice from the skin tip engine for the sunburn item (type 20), for this user at this age.
     */
    public static String getAdvice(int age, int score) {
        // Six entries fit a capacity of 6 without a resize, because the table is 8 with a
        // threshold of 6.
        Map<String, Integer> map = new HashMap<>(6);
        map.put("sex", GenderProvider.getUserSex());
        map.put("age", age);
        map.put("skinType", SkinTypeMapper.resolveOilType(0));
        map.put("skinSensitivity", SkinTypeMapper.resolveSensitiveType(0));
        map.put("score", score);
        map.put("type", 20);
        SparseArray<String> advice = SkinDetectionDataHandler.getDefault().getProcessAdvice(map);
        // A null answer gives null. Otherwise the result is the entry under key 2, which
        // SparseArray also returns as null when it is absent.
        return advice == null ? null : advice.get(2);
    }

    public static String getSummary(int score) {
        return ReportTipHelper.getReportTip(16, score);
    }
}
