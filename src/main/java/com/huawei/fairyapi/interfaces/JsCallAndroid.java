package com.huawei.fairyapi.interfaces;

import android.content.Context;

/**
 * 支持JS调用Android方法的接口，该类也支持WebVertion使用，因此在该类中派生一些方法
 */
public interface JsCallAndroid {

    /**
     * 传递数据给JS使用，将对应的key名替换成相应的值，传递给JS网页，这样保证JS网页可以快速拿到数据
     * 传递的数据是实时的，理论上应该每次传递之后都应该更新Value的值
     * @param key 传输的键值
     * @param value 传输的真实对象，为了方便使用帮助使用String类型
     */
    void setNativeData2Html(String key, String value);

    /**
     * JS主动获取Android提供的数据
     * 参数获取
     * 前端需要获取的值Key: "userId"用户ID,"token"登录凭证,"deviceId"设备ID,
     * "userSkinDry"干湿,"userSkinSen"敏感,"userSex"性别,"messageId"消息ID.
     *
     * @param key 参数名字key
     */
    String getNativeData2Html(String key);

    /**
     * api调用toNativeData2Html成功后，由api调用toWebData2Html(值显示key给前端)
     * 参数获取
     * 前端需要获取的值Key: "userId"用户ID,"token"登录凭证,"deviceId"设备ID,"userSkinDry"干湿,"userSkinSen"敏感,"userSex"性别,"messageId"消息ID.
     *
     * @param key      键值
     * @param dataType 数据格式 0 普通String,1 json格式的String, 2 普通bool, 3 普通List, 4 Long 数字 5其他格式通过InnerObj的功能实现.
     * @param callback 接口回调
     */
    String getNativeData2Html(String key,int dataType,AndroidCallJsMethod callback);

    /**
     * 返回Activity上下文
     */
    Context getContext();

    /**
     * 进行相关的View跳转功能操作
     * @param tagName 操作的名字
     * @param dataType 操作名字提交的参数类型
     * @param callback 回调函数
     */
    void showAndroidView(String tagName, int dataType, AndroidCallJsMethod callback);

}
