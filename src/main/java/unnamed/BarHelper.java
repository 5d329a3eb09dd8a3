/*
 * Holds the two level bars and two labels of a report item. bindView must run first, because every
 * setter reads the fields it fills.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.huawei.ai.R;
import com.huawei.ai.view.view.CircleLevelBar;

/**
 * Fills the left and right level bars of a report item, each with its label.
 */
public class BarHelper {

    public CircleLevelBar leftBar;

    public CircleLevelBar rightBar;

    public TextView leftLabel;

    public TextView rightLabel;

    /**
     * The view must contain all four ids; a missing id leaves that field null, and its setter then
     * throws.
     */
    public void bindView(View view) {
        leftBar = view.findViewById(R.id.circle_level_bar_01);
        rightBar = view.findViewById(R.id.circle_level_bar_02);
        leftLabel = view.findViewById(R.id.left_condition);
        rightLabel = view.findViewById(R.id.right_condition);
    }

    /**
     * Takes string resource ids, not text, so the labels follow the current locale.
     */
    public void setLabels(@StringRes int left, @StringRes int right) {
        leftLabel.setText(left);
        rightLabel.setText(right);
    }

    public void setLeftValue(int value) {
        leftBar.setProgress(value);
    }

    public void setRightValue(int value) {
        rightBar.setProgress(value);
    }

    public void setLeftBarVisible(boolean visible) {
        // GONE also frees the bar's layout space, so the other bar can move into it.
        leftBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightBarVisible(boolean visible) {
        rightBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
