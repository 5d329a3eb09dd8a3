package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.ParameterException;

import java.io.IOException;

/**
 * 发送数据的接口。
 *
 */
public interface IMessageSender<InputEvent, InputResp> {

    /**
     * 发送数据到指定服务器
     *
     * @param event
     *            待发送的消息对象
     * @return 返回值
     * @throws ParameterException
     *             序列化时的异常
     * @throws IOException
     *             IO 异常
     */
    InputResp send(InputEvent event) throws ParameterException, IOException;

    /**
     * 获取当前数据发送或接收的上下文，返回给调用层进一步处理。
     */
    MessageContext getMessageContext();
}
