/*
 * Int operation codes from 0 to 3: none, web, download, or jump.
 */
package com.huawei.openalliance.ad.constant;

public interface OpType {

    int NO = 0;

    int WEB = 1;

    int DOWN = 2;

    int JUMP = 3;
}
