/*
 * Reports whether any of a fixed set of guide or notice flags stored in preferences holds its
 * expected value, and logs the names of those that do. Each flag is wrapped as a Feature from
 * FeatureFactory whose match reads the stored value only when it is called, so the checks run
 * again on every call.
 */
package com.huawei.commonlib.terms.feature;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.PreferenceNames;

/**
 * 指南功能检测器类，用于检测是否有已匹配的引导类功能
 */
public class GuideFeatureDetector {
    /**
     * 检查是否有匹配的功能
     *
     * @return 如果有匹配的功能，则返回true；否则返回false
     */
    public static boolean hasMatchedFeature(){
        // Four integer flags must equal 1 and four boolean flags must be true. Collecting the
        // stream calls match on all eight, and the names of those that match are kept in list
        // order.
        List<String> matchedNames = Stream.of(
                FeatureFactory.createIntPrefFeature("detect guide"   , "mirror_guide_name", "mirror_guide_key_detect", 1),
                FeatureFactory.createIntPrefFeature("swipe guide"    , "mirror_guide_name", "mirror_guide_key_swipe", 1),
                FeatureFactory.createIntPrefFeature("ar guide"       , "mirror_guide_name", "mirror_guide_key_ar", 1),
                FeatureFactory.createIntPrefFeature("frame guide"    , "mirror_guide_name", "mirror_guide_key_frame", 1),
                FeatureFactory.createBooleanPrefFeature("discover", "discover_guild_sp_file", "discover_guild_v2_has_shown", true),
                FeatureFactory.createZkBoolFeature("ai guide", "SkinDetectionDataPreferenceFile", "had_read_test_course", true),
                FeatureFactory.createZkBoolFeature("sunscreen notes", "SkinDetectionDataPreferenceFile", "sunscreen_notes_never_remind", true),
                FeatureFactory.createBooleanPrefFeature("sunscreen guide", PreferenceNames.DEFAULT_PREFERENCES_NAME, "sShowGuideKey", true)
        ).filter(Feature::match).map(Feature::getName).collect(Collectors.toList());
        Logger.i("TERMS_ObjectBoxSignAdjudicator", "matched features: " + matchedNames);
        // True as soon as at least one of the eight flags matched.
        return ArrayUtils.isNotEmpty(matchedNames);
    }
}
