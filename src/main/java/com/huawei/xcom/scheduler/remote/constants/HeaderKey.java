/*
 * Keys under which HeaderCodec reads service, method, parameter types, callback hash codes,
 * callback position and status code from header Bundles.
 */
package com.huawei.xcom.scheduler.remote.constants;

/**
 * define keys of header encoding
 *
 */
public interface HeaderKey {
    String SERVICE_NAME = "serviceName";

    String METHOD_NAME = "methodName";

    String PARAM_TYPES = "paramTypes";

    String CALLBACK_HASH_CODES = "callbackHashCodes";

    String CALLBACK_POSITION = "position";

    String STATUS_CODE = "statusCode";
}
