// Stand-in for the FAQ SDK's module switches: FAQ is on once the service URL is known; the open type is a setting.
package com.huawei.phoneservice.faq.base.util;

import android.text.TextUtils;

public final class ModuleConfigUtils {
    private ModuleConfigUtils() {
    }

    public static boolean isHasFaq() {
        return FaqSdk.getSdk().hadAddress();
    }

    /**
     * The FAQ open type from the init setting "faqOpenType" (comma separated); a non-empty second entry selects the
     * web category page.
     */
    public static String[] getFaqOpenTypeConfig() {
        String value = FaqSdk.getSdk().getSdk("faqOpenType");
        return TextUtils.isEmpty(value) ? new String[0] : value.split(",", -1);
    }

    public static boolean feedbackAssessmentEnabled(boolean moduleEnabled) {
        return moduleEnabled && !"N".equals(FaqSdk.getSdk().getSdk("feedbackAssessment"));
    }
}
