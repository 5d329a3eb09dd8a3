/*
 * Event that carries one int type, fixed when it is built.
 */
package com.huawei.fairy.history.bean;

/**
 * 肤质分析完成事件
 */
public class AnalysisDoneEvent {
    private final int type;

    public AnalysisDoneEvent(int type) {
        this.type = type;
    }
}
