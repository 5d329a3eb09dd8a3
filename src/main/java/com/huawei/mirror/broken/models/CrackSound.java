/*
 * Fixed description of one sound: the id SoundManager uses as its lookup key, the raw resource id
 * it loads, and a SHORT or LONG type.
 */
package com.huawei.mirror.broken.models;

public class CrackSound implements CrackAttr {
    private final int id;

    private final int resource;

    private final Type type;

    public CrackSound(int id, int resource, Type type) {
        this.id = id;
        this.resource = resource;
        this.type = type;
    }

    public int getId() {
        return this.id;
    }

    public int getResource() {
        return this.resource;
    }

    public Type getType() {
        return this.type;
    }

    public enum Type {
        SHORT,
        LONG;
    }

}
