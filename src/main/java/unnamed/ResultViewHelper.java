/*
 * Finds the six text views of a two-parameter panel once through bindView, then writes titles,
 * ranges and values into them. Many setters are other names that write the same view in the same
 * way. Every setter reads fields that only bindView fills, so calling a setter first throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.huawei.ai.R;

/**
 * Fills the two-parameter panel of a report item: for each parameter a value, a title and its
 * normal range (item_parameter_str_01..03 for the first, _04..06 for the second).
 */
public class ResultViewHelper {

    public TextView firstValue;

    public TextView firstTitle;

    public TextView firstRange;

    public TextView secondValue;

    public TextView secondTitle;

    public TextView secondRange;

    public void bindView(View view) {
        firstValue = view.findViewById(R.id.item_parameter_str_01);
        firstTitle = view.findViewById(R.id.item_parameter_str_02);
        firstRange = view.findViewById(R.id.item_parameter_str_03);
        secondValue = view.findViewById(R.id.item_parameter_str_04);
        secondTitle = view.findViewById(R.id.item_parameter_str_05);
        secondRange = view.findViewById(R.id.item_parameter_str_06);
    }

    /**
     * Sets titles and ranges only; the two value views keep their text.
     */
    public void setTitles(String title1, String range1, String title2, String range2) {
        firstTitle.setText(title1);
        firstRange.setText(range1);
        secondTitle.setText(title2);
        secondRange.setText(range2);
    }

    public void setProblems(String title1, String range1, String title2, String range2) {
        // Same as setTitles under another name.
        setTitles(title1, range1, title2, range2);
    }

    public void setParameterTexts(String title1, String range1, String title2, String range2) {
        setTitles(title1, range1, title2, range2);
    }

    /**
     * The string ids are resolved through the first title view's context, so this also needs
     * bindView to have run.
     */
    public void setProblemTexts(@StringRes int title1, String range1, @StringRes int title2, String range2) {
        setTitles(firstTitle.getContext().getString(title1), range1, firstTitle.getContext().getString(title2),
            range2);
    }

    public void setPoresCount(int count) {
        // All the count setters write the first value through the plural count span, so the last
        // call wins.
        firstValue.setText(FontSizeUtil.pluralCountSpan(count));
    }

    public void setBlackheadNum(int count) {
        firstValue.setText(FontSizeUtil.pluralCountSpan(count));
    }

    public void setProblemCount(int count) {
        firstValue.setText(FontSizeUtil.pluralCountSpan(count));
    }

    public void setSpotSignCount(String value, String unit) {
        // Value and unit go through formatStringSpan; this setter and the two below fill the first
        // value.
        firstValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setDepthValue(String value, String unit) {
        firstValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setFirstParameterValue(String value, String unit) {
        firstValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setRateValue(String value, String unit) {
        // This setter and the three below write the second value, with the same span formatting as
        // the first.
        secondValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setRate(String value, String unit) {
        secondValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setProblemArea(String value, String unit) {
        secondValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setSecondParameterValue(String value, String unit) {
        secondValue.setText(FontSizeUtil.formatStringSpan(value, unit));
    }
}
