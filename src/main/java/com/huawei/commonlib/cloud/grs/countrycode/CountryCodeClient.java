/*
 * Picks a country code from the stored account country first, then the SIM country. Each method
 * uses a different fallback: the cloud code ends at CN and the privacy code ends at an empty
 * string. The GRS code comes directly from the GRS SDK's issue country and does not read either
 * source.
 */
package com.huawei.commonlib.cloud.grs.countrycode;

import android.text.TextUtils;

import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

public class CountryCodeClient {
    private static final String CHINA = "CN";

    private static final String TAG = "M_GRS_CountryCodeClient";

    private CountryCodeClient() {
    }

    /**
     * 获取传给云侧接口的国家码
     *
     * @return String
     */
    public static String getCountryCodeForCloud() {
        String accountCountry = CountryCodeSp.getAccountCountryFromSp();
        if (!TextUtils.isEmpty(accountCountry)) {
            Logger.i(TAG, "not China rom and return service country");
            return accountCountry;
        }

        String simCountryCode = SimCard.getInstance().getSimCountryCode();
        if (!TextUtils.isEmpty(simCountryCode)) {
            Logger.i(TAG, "not China rom and return service country");
            return simCountryCode;
        }

        // With no stored account country and no SIM country, for example when no SIM is inserted,
        // the cloud code defaults to CN.
        return CHINA;
    }

    /**
     * 获取隐私使用的国家码
     *
     * @return 国家码
     */
    public static String getCountryCodeForPrivacy() {
        String accountCountry = CountryCodeSp.getAccountCountryFromSp();
        if (!TextUtils.isEmpty(accountCountry)) {
            return accountCountry;
        }
        String simCountryCode = SimCard.getInstance().getSimCountryCode();
        if (!TextUtils.isEmpty(simCountryCode)) {
            return simCountryCode;
        }

        // This is reached only when the SIM code is empty, so the privacy code ends as an empty
        // string rather than CN.
        return GrsUtil.emptyIfNull(simCountryCode);
    }

    /**
     * 围绕GRS去取的国家码
     *
     * @return grs国家码
     */
    public static String getGrsCountryCode() {
        String issueCountryCode = GrsApp.getInstance().getIssueCountryCode(AppContext.getContext());
        Logger.i(TAG, "getGrsCountryCode issueCountryCode:" + issueCountryCode);
        // A null issue country from the SDK is returned as an empty string.
        return GrsUtil.emptyIfNull(issueCountryCode);
    }
}
