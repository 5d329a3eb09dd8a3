package com.huawei.ai.config;

/**
 * 属性配置
 */

public interface AiSpConfig {

    /**
     * 首页是否显示保持同步对话框
     */
    public static final String KEEP_SYNC_HIDE = "keep_sync_hide";
    /**
     * 详情页是否描述同步图标
     */
    public static final String SUMMARY_SHOW_SYNC = "summary_show_sync";
}
