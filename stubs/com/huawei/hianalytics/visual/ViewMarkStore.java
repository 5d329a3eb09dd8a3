// Stand-in for the HiAnalytics SDK's exposure marks, grouped by the hash code of their activity.
package com.huawei.hianalytics.visual;

import com.huawei.hianalytics.visual.autocollect.exposure.ViewMark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewMarkStore {
    public static final ViewMarkStore INSTANCE = new ViewMarkStore();

    public final Map<Integer, List<ViewMark>> viewMarks = new HashMap<>();

    private ViewMarkStore() {
    }
}
