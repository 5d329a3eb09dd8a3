/*
 * Marker interface for REST client providers; it declares no methods.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

public interface RestClientProvider {
}
