package com.huawei.mirror.oobe.bean;

/**
 * One service the setup wizard shows on the mirror's page.
 */
public class OOBEService {
}
