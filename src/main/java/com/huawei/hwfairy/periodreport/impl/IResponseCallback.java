/*
 * Retrofit response callback: error code with typed body, or call failure.
 */
package com.huawei.hwfairy.periodreport.impl;

import retrofit2.Call;

public interface IResponseCallback<T> {
    void onResponse(String errorCode, T body);

    void onFailure(Call<T> call, Throwable t);
}
