package com.huawei.mirror.discover.cloud.grs.countrycode;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.util.Utils;

/**
 * Picks which country code each caller sends: report, cloud, GRS or privacy.
 */
public class CountryCodeClient {
    private static final String TAG = "CountryCodeClient";

    private static final String CHINA = "CN";

    private CountryCodeClient() {
    }

    /**
     * Function of getting country code
     * When reporting data, if China Rom will return China's code, otherwise, it will return
     * country code of cloud service
     *
     * @return The country code for data reporting.
     */
    public static String getCountryCodeForReport() {
        // China-area devices always report "CN", whatever the account or SIM says.
        if (Utils.isChinaArea()) {
            LogUtil.i(TAG, "Is China Rom, return China code");
            return CHINA;
        } else {
            return getCountryCodeForCloud();
        }
    }

    /**
     * Function of getting country code from preferences or sim card
     * The country code is returned when the account country in preferences isn't empty,
     * otherwise the sim card country code is returned
     *
     * @return The country code for cloud service.
     */
    public static String getCountryCodeForCloud() {
        // Account country wins over the SIM; both empty gives "".
        String countryCode;
        String accountCountry = CountryCodeSp.getAccountCountryFromSp();
        if (!TextUtils.isEmpty(accountCountry)) {
            LogUtil.i(TAG, "not China rom and return service country");
            countryCode = accountCountry;
        } else {
            countryCode = SimCard.getInstance().getSimCountryCode();
        }
        return countryCode;
    }

    /**
     * getGrsCountryCodeForReport.
     *
     * @return String getGrsCountryCodeForReport
     */
    public static String getGrsCountryCodeForReport() {
        // Outside China this uses the signed code, not the account or SIM country.
        if (Utils.isChinaArea()) {
            LogUtil.i(TAG, "Is China Rom, return China code");
            return CHINA;
        } else {
            return GrsUtil.emptyIfNull(CountryCodeSp.getSignedCountryCode());
        }
    }

    /**
     * Get CountryCode for Privacy check.
     *
     * @return country code
     */
    public static String getCountryCodeForPrivacy() {
        // accountCountry > simCard >""
        String country = CountryCodeSp.getAccountCountryFromSp();
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        String sim = SimCard.getInstance().getSimCountryCode();
        if (!TextUtils.isEmpty(sim)) {
            return sim;
        }
        // sim is empty here, so this always returns "".
        return GrsUtil.emptyIfNull(sim);
    }
}
