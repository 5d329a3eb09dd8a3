/*
 * Row model of the change-user list. Avatar address and name are fixed at construction, and only
 * the selected flag can change afterwards, through setSelected.
 */
package com.huawei.fairy.history.bean;

/**
 * One row of the user list in the change-user dialog.
 */
public class ChangeUserBean {
    private String avatarUrl;

    private String userName;

    private boolean isSelected;

    public ChangeUserBean(String avatarUrl, String userName, boolean isSelected) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.isSelected = isSelected;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
