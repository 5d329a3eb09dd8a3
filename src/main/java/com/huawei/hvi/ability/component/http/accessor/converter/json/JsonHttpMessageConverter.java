/*
 * Turns the raw HTTP response body string into a typed response object for the message converter
 * contract. convertResp only hands the string to the subclass's convert, so each concrete
 * converter decides how the JSON is parsed and what counts as failure.
 */
package com.huawei.hvi.ability.component.http.accessor.converter.json;

import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;

import java.io.IOException;

/**
 * json http消息转换中心,通过解析从服务器获取的json串，输出response
 *
 */
public abstract class JsonHttpMessageConverter<Event extends InnerEvent, Response extends InnerResponse> implements
    IMessageConverter<Event, Response, HttpRequest, String> {
    @Override
    public Response convertResp(String result) throws IOException {
        // Any IOException thrown by convert passes straight through to the caller unchanged.
        return convert(result);
    }

    /**
     * 转换
     *
     * @param message http 返回内容
     * @return Response对象
     * @throws IOException 失败
     */
    protected abstract Response convert(String message) throws IOException;

}
