/*
 * Supplies the charset-name storage that IEntity requires and leaves length, content and writing
 * to subclasses.
 */
package com.huawei.hvi.ability.component.http.transport.entity;

/**
 * HTTP实体基类
 *
 */
public abstract class BaseEntity implements IEntity {
    /**
     * Null until a subclass calls setCharsetName.
     */
    private String charsetName;

    @Override
    public String getCharsetName() {
        return charsetName;
    }

    /**
     * 设置字符集名称
     *
     * @param charsetName 字符集名称
     */
    protected void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }
}
