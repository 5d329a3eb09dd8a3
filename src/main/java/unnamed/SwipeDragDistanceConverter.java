package unnamed;

import com.huawei.commonlib.view.swiperefresh.IDragDistanceConverter;
import com.huawei.hvi.foundation.utils.MathUtils;

public class SwipeDragDistanceConverter implements IDragDistanceConverter {
    @Override // com.huawei.commonlib.view.swiperefresh.IDragDistanceConverter
    public float convert(float f, float f2) {
        // Zero counts as the non-positive side, so a zero drag yields negative zero.
        boolean biggerOrEqual = MathUtils.biggerOrEqual(0.0f, f);
        // Damps the drag to 40 percent, capped by the second limit, e.g. f=-50, f2=15 gives -15.
        float min = Math.min(Math.abs(f * 0.4f), Math.abs(f2));
        return biggerOrEqual ? -min : min;
    }
}
