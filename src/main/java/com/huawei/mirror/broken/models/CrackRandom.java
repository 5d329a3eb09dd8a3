/*
 * Supplies a random double; CrackSoundCollection returns values from 0.0 to 1.0.
 */
package com.huawei.mirror.broken.models;

public interface CrackRandom {
    double getRandom();
}
