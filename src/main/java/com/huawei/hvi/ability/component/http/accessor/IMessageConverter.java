package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.ParameterException;

import java.io.IOException;

/**
 * 针对发送的消息内容、接收到的消息内容进行自定义修改。
 *
 */
public interface IMessageConverter<InputEvent, InputResp, OutputEvent, OutputResp> {

    /**
     * 对发送的消息进行自定义修改。
     *
     * @param event
     *            原始的消息内容。
     * @return 修改后的消息内容。
     * @throws ParameterException
     *             序列化时的异常
     * @throws IOException
     *             IO 异常
     */
    OutputEvent convertEvent(InputEvent event) throws ParameterException, IOException;

    /**
     * 对接收的内容进行处理。每一条接收到的消息都应经过该方法进行处理。
     *
     * @param response
     *            接收到的原始消息内容。
     * @return 处理后的返回值。
     * @throws IOException
     *             IO 异常
     */
    InputResp convertResp(OutputResp response) throws IOException;

    /**
     * 检查返回结果。
     *
     * @param event
     *            发送事件
     * @param response
     *            根据事件得到的返回结果
     */
    void checkResp(InputEvent event, InputResp response);
}
