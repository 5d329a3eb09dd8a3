/*
 * Turns header Bundles received over the remote channel into RequestHeader or ResponseHeader
 * objects, and reads the call's status code. Both decoders read the names with empty-string
 * defaults. They convert the serialized parameter-type array into a Class array through
 * convertSerializableArrays, then pass that array to adjustClassObject so that primitive type
 * names resolve to primitive classes. A null Bundle yields an empty header object rather than
 * null, so callers always get an object back, though its fields may be unset.
 */
package com.huawei.xcom.scheduler.remote.parser;

import android.os.Bundle;

import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.remote.constants.HeaderKey;
import com.huawei.xcom.scheduler.remote.constants.StatusCode;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;

import unnamed.BundleReader;

/**
 * Header De-Encoder
 *
 */
public class HeaderCodec {
    private static final String TAG = "XC:HeaderCodec";

    /**
     * convert paramsTypes to array
     *
     * @param serializable
     *            serializable object
     * @param clazz
     *            coneverted type
     * @param <T>
     *            array type
     * @return converted array
     */
    public static <T> T[] convertSerializableArrays(Serializable serializable, Class<? extends T[]> clazz) {
        // Copies the elements into a new array of the requested type; any non-array input,
        // including null, yields an empty array of the component type, so the result is never
        // null. Example: a serialized Object[] holding Integer 5 and 9 with Integer[].class gives
        // Integer[]{5, 9}, while one holding a String makes the copy throw ArrayStoreException,
        // which is caught below and gives Integer[0].
        try {
            if (serializable instanceof Object[]) {
                Object[] objs = (Object[]) serializable;
                return Arrays.copyOf(objs, objs.length, clazz);
            }
            return (T[]) Array.newInstance(clazz.getComponentType(), 0);
        } catch (ClassCastException e) {
            Log.e(TAG, "convertSerializableArrays ClassCastException", e);
            return (T[]) Array.newInstance(clazz.getComponentType(), 0);
        } catch (Exception e) {
            Log.e(TAG, "convertSerializableArrays unknow exception", e);
            return (T[]) Array.newInstance(clazz.getComponentType(), 0);
        }
    }

    /**
     * decodeRequestHeader from bundle
     *
     * @param bundle
     *            the bundle to be decoded
     * @return the result of decoding
     */
    public static RequestHeader decodeRequestHeader(Bundle bundle) {
        RequestHeader requestHeader = new RequestHeader();
        // A null bundle returns an empty header whose fields, including the parameter-type list,
        // stay null.
        if (bundle == null) {
            return requestHeader;
        }

        String serviceName;
        String methodName;
        Serializable paramsTypes;
        Serializable callbackSerial;
        Integer[] callbackHashCodes = null;

        BundleReader reader = new BundleReader(bundle);
        serviceName = reader.getString(HeaderKey.SERVICE_NAME, "");
        methodName = reader.getString(HeaderKey.METHOD_NAME, "");

        paramsTypes = reader.getSerializable(HeaderKey.PARAM_TYPES);

        callbackSerial = reader.getSerializable(HeaderKey.CALLBACK_HASH_CODES);

        // Hash codes stay null when absent, which getCallbackHashCode treats as 0 for every
        // callback.
        if (callbackSerial != null) {
            callbackHashCodes = convertSerializableArrays(callbackSerial, Integer[].class);
        }

        // Not null here, so adjustClassObject can index it directly; an absent or malformed type
        // list becomes an empty Class array, meaning the call targets a no-argument method.
        Class<?>[] classArray = convertSerializableArrays(paramsTypes, Class[].class);
        ObfuscationIssuePatch.adjustClassObject(classArray);

        requestHeader.setServiceName(serviceName);
        requestHeader.setMethodName(methodName);
        requestHeader.setParamsTypes(paramsTypes);
        requestHeader.setParamTypesList(classArray);
        requestHeader.setCallbackHashCodes(callbackHashCodes);

        return requestHeader;
    }

    /**
     * decodeResponseHeader from bundle
     *
     * @param bundle
     *            bundle to be decoded
     * @return the result of decoding
     */
    public static ResponseHeader decodeResponseHeader(Bundle bundle) {
        ResponseHeader respHeader = new ResponseHeader();
        if (bundle == null) {
            return respHeader;
        }

        BundleReader reader = new BundleReader(bundle);
        String serviceName = reader.getString(HeaderKey.SERVICE_NAME, "");
        // Position defaults to 0 when the key is missing.
        int position = reader.getInt(HeaderKey.CALLBACK_POSITION, 0);
        String methodName = reader.getString(HeaderKey.METHOD_NAME, "");
        Serializable paramsTypes = reader.getSerializable(HeaderKey.PARAM_TYPES);

        Class<?>[] classArray = convertSerializableArrays(paramsTypes, Class[].class);
        ObfuscationIssuePatch.adjustClassObject(classArray);

        respHeader.setServiceName(serviceName);
        respHeader.setMethodName(methodName);
        respHeader.setParamsTypes(paramsTypes);
        respHeader.setParamTypesList(classArray);
        respHeader.setPosition(position);

        return respHeader;
    }

    /**
     * get status code from bundle
     *
     * @param header
     *            the source bundle to be decoded
     * @return status code
     */
    public static int getStatusCode(Bundle header) {
        // A null header reports DEFAULT_ERROR_CODE (-1), while a present header without the key
        // reports SUCCESS (0).
        if (header == null) {
            return StatusCode.DEFAULT_ERROR_CODE;
        }

        return header.getInt(HeaderKey.STATUS_CODE, StatusCode.SUCCESS);
    }
}
