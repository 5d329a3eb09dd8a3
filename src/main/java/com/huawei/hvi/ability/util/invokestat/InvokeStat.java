package com.huawei.hvi.ability.util.invokestat;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tool used for statistics the call numbers and report the call stack while the number execeeds
 * the threshold.
 *
 */
public class InvokeStat {

    private static final String TAG = "InvokeStat";

    /**
     * InvokeStat instance.
     */
    private static final InvokeStat INSTANCE = new InvokeStat();

    private InvokeStatListener listener;

    /**
     * Stat configs.
     * The key is config type.
     */
    private Map<Integer, List<InvokeStatConfig>> statConfigListMap = new ConcurrentHashMap<>();

    private Map<Integer, List<String>> filterNameListMap = new ConcurrentHashMap<>();

    /**
     * map for stat
     * */
    private Map<String, InvokeStatistician> invokeStatisticianMap = new HashMap<>();

    private InvokeStat() {
    }

    /**
     * Get InvokeStat instance.
     */
    public static InvokeStat getInstance() {
        return INSTANCE;
    }

    /**
     * set Stat configs
     * @param configType type
     * @param configList list
     */
    public void setInvokeStatConfig(int configType, List<InvokeStatConfig> configList) {
        if (ArrayUtils.isNotEmpty(configList)) {
            // An empty or null list is ignored, so a config type that is already set cannot be
            // cleared through this method.
            Logger.i(TAG, "setInvokeStatConfig, configType = " + configType +
                    ", configList = " + configList);
            statConfigListMap.put(configType, configList);
        }
    }

    /**
     * Set the list of filter names that need to be filtered does the statistics.
     * @param configType config type
     * @param filterNames Filter interface name list.
     */
    public void setFilterInvokeName(int configType, List<String> filterNames) {
        // An empty or null list is ignored, so filters that are already set stay in force.
        if (ArrayUtils.isNotEmpty(filterNames)) {
            Logger.d(TAG, "setFilterInvokeNames: " + filterNames);
            filterNameListMap.put(configType, filterNames);
        }
    }

    public void setListener(InvokeStatListener listener) {
        this.listener = listener;
    }

    /**
     * Add request record.
     * @param invokerName the interface name
     */
    public void addInvokeRecord(int configType, String invokerName) {
        // Config types with no configuration are dropped before any statistician is created, so
        // nothing is counted for them.
        List<InvokeStatConfig> configList = statConfigListMap.get(configType);
        if (ArrayUtils.isEmpty(configList)) {
            Logger.i(TAG, "addInvokeRecord: " + invokerName + ", configList is empty, ignore.");
            return;
        }

        List<String> filterNameList = filterNameListMap.get(configType);
        if (ArrayUtils.isNotEmpty(filterNameList)) {
            if (filterNameList.contains(invokerName)) {
                Logger.i(TAG, "addInvokeRecord: " + invokerName + ", is in filterNameList, ignore.");
                return;
            }
        }

        Logger.d(TAG, "addInvokeRecord, configType = " + configType +
                ", invokerName = " + invokerName);
        InvokeStatistician statistician;
        // The plain HashMap is guarded by its own monitor so that two callers cannot create
        // different statisticians for the same key.
        synchronized (invokeStatisticianMap) {
            // There is one statistician per config type and invoker name. It keeps the config list
            // it was built with, so a later setInvokeStatConfig has no effect on keys that already
            // exist.
            String statisticianKey = "IS_" + configType + "_" + invokerName;
            statistician = invokeStatisticianMap.get(statisticianKey);
            if (null == statistician) {
                statistician = new InvokeStatistician(configList);
                invokeStatisticianMap.put(statisticianKey, statistician);
            }
        }
        // This call happens outside the map lock. The statistician does its own locking.
        statistician.addInvokeRecord(invokerName, listener);
    }
}
