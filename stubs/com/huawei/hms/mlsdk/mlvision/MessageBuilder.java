// Stand-in for the ML kit's log-message builder.
package com.huawei.hms.mlsdk.mlvision;

public final class MessageBuilder {
    private final StringBuilder builder;

    private MessageBuilder(String start) {
        this.builder = new StringBuilder(start);
    }

    public static MessageBuilder begin(String start) {
        return new MessageBuilder(start);
    }

    public MessageBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
