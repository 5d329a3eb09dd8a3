/*
 * Turns a ReportBean.UserStatisticBean into five display rows of ReportSumBean: exam count, top
 * score, early-sleep count, mask count and answer count, each paired with its win rate. Labels and
 * unit suffixes come from string resources through PeriodCommonUtil's context. The experience
 * value is held here but is not touched by the conversion.
 */
package com.huawei.hwfairy.periodreport.bean;

import android.content.Context;

import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 报告详情左侧各项技能参加次数
 */
public class ReportDetailDefeatBean {
    /**
     * 经验值
     */
    private int experience;
    /**
     * Null until convertUserStatisticBean runs with a non-null argument; that call then replaces
     * it with a new list of exactly five rows.
     */
    private List<ReportSumBean> list;

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public List<ReportSumBean> getList() {
        return list;
    }

    public void setList(List<ReportSumBean> list) {
        this.list = list;
    }

    /**
     * 根据代理类数据转当前bean
     *
     * @param userStatisticBean 用户统计数据，为null时不处理
     */
    public void convertUserStatisticBean(ReportBean.UserStatisticBean userStatisticBean) {
        // A null input returns at once and leaves both list and experience as they were.
        if (userStatisticBean == null) {
            return;
        }
        // A new list on every call means a repeated conversion replaces the rows instead of
        // appending another five.
        list = new ArrayList<>();
        Context context = PeriodCommonUtil.getContext();
        // Each count text is the raw number concatenated with a unit resource; for example, an
        // exam count of 5 becomes 5 followed by report_count_str. The win rate is passed through
        // unchanged as the trend value.
        ReportSumBean examBean = new ReportSumBean(
                R.drawable.img_report_01,
                context.getString(R.string.share_skin_test_times),
                userStatisticBean.getExamCount() + context.getString(R.string.report_count_str),
                context.getString(R.string.report_detail_14),
                userStatisticBean.getExamCountWinRate());


        ReportSumBean scoreBean = new ReportSumBean(
                R.drawable.img_report_05,
                context.getString(R.string.report_detail_16),
                userStatisticBean.getTopScore() + context.getString(R.string.report_score_str),
                context.getString(R.string.report_detail_14),
                userStatisticBean.getTopScoreWinRate());

        ReportSumBean sleepBean = new ReportSumBean(
                R.drawable.img_report_04,
                context.getString(R.string.report_detail_19),
                userStatisticBean.getEarlySleepCount() + context.getString(R.string.report_count_str),
                context.getString(R.string.report_detail_14),
                userStatisticBean.getEarlySleepWinRate());

        ReportSumBean maskBean = new ReportSumBean(
                R.drawable.img_report_03,
                context.getString(R.string.report_detail_18),
                userStatisticBean.getMaskCount() + context.getString(R.string.report_count_str),
                context.getString(R.string.report_detail_14),
                userStatisticBean.getMaskWinRate());

        // Only the answer row uses report_detail_15 as its trend title; the other four use
        // report_detail_14.
        ReportSumBean answerBean = new ReportSumBean(
                R.drawable.img_report_02,
                context.getString(R.string.report_detail_17),
                userStatisticBean.getAnswerCount() + context.getString(R.string.report_count_str),
                context.getString(R.string.report_detail_15),
                userStatisticBean.getAnswerWinRate());

        // This add order fixes the display order: exam, top score, early sleep, mask, answer.
        list.add(examBean);
        list.add(scoreBean);
        list.add(sleepBean);
        list.add(maskBean);
        list.add(answerBean);
    }
}
