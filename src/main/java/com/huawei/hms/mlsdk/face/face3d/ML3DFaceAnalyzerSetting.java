/*
 * Holds three fixed options for the 3D face analyzer, compared by value over all three fields.
 * Factory builds instances that start from speed mode, 3D enabled and tracing off.
 */
package com.huawei.hms.mlsdk.face.face3d;

import com.huawei.hms.mlsdk.internal.client.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class ML3DFaceAnalyzerSetting {

    /**
     * CLASS retention keeps the marker in class files but not at runtime, and nothing here limits
     * the values it marks.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PerformanceType {
    }

    public static final int TYPE_SPEED = 1;
    public static final int TYPE_PRECISION = 2;

    @PerformanceType
    private final int performanceType;
    private final boolean face3dEnabled;
    private final boolean isTracingAllowed;

    public ML3DFaceAnalyzerSetting(@PerformanceType int performanceType, boolean isTracingAllowed) {
        // Shorthand that always enables face3d.
        this(performanceType, true, isTracingAllowed);
    }

    public ML3DFaceAnalyzerSetting(@PerformanceType int performanceType, boolean face3dEnabled, boolean isTracingAllowed) {
        this.performanceType = performanceType;
        this.face3dEnabled = face3dEnabled;
        this.isTracingAllowed = isTracingAllowed;
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ML3DFaceAnalyzerSetting)) {
            return false;
        }
        ML3DFaceAnalyzerSetting other = (ML3DFaceAnalyzerSetting) obj;
        // Equality requires all three fields to match; hashCode hashes the same three, so equal
        // settings hash alike, as hash-map keys need.
        if (!(this.face3dEnabled == other.face3dEnabled && this.isTracingAllowed == other.isTracingAllowed && this.performanceType == other.performanceType)) {
            flag = false;
        }
        return flag;
    }

    @PerformanceType
    public int getPerformanceType() {
        return this.performanceType;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.face3dEnabled), Boolean.valueOf(this.isTracingAllowed), Integer.valueOf(this.performanceType)});
    }

    public boolean isTracingAllowed() {
        return this.isTracingAllowed;
    }

    public String toString() {
        return Objects.toStringHelper(this).attribute("performanceType", this.performanceType).attribute("face3dEnabled", this.face3dEnabled).attribute("isTracingAllowed", this.isTracingAllowed).toString();
    }


    public static class Factory {
        @PerformanceType
        private int performanceType = 1;
        private boolean face3dEnabled = true;
        private boolean isTracingAllowed = false;

        public ML3DFaceAnalyzerSetting create() {
            return new ML3DFaceAnalyzerSetting(this.performanceType, this.face3dEnabled, this.isTracingAllowed);
        }

        public Factory setPerformanceType(@PerformanceType int performanceType) {
            // Stores any int without a check; only ML3DFaceAnalyzer.Factory limits the range.
            this.performanceType = performanceType;
            return this;
        }

        public Factory setTracingAllowed(boolean isTracingAllowed) {
            this.isTracingAllowed = isTracingAllowed;
            return this;
        }
    }
}
