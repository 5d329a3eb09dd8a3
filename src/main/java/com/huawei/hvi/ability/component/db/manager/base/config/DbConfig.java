/*
 * Bean for one database's settings, namely its name, schema version, encryption switch and DAO
 * classes, populated through its JsonBean parent and read back through plain getters.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.huawei.hvi.ability.component.json.JsonBean;

import java.util.List;

/**
 * Configuration of one database, read from its JSON file.
 */
public class DbConfig extends JsonBean {
    private String name;

    private int version;

    private boolean encrypted;

    /**
     * May be null until set; the getter and setter return and store this same list object without
     * copying it.
     */
    private List<DaoClass> daoClassList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public List<DaoClass> getDaoClassList() {
        return daoClassList;
    }

    public void setDaoClassList(List<DaoClass> daoClassList) {
        this.daoClassList = daoClassList;
    }
}
