/*
 * Picks one ItemSource implementation from the device type code and caches it in a static field
 * for the life of the process. Unmapped codes and failed construction both fall back to
 * AppMarketSignature. getDevice is synchronized, and after the first call it returns the cached
 * instance without reading the device type again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DeviceFactory {
    public static ItemSource instance;

    public static final Map<Integer, Class<? extends ItemSource>> deviceClasses =
            new HashMap<Integer, Class<? extends ItemSource>>();

    // 设备类型 -> 对应实现类
    static {
        // Codes 0 and 4 map to the same class; a code with no entry, such as 5, takes the null
        // branch in getDevice.
        deviceClasses.put(3, CarAppConfig.class);
        deviceClasses.put(1, TvAppSignatures.class);
        deviceClasses.put(2, WearAppConfig.class);
        deviceClasses.put(0, AppMarketSignature.class);
        deviceClasses.put(4, AppMarketSignature.class);
        deviceClasses.put(7, VehicleAppSignatures.class);
    }

    /**
     * 使用单例模式创建DeviceImpl并返回
     *
     * @return device info
     */
    public static synchronized ItemSource getDevice(Context context) {

        if (instance != null) {
            return instance;
        }
        Log.i("DeviceImplFactory", "deviceType: " + DeviceTypeProvider.getDeviceType());
        Class<? extends ItemSource> clazz = deviceClasses.get(DeviceTypeProvider.getDeviceType());
        if (clazz == null) {
            instance = new AppMarketSignature();
            return instance;
        }

        try {
            // newInstance needs an accessible no-argument constructor; any Throwable it raises,
            // errors included, leads to the fallback below.
            instance = clazz.newInstance();
        } catch (Throwable e) {
            instance = new AppMarketSignature();
            Log.e("DeviceImplFactory", "createDeviceInfo error and create default phone deviceinfo");
        }

        return instance;
    }
}
