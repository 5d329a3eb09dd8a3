// Stand-in for the wise player SDK's media track description (id, type, subtype, description).
package com.huawei.wisevideo.entity;

public class TrackInfo {
    private int id;

    private TrackType type;

    private int subtype;

    private String desc;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(TrackType type) {
        this.type = type;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
