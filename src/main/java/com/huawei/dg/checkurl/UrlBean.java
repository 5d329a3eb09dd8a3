/*
 * Holds one URL, readable through a getter; nothing here assigns it.
 */
package com.huawei.dg.checkurl;

/**
 * One address of the white list.
 */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
