/*
 * State object passed between a caller and ShareDialog: the ShareInfo to share, how entries are
 * displayed, and the ActionResult of the last tap. The constructor defaults the display type to
 * ALL and creates a result, so the dialog can write the tapped ItemType into it without a null
 * check.
 */
package com.huawei.commonlib.share;

import com.huawei.commonlib.model.ShareInfo;

import java.io.Serializable;

/**
 * ShareDialogInfo
 *
 */
public class ShareDialogInfo {
    /**
     * A null value here makes ShareDialog cancel itself when it refreshes its content.
     */
    public ShareInfo shareInfo;
    public ActionResult<Serializable> result;
    public DisplayType displayType;

    public ShareDialogInfo() {
        this.displayType = DisplayType.ALL;
        this.result = new ActionResult<>();
    }

    public ActionResult<Serializable> getResult() {
        return result;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    /**
     * 取正常信息
     *
     * @return ShareInfo
     */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setResult(ActionResult<Serializable> result) {
        this.result = result;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * DisplayType
     * 内分享条目的展示类型
     *
     */
    public enum DisplayType {
        SHARE,
        OTHER,
        ALL,
    }

    /**
     * 分享条目点击结果
     *
     */
    public static class ActionResult<T> {

        public ItemType itemType;

        // 信息实体
        public T info;

        public T getAdditionalInfo() {
            return info;
        }

        public ItemType getItemType() {
            return itemType;
        }

        public void setAdditionalInfo(T info) {
            this.info = info;
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        @Override
        public String toString() {
            return "ActionResult{" + "itemType=" + itemType + ", additionalInfor=" + info + '}';
        }
    }

    /**
     * ItemType
     *
     */
    public enum ItemType {
        WEXIN,
        PYQ,
        WB,
        MORE
    }
}
