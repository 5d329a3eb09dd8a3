/*
 * Holds a shortcut's id, target URL, label and int icon id, all given to the constructor and each
 * replaceable afterwards through its setter with no checks.
 */
package com.huawei.commonlib.model;

/**
 * No equals or hashCode is defined, so two instances with equal values are still distinct objects
 * in collections.
 */
public class ShortcutData {
    private String shortcutId;
    private String url;
    private String label;
    private int iconId;

    public ShortcutData(String shortcutId, String url, String label, int iconId) {
        this.shortcutId = shortcutId;
        this.url = url;
        this.label = label;
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getLabel() {
        return label;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public String getUrl() {
        return url;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
