/*
 * Reads and writes skin detection values in the "SkinDetectionDataPreferenceFile" preferences.
 * Year, oil type and sensitive type strings use keys suffixed with the first eight characters of
 * the stored open id, giving each user separate values, while the two index values use fixed keys
 * shared by all users. The resolve methods return a given nonzero value and otherwise translate
 * the stored index into a type code.
 */
package unnamed;

public class SkinTypeMapper {
    public static String skinYearKey() {
        return "user_skin_year-" + getUserOpenIdPrefix();
    }

    public static String oilTypeKey() {
        return "user_skin_type_oil-" + getUserOpenIdPrefix();
    }

    public static String sensitiveTypeKey() {
        return "user_skin_type_sensitive-" + getUserOpenIdPrefix();
    }

    public static int getOilTypeIndex() {
        return PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", "oil_type_index", 0);
    }

    public static int getSensitiveTypeIndex() {
        return PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", "sensitive_type_index", 0);
    }

    public static int getSkinYear() {
        return PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", skinYearKey(), 0);
    }

    public static String getOilType() {
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", oilTypeKey(), "");
    }

    public static String getSensitiveType() {
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", sensitiveTypeKey(), "");
    }

    // First eight characters of the authorized open id, used to scope keys per user
    public static String getUserOpenIdPrefix() {
        String openId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "mirror_authorized_openid", "-");
        // "abcdefghij" becomes "abcdefgh"; with no id stored the "-" default gives keys such as
        // "user_skin_year--".
        return openId.length() > 8 ? openId.substring(0, 8) : openId;
    }

    public static void setOilTypeIndex(int index) {
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", "oil_type_index", index);
    }

    public static void setSensitiveTypeIndex(int index) {
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", "sensitive_type_index", index);
    }

    public static void setSkinYear(int skinYear) {
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", skinYearKey(), skinYear);
    }

    public static void setOilType(String oilType) {
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", oilTypeKey(), oilType);
    }

    public static void setSensitiveType(String sensitiveType) {
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", sensitiveTypeKey(), sensitiveType);
    }

    public static int resolveOilType(int skinType) {
        // Any nonzero caller value wins over the stored index.
        if (skinType != 0) {
            return skinType;
        }
        // Stored index 0 gives 2, 1 gives 1, 2 gives 4, 3 gives 3, and any other index gives 0.
        int oilTypeIndex = getOilTypeIndex();
        if (oilTypeIndex != 0) {
            if (oilTypeIndex == 1) {
                return 1;
            }
            if (oilTypeIndex == 2) {
                return 4;
            }
            if (oilTypeIndex != 3) {
                return 0;
            }
            return 3;
        }
        return 2;
    }

    public static int resolveSensitiveType(int skinSensitivity) {
        if (skinSensitivity != 0) {
            return skinSensitivity;
        }
        int sensitiveTypeIndex = getSensitiveTypeIndex();
        // Stored index 0 gives 2, 1 gives 1, and any other index gives 0.
        if (sensitiveTypeIndex == 0) {
            return 2;
        }
        if (sensitiveTypeIndex != 1) {
            return 0;
        }
        return 1;
    }
}
