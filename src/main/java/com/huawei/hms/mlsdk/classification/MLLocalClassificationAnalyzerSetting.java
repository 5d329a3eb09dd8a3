/*
 * Immutable setting that carries only the minimum possibility an on-device result needs, built
 * through the nested Factory with a default of 0.5. Because equals and hashCode read only that
 * value, two settings with the same threshold select the same cached analyzer for an app.
 */
package com.huawei.hms.mlsdk.classification;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * 设置本地分析器。
 */
public class MLLocalClassificationAnalyzerSetting {
    private final float possibility;

    private MLLocalClassificationAnalyzerSetting(float possibility) {
        this.possibility = possibility;
    }

    public static class Factory {
        private static final float DEFAULT_MIN_POSSIBILITY = 0.5f;
        private float possibility = DEFAULT_MIN_POSSIBILITY;

        public MLLocalClassificationAnalyzerSetting create() {
            return new MLLocalClassificationAnalyzerSetting(possibility);
        }

        /**
         * Rejects values outside [0, 1] inclusive. For example, 1.2 throws and leaves the earlier
         * value (default 0.5) in place, while 0 and 1 are accepted.
         */
        public Factory setMinAcceptablePossibility(float possibility) {
            if (possibility < 0 || possibility > 1) {
                throw new IllegalArgumentException("Minimum possibility should be in range [0.0f, 1.0f].");
            }
            this.possibility = possibility;
            return this;
        }
    }

    /**
     * 获取最小可接受分数来显示结果。
     *
     * @return 最低可接受的分数
     */
    public float getMinAcceptablePossibility() {
        return this.possibility;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(possibility);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MLLocalClassificationAnalyzerSetting)) {
            return false;
        }
        MLLocalClassificationAnalyzerSetting that = (MLLocalClassificationAnalyzerSetting) object;
        // Compared with ==, so any two settings whose thresholds are numerically equal count as
        // the same cache key.
        return possibility == that.possibility;
    }
}
