/*
 * Static helpers for the skin report screens: two timestamp-keyed caches, score ordering and
 * naming, styled text spans, and opening skin-tip details with an analytics report. cacheSkinTip
 * fills skinTipCache, and computeScoreSort fills skinTipScoreCache. getSkinTip and getCachedScores
 * read these shared maps, and clearCache empties both together. Both maps are plain HashMaps with
 * no locking, so callers share one set of state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.ag.SkinTipActivityDetailActivity;
import com.huawei.ai.model.bean.SkinTipBean;
import com.huawei.ai.view.activity.SkinTipDetailActivity;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinReportUtil {

    /**
     * Tips keyed by report timestamp; cacheSkinTip keeps it at no more than 10 entries.
     */
    public static Map<Long, SkinTipBean> skinTipCache = new HashMap<>();

    /**
     * Sorted score types keyed by report timestamp; only eviction in cacheSkinTip and clearCache
     * remove entries, so it can hold timestamps that skinTipCache lacks.
     */
    public static Map<Long, int[]> skinTipScoreCache = new HashMap<>();

    /**
     * cache skin tips
     *
     * @param timeStamp timeStamp
     * @param skinTip skinTip
     */
    public static void cacheSkinTip(long timeStamp, SkinTipBean skinTip) {
        // A tip without a tip set is never cached.
        if (skinTip == null || skinTip.getSkintipSet() == null) {
            return;
        }
        // A duplicate timestamp keeps the entry already stored; the new tip is dropped, not
        // swapped in.
        if (!skinTipCache.containsKey(timeStamp)) {
            if (skinTipCache.size() >= 10) {
                // The evicted key is the first one in HashMap iteration order, which is not tied
                // to when it was added.
                Long[] keySet = skinTipCache.keySet().toArray(new Long[0]);
                skinTipCache.remove(keySet[0]);
                // The same timestamp is dropped from the score cache so the two maps do not keep
                // scores for an evicted tip.
                skinTipScoreCache.remove(keySet[0]);
            }
            skinTipCache.put(timeStamp, skinTip);
        }
    }

    /**
     * clear skin tips cache
     */
    public static void clearCache() {
        Logger.i("SkinReportUtil", "clear skin tip recommend!");
        skinTipCache.clear();
        skinTipScoreCache.clear();
    }

    /**
     * report pre-skin detail actions
     *
     * @param context the view context
     * @param examId  examId
     * @param tabName  title of the preSkin tab
     * @param skinTipSubType examType
     * @param isFace isFace or Back
     */
    public static void reportPreSkinTab(Context context, String examId, String tabName,
                                        String skinTipSubType, boolean isFace) {
        if (TextUtils.isEmpty(tabName)) {
            Logger.i("SkinReportUtil", "tabName is null!");
            return;
        }
        // -1 marks "no matching tab" and suppresses the report below.
        int stage = -1;
        // Tab names are compared with localized resource strings, so matching follows the current
        // app language; the first match wins.
        if (tabName.equals(context.getResources().getString(R.string.front_skin_sum_analysis_title))) {
            stage = 9;
        } else if (tabName.equals(context.getResources().getString(R.string.table_title_fine_line1))) {
            stage = 1;
        } else if (tabName.equals(context.getResources().getString(R.string.table_title_color_spots1))) {
            stage = 3;
        } else if (tabName.equals(context.getResources().getString(R.string.acne_str))) {
            stage = 6;
        } else if (tabName.equals(context.getResources().getString(R.string.table_title_pore1))) {
            stage = 4;
        } else if (tabName.equals(context.getResources().getString(R.string.table_title_blackhead1))) {
            stage = 0;
        } else if (tabName.equals(context.getResources().getString(R.string.table_title_eye_bags))) {
            stage = 8;
        } else if (tabName.equals(context.getResources().getString(R.string.table_title_panda_eye))) {
            stage = 7;
        }

        if (stage != -1) {
            AnalyticsReports.reportActionWithExamType(examId, stage, skinTipSubType,
                    ReportFlagUtil.toTypeCode(isFace));
        } else {
            Logger.i("SkinReportUtil", tabName + " can not find for preSkin report tabs!");
        }
    }

    /**
     * get score sort
     *
     * @param type score type
     * @return sort
     */
    public static int getSortIndex(int type) {
        // Maps a score type to a display position; 5 and 6 share position 2, and any unlisted type
        // returns 0, the same as type 1.
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 5:
            case 6:
                return 2;
            case 21:
                return 3;
            case 4:
                return 4;
            case 3:
                return 5;
            case 22:
                return 6;
            case 23:
                return 7;
            case 31:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * get score sort
     *
     * @param type score type
     * @return sort
     */
    public static int getSortIndexWithOverall(int type) {
        // Same order as getSortIndex with type 16 placed first and every other position shifted up
        // by one; unlisted types still return 0.
        switch (type) {
            case 16:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 5:
            case 6:
                return 3;
            case 21:
                return 4;
            case 4:
                return 5;
            case 3:
                return 6;
            case 22:
                return 7;
            case 23:
                return 8;
            case 31:
                return 9;
            default:
                return 0;
        }
    }

    public static SkinTipBean getSkinTip(long timeStamp) {
        // Returns null for a timestamp that was never cached or was evicted.
        return skinTipCache.get(timeStamp);
    }

    public static int[] getCachedScores(long timeStamp) {
        return skinTipScoreCache.get(timeStamp);
    }

    /**
     * create drawable span
     *
     * @param drawable drawable
     * @param text text
     * @return drawable span
     */
    public static SpannableString createDrawableSpan(Drawable drawable, String text) {
        DrawableImageSpan drawableImageSpan = new DrawableImageSpan(drawable);
        // text must contain "#"; without it indexOf gives -1, and setSpan rejects a negative
        // start. Only the first "#" is replaced by the drawable.
        int foreCastIndex = text.indexOf("#");
        SpannableString spannableTitle = new SpannableString(text);
        spannableTitle.setSpan(drawableImageSpan, foreCastIndex, foreCastIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableTitle;
    }

    /**
     * get air quality level
     *
     * @param airQuality air quality value
     */
    public static String getAirQualityLevel(int airQuality) {
        // Three bands: 90 and above, 70 to 89, and below 70; for example, 75 returns level_02 and
        // 69 returns level_01.
        if (airQuality >= 90) {
            return AppContext.getContext().getString(R.string.home_weather_default_air);
        } else if (airQuality >= 70) {
            return AppContext.getContext().getString(R.string.level_02);
        } else {
            return AppContext.getContext().getString(R.string.level_01);
        }
    }

    /**
     * compute score sort
     *
     * @param compositeBean composite bean
     * @param isSimpleReport is simple report
     * @return score item types sorted by score
     */
    public static int[] computeScoreSort(CompositeBean compositeBean,
                                         boolean isSimpleReport) {
        // Score items are added in a fixed order; sorting is stable, so that order breaks ties
        // between equal scores.
        List<ScoreItem> scoreSort = new ArrayList<>();
        int acneScore = compositeBean.getAcneScore();
        // The list always holds these four items, reaches 7 for a simple report with examLux 1,
        // and 9 or 10 for a full report.
        scoreSort.add(new ScoreItem(acneScore, 8));

        int wrinkleScore = compositeBean.getWrinkleScore();
        scoreSort.add(new ScoreItem(wrinkleScore, 9));

        int poreScore = compositeBean.getPoresScore();
        scoreSort.add(new ScoreItem(poreScore, 1));

        int spotScore = compositeBean.getSpotScore();
        scoreSort.add(new ScoreItem(spotScore, 6));

        // 简版仅在examLux为1时展示熊猫、黑头、眼袋
        if (!isSimpleReport || compositeBean.getExamLux() == 1) {
            int pandaScore = compositeBean.getPandaScore();
            scoreSort.add(new ScoreItem(pandaScore, 10));

            int eyeBagsScore = compositeBean.getEyeBagsScore();
            scoreSort.add(new ScoreItem(eyeBagsScore, 11));

            int blackheadScore = compositeBean.getBlackheadScore();
            scoreSort.add(new ScoreItem(blackheadScore, 2));
        }

        // 简版不包含法令纹、红区、晒伤指数
        if (!isSimpleReport) {
            int nasolabialScore = compositeBean.getNasolabialScore();
            scoreSort.add(new ScoreItem(nasolabialScore, 5));

            int redScore = compositeBean.getRedScore();
            scoreSort.add(new ScoreItem(redScore, 7));

            // 开关打开且晒伤分数有效时才展示晒伤指数
            if (FeatureSwitch.isSunScoreEnabled() && compositeBean.getSunScore() > 0) {
                int sunScore = compositeBean.getSunScore();
                scoreSort.add(new ScoreItem(sunScore, 12));
            }
        }

        // Sorts ascending by score only. Example: simple report, examLux 0, acne 70, wrinkle 60,
        // pore 80, spot 60 gives [9, 6, 8, 1]: wrinkle comes before spot because it was added
        // first.
        Collections.sort(scoreSort);
        Logger.i("SkinReportUtil", "getScoreSort: " + scoreSort);
        int[] scores = new int[scoreSort.size()];
        for (int i = 0; i < scoreSort.size(); i++) {
            scores[i] = scoreSort.get(i).getType();
        }
        scoreSort.clear();
        // Overwrites any earlier result for the same timestamp; this map is not size-capped here.
        skinTipScoreCache.put(compositeBean.getTimeStamp(), scores);
        return scores;
    }

    public static SpannableString formatScoreSpan(int score, String text, int scoreTextSize, int textSize) {
        // text must put the score at the very start of the result, because the first span covers
        // as many characters as the score has digits.
        String finalScoreStr = String.format(text, score);
        final SpannableString spannableText = new SpannableString(finalScoreStr);
        // Counts the sign too: -5 covers two characters. Example: 85 with "%d points" gives "85
        // points", with 0 to 2 at scoreTextSize and 2 to 9 at textSize, both in dip.
        int scoreDigit = String.valueOf(score).length();
        spannableText.setSpan(new AbsoluteSizeSpan(scoreTextSize, true), 0, scoreDigit,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(textSize, true), scoreDigit, spannableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    /**
     * score format
     *
     * @param score score
     * @return spannable
     */
    public static SpannableString formatSmallScoreSpan(int score, String text) {
        // 18 dip for the score, 8 dip for the rest.
        return formatScoreSpan(score, text, 18, 8);
    }

    /**
     * score format
     *
     * @param score score
     * @return spannable
     */
    public static SpannableString formatLargeScoreSpan(int score, String text) {
        // 28 dip for the score, 10 dip for the rest.
        return formatScoreSpan(score, text, 28, 10);
    }

    /**
     * score format
     *
     * @param score score
     * @return spannable
     */
    public static SpannableString formatAiPointSpan(int score) {
        // Both sizes are 18 dip, so the whole text renders at one size.
        return formatScoreSpan(score, AppContext.getContext().getString(R.string.ai_point), 18, 18);
    }

    /**
     * 根据分数编号获取对应的分数名称
     *
     * @param score 分数编号
     * @return 分数名称
     */
    public static String getScoreName(int score) {
        // Covers every type computeScoreSort can produce; any other number yields an empty string.
        switch (score) {
            case 2:
                return AppContext.getContext().getString(R.string.blackhead_str);
            case 1:
                return AppContext.getContext().getString(R.string.pores_str);
            case 5:
                return AppContext.getContext().getString(R.string.nasolabial_str);
            case 9:
                return AppContext.getContext().getString(R.string.wrinkle_str);
            case 8:
                return AppContext.getContext().getString(R.string.acne_str);
            case 6:
                return AppContext.getContext().getString(R.string.spot_str);
            case 7:
                return AppContext.getContext().getString(R.string.red_str);
            case 10:
                return AppContext.getContext().getString(R.string.panda_str);
            case 11:
                return AppContext.getContext().getString(R.string.eye_bags_str);
            case 12:
                return AppContext.getContext().getString(R.string.table_title_sunburn);
            default:
                return "";
        }
    }

    /**
     * format single pair
     *
     * @param singlePair singlePair
     * @return spannable
     */
    public static SpannableString formatPairSpan(String content, String singlePair) {
        // content must end with the inserted singlePair, because the split point is measured back
        // from the end of the formatted text.
        String finalScoreStr = String.format(content, singlePair);
        final SpannableString spannableText = new SpannableString(finalScoreStr);
        // Example: "Pair: %s" with "3/5" gives "Pair: 3/5"; length 9 minus 3 puts 0 to 6 at 12 dip
        // and 6 to 9 at 14 dip.
        int scoreDigit = finalScoreStr.length() - singlePair.length();
        spannableText.setSpan(new AbsoluteSizeSpan(12, true), 0, scoreDigit,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(14, true), scoreDigit, spannableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    /**
     * 打开动态或视频类的护肤跟踪详情
     *
     * @param context context
     * @param skinTipSetBean skinTipSetBean
     * @param adapterPosition adapterPosition
     * @param subType subType
     * @param isReport       是否来自报告
     * @param isPreSkin 前置保存详情跳转
     */
    public static void openSkinTipDetail(Context context, SkinTipSetBean skinTipSetBean, int adapterPosition,
                                         String subType, boolean isReport, boolean isPreSkin) {
        // A null tip or context ends the call with no navigation and no report.
        if (skinTipSetBean == null || context == null) {
            return;
        }

        Intent intent = new Intent();
        // Mode 2 opens the video screen by class name and passes the tip as JSON plus related
        // info; it sends no "id" extra, unlike modes 4 and the default.
        if (skinTipSetBean.getMode() == 2) {
            Logger.i("SkinReportUtil", "click video tip");
            intent.putExtra("discover_video_param",
                new Gson().toJson(SkinAdviceManager.toTipsVideoBean(skinTipSetBean)));
            intent.putExtra("discover_related_info", RelatedInfoMapper.toRelatedInfo(skinTipSetBean));
            intent.setComponent(new ComponentName(context, "com.huawei.mirror.SkinTipVideoActivity"));
        } else if (skinTipSetBean.getMode() == 4) {
            intent.setClass(context, SkinTipActivityDetailActivity.class);
            intent.putExtra("id", skinTipSetBean.getId());
        } else {
            intent.setClass(context, SkinTipDetailActivity.class);
            intent.putExtra("id", skinTipSetBean.getId());
        }
        // Both flags are added for every mode, so each target screen can tell where it was opened
        // from.
        intent.putExtra("skin_tip_report", isReport);
        intent.putExtra("skin_tip_pre_skin", isPreSkin);
        ActivityUtils.safeStartActivity(context, intent);

        String stage;
        // A report opened from pre-skin sends "EXAM_FRONT_REPORT", another report sends
        // "SKIN_SUMMARY", and a non-report opening sends "13".
        if (isReport) {
            stage = isPreSkin ? "EXAM_FRONT_REPORT" : "SKIN_SUMMARY";
        } else {
            stage = "13";
        }
        // The adapter position is sent 1-based; position 0 is reported as 1.
        AnalyticsReports.reportSkinTipClick(adapterPosition + 1, skinTipSetBean.getId(),
            stage, skinTipSetBean.getMode(), subType);
    }

    /**
     * One report item: its score and its score type; items sort by score, lowest first.
     */
    public static class ScoreItem implements Comparable<ScoreItem> {
        public final int score;

        public final int type;

        public ScoreItem(int score, int type) {
            this.score = score;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public int compareTo(ScoreItem other) {
            // Only score takes part; two items with equal scores compare as 0 even when their
            // types differ.
            return Integer.compare(score, other.score);
        }
    }
}
