package unnamed;

import com.huawei.commonlib.view.swiperefresh.IDragDistanceConverter;
import com.huawei.hvi.foundation.utils.MathUtils;

public class SwipeDragDistanceConverter implements IDragDistanceConverter {
    @Override // com.huawei.commonlib.view.swiperefresh.IDragDistanceConverter
    public float convert(float dragPercent, float distance) {
        // Zero counts as the non-positive side, so a zero drag yields negative zero.
        boolean biggerOrEqual = MathUtils.biggerOrEqual(0.0f, dragPercent);
        // Damps the drag to 40 percent, capped by the second limit, e.g. dragPercent=-50, distance=15 gives -15.
        float min = Math.min(Math.abs(dragPercent * 0.4f), Math.abs(distance));
        return biggerOrEqual ? -min : min;
    }
}
