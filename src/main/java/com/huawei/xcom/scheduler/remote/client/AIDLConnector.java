/*
 * Keeps one binding to a remote service, found by package and action, and tracks its state under
 * stateLock. connect() starts the bind. Android's ServiceConnection callbacks then store the
 * IAIDLInvoke proxy, set the state and tell the listener. If a live connection drops, it rebinds
 * once when ServiceReconnectMgr allows it, and marks the intent as a rebind. close() unbinds.
 * getService() and isConnect() serve ApiClient users such as RemoteServiceProxy.
 */
package com.huawei.xcom.scheduler.remote.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.ServiceReconnectMgr;
import com.huawei.xcom.scheduler.remote.aidl.IAIDLInvoke;

/**
 * 封装远程服务的连接接口
 *
 */
public class AIDLConnector implements ApiClient, ServiceConnection {
    private static final String TAG = "XC:AIDLConnector";

    public static final int STATE_CONNECTED = 1; // 已经建立连接(IPC)

    public static final int STATE_DISCONNECTED = 2; // 还没有建立连接(IPC)

    public static final int STATE_CONNECTING = 3; // 正在建立连接(IPC)

    public static final int STATE_DISCONNECTING = 4; // 正在断开连接(IPC)

    /**
     * Guards connectState and mService, which both the public methods and the ServiceConnection
     * callbacks change.
     */
    private final Object stateLock = new Object();

    private Context mContext;

    /**
     * Starts disconnected so the first connect() is accepted and binds.
     */
    private int connectState = STATE_DISCONNECTED;

    private String mPackageName;

    private String mActionName;

    private IAIDLInvoke mService;

    /**
     * Called outside stateLock, and always with a null package name in this class.
     */
    private IRemoteConnectionListener connectionListener;

    public AIDLConnector(Context context, String pkgName, String actionName) {
        mContext = context;
        mPackageName = pkgName;
        mActionName = actionName;
    }

    private boolean bindService(Context context) {
        // A first bind from connect(), so the rebind flag is false.
        return bindService(context, false);
    }

    /**
     * 绑定远程服务
     *
     * @return 是否成功
     */
    private boolean bindService(Context context, boolean isRebind) {
        // A null context makes connect() reset the state to DISCONNECTED and report
        // onDisconnected.
        if (context == null) {
            Log.w(TAG, "there is no context");
            return false;
        }

        boolean isSuccess = false;
        try {
            Intent intent = new Intent();
            intent.setPackage(mPackageName);
            intent.setAction(mActionName);
            // Tells the service whether this bind follows a lost connection; it is true only when
            // called from onServiceDisconnected.
            intent.putExtra("com.huawei.xcom.scheduler.remote.service.RemoteService.rebind.trigger.flag.key",
                    isRebind);
            // BIND_AUTO_CREATE starts the service if needed. A true result only means the request
            // was accepted; the binder arrives later in onServiceConnected.
            isSuccess = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException se) {
            // Thrown when this app may not bind the service; logged, and the bind counts as
            // failed.
            Log.e(TAG, se);
        }
        return isSuccess;
    }

    public void close() {
        synchronized (stateLock) {
            // Closing an already disconnected connector does nothing.
            if (connectState == STATE_DISCONNECTED) {
                Log.i(TAG, "already disconnected:" + mActionName);
                return;
            } else if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) {
                // Unbinds only while a bind is pending or live; from DISCONNECTING it only keeps
                // the state.
                mContext.unbindService(this);
            }
            // connect() accepts DISCONNECTING as a state to bind from, since it rejects only
            // CONNECTING and CONNECTED.
            connectState = STATE_DISCONNECTING;
        }
        Log.i(TAG, "close remote service:" + mActionName);
    }

    public void connect() {
        synchronized (stateLock) {
            // Duplicate calls are ignored, so only one bind is outstanding at a time.
            if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) {
                Log.i(TAG, "already connected or connecting:" + mActionName + ", packageName: " + mPackageName);
                return;
            }
            // Set before binding and under the lock, so a concurrent connect() or close() sees the
            // pending bind.
            connectState = STATE_CONNECTING;
            if (bindService(mContext)) {
                Log.i(TAG, "start to bind service:" + mActionName + ", packageName: " + mPackageName);
                return;
            }
            // The bind was refused, so the state rolls back and the listener hears of the failure
            // after the lock is released.
            connectState = STATE_DISCONNECTED;
        }
        Log.e(TAG, "connect remote service failed:" + mActionName + ", packageName: " + mPackageName);
        if (connectionListener != null) {
            connectionListener.onDisconnected(null);
        }
    }

    public int getConnectState() {
        return connectState;
    }

    @Override
    public IAIDLInvoke getService() {
        synchronized (stateLock) {
            return mService;
        }
    }

    @Override
    public boolean isConnect() {
        synchronized (stateLock) {
            return connectState == STATE_CONNECTED;
        }
    }

    @Override
    public void onBindingDied(ComponentName comp) {
        Log.e(TAG, "remote service onBindingDied, action: " + mActionName + ", package: " + mPackageName);
        synchronized (stateLock) {
            connectState = STATE_DISCONNECTED;
        }
    }

    @Override
    public void onNullBinding(ComponentName comp) {
        Log.e(TAG, "remote service onNullBinding, action: " + mActionName + ", package: " + mPackageName);
        synchronized (stateLock) {
            connectState = STATE_DISCONNECTED;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (stateLock) {
            // Proxy and state are set together under the lock, so isConnect() returning true means
            // getService() has the new proxy.
            mService = IAIDLInvoke.Stub.asInterface(service);
            connectState = STATE_CONNECTED;
        }
        Log.i(TAG, "remote service connected:" + mActionName);
        if (connectionListener != null) {
            connectionListener.onConnected(null);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e(TAG, "remote service disconnected, action: " + mActionName + ", package: " + mPackageName);
        synchronized (stateLock) {
            mService = null;
            // Only a drop from CONNECTED tries a rebind. After close() (DISCONNECTING) or during
            // CONNECTING, the code falls through to DISCONNECTED.
            if (connectState == STATE_CONNECTED) {
                // process reconnect
                connectState = STATE_CONNECTING;
                if (ServiceReconnectMgr.getInstance().isAllowReconnect()) {
                    if (bindService(mContext, true)) {
                        Log.i(TAG, "start to rebind service:" + mActionName);
                        // Returns while CONNECTING and skips the listener; it will hear
                        // onConnected when the rebind completes.
                        return;
                    }

                    Log.e(TAG, "reconnect remote service failed:" + mActionName);
                } else {
                    Log.i(TAG, "no need to rebind service:" + mActionName);
                }
            }
            // reached when not connected before, rebind failed, or rebind is not allowed
            connectState = STATE_DISCONNECTED;
        }
        if (connectionListener != null) {
            connectionListener.onDisconnected(null);
        }
    }

    /**
     * Set before connect() to be told the outcome of the first bind.
     */
    public void setConnectionListener(IRemoteConnectionListener listener) {
        this.connectionListener = listener;
    }

}
