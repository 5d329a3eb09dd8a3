/*
 * Turns one SkinStatusDiffInfo, which compares a current skin exam with an earlier one, into
 * localized strings, drawable ids and trend icons for a history-monitor screen. Every public
 * method is stateless. Each reads the Context through CommonUtil, builds a fresh SkinStatusBean
 * from the diff info when it needs per-category values, and switches on a category key equal to
 * one of the TYPE_ constants. getHistoryImgPageData01 and getHistoryImgPageData02 fill a
 * HistoryImgPageData with a name, an icon, before and after values and a trend icon. The
 * getResultItemData methods and getZhName each return a single display string. The only shared
 * object is the lazily created singleton returned by getInstance.
 */
package com.huawei.ai.model;

import android.content.Context;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SkinStatusBean;
import com.huawei.fairy.history.bean.SkinStatusDiffInfo;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.ResourceUtil;

import java.text.DecimalFormat;

/**
 * 皮肤检测历史监测详情数据model层
 */
public class HistoryMonitorModel {

    /**
     * 毛孔类型
     */
    public static final String TYPE_PORE = "pores";

    /**
     * 黑头类型
     */
    public static final String TYPE_BLACKHEAD = "blackhead";

    /**
     * 红区类型
     */
    public static final String TYPE_RED = "red";

    /**
     * 皱纹类型
     */
    public static final String TYPE_WRINKLE = "wrinkle";

    /**
     * 眼袋类型
     */
    public static final String TYPE_EYE_BAGS = "eye_bags";

    /**
     * 痘印类型
     */
    public static final String TYPE_ACNE = "acne";

    /**
     * 法令纹类型
     */
    public static final String TYPE_NASOLABIAL = "nasolabial";

    /**
     * 斑点类型
     */
    public static final String TYPE_SPOT = "spot";

    /**
     * 熊猫眼类型
     */
    public static final String TYPE_PANDA = "panda";

    /**
     * Log tag passed to LogUtil in the page-data methods; the default branches log under the
     * literal tag "default" instead.
     */
    private static final String TAG = "HistoryMonitorModel";

    /**
     * Private so that the only instance is the one SingletonHolder creates; the class has no
     * instance fields, so every caller shares an object that carries no state.
     */
    private HistoryMonitorModel() {
    }

    /**
     * Returns the holder's INSTANCE. The JVM initializes SingletonHolder once, on the first call
     * here, so every caller gets the same object without explicit locking.
     */
    public static HistoryMonitorModel getInstance() {
        return HistoryMonitorModel.SingletonHolder.INSTANCE;
    }

    /**
     * 历史图片N天前数据集合
     *
     * @param statusDiffInfo 皮肤检测评分对比信息
     * @return 历史图片N天前
     */
    public String getHistoryImgDaysBefore(SkinStatusDiffInfo statusDiffInfo) {

        // 皮肤检测天数
        int skinExamDays = statusDiffInfo.getHomePageInfo().getSkinExamDays();

        // Picks a lookback label from the exam-day count in three buckets: 28 or more gives the
        // 28-day form, 7 to 27 gives the 7-day form, and anything lower, including 0 or negative,
        // gives the 1-day form. For example, 10 days fails the first test and passes >= 7,
        // producing the plural string for quantity 7 followed by a colon. getResultItemData3
        // repeats these thresholds, so both must change together for the labels to stay
        // consistent.
        String daysBefore = "";
        if (skinExamDays >= 28) {
            // The quantity argument selects the plural form and the Integer fills the format
            // placeholder. Both are the bucket value, not skinExamDays itself, so 40 days still
            // reads as 28.
            daysBefore = CommonUtil.getContext().getResources().getQuantityString(R.plurals.history_monitor_day_before_str, 28, Integer.valueOf(28)) + ":";
        } else {
            if (skinExamDays >= 7) {
                daysBefore = CommonUtil.getContext().getResources().getQuantityString(R.plurals.history_monitor_day_before_str, 7, Integer.valueOf(7)) + ":";
            } else {
                daysBefore = CommonUtil.getContext().getResources().getQuantityString(R.plurals.history_monitor_day_before_str, 1, Integer.valueOf(1)) + ":";
            }
        }

        return daysBefore;
    }

    // 历史图片对比页面01（具体数据）：
    public HistoryImgPageData getHistoryImgPageData01(String type, SkinStatusDiffInfo diffInfo) {

        // First comparison page: for the given key it fills the name, the icon, the before and
        // after values and a trend icon from the detailed measurements (counts, depths, head
        // values, left-side scores). A key that matches no case, including "eye_bags", leaves the
        // object with null strings and zero ids.
        HistoryImgPageData historyImgPageData = new HistoryImgPageData();
        // A new bean is built from diffInfo on every call and nothing is cached, so repeated calls
        // read the diff info again.
        SkinStatusBean skinStatusBean = new SkinStatusBean(diffInfo);

        Context context = CommonUtil.getContext();
        // The pattern "0.0" always prints one decimal digit and at least one integer digit,
        // rounding in DecimalFormat's default half-even mode. A ratio of 0.1234 becomes 12.34
        // after the ×100 and prints as "12.3".
        DecimalFormat df = new DecimalFormat("0.0");
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null key; the case labels are literals equal to the TYPE_ constants.
        switch (type) {
            case "pores":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_pore"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_pore_number_str));
                // Before is the history count and after is the current count, each followed by a
                // space and the localized count unit.
                historyImgPageData.setDataBefore(skinStatusBean.getPores().getPoresHistoryNum() + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                historyImgPageData.setDataAfter(skinStatusBean.getPores().getPoresCurrNum() + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                // Both raw values are logged under TAG at error level every time this row is
                // built.
                LogUtil.e(TAG,"getPores().getHistoryNum()   " + skinStatusBean.getPores().getPoresHistoryNum());
                LogUtil.e(TAG,"getPores().getCurrNum()  " + skinStatusBean.getPores().getPoresCurrNum());
                // Trend rule: history lower than current selects ic_report_06, equal selects
                // ic_report_01, and history higher selects ic_report_08. Pores, blackhead, spot,
                // panda and acne use this 06/01/08 set; red, wrinkle and nasolabial use 04/01/09.
                if(skinStatusBean.getPores().getPoresHistoryNum() < skinStatusBean.getPores().getPoresCurrNum()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getPores().getPoresHistoryNum() == skinStatusBean.getPores().getPoresCurrNum()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "blackhead":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_blackhead"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_blackhead_number_str));
                historyImgPageData.setDataBefore(skinStatusBean.getBlackhead().getBlackHistoryNum() + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                historyImgPageData.setDataAfter(skinStatusBean.getBlackhead().getBlackCurrNum() + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                LogUtil.e(TAG,"getBlackhead().getHistoryNum()   " + skinStatusBean.getBlackhead().getBlackHistoryNum());
                LogUtil.e(TAG,"getBlackhead().getCurrNum()  " + skinStatusBean.getBlackhead().getBlackCurrNum());
                // Same three-way comparison and 06/01/08 icon set as pores, applied to the
                // blackhead counts.
                if(skinStatusBean.getBlackhead().getBlackHistoryNum() < skinStatusBean.getBlackhead().getBlackCurrNum()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getBlackhead().getBlackHistoryNum() == skinStatusBean.getBlackhead().getBlackCurrNum()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "red":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_red"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_redzone_score_str));
                // Red shows history and current scores with the localized score unit;
                // getHistoryImgPageData02 renders this category identically.
                historyImgPageData.setDataBefore(skinStatusBean.getRed().getRedHistoryScore() + " " + CommonUtil.getContext().getString(R.string.history_monitor_score_str));
                historyImgPageData.setDataAfter(skinStatusBean.getRed().getRedCurrScore() + " " + CommonUtil.getContext().getString(R.string.history_monitor_score_str));
                LogUtil.e(TAG,"getRed().getHistoryScore()   " + skinStatusBean.getRed().getRedHistoryScore());
                LogUtil.e(TAG,"getRed().getCurrScore()  " + skinStatusBean.getRed().getRedCurrScore());
                // Red uses the 04/01/09 set: a current score above the history score gives
                // ic_report_04, and a lower one gives ic_report_09.
                if(skinStatusBean.getRed().getRedHistoryScore() < skinStatusBean.getRed().getRedCurrScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_04"));
                } else if(skinStatusBean.getRed().getRedHistoryScore() == skinStatusBean.getRed().getRedCurrScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_09"));
                }
                break;
            case "wrinkle":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_wrinkle"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_wrinkle_str));
                // Wrinkle values are appended to an empty string, with no unit. This page uses the
                // head values, while getHistoryImgPageData02 uses the eye values.
                historyImgPageData.setDataBefore(skinStatusBean.getWrinkle().getWrinkleHistoryHead()+ "");
                historyImgPageData.setDataAfter(skinStatusBean.getWrinkle().getWrinkleCurrHead()+ "");
                LogUtil.e(TAG,"getWrinkle().getHistoryHead()   " + skinStatusBean.getWrinkle().getWrinkleHistoryHead());
                LogUtil.e(TAG,"getWrinkle().getCurrHead()  " + skinStatusBean.getWrinkle().getWrinkleCurrHead());
                // Wrinkle uses the 04/01/09 icon set, like red and nasolabial.
                if(skinStatusBean.getWrinkle().getWrinkleHistoryHead() < skinStatusBean.getWrinkle().getWrinkleCurrHead()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_04"));
                } else if(skinStatusBean.getWrinkle().getWrinkleHistoryHead() == skinStatusBean.getWrinkle().getWrinkleCurrHead()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_09"));
                }
                break;
            case "spot":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_spots"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_spot_str));
                // Spot depths are printed as-is with "%" appended, without the ×100 scaling and
                // DecimalFormat applied to panda depths below, so a depth of 12 prints "12%".
                historyImgPageData.setDataBefore(skinStatusBean.getSpot().getSpotHistoryDepth() + "%");
                historyImgPageData.setDataAfter(skinStatusBean.getSpot().getSpotCurrDepth()+ "%");
                LogUtil.e(TAG,"getSpot().getHistoryDepth()   " + skinStatusBean.getSpot().getSpotHistoryDepth());
                LogUtil.e(TAG,"getSpot().getCurrDepth()  " + skinStatusBean.getSpot().getSpotCurrDepth());
                if(skinStatusBean.getSpot().getSpotHistoryDepth() < skinStatusBean.getSpot().getSpotCurrDepth()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getSpot().getSpotHistoryDepth() == skinStatusBean.getSpot().getSpotCurrDepth()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "panda":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_panda"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_panda_str));
                // Panda depths are multiplied by 100 and formatted to one decimal, so 0.0456
                // becomes 4.56 and prints "4.6%".
                historyImgPageData.setDataBefore(df.format(100 * skinStatusBean.getPanda().getPandaHistoryDepth()) + "%");
                historyImgPageData.setDataAfter(df.format(100 * skinStatusBean.getPanda().getPandaCurrDepth()) + "%");
                LogUtil.e(TAG,"getPanda().getHistoryDepth()   " + skinStatusBean.getPanda().getPandaHistoryDepth());
                LogUtil.e(TAG,"getPanda().getCurrDepth()  " + skinStatusBean.getPanda().getPandaCurrDepth());
                // The comparison uses the raw depths, not the formatted text. History 0.0456 and
                // current 0.0461 both print "4.6%", yet they select ic_report_06 because 0.0456 <
                // 0.0461.
                if(skinStatusBean.getPanda().getPandaHistoryDepth() < skinStatusBean.getPanda().getPandaCurrDepth()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getPanda().getPandaHistoryDepth() == skinStatusBean.getPanda().getPandaCurrDepth()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "nasolabial":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_nasolabial"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_left_nasolabial_str));
                // On this page nasolabial shows the left-side scores with no unit; the second page
                // shows the right side.
                historyImgPageData.setDataBefore(skinStatusBean.getNasolabial().getNasoHistoryLeftScore()+ "");
                historyImgPageData.setDataAfter(skinStatusBean.getNasolabial().getNasoCurrLeftScore()+ "");
                LogUtil.e(TAG,"getNasolabial().getHistoryLeftScore()   " + skinStatusBean.getNasolabial().getNasoHistoryLeftScore());
                LogUtil.e(TAG,"getNasolabial().getCurrLeftScore()  " + skinStatusBean.getNasolabial().getNasoCurrLeftScore());
                // Uses the 04/01/09 icon set, like red and wrinkle.
                if(skinStatusBean.getNasolabial().getNasoHistoryLeftScore() < skinStatusBean.getNasolabial().getNasoCurrLeftScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_04"));
                } else if(skinStatusBean.getNasolabial().getNasoHistoryLeftScore() == skinStatusBean.getNasolabial().getNasoCurrLeftScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_09"));
                }
                break;
            case "acne":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_acne"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_acne_number_str));

                // Acne keeps score and count in locals because both the text and the trend depend
                // on the pair. A count of -1 or a score of 0 marks that side as unscored.
                int historyAcneScore = skinStatusBean.getAcne().getHistoryScore();
                int historyAcneNum = skinStatusBean.getAcne().getHistoryNum();

                LogUtil.e(TAG,"acne" + " historyNum: " + historyAcneNum);

                // A history count of -1 shows the localized no-score text followed directly by the
                // count unit, with no space between them, unlike the numeric form.
                if(historyAcneNum == -1){
                    historyImgPageData.setDataBefore(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                } else {
                    // Even with a valid count, a score of 0 shows the no-score text; only a
                    // non-zero score lets the count through. For example, count 3 with score 70
                    // prints "3 " plus the unit.
                    if(historyAcneScore == 0){
                        historyImgPageData.setDataBefore(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                    } else {
                        historyImgPageData.setDataBefore((historyAcneNum + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str)));
                    }
                }

                // The current side follows the same -1 and zero-score rules as the history side.
                int currAcneScore = skinStatusBean.getAcne().getCurrScore();
                int currAcneNum = skinStatusBean.getAcne().getCurrNum();
                if(currAcneNum == -1){
                    historyImgPageData.setDataAfter(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                } else {
                    if(currAcneScore == 0){
                        historyImgPageData.setDataAfter(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                    } else {
                        historyImgPageData.setDataAfter((currAcneNum + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str)));
                    }
                }

                // If either score is zero, the trend is forced to ic_report_01 and the case ends
                // here, so counts are compared only when both scores are non-zero.
                if(historyAcneScore == 0 || currAcneScore == 0){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                    break;
                }

                // Example: history count 3 and current count 5, with both scores non-zero, gives 3
                // < 5 and ic_report_06; history 5 and current 3 gives ic_report_08.
                if(historyAcneNum < currAcneNum){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(historyAcneNum == currAcneNum){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            default:
                // An unknown key is only logged, and the returned object keeps its default field
                // values.
                LogUtil.i("default", "default");
                break;
        }

        // Always returns a new object and never null, even when no case matched.
        return historyImgPageData;
    }

    // 历史图片对比页面02（泛化数据）：
    public HistoryImgPageData getHistoryImgPageData02(String type, SkinStatusDiffInfo diffInfo) {

        // Second comparison page with the same keys. It shows area ratios as percentages for
        // pores, blackhead, spot and panda, the eye wrinkle values, the right-side nasolabial
        // scores and the acne print counts. Unmatched keys, including "eye_bags", return an object
        // with unset fields.
        HistoryImgPageData historyImgPageData = new HistoryImgPageData();

        // Built anew from diffInfo, independent of any bean that getHistoryImgPageData01 made from
        // the same data.
        SkinStatusBean skinStatusBean = new SkinStatusBean(diffInfo);

        Context context = CommonUtil.getContext();
        DecimalFormat df = new DecimalFormat("0.0");
        switch (type) {
            case "pores":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_pore"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_pore_area_ratio_str));
                // Ratios are scaled by 100 and formatted with "0.0", so a history rate of 0.2
                // prints "20.0%".
                historyImgPageData.setDataBefore(df.format(100 * skinStatusBean.getPores().getPoresHistoryRate())+ "%");
                historyImgPageData.setDataAfter(df.format(100 * skinStatusBean.getPores().getPoresCurrRate()) + "%");
                LogUtil.e(TAG,"getPores().getHistoryRate()   " + skinStatusBean.getPores().getPoresHistoryRate());
                LogUtil.e(TAG,"getPores().getCurrRate()  " + skinStatusBean.getPores().getPoresCurrRate());
                // Compares the raw rates with the 06/01/08 set; ic_report_01 requires exact
                // equality of the raw values.
                if(skinStatusBean.getPores().getPoresHistoryRate() < skinStatusBean.getPores().getPoresCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getPores().getPoresHistoryRate() == skinStatusBean.getPores().getPoresCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "blackhead":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_blackhead"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_blackhead_area_ratio_str));
                // Blackhead ratios use the same ×100 formatting and 06/01/08 comparison as pores.
                historyImgPageData.setDataBefore(df.format(100 * skinStatusBean.getBlackhead().getBlackHistoryRate())+ "%");
                historyImgPageData.setDataAfter(df.format(100 * skinStatusBean.getBlackhead().getBlackCurrRate())+ "%");
                LogUtil.e(TAG,"getBlackhead().getHistoryRate()   " + skinStatusBean.getBlackhead().getBlackHistoryRate());
                LogUtil.e(TAG,"getBlackhead().getCurrRate()  " + skinStatusBean.getBlackhead().getBlackCurrRate());
                if(skinStatusBean.getBlackhead().getBlackHistoryRate() < skinStatusBean.getBlackhead().getBlackCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getBlackhead().getBlackHistoryRate() == skinStatusBean.getBlackhead().getBlackCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "red":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_red"));
                // Identical to the red case on the first page, so both pages show the same red
                // row.
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_redzone_score_str));
                historyImgPageData.setDataBefore(skinStatusBean.getRed().getRedHistoryScore() + " " + CommonUtil.getContext().getString(R.string.history_monitor_score_str));
                historyImgPageData.setDataAfter(skinStatusBean.getRed().getRedCurrScore() + " " + CommonUtil.getContext().getString(R.string.history_monitor_score_str));
                LogUtil.e(TAG,"getRed().getHistoryScore()   " + skinStatusBean.getRed().getRedHistoryScore());
                LogUtil.e(TAG,"getRed().getCurrScore()  " + skinStatusBean.getRed().getRedCurrScore());
                if(skinStatusBean.getRed().getRedHistoryScore() < skinStatusBean.getRed().getRedCurrScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_04"));
                } else if(skinStatusBean.getRed().getRedHistoryScore() == skinStatusBean.getRed().getRedCurrScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_09"));
                }
                break;
            case "wrinkle":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_wrinkle"));
                // Uses the eye wrinkle values and the eye wrinkle name string, unit-less, with the
                // 04/01/09 icon set.
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_eye_blew_wrinkle_str));
                historyImgPageData.setDataBefore(skinStatusBean.getWrinkle().getWrinkleHistoryEye() + "");
                historyImgPageData.setDataAfter(skinStatusBean.getWrinkle().getWrinkleCurrEye() + "");
                LogUtil.e(TAG,"getWrinkle().getHistoryEye()   " + skinStatusBean.getWrinkle().getWrinkleHistoryEye());
                LogUtil.e(TAG,"getWrinkle().getCurrEye()  " + skinStatusBean.getWrinkle().getWrinkleCurrEye());
                if(skinStatusBean.getWrinkle().getWrinkleHistoryEye() < skinStatusBean.getWrinkle().getWrinkleCurrEye()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_04"));
                } else if(skinStatusBean.getWrinkle().getWrinkleHistoryEye() == skinStatusBean.getWrinkle().getWrinkleCurrEye()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_09"));
                }
                break;
            case "spot":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_spots"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_spot_area_ratio_str));
                // Unlike the first page's spot depths, spot rates here go through the ×100 scaling
                // and one-decimal formatting.
                historyImgPageData.setDataBefore(df.format(100 * skinStatusBean.getSpot().getSpotHistoryRate()) + "%");
                historyImgPageData.setDataAfter(df.format(100 * skinStatusBean.getSpot().getSpotCurrRate()) + "%");
                LogUtil.e(TAG,"getSpot().getHistoryRate()   " + skinStatusBean.getSpot().getSpotHistoryRate());
                LogUtil.e(TAG,"getSpot().getCurrRate()  " + skinStatusBean.getSpot().getSpotCurrRate());
                // Spot rates use the 06/01/08 set, compared on the raw rates.
                if(skinStatusBean.getSpot().getSpotHistoryRate() < skinStatusBean.getSpot().getSpotCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getSpot().getSpotHistoryRate() == skinStatusBean.getSpot().getSpotCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "panda":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_panda"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_panda_ratio_str));
                // Panda ratios use the same ×100 formatting, so 0.25 prints "25.0%".
                historyImgPageData.setDataBefore(df.format(100 * skinStatusBean.getPanda().getPandaHistoryRate()) + "%");
                historyImgPageData.setDataAfter(df.format(100 * skinStatusBean.getPanda().getPandaCurrRate()) + "%");
                LogUtil.e(TAG,"getPanda().getHistoryRate()   " + skinStatusBean.getPanda().getPandaHistoryRate());
                LogUtil.e(TAG,"getPanda().getCurrRate()  " + skinStatusBean.getPanda().getPandaCurrRate());
                if(skinStatusBean.getPanda().getPandaHistoryRate() < skinStatusBean.getPanda().getPandaCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(skinStatusBean.getPanda().getPandaHistoryRate() == skinStatusBean.getPanda().getPandaCurrRate()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            case "nasolabial":
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_nasolabial"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_right_nasolabial_str));
                // Right-side nasolabial scores are shown unit-less and compared with the 04/01/09
                // set.
                historyImgPageData.setDataBefore(skinStatusBean.getNasolabial().getNasoHistoryRightScore() + "");
                historyImgPageData.setDataAfter(skinStatusBean.getNasolabial().getNasonCurrRightScore() + "");
                LogUtil.e(TAG,"getNasolabial().getHistoryRightScore()   " + skinStatusBean.getNasolabial().getNasoHistoryRightScore());
                LogUtil.e(TAG,"getNasolabial().getCurrRightScore()  " + skinStatusBean.getNasolabial().getNasonCurrRightScore());
                if(skinStatusBean.getNasolabial().getNasoHistoryRightScore() < skinStatusBean.getNasolabial().getNasonCurrRightScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_04"));
                } else if(skinStatusBean.getNasolabial().getNasoHistoryRightScore() == skinStatusBean.getNasolabial().getNasonCurrRightScore()){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_09"));
                }
                break;
            case "acne":
                // On this page acne switches to the print icon and the print-count name, and reads
                // print counts instead of the acne counts used on the first page.
                historyImgPageData.setNameIcon(ResourceUtil.getDrawableId(context, "img_skin_acne_print"));
                historyImgPageData.setName(CommonUtil.getContext().getString(R.string.history_monitor_print_number_str));


                // The print counts are paired with the same acne scores as on the first page: a
                // count of -1 or a score of zero shows the no-score text.
                int historyNum = skinStatusBean.getAcne().getHistoryPrintNum();
                int historyScore = skinStatusBean.getAcne().getHistoryScore();
                if(historyNum == -1){
                    historyImgPageData.setDataBefore(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                } else {
                    if(historyScore == 0){
                        historyImgPageData.setDataBefore(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                    } else {
                        historyImgPageData.setDataBefore((historyNum + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str)));
                    }
                }

                // The current print count follows the same -1 and zero-score rules as the history
                // side.
                int curNum = skinStatusBean.getAcne().getCurrPrintNum();
                int curScore = skinStatusBean.getAcne().getCurrScore();
                LogUtil.e(TAG,"痘印" + "historyNum: " + curNum);
                if(curNum == -1){
                    historyImgPageData.setDataAfter(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                } else {
                    if(curScore == 0){
                        historyImgPageData.setDataAfter(CommonUtil.getContext().getString(R.string.no_score) + CommonUtil.getContext().getString(R.string.history_monitor_count_str));
                    } else {
                        historyImgPageData.setDataAfter((curNum + " " + CommonUtil.getContext().getString(R.string.history_monitor_count_str)));
                    }
                }

                // A zero score on either side forces ic_report_01 and leaves the case before the
                // counts are compared.
                if(historyScore == 0 || curScore == 0){
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                    break;
                }

                // With both scores non-zero, print counts 2 and 4 give ic_report_06, 4 and 2 give
                // ic_report_08, and equal counts give ic_report_01. Each branch logs which
                // comparison held.
                if(historyNum < curNum){
                    LogUtil.e(TAG,"historyNum < curNum");
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_06"));
                } else if(historyNum == curNum){
                    LogUtil.e(TAG,"historyNum == curNum");
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_01"));
                } else {
                    LogUtil.e(TAG,"historyNum > curNum");
                    historyImgPageData.setTrendIconId(ResourceUtil.getDrawableId(context, "ic_report_08"));
                }
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }

        // Returns a fresh object even when no case matched.
        return historyImgPageData;

    }

    /**
     * 历史图片对比页面描述数据
     *
     * @param type 皮肤信息类型
     * @param statusDiffInfo 皮肤检测评分对比信息
     * @return 历史监测详细信息
     */
    public String getHistoryImgDataDes(String type, SkinStatusDiffInfo statusDiffInfo) {

        // Looks up the per-category text in the diff info's detail comment map. Unlike the
        // page-data methods, this one also handles "eye_bags". An unknown key returns the empty
        // string; a known key returns whatever the map getter yields, unchanged.
        String comment = "";

        // Case labels use the TYPE_ constants; a null type throws NullPointerException from the
        // string switch.
        switch (type) {
            case TYPE_PORE:
                // 毛孔（pores）
                comment = statusDiffInfo.getDetailCommentMap().getPores();
                break;
            case TYPE_BLACKHEAD:
                // 黑头（blackhead）
                comment = statusDiffInfo.getDetailCommentMap().getBlackhead();
                break;
            case TYPE_RED:
                // 泛红（red）
                comment = statusDiffInfo.getDetailCommentMap().getRed();
                break;
            case TYPE_WRINKLE:
                // 细纹（wrinkle）
                comment = statusDiffInfo.getDetailCommentMap().getWrinkle();
                break;
            case TYPE_SPOT:
                // 斑点（spot）
                comment = statusDiffInfo.getDetailCommentMap().getSpot();
                break;
            case TYPE_PANDA:
                // 熊猫眼（panda）
                comment = statusDiffInfo.getDetailCommentMap().getPanda();
                break;
            case TYPE_NASOLABIAL:
                // 法令纹（nasolabial）
                comment = statusDiffInfo.getDetailCommentMap().getNasolabial();
                break;
            case TYPE_ACNE:
                // 痘印（acne）
                comment = statusDiffInfo.getDetailCommentMap().getAcne();
                break;
            case TYPE_EYE_BAGS:
                // 眼袋（eye_bags）
                comment = statusDiffInfo.getDetailCommentMap().getEyeBags();
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }

        return comment;
    }

    /**
     * Delegates to getZhName, so the result ends with a trailing space and is empty for an unknown
     * key.
     */
    public String getResultItemData1(String type) {

        return getZhName(type);
    }

    /**
     * 当前皮肤信息检测数据————2
     *
     * @param type           皮肤信息类型
     * @param statusDiffInfo 皮肤检测评分对比信息
     * @return 当前皮肤信息检测数据————2
     */
    public String getResultItemData2(String type, SkinStatusDiffInfo statusDiffInfo) {

        // Current score row: each category returns its current score followed by a space and the
        // localized score unit.
        SkinStatusBean skinStatusBean = new SkinStatusBean(statusDiffInfo);

        // The leading space separates the number from the unit; getResultItemData3 builds its unit
        // string without it.
        String result = " " + CommonUtil.getContext().getString(R.string.history_monitor_score_str);

        switch (type) {
            case TYPE_PORE:
                // 毛孔（pores）
                return skinStatusBean.getPores().getPoresCurrScore()+result;
            case TYPE_BLACKHEAD:
                // 黑头（blackhead）
                return skinStatusBean.getBlackhead().getBlackCurrScore()+result;
            case TYPE_RED:
                // 泛红（red）
                return skinStatusBean.getRed().getRedCurrScore() + result;
            case TYPE_WRINKLE:
                // 细纹（wrinkle）
                return skinStatusBean.getWrinkle().getWrinkleCurrScore() + result;
            case TYPE_SPOT:
                // 斑点（spot）
                return skinStatusBean.getSpot().getSpotCurrScore() + result;
            case TYPE_PANDA:
                // 熊猫眼（panda）
                return skinStatusBean.getPanda().getPandaCurrScore() + result;
            case TYPE_NASOLABIAL:
                // 法令纹（nasolabial）
                return skinStatusBean.getNasolabial().getNasoCurrScore() + result;
            case TYPE_ACNE:
                // 痘印（acne）
                int currAcneScore = skinStatusBean.getAcne().getCurrScore();
                // Acne scores below 60 are replaced by the no-score text: 55 yields the no-score
                // text plus " " and the unit, while 60 prints "60" plus the unit. Pores through
                // nasolabial print their score with no threshold.
                if(currAcneScore < 60){
                    return CommonUtil.getContext().getString(R.string.no_score) + result;
                }
                return currAcneScore + result;
            case TYPE_EYE_BAGS:
                // 眼袋（eye_bags）
                int eyeCurrScore = skinStatusBean.getEyeBags().getEyeCurrScore();
                // Eye bags use the same cutoff of 60 as acne.
                if(eyeCurrScore < 60){
                    return CommonUtil.getContext().getString(R.string.no_score) + result;
                }
                return eyeCurrScore + result;
            default:
                LogUtil.i("default", "default");
                break;
        }

        // Reached only for keys that no case matches.
        return "";
    }

    /**
     * 历史皮肤信息检测数据————3
     *
     * @param type           皮肤信息类型
     * @param statusDiffInfo 皮肤检测评分对比信息
     * @return 历史皮肤信息检测数据————3
     */
    public String getResultItemData3(String type, SkinStatusDiffInfo statusDiffInfo) {

        // The unit has no leading space here, so a pores history score of 70 prints as the day
        // label, "70" and the unit with no gap between number and unit.
        String result = CommonUtil.getContext().getString(R.string.history_monitor_score_str);
        // 皮肤检测天数
        int skinExamDays = statusDiffInfo.getHomePageInfo().getSkinExamDays();

        // Same 28/7/1 bucketing as getHistoryImgDaysBefore; every return value of this method
        // starts with this label.
        String daysBefore = "";
        if (skinExamDays >= 28) {
            daysBefore = CommonUtil.getContext().getResources().getQuantityString(R.plurals.history_monitor_day_before_str, 28, Integer.valueOf(28)) + ":";
        } else {
            if (skinExamDays >= 7) {
                daysBefore = CommonUtil.getContext().getResources().getQuantityString(R.plurals.history_monitor_day_before_str, 7, Integer.valueOf(7)) + ":";
            } else {
                daysBefore = CommonUtil.getContext().getResources().getQuantityString(R.plurals.history_monitor_day_before_str, 1, Integer.valueOf(1)) + ":";
            }
        }

        SkinStatusBean skinStatusBean = new SkinStatusBean(statusDiffInfo);

        switch (type) {
            case TYPE_PORE:
                // 毛孔（pores）
                return daysBefore + skinStatusBean.getPores().getPoresHistoryScore()+result;
            case TYPE_BLACKHEAD:
                // 黑头（blackhead）
                return daysBefore + skinStatusBean.getBlackhead().getBlackHistoryScore()+result;
            case TYPE_RED:
                // 泛红（red）
                return daysBefore + skinStatusBean.getRed().getRedHistoryScore()+result;
            case TYPE_WRINKLE:
                // 细纹（wrinkle）
                return daysBefore + skinStatusBean.getWrinkle().getWrinkleHistoryScore()+result;
            case TYPE_SPOT:
                // 斑点（spot）
                return daysBefore + skinStatusBean.getSpot().getSpotHistoryScore()+result;
            case TYPE_PANDA:
                // 熊猫眼（panda）
                return daysBefore + skinStatusBean.getPanda().getPandaHistoryScore()+result;
            case TYPE_NASOLABIAL:
                // 法令纹（nasolabial）
                return daysBefore + skinStatusBean.getNasolabial().getNasoHistoryScore()+result;
            case TYPE_ACNE:
                // 痘印（acne）
                int historyAcneScore = skinStatusBean.getAcne().getHistoryScore();
                // A history acne score below 60, for example 59, shows the day label, the no-score
                // text and the unit.
                if(historyAcneScore < 60){
                    return daysBefore + CommonUtil.getContext().getString(R.string.no_score) + result;
                }
                return daysBefore + historyAcneScore + result;
            case TYPE_EYE_BAGS:
                // 眼袋（eye_bags）
                int eyeHistoryScore = skinStatusBean.getEyeBags().getEyeHistoryScore();
                // Eye bags share the 60 cutoff for their history score.
                if(eyeHistoryScore < 60){
                    return daysBefore + CommonUtil.getContext().getString(R.string.no_score) + result;
                }
                return daysBefore + eyeHistoryScore + result;
            default:
                LogUtil.i("default", "default");
                break;
        }
        // For an unknown key only the day label is returned, not an empty string.
        return daysBefore;
    }

    /**
     * 获取正负数含+
     * @param num 数值
     * @return 正负
     */
    public String getFormatScore(int num){
        // Zero counts as non-negative and gets a plus sign: 5 gives "+5", 0 gives "+0", and -3
        // gives "-3" through String.valueOf, which keeps its own minus sign.
        if(num < 0){
            return String.valueOf(num);
        }
        return "+"+num;
    }

    /**
     * 检测时是否化妆
     *
     * @param type           "curr"表示当前检测，其它表示历史检测
     * @param statusDiffInfo 皮肤检测评分对比信息
     * @return 化妆状态文字
     */
    public String getResultItemData4(String type, SkinStatusDiffInfo statusDiffInfo) {
        // Any type other than exactly "curr" reads the history detail, including null, which
        // equals() treats as unequal. A makeup value of 0 gives the no-makeup text, and any other
        // value gives the makeup text.
        if (("curr".equals(type) ? statusDiffInfo.getCurrExamResultDetail().getMakeup()
                : statusDiffInfo.getHistoryExamResultDetail().getMakeup()) == 0) {
            return CommonUtil.getContext().getString(R.string.history_monitor_no_makeup_str);
        }
        return CommonUtil.getContext().getString(R.string.history_monitor_makeup_str);
    }

    /**
     * 评分类获取名称
     *
     * @param type 评分类型
     * @return 评分名称方式
     */
    public String getZhName(String type) {

        // Each known key maps to its localized name plus one trailing space, so callers can append
        // a value directly. An unknown key is logged and yields "", and a null key throws
        // NullPointerException from the switch.
        String result = "";

        switch (type) {

            case TYPE_PORE:
                result = CommonUtil.getContext().getString(R.string.pores_str) + " ";
                break;
            case TYPE_BLACKHEAD:
                result = CommonUtil.getContext().getString(R.string.blackhead_str) + " ";
                break;
            case TYPE_RED:
                result = CommonUtil.getContext().getString(R.string.red_str) + " ";
                break;
            case TYPE_WRINKLE:
                result = CommonUtil.getContext().getString(R.string.wrinkle_str) + " ";
                break;
            case TYPE_SPOT:
                result = CommonUtil.getContext().getString(R.string.spot_str) + " ";
                break;
            case TYPE_PANDA:
                result = CommonUtil.getContext().getString(R.string.panda_str) + " ";
                break;
            case TYPE_NASOLABIAL:
                result = CommonUtil.getContext().getString(R.string.nasolabial_str) + " ";
                break;
            case TYPE_ACNE:
                result = CommonUtil.getContext().getString(R.string.acne_str) + " ";
                break;
            case TYPE_EYE_BAGS:
                result = CommonUtil.getContext().getString(R.string.eye_bags_str) + " ";
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }

        return result;
    }

    /**
     * 历史图片对比页面数据
     */
    public static class HistoryImgPageData {

        /**
         * 名字
         */
        private String name;

        /**
         * 名字图标
         */
        private int nameIcon;

        /**
         * 对比前结果数据
         */
        private String dataBefore;

        /**
         * 对比后结果数据
         */
        private String dataAfter;

        /**
         * 历史对比变化趋势
         */
        private int trendIconId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Holds a drawable id resolved through ResourceUtil.getDrawableId, or 0 when the page-data
         * methods matched no case.
         */
        public int getNameIcon() {
            return nameIcon;
        }

        public void setNameIcon(int nameIcon) {
            this.nameIcon = nameIcon;
        }

        /**
         * Before and after are display-ready strings with any unit or percent sign already
         * appended, so the view shows them without further formatting.
         */
        public String getDataBefore() {
            return dataBefore;
        }

        public void setDataBefore(String dataBefore) {
            this.dataBefore = dataBefore;
        }

        public String getDataAfter() {
            return dataAfter;
        }

        public void setDataAfter(String dataAfter) {
            this.dataAfter = dataAfter;
        }

        /**
         * Holds the id of one of the ic_report_01, 04, 06, 08 or 09 drawables chosen by the
         * comparison, or 0 when no case matched.
         */
        public int getTrendIconId() {
            return trendIconId;
        }

        public void setTrendIconId(int trendIconId) {
            this.trendIconId = trendIconId;
        }
    }

    /**
     * Not loaded until getInstance first reads INSTANCE, which delays construction until the model
     * is first needed.
     */
    private static class SingletonHolder {
        private static final HistoryMonitorModel INSTANCE = new HistoryMonitorModel();
    }
}
