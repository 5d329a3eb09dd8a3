/*
 * Serializable set of texts for one language (title, subtitle, description, tip text). The static
 * getLocalTip picks the entry whose lang matches a given language, falling back to the list's
 * first entry. An empty list never produces null; a blank instance is returned instead.
 */
package com.huawei.commonlib.network.bean;

import android.text.TextUtils;

import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.io.Serializable;
import java.util.List;

public class NameTipList implements Serializable {
    private static final long serialVersionUID = 6573002005732777646L;

    private String lang;

    private String title;

    private String description;

    private String subtitle;

    private String tipText;

    /**
     * 功能描述: 根据系统语言获取当前应用的国际化描述
     *
     * @param nameTipList 主站下发的国际化列表
     * @param language    系统语言
     *
     * @return 当前语言下的描述
     */
    public static NameTipList getLocalTip(List<NameTipList> nameTipList, String language) {
        // Returns a fresh instance whose fields are all null instead of null, so callers can read
        // getters without a null check.
        if (ArrayUtils.isEmpty(nameTipList)) {
            return new NameTipList();
        }
        if (TextUtils.isEmpty(language)) {
            // With no language given there is nothing to match, so the first entry is used as the
            // default.
            return nameTipList.get(0);
        }
        for (NameTipList item : nameTipList) {
            // TextUtils.equals is null-safe on both sides. E.g. language "en" with entries [zh,
            // en] returns the en entry.
            if (TextUtils.equals(language, item.getLang())) {
                return item;
            }
        }
        // No entry matched, e.g. "fr" against [zh, en], so the first entry (zh) is the fallback.
        return nameTipList.get(0);
    }

    public String getDescription() {
        return description;
    }

    public String getLang() {
        return lang;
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
