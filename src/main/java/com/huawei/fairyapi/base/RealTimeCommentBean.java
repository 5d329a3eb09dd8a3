/*
 * Data model that Gson fills from a real-time comment message: a top-level Type string plus a
 * nested DataBean holding one comment's fields. Each field's @SerializedName maps it to a
 * capitalised JSON key such as "Data" or "UserID". Gson writes the fields by reflection, so the
 * getters and setters are only for callers. A key absent from the JSON leaves its field at the
 * Java default: null, 0 or false.
 */
package com.huawei.fairyapi.base;

import com.google.gson.annotations.SerializedName;

/**
 * 实时评论返回的数据
 */
public class RealTimeCommentBean {

    /**
     * Stays null when the message carries no "Data" object, so callers must check before reading
     * comment fields.
     */
    @SerializedName("Data")
    private DataBean Data;
    /**
     * Kept as a raw string; this class never checks it against any fixed set of values.
     */
    @SerializedName("Type")
    private String Type;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * One comment record. The int fields default to 0 and the boolean flags to false when their
     * keys are missing.
     */
    public static class DataBean {

        @SerializedName("ID")
        private int ID;
        @SerializedName("UserID")
        private int UserID;
        @SerializedName("Message")
        private String Message;
        @SerializedName("Title")
        private String Title;
        @SerializedName("Name")
        private String Name;
        @SerializedName("Avatar")
        private String Avatar;
        @SerializedName("Approved")
        private boolean Approved;
        @SerializedName("LivecommentPushed")
        private boolean LivecommentPushed;
        @SerializedName("Top")
        private boolean Top;
        /**
         * Kept as the server's text with no date parsing, so its format passes through unchanged.
         */
        @SerializedName("CreateAt")
        private String CreateAt;
        /**
         * Declared as Object, so Gson builds generic maps, lists or primitives, or leaves null,
         * rather than typed reply objects.
         */
        @SerializedName("CommentReplies")
        private Object CommentReplies;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public boolean isApproved() {
            return Approved;
        }

        public void setApproved(boolean Approved) {
            this.Approved = Approved;
        }

        public boolean isLivecommentPushed() {
            return LivecommentPushed;
        }

        public void setLivecommentPushed(boolean LivecommentPushed) {
            this.LivecommentPushed = LivecommentPushed;
        }

        public boolean isTop() {
            return Top;
        }

        public void setTop(boolean Top) {
            this.Top = Top;
        }

        public String getCreateAt() {
            return CreateAt;
        }

        public void setCreateAt(String CreateAt) {
            this.CreateAt = CreateAt;
        }

        public Object getCommentReplies() {
            return CommentReplies;
        }

        public void setCommentReplies(Object CommentReplies) {
            this.CommentReplies = CommentReplies;
        }
    }
}
