// Stand-in for the HiAnalytics SDK's remote config entry listing the packages to auto-collect.
package com.huawei.hianalytics.visual.view.model.config;

import java.util.List;

public class AutoCollectPackages {
    public List<String> packagesList;
}
