/*
 * Holds one page of a recommendation subject: its id and title, the list of Content items and an
 * int named hasNextPage. Setters return this and keep the given list reference.
 */
package com.huawei.mirror.request.bean;

import java.util.List;

public class RecmVod {

    private List<Content> contentList;

    /**
     * An int rather than a boolean. This class only stores it and gives its values no meaning, and
     * it defaults to 0.
     */
    private int hasNextPage;

    private String subjectId;

    private String title;

    public List<Content> getContentList() {
        return contentList;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public RecmVod setContentList(List<Content> contentList) {
        this.contentList = contentList;
        return this;
    }

    public RecmVod setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
        return this;
    }

    public RecmVod setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    public RecmVod setTitle(String title) {
        this.title = title;
        return this;
    }
}
