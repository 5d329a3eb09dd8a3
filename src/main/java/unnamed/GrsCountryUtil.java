/*
 * Resolves a country code, preferring the stored register country and falling back to the code
 * from CountryCodeClient. Each branch logs the value it returns.
 */
package unnamed;

import com.huawei.commonlib.cloud.grs.countrycode.CountryCodeClient;
import com.huawei.commonlib.cloud.grs.countrycode.CountryCodeSp;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

public class GrsCountryUtil {
    /**
     * getRegisterCountryCode
     *
     * @return Country Code
     */
    public static String getRegisterCountryCode() {
        String registerCountry = CountryCodeSp.getRegisterCountryFromSp();
        if (StringUtils.isNotEmpty(registerCountry)) {
            Logger.i("GrsCountryUtil", "getRegisterCountryCode, return register country:" + registerCountry);
            return registerCountry;
        }

        String issueCountry = CountryCodeClient.getGrsCountryCode();
        Logger.i("GrsCountryUtil", "getRegisterCountryCode, return issue country:" + issueCountry);
        // The literal UNKNOWN maps to null; any other fallback value, empty included, is returned
        // as is.
        return StringUtils.isEqual(issueCountry, "UNKNOWN") ? null : issueCountry;
    }
}
