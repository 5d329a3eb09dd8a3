package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上报BI
 */

public class BiReportUtils {

    /**
     * 生成当前交易标识
     *
     * @return 当前交易标识
     */
    public static String generateTransId() {
        // Returns null if the IMEI is empty or the literal "NULL"; callers must handle null.
        String imei = DeviceInfoUtils.getImei();
        if (TextUtils.isEmpty(imei) || "NULL".equals(imei)) {
            ErrorLogger.error("BiReportUtils", "TransID get imei is null", true);
            return null;
        }
        // Hashes the IMEI plus a millisecond timestamp, for example "...20240101120000123".
        String transId = imei + formatTime("yyyyMMddHHmmssSSS");
        return HashUtil.hash(transId);
    }

    /**
     * 格式化时间
     *
     * @param pattern 格式
     * @return 结果
     */
    public static String formatTime(String pattern) {
        // English locale keeps the digits ASCII regardless of device language.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 上报BI
     *
     * @param context         Context
     * @param module          模块ID
     * @param event           事件ID
     * @param transId         交易标识
     * @param appid           appid
     * @param paramTransCode  流水id
     * @param paramTransValue 流水值
     */
    public static void reportEvent(Context context, int module, int event, String transId, String appid,
                                   String paramTransCode, String paramTransValue) {

    }
}
