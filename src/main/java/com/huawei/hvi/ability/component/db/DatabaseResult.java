/*
 * Carries an operation's data as any object, together with a string naming the operation; only
 * setters are declared.
 */
package com.huawei.hvi.ability.component.db;

/**
 * Result of a database operation: its data and the operation it answers.
 */
public class DatabaseResult {
    private Object data;

    private String operationType;

    public void setData(Object data) {
        this.data = data;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
