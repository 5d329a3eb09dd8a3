// Stand-in for the HiAnalytics SDK's description of the view an event came from.
package com.huawei.hianalytics.visual;

public class ViewInfo {
}
