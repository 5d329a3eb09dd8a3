/*
 * Holds immutable options for the remote product search analyzer: result count, product set id,
 * border extraction, class type, fingerprint check and service region. Values are collected in the
 * nested Factory, whose setters return the factory for chaining and which checks the result count
 * range and the region before create() builds the setting. Region codes resolve to country codes
 * through a static map that every Factory constructor fills, so getCountryCode depends on that map
 * being populated. equals and hashCode cover every field, which lets equal settings share one
 * cached analyzer.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MLRemoteProductVisionSearchAnalyzerSetting {

    /**
     * api region_unknown
     */
    @KeepOriginal
    public static final int REGION_DR_UNKNOWN = 1001;

    @KeepOriginal
    @Deprecated
    public static final int REGION_DR_AFILA = 1003;

    /**
     * api region_china
     */
    @KeepOriginal
    public static final int REGION_DR_CHINA = 1002;

    @KeepOriginal
    @Deprecated
    public static final int REGION_DR_EUROPE = 1004;

    /**
     * api region_germany
     */
    @KeepOriginal
    public static final int REGION_DR_GERMAN = 1006;

    /**
     * api region_russia
     */
    @KeepOriginal
    public static final int REGION_DR_RUSSIA = 1005;

    /**
     * api region_singapore
     */
    @KeepOriginal
    public static final int REGION_DR_SINGAPORE = 1007;

    private final float minAcceptablePossibility;
    private final int largestNumOfReturns;
    private final boolean enableFingerprintVerification;
    private final String productSetId;
    private final boolean enableBorderExtract;
    /**
     * Boxed so the class type can be left unset as null.
     */
    private final Integer classType;
    /**
     * One of the REGION_DR_* constants; REGION_DR_UNKNOWN unless setRegion was called.
     */
    private final int region;

    public static final class Factory {
        /**
         * Static and shared by all factories and settings; each Factory constructor writes the
         * same six entries, so repeated construction leaves the map unchanged.
         */
        private static final Map<Integer, String> regionCountryMap = new HashMap<>();

        public Factory() {
            regionCountryMap.put(REGION_DR_CHINA, "CN");
            // The deprecated regions map to the same country codes as their replacements: AFILA to
            // SG like SINGAPORE, and EUROPE to DE like GERMAN.
            regionCountryMap.put(REGION_DR_AFILA, "SG");
            regionCountryMap.put(REGION_DR_SINGAPORE, "SG");
            regionCountryMap.put(REGION_DR_EUROPE, "DE");
            regionCountryMap.put(REGION_DR_GERMAN, "DE");
            regionCountryMap.put(REGION_DR_RUSSIA, "RU");
        }

        private float minAcceptablePossibility;
        /**
         * Default of 20 results when setLargestNumOfReturns is not called.
         */
        private int largestNumOfReturns = 20;
        private boolean enableFingerprintVerification;
        private String productSetId;
        private boolean enableBorderExtract = true;
        private Integer classType;
        /**
         * REGION_DR_UNKNOWN is not a key in regionCountryMap, so a setting left at this default
         * has no country code.
         */
        private int region = REGION_DR_UNKNOWN;

        @KeepOriginal
        public Factory setMinAcceptablePossibility(float minAcceptablePossibility) {
            this.minAcceptablePossibility = minAcceptablePossibility;
            return this;
        }

        @KeepOriginal
        public Factory setLargestNumOfReturns(int largestNumOfReturns) {
            // Accepts 1 through 100 inclusive; 0 or 101 throws and leaves the previous value in
            // place.
            if (largestNumOfReturns < 1 || largestNumOfReturns > 100) {
                throw new IllegalArgumentException(
                        String.format(Locale.ENGLISH, "maxResults must be between %d and %d", 1, 100)
                );
            }
            this.largestNumOfReturns = largestNumOfReturns;
            return this;
        }

        @KeepOriginal
        public Factory enableFingerprintVerification() {
            this.enableFingerprintVerification = true;
            return this;
        }

        @KeepOriginal
        public Factory setProductSetId(String productSetId) {
            this.productSetId = productSetId;
            return this;
        }

        @KeepOriginal
        public Factory setBorderExtract(boolean borderExtract) {
            this.enableBorderExtract = borderExtract;
            return this;
        }

        @KeepOriginal
        public Factory setClassType(Integer classType) {
            this.classType = classType;
            return this;
        }

        @KeepOriginal
        public Factory setRegion(int region) {
            // Only regions present in the map are accepted, so REGION_DR_UNKNOWN itself is
            // rejected here although it is the default.
            if (regionCountryMap.containsKey(region)) {
                this.region = region;
            } else {
                throw new IllegalArgumentException("region is not available");
            }
            return this;
        }

        @KeepOriginal
        public MLRemoteProductVisionSearchAnalyzerSetting create() {
            return new MLRemoteProductVisionSearchAnalyzerSetting(minAcceptablePossibility, largestNumOfReturns,
                    enableFingerprintVerification, productSetId, enableBorderExtract, classType, region);
        }

        /**
         * Returns the live shared map, not a copy, so any change through it affects every setting.
         */
        public static Map getRegionCountryMap(){
            return regionCountryMap;
        }

    }

    /**
     * Private, so instances only come from Factory.create, which runs after a Factory constructor
     * has filled the region map.
     */
    private MLRemoteProductVisionSearchAnalyzerSetting(float minAcceptablePossibility, int largestNumOfReturns,
            boolean enableFingerprintVerification, String productSetId, boolean enableBorderExtract,
            Integer classType, int region) {
        this.minAcceptablePossibility = minAcceptablePossibility;
        this.largestNumOfReturns = largestNumOfReturns;
        this.enableFingerprintVerification = enableFingerprintVerification;
        this.productSetId = productSetId;
        this.enableBorderExtract = enableBorderExtract;
        this.classType = classType;
        this.region= region;
    }

    /**
     * Example: REGION_DR_CHINA resolves to "CN", while the default REGION_DR_UNKNOWN returns null.
     */
    public String getCountryCode() {
        if(Factory.getRegionCountryMap().containsKey(region)){
            return (String) Factory.getRegionCountryMap().get(region);
        }
        return null;
    }

    /**
     * Obtain the region value.
     */
    @KeepOriginal
    public int getRegion() {
        return region;
    }


    /**
     * Obtain the class type value.
     */
    @KeepOriginal
    public Integer getClassType() {
        return classType;
    }

    /**
     * Obtain the largest number of returns for analysing
     */
    @KeepOriginal 
    public int getLargestNumOfReturns() {
        return largestNumOfReturns;
    }

    /**
     * Obtain the min acceptable possibility for analysing
     */
    @KeepOriginal
    public float getMinAcceptablePossibility() {
        return minAcceptablePossibility;
    }

    /**
     * Obtain the enable fingerprint verification for analysing
     */
    @KeepOriginal
    public final boolean isEnableFingerprintVerification() {
        return enableFingerprintVerification;
    }

    /**
     * Obtain the product set identifier for analysing
     */
    @KeepOriginal
    public String getProductSetId() {
        return productSetId;
    }

    /**
     * Obtain whether border extraction is enabled for analysing
     */
    @KeepOriginal
    public boolean isEnableBorderExtract() {
        return enableBorderExtract;
    }

    @Override
    @KeepOriginal
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MLRemoteProductVisionSearchAnalyzerSetting)) {
            return false;
        }
        MLRemoteProductVisionSearchAnalyzerSetting another = (MLRemoteProductVisionSearchAnalyzerSetting) object;
        // Compares every stored field; minAcceptablePossibility goes through Float.compare, so NaN
        // equals NaN and 0.0 differs from -0.0.
        return this.largestNumOfReturns == another.largestNumOfReturns &&
                Float.compare(this.minAcceptablePossibility, another.minAcceptablePossibility) == 0 &&
                this.enableFingerprintVerification == another.enableFingerprintVerification &&
                TextUtils.equals(this.productSetId, another.productSetId) &&
                this.enableBorderExtract == another.enableBorderExtract &&
                this.classType == another.classType &&
                this.region == another.region;
    }

    @Override
    @KeepOriginal
    public int hashCode() {
        // Hashes the same seven fields that equals compares, keeping the two consistent for use as
        // a map key.
        return Objects.hashCode(largestNumOfReturns, minAcceptablePossibility,
                enableFingerprintVerification, productSetId, enableBorderExtract, classType, region);
    }
}
