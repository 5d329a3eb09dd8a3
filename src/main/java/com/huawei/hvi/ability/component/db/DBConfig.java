package com.huawei.hvi.ability.component.db;

import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A configPath to set some feathers to config
 *
 */
public final class DBConfig {

    /**
     * Names only accumulate here; nothing in this class removes an entry, so repeated calls keep
     * earlier names.
     */
    private List<String> mFilteredCfgName = new ArrayList<String>();

    private DBConfig() {
    }

    public static DBConfig build()
    {
        return new DBConfig();
    }

    /**
     * Get filtered configration
     *
     * @return return the filter configration name
     */
    public List<String> getFilteredDB()
    {
        // The live backing list is returned, so callers that modify it change this config.
        return mFilteredCfgName;
    }

    /**
     * This will filter the cfg name specified in the method.All name of dao will be filtered
     *
     * @param filteredName cfg name
     */
    public void setFilteredDB(List<String> filteredName)
    {
        // A null or empty list is ignored, leaving earlier names in place rather than clearing
        // them.
        if (ArrayUtils.isEmpty(filteredName))
        {
            return;
        }

        this.mFilteredCfgName.addAll(filteredName);
    }

}
