/*
 * ParameterException subtype that requires both a code and a message and passes them straight
 * through.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * <p/>
 * 指定出错参数类型异常，例如URL参数不合法
 *
 */
public class SpecParameterException extends ParameterException {
    public SpecParameterException(int code, String errorParamName) {
        super(code, errorParamName);
    }
}
