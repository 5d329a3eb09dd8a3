/*
 * Holds the keys and codes for mirror-screen analytics: string event ids, the parameter names an
 * event carries, and the values put into them for clicks and pages. Everything here is a
 * compile-time constant, with no state or behaviour.
 */
package com.huawei.analytic;

public class HiAnalyticConstants {

    public static final String CREATE_TAG = "MIRROR_REPORT_TAG";

    /**
     * Two integer event type codes, 0 and 1; nothing in this class links either one to a
     * particular event id below.
     */
    public static final int EVENT_TYPE_0 = 0;
    public static final int EVENT_TYPE_1 = 1;

    /**
     * Event ids run as strings from "2000" to "2011" in steps of one and are all distinct, so a
     * new event needs a value outside that range to stay apart from them.
     */
    public static final String MAIN_EXPOSURE_ID = "2000";//主界面曝光埋点  主界面是指用户打开app第一个进入的界面
    public static final String HELP_EXPOSURE_ID = "2001";//帮助界面曝光埋点  帮助界面是指引导用户镜照方式界面
    public static final String LIGHT_UP_ID = "2002";//亮度增加埋点 镜子亮度增加的操作，最低每次触摸点击都会触发
    public static final String LIGHT_DOWN_ID = "2003";//亮度减低埋点  镜子亮度减低的操作，最低每次触摸点击都会触发
    public static final String CHANGE_FRAME_ID = "2004";//镜框调整埋点  镜框调整操作，展开和收缩都算一起
    public static final String ZOOM_ID = "2005";//变焦调整埋点  变焦操作，每次触摸点击都会触发
    public static final String CLICK_ID = "2006";//点击埋点  点击才会触发，所有点击时间都只会触发该条埋点
    public static final String LONG_CLICK_ID = "2007";//长按埋点  长按才会触发
    public static final String SAVE_PIC_ID = "2008";//保存照片埋点  拍照才会触发
    public static final String SRACK_ID = "2009";//使用隐私锁埋点  打开隐私锁才会触发
    public static final String PAGE_STAY_ID = "2010";//用户界面停留埋点  用户界面是指用户主要操作界面，从用户用户中打开到关闭或者退到后台都属于该界面停留
    public static final String SRACK_STATE_ID = "2011";//隐私锁状态上报埋点 设备开启或者关闭状态都会触发

    /**
     * These are key names, and the CLICK_ and VALUE_ strings below are values for them; keys match
     * exactly as written, so the upper-case "OP" is a different key from "op".
     */
    public static final String PARAM_DEVICEID = "deviceid";//设备id
    public static final String PARAM_OP = "OP";//事件类型
    public static final String PARAM_TIME = "time";//时间
    public static final String PARAM_MODEL = "model";//机型
    public static final String PARAM_OPENFLAG = "openFlag";//用户每次打开app生成的UUID
    public static final String PARAM_PAGE_NAME = "page";//页面名称
    public static final String PARAM_SRACK_STATE = "state";//隐私状态

    public static final String CLICK_CHANGE_FRAME = "change_frame";//镜框调整界面
    public static final String CLICK_LIGHT_UP = "light_up";//亮度增加
    public static final String CLICK_LIGHT_DOWN = "light_down";//亮度减低
    public static final String CLICK_ZOOM_UP = "zoom_up";//变焦放大
    public static final String CLICK_ZOOM_DOWN = "zoom_down";//变焦缩小
    public static final String CLICK_SRACK = "srack";//隐私锁
    public static final String CLICK_CLICK = "click";//点击
    public static final String CLICK_LONG_CLICK = "long_click";//长按
    public static final String CLICK_SAVE_PIC = "save_pic";//照片

    public static final String VALUE_HELP = "help";//帮助界面
    public static final String VALUE_MAIN = "main";//主界面
    public static final String VALUE_OPEN = "open";
    public static final String VALUE_CLOSE = "close";//用于帮助界面（镜照方式）中用户点击关闭按钮

}
