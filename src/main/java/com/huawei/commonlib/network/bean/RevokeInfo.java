/*
 * One entry of the revoke body, naming an agreement by its type, country and language. All three
 * fields are filled through setters, and only the language can be read back.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;

/**
 * One agreement to revoke.
 */
public class RevokeInfo implements Serializable {
    private static final long serialVersionUID = -7209402409453394520L;

    private String agrType;

    private String country;

    private String language;

    public void setAgrType(String agrType) {
        this.agrType = agrType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
