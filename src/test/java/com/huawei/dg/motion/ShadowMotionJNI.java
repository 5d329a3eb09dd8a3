// Host stand-in for the native motion engine (libMotion), which is not on this host. It judges the phone's pose from
// the accelerometer samples it is given: none yet is the engine's "not started" code, a shaking phone (samples that
// spread) is "moving", a phone tilted forward or sideways beyond the ranges set (setMotionStatusParam) is "tilted",
// else 0.
package com.huawei.dg.motion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNI.class)
public class ShadowMotionJNI {
    /**
     * Result codes reported in err_code; judge returns one of these, or 0 when none applies.
     */
    private static final int MOVING = 84148481;
    private static final int TILTED_FORWARD = 84148482;
    private static final int TILTED_SIDEWAYS = 84148483;
    private static final int NOT_STARTED = 84148484;

    /**
     * Tilt limits in degrees, sideways and forward, used until setMotionStatusParam replaces them.
     * As instance fields they belong to one JNI instance.
     */
    private float rangeX = 15f;
    private float rangeY = 9.6f;

    @Implementation
    protected void setMotionStatusParam(float rangeX, float rangeY) {
        this.rangeX = rangeX;
        this.rangeY = rangeY;
    }

    @Implementation
    protected String nativeGetStatus(String status, int angle) {
        // The angle argument is ignored; only the samples decide the code.
        return "{\"err_code\":" + judge(status) + "}";
    }

    private int judge(String status) {
        JSONArray samples;
        // JSON that cannot be parsed, a missing accelerometer array and an empty one all give
        // NOT_STARTED.
        try {
            samples = new JSONObject(status).optJSONArray("accelerometer");
        } catch (JSONException e) {
            return NOT_STARTED;
        }
        int n = samples == null ? 0 : samples.length();
        if (n == 0) {
            return NOT_STARTED;
        }
        double[] sum = new double[3];
        double[] sq = new double[3];
        String[] axes = {"x", "y", "z"};
        // A null sample or a missing axis counts as 0, so it still adds to n and pulls the mean
        // toward 0.
        for (int i = 0; i < n; i++) {
            JSONObject sample = samples.optJSONObject(i);
            for (int a = 0; a < 3; a++) {
                double v = sample == null ? 0 : sample.optDouble(axes[a], 0);
                sum[a] += v;
                sq[a] += v * v;
            }
        }
        // Each axis's population standard deviation is the square root of the mean of squares
        // minus the squared mean, floored at 0 against rounding. Above 0.8 on any axis means
        // MOVING, which is checked before any tilt. Example: x samples 0 and 2 give mean 1 and
        // mean square 2, so the deviation is 1 and the result is MOVING.
        for (int a = 0; a < 3; a++) {
            double mean = sum[a] / n;
            if (Math.sqrt(Math.max(0, sq[a] / n - mean * mean)) > 0.8) {
                return MOVING;
            }
        }
        double x = sum[0] / n;
        double y = sum[1] / n;
        double z = sum[2] / n;
        // Forward tilt is the angle of the mean vector in the y-z plane. For example, y 9.8 and z
        // 1.7 give about 9.84 degrees, above the default 9.6, so TILTED_FORWARD. This is tested
        // first, so sideways tilt is reported only when forward tilt is within range.
        if (Math.abs(Math.toDegrees(Math.atan2(z, y))) > rangeY) {
            return TILTED_FORWARD;
        }
        // Sideways tilt compares x with y: x 2 and y 9.8 give about 11.5 degrees, within the
        // default 15, so the result is 0.
        if (Math.abs(Math.toDegrees(Math.atan2(x, y))) > rangeX) {
            return TILTED_SIDEWAYS;
        }
        return 0;
    }
}
