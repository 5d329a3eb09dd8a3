/*
 * Serializable configuration answer. Each OperParameter is one read-only key and value pair,
 * filled from outside since there are no setters. The fixed serialVersionUIDs keep serialized
 * copies readable after the class changes.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;

/**
 * Items of the system configuration answer.
 */
public class BeInfoBean implements Serializable {
    private static final long serialVersionUID = 3057213497736113985L;

    /**
     * One configuration entry.
     */
    public static class OperParameter implements Serializable {
        private static final long serialVersionUID = -6690356316813497318L;

        private String key;

        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
