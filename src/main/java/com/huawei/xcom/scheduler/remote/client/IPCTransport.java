package com.huawei.xcom.scheduler.remote.client;

import android.os.RemoteException;

import com.huawei.xcom.scheduler.remote.aidl.DataBuffer;
import com.huawei.xcom.scheduler.remote.aidl.IAIDLCallback;

public class IPCTransport {

    private DataBuffer mDataBuffer;

    public IPCTransport(DataBuffer dataBuffer) {
        this.mDataBuffer = dataBuffer;
    }

    /**
     * 异步远程调用
     *
     * @param client api客户端
     * @param aidlResponse 远程调用回调方法
     * @throws RemoteException 异常
     */
    public void asyncCall(ApiClient client, IAIDLCallback aidlResponse) throws RemoteException {
        // Throws NullPointerException when the client has no service, for example after a
        // disconnect.
        client.getService().asyncCall(mDataBuffer, aidlResponse);
    }

    /**
     * 同步远程调用
     *
     * @param client api客户端
     * @return 数据缓冲区
     * @throws RemoteException 异常
     */
    public DataBuffer syncCall(ApiClient client) throws RemoteException {
        // Blocks the calling thread until the remote side returns.
        return client.getService().syncCall(mDataBuffer);
    }
}
