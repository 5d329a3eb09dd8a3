package com.huawei.hvi.coreservice.displaycontroller.strategy;

import android.app.Activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控制页面跳转的接口
 */
public interface IStrategy {
    /**
     * 策略类型：None
     */
    int NONE_STRATEGY = 0;

    /**
     * 策略类型：BALI
     */
    int BALI_STRATEGY = 1;

    /**
     * 策略类型：PALA
     */
    int PALA_STRATEGY = 2;

    /**
     * 注册从源Activity到目标Activity的连续显示
     *
     * @param fromIntent 源Intent对应类
     * @param toIntent 目标Intent对应类
     */
    void registerContinuousDisplay(Class<? extends Activity> fromIntent, Class<? extends Activity> toIntent);

    /**
     * 注册前后两个Activity的协同显示
     *
     * @param backgroundIntent 前一个Intent对应类
     * @param forwardIntent 后一个Intent对应类
     */
    void registerCoordinationDisplay(Class<? extends Activity> backgroundIntent,
            Class<? extends Activity> forwardIntent);

    /**
     * 控制策略类型限定符（仅保留在源码阶段）
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ControlStrategyType {
    }
}
