// Stand-in for the ads SDK's country detection: the SIM or network country, else the locale's, upper case.
package com.huawei.openalliance.ad.beans.inner;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class CountryCodeBean {
    private final String countryCode;

    public CountryCodeBean(Context context) {
        String code = null;
        TelephonyManager telephony = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            code = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        this.countryCode = code == null ? "" : code.toUpperCase(Locale.ENGLISH);
    }

    public String getCountryCode() {
        return countryCode;
    }
}
