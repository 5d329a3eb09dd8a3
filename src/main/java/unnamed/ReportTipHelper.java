/*
 * Turns a detection type code and a skin score into a localized tip string. getReportTip sorts the
 * score into one of three bands and hands off to the matching getTipLevel method. Each of those
 * maps the type code to a string resource read through the application context. Codes outside
 * SkinType give an empty string.
 */
package unnamed;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

public class ReportTipHelper {
    /**
     * Scores of 90 and above get level 1 tips.
     */
    private static final int SCORE_LEVEL1 = 90;

    /**
     * Scores from 70 to 89 get level 2 tips, and anything lower, negatives included, gets level 3.
     */
    private static final int SCORE_LEVEL2 = 70;

    /**
     * Detect type codes.
     */
    private static final class SkinType {
        /**
         * The codes are sparse: 1 to 6, then 16, 21 to 23 and 31, so callers must pass these exact
         * values.
         */
        static final int PORE = 1;
        static final int BLACK_HEAD = 2;
        static final int REDNESS = 3;
        static final int COLOR = 4;
        static final int LINE = 5;
        static final int FOREHEAD = 6;
        /**
         * SUNBURN is tested last in each chain; the order does not change results because all
         * codes are distinct.
         */
        static final int SUNBURN = 16;
        static final int FOLD = 21;
        static final int PANDA = 22;
        static final int ACNE = 23;
        /**
         * EYE_BAG 31 is the same type value that EyeBagsResultModel sends with its advice query.
         */
        static final int EYE_BAG = 31;
    }

    /**
     * Get report tip string.
     *
     * @param type  detect type
     * @param score skin score
     * @return the String
     */
    public static String getReportTip(int type, int score) {
        String tip;
        // For example, 69 goes to level 3, 70 and 89 go to level 2, and 90 goes to level 1, since
        // each test is a strict less-than.
        if (score < SCORE_LEVEL2) {
            tip = getTipLevel3(type);
        } else if (score < SCORE_LEVEL1) {
            tip = getTipLevel2(type);
        } else {
            tip = getTipLevel1(type);
        }
        // Returns whatever the level method gives, so an unknown type yields an empty string in
        // every band.
        return tip;
    }

    /**
     * Public, so callers can pick a level directly and bypass the score bands of getReportTip.
     */
    public static String getTipLevel1(int skinType) {
        // Starting from an empty string means an unknown code returns "" instead of null.
        String tip = "";
        if (skinType == SkinType.PORE) {
            // Each branch reads resources at call time, so the text follows the app's current
            // locale configuration.
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_pore_1);
        } else if (skinType == SkinType.BLACK_HEAD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_black_head_1);
        } else if (skinType == SkinType.LINE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_line_eye_1);
        } else if (skinType == SkinType.FOREHEAD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_line_eye_1);
        } else if (skinType == SkinType.FOLD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_fold_1);
        } else if (skinType == SkinType.COLOR) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_color_1);
        } else if (skinType == SkinType.REDNESS) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_red_1);
        } else if (skinType == SkinType.PANDA) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_panda_1);
        } else if (skinType == SkinType.ACNE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_ance_1);
        } else if (skinType == SkinType.EYE_BAG) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_eye_bag_1);
        } else if (skinType == SkinType.SUNBURN) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_sunburn_1);
        }
        return tip;
    }

    public static String getTipLevel2(int skinType) {
        // Uses the same branch order and empty default as level 1, only with the _2 resources.
        String tip = "";
        if (skinType == SkinType.PORE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_pore_2);
        } else if (skinType == SkinType.BLACK_HEAD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_black_head_2);
        } else if (skinType == SkinType.LINE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_line_eye_2);
        } else if (skinType == SkinType.FOREHEAD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_line_head_2);
        } else if (skinType == SkinType.FOLD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_fold_2);
        } else if (skinType == SkinType.COLOR) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_color_2);
        } else if (skinType == SkinType.REDNESS) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_red_2);
        } else if (skinType == SkinType.PANDA) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_panda_2);
        } else if (skinType == SkinType.ACNE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_ance_2);
        } else if (skinType == SkinType.EYE_BAG) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_eye_bag_2);
        } else if (skinType == SkinType.SUNBURN) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_sunburn_2);
        }
        // Returns the empty default for codes without a branch, such as 7 or 0.
        return tip;
    }

    public static String getTipLevel3(int skinType) {
        // The same mapping again with the _3 resources, used for scores under 70.
        String tip = "";
        if (skinType == SkinType.PORE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_pore_3);
        } else if (skinType == SkinType.BLACK_HEAD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_black_head_3);
        } else if (skinType == SkinType.LINE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_line_eye_3);
        } else if (skinType == SkinType.FOREHEAD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_line_head_3);
        } else if (skinType == SkinType.FOLD) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_fold_3);
        } else if (skinType == SkinType.COLOR) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_color_3);
        } else if (skinType == SkinType.REDNESS) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_red_3);
        } else if (skinType == SkinType.PANDA) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_panda_3);
        } else if (skinType == SkinType.ACNE) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_ance_3);
        } else if (skinType == SkinType.EYE_BAG) {
            // getReportTip reaches this branch for EYE_BAG when the score is below 70.
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_eye_bag_3);
        } else if (skinType == SkinType.SUNBURN) {
            tip = AppContext.getContext().getResources().getString(R.string.report_tip_sunburn_3);
        }
        return tip;
    }
}
