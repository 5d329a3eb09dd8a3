/*
 * Message model that MessageUtil.getMsg builds from the cloud answer. The status is the only field
 * that can change after construction, through setStatus.
 */
package com.huawei.dg.message.model;

/**
 * One message of the inbox; status 0 is unread, 1 is read.
 */
public class MessageNetworkBean {
    private String id;

    private String title;

    private String content;

    private int status;

    public MessageNetworkBean(String id, String title, String content, int status) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
