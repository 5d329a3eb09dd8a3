/*
 * Picture entry with a type string and a URL, both readable through getters; the class itself
 * never assigns either field.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;

public class PicInfo implements Serializable {
    private static final long serialVersionUID = -2472733305983436861L;

    private String type;

    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
