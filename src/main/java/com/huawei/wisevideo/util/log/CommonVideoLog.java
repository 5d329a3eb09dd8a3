package com.huawei.wisevideo.util.log;

import android.util.Log;

/**
 * 日志类公共方法类
 *
 */
final class CommonVideoLog {

    private CommonVideoLog() {

    }

    /**
     * 生成日志文本
     *
     * @param objMessage     message对象
     * @param catchStageWhen throwable对象
     * @return 生成的定制化日志
     */
    static String logMsgOf(Object objMessage, Throwable catchStageWhen) {
        // A null message prints as "null"; a null throwable gives an empty trace, leaving only the
        // message and a newline.
        return objMessage + "\n" + Log.getStackTraceString(catchStageWhen);
    }

}
