/*
 * Wraps a Retrofit instance and creates typed service proxies from it.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import retrofit2.Retrofit;

public class RestClient {
    private Retrofit retrofit;

    public RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return this.retrofit.create(service);
    }
}
