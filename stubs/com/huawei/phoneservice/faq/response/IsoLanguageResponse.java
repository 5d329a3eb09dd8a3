// Stand-in for the FAQ SDK's answer of the ISO language the FAQ service uses for the app's language.
package com.huawei.phoneservice.faq.response;

public class IsoLanguageResponse {
    private String language;

    public String getLanguage() {
        return language;
    }
}
