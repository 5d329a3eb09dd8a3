/*
 * Immutable setting for the cloud path, holding a minimum possibility, a requested maximum result
 * count and a certificate-fingerprint flag, built through the nested Factory. equals and hashCode
 * cover all three fields, so the analyzer cache treats settings that differ in any one of them as
 * distinct keys. The cloud labeler puts maxResults into the request body and uses possibility as a
 * client-side filter on returned labels.
 */
package com.huawei.hms.mlsdk.classification;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * 设置远程分析器。
 */

public class MLRemoteClassificationAnalyzerSetting {
    private final boolean isEnableFingerprintVerification;
    private final int maxResults;
    private final float possibility;

    private MLRemoteClassificationAnalyzerSetting(float possibility, boolean isEnableFingerprintVerification,
                                                  int maxResults) {
        this.possibility = possibility;
        this.isEnableFingerprintVerification = isEnableFingerprintVerification;
        this.maxResults = maxResults;
    }

    public static class Factory {
        private static final float DEFAULT_MIN_POSSIBILITY = 0.5f;
        private float possibility = DEFAULT_MIN_POSSIBILITY;
        /**
         * Defaults are no fingerprint check and maxResults 0. setLargestNumOfReturns does no range
         * check, so any int, including 0 or a negative value, goes into the request object
         * unchanged.
         */
        private int maxResults = 0;
        private boolean isEnableFingerprintVerification = false;

        public MLRemoteClassificationAnalyzerSetting create() {
            return new MLRemoteClassificationAnalyzerSetting(possibility,
                    isEnableFingerprintVerification, maxResults);
        }

        /**
         * One-way switch: the Factory has no call to turn it off. When set, the async cloud path
         * fails unless the app setting has a non-empty cert fingerprint.
         */
        public Factory enableFingerprintVerification() {
            this.isEnableFingerprintVerification = true;
            return this;
        }

        public Factory setLargestNumOfReturns(int maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        /**
         * Same [0, 1] check as the local setting. For example, 0.3 is kept and later drops cloud
         * labels scoring below 0.3.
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
     * 获取可选的检测并返回最多结果数。默认值是 0。
     *
     * @return 检测并返回最大结果数。
     */
    public int getLargestNumOfReturns() {
        return this.maxResults;
    }

    /**
     * 获取结果被视为有效的最低分值。
     *
     * @return 最小可接受分数
     */
    public float getMinAcceptablePossibility() {
        return this.possibility;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(possibility, isEnableFingerprintVerification, maxResults);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MLRemoteClassificationAnalyzerSetting)) {
            return false;
        }
        MLRemoteClassificationAnalyzerSetting that = (MLRemoteClassificationAnalyzerSetting) object;
        // Float.compare is used here, so 0.0f and -0.0f count as different thresholds.
        return Float.compare(that.possibility, possibility) == 0
                && (this.isEnableFingerprintVerification == that.isEnableFingerprintVerification)
                && (this.maxResults == that.maxResults);
    }

    /**
     * 检查是否使用了指纹验证模式。
     *
     * @return 如果使用了指纹验证模式，则为真；否则为假。
     */
    public boolean isEnableFingerprintVerification() {
        return this.isEnableFingerprintVerification;
    }
}
