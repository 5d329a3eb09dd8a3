/*
 * Exposes an integer id; Crack and CrackSound both implement it.
 */
package com.huawei.mirror.broken.models;

public interface CrackAttr {
    int getId();
}
