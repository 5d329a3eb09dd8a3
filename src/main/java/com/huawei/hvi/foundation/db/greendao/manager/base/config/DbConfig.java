/*
 * Holds only the database name, with no setter; it stays null unless filled by deserialization.
 */
package com.huawei.hvi.foundation.db.greendao.manager.base.config;

/**
 * Configuration of one database, read from its JSON file.
 */
public class DbConfig {
    private String name;

    public String getName() {
        return name;
    }
}
