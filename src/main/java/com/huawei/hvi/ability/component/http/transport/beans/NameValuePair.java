/*
 * A plain pair; the no-argument constructor leaves both fields null and there are no setters, so
 * only the two-argument form fills it.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

/**
 * One request parameter or header: a name and its value.
 */
public class NameValuePair {
    private String name;

    private String value;

    public NameValuePair() {
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
