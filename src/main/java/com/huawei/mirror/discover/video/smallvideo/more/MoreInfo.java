/*
 * Bundles a news model and its share info with display options: a visibility flag that defaults to
 * true, a display type that defaults to ALL, and an action result holding an item type and a
 * serializable extra value. All fields are public, and they also have plain getters or setters.
 */
package com.huawei.mirror.discover.video.smallvideo.more;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.commonlib.model.ShareInfo;

import java.io.Serializable;

public class MoreInfo {

    public NewsModel newsModel;
    public ShareInfo shareInfo;

    public NewsModel getNewsModel() {
        return newsModel;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public enum ItemType {
        WEXIN, PYQ, WB, MORE, FAVORITES, DISINTERESTED, COMPLAINTS
    }

    public enum DisplayType {
        SHARE, OTHER, ALL
    }

    public static class ActionResult<T> {
        public ItemType itemType;
        public T additionalInfo;

        @Override
        public String toString() {
            return "ActionResult{"
                    + "itemType="
                    + itemType
                    + ", additionalInfor="
                    + additionalInfo
                    + '}';
        }
    }

    public boolean visible = true;

    public DisplayType displayType = DisplayType.ALL;

    /**
     * Created eagerly from a raw ActionResult, so itemType and additionalInfo stay null until a
     * caller fills them in.
     */
    public ActionResult<Serializable> actionResult = new ActionResult();

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public void setNewsModel(NewsModel news) {
        this.newsModel = news;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
