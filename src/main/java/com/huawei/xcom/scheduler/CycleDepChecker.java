/*
 * Detects dependency cycles by tagging each component or API class name with the chain that was
 * current when it was first recorded. startNewDepChain sets the current chain, recordDepChain tags
 * names with it, and checkCycle reports a cycle when a name already carries the current chain's
 * tag.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 循环依赖检查器
 *
 */
class CycleDepChecker {
    private static final String TAG = "CycleDepChecker";

    /**
     * key:组件名称或组件api类名称
     * value:依赖链名称
     */
    private ConcurrentHashMap<String, String> depChainNames = new ConcurrentHashMap<>();

    /**
     * 当前依赖链名称
     */
    private String currentDepChainName;

    public CycleDepChecker() {
    }

    /**
     * 检查循环依赖.
     * <p>
     * 检查逻辑：如果组件名称对应的依赖链名称等于当前的依赖链名称，说明遇到了循环依赖
     *
     * @param componentNameOrClazzName 组件名称或组件api类名称
     * @return 是否存在循环依赖
     */
    public boolean checkCycle(String componentNameOrClazzName) {
        // A null name makes ConcurrentHashMap throw NullPointerException; a name never recorded
        // means no cycle.
        String depChainName = depChainNames.get(componentNameOrClazzName);
        if (depChainName == null) {
            return false;
        }

        // E.g. startNewDepChain("A") then recordDepChain("B") stores B→A, so checkCycle("B") is
        // true until another chain such as "C" becomes current.
        return StringUtils.isEqual(depChainName, currentDepChainName);
    }

    /**
     * 获取依赖链名称
     *
     * @return 依赖链名称
     */
    public String getCurrentDepChainName() {
        return currentDepChainName;
    }

    /**
     * 记录组件名称对应的依赖链名称.
     *
     * @param componentNameOrClazzName 组件名称或组件api类名称
     */
    public void recordDepChain(String componentNameOrClazzName) {
        // A chain must be started first: ConcurrentHashMap rejects a null value with
        // NullPointerException.
        depChainNames.putIfAbsent(componentNameOrClazzName, currentDepChainName);
    }

    /**
     * 开启新的依赖链
     *
     * @param depChainName 依赖链名称
     */
    public void startNewDepChain(String depChainName) {
        // If the new name was itself already recorded under a chain, the current chain is left
        // unchanged.
        if (depChainNames.get(depChainName) != null) {
            Log.w(TAG, "found redundant component register");
            return;
        }

        this.currentDepChainName = depChainName;
    }
}
