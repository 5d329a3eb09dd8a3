/*
 * Overloads fill any missing data fields with empty strings and pass each event, with its order
 * and status codes, to the analytics uploader.
 */
package com.huawei.hwfairy.sharelib.utils;

import com.huawei.dg.bi.Util;

public class ShareBITrackUtil {
    public static void setEvent(int order, int status, String data1, String data2) {
        Util.getInstance().upload(order, status, data1, data2);
    }

    public static void setEvent(int order, int status, String data1) {
        setEvent(order, status, data1, "");
    }

    public static void setEvent(int order, int status ) {
        setEvent(order, status, "");
    }



}
