/*
 * Keeps the report white list from the cloud in the default shared preferences, through one shared
 * instance.
 */
package unnamed;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

/**
 * The report white list the cloud sends in its system configuration ("conf_mirror_report_white_list").
 */
public final class ReportWhitelistManager {
    private static final ReportWhitelistManager INSTANCE = new ReportWhitelistManager();

    private ReportWhitelistManager() {
    }

    public static ReportWhitelistManager getInstance() {
        return INSTANCE;
    }

    public void updateWhiteList(String whiteList) {
        // Each call replaces the stored text as given; nothing is parsed or checked here.
        SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "conf_mirror_report_white_list", whiteList);
    }
}
