/*
 * Holds the average composite score and average skin age for one weekly or monthly report,
 * together with localized sentences that describe how each changed. convertUserSummary fills every
 * field except timeTitle from a ReportBean.UserSummaryBean. It resolves the single-item name
 * through PeriodCommonUtil and then builds the two difference sentences with the private helpers.
 * Each helper picks a week or month period string by type and picks a string template by the sign
 * of the difference.
 */
package com.huawei.hwfairy.periodreport.bean;

import android.content.Context;

import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;

import java.util.Locale;

/**
 * @Description: 月平均综合得分
 */
public class ReportDetailAverageBean {
    /**
     * 平均肤龄
     */
    private int avgSkinAge;
    /**
     * 平均综合得分
     */
    private int avgCompositeScore;

    /**
     * 肤龄差描述
     */
    private String diffSkinAge;

    /**
     * 综合得分差描述
     */
    private String diffComposite;

    /**
     * 图片id
     */
    private String imageid;

    /**
     * 评语
     */
    private String description;
    /**
     * 一周/月
     */
    private String timeTitle;

    /**
     * Copied from the summary's bucket name in convertUserSummary, with no further processing.
     */
    private String bucketName;

    /**
     * 单项名称
     */
    private String subName;

    /**
     * Sets only the two numeric averages, so every text field stays null until convertUserSummary
     * or a setter fills it.
     */
    public ReportDetailAverageBean(int avgSkinAge, int avgCompositeScore) {
        this.avgSkinAge = avgSkinAge;
        this.avgCompositeScore = avgCompositeScore;
    }

    public ReportDetailAverageBean() {

    }

    public int getAvgSkinAge() {
        return avgSkinAge;
    }

    public void setAvgSkinAge(int avgSkinAge) {
        this.avgSkinAge = avgSkinAge;
    }

    public int getAvgCompositeScore() {
        return avgCompositeScore;
    }

    public void setAvgCompositeScore(int avgCompositeScore) {
        this.avgCompositeScore = avgCompositeScore;
    }

    public String getDiffSkinAge() {
        return diffSkinAge;
    }

    public void setDiffSkinAge(String diffSkinAge) {
        this.diffSkinAge = diffSkinAge;
    }

    public String getDiffComposite() {
        return diffComposite;
    }

    public void setDiffComposite(String diffComposite) {
        this.diffComposite = diffComposite;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * 转换月报、周报统计和周数据（综合评分，肤龄）
     *
     * @param userSummaryBean 用户总概数据
     * @param type            类型(周报、月报)
     */
    public void convertUserSummary(ReportBean.UserSummaryBean userSummaryBean, int type) {
        // The same "this month" getters are read for both weekly and monthly reports, so type
        // changes only the wording of the difference sentences, not which numbers are copied.
        avgCompositeScore = userSummaryBean.getCompositeScoreThisMonth();
        avgSkinAge = userSummaryBean.getSkinAgeThisMonth();
        int diffAvgComposite = userSummaryBean.getDifferenceNum();
        int diffAvgSkinAge = userSummaryBean.getDifferenceAgeNum();
        // This context supplies every string resource read by the two description helpers below.
        Context context = PeriodCommonUtil.getContext();
        subName = PeriodCommonUtil.getSubName(userSummaryBean.getSingleItem());

        // subName has to be assigned before this call because getDiffCompositeDes inserts it into
        // the composite-score sentence.
        diffComposite = getDiffCompositeDes(context, diffAvgComposite, subName, type);
        diffSkinAge = getDiffSkinAgeDes(context, diffAvgSkinAge, type);
        description = userSummaryBean.getPraise();
        imageid = userSummaryBean.getPictureId();
        bucketName = userSummaryBean.getBucketName();
    }

    /**
     * 获取平均综合得分比较的描述
     *
     * @param context 上下文
     * @param num     差值
     * @param subName 具体单项
     * @param type    类型(1为周报，其他为月报)
     *
     * @return 差值描述
     */
    private String getDiffCompositeDes(Context context, int num, String subName, int type) {
        String strDes;//表述
        String period;//时间段
        // A type of exactly 1 selects the week wording, and any other value, including 0 or
        // negative numbers, falls back to the month wording.
        if (1 == type) {
            period = context.getString(R.string.report_detail_week);
        } else {
            period = context.getString(R.string.report_detail_month);
        }

        // The sign of the difference picks the template. A positive value uses report_detail_21
        // with the number, zero uses report_detail_27 with no number, and a negative value uses
        // report_detail_25 with its magnitude, so -3 is formatted as 3. Locale.ROOT keeps number
        // formatting independent of the device language.
        if (num > 0) {
            strDes = String.format(Locale.ROOT, context.getString(R.string.report_detail_21), period, subName, num);
        } else if (num == 0) {
            strDes = String.format(Locale.ROOT, context.getString(R.string.report_detail_27), period, subName);
        } else {
            strDes = String.format(Locale.ROOT, context.getString(R.string.report_detail_25), period, subName, -num);
        }
        return strDes;
    }

    /**
     * 获取肤龄比较的描述
     *
     * @param context 上下文
     * @param num     差值
     * @param type    类型(1为周报，其他为月报)
     *
     * @return 差值描述
     */
    private String getDiffSkinAgeDes(Context context, int num, int type) {
        String strDes;//表述
        String period;//时间段
        // For English the weekly period is the fixed literal "in the last 7 days" instead of the
        // week resource, while the monthly period still comes from resources. Other languages use
        // resources for both.
        if (isEnglish(context)) {
            if (1 == type) {
                period = "in the last 7 days";
            } else {
                period = context.getString(R.string.report_detail_month);
            }
        } else {
            if (1 == type) {
                period = context.getString(R.string.report_detail_week);
            } else {
                period = context.getString(R.string.report_detail_month);
            }
        }

        // Same sign rule as the composite sentence, with a different set of templates: positive
        // gives report_detail_26, zero gives report_detail_28 with only the period, and negative
        // gives report_detail_23 with -num. For example, a difference of -2 is formatted as 2.
        if (num > 0) {
            strDes = String.format(Locale.ROOT, context.getString(R.string.report_detail_26), period, num);
        } else if (num == 0) {
            strDes = String.format(Locale.ROOT, context.getString(R.string.report_detail_28), period);
        } else {
            strDes = String.format(Locale.ROOT, context.getString(R.string.report_detail_23), period, -num);
        }
        return strDes;
    }

    @Override
    public String toString() {
        return "ReportDetailAverageBean{" +
                "avgSkinAge=" + avgSkinAge +
                ", avgCompositeScore=" + avgCompositeScore +
                ", diffSkinAge='" + diffSkinAge + '\'' +
                ", diffComposite='" + diffComposite + '\'' +
                ", imageid='" + imageid + '\'' +
                ", description='" + description + '\'' +
                ", timeTitle='" + timeTitle + '\'' +
                ", bucketName='" + bucketName + '\'' +
                '}';
    }

    /**
     * Reads the language code of the current resource configuration and compares it with "en"
     * without regard to case, so every English region counts as English.
     */
    private boolean isEnglish(Context context) {
        String lan = context.getResources().getConfiguration().locale.getLanguage();
        if ("en".equalsIgnoreCase(lan)) {
            return true;
        } else {
            return false;
        }
    }

}
