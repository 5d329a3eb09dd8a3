/*
 * Holds one frame item's position, id and type for the click and exposure events. All three values
 * are fixed by the constructor, since the class has no setters.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;

/**
 * A frame item as reported in the frame click and exposure events.
 */
public class FrameItemInfo implements Serializable {
    private static final long serialVersionUID = 8004315468815446571L;

    private int position;

    private String id;

    private int type;

    public FrameItemInfo(int position, String id, int type) {
        this.position = position;
        this.id = id;
        this.type = type;
    }
}
