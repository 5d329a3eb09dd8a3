/*
 * Stores three country codes in the "default" preference file: the account country, the signed
 * country used for service GRS, and the last signed agreement country. Each getter returns "" when
 * its key is absent. Each setter passes the input through GrsUtil.emptyIfNull and upper-cases it
 * with Locale.ENGLISH, so stored codes do not depend on the device locale.
 */
package com.huawei.mirror.discover.cloud.grs.countrycode;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.util.SharedPrefsUtils;

import java.util.Locale;

public class CountryCodeSp {
    private static final String TAG = "CountryCodeSp";

    private CountryCodeSp() {

    }

    public static String getAccountCountryFromSp() {
        return SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(),
                "default", "accountCountry", "");
    }

    /**
     * For example, "cn" is stored as "CN", so CountryCodeClient reads upper-case values.
     */
    public static void setAccountCountryToSp(String country) {
        String countryCode = GrsUtil.emptyIfNull(country);
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "default", "accountCountry",
                countryCode.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Read by GrsUtil.initServiceGrsBaseInfo and, outside the China area, by
     * CountryCodeClient.getGrsCountryCodeForReport.
     */
    public static String getSignedCountryCode() {
        return SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(),
                "default", "slide_in_update_country_code",
                "");
    }

    /**
     * set the country code
     *
     * @param country key word for updating grs
     */
    public static void setSignedCountryCode(String country) {
        String countryCode = GrsUtil.emptyIfNull(country);
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "default", "slide_in_update_country_code",
                countryCode.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Kept under its own key, so setSignedCountryCode never overwrites it.
     */
    public static String getLastSignedCountryCode() {
        return SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(),
                "default", "last_sign_agreement_country_code",
                "");
    }

    /**
     * set the last country code
     *
     * @param country last country code
     */
    public static void setLastSignedCountryCode(String country) {
        String countryCode = GrsUtil.emptyIfNull(country);
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "default",
                "last_sign_agreement_country_code", countryCode.toUpperCase(Locale.ENGLISH));
    }
}
