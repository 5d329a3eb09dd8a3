/*
 * Holds a gender and an id array, set once by the package-private constructor.
 */
package com.huawei.ai.module.front;

public class QueryInfoBean {
    private int gender;

    private int[] id;

    QueryInfoBean(int gender, int[] id) {
        this.gender = gender;
        this.id = id;
    }
}
