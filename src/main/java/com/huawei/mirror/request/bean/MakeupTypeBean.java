/*
 * Read-only pairing of a name with an int type, since only getters are declared.
 */
package com.huawei.mirror.request.bean;

public class MakeupTypeBean {
    private String name;

    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
