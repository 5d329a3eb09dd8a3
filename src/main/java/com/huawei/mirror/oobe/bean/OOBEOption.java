package com.huawei.mirror.oobe.bean;

/**
 * One service option the setup wizard hands back with enableMediaService.
 */
public class OOBEOption {
}
