// Stand-in for the HiAI plugin kit's plugin service interface (which engine plugins are installed, their binders).
package com.huawei.hiai.pdk.pluginservice;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public interface IPluginService {
    boolean isOpen(int apiId) throws RemoteException;

    int checkPluginInstalled(List<PluginRequest> requests) throws RemoteException;

    void startInstallPlugin(List<PluginRequest> requests, String packageName, ILoadPluginCallback callback)
        throws RemoteException;

    String getPluginName(int apiId) throws RemoteException;

    IBinder getSplitBinder(int apiId) throws RemoteException;

    String getSplitBinderName(int apiId) throws RemoteException;
}
