package com.huawei.hvi.ability.component.eventbus;

/**
 * 当该类的实例收到消息时，可以通过 shouldUnRegister()
 * 方法来设定自身实例在接收点能否进行注销广播器
 *
 */
interface IAutoUnRegisterReceiver {
    /**
     * 判断是否需要去注册
     * @return true为需要去注册
     */
    boolean shouldUnRegister();
}
