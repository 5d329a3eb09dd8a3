/*
 * Returns the decoded response body text unchanged as the parse result.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

/**
 * Http返回输入流为字符串的简单实现
 */
public class SimpleStringHttpResponseParser extends StringHttpResponseParser<String> {

    @Override
    protected String parseObj(String responseStr) {
        return responseStr;
    }

}
