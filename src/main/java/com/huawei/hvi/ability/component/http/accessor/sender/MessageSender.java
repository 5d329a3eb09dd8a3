/*
 * Base sender that holds the message context and converter each send needs, both fixed at
 * construction. Subclasses read them through the getters. Neither is checked for null here, so
 * HttpMessageSender.send checks the converter itself and substitutes a new context when it is
 * null.
 */
package com.huawei.hvi.ability.component.http.accessor.sender;

import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.IMessageSender;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.accessor.MessageContext;

/**
 * 消息发送器
 * 依赖messageContext 和messageConverter
 */
public abstract class MessageSender<iE extends InnerEvent, iR extends InnerResponse, oE, oR> implements
        IMessageSender<iE, iR> {
    private final MessageContext messageContext;

    private final IMessageConverter<iE, iR, oE, oR> messageConvertor;

    public MessageSender(MessageContext messageContext, IMessageConverter<iE, iR, oE, oR> messageConvertor) {
        this.messageContext = messageContext;
        this.messageConvertor = messageConvertor;
    }

    @Override
    public MessageContext getMessageContext() {
        return messageContext;
    }

    public IMessageConverter<iE, iR, oE, oR> getMessageConvertor() {
        return messageConvertor;
    }
}
