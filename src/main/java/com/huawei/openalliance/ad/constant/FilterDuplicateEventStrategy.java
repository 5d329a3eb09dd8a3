/*
 * Int codes for duplicate-event filtering: allow, by request, or by show.
 */
package com.huawei.openalliance.ad.constant;

public interface FilterDuplicateEventStrategy {
    int ALLOW = 0;
    int BYREQUEST = 1;
    int BYSHOW = 2;
}
