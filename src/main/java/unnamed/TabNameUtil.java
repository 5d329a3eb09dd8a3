/*
 * Maps push type strings to tab names by exact string comparison.
 */
package unnamed;

/**
 * Names the main page's tab that a push's type number opens: "2" the discover tab, "3" the skin
 * check, "4" the settings (me) tab; any other type, or none, names no tab (an empty name).
 */
public final class TabNameUtil {
    private TabNameUtil() {
    }

    public static String toTabName(String type) {
        // Because the comparison is made on the literal, a null type falls through to the empty
        // name; values such as "02" or " 2" also give the empty name.
        if ("2".equals(type)) {
            return "discover";
        }
        if ("3".equals(type)) {
            return "check";
        }
        if ("4".equals(type)) {
            return "setting";
        }
        return "";
    }
}
