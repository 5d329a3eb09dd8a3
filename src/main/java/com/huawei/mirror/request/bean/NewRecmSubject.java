/*
 * Holds one int, entrance, with a setter that returns this. The field is also public, so it can be
 * read or written directly.
 */
package com.huawei.mirror.request.bean;

public class NewRecmSubject {

    public int entrance;

    public int getEntrance() {
        return entrance;
    }

    public NewRecmSubject setEntrance(int entrance) {
        this.entrance = entrance;
        return this;
    }
}
