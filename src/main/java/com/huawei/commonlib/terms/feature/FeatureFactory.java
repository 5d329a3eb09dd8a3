package com.huawei.commonlib.terms.feature;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

import java.util.function.Supplier;

import unnamed.PreferenceUtil;

/**
 * 特征工厂类，用于创建特征
 */
public final class FeatureFactory {
    /**
     * SuppliedFeature类，由Supplier提供匹配结果
     */
    public static final class SuppliedFeature implements Feature {
        /**
         * Name used only for logging which features matched; it plays no part in matching.
         */
        public final String name;

        public final Supplier<Boolean> supplier;

        /**
         * SuppliedFeature的构造函数
         *
         * @param name 名称
         * @param supplier 匹配结果提供者
         */
        public SuppliedFeature(String name, Supplier<Boolean> supplier) {
            this.name = name;
            this.supplier = supplier;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean match() {
            // Auto-unboxes the supplier's Boolean, so a supplier returning null throws
            // NullPointerException here instead of counting as no match.
            return supplier.get();
        }
    }

    /**
     * 创建ZkBoolFeature
     *
     * @param name 特征名称
     * @param preferenceName 首选项名称
     * @param key 键
     * @param expectedValue 期望值
     * @return 返回ZkBoolFeature
     */
    public static Feature createZkBoolFeature(String name, String preferenceName, String key, boolean expectedValue) {
        // The preference is read lazily on every match() call, not when the feature is created, so
        // later changes to the stored value are seen.
        return new SuppliedFeature(name, () -> isZkBooleanMatch(preferenceName, key, expectedValue));
    }

    /**
     * 判断ZkBoolean是否匹配
     *
     * @param preferenceName 首选项名称
     * @param key 键
     * @param expectedValue 期望值
     * @return 返回是否匹配
     */
    public static Boolean isZkBooleanMatch(String preferenceName, String key, boolean expectedValue) {
        // A missing key reads as false, so with expectedValue false an absent preference counts as
        // a match.
        return PreferenceUtil.getBoolean(preferenceName, key, false) == expectedValue;
    }

    /**
     * 判断整型首选项是否匹配
     *
     * @param preferenceName 首选项名称
     * @param key 键
     * @param expectedValue 期望值
     * @return 返回是否匹配
     */
    public static Boolean isIntPrefMatch(String preferenceName, String key, int expectedValue){
        // Compares the stored int exactly; the guide detector uses 1 as the "shown" value, so any
        // other number, including the default for a missing key, does not match.
        return SPStoreUtil.getInt(preferenceName, key) == expectedValue;
    }

    /**
     * 判断布尔型首选项是否匹配
     *
     * @param preferenceName 首选项名称
     * @param key 键
     * @param expectedValue 期望值
     * @return 返回是否匹配
     */
    public static Boolean isBooleanPrefMatch(String preferenceName, String key, boolean expectedValue){
        return SPStoreUtil.getBoolean(preferenceName, key) == expectedValue;
    }

    /**
     * 创建整型首选项特征
     *
     * @param name 名称
     * @param preferenceName 首选项名称
     * @param key 键
     * @param expectedValue 期望值
     * @return 返回特征
     */
    public static Feature createIntPrefFeature(String name, String preferenceName, String key, int expectedValue){
        return new SuppliedFeature(name, () -> isIntPrefMatch(preferenceName, key, expectedValue));
    }

    /**
     * 创建布尔型首选项特征
     *
     * @param name 名称
     * @param preferenceName 首选项名称
     * @param key 键
     * @param expectedValue 期望值
     * @return 返回特征
     */
    public static Feature createBooleanPrefFeature(String name, String preferenceName, String key, boolean expectedValue){
        return new SuppliedFeature(name, () -> isBooleanPrefMatch(preferenceName, key, expectedValue));
    }
}
