// Stand-in for the FAQ SDK's search suggestion.
package com.huawei.phoneservice.faq.response;

public class AssociativeItem {
    private String text;

    public String getText() {
        return text;
    }
}
