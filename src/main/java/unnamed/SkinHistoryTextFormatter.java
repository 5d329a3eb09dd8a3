/*
 * Builds the localized strings shown when a past skin test is compared with the current one: an
 * item title, a current score, a past score prefixed by how long ago it was, and a makeup note.
 * The score and title methods switch on a skin-type key. The score methods wrap the
 * SkinStatusDiffInfo in a SkinStatusBean and read that type's current or history score. Scores
 * read for eye_bags, Sunburn and acne go through formatScore, while the other types print the
 * number as is. One shared instance is available through getInstance.
 */
package unnamed;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SkinStatusBean;
import com.huawei.fairy.history.bean.SkinStatusDiffInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 历史肌肤检测结果文案格式化类
 */
public class SkinHistoryTextFormatter {

    public SkinHistoryTextFormatter() {
    }

    /**
     * Delegates to InstanceHolder, whose INSTANCE is created when that holder class is first
     * loaded, so every call returns the same instance.
     */
    public static SkinHistoryTextFormatter getInstance() {
        return SkinHistoryTextFormatter.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final SkinHistoryTextFormatter INSTANCE = new SkinHistoryTextFormatter();

        public static SkinHistoryTextFormatter getInstance() {
            return SkinHistoryTextFormatter.InstanceHolder.INSTANCE;
        }
    }

    /**
     * A score below 60 shows the no-score text instead of the number: 59 gives that text plus
     * ssStr, and 60 gives "60" plus ssStr. ssStr is appended as given, with no separator added.
     */
    public final String formatScore(String ssStr, int currScore) {
        if (currScore < 60) {
            return AppContext.getContext().getString(R.string.no_score) + ssStr;
        } else {
            return currScore + ssStr;
        }
    }

    /**
     * Rounds the day count down to one of three plural labels, each followed by a colon. 28 or
     * more uses 28, 7 to 27 uses 7, and anything lower, including 0 and negatives, uses 1. For
     * example, 10 days gives the label for 7.
     */
    public final String formatDaysBefore(int days) {
        String daysStr;
        int resId = R.plurals.history_monitor_day_before_str;
        if (days >= 28) {
            daysStr = AppContext.getContext().getResources().getQuantityString(resId, 28, 28) + ":";
        } else if (days >= 7) {
            daysStr = AppContext.getContext().getResources().getQuantityString(resId, 7, 7) + ":";
        } else {
            daysStr = AppContext.getContext().getResources().getQuantityString(resId, 1, 1) + ":";
        }
        return daysStr;
    }

    /**
     * 文案格式化
     *
     * @param skinTypeNew 新皮肤状态类型
     * @return String
     */
    public String getItemTitle(String skinTypeNew) {
        return getItemTitleText(skinTypeNew);
    }

    /**
     * 文案格式化
     *
     * @param skinTypeNew 新皮肤状态类型
     * @return String
     */
    public String getCurrScoreText(String skinTypeNew, SkinStatusDiffInfo item) {
        // An unknown key leaves this empty and only logs, so the caller gets an empty string; a
        // null key throws NullPointerException from the switch.
        String currScore = "";
        SkinStatusBean skinStatusBean = new SkinStatusBean(item);
        // The leading space separates number and unit here; getHistoryScoreText builds its unit
        // without it.
        String ssStr = " " + AppContext.getContext().getString(R.string.history_monitor_score_str);
        switch (skinTypeNew) {
            // Sunburn falls through to eye_bags and shows the eye-bag score.
            case "Sunburn":
            case "eye_bags":
                currScore = formatScore(ssStr, skinStatusBean.getEyeBags().getEyeCurrScore());
                break;
            case "spot":
                currScore = skinStatusBean.getSpot().getSpotCurrScore() + ssStr;
                break;
            case "blackhead":
                currScore = skinStatusBean.getBlackhead().getBlackCurrScore() + ssStr;
                break;
            case "pores":
                currScore = skinStatusBean.getPores().getPoresCurrScore() + ssStr;
                break;
            case "wrinkle":
                currScore = skinStatusBean.getWrinkle().getWrinkleCurrScore() + ssStr;
                break;
            case "acne":
                currScore = formatScore(ssStr, skinStatusBean.getAcne().getCurrScore());
                break;
            case "red":
                currScore = skinStatusBean.getRed().getRedCurrScore() + ssStr;
                break;
            case "panda":
                currScore = skinStatusBean.getPanda().getPandaCurrScore() + ssStr;
                break;
            case "nasolabial":
                currScore = skinStatusBean.getNasolabial().getNasoCurrScore() + ssStr;
                break;
            default:
                Logger.i("default", "default");
        }
        return currScore;
    }

    /**
     * 文案格式化
     *
     * @param skinTypeNew 新皮肤状态类型
     * @return String
     */
    public String getHistoryScoreText(String skinTypeNew, SkinStatusDiffInfo item) {
        // An unknown key still returns the day prefix on its own, since historyScore stays empty.
        String historyScore = "";
        String ssStr = AppContext.getContext().getString(R.string.history_monitor_score_str);
        // The prefix comes from this item's home-page exam day count, bucketed by
        // formatDaysBefore.
        String historyDayStr = formatDaysBefore(item.getHomePageInfo().getSkinExamDays());
        SkinStatusBean skinStatusBean = new SkinStatusBean(item);
        switch (skinTypeNew) {
            case "Sunburn":
            case "eye_bags":
                historyScore = formatScore(ssStr, skinStatusBean.getEyeBags().getEyeHistoryScore());
                break;
            case "spot":
                historyScore = skinStatusBean.getSpot().getSpotHistoryScore() + ssStr;
                break;
            case "blackhead":
                historyScore = skinStatusBean.getBlackhead().getBlackHistoryScore() + ssStr;
                break;
            case "pores":
                historyScore = skinStatusBean.getPores().getPoresHistoryScore() + ssStr;
                break;
            case "wrinkle":
                historyScore = skinStatusBean.getWrinkle().getWrinkleHistoryScore() + ssStr;
                break;
            case "acne":
                historyScore = formatScore(ssStr, skinStatusBean.getAcne().getHistoryScore());
                break;
            case "red":
                historyScore = skinStatusBean.getRed().getRedHistoryScore() + ssStr;
                break;
            case "panda":
                historyScore = skinStatusBean.getPanda().getPandaHistoryScore() + ssStr;
                break;
            case "nasolabial":
                historyScore = skinStatusBean.getNasolabial().getNasoHistoryScore() + ssStr;
                break;
            default:
                Logger.i("default", "default");
        }
        return historyDayStr + historyScore;
    }

    /**
     * 文案格式化
     *
     * @param state skin detect 类型
     * @return String
     */
    public String getMakeupText(String state, SkinStatusDiffInfo item) {
        // "curr" reads the current exam's makeup flag, and any other state reads the history
        // exam's. 0 means no makeup, and every other value means makeup.
        int isMakeup = "curr".equals(state) ? item.getCurrExamResultDetail().getMakeup()
                : item.getHistoryExamResultDetail().getMakeup();
        if (isMakeup == 0) {
            return AppContext.getContext().getString(R.string.history_monitor_no_makeup_str);
        }
        return AppContext.getContext().getString(R.string.history_monitor_makeup_str);
    }

    /**
     * 文案格式化
     *
     * @param skinTypeNew 新皮肤状态类型
     * @return String
     */
    public String getItemTitleText(String skinTypeNew) {
        // Each known key maps to its localized name plus a trailing space, and unknown keys give
        // an empty string. Here Sunburn has its own title resource rather than the eye-bag one.
        String text = "";
        switch (skinTypeNew) {
            case "eye_bags":
                text = AppContext.getContext().getString(R.string.eye_bags_str) + " ";
                break;
            case "spot":
                text = AppContext.getContext().getString(R.string.spot_str) + " ";
                break;
            case "blackhead":
                text = AppContext.getContext().getString(R.string.blackhead_str) + " ";
                break;
            case "pores":
                text = AppContext.getContext().getString(R.string.pores_str) + " ";
                break;
            case "wrinkle":
                text = AppContext.getContext().getString(R.string.wrinkle_str) + " ";
                break;
            case "acne":
                text = AppContext.getContext().getString(R.string.acne_str) + " ";
                break;
            case "red":
                text = AppContext.getContext().getString(R.string.red_str) + " ";
                break;
            case "panda":
                text = AppContext.getContext().getString(R.string.panda_str) + " ";
                break;
            case "nasolabial":
                text = AppContext.getContext().getString(R.string.nasolabial_str) + " ";
                break;
            case "Sunburn":
                text = AppContext.getContext().getString(R.string.table_title_sunburn) + " ";
                break;
            default:
                Logger.i("default", "default");
        }
        return text;
    }
}
