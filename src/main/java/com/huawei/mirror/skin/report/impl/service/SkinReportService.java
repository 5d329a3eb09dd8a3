/*
 * Builds a table of score thresholds and mipmap drawables for each skin report type and each of
 * the three gender codes, once per instance in the constructor. It answers drawable requests by
 * delegating to SkinReportDrawableHelper. Every table is registered from the highest threshold
 * down to LEVEL_OTHER, which matches the helper's first-match scan. Acne uses four tiers; every
 * other type skips LEVEL_GOOD and uses three.
 */
package com.huawei.mirror.skin.report.impl.service;

import android.graphics.drawable.Drawable;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.skin.report.api.ISkinReportService;
import com.huawei.mirror.skin.report.api.SkinReportType;
import com.huawei.mirror.skin.report.api.helper.SkinReportDrawableHelper;
import com.huawei.mirror.skin.report.impl.R;

public class SkinReportService implements ISkinReportService {

    private static final String TAG = "SkinReportService|Full";

    /**
     * 皮肤问题分级阈值
     */
    private static final int LEVEL_OTHER = Integer.MIN_VALUE;
    /**
     * Scores are compared with >=, so each constant is the lowest score in its tier: 90 counts as
     * excellent and 89 does not. LEVEL_OTHER, set to Integer.MIN_VALUE above, is reached by every
     * int, so it always acts as the catch-all last tier.
     */
    private static final int LEVEL_MIDDLING = 70;
    private static final int LEVEL_GOOD = 80;
    private static final int LEVEL_EXCELLENT = 90;

    /**
     * Holds all the threshold tables; config() is the only code that fills it and
     * getSkinReportDrawable the only code that reads it.
     */
    private final SkinReportDrawableHelper helper = new SkinReportDrawableHelper();

    /**
     * Configuration runs in the constructor, so a new instance can answer requests at once without
     * a separate setup call.
     */
    public SkinReportService() { config(); }

    /**
     * Each step registers one type for gender codes 1, 0 and -1. The order of the steps does not
     * matter, because each one writes only under its own type key.
     */
    private void config() {
        Logger.i(TAG, "config");
        configAcne();
        configBlackHead();
        configColorSpots();
        configEyeBag();
        configFineLine();
        configNasolabial();
        configPanda();
        configPore();
        configRedZone();
    }

    /**
     * Worked example for gender 1: a value of 90 gives acne_man_level_1, 85 gives level_2, 75
     * gives level_3, and 69 or any negative score reaches LEVEL_OTHER and gives level_4.
     */
    private void configAcne() {
        // 痘痘
        helper.configure(SkinReportType.ACNE, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.acne_man_level_1)
                .setLevel(LEVEL_GOOD, R.mipmap.acne_man_level_2)
                .setLevel(LEVEL_MIDDLING, R.mipmap.acne_man_level_3)
                .setLevel(LEVEL_OTHER, R.mipmap.acne_man_level_4);

        // The same thresholds repeat for each gender code with its own drawables. Leaving a code
        // out would make lookups for that gender and this type return null.
        helper.configure(SkinReportType.ACNE, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.acne_woman_level_1)
                .setLevel(LEVEL_GOOD, R.mipmap.acne_woman_level_2)
                .setLevel(LEVEL_MIDDLING, R.mipmap.acne_woman_level_3)
                .setLevel(LEVEL_OTHER, R.mipmap.acne_woman_level_4);

        helper.configure(SkinReportType.ACNE, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.acne_neutral_level_1)
                .setLevel(LEVEL_GOOD, R.mipmap.acne_neutral_level_2)
                .setLevel(LEVEL_MIDDLING, R.mipmap.acne_neutral_level_3)
                .setLevel(LEVEL_OTHER, R.mipmap.acne_neutral_level_4);
    }

    /**
     * With no LEVEL_GOOD tier, a value of 85 misses 90 and matches 70, giving
     * black_head_man_level_2, while 65 falls through to level_3.
     */
    private void configBlackHead() {
        // 黑头
        helper.configure(SkinReportType.BLACKHEAD, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.black_head_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.black_head_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.black_head_man_level_3);

        helper.configure(SkinReportType.BLACKHEAD, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.black_head_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.black_head_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.black_head_woman_level_3);

        helper.configure(SkinReportType.BLACKHEAD, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.black_head_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.black_head_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.black_head_neutral_level_3);
    }

    /**
     * Same three-tier layout as blackhead: 90 and up gives level_1, 70 to 89 gives level_2, and
     * anything lower gives level_3.
     */
    private void configColorSpots() {
        // 色点
        helper.configure(SkinReportType.COLORSPOTS, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.color_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.color_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.color_man_level_3);

        helper.configure(SkinReportType.COLORSPOTS, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.color_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.color_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.color_woman_level_3);

        helper.configure(SkinReportType.COLORSPOTS, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.color_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.color_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.color_neutral_level_3);
    }

    /**
     * An eye bag score of 80 lands on level_2, because it misses 90 but reaches 70.
     */
    private void configEyeBag() {
        // 眼袋
        helper.configure(SkinReportType.EYE_BAG, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.eye_bag_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.eye_bag_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.eye_bag_man_level_3);

        helper.configure(SkinReportType.EYE_BAG, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.eye_bag_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.eye_bag_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.eye_bag_woman_level_3);

        helper.configure(SkinReportType.EYE_BAG, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.eye_bag_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.eye_bag_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.eye_bag_neutral_level_3);
    }

    /**
     * The setLevel calls must stay in descending order; registering LEVEL_OTHER first would make
     * every score return level_3.
     */
    private void configFineLine() {
        // 细纹
        helper.configure(SkinReportType.FINE_LINE, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.fine_line_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.fine_line_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.fine_line_man_level_3);

        helper.configure(SkinReportType.FINE_LINE, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.fine_line_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.fine_line_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.fine_line_woman_level_3);

        helper.configure(SkinReportType.FINE_LINE, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.fine_line_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.fine_line_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.fine_line_neutral_level_3);
    }

    /**
     * Adding a LEVEL_GOOD tier here would need its call placed between the excellent and middling
     * calls to take effect.
     */
    private void configNasolabial() {
        // 法令纹
        helper.configure(SkinReportType.NASOLABIAL, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.nasolabial_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.nasolabial_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.nasolabial_man_level_3);

        helper.configure(SkinReportType.NASOLABIAL, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.nasolabial_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.nasolabial_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.nasolabial_woman_level_3);

        helper.configure(SkinReportType.NASOLABIAL, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.nasolabial_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.nasolabial_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.nasolabial_neutral_level_3);
    }

    /**
     * Three tiers, the same as the other non-acne types; a score of exactly 70 still gets level_2.
     */
    private void configPanda() {
        // 熊猫眼
        helper.configure(SkinReportType.PANDA, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.panda_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.panda_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.panda_man_level_3);

        helper.configure(SkinReportType.PANDA, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.panda_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.panda_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.panda_woman_level_3);

        helper.configure(SkinReportType.PANDA, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.panda_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.panda_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.panda_neutral_level_3);
    }

    /**
     * A score of 89 gets pore level_2, and 69 gets level_3.
     */
    private void configPore() {
        // 毛孔
        helper.configure(SkinReportType.PORE, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.pore_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.pore_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.pore_man_level_3);

        helper.configure(SkinReportType.PORE, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.pore_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.pore_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.pore_woman_level_3);

        helper.configure(SkinReportType.PORE, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.pore_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.pore_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.pore_neutral_level_3);
    }

    /**
     * Last type registered; any type not configured in config() has no table, so lookups for it
     * return null.
     */
    private void configRedZone() {
        // 红区
        helper.configure(SkinReportType.RED_ZONE, 1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.red_man_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.red_man_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.red_man_level_3);

        helper.configure(SkinReportType.RED_ZONE, 0)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.red_woman_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.red_woman_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.red_woman_level_3);

        helper.configure(SkinReportType.RED_ZONE, -1)
                .setLevel(LEVEL_EXCELLENT, R.mipmap.red_neutral_level_1)
                .setLevel(LEVEL_MIDDLING, R.mipmap.red_neutral_level_2)
                .setLevel(LEVEL_OTHER, R.mipmap.red_neutral_level_3);
    }

    /**
     * Logs the request, then delegates. Returns null when type is null, when gender is not 1, 0 or
     * -1, or when the type has no table here.
     */
    @Override
    public Drawable getSkinReportDrawable(SkinReportType type, int gender, int value) {
        Logger.d(TAG, "get drawable for: " + type + "|" + gender + "|" + value);
        return helper.getDrawable(type, gender, value);
    }

}
