/*
 * Holds one permission's display name, grant flag, identifier, code and description, filled either
 * through the setters or through the nested Builder.
 */
package com.huawei.ai.model.bean;

public class PermissionBean {
    /**
     * 权限名称.
     */
    private String permissionName;
    /**
     * 是否授权.
     */
    private boolean isGrant;
    /**
     * 权限标识.
     */
    private String permissionSpName;
    /**
     * 权限码.
     */
    private int permissionCode;
    /**
     * 权限描述.
     */
    private String permissionTips;

    /**
     * Returns false until setGrant or the builder sets it.
     */
    public boolean isGrant() {
        return isGrant;
    }

    public void setGrant(boolean grant) {
        isGrant = grant;
    }

    public int getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(int permissionCode) {
        this.permissionCode = permissionCode;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionSpName() {
        return permissionSpName;
    }

    public void setPermissionSpName(String permissionSpName) {
        this.permissionSpName = permissionSpName;
    }

    public String getPermissionTips() {
        return permissionTips;
    }

    public void setPermissionTips(String permissionTips) {
        this.permissionTips = permissionTips;
    }

    /**
     * Each setter writes straight into the single PermissionBean made in the constructor and
     * returns this for chaining. create hands out that same instance, so calling create twice
     * returns one object, and builder calls made after create still change it.
     */
    public static class Builder {
        private final PermissionBean permissionBean;

        public Builder() {
            permissionBean = new PermissionBean();
        }

        public Builder setIsGrant(boolean isGrant) {
            permissionBean.isGrant = isGrant;
            return this;
        }
        public Builder setPermissionCode(int permissionCode){
            this.permissionBean.permissionCode=permissionCode;
            return this;
        }

        public Builder setPermissionName(String permissionName) {
            permissionBean.permissionName = permissionName;
            return this;
        }
        public Builder setPermissionSpName(String permissionSpName) {
            permissionBean.permissionSpName = permissionSpName;
            return this;
        }

        public Builder setPermissionTips(String permissionTips) {
            permissionBean.permissionTips = permissionTips;
            return this;
        }

        public PermissionBean create() {
            return permissionBean;
        }
    }
}
