/*
 * Holds a frame group's position and id for the exposure event. Both values are fixed by the
 * constructor, since the class has no setters.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;

/**
 * A frame group as reported in the group exposure event.
 */
public class FrameGroupInfo implements Serializable {
    private static final long serialVersionUID = -1539021093431526347L;

    private int position;

    private String id;

    public FrameGroupInfo(int position, String id) {
        this.position = position;
        this.id = id;
    }
}
