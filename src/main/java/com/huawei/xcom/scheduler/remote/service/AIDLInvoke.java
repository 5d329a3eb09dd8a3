/*
 * Binder-side entry point that runs remote method calls on services registered in XComponent. Both
 * syncCall and asyncCall first check the calling uid and pid with ServiceVerifyMgr, then decode
 * the request header. They read each argument from the body Bundle under KEY_PREFIX plus its
 * index, and invoke the method by reflection. The sync path writes the return value into a new
 * body under MESSAGE_ENTITY. The async path discards the return value and replaces each parameter
 * marked with RemoteCallback by a proxy that forwards to the caller's IAIDLCallback. Every failure
 * becomes a StatusCode error, which is returned for sync calls and sent through the callback for
 * async calls.
 */
package com.huawei.xcom.scheduler.remote.service;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.IService;
import com.huawei.xcom.scheduler.ServiceVerifyMgr;
import com.huawei.xcom.scheduler.XComponent;
import com.huawei.xcom.scheduler.remote.aidl.DataBuffer;
import com.huawei.xcom.scheduler.remote.aidl.IAIDLCallback;
import com.huawei.xcom.scheduler.remote.aidl.IAIDLInvoke;
import com.huawei.xcom.scheduler.remote.anno.RemoteCallback;
import com.huawei.xcom.scheduler.remote.codec.MessageCodec;
import com.huawei.xcom.scheduler.remote.constants.BodyKey;
import com.huawei.xcom.scheduler.remote.constants.StatusCode;
import com.huawei.xcom.scheduler.remote.parser.BaseHeader;
import com.huawei.xcom.scheduler.remote.parser.HeaderCodec;
import com.huawei.xcom.scheduler.remote.parser.RequestHeader;
import com.huawei.xcom.scheduler.util.BundleUtils;
import com.huawei.xcom.scheduler.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * AIDL invoker
 *
 */
public class AIDLInvoke extends IAIDLInvoke.Stub {
    private static final String TAG = "XC:AIDLInvoke";

    /**
     * Reports a failure to the async caller; does nothing when the caller passed no callback, and
     * only logs if delivering the error fails, for example when the calling process has died.
     */
    private void callbackException(IAIDLCallback callback, int exceptionCode) {
        if (callback != null) {
            try {
                DataBuffer dataBuffer = DataBuffer.buildRemoteError(exceptionCode);
                callback.callback(dataBuffer);
            } catch (RemoteException e) {
                Log.e(TAG, e);
            }
        }
    }

    /**
     * Builds a dynamic proxy that implements the callback parameter's type and routes its calls to
     * a RemoteCallbackProxy carrying the callback's sequence number, the caller's IAIDLCallback
     * and the hash code. Proxy.newProxyInstance accepts only interfaces, so a non-interface
     * parameter type throws IllegalArgumentException and the caller receives
     * ILLEGAL_ARGUMENT_EXCEPTION.
     */
    private Object createProxyCallback(int position, Class<?> proxyClazz, IAIDLCallback callback, int hashCode) {
        RemoteCallbackProxy remoteCallbackProxy = new RemoteCallbackProxy(proxyClazz, position, callback, hashCode);

        return java.lang.reflect.Proxy.newProxyInstance(proxyClazz.getClassLoader(), new Class[] { proxyClazz }, remoteCallbackProxy);
    }

    /**
     * Checked reflection exceptions propagate to asyncCall, which maps each to a status code;
     * nothing is returned because results reach the caller only through the callback proxies.
     */
    private void doAsyncCall(DataBuffer dataBuffer, IAIDLCallback callback)
            throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException,
            InvocationTargetException {
        Bundle header = dataBuffer.getHeader();
        Bundle body = dataBuffer.getBody();

        RequestHeader requestHeader = HeaderCodec.decodeRequestHeader(header);
        String serviceName = requestHeader.getServiceName();
        String methodName = requestHeader.getMethodName();
        Class<?>[] paramsTypes = requestHeader.getParamTypesList();
        Integer[] callbackHashCodes = requestHeader.getCallbackHashCodes();
        Log.d(TAG, "asyncCall, serviceName: " + serviceName + ", methodName: " + methodName);

        // The service is looked up before any reflection, so an unregistered name fails fast with
        // SERVICE_NOT_AVAILABLE without touching the body.
        IService service = XComponent.getService(serviceName);
        if (service == null) {
            Log.w(TAG, "service: " + serviceName + " is null");
            callbackException(callback, StatusCode.SERVICE_NOT_AVAILABLE);
            return;
        }

        // The service name is also used as a class name here; an unknown name gives
        // CLASS_NOT_FOUND, and the method must be public and match paramsTypes exactly, or
        // NO_SUCH_METHOD_EXCEPTION is reported.
        Class<?> clazz = Class.forName(serviceName);
        Method method = clazz.getMethod(methodName, paramsTypes);
        // get parameter positions which are annotated with @RemoteCallback;
        List<Integer> positions = ReflectUtils.getSpecialAnnotationParametersIndex(method, RemoteCallback.class);

        List<Object> args = new ArrayList<>();
        MessageCodec messageCodec = new MessageCodec();

        if (paramsTypes != null && paramsTypes.length > 0) {
            // callbackSeq counts only callback parameters, so it stays aligned with
            // callbackHashCodes. Example: types (String, Listener, int, Listener) with callbacks
            // at 1 and 3 read body keys KEY_PREFIX + 0 and KEY_PREFIX + 2, and build proxies with
            // sequence 0 and 1 using hash codes [0] and [1].
            int callbackSeq = 0;

            for (int i = 0; i < paramsTypes.length; i++) {
                // Non-callback arguments keep their original index as the body key, so callback
                // indices leave gaps in the key sequence.
                if (!positions.contains(i)) {
                    String key = BodyKey.KEY_PREFIX + i;
                    Object value = messageCodec.readValue(paramsTypes[i], key, body);
                    args.add(value);
                } else {
                    int callbackHashCode = getCallbackHashCode(callbackHashCodes, callbackSeq);
                    Object object = createProxyCallback(callbackSeq, paramsTypes[i], callback, callbackHashCode);
                    args.add(object);

                    callbackSeq++;
                }
            }
        }

        // An empty argument list is passed as a fresh empty array; the return value is discarded,
        // and an exception thrown by the service arrives wrapped in InvocationTargetException.
        method.invoke(service, ArrayUtils.isEmpty(args) ? new Object[0] : args.toArray());
    }

    /**
     * Unlike the async path, this path decodes the arguments before the service lookup and
     * resolves the method on the service object's runtime class rather than by Class.forName, so
     * its throws list omits ClassNotFoundException.
     */
    private DataBuffer doSyncCall(DataBuffer dataBuffer)
            throws InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        BaseHeader reader = HeaderCodec.decodeRequestHeader(dataBuffer.getHeader());

        String serviceName = reader.getServiceName();
        String methodName = reader.getMethodName();
        Class<?>[] paramsTypes = reader.getParamTypesList();
        Log.d(TAG, "syncCall, serviceName: " + serviceName + ", methodName: " + methodName);

        Bundle body = dataBuffer.getBody();
        List<Object> args = new ArrayList<>();
        MessageCodec bodyStream = new MessageCodec();

        // With no parameter types, the method is looked up and invoked with no arguments.
        if (paramsTypes != null && paramsTypes.length > 0) {
            for (int i = 0; i < paramsTypes.length; i++) {
                String key = BodyKey.KEY_PREFIX + i;
                Object value = bodyStream.readValue(paramsTypes[i], key, body);
                args.add(value);
            }
        }

        IService service = XComponent.getService(serviceName);
        if (service == null) {
            Log.w(TAG, "service: " + serviceName + " is null");
            return DataBuffer.buildRemoteError(StatusCode.SERVICE_NOT_AVAILABLE);
        }

        // getMethod matches only public methods, including inherited ones, whose parameter list
        // equals paramsTypes exactly.
        Object result = service.getClass().getMethod(methodName, paramsTypes)
                .invoke(service, ArrayUtils.isEmpty(args) ? new Object[0] : args.toArray());
        Bundle resultBody = new Bundle();
        // result is null for void methods and is still passed to writeValue under MESSAGE_ENTITY.
        bodyStream.writeValue(BodyKey.MESSAGE_ENTITY, result, resultBody);
        Log.d(TAG, "syncCall, serviceName: " + serviceName + ", methodName: " + methodName + ", resultBody size: "
                + BundleUtils.getSize(resultBody));
        DataBuffer resultData = DataBuffer.buildDefault();
        resultData.setBody(resultBody);

        return resultData;
    }

    /**
     * Returns the caller-supplied hash code for the seq-th callback, or 0 when the array is null,
     * too short or holds null at that index. Example: codes [17, null] give 17 for seq 0, 0 for
     * seq 1 and 0 for seq 2.
     */
    private int getCallbackHashCode(Integer[] callbackHashCodes, int seq) {
        if (callbackHashCodes != null && callbackHashCodes.length > seq) {
            Integer tmp = callbackHashCodes[seq];
            if (tmp != null) {
                return tmp;
            }
        }

        return 0;
    }

    @Override
    public void asyncCall(DataBuffer dataBuffer, IAIDLCallback callback) throws RemoteException {
        // The caller's uid and pid are taken at the start of the binder call, before any other
        // work; a rejected visitor gets ACCESS_DENIED through the callback without anything being
        // decoded.
        VisitorInfo visitorInfo = new VisitorInfo(Binder.getCallingUid(), Binder.getCallingPid());
        if (!ServiceVerifyMgr.getInstance().verify(visitorInfo)) {
            Log.w(TAG, "visitor is not allowed");
            callbackException(callback, StatusCode.ACCESS_DENIED);
            return;
        }

        try {
            doAsyncCall(dataBuffer, callback);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "asyncCall NoSuchMethodException", e);
            callbackException(callback, StatusCode.NO_SUCH_METHOD_EXCEPTION);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "asyncCall IllegalAccessException", e);
            callbackException(callback, StatusCode.ILLEGAL_ACCESS_EXCEPTION);
        } catch (InstantiationException e) {
            Log.e(TAG, "asyncCall InstantiationException", e);
            callbackException(callback, StatusCode.INSTANTIATION_EXCEPTION);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "asyncCall InvocationTargetException", e);
            callbackException(callback, StatusCode.INVOCATION_TARGET_EXCEPTION);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "asyncCall ClassNotFoundException", e);
            callbackException(callback, StatusCode.CLASS_NOT_FOUND);
        } catch (SecurityException e) {
            Log.e(TAG, "asyncCall SecurityException", e);
            callbackException(callback, StatusCode.SECURITY_EXCEPTION);
        } catch (BadParcelableException e) {
            Log.e(TAG, "asyncCall BadParcelableException", e);
            callbackException(callback, StatusCode.BAD_PARCELABLE_EXCEPTION);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "asyncCall IllegalArgumentException", e);
            callbackException(callback, StatusCode.ILLEGAL_ARGUMENT_EXCEPTION);
        } catch (NullPointerException e) {
            Log.e(TAG, "asyncCall NullPointerException", e);
            callbackException(callback, StatusCode.NULL_POINTER_EXCEPTION);
        } catch (IllegalStateException e) {
            Log.e(TAG, "asyncCall IllegalStateException", e);
            callbackException(callback, StatusCode.ILLEGAL_STATE_EXCEPTION);
        } catch (NetworkOnMainThreadException e) {
            Log.e(TAG, "asyncCall NetworkOnMainThreadException", e);
            callbackException(callback, StatusCode.NETWORK_ON_MAIN_THREAD_EXCEPTION);
        } catch (UnsupportedOperationException e) {
            Log.e(TAG, "asyncCall UnsupportedOperationException", e);
            callbackException(callback, StatusCode.UNSUPPORTED_OPERATION_EXCEPTION);
        } catch (Exception e) {
            Log.e(TAG, "asyncCall Exception", e);
            callbackException(callback, StatusCode.UNKNOWN_EXCEPTION);
        }
    }

    @Override
    public DataBuffer syncCall(DataBuffer dataBuffer) throws RemoteException {
        // Same visitor check as asyncCall, but the denial is returned as an error buffer.
        VisitorInfo visitorInfo = new VisitorInfo(Binder.getCallingUid(), Binder.getCallingPid());
        if (!ServiceVerifyMgr.getInstance().verify(visitorInfo)) {
            Log.w(TAG, "visitor is not allowed");
            return DataBuffer.buildRemoteError(StatusCode.ACCESS_DENIED);
        }

        try {
            // Each caught exception becomes an error DataBuffer, so the remote caller receives a
            // status code instead of the exception itself.
            return doSyncCall(dataBuffer);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "syncCall IllegalAccessException", e);
            return DataBuffer.buildRemoteError(StatusCode.ILLEGAL_ACCESS_EXCEPTION);
        } catch (InstantiationException e) {
            Log.e(TAG, "syncCall InstantiationException", e);
            return DataBuffer.buildRemoteError(StatusCode.INSTANTIATION_EXCEPTION);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "syncCall NoSuchMethodException", e);
            return DataBuffer.buildRemoteError(StatusCode.NO_SUCH_METHOD_EXCEPTION);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "syncCall InvocationTargetException", e);
            return DataBuffer.buildRemoteError(StatusCode.INVOCATION_TARGET_EXCEPTION);
        } catch (SecurityException e) {
            Log.e(TAG, "syncCall SecurityException", e);
            return DataBuffer.buildRemoteError(StatusCode.SECURITY_EXCEPTION);
        } catch (BadParcelableException e) {
            Log.e(TAG, "syncCall BadParcelableException", e);
            return DataBuffer.buildRemoteError(StatusCode.BAD_PARCELABLE_EXCEPTION);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "syncCall IllegalArgumentException", e);
            return DataBuffer.buildRemoteError(StatusCode.ILLEGAL_ARGUMENT_EXCEPTION);
        } catch (NullPointerException e) {
            Log.e(TAG, "syncCall NullPointerException", e);
            return DataBuffer.buildRemoteError(StatusCode.NULL_POINTER_EXCEPTION);
        } catch (IllegalStateException e) {
            Log.e(TAG, "syncCall IllegalStateException", e);
            return DataBuffer.buildRemoteError(StatusCode.ILLEGAL_STATE_EXCEPTION);
        } catch (NetworkOnMainThreadException e) {
            Log.e(TAG, "syncCall NetworkOnMainThreadException", e);
            return DataBuffer.buildRemoteError(StatusCode.NETWORK_ON_MAIN_THREAD_EXCEPTION);
        } catch (UnsupportedOperationException e) {
            Log.e(TAG, "syncCall UnsupportedOperationException", e);
            return DataBuffer.buildRemoteError(StatusCode.UNSUPPORTED_OPERATION_EXCEPTION);
        } catch (Exception e) {
            Log.e(TAG, "syncCall Exception", e);
            return DataBuffer.buildRemoteError(StatusCode.UNKNOWN_EXCEPTION);
        }
    }
}
