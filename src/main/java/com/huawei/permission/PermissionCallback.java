/*
 * Carries a message type fixed at construction and a mutable flag, false until set, telling
 * whether the permission is enabled.
 */
package com.huawei.permission;

public class PermissionCallback {
    private int msgType;
    private boolean isPermissionEnable = false;

    public PermissionCallback(int msgType){
        this.msgType = msgType;
    }

    public void setPermissionEnable(boolean enable){
         this.isPermissionEnable = enable;
    }

    public boolean isPermissionEnable(){
        return this.isPermissionEnable;
    }

    public int getMsgType(){
        return this.msgType;
    }

}
