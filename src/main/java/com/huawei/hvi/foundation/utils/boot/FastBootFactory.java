/*
 * Holds a process-wide set of startup feature switches, parsed from a pipe-separated flag string
 * and gated by two boolean conditions. Callers build a Config through its Builder and pass it to
 * setConfig on the single shared instance, then query the three switch getters. Each getter
 * returns true only while a non-null config has both booleans set and its own switch was parsed as
 * "1". isFastBootAvailable instead compares the whole flag string with "1".
 */
package com.huawei.hvi.foundation.utils.boot;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 快启优化方案
 */
@Deprecated
public class FastBootFactory {
    private static final String TAG = "FastBootFactory";

    private static final FastBootFactory INSTANCE = new FastBootFactory();

    private static final String FAST_BOOT_ENABLE = "1";

    /**
     * Regex for a literal pipe, because String.split takes a regular expression and an unescaped
     * pipe would split between every character.
     */
    private static final String SEPARATOR = "\\|";

    private boolean asyncEnable;
    private boolean lazyLoadEnable;
    private boolean httpInterEnable;

    private Config config;

    private FastBootFactory() {

    }

    public static FastBootFactory getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public boolean isFastBootAvailable(){
        // Example: the flag "1|0|1" turns lazy load on in setConfig, yet this returns false
        // because the whole string is not "1".
        return config != null &&
                StringUtils.isEqual(FAST_BOOT_ENABLE, config.fastBootFlag)
                && config.isChinaHuawei && config.isHiMovieProcess;
    }

    private boolean isEnable() {
        return config != null && config.isChinaHuawei && config.isHiMovieProcess;
    }

    /**
     * 是否启用APP Data异步加载
     *
     * @return boolean.
     */
    public boolean isAsyncEnable() {
        return isEnable() && asyncEnable;
    }

    /**
     * 是否启用http inter特瓶颈
     *
     * @return boolean.
     */
    public boolean isHttpInterEnable() {
        return isEnable() && httpInterEnable;
    }

    /**
     * 是否启动lazyLoad模式
     *
     * @return boolean.
     */
    public boolean isLazyLoadEnable() {
        return isEnable() && lazyLoadEnable;
    }

    public void setConfig(Config config) {
        this.config = config;
        // A null config or a blank flag returns here without touching the three switches, so they
        // keep their earlier values; isEnable still reports false for a null config.
        if (config == null || !StringUtils.isNotBlank(config.fastBootFlag)) {
            return;
        }
        Log.i(TAG, "set config, fast boot flag = " + config.fastBootFlag);
        // String.split drops trailing empty pieces, so a flag such as "|||" yields an empty array
        // and returns below.
        String[] fastBootFlags = config.fastBootFlag.split(SEPARATOR);
        if(ArrayUtils.isEmpty(fastBootFlags)){
            return;
        }

        // Position 0 is lazy load, 1 is async and 2 is http inter. For example, "0|1" sets lazy
        // load off and async on, and any piece other than "1" disables its switch.
        lazyLoadEnable = StringUtils.isEqual(FAST_BOOT_ENABLE, ArrayUtils.getArrayElement(fastBootFlags, 0));

        asyncEnable = StringUtils.isEqual(FAST_BOOT_ENABLE, ArrayUtils.getArrayElement(fastBootFlags, 1));

        httpInterEnable = StringUtils.isEqual(FAST_BOOT_ENABLE, ArrayUtils.getArrayElement(fastBootFlags, 2));
    }

    public static class Config {
        private String fastBootFlag;
        private boolean isChinaHuawei;
        private boolean isHiMovieProcess;

        private Config(Builder builder) {
            this.fastBootFlag = builder.fastBootFlag;
            this.isChinaHuawei = builder.isChinaHuawei;
            this.isHiMovieProcess = builder.isHiMovieProcess;
        }

        public static class Builder {
            private String fastBootFlag;
            private boolean isChinaHuawei;
            private boolean isHiMovieProcess;

            /**
             * Config's constructor is private, so this is the only way to create one; setters left
             * uncalled leave the flag null and the booleans false.
             */
            public Config builder(){
                return new Config(this);
            }

            public Builder setAreaFlavor(boolean isChinaHuawei) {
                this.isChinaHuawei = isChinaHuawei;
                return this;
            }

            public Builder setFastBootFlag(String fastBootFlag) {
                this.fastBootFlag = fastBootFlag;
                return this;
            }

            public Builder setProcess(boolean isHiMovieProcess){
                this.isHiMovieProcess = isHiMovieProcess;
                return this;
            }
        }
    }
}
