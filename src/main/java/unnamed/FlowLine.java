/*
 * Holds one row of already-measured child views for a flow layout and places them in that row:
 * aligned left, spread evenly, or aligned right. The caller adds views, sets usedWidth, reads the
 * row height to step down, then calls layoutViews with the row's top.
 */
package unnamed;

import android.view.View;

import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class FlowLine {

    public final List<View> views = new ArrayList<>();
    /**
     * Tallest measured height among the added views; 0 while the row is empty.
     */
    public int lineHeight;
    public int usedWidth = 0;

    /**
     * Views must be measured before being added, because both the height tracked here and the
     * layout use measured sizes.
     */
    public void addView(View view) {
        views.add(view);
        if (lineHeight < view.getMeasuredHeight()) {
            lineHeight = view.getMeasuredHeight();
        }
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void layoutViews(int lineMode, int paddingLeft, int top, int width, int spacing) {
        int currentLeft;
        // use different mode in different params
        switch (lineMode) {
            // left mode:like left of text
            case 1:
                currentLeft = paddingLeft;
                for (View view : views) {
                    view.layout(currentLeft, top, currentLeft + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                    currentLeft += (view.getMeasuredWidth() + spacing);
                }
                break;

            // spread mode:like spread of text
            case 0:
                // Example: width 300, usedWidth 200, spacing 10 and three views give (300 - 200 +
                // 20) / 4 = 30. The first view then starts 30 past paddingLeft, and each later one
                // starts 30 after the previous view's right edge. An empty row divides by 1, not
                // 0.
                int realSpacing = (width - usedWidth + spacing * (views.size() - 1)) / (views.size() + 1);
                currentLeft = paddingLeft + realSpacing;
                for (View view : views) {
                    view.layout(currentLeft, top, currentLeft + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                    currentLeft += (view.getMeasuredWidth() + realSpacing);
                }
                break;

            // right mode:like right of text ( right-to-left )
            case -1:
                // Starts at the right edge minus usedWidth and walks the list backwards, so the
                // last added view is placed leftmost.
                currentLeft = paddingLeft + width - usedWidth;
                if (views.size() > 0) {
                    for (int cnt = views.size() - 1; cnt >= 0; cnt--) {
                        views.get(cnt).layout(currentLeft, top, currentLeft + views.get(cnt).getMeasuredWidth(),
                            top + views.get(cnt).getMeasuredHeight());
                        currentLeft += (views.get(cnt).getMeasuredWidth() + spacing);
                    }
                }
                break;

            default:
                Logger.i("FlowLayoutLine", "lineMode error");
                break;
        }
    }

    public void setUsedWidth(int usedWidth) {
        this.usedWidth = usedWidth;
    }
}
