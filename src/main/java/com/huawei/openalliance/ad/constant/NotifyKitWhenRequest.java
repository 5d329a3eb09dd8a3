/*
 * Int switch, 0 off or 1 on, for notifying the kit at request time.
 */
package com.huawei.openalliance.ad.constant;

public interface NotifyKitWhenRequest {
    int OFF = 0;
    int ON = 1;
}
