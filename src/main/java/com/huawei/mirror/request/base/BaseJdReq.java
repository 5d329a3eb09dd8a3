/*
 * Holds the common request parameters as strings in public fields, each readable and writable
 * directly or through its accessor. toString joins all six values into one line, including sign.
 */
package com.huawei.mirror.request.base;

/**
 * 基础请求参数
 *
 */

public class BaseJdReq {

    public String pin;

    public String language;

    public String size;

    public String timestamp;

    /**
     * sign has a setter but no getter, so it can be read only through the field itself or through
     * toString.
     */
    public String sign;

    public String page;

    public String getLanguage() {
        return language;
    }

    public String getPage() {
        return page;
    }

    public String getPin() {
        return pin;
    }

    public String getSize() {
        return size;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset field as null, so toString never fails on missing
        // values.
        return "BaseJdReq{" +
            "pin=" + pin +
            ", language='" + language +
            ", page='" + page +
            ", size='" + size +
            ", timestamp='" + timestamp +
            ", sign='" + sign +
            '}';
    }
}
