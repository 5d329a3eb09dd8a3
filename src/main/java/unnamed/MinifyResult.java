package unnamed;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 *  压缩结果
 *
 */
public class MinifyResult {
    private static final String TAG = "SoMinify";

    public final int code;
    public final String message;

    public String tag;

    /**
     * Any nonzero code is treated as a failure when logged.
     */
    public MinifyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 创建压缩结果
     *
     * @param code 结果码
     * @param message 结果描述
     * @return 压缩结果
     */
    public static MinifyResult createResult(int code, String message) {
        logResult(code, message);
        return new MinifyResult(code, message);
    }

    /**
     * 打印压缩结果
     *
     * @param code 结果码
     * @param message 结果描述
     */
    public static void logResult(int code, String message) {
        // Example: code 3 with message "x" logs as "[3] x".
        String msg = "[" + code + "] " + message;
        if (code == 0) {
            Log.i(TAG, msg);
        } else {
            Log.w(TAG, msg);
        }
    }

    /**
     * 创建有标签的压缩结果
     *
     * @param tag 标签
     * @param message 描述
     * @return 压缩结果
     */
    public static MinifyResult createWithTag(String tag, String message) {
        logResult(0, message);
        MinifyResult result = new MinifyResult(0, message);
        result.tag = tag;
        return result;
    }

    /**
     * 获取结果码
     *
     * @return 结果码
     */
    public int getCode() {
        return code;
    }

}
