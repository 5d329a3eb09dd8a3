// Stand-in for the HiAnalytics SDK's visual event config: the event a config entry describes.
package com.huawei.hianalytics.visual.view.model.config;

public class VisualConfig {
    public VisualEvent event;

    public static class VisualEvent {
    }

    public static class VisualProperty {
    }
}
