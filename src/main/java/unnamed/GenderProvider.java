package unnamed;

public class GenderProvider {
    public static int getUserSex() {
        // Returns -1 when no sex has been stored for the current key.
        return PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", getUserSexKey(), -1);
    }

    // The key is scoped to the hash of the authorized open id.
    public static String getUserSexKey() {
        // With no authorized open id the key falls back to the hash of "-", so all unauthorized
        // users share one value.
        return "user_sex-" + PreferenceUtil.getString(
                "SkinDetectionDataPreferenceFile"
                , "mirror_authorized_openid", "-").hashCode();
    }

    public static void setUserSex(int sessionUserSex) {
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", getUserSexKey(), sessionUserSex);
    }
}
