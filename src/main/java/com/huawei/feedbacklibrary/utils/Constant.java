/*
 * Shared constants for the feedback library: integer result codes for feedback and image-analysis
 * steps, flags for skin-detection creation and upload, string keys with matching defaults for user
 * profile fields, a temperature threshold, and the permission name that BroadcastManagerUtil uses
 * both to send and to register permission-guarded broadcasts. ERR_IMG_SUCCESS (1) and
 * ERR_IMG_NOT_NEED_TO_CLOUD (2) are both success outcomes and differ only in whether a file upload
 * follows. DEFAULT_OPEN_ID holds the same string as the key USER_OPEN_ID.
 */
package com.huawei.feedbacklibrary.utils;

/**
 * constant value define in this class
 *
 */
public class Constant {
    /**
     * 意见反馈ERR_FAIL
     **/
    public static final int ERR_FAIL = 100;
    /**
     * 云图片分析正常，不需要上传云
     **/
    public static final int ERR_IMG_NOT_NEED_TO_CLOUD = 2;
    /**
     * 意见反馈ERR_SUCCESS
     **/
    public static final int ERR_SUCCESS = 0;
    /**
     * 未能从云端获得userId
     **/
    public static final int ERR_USER_NO_EXIST = 3;
    /**
     * 提交数据失败
     **/
    public static final int ERR_DETAIL_TEXT_DATA_FAIL = 4;
    /**
     * 云返回图片分析失败
     **/
    public static final int ERR_IMG_BLACK_HEAD_FAIL = 5;
    /**
     * 云返回图片分析失败
     **/
    public static final int ERR_IMG_PORES_FAIL = 6;
    /**
     * 云图片分析正常，需要上传文件
     **/
    public static final int ERR_IMG_SUCCESS = 1;
    /**
     * 第一次皮肤检测创建
     */
    public static final int FLAG_OLD_CREATE = 0;
    /**
     * 云端上传图片标志位
     */
    public static final int FLAG_UPLOAD = 1;
    /**
     * 用户OPEN_ID
     **/
    public final static String USER_OPEN_ID = "user_id";
    /**
     * 用户生日
     **/
    public final static String USER_BIRTHDAY = "user_birthday";
    /**
     * 默认用户OPEN_ID
     **/
    public final static String DEFAULT_OPEN_ID = "user_id";
    /**
     * 默认用户生日
     **/
    public final static String DEFAULT_BIRTHDAY_TO_CLOUD = "1993-05-20";
    /**
     * 用户昵称
     **/
    public final static String USER_DISPLAY_NAME = "display_name";
    /**
     * 用户性别
     **/
    public final static String USER_SEX = "user_sex";
    public final static int DEFAULT_SEX = 0;
    /**
     * 用户头像地址
     **/
    public final static String USER_HEAD_IMG = "user_head_img";
    public final static String DEFAULT_HEAD_IMG = "";
    /**
     * 用户皮肤干性油性
     **/
    public final static String USER_SKIN_DRY_OILY = "user_skin_dry_oily";
    public final static int DEFAULT_SKIN_DRY_OILY = 0;
    /**
     * 用户皮肤敏感与耐受
     **/
    public final static String USER_SKIN_SEN_TOL = "user_skin_sen_tol";
    public final static int DEFAULT_SKIN_SEN_TOL = 0;
    /**
     * 特殊温度 >>>>15摄氏度<<<<<<
     */
    public static final int THRESHOLD_TEMPERATURE_2 = 15;

    /**
     * 权限信任域广播
     */
    static final String PERMISSION_LOCAL_BROADCAST = "com.huawei.hwfairy.permission.LOCAL_BROADCAST";

    /**
     * The class only holds static constants, and the private constructor keeps it from being
     * instantiated.
     */
    private Constant() {

    }


}
