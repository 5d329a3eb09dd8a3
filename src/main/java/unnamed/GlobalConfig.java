/*
 * Eagerly created singleton whose getters read live values on every call (the terms country code,
 * the running package name as app id, a constant branch id) rather than caching them.
 */
package unnamed;

import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 全局配置：协议服务使用的国家码、应用ID、激活类型和分支ID
 */
public final class GlobalConfig {
    /**
     * Built when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private String activationType;

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public String getCountryCode() {
        return TermsManager.getCountryCode();
    }

    public String getAppId() {
        return AppContext.getContext().getPackageName();
    }

    public String getActivationType() {
        return activationType;
    }

    public String getBranchId() {
        return TermsConstants.BRANCH_ID;
    }
}
