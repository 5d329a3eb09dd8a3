// Stand-in for the player service's binder interface (AIDL); the service runs in this process, so calls reach the local object.
package com.huawei.remoteplayer;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

import com.huawei.preload.RomCacheInfo;

import java.util.List;
import java.util.Map;

public interface IRegistMediaPlay extends IInterface {
    int createMediaPlayer(String libPath, int type, String config, IMediaPlayCallBack callback) throws RemoteException;

    void setMediaUrl(int id, String url) throws RemoteException;

    void setMediaUrlArray(int id, String[] urls) throws RemoteException;

    int setParameter(int id, int code, RemoteParameter value) throws RemoteException;

    RemoteParameter getParameter(int id, int code) throws RemoteException;

    void start(int id) throws RemoteException;

    void seek(int id, int time, int flag) throws RemoteException;

    void pause(int id) throws RemoteException;

    void stop(int id) throws RemoteException;

    void reset(int id) throws RemoteException;

    void release(int id) throws RemoteException;

    void releaseAsync(int id) throws RemoteException;

    void prepare(int id) throws RemoteException;

    void suspend(int id) throws RemoteException;

    void resume(int id, int time) throws RemoteException;

    int getVideoHeightByBitrate(int id, int bitrate) throws RemoteException;

    int getVideoWidthByBitrate(int id, int bitrate) throws RemoteException;

    void redrawSurface(int id, Rect rect) throws RemoteException;

    void setSurfaceSize(int id, Surface surface, Rect rect, int iszoom) throws RemoteException;

    String downloadInit(final IDownloadCallback download) throws RemoteException;

    String downloadExecute(int int1, int int2, String str1, String str2, final IDownloadCallback download) throws RemoteException;

    RemoteParameter batchSqmExecute(RemoteParameter key, String str) throws RemoteException;

    String sqmExecute(int int1, int int2, String str1, String str2) throws RemoteException;

    void log(int level, String tag, String output, int length, String salt) throws RemoteException;

    String dmpExecute(int action, RemoteParameter params) throws RemoteException;

    String screenshot(int id, RemoteParameter param) throws RemoteException;

    int initPreload() throws RemoteException;

    void releasePreload() throws RemoteException;

    String getMetaData(String vodInfo, String playUrl) throws RemoteException;

    int setLoadHeight(int height) throws RemoteException;

    int setLoadResolution(int width, int height) throws RemoteException;

    int pauseLoad() throws RemoteException;

    int resumeLoad() throws RemoteException;

    void removeAllTasks() throws RemoteException;

    void removeAllCache() throws RemoteException;

    boolean initCache(String path, int type, int maxSize, int quota) throws RemoteException;

    boolean addURL(RomCacheInfo cacheInfo, int flag) throws RemoteException;

    void setURL(String vodInfo, String playUrl, boolean cyclePlay) throws RemoteException;

    void setURLInternal(int id, String vodInfo, String playUrl, boolean cyclePlay) throws RemoteException;

    void clearURL(String vodInfo, String playUrl, boolean cyclePlay) throws RemoteException;

    void removeURL(String playUrl) throws RemoteException;

    int getCachedSize(String playUrl) throws RemoteException;

    int getTotalCachedSize() throws RemoteException;

    int getCachedURLs() throws RemoteException;

    void startCache() throws RemoteException;

    void stopCache() throws RemoteException;

    void removeCache(String path, String flag) throws RemoteException;

    int prepareRecording(int id, RemoteParameter key) throws RemoteException;

    void cancelPrepareRecording(int id, int recordingId) throws RemoteException;

    int startRecording(int id, RemoteParameter key) throws RemoteException;

    void cancelRecording(int id, int recordingId) throws RemoteException;

    void setWiseDanmuDetect(int id, int type) throws RemoteException;

    String sqmExecuteNew(SQMExecuteParameter parameter) throws RemoteException;

    int registerPlugin(String pluginName, int isCaPlugin, int errNo) throws RemoteException;

    int installPluginNotify(String pluginName, int status) throws RemoteException;

    int verifyPluginNotify(String pluginName, String expectedHashStr, String pubkeyStr) throws RemoteException;

    int upgradePluginNotifyNative(String version) throws RemoteException;

    void releasePlugin() throws RemoteException;

    void pluginInit(IPluginCallback callback) throws RemoteException;

    void setFullPluginName(List<String> nameList) throws RemoteException;

    void setErrorCode(String errcode, int errcodevalue) throws RemoteException;

    void setPluginRegister(Map register) throws RemoteException;

    void setPluginFailure(Map failuremap) throws RemoteException;

    /**
     * No onTransact override exists, so incoming binder transactions are not dispatched to these
     * methods, unlike an AIDL-generated stub.
     */
    abstract class Stub extends Binder implements IRegistMediaPlay {
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IRegistMediaPlay";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRegistMediaPlay asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder without a local object gives null here, whereas an AIDL-generated stub
            // returns a proxy that forwards the calls.
            return iin instanceof IRegistMediaPlay ? (IRegistMediaPlay) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
