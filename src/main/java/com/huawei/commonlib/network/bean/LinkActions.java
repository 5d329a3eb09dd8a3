/*
 * Bean for one link action (link, template, text colour, type and localized tips), plus a static
 * lookup that picks the entry of type "1" from a list. Instances hold data only; the selection
 * rule is all in getLocalTip.
 */
package com.huawei.commonlib.network.bean;

import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;
import java.util.Optional;

public class LinkActions {
    private String link;

    private String template;

    private String textColorARGB;

    private String type;

    private List<NameTipList> nameList;

    /**
     * Returns the first non-null entry whose type is exactly "1", or empty. E.g. [null, type "2",
     * type "1", type "1"] yields the third element. A list that ArrayUtils.isEmpty reports empty
     * also yields empty.
     */
    public static Optional<LinkActions> getLocalTip(List<LinkActions> linkActions) {
        if (ArrayUtils.isEmpty(linkActions)) {
            return Optional.empty();
        }
        for (LinkActions linkActionsItem : linkActions) {
            if (linkActionsItem == null) {
                continue;
            }
            // Calling equals on the literal keeps an item with a null type from throwing.
            if ("1".equals(linkActionsItem.getType())) {
                return Optional.of(linkActionsItem);
            }
        }
        return Optional.empty();
    }

    public String getLink() {
        return link;
    }

    /**
     * Localized tip texts; choose one per language with NameTipList.getLocalTip.
     */
    public List<NameTipList> getNameList() {
        return nameList;
    }

    public String getTemplate() {
        return template;
    }

    public String getTextColorARGB() {
        return textColorARGB;
    }

    public String getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNameList(List<NameTipList> nameList) {
        this.nameList = nameList;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTextColorARGB(String textColorARGB) {
        this.textColorARGB = textColorARGB;
    }

    public void setType(String type) {
        this.type = type;
    }

}
