/*
 * Int flag choosing personalized (0) or non-personalized (1) ads for requests.
 */
package com.huawei.openalliance.ad.constant;

public interface NonPersonalizedAd {
    int PERSONALIZED = 0;

    int NON_PERSONALIZED = 1;
}
