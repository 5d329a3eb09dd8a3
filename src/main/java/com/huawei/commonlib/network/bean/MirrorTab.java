/*
 * Gson-mapped tab entry holding a logo URL, a list of per-language names, a sort number and a tab
 * id. Each NameListDTO pairs a language code with the display name for that language. The class
 * stores the parsed values and applies no defaults, so any field missing from the JSON stays null.
 */
package com.huawei.commonlib.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 位置标签类
 */
public class MirrorTab {

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("nameList")
    private List<NameListDTO> nameList;

    /**
     * Boxed Integer, so a tab without sortNum in the JSON reads as null; unboxing it for sorting
     * would throw.
     */
    @SerializedName("sortNum")
    private Integer sortNum;

    @SerializedName("tabId")
    private String tabId;

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<NameListDTO> getNameList() {
        return nameList;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public String getTabId() {
        return tabId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNameList(List<NameListDTO> nameList) {
        this.nameList = nameList;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * One language/name pair from the nameList array; choosing the entry for the current language
     * is left to callers.
     */
    public static class NameListDTO {
        @SerializedName("lang")
        private String lang;

        @SerializedName("name")
        private String name;

        public String getLang() {
            return lang;
        }

        public String getName() {
            return name;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
