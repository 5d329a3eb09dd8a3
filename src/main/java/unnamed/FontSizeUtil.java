/*
 * Builds spannable strings in which a leading number is drawn larger than the text after it, and
 * sets a TextView's text size from a dimension resource.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

/**
 * FontSizeUtil.
 */
public final class FontSizeUtil {
    /**
     * Size of the leading number span; with the dip flag set to true it is read as dp, so it
     * scales with density.
     */
    private static final int TO_PX = 18;
    private static final int TO_SP = 12;

    /**
     * get number format SpannableString.
     */
    public static SpannableString formatNumberSpan(int number, String format) {
        String text = String.format(format, number);
        SpannableString ss = new SpannableString(text);
        String numStr = String.valueOf(number);
        // The large span covers only the first numStr.length() characters, so the format must put
        // the number at the very start; for example, 7 with "%d days" gives "7 days", with "7" at
        // 24dp and " days" at 12dp.
        ss.setSpan(new AbsoluteSizeSpan(24, true), 0, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), numStr.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * get String format SpannableString.
     */
    public static SpannableString formatStringSpan(String numStr, String format) {
        String text = String.format(format, numStr);
        SpannableString ss = new SpannableString(text);
        // Same split as formatNumberSpan but at 18dp and 12dp, so numStr must also appear first in
        // the formatted text.
        ss.setSpan(new AbsoluteSizeSpan(TO_PX, true), 0, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(TO_SP, true), numStr.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * get formal number format SpannableString.
     */
    public static SpannableString pluralCountSpan(int count) {
        // Count picks the plural form, and its string form is also passed as the format argument.
        String text = AppContext.getContext().getResources().
                getQuantityString(R.plurals.skin_report_count_new, count, String.valueOf(count));
        SpannableString ss = new SpannableString(text);
        String numStr = String.valueOf(count);
        ss.setSpan(new AbsoluteSizeSpan(TO_PX, true), 0, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(TO_SP, true), numStr.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * setTextSizeFromDimen.
     */
    public static void setTextSizeFromDimen(TextView text, @DimenRes int dimenId) {
        // A null view is ignored silently.
        if (text != null) {
            float fontSize = DimenUtils.getDimension(AppContext.getContext(), dimenId);
            // set textSize unit:px
            int unit = TypedValue.COMPLEX_UNIT_PX;
            // The pixel unit applies the value as raw pixels, so setTextSize does not scale it
            // again by density or font scale.
            text.setTextSize(unit, fontSize);
        }
    }
}
