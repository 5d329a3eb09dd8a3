/*
 * Builds the set of visible list positions and sends the exposure report for skin tips.
 */
package unnamed;

import com.huawei.ai.model.bean.TopicContent;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Exposure reports of a list's items: the positions in view, and the skin tips shown at them.
 */
public final class RecyclerViewExposureUtil {
    private static final String TAG = "RecyclerViewExposureUtil";

    private RecyclerViewExposureUtil() {
    }

    /**
     * The positions from first to last, both included.
     */
    public static HashSet<Integer> getPositionSet(int first, int last) {
        // If first is greater than last the set stays empty; first 3 and last 5 give {3, 4, 5}.
        HashSet<Integer> positions = new HashSet<>();
        for (int i = first; i <= last; i++) {
            positions.add(i);
        }
        return positions;
    }

    /**
     * Reports the skin tips shown at the given positions, on the skin album pages ("13").
     */
    public static void reportSkinTipExposure(List<TopicContent> tips, Set<Integer> positions) {
        // The positions reach only this log line; the report below carries the whole tips list as
        // JSON.
        Logger.i(TAG, "skin tips exposed at " + positions);
        AnalyticsReports.reportContentExpose("1", GsonUtils.toJson(tips), "CHECK_SKIN_TIPS", "13", null);
    }
}
