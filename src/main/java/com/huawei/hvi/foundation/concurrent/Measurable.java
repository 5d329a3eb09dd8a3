/*
 * A Runnable that carries an id and records a submit time stamp and a queue number.
 */
package com.huawei.hvi.foundation.concurrent;

/**
 * A task whose waiting and running times can be measured.
 */
interface Measurable extends Runnable {
    long getId();

    void recordQueueNum(int queueNum);

    void recordSubmitTime();
}
