/*
 * InvocationHandler behind a dynamic proxy of an IService interface that forwards calls to a
 * remote service. invoke checks for SupportRemoteCall and a live connection. It then splits
 * arguments into callbacks (RemoteCallback parameters) and encoded values, and builds header and
 * body Bundles into a DataBuffer sent by IPCTransport. Without callbacks the call is synchronous
 * and its result is decoded from the reply. With callbacks it is asynchronous through AIDLResponse
 * and returns null. Every failure returns ReflectionUtils.getDefaultValue for the method's return
 * type.
 */
package com.huawei.xcom.scheduler.remote.client;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.IService;
import com.huawei.xcom.scheduler.remote.aidl.DataBuffer;
import com.huawei.xcom.scheduler.remote.anno.RemoteCallback;
import com.huawei.xcom.scheduler.remote.anno.SupportRemoteCall;
import com.huawei.xcom.scheduler.remote.codec.MessageCodec;
import com.huawei.xcom.scheduler.remote.parser.HeaderCodec;
import com.huawei.xcom.scheduler.util.BundleUtils;
import com.huawei.xcom.scheduler.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态代理类，client可远程调用service方法均通过此类动态代理封装为Bundle并将其send到service
 */
public class RemoteServiceProxy implements InvocationHandler {

    private static final String TAG = "XC:RemoteServiceProxy";

    private ApiClient mApiClient;

    /**
     * Its name, not the method's declaring class, becomes serviceName in every header.
     */
    private Class<? extends IService> mApiClazz;

    public RemoteServiceProxy(Class<? extends IService> clazz, ApiClient apiClient) {
        mApiClazz = clazz;
        mApiClient = apiClient;
    }

    private Bundle generateBody(Method method, Object[] params, List<Object> callbackList) {
        // Indices of parameters annotated RemoteCallback.
        List<Integer> paramsPosition = ReflectUtils.getSpecialAnnotationParametersIndex(method,
                RemoteCallback.class);
        Bundle bundle = new Bundle();
        // No arguments give an empty body and no callbacks.
        if (params == null || params.length <= 0) {
            return bundle;
        }

        int size = params.length;
        MessageCodec codec = new MessageCodec();
        for (int i = 0; i < size; i++) {
            // For foo(String a, @RemoteCallback Cb cb, int n), the body gets prefix0 and prefix2
            // and callbackList gets [cb], so callback keys leave gaps.
            if (paramsPosition.contains(i)) {
                callbackList.add(params[i]);
            } else {
                String key = "com.huawei.xcom.remote.key.prefix" + i;
                codec.writeValue(key, params[i], bundle);
            }
        }
        return bundle;
    }

    private Bundle generateHeader(String declareClassName, String methodName, Class<?>[] methodParamType,
            List<Object> callbackList) {
        Bundle header = new Bundle();
        header.putString("serviceName", declareClassName);
        header.putString("methodName", methodName);
        // Holds all parameter types, callback types included.
        header.putSerializable("paramTypes", methodParamType);
        // Hash codes are added only when the call has callbacks.
        if (ArrayUtils.isNotEmpty(callbackList)) {
            header.putSerializable("callbackHashCodes", getCallbackHashCodes(callbackList));
        }
        return header;
    }

    private Integer[] getCallbackHashCodes(List<Object> callbackList) {
        List<Integer> callbackHashCodes = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(callbackList)) {
            for (Object callback : callbackList) {
                // A null callback is listed as 0 so positions stay aligned.
                callbackHashCodes.add(callback != null ? callback.hashCode() : 0);
            }
        }
        return callbackHashCodes.toArray(new Integer[callbackHashCodes.size()]);
    }

    @NonNull
    private static String getSimpleName(String declareClassName, String methodName) {
        // declareClassName contain whole package name, so get simple name
        if (declareClassName != null) {
            int lastIndex = declareClassName.lastIndexOf(".");
            if (lastIndex > 0) {
                declareClassName = declareClassName.substring(lastIndex + 1);
            }
        }

        return "[" + declareClassName + "#" + methodName + "]";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] params) throws Throwable {
        String declareClassName = mApiClazz.getName();
        String methodName = method.getName();
        SupportRemoteCall supportRemoteCall = method.getAnnotation(SupportRemoteCall.class);
        // Unannotated methods, including Object methods reached through the proxy, never cross the
        // process boundary.
        if (supportRemoteCall == null) {
            Log.e(TAG, getSimpleName(declareClassName, methodName) + " not support remote call");
            return ReflectionUtils.getDefaultValue(method.getReturnType());
        }

        // Calling while disconnected fails fast instead of calling the binder.
        if (!mApiClient.isConnect()) {
            Log.e(TAG, "no connect call " + getSimpleName(declareClassName, methodName));
            return ReflectionUtils.getDefaultValue(method.getReturnType());
        }
        Class<?>[] methodParamTypes = method.getParameterTypes();
        List<Object> callbackList = new ArrayList<>();

        Bundle body = generateBody(method, params, callbackList);
        Log.d(TAG, getSimpleName(declareClassName, methodName) + "body size: " + BundleUtils.getSize(body));
        Bundle header = generateHeader(declareClassName, methodName, methodParamTypes, callbackList);
        DataBuffer dataBuffer = DataBuffer.build(header, body);
        IPCTransport transport = new IPCTransport(dataBuffer);
        try {
            // An empty callbackList selects the blocking call; any callback selects the async
            // call.
            if (ArrayUtils.isEmpty(callbackList)) {
                DataBuffer responseBuffer = transport.syncCall(mApiClient);
                int statusCode = HeaderCodec.getStatusCode(responseBuffer.getHeader());
                // A nonzero status from the service maps to the default result.
                if (statusCode != 0) {
                    Log.w(TAG, "some wrong with remote service, statusCode: " + statusCode);
                    return ReflectionUtils.getDefaultValue(method.getReturnType());
                }
                Bundle responseBody = responseBuffer.getBody();
                MessageCodec codec = new MessageCodec();
                // The return value is decoded for this method from the body entry "messageEntity".
                return codec.readMethodValue(method, "messageEntity", responseBody);
            }
            transport.asyncCall(mApiClient, new AIDLResponse(callbackList));
            // The async call returns at once; results arrive only through the callbacks.
            return null;
        } catch (RemoteException re) {
            // Both handlers only log, so the caller never sees an exception and falls through to
            // the default return below.
            Log.e(TAG, getSimpleName(declareClassName, methodName) + " meets remote exception", re);
        } catch (Exception re) {
            Log.e(TAG, getSimpleName(declareClassName, methodName) + " meets exception", re);
        }
        return ReflectionUtils.getDefaultValue(method.getReturnType());
    }
}
