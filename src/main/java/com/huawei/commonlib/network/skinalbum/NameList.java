/*
 * One language's display texts: a lang key together with a name, title, subtitle, description and
 * tip text. FrameGroupItem.setFrameName takes a list of these and picks the entry whose lang
 * equals the current language-country or language code, ignoring case. If none matches, it falls
 * back to the first entry.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;

/**
 * 名称列表
 *
 */
public class NameList implements Serializable {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 3826571065670793250L;

    /**
     * 引导显示语
     */
    private String description;

    /**
     * 语系
     */
    private String lang;

    /**
     * 显示名称
     */
    private String name;

    /**
     * 副标题
     */
    private String subtitle;

    /**
     * 提示语
     */
    private String tipText;

    /**
     * 标题
     */
    private String title;

    /**
     * Each getter returns null when its field was never set.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The key FrameGroupItem matches against the locale, compared without regard to case.
     */
    public String getLang() {
        return lang;
    }

    /**
     * The text FrameGroupItem uses as the frame name once an entry is chosen.
     */
    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTipText() {
        return tipText;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
