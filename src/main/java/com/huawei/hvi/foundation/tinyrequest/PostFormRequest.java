package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Map;

/**
 * POST Form表单网络请求接口
 */
@Keep
public interface PostFormRequest<R> extends Request<R> {

    /**
     * 获得Form表单内容
     */
    @NonNull
    Map<String, String> getForm();
}
