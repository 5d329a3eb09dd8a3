/*
 * Fixed description of one crack image: an id (its CrackAttr identity), the drawable to show, and
 * a HARD, MEDIUM or SOFT type, all set once in the constructor.
 */
package com.huawei.mirror.broken.models;

import android.graphics.drawable.Drawable;

public class Crack implements CrackAttr {
    private final Drawable drawable;

    private final int id;

    private final Type type;

    public Crack(int id, Drawable drawable, Crack.Type type) {
        this.id = id;
        this.drawable = drawable;
        this.type = type;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public int getId() {
        return this.id;
    }

    public Crack.Type getType() {
        return this.type;
    }

    public enum Type {
        HARD,
        MEDIUM,
        SOFT;
    }

}
