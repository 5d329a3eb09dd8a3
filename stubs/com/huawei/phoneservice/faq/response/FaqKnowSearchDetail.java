// Stand-in for the FAQ SDK's search hit (a knowledge title and its display title).
package com.huawei.phoneservice.faq.response;

public class FaqKnowSearchDetail {
    private String title;
    private String displayTitle;

    public String getTitle() {
        return title;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }
}
