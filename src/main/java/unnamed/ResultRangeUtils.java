/*
 * Returns fixed range labels from zero to a percentage, moving the percent sign before the number
 * when MirrorUtils reports a right-to-left layout, such as "0-%3" instead of "0-3%".
 */
package unnamed;

public class ResultRangeUtils {
    public static String getRange3() {
        return MirrorUtils.isRtlLayout() ? "0-%3" : "0-3%";
    }

    public static String getRange2Point5() {
        return MirrorUtils.isRtlLayout() ? "0-%2.5" : "0-2.5%";
    }

    public static String getRange17() {
        return MirrorUtils.isRtlLayout() ? "0-%17" : "0-17%";
    }

    public static String getRange20() {
        return MirrorUtils.isRtlLayout() ? "0-%20" : "0-20%";
    }

    public static String getRange12() {
        return MirrorUtils.isRtlLayout() ? "0-%12" : "0-12%";
    }

    public static String getRange3Point3() {
        return MirrorUtils.isRtlLayout() ? "0-%3.3" : "0-3.3%";
    }
}
