/*
 * A privacy screen that logs a line and then reuses PrivacyActivity's background URL loading, with
 * the same web layout. It also holds a static table that maps Chinese language-script-region tags
 * to page language codes.
 */
package com.huawei.opendevice.open;

import android.os.Bundle;

import com.huawei.openalliance.ad.AdLogger;
import com.huawei.openalliance.ad.R;

import java.util.HashMap;

public class SimplePrivacyActivity extends PrivacyActivity {

    /**
     * Keys are lowercase language-script-region tags, such as "zh-hant-hk" mapping to "zh-hk" and
     * "zh-hans-sg" mapping to "zh-cn". A key ending in "-" covers a missing part, such as "zh-"
     * mapping to "zh-cn".
     */
    private static HashMap<String, String> languageMap = new HashMap<>();

    static {
        languageMap.put("zh-hans-", "zh-cn");
        languageMap.put("zh-hant-", "zh-tw");
        languageMap.put("zh-hans-sg", "zh-cn");
        languageMap.put("zh-hans-mo", "zh-cn");
        languageMap.put("zh-hans-hk", "zh-cn");
        languageMap.put("zh-hans-cn", "zh-cn");
        languageMap.put("zh-hant-mo", "zh-hk");
        languageMap.put("zh-hant-hk", "zh-hk");
        languageMap.put("zh-hant-tw", "zh-tw");
        languageMap.put("zh-", "zh-cn");
        languageMap.put("zh-tw", "zh-tw");
    }

    @Override
    protected void loadPrivacyUrl(PrivacyCallback privacyCallback) {
        AdLogger.info("SimplePrivacyActivity", "getUrl");
        super.loadPrivacyUrl(privacyCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.opendevice_web;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
