/*
 * Adds only the callback position to BaseHeader's fields, through a plain getter and setter;
 * position is 0 until set.
 */
package com.huawei.xcom.scheduler.remote.parser;

/**
 * Header of a callback sent back by the remote side; position picks the callback among those of
 * the request.
 */
public class ResponseHeader extends BaseHeader {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
