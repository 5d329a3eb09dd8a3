/*
 * Eager singleton whose upload writes the record straight into the local table through TabHelper;
 * the record is dropped if the database has not been created.
 */
package com.huawei.dg.bi;

/**
 * Hands a record over at once; with no event server, it goes into the local table.
 */
public class TimelyUpload {
    private static final TimelyUpload INSTANCE = new TimelyUpload();

    private TimelyUpload() {
    }

    public static TimelyUpload getInstance() {
        return INSTANCE;
    }

    public void upload(UploadData data) {
        TabHelper.getInstance().saveOneData(data);
    }
}
