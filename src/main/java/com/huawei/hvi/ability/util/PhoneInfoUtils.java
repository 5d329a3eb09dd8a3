/*
 * Collects device identifiers and tracking settings: IMEI, a system UDID, a generated UUID, OAID,
 * serial number, vendor and country, and trace ids. Several values are cached in static fields and
 * backed by values stored through AbilityConfig. The UUID and OAID are looked up in memory first
 * and then in AbilityConfig, and the UUID is generated and saved when both are empty. The UDID is
 * filled in only by initUdid, and getXTraceId combines the UUID with a rolling counter kept in
 * AbilityConfig.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;
import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.encrypt.SHA256Encrypter;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.config.AbilityConfig;

import java.lang.reflect.Method;

/**
 * 获取手机信息的工具类
 * 
 */
public final class PhoneInfoUtils {

    /**
     * 终端属性上报值:IMEI
     */
    public static final String DEVICE_TYPE_VALUE_IMEI = "0";
    /**
     * 终端属性上报值:UDID
     */
    public static final String DEVICE_TYPE_VALUE_UDID = "9";
    /**
     * 用户跟踪标识: 开启 1 表示开启
     */
    public static final String TRACKING_OPEN = "1";

    /**
     * 用户跟踪标识: 关闭 0 表示关闭
     */
    public static final String TRACKING_CLOSE = "0";

    /**
     * 默认的Imei，无法获取真实Imei时使用
     */
    public static final String DEFAULT_IMEI = "000000000000000";

    /**
     * 用于缓存的Imei
     */
    private static String mImei = DEFAULT_IMEI;
    /**
     * 用于缓存的Udid
     */
    private static String mUdid;

    /**
     * 下划线
     */
    private static final String UNDERLINE = "_";
    /**
     * 打底计数器最大值
     */
    private static final int MAX_SERIAL_NUMBER = 999999;

    /**
     * System property keys read by getVendorCountry.
     */
    private static final String VENDOR = "ro.hw.vendor";

    private static String mOaid;

    private static String mUuid;

    private static final String TAG = "PhoneInfoUtils";
    private static final String COUNTRY = "ro.hw.country";

    private PhoneInfoUtils() {
    }

    /**
     * 获取打底的计数器，从0递增到999999，超出后从0重新开始
     *
     * @return 带打底计数器的值
     */
    public static synchronized String getXTraceId() {
        int serialNumber = AbilityConfig.getInstance().getSerialNumberWithSp();
        // Integer.MIN_VALUE from the stored counter, and any value at or above the limit, restart
        // at 0. For example, a stored 41 gives 42 and a stored 999999 gives 0.
        if (serialNumber == Integer.MIN_VALUE || serialNumber >= MAX_SERIAL_NUMBER) {
            serialNumber = 0;
        } else {
            serialNumber++;
        }

        // 存入缓存， 作为下次调用累加使用
        AbilityConfig.getInstance().putSerialNumberWithSp(serialNumber);
        // %06d pads to six digits, so 42 yields the UUID followed by 000042. The method is
        // synchronized so that concurrent calls cannot read the same stored value and produce the
        // same id.
        return getUUID() + StringUtils.formatByUSLocale("%06d", serialNumber);
    }

    /**
     * 获取手机的IMEI号
     *
     * @param cxt 上下文context
     * @return IMEI号码
     */
    public static String getImei(Context cxt) {
        if (cxt == null) {
            return DEFAULT_IMEI;
        }
        // 如果已经得到Imei，直接返回
        if (!DEFAULT_IMEI.equals(mImei)) {
            return mImei;
        }
        // 先检查权限是否被禁止，如果被禁止，则直接返回默认的Imei
        if (!PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            // A denied permission leaves the cache at the default, so a later call checks again
            // once permission is granted.
            mImei = DEFAULT_IMEI;
        } else {
            Object xObj = cxt.getSystemService(Context.TELEPHONY_SERVICE);
            if (!(xObj instanceof TelephonyManager)) {
                // Returns without touching the cache when no TelephonyManager is available.
                return DEFAULT_IMEI;
            }
            mImei = ((TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        // A null or empty device id resets the cache to the default, so the next call retries.
        if (TextUtils.isEmpty(mImei)) {
            mImei = DEFAULT_IMEI;
        }

        return mImei;
    }

    /**
     * 获取缓存中的Udid，每次至少要调一次initUdid{@link #initUdid()}方法后使用，
     * <p>
     * 否则得到的是null
     *
     * @return 缓存中的Udid
     */
    public static String getUdid() {
        // May also be empty after initUdid when the system call failed; see getUdidFromSystem.
        return mUdid;
    }

    /**
     * 获取设备的UUID
     *
     * @return 获取UUID
     */
    public static String getUUID() {
        // Lookup order is memory, then AbilityConfig, then DeviceInfoUtils.getUuidByBuild. A
        // generated value is saved to AbilityConfig so the stored lookup finds it next time.
        if (StringUtils.isEmpty(mUuid)) {
            mUuid = getUUIDFromSp();
            if (StringUtils.isEmpty(mUuid)) {
                Logger.i(TAG, "getUUID by build!");
                mUuid = DeviceInfoUtils.getUuidByBuild();
                AbilityConfig.getInstance().putUuidWithSp(mUuid);
            }
        }

        return mUuid;
    }

    /**
     * 从缓存中获取uuid
     *
     * @return uuid
     */
    private static String getUUIDFromSp() {
        Logger.i(TAG, "getUUIDFromSp");
        return AbilityConfig.getInstance().getUuidWithSp();
    }

    /**
     * 初始化缓存的Udid
     */
    public static void initUdid() {
        Logger.i(TAG, "initUdid");
        mUdid = getUdidFromSystem();
    }

    /**
     * 通过反射从系统获取Udid，获取不到时可使用{@link #getUUID()}方法来代替。
     *
     * @return Udid
     */
    private static String getUdidFromSystem() {
        Logger.i(TAG, "getUdidFromSystem");
        String retValue = null;
        // Looks up the static getUDID method by reflection. The else branch handles a null method,
        // which it logs as a system that cannot supply a UDID.
        Method method = ReflectionUtils.getMethod(ReflectionUtils.getClass("com.huawei.android.os.BuildEx"),
                "getUDID");
        if (method != null) {
            // 满足版本需求
            try {
                // A non-empty String result is returned. An empty string or any exception gives
                // "", while a null result, a non-String object or a missing method gives null.
                Object udid = method.invoke(null);
                if (udid != null) {
                    if (!udid.equals("")) {
                        if (udid instanceof String) {
                            retValue = (String) udid;
                            Logger.i(TAG, "get udid from system success !");
                        }
                    } else {
                        Logger.e(TAG, "this method has exception inner !");
                        retValue = "";
                    }
                } else {
                    Logger.i(TAG, "get udid return null! please check this phone be in whiteList of the device!");
                }
            } catch (RuntimeException e) {
                Logger.e(TAG, "get udid from system has RuntimeException!", e);
                retValue = "";
            } catch (Exception ex) {
                Logger.e(TAG, "get udid from system has exception!", ex);
                retValue = "";
            }
        } else {
            // 进入此分支说明系统不支持获取Udid
            Logger.i(TAG, "current system version may be too low and can not get udid!");
        }
        return retValue;
    }


    /**
     * 保存oaid
     *
     * @param oaid 获取到的oaid值
     */
    public static void setOaid(String oaid) {
        // Kept in memory and written to AbilityConfig, so getOaid can recover it from
        // AbilityConfig when the static field is empty.
        mOaid = oaid;
        AbilityConfig.getInstance().putOaidWithSp(mOaid);
    }

    /**
     * 保存用户是否开启跟踪标识
     *
     * @param isLimited 用户是否开启跟踪标识
     */
    public static void setIsTrackLimited(boolean isLimited) {
        AbilityConfig.getInstance().putTrackLimitedWithSp(isLimited);
    }

    /**
     * 获取内存、缓存、sp中oaid
     *
     * @return oaid
     */
    public static String getOaid() {
        // An empty result from AbilityConfig is kept in the field, so each call reads
        // AbilityConfig again until setOaid stores a value.
        if (StringUtils.isEmpty(mOaid)) {
            mOaid = getOaidFromSP();
        }
        return mOaid;
    }

    /**
     * 判断是否可以启动跟踪
     * @return 是否启用跟踪
     */
    public static boolean isTrackingEnabled() {
        // Inverts the stored limited flag: tracking counts as enabled unless
        // setIsTrackLimited(true) was saved.
        return !AbilityConfig.getInstance().isTrackLimitedWithSp();
    }

    /**
     * 内存、缓存无oaid后，缓存中获取oaid
     *
     * @return oaid
     */
    private static String getOaidFromSP() {
        return AbilityConfig.getInstance().getOaidWithSp();
    }

    /**
     * 获取设备的SN，值为unknown时作为非法值返回null
     * 
     * @return SN
     */
    public static String getSnFromSystem() {
        String sn;
        // From Android O the serial needs READ_PHONE_STATE and Build.getSerial; older releases
        // read the Build.SERIAL field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                Logger.e(TAG, "has no READ_PHONE_STATE permission, get sn return null");
                return null;
            }
            sn = Build.getSerial();
        } else {
            sn = Build.SERIAL;
        }
        // The placeholder text unknown maps to null, the same value returned when permission is
        // missing.
        return StringUtils.isEqual("unknown", sn) ? null : sn;
    }

    /**
     * 获取OEM信息（vendor_country）
     * 
     * @return OEM信息
     */
    public static String getVendorCountry() {
        String vendor = SystemPropertiesInvoke.getString(VENDOR, "");
        String country = SystemPropertiesInvoke.getString(COUNTRY, "");
        // Returns null only when both properties are empty. One empty side still yields a joined
        // value; for example, vendor abc and an empty country give abc_.
        if (StringUtils.isEmpty(vendor) && StringUtils.isEmpty(country)) {
            return null;
        }
        return vendor + UNDERLINE + country;
    }

    /**
     * 加密后的跳过IMEI
     * 
     * @return 跳过IMEI
     */
    public static String getSkipImeiValue() {
        // Passes the value stored in AbilityConfig through SHA256Encrypter's encrypt and returns
        // its output.
        return SHA256Encrypter.getInstance().encrypt(AbilityConfig.getInstance().getSkipImeiValueWithSp());
    }
}
