/*
 * Binder callback passed with an async call, holding the callback arguments that
 * RemoteServiceProxy took out of that call. For each incoming DataBuffer it checks the status code
 * and decodes the header for a callback position, method name and parameter types. It then invokes
 * that public method on the callback at that position, with arguments read from the body. Failures
 * are only logged, so the binder caller never gets an exception from here.
 */
package com.huawei.xcom.scheduler.remote.client;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.remote.aidl.DataBuffer;
import com.huawei.xcom.scheduler.remote.aidl.IAIDLCallback;
import com.huawei.xcom.scheduler.remote.codec.MessageCodec;
import com.huawei.xcom.scheduler.remote.parser.HeaderCodec;
import com.huawei.xcom.scheduler.remote.parser.ResponseHeader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装远程调用需要callback的实现
 *
 */
public class AIDLResponse extends IAIDLCallback.Stub {
    private static final String TAG = "XC:AIDLResponse";

    /**
     * Copied from the caller. Its order matches the proxy's callbackList, so a header position
     * selects the same object.
     */
    private List<Object> mCallbackList = new ArrayList<>();

    public AIDLResponse(List<Object> callbackList) {
        mCallbackList.addAll(callbackList);
    }

    /**
     * Reads one value per parameter type under the same key scheme the proxy writes; for example,
     * two types read prefix0 and prefix1 from data.
     */
    private List<Object> arrangeArguments(Bundle data, Class<?>[] paramTypes)
            throws InstantiationException, IllegalAccessException {
        List<Object> arguments = new ArrayList<>();
        // Null or empty types give an empty list, and the callback is then invoked with no
        // arguments.
        if (paramTypes != null && paramTypes.length > 0) {
            int size = paramTypes.length;
            MessageCodec codec = new MessageCodec();
            for (int i = 0; i < size; i++) {
                String key = "com.huawei.xcom.remote.key.prefix" + i;
                arguments.add(codec.readValue(paramTypes[i], key, data));
            }
        }
        return arguments;
    }

    private boolean isResponseFailed(DataBuffer buffer) {
        // Zero means success; any other code rejects the whole response.
        int statusCode = HeaderCodec.getStatusCode(buffer.getHeader());
        if (statusCode != 0) {
            Log.w(TAG, "response failed, statusCode: " + statusCode);
            return true;
        }
        return false;
    }

    @Override
    public void callback(DataBuffer buffer) throws RemoteException {
        Log.d(TAG, "callback header:" + buffer.getHeader() + ", body:" + buffer.getBody());
        // A failed response invokes no callback at all.
        if (isResponseFailed(buffer)) {
            Log.w(TAG, "response is failed");
            return;
        }
        ResponseHeader responseHeader = HeaderCodec.decodeResponseHeader(buffer.getHeader());
        Log.d(TAG, "callbackName: " + responseHeader.getServiceName() + "methodName: " + responseHeader.getMethodName()
                + ", position: " + responseHeader.getPosition());
        try {
            Bundle data = buffer.getBody();

            // The position counts only callback arguments, in the order they appeared in the
            // original call.
            Object callback = mCallbackList.get(responseHeader.getPosition());
            // getMethod finds public methods, inherited ones included, matching the header's exact
            // parameter types; otherwise it throws NoSuchMethodException.
            Method method = callback.getClass()
                    .getMethod(responseHeader.getMethodName(), responseHeader.getParamTypesList());
            List<Object> args = arrangeArguments(data, responseHeader.getParamTypesList());
            // An empty argument list becomes an empty array for a no-argument method.
            method.invoke(callback, ArrayUtils.isEmpty(args) ? new Object[0] : args.toArray());
        } catch (NoSuchMethodException nsme) {
            Log.e(TAG, "NoSuchMethodException: " + responseHeader.getMethodName(), nsme);
        } catch (IllegalAccessException iae) {
            Log.e(TAG, iae);
        } catch (InvocationTargetException ite) {
            Log.e(TAG, ite);
        } catch (InstantiationException ie) {
            Log.e(TAG, ie);
        } catch (SecurityException se) {
            Log.e(TAG, se);
        } catch (BadParcelableException bpe) {
            Log.e(TAG, bpe);
        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae);
        } catch (NullPointerException npe) {
            Log.e(TAG, npe);
        } catch (IllegalStateException ise) {
            Log.e(TAG, ise);
        } catch (NetworkOnMainThreadException nome) {
            Log.e(TAG, nome);
        } catch (UnsupportedOperationException uoe) {
            Log.e(TAG, uoe);
        }
    }
}
