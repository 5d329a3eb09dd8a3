package com.huawei.fairyapi;

/**
 * 常量
 *
 */
public class FairyApiConstants {

    /**
     * 一秒钟的毫秒数
     */
    public static final int ONE_SECOND = 1000;

    /**
     * 三秒钟的毫秒数
     */
    public static final int THREE_SECOND = 3000;

    /**
     * html结尾
     */
    public static final String END_WITH_HTML = ".html";

    /**
     * apiKey的传值title
     */
    public static final String API_KEY_TITLE = "api_key_title";

    /**
     * manifest清单权限 本地权限广播的权限申请
     */
    public static final String PERMISSION_LOCAL_BROADCAST = ".permission.LOCAL_BROADCAST";

    /**
     * 皮肤类型：干性
     */
    public static final int USER_SKIN_DRY = 2;

    /**
     * 皮肤类型：油性
     */
    public static final int USER_SKIN_OILY = 1;

    /**
     * 皮肤类型：敏感
     */
    public static final int USER_SKIN_SEN = 1;

    /**
     * 皮肤类型：耐受-过敏性皮肤
     */
    public static final int USER_SKIN_TOL = 2;

    /**
     * 皮肤类型：中性
     */
    public static final int USER_SKIN_MID = 3;

    /**
     * 皮肤类型：混合
     */
    public static final int USER_SKIN_MIX = 4;

    /**
     * 方案浏览
     */
    public static final int TYPE_PLAN_BROWSE = 67108864;

    /**
     * js 获取皮肤类型
     */
    public static final int JS_TYPE_GET_SKIN_TYPE = 5;

    /**
     * js 获取活动开始时间
     */
    public static final int JS_TYPE_GET_START_TIME = 3;

    /**
     * js 获取活动结束时间
     */
    public static final int JS_TYPE_GET_END_TIME = 4;

    /**
     * 完成方案
     */
    public static final int JS_TYPE_COMPLETE_THE_PLAN = 8;

    /**
     * js 购物车添加经验值
     */
    public static final int JS_TYPE_ADD_EXP_VALUE = 9;

    /**
     * js 获取中台地址
     */
    public static final int JS_TYPE_GET_MID_URL_VALUE = 10;

    /**
     * js 获取 App 状态
     */
    public static final int JS_TYPE_GET_APP_STATUS = 11;

    /**
     * 获取 用户昵称
     */
    public static final int JS_TYPE_GET_USER_NICKNAME = 12;

    /**
     * 获取 用户头像
     */
    public static final int JS_TYPE_GET_HEAD_PIC_URL = 13;

    /**
     * 是否为简体中文
     */
    public static final int JS_TYPE_IS_CHINESE_SIMPLIFIED = 14;

    /**
     * 获取 App 版本号
     */
    public static final int JS_TYPE_GET_APP_VERSION_CODE = 16;

    /**
     * 获取系统语言
     */
    public static final int JS_TYPE_GET_SYSTEM_LANGUAGE = 15;

    /**
     * js 获取 用户ID
     */
    public static final int JS_TYPE_GET_USER_ID = 6;

    /**
     * 获取用户性别
     */
    public static final int JS_TYPE_GET_USER_GENDER = 7;

    /**
     * js 获取 id
     */
    public static final int JS_TYPE_GET_ID = 2;

    /**
     * js 完成方案后点击重新开始
      */
    public static final int JS_VIEW_CLICK_REJOIN = 7;

    /**
     * 点击删除
     */
    public static final int JS_VIEW_CLICK_DELETE = 8;

    /**
     * 跳到应用市场
     */
    public static final int JS_VIEW_GO_2_APP_MARKET = 4;

    /**
     * 跳转至商品详情页
     */
    public static final int JS_VIEW_GO_2_PRODUCT_DETAIL = 5;

    /**
     * 跳转至活动详情页
     */
    public static final int JS_VIEW_GO_2_ACTIVITY_DETAIL = 6;

    /**
     * 完成界面
     */
    public static final int JS_VIEW_FINISH_ACTIVITY = 13;

    /**
     * 下拉刷新是否可用
     */
    public static final int JS_VIEW_REFRESH_ENABLE = 12;

    /**
     * Private constructor
     * 私有化构造方法，防止调用
     */
    private FairyApiConstants() {
    }

}
