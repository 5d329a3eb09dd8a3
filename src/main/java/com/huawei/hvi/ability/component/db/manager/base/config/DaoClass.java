package com.huawei.hvi.ability.component.db.manager.base.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.JsonBean;

/**
 * defined daoclass
 */
public class DaoClass extends JsonBean {
    /**
     * dao class :name
     */
    @JSONField(name = "name")
    private String name;

    /**
     * dao class :package name
     */
    @JSONField(name = "daoPackageName")
    private String packageName;

    /**
     * dao class package name for bean
     */
    @JSONField(name = "beanPackageName")
    private String packageNameForBean;

    /**
     * dao class :first version
     */
    @JSONField(name = "firstVersion")
    private int firstVersion;

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name :class name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName :class package name
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return first version
     */
    public int getFirstVersion() {
        return firstVersion;
    }

    /**
     * @param firstVersion :class first version
     */
    public void setFirstVersion(int firstVersion) {
        this.firstVersion = firstVersion;
    }

    /**
     * @return the packageNameForBean
     */
    public String getPackageNameForBean() {
        return packageNameForBean;
    }

    /**
     * @param packageNameForBean the packageNameForBean to set
     */
    public void setPackageNameForBean(String packageNameForBean) {
        this.packageNameForBean = packageNameForBean;
    }
}
