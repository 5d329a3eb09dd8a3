/*
 * Turns the per-metric skin scores held in a CompositeBean into localized tip strings read from
 * the Context resources. Each tip method maps a score onto text resources by thresholds: 90, 80
 * and 70 for acne, and 90 and 70 for the other metrics. buildSummaryList gathers the scores and
 * report tips into the shared summaryList and adds three extra entries when isPsgUser is true. The
 * numbered comp-tip methods build the items of a combined advice text, and getSkinAgeTitle picks a
 * title by skin-age bracket.
 */
package unnamed;

import android.content.Context;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;

public class CompositeAdviceHelper {
    /**
     * Reused by every buildSummaryList call, which clears it first and returns this same list, so
     * a list a caller got earlier changes on the next build.
     */
    public ArrayList<SummaryDescribelBean> summaryList;
    /**
     * All scores are read from this bean at call time, so replacing it changes the results of
     * later calls.
     */
    public CompositeBean compositeBean;
    public final Context context;

    public CompositeAdviceHelper(Context context, CompositeBean compositeBean) {
        this.context = context;
        this.compositeBean = compositeBean;
        this.summaryList = new ArrayList();
    }

    /**
     * Four bands: 90 and up, 80 to 89, 70 to 79, and below 70. For example, 85 gives the second
     * tip and 69 gives the fourth. Scores above 100 fall into the top band and negative scores
     * into the bottom one.
     */
    public final String getAcneReportTip(int score) {
        if (score >= 90) {
            return this.context.getResources().getString(R.string.pre_skin_report_tip_ance_1);
        } else if (score >= 80) {
            return this.context.getResources().getString(R.string.pre_skin_report_tip_ance_2);
        } else {
            return score >= 70 ? this.context.getResources().getString(R.string.pre_skin_report_tip_ance_3) : this.context.getResources().getString(R.string.pre_skin_report_tip_ance_4);
        }
    }

    /**
     * Three bands with no 80 cut: 90 and up, 70 to 89, and below 70. A score of 85 returns the
     * second eye tip.
     */
    public final String getWrinkleEyeReportTip(int score) {
        if (score >= 90) {
            return this.context.getResources().getString(R.string.pre_skin_report_tip_wrinkle_eye_1);
        }
        return score >= 70 ? this.context.getResources().getString(R.string.pre_skin_report_tip_wrinkle_eye_2) : this.context.getResources().getString(R.string.pre_skin_report_tip_wrinkle_eye_3);
    }

    /**
     * Uses the same 90 and 70 bands as the eye tip but reads the forehead resources.
     */
    public final String getWrinkleForeheadReportTip(int score) {
        if (score >= 90) {
            return this.context.getResources().getString(R.string.pre_skin_report_tip_fore_head_1);
        }
        return score >= 70 ? this.context.getResources().getString(R.string.pre_skin_report_tip_fore_head_2) : this.context.getResources().getString(R.string.pre_skin_report_tip_fore_head_3);
    }

    /**
     * Uses the same 90 and 70 bands; the top band reads a pre_skin_report_tip resource, while the
     * middle and low bands read report_tip_pore resources.
     */
    public final String getPoreReportTip(int score) {
        if (score >= 90) {
            return this.context.getResources().getString(R.string.pre_skin_report_tip_pore_1);
        }
        return score >= 70 ? this.context.getResources().getString(R.string.report_tip_pore_2) : this.context.getResources().getString(R.string.report_tip_pore_3);
    }

    /**
     * Uses the same 90 and 70 bands; the top band reads report_tip_color_1, while the lower two
     * bands read the spot resources.
     */
    public final String getSpotReportTip(int score) {
        if (score >= 90) {
            return this.context.getResources().getString(R.string.report_tip_color_1);
        }
        return score >= 70 ? this.context.getResources().getString(R.string.pre_skin_report_tip_spot_2) : this.context.getResources().getString(R.string.pre_skin_report_tip_spot_3);
    }

    /**
     * Prefixes the tip with item number 1 and uses the same four acne bands as getAcneReportTip,
     * but reads the comp-tip resources. A score of 75 yields "1. " followed by the third acne comp
     * tip.
     */
    public StringBuffer getAcneCompTip() {
        int acneScore = this.compositeBean.getAcneScore();
        return new StringBuffer().append(1).append(". ").append(acneScore >= 90 ? this.context.getResources().getString(R.string.pre_skin_comp_tip_acne_1) : acneScore >= 80 ? this.context.getResources().getString(R.string.pre_skin_comp_tip_acne_2) : acneScore >= 70 ? this.context.getResources().getString(R.string.pre_skin_comp_tip_acne_3) : this.context.getResources().getString(R.string.pre_skin_comp_tip_acne_4));
    }

    /**
     * Numbered item 3 in the combined text, while the forehead tip is item 2. The numbers are
     * fixed literals and do not depend on the order of calls.
     */
    public StringBuffer getWrinkleEyeCompTip() {
        String string;
        int wrinkleEyesScore = this.compositeBean.getWrinkleEyesScore();
        Logger.d("PreAdviceTipControl", "wrinkleEyeScore:" + wrinkleEyesScore);
        if (wrinkleEyesScore >= 90) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_wrinkle_eye_1);
        } else if (wrinkleEyesScore >= 70) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_wrinkle_eye_2);
        } else {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_wrinkle_eye_3);
        }
        return new StringBuffer().append(3).append(". ").append(string);
    }

    /**
     * Numbered item 2. The 90 and 70 bands select the forehead comp tip, so a score of exactly 70
     * gives the second one.
     */
    public StringBuffer getWrinkleForeheadCompTip() {
        String string;
        int wrinkleForeheadScore = this.compositeBean.getWrinkleForeheadScore();
        Logger.d("PreAdviceTipControl", "foreHeadScore:" + wrinkleForeheadScore);
        if (wrinkleForeheadScore >= 90) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_wrinkle_head_1);
        } else if (wrinkleForeheadScore >= 70) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_wrinkle_head_2);
        } else {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_wrinkle_head_3);
        }
        return new StringBuffer().append(2).append(". ").append(string);
    }

    /**
     * Numbered item 4, with the same 90 and 70 bands applied to the pore score.
     */
    public StringBuffer getPoreCompTip() {
        String string;
        int poresScore = this.compositeBean.getPoresScore();
        Logger.d("PreAdviceTipControl", "poreScore:" + poresScore);
        if (poresScore >= 90) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_pore_1);
        } else if (poresScore >= 70) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_pore_2);
        } else {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_pore_3);
        }
        return new StringBuffer().append(4).append(". ").append(string);
    }

    /**
     * Numbered item 5. A spot score of 50 is below 70, so it returns the third spot tip.
     */
    public StringBuffer getSpotCompTip() {
        String string;
        int spotScore = this.compositeBean.getSpotScore();
        Logger.d("PreAdviceTipControl", "spotScore:" + spotScore);
        if (spotScore >= 90) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_spot_1);
        } else if (spotScore >= 70) {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_spot_2);
        } else {
            string = this.context.getResources().getString(R.string.pre_skin_comp_tip_spot_3);
        }
        return new StringBuffer().append(5).append(". ").append(string);
    }

    /**
     * Picks a title by skin age: above 45, 36 to 45, 26 to 35, and otherwise the lowest bracket,
     * which also takes zero or negative ages. For example, 40 selects the 36_45 title.
     */
    public String getSkinAgeTitle() {
        String string;
        // Gender is read only to be logged; it does not affect the title.
        int gender = this.compositeBean.getGender();
        int skinAge = this.compositeBean.getSkinAge();
        if (skinAge > 45) {
            string = this.context.getResources().getString(R.string.skin_test_title_46);
        } else if (skinAge > 35) {
            string = this.context.getResources().getString(R.string.skin_test_title_36_45);
        } else if (skinAge > 25) {
            string = this.context.getResources().getString(R.string.skin_test_title_26_35);
        } else {
            string = this.context.getResources().getString(R.string.skin_test_title_14_25);
        }
        Logger.d("PreAdviceTipControl", "age:" + skinAge + ",sex:" + gender + ",titleLogo:" + string);
        return string;
    }

    /**
     * Builds entries in a fixed order: acne, eye wrinkle, forehead wrinkle, pore, then the three
     * extra entries when isPsgUser is true, then spot. The list therefore holds five entries
     * normally and eight for such users. Each entry's first constructor argument is a fixed
     * integer per metric.
     */
    public ArrayList<SummaryDescribelBean> buildSummaryList(boolean isPsgUser) {
        // Clearing first stops repeated calls from appending duplicate entries to the shared list.
        this.summaryList.clear();
        int acneScore = this.compositeBean.getAcneScore();
        this.summaryList.add(new SummaryDescribelBean(23, acneScore, getAcneReportTip(acneScore)));
        int wrinkleEyesScore = this.compositeBean.getWrinkleEyesScore();
        int wrinkleForeheadScore = this.compositeBean.getWrinkleForeheadScore();
        this.summaryList.add(new SummaryDescribelBean(5, wrinkleEyesScore, getWrinkleEyeReportTip(wrinkleEyesScore)));
        this.summaryList.add(new SummaryDescribelBean(6, wrinkleForeheadScore, getWrinkleForeheadReportTip(wrinkleForeheadScore)));
        int poresScore = this.compositeBean.getPoresScore();
        this.summaryList.add(new SummaryDescribelBean(1, poresScore, getPoreReportTip(poresScore)));
        if (isPsgUser) {
            int pandaScore = this.compositeBean.getPandaScore();
            // These three tips come from ReportTipHelper, keyed by the same integer as the entry,
            // rather than from this class's band methods.
            this.summaryList.add(new SummaryDescribelBean(22, pandaScore, ReportTipHelper.getReportTip(22, pandaScore)));
            int eyeBagsScore = this.compositeBean.getEyeBagsScore();
            this.summaryList.add(new SummaryDescribelBean(31, eyeBagsScore, ReportTipHelper.getReportTip(31, eyeBagsScore)));
            int blackheadScore = this.compositeBean.getBlackheadScore();
            this.summaryList.add(new SummaryDescribelBean(2, blackheadScore, ReportTipHelper.getReportTip(2, blackheadScore)));
        }
        int spotScore = this.compositeBean.getSpotScore();
        this.summaryList.add(new SummaryDescribelBean(4, spotScore, getSpotReportTip(spotScore)));
        Logger.i("PreAdviceTipControl", "summaryList =" + this.summaryList.size());
        return this.summaryList;
    }
}
