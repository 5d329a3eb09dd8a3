package com.huawei.hvi.coreservice.stats.report;

import android.content.Context;

import com.huawei.hianalytics.process.HiAnalyticsConfig;

import java.util.LinkedHashMap;

import unnamed.AdConfig;
import unnamed.HAInitConfig;

/**
 * 运营数据上报SDK
 */
public interface IHAStats {
    /**
     * 开启运营数据采集与上报，采用default配置
     */
    void enableStats();

    /**
     * 基于业务id开启运营数据采集与上报
     *
     * @param serviceId 服务id
     */
    void enableStats(String serviceId);

    /**
     * 是否开启运营数据采集与上报功能
     *
     * @param serviceId 服务id
     * @param enable 是否开启
     */
    void enableStats(String serviceId, boolean enable);

    /**
     * 关闭所有id业务的运营数据采集与上报
     */
    void disableStatsAll();

    /**
     * 结束定时任务
     */
    void stopTimerTask();

    /**
     * 基于业务id区分不同场景配置
     * 结束定时任务
     *
     * @param serviceId 服务id
     */
    void stopTimerTask(String serviceId);

    /**
     * 重启定时任务
     */
    void resumeTimerTask();

    /**
     * 基于业务id区分不同场景配置
     * 重启定时任务
     *
     * @param serviceId 服务id
     */
    void resumeTimerTask(String serviceId);

    /**
     * 更新初始化配置
     *
     * @param initConfig 配置
     */
    void updateInitConfig(HAInitConfig initConfig);

    /**
     * 基于业务id区分不同场景配置
     *
     * @param serviceId 服务id
     * @param initConfig 配置
     */
    void updateInitConfig(String serviceId, HAInitConfig initConfig);

    /**
     * 更新广告配置
     *
     * @param adConfig 配置
     */
    void updateAdConfig(AdConfig adConfig);

    /**
     * 基于业务id区分不同场景配置
     *
     * @param serviceId 服务id
     * @param adConfig 配置
     */
    void updateAdConfig(String serviceId, AdConfig adConfig);

    /**
     * 对运营分析构建tag进行配置
     *
     * @param builder builder配置
     */
    void setAnalyticsConfigBuilder(HiAnalyticsConfig.Builder builder);

    /**
     * 基于业务id区分不同场景配置
     * 对运营分析构建tag进行配置
     *
     * @param serviceId 服务id
     * @param builder builder配置
     */
    void setAnalyticsConfigBuilder(String serviceId, HiAnalyticsConfig.Builder builder);

    /**
     * 立即执行上报
     */
    void onReport();

    /**
     * 基于业务id区分不同场景配置
     * 立即执行上报
     *
     * @param serviceId 服务id
     */
    void onReport(String serviceId);

    /**
     * 收集页面开始时信息, 包含影响页面的参数
     *
     * @param pageName 页面名称
     * @param params 影响页面的参数
     */
    void onResume(String pageName, LinkedHashMap<String, String> params);

    /**
     * 基于业务id区分不同场景配置
     * 收集页面开始时信息, 包含影响页面的参数
     *
     * @param serviceId 服务id
     * @param pageName 页面名称
     * @param params 影响页面的参数
     */
    void onResume(String serviceId, String pageName, LinkedHashMap<String, String> params);

    /**
     * 收集页面开始时信息, 包含影响页面的参数
     *
     * @param context 页面上下文
     * @param params 页面参数
     */
    void onResume(Context context, LinkedHashMap<String, String> params);

    /**
     * 基于业务id区分不同场景配置
     * 收集页面开始时信息, 包含影响页面的参数
     *
     * @param serviceId 服务id
     * @param context   页面上下文
     * @param params    页面参数
     */
    void onResume(String serviceId, Context context, LinkedHashMap<String, String> params);

    /**
     * 收集页面结束时信息, 包含影响页面的参数
     *
     * @param pageName 页面名称
     * @param params 影响页面的参数
     */
    void onPause(String pageName, LinkedHashMap<String, String> params);

    /**
     * 基于业务id区分不同场景配置
     * 收集页面结束时信息, 包含影响页面的参数
     *
     * @param serviceId 服务id
     * @param pageName 页面名称
     * @param params 影响页面的参数
     */
    void onPause(String serviceId, String pageName, LinkedHashMap<String, String> params);

    /**
     * 收集页面结束时信息, 包含影响页面的参数
     *
     * @param context 页面上下文
     * @param params 页面参数
     */
    void onPause(Context context, LinkedHashMap<String, String> params);

    /**
     * 基于业务id区分不同场景配置
     * 收集页面结束时信息, 包含影响页面的参数
     *
     * @param serviceId 服务id
     * @param context   页面上下文
     * @param params    页面参数
     */
    void onPause(String serviceId, Context context, LinkedHashMap<String, String> params);

    /**
     * 收集事件信息, 包含影响事件的key/value信息
     *
     * @param eventType 事件类型
     * @param eventId 事件id
     * @param params    事件关联参数
     */
    void onEvent(int eventType, String eventId, LinkedHashMap<String, String> params);

    /**
     * 基于业务id区分不同场景配置
     * 收集事件信息, 包含影响事件的key/value信息
     *
     * @param serviceId 服务id
     * @param eventType 事件类型
     * @param eventId 事件id
     * @param params    事件关联参数
     */
    void onEvent(String serviceId, int eventType, String eventId, LinkedHashMap<String, String> params);

    /**
     * 收集事件信息, 包含影响事件的单个信息
     *
     * @param eventId 事件id
     * @param eventName 事件关联参数名
     */
    void onEvent(String eventId, String eventName);

    /**
     * 基于业务id区分不同场景配置
     * 收集事件信息, 包含影响事件的单个信息
     *
     * @param serviceId 服务id
     * @param eventId 事件id
     * @param eventName 事件关联参数名
     */
    void onEvent(String serviceId, String eventId, String eventName);

    /**
     * 查询SDK状态
     *
     * @return true --- 关闭, false --- 开启
     */
    boolean shouldNotStats();
}
