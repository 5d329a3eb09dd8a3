/*
 * Holds the database file name that PictureFrameDbManager passes to its base class.
 */
package com.huawei.commonlib.db.dao;

public class DbConstants {
    public static final String DATABASE_NAME = "mirror.db";
}
