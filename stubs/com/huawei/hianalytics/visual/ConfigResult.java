// Stand-in for the HiAnalytics SDK's configuration load result.
package com.huawei.hianalytics.visual;

public class ConfigResult {
}
