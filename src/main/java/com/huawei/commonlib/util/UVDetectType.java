package com.huawei.commonlib.util;

/**
 * UV检测提醒类型
 */
public enum UVDetectType {

    /** UV检测-设备支持 */
    SUPPORT,

    /** UV检测-设备不支持 */
    NOT_SUPPORT,

    /** UV检测-版本不支持 */
    UNKNOWN
}
