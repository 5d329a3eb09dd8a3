/*
 * Builds a separate rolling logger that writes into a MonitorLog folder under the root log
 * workspace, tagged with the caller's tag. Files are capped at 4718592 bytes with 5 backups. Each
 * call builds fresh config objects and passes them to the SDK's third-party logger setup, so
 * callers should keep the returned logger rather than call this for every message.
 */
package com.huawei.hvi.ability.util.monitor;

import com.huawei.hvi.ability.component.init.HVIAbilitySDK;
import com.huawei.hvi.ability.component.init.LogConfig;
import com.huawei.hvi.ability.component.init.LogSizeConfig;
import com.huawei.hvi.ability.component.log.ILog;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.File;

/**
 * MonitorLogFactory for monitor
 *
 */
public class MonitorLogFactory {
    // 字节单位, 限制1个日志文件最大4.5MB
    private static final int MAX_FILE_SIZE = 1024 * 1024 * 4 + 1024 * 512;

    // 备份文件个数
    private static final int MAX_INDEX_SIZE = 5;

    /**
     * getLogger
     *
     * @param tag tag
     * @return ILOG
     */
    public static ILog get(String tag) {
        String logPath = Logger.getRootLogWorkspace() + File.separator + "MonitorLog";

        LogConfig logConfig = LogConfig.buildThird();
        logConfig.setLogPath(logPath);
        logConfig.setLogTag(tag);

        LogSizeConfig logSizeConfig = LogSizeConfig.build();
        logSizeConfig.setMaxFileSize(MAX_FILE_SIZE);
        logSizeConfig.setMaxBackupIndex(MAX_INDEX_SIZE);

        logConfig.setThirdLogSize(logSizeConfig);

        return HVIAbilitySDK.initThirdLogger(logConfig);

    }

}
