// Stand-in for the ML kit's language of a recognized text: its language code.
package com.huawei.hms.mlsdk.text;

public class TextLanguage {
    private final String language;

    public TextLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
