/*
 * Returns configuration values chosen by the running package name: one fixed package name reads
 * one set of ConfigManager keys, and any other package reads the other set.
 */
package unnamed;

public class AppIdProvider {
    public static String getAppId() {
        if (AppEnvironment.getInstance().getPackageName().equals("com.huawei.mirror")) {
            return ConfigManager.getInstance().getProperty("APP_ID");
        }
        return ConfigManager.getInstance().getProperty("HW_APP_ID");
    }

    public static String getMirrorCloud() {
        // The system property wins when set; otherwise the config value is used, though it is
        // always read first to serve as the default.
        return System.getProperty("mirror.cloud.url", ConfigManager.getInstance().getProperty("MIRROR_CLOUD"));
    }

    public static String getCreateTag() {
        if (AppEnvironment.getInstance().getPackageName().equals("com.huawei.mirror")) {
            return ConfigManager.getInstance().getProperty("CREATE_TAG_HW");
        }
        return ConfigManager.getInstance().getProperty("CREATE_TAG");
    }
}
