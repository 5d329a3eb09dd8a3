/*
 * Resizes the camera preview surface so that a 4:3 portrait preview fits below the title bar.
 * After layout, it compares the space left under the title and a fixed header margin with the
 * height the preview would need at full width. With plenty of room, only the width is set. With
 * just enough room, the top margin is also removed. With too little room, the width is shrunk so
 * that the 4:3 preview fits.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

public class PreviewZoneAdjuster {
    /**
     * Extra room, in pixels, needed for the layout to count as roomy; both dp values are converted
     * once, when the class loads.
     */
    public static final int MIN_RICH_SPACE = DimenUtils.dipToPx(AppContext.getContext(), 24.0F);
    public static final int HEADER_MARGIN = DimenUtils.dipToPx(AppContext.getContext(), 80.0F);
    public final View rootView;
    public final View titleView;
    public final View surfaceView;

    public PreviewZoneAdjuster(@NonNull View rootView) {
        this.rootView = rootView;
        // Both views are looked up once, so the root view must already contain them when this
        // object is built.
        titleView = rootView.findViewById(R.id.rl_head_title);
        surfaceView = rootView.findViewById(R.id.cl_surface_view);
    }

    public void requestAdjust() {
        // Posting defers the work until after the pending layout pass, when the measured sizes are
        // valid.
        rootView.post(() -> {
            doAdjust();
        });
    }

    public final void doAdjust() {
        Logger.i("PreviewZoneAdjuster", "doAdjust");

        int rootWidth = rootView.getMeasuredWidth();
        int rootHeight = rootView.getMeasuredHeight();
        // preview keeps a 4:3 aspect ratio
        int previewHeight = (int) (rootWidth * 1.333f);
        // The height left for the preview after the title and the fixed header margin.
        int spareZone = rootHeight - titleView.getMeasuredHeight()  - HEADER_MARGIN;

        ViewGroup.MarginLayoutParams lp;
        // Only MarginLayoutParams can carry a top margin; any other parent layout leaves the
        // surface untouched.
        if (surfaceView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
        } else {
            lp = null;
        }
        if (lp == null) {
            return;
        }

        // The existing top margin is kept only in this branch, where at least MIN_RICH_SPACE is
        // left over.
        if (spareZone - previewHeight >= MIN_RICH_SPACE) {
            Logger.i("PreviewZoneAdjuster", "rich space");
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(lp);
        } else if (spareZone >= previewHeight) {
            Logger.i("PreviewZoneAdjuster", "just space");
            lp.topMargin = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(lp);
        } else {
            Logger.i("PreviewZoneAdjuster", "lacking space");
            lp.topMargin = 0;
            // For example, a spare zone of 1200 gives a width of 1200 / 1.333, which truncates to
            // 900; the height is not set here.
            lp.width = (int) (spareZone / 1.333f);
            surfaceView.setLayoutParams(lp);
        }
    }
}
