/*
 * Static wrappers that fetch the system SensorManager from AppContext's context on each call. They
 * forward default-sensor lookup, listener registration with a sampling period and a Handler, and
 * unregistration. Nothing is cached between calls.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.huawei.hvi.foundation.utils.AppContext;

public final class SensorUtils {

    private SensorUtils() {
    }


    public static Sensor getDefaultSensor(int type){
        SensorManager sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        // SensorManager returns null when the device has no sensor of the requested type.
        return sensorManager.getDefaultSensor(type);
    }

    public static void registerSensorListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs,
        Handler handler) {
        SensorManager sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        // The sampling period is in microseconds. Events are delivered on the thread of the given
        // Handler.
        sensorManager.registerListener(listener, sensor, samplingPeriodUs, handler);
    }

    public static void unregisterSensorListener(SensorEventListener sensorListener, Sensor sensor){
        SensorManager sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        // Removes the listener for this one sensor only. Its registrations for other sensors
        // remain.
        sensorManager.unregisterListener(sensorListener, sensor);
    }
}
