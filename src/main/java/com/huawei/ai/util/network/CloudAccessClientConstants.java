package com.huawei.ai.util.network;

/**
 * 类描述
 *  云服务访问常量类
 */
public class CloudAccessClientConstants {

    // 请求默认回调对象
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";

    // 请求成功code
    public static final int ERROR_CODE_SUCCESS = 0;

    // 请求失败code
    public static final int ERROR_CODE_FAILED = 100;

    // 桶id
    public static final String BUCKET_ID = "fariy-detect-picture-test";

    // 防实例化
    private CloudAccessClientConstants() { }
}
