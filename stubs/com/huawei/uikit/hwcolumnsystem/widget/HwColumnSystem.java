// Stand-in for the HwUIKit responsive column grid: 4, 8 or 12 columns by window width, with margins and gutters.
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private static final float MARGIN_DP = 24f;
    private static final float GUTTER_DP = 24f;

    private final DisplayMetrics metrics;
    private int columnType;

    public HwColumnSystem(Context context) {
        this.metrics = context.getResources().getDisplayMetrics();
    }

    public void setColumnType(int type) {
        this.columnType = type;
    }

    public int getTotalColumnCount() {
        float widthDp = metrics.widthPixels / metrics.density;
        if (widthDp < 600f) {
            return 4;
        }
        if (widthDp < 840f) {
            return 8;
        }
        return 12;
    }

    /**
     * The width of the content span for the column type: type 1 spans the whole grid on 4 columns,
     * 6 of 8 and 8 of 12; other types span one column.
     */
    public int getMinColumnWidth() {
        int total = getTotalColumnCount();
        int span;
        if (columnType == 1) {
            span = total == 4 ? 4 : (total == 8 ? 6 : 8);
        } else {
            span = 1;
        }
        float margin = MARGIN_DP * metrics.density;
        float gutter = GUTTER_DP * metrics.density;
        float column = (metrics.widthPixels - 2 * margin - (total - 1) * gutter) / total;
        return (int) (span * column + (span - 1) * gutter);
    }
}
