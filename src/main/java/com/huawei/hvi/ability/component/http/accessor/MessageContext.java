package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.http.transport.HttpContext;

/**
 * 当前进行的通讯会话的上下文
 *
 */
public class MessageContext extends HttpContext {

}
