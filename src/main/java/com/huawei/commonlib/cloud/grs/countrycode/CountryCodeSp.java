/*
 * Reads and writes country codes kept in key-value preferences, each under a fixed key with an
 * empty-string default, so a missing entry reads as empty. The register country comes from
 * PreferenceUtil's own file, while the other codes share the default SPStoreUtil store.
 */
package com.huawei.commonlib.cloud.grs.countrycode;

import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

import java.util.Locale;

import unnamed.PreferenceUtil;

public class CountryCodeSp {

    private CountryCodeSp() {
    }

    /**
     * 获取账号的店铺国家码
     *
     * @return 国家代码
     */
    public static String getAccountCountryFromSp() {
        return SPStoreUtil.getString("default", "accountCountry", "");
    }

    public static String getLastSignedCountryCode() {
        return SPStoreUtil.getString("default", "last_sign_agreement_country_code", "");
    }

    /**
     * 获取注册的国家码
     *
     * @return String
     */
    public static String getRegisterCountryFromSp() {
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "register_country_code", "");
    }

    public static String getSignedCountryCode() {
        return SPStoreUtil.getString("default", "slide_in_update_country_code", "");
    }

    public static void setLastSignedCountryCode(String countryCode) {
        // Null is stored as an empty string, and codes are upper-cased with Locale.ENGLISH, so
        // "cn" is saved as "CN" whatever the device locale.
        SPStoreUtil.put("default", "last_sign_agreement_country_code", GrsUtil.emptyIfNull(countryCode)
                .toUpperCase(Locale.ENGLISH));
    }

    public static void setSignedCountryCode(String countryCode) {
        SPStoreUtil.put("default", "slide_in_update_country_code", GrsUtil.emptyIfNull(countryCode)
                .toUpperCase(Locale.ENGLISH));
    }
}
