/*
 * Forwards calls made on a local callback interface to a remote IAIDLCallback across a binder,
 * acting as the InvocationHandler behind a dynamic proxy. invoke answers toString, equals and
 * hashCode locally using the stored hash code of the real callback. Any other method is packed
 * into a DataBuffer: the header Bundle carries the interface name, method name, parameter types
 * and callback position, and the body Bundle carries each argument encoded by MessageCodec.
 * Forwarded calls always return null, and send failures are logged rather than thrown to the
 * caller.
 */
package com.huawei.xcom.scheduler.remote.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.remote.aidl.DataBuffer;
import com.huawei.xcom.scheduler.remote.aidl.IAIDLCallback;
import com.huawei.xcom.scheduler.remote.codec.MessageCodec;
import com.huawei.xcom.scheduler.util.BundleUtils;
import com.huawei.xcom.scheduler.util.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Entity of callback proxy
 *
 */
public final class RemoteCallbackProxy implements InvocationHandler {

    private static final String TAG = "XC:RemoteCallbackProxy";

    /**
     * Its name is sent as serviceName in every header and also appears in the toString result.
     */
    private Class<?> mApiClazz;

    // Position of the callback parameter in the method of the local interface.
    private int mPosition;

    /**
     * Binder target of forwarded calls; when null, the buffer is still built but nothing is sent.
     */
    private IAIDLCallback mCallback;

    // The hash code of the real callback object.
    private int mCallbackHashCode;

    public RemoteCallbackProxy(Class<?> apiClazz, int position, IAIDLCallback callback, int callbackHashCode) {
        this.mApiClazz = apiClazz;
        this.mPosition = position;
        this.mCallback = callback;
        this.mCallbackHashCode = callbackHashCode;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // toString, equals and hashCode are answered locally so that they never cross the binder;
        // every other method is forwarded.
        MethodType methodType = MethodType.parseMethodType(method, args);
        Log.d(TAG, "invoke method: " + method + ", type: " + methodType);

        if (MethodType.TO_STRING == methodType) {
            return invokeToString();
        }

        if (MethodType.EQUALS == methodType) {
            return invokeEquals(args);
        }

        // hashCode is not classified by MethodType, so it is matched here by a name with no
        // arguments. It returns the real callback's hash, which keeps it consistent with
        // invokeEquals: proxies for the same callback hash equally.
        if ("hashCode".equals(method.getName()) && ArrayUtils.isEmpty(args)) {
            return mCallbackHashCode;
        }

        DataBuffer db = DataBuffer.buildDefault();

        Bundle header = new Bundle();
        header.putString("serviceName", mApiClazz.getName());
        header.putString("methodName", method.getName());
        header.putSerializable("paramTypes", method.getParameterTypes());
        header.putInt("position", mPosition);
        Log.d(TAG, "serviceName: " + mApiClazz.getName() + ", methodName: " + method.getName()
                + ", callback position: " + mPosition);
        // Only a warning is logged; the call is still forwarded with the Map parameter.
        if (ReflectUtils.isParamTypesContainMap(method.getParameterTypes())) {
            Log.w(TAG, "serviceName: " + mApiClazz.getName() + ", methodName: " + method.getName()
                    + ",paramTypesList contain Map");
        }

        Bundle body = new Bundle();
        if (args != null && args.length != 0) {
            MessageCodec serviceInvoke = new MessageCodec();
            for (int i = 0; i < args.length; i++) {
                // The key is the prefix followed by the argument index, so the argument at index 2
                // is stored under the prefix plus "2". With null or empty args the body stays
                // empty.
                serviceInvoke.writeValue("com.huawei.xcom.remote.key.prefix" + i, args[i], body);
            }
        }

        db.setHeader(header);
        db.setBody(body);
        Log.d(TAG, "Interface name: " + mApiClazz.getName() + ", method name: " + method.getName()
                + ", body size: " + BundleUtils.getSize(body));

        if (mCallback == null) {
            Log.w(TAG, "callback is null");
            return null;
        }
        // pingBinder returns false once the remote process hosting the binder has died, so the
        // call is dropped with a null result.
        if (!mCallback.asBinder().pingBinder()) {
            Log.w(TAG, "remote service is gone");
            return null;
        }
        Log.d(TAG, "invoke callback, header: " + header + ", body: " + body);
        // Both remote and other exceptions are swallowed, so the caller of the proxy never learns
        // whether delivery failed.
        try {
            mCallback.callback(db);
        } catch (RemoteException ex) {
            Log.e(TAG, "remote callback meets remote exception", ex);
        } catch (Exception e) {
            Log.e(TAG, "remote callback meets exception", e);
        }

        return null;
    }

    /**
     * args[0] always exists here because parseMethodType returns EQUALS only for exactly one
     * argument. Two proxies are equal when both handlers hold the same callback hash code; the
     * interface class is not compared.
     */
    private Object invokeEquals(Object[] args) {
        Proxy proxy = CastUtils.cast(args[0], Proxy.class);
        if (proxy != null) {
            InvocationHandler handler = Proxy.getInvocationHandler(proxy);
            RemoteCallbackProxy anotherProxy = CastUtils.cast(handler, RemoteCallbackProxy.class);
            if (anotherProxy != null) {
                return mCallbackHashCode == anotherProxy.mCallbackHashCode;
            } else {
                Log.d(TAG, "equals object is a Proxy, but it's handler is not RemoteCallbackProxy");
                return false;
            }
        } else {
            Log.d(TAG, "equals object is not a Proxy");
            return false;
        }
    }

    private String invokeToString() {
        // For example, interface a.b.Api with hash 42 gives "RemoteCallbackProxy(a.b.Api@42)".
        return "RemoteCallbackProxy(" + mApiClazz.getName() + "@" + mCallbackHashCode + ")";
    }

    public enum MethodType {
        EQUALS, TO_STRING, OTHER;

        private static final String EQUALS_METHOD_NAME = "equals";

        private static final String TO_STRING_METHOD_NAME = "toString";

        /**
         * toString matches only with null or empty args, and equals only with exactly one
         * argument. An overload with other arities falls through to OTHER and is forwarded
         * remotely.
         */
        public static MethodType parseMethodType(Method method, Object[] args) {
            if (TO_STRING_METHOD_NAME.equals(method.getName())
                    && ArrayUtils.isEmpty(args)) {
                return TO_STRING;
            } else if (EQUALS_METHOD_NAME.equals(method.getName())
                    && args != null && args.length == 1) {
                return EQUALS;
            } else {
                return OTHER;
            }
        }
    }
}
