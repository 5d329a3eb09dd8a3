/*
 * Builds the rank tip text for a skin score: the score is clamped to a percent and put into a
 * resource format string. One shared instance serves all callers under three field names. Most
 * methods, including every static one in Builder2, are other names for formatRankTip or
 * getRankPercent.
 */
package unnamed;

import android.text.SpannableString;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.Locale;

public class ScoreTextFormatter {
    public static final ScoreTextFormatter INSTANCE = new ScoreTextFormatter();

    public static final ScoreTextFormatter builder = INSTANCE;

    public static final ScoreTextFormatter Companion = INSTANCE;

    private static final int MAX_PERCENT = 99;

    private static final int MIN_PERCENT = 1;

    public int getRankPercent(int score) {
        // Clamps the score to 1..99: 0 gives 1, 150 gives 99, and 42 stays 42.
        return Math.max(MIN_PERCENT, Math.min(MAX_PERCENT, score));
    }

    public SpannableString formatRankTip(int score) {
        // The percent sign is added before formatting, so a score of 100 reads as 99%.
        return new SpannableString(rankText(getRankPercent(score) + "%"));
    }

    public SpannableString formatRank(String level, String percent) {
        // The percent text here is used as given, with no clamping, and the level comes first
        // followed by one space.
        return new SpannableString(level + " " + rankText(percent));
    }

    public SpannableString formatRank(int score) {
        return formatRankTip(score);
    }

    public SpannableString getScoreTips(int score) {
        return formatRankTip(score);
    }

    public SpannableString build(int score) {
        return formatRankTip(score);
    }

    public SpannableString formatScore(int score) {
        return formatRankTip(score);
    }

    public SpannableString buildRankText(int score) {
        return formatRankTip(score);
    }

    public SpannableString getRankText(int score) {
        return formatRankTip(score);
    }

    private static String rankText(String percent) {
        // The resource is read from the app context on each call and is not cached.
        return String.format(Locale.ENGLISH,
                AppContext.getContext().getString(R.string.str_skin_integral_score_rank), percent);
    }

    /**
     * Static forwards to INSTANCE, for callers that hold no instance.
     */
    public static class Builder2 {
        public static int getPercent(int score) {
            return INSTANCE.getRankPercent(score);
        }

        public static int getRankPercent(int score) {
            return INSTANCE.getRankPercent(score);
        }

        public static SpannableString getScoreTip(int score) {
            return INSTANCE.formatRankTip(score);
        }

        public static SpannableString getScoreTips(int score) {
            return INSTANCE.formatRankTip(score);
        }

        public static SpannableString buildScoreTips(int score) {
            return INSTANCE.formatRankTip(score);
        }

        public static SpannableString buildSpannable(int score) {
            return INSTANCE.formatRankTip(score);
        }

        public static SpannableString getRankText(int score) {
            return INSTANCE.formatRankTip(score);
        }
    }
}
