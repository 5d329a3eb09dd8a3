/*
 * Turns the per-area scores of a CompositeBean into SummaryDescribelBean entries and returns those
 * scoring below 90. Each entry pairs a numeric item code, the score, and the tip ReportTipHelper
 * gives for that code and score. buildSummaryList appends to the summaryList field and then
 * filters it. The field is never cleared, so a second call appends another full set and the result
 * then holds duplicates.
 */
package unnamed;

import android.content.Context;

import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;

/**
 * Summary Builder
 */
public class SummaryBuilder {
    /**
     * Unfiltered entries in insertion order; filterLowScores reads this list.
     */
    public ArrayList<SummaryDescribelBean> summaryList;

    /**
     * Source of every score; it must be non-null before buildSummaryList runs.
     */
    public CompositeBean compositeBean;

    /**
     * Summary Builder
     *
     * @param context context
     * @param compositeBean compositeBean
     */
    public SummaryBuilder(Context context, CompositeBean compositeBean) {
        this.compositeBean =  compositeBean;
        summaryList = new ArrayList<SummaryDescribelBean>();
    }

    /**
     * Builds the summary list from the composite scores
     *
     * @return the summaries whose score is below 90
     */
    public ArrayList<SummaryDescribelBean> buildSummaryList() {
        // Each entry passes the same item code to the bean and to ReportTipHelper, so code and tip
        // always match.
        int summaryScoreSun = compositeBean.getSunScore();
        summaryList.add(new SummaryDescribelBean(16,
            summaryScoreSun, ReportTipHelper.getReportTip(16, summaryScoreSun)));

        int summaryScorePore = compositeBean.getPoresScore();
        summaryList.add(new SummaryDescribelBean(1,
            summaryScorePore, ReportTipHelper.getReportTip(1, summaryScorePore)));

        int summaryScoreBlackhead = compositeBean
            .getBlackheadScore();
        summaryList.add(new SummaryDescribelBean(2,
            summaryScoreBlackhead, ReportTipHelper.getReportTip(2, summaryScoreBlackhead)));

        // Eye and forehead wrinkles are scored and reported as two separate entries.
        int summaryScoreWrinkleEyes = compositeBean.getWrinkleEyesScore();
        int summaryScoreWrinkleForehead = compositeBean.getWrinkleForeheadScore();
        summaryList.add(new SummaryDescribelBean(5,
            summaryScoreWrinkleEyes, ReportTipHelper.getReportTip(5, summaryScoreWrinkleEyes)));
        summaryList.add(new SummaryDescribelBean(6,
            summaryScoreWrinkleForehead, ReportTipHelper.getReportTip(6, summaryScoreWrinkleForehead)));

        int summaryScoreNasolabial = compositeBean.getNasolabialScore();
        summaryList.add(new SummaryDescribelBean(21,
            summaryScoreNasolabial, ReportTipHelper.getReportTip(21, summaryScoreNasolabial)));

        int summaryScoreSpot = compositeBean.getSpotScore();
        summaryList.add(new SummaryDescribelBean(4,
            summaryScoreSpot, ReportTipHelper.getReportTip(4, summaryScoreSpot)));

        int summaryScoreRed = compositeBean.getRedScore();
        summaryList.add(new SummaryDescribelBean(3,
            summaryScoreRed, ReportTipHelper.getReportTip(3, summaryScoreRed)));

        int summaryScorePanda = compositeBean.getPandaScore();
        summaryList.add(new SummaryDescribelBean(22,
            summaryScorePanda, ReportTipHelper.getReportTip(22, summaryScorePanda)));

        int summaryScoreAcne = compositeBean.getAcneScore();
        summaryList.add(new SummaryDescribelBean(23,
            summaryScoreAcne, ReportTipHelper.getReportTip(23, summaryScoreAcne)));

        int summaryScoreEyeBags = compositeBean.getEyeBagsScore();
        summaryList.add(new SummaryDescribelBean(31,
            summaryScoreEyeBags, ReportTipHelper.getReportTip(31, summaryScoreEyeBags)));

        Logger.i("AiAdviceTipControl", "summaryList =" + summaryList);
        // Filter problem description
        return filterLowScores();
    }

    public final ArrayList<SummaryDescribelBean> filterLowScores() {
        // The comparison is strict: a score of 89 is kept, while 90 or above is dropped.
        final int summaryLimit = 90;
        ArrayList<SummaryDescribelBean> filteredResult = new ArrayList<>();
        // The constructor assigns the list, so this branch returns an empty result only if the
        // field was later set to null.
        if (summaryList == null) {
            return filteredResult;
        }
        // Keeps the build order, so the returned list follows the order in which entries were
        // added above.
        for (SummaryDescribelBean summary : summaryList) {
            if (summary.getScore() < summaryLimit) {
                filteredResult.add(summary);
            }
        }
        return filteredResult;
    }

}
