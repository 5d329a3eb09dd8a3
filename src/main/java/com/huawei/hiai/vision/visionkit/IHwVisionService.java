/*
 * Defines a binder remote-call contract for a vision service. It covers face, scene, text and
 * barcode detection on bitmaps; video labelling, scoring and cover extraction; face clustering;
 * and engine control and status queries. Stub.asInterface gives callers the local object when the
 * service runs in the same process, and otherwise wraps the IBinder in Proxy. Proxy writes the
 * interface token, the arguments and a callback binder into a Parcel under a numbered transaction
 * code. Stub.onTransact checks the token, reads the arguments back in the same order, calls the
 * abstract method a service subclass supplies and writes the reply.
 */
package com.huawei.hiai.vision.visionkit;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.common.EngineInfo;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.internal.MemoryShare;

import java.util.ArrayList;
import java.util.List;

/**
 * IHwVisionService
 */
public interface IHwVisionService extends IInterface {
    /**
     * 获取版本号
     *
     * @return String
     * @throws RemoteException 远程服务调用异常
     */
    String getVersionInfo() throws RemoteException;

    /**
     * 获取服务状态
     *
     * @return String
     * @throws RemoteException 远程服务调用异常
     */
    String getServerState() throws RemoteException;

    /**
     * 检测人脸
     *
     * @param bitmap   Bitmap
     * @param feat     Feature
     * @param callback callback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException;

    /**
     * 比较人脸
     *
     * @param bp1      Bitmap
     * @param bp2      Bitmap
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionCompareFace(Bitmap bp1, Bitmap bp2, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 识别图片场景
     *
     * @param bitmap   Bitmap
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectImage(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException;

    /**
     * 检测文字
     *
     * @param bitmap   Bitmap
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException;

    /**
     * 检测条形码
     *
     * @param bitmap   Bitmap
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectBarcode(Bitmap bitmap, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 图片多检测
     *
     * @param bitmap   Bitmap
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionMultiDetect(Bitmap bitmap, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 视频业务检测标签
     *
     * @param videoPath String
     * @param feat      Feature
     * @param callback  IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult videoDetectLabels(String videoPath, Feature feat, IVisionCallback callback) throws RemoteException;

    /**
     * 根据engineType开启服务
     *
     * @param engineType int
     * @return boolean
     * @throws RemoteException 远程服务调用异常
     */
    boolean startEngine(int engineType) throws RemoteException;

    /**
     * 根据engineType关闭服务
     *
     * @param engineType int
     * @return boolean
     * @throws RemoteException 远程服务调用异常
     */
    boolean stopEngine(int engineType) throws RemoteException;

    /**
     * AI引擎插件Switch当前是否开启
     *
     * @return boolean
     * @throws RemoteException 远程服务调用异常
     */
    boolean isAIEngineSwitchOn() throws RemoteException;

    /**
     * 根据版本号判断能否调用服务.
     *
     * @param version 版本号
     * @return boolean
     * @throws RemoteException 远程服务调用异常
     */
    boolean checkServerVersion(int version) throws RemoteException;

    /**
     * 人脸聚类处理.
     *
     * @param objectsToProcess List<MemoryShare>
     * @param feat             Feature
     * @param callback         IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionClusterFaces(List<MemoryShare> objectsToProcess, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 视频检测
     *
     * @param videoPath 视频路径
     * @param feat      Feature
     * @param callback  IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectVideo(String videoPath, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 视频评分检测
     *
     * @param videoPath 视频路径
     * @param feat      Feature
     * @param callback  IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectVideoScore(String videoPath, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 视频封面获取
     *
     * @param caseName 事件名
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionGetVideoCover(String[] caseName, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * 停止检测.
     *
     * @param caseName String[]
     * @param feat     Feature
     * @return boolean
     * @throws RemoteException 远程服务调用异常
     */
    boolean visionStopDetectVideo(String[] caseName, Feature feat) throws RemoteException;

    /**
     * 根据engineType加载引擎
     *
     * @param engineType int
     * @return int
     * @throws RemoteException 远程服务调用异常
     */
    int loadEngine(int engineType) throws RemoteException;

    /**
     * 根据engineType获取当前的引擎信息
     *
     * @param engineType int
     * @return EngineInfo
     * @throws RemoteException 远程服务调用异常
     */
    EngineInfo getEngineInfo(int engineType) throws RemoteException;

    /**
     * visionDetectImages
     *
     * @param bps      List<Bitmap>
     * @param feat     Feature
     * @param callback IVisionCallback
     * @return AnnotateResult
     * @throws RemoteException 远程服务调用异常
     */
    AnnotateResult visionDetectImages(List<Bitmap> bps, Feature feat, IVisionCallback callback)
            throws RemoteException;

    /**
     * Stub
     */
    abstract class Stub extends Binder implements IHwVisionService {
        /**
         * DESCRIPTOR
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IHwVisionService";
        /**
         * TRANSACTION_getVersionInfo
         */
        static final int TRANSACTION_getVersionInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * TRANSACTION_getServerState
         */
        static final int TRANSACTION_getServerState = (IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * TRANSACTION_visionDetectFaces
         */
        static final int TRANSACTION_visionDetectFaces = (IBinder.FIRST_CALL_TRANSACTION + 2);
        /**
         * TRANSACTION_visionCompareFace
         */
        static final int TRANSACTION_visionCompareFace = (IBinder.FIRST_CALL_TRANSACTION + 3);
        /**
         * TRANSACTION_visionDetectImage
         */
        static final int TRANSACTION_visionDetectImage = (IBinder.FIRST_CALL_TRANSACTION + 4);
        /**
         * TRANSACTION_visionDetectTexts
         */
        static final int TRANSACTION_visionDetectTexts = (IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * TRANSACTION_visionDetectBarcode
         */
        static final int TRANSACTION_visionDetectBarcode = (IBinder.FIRST_CALL_TRANSACTION + 6);
        /**
         * TRANSACTION_visionMultiDetect
         */
        static final int TRANSACTION_visionMultiDetect = (IBinder.FIRST_CALL_TRANSACTION + 7);
        /**
         * TRANSACTION_videoDetectLabels
         */
        static final int TRANSACTION_videoDetectLabels = (IBinder.FIRST_CALL_TRANSACTION + 8);
        /**
         * TRANSACTION_startEngine
         */
        static final int TRANSACTION_startEngine = (IBinder.FIRST_CALL_TRANSACTION + 9);
        /**
         * TRANSACTION_stopEngine
         */
        static final int TRANSACTION_stopEngine = (IBinder.FIRST_CALL_TRANSACTION + 10);
        /**
         * TRANSACTION_isAIEngineSwitchOn
         */
        static final int TRANSACTION_isAIEngineSwitchOn = (IBinder.FIRST_CALL_TRANSACTION + 11);
        /**
         * TRANSACTION_checkServerVersion
         */
        static final int TRANSACTION_checkServerVersion = (IBinder.FIRST_CALL_TRANSACTION + 12);
        /**
         * TRANSACTION_visionClusterFaces
         */
        static final int TRANSACTION_visionClusterFaces = (IBinder.FIRST_CALL_TRANSACTION + 13);

        /**
         * TRANSACTION_visionDetectVideo
         */
        static final int TRANSACTION_visionDetectVideo = (IBinder.FIRST_CALL_TRANSACTION + 14);
        /**
         * TRANSACTION_visionDetectVideoScore
         */
        static final int TRANSACTION_visionDetectVideoScore = (IBinder.FIRST_CALL_TRANSACTION + 15);
        /**
         * TRANSACTION_visionGetVideoCover
         */
        static final int TRANSACTION_visionGetVideoCover = (IBinder.FIRST_CALL_TRANSACTION + 16);
        /**
         * TRANSACTION_visionStopDetectVideo
         */
        static final int TRANSACTION_visionStopDetectVideo = (IBinder.FIRST_CALL_TRANSACTION + 17);
        /**
         * TRANSACTION_loadEngine
         */
        static final int TRANSACTION_loadEngine = (IBinder.FIRST_CALL_TRANSACTION + 18);
        /**
         * TRANSACTION_getEngineInfo
         */
        static final int TRANSACTION_getEngineInfo = (IBinder.FIRST_CALL_TRANSACTION + 19);

        /**
         * TRANSACTION_visionDetectImages
         */
        static final int TRANSACTION_visionDetectImages = (IBinder.FIRST_CALL_TRANSACTION + 20);

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it, so a same-process caller gets the Stub itself and no parcels are built at all.
         * The instance is stored together with the descriptor, so asBinder and queryLocalInterface
         * both resolve to this same object.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * asInterface
         *
         * @param obj IBinder
         * @return IHwVisionService
         */
        public static IHwVisionService asInterface(IBinder obj) {
            // A null binder yields a null service rather than a Proxy, so callers must check the
            // returned value before making any call on it.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached by the Stub constructor only when
            // the binder lives in this process and was registered under the same descriptor. For a
            // binder from another process it returns null, and the code falls through to creating
            // a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test means a local object registered under this descriptor is cast
            // only if it really implements this interface. Any other object is not cast, and the
            // binder is wrapped in a Proxy instead.
            if (iin != null && iin instanceof IHwVisionService) {
                return (IHwVisionService) iin;
            }
            // A new Proxy is created on each call. A Proxy holds nothing but the binder, so
            // several Proxies wrapping the same binder behave identically and need no sharing.
            return new Proxy(obj);
        }

        /**
         * The Stub is itself the Binder, so it returns itself. Proxy.asBinder instead returns the
         * remote binder it wraps.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs for each incoming call on a service-side binder thread, with the code selecting the
         * case. Each case reads its arguments in exactly the order the matching Proxy method wrote
         * them, calls the implementation, then writes writeNoException followed by the result.
         * Returning true tells the binder layer the code was handled. Because the read order is
         * the wire format, reordering reads in a case without changing the matching Proxy method
         * makes every later field misparse.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's own descriptor query. It carries no
                // interface token, so the case answers with DESCRIPTOR without calling
                // enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getVersionInfo:
                    // enforceInterface reads the token that Proxy wrote with writeInterfaceToken
                    // and throws SecurityException when it names a different descriptor, so a
                    // parcel built for another interface never reaches the argument reads below.
                    // It must be the first read, because the token sits at the head of the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    String version = getVersionInfo();
                    // writeNoException goes before the payload because Proxy calls readException
                    // before reading anything else. Without it, the Proxy would take the first
                    // payload field as the exception header and misparse the whole reply.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case TRANSACTION_getServerState:
                    data.enforceInterface(DESCRIPTOR);
                    String state = getServerState();
                    reply.writeNoException();
                    reply.writeString(state);
                    return true;
                case TRANSACTION_visionDetectFaces:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap bm;
                    // Each nullable Parcelable argument is preceded by an int presence marker:
                    // Proxy writes 1 followed by the object, or just 0 for null. Reading a nonzero
                    // marker and then the bitmap leaves the cursor exactly at the Feature marker
                    // that follows.
                    if (0 != data.readInt()) {
                        bm = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        bm = null;
                    }
                    Feature feat;
                    if (0 != data.readInt()) {
                        feat = Feature.CREATOR.createFromParcel(data);
                    } else {
                        feat = null;
                    }
                    // The callback arrives as a raw binder that Proxy writes last, so it is read
                    // only after both Parcelables. IVisionCallback.Stub.asInterface turns it into
                    // a callable interface before the implementation runs, and whatever the
                    // implementation returns is forwarded to the reply.
                    AnnotateResult result = visionDetectFaces(bm, feat, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The result uses the same presence marker as the arguments: 1 followed by the
                    // object, or 0 for null. For example, if the implementation returns null, the
                    // reply holds only the no-exception header and 0, and Proxy returns null.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value being
                        // written out, which the Parcelable contract lets a class use to release
                        // resources after writing. The Proxy side writes its arguments with flags
                        // 0 instead.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Two bitmaps and then a Feature, each with its own marker, so the layout is
                // marker, bitmap, marker, bitmap, marker, feature, binder. If the caller passed a
                // null second bitmap, the parcel holds 1, bitmap, 0, 1, feature, and secondBitmap
                // becomes null here.
                case TRANSACTION_visionCompareFace:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap firstBitmap;
                    if (0 != data.readInt()) {
                        firstBitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        firstBitmap = null;
                    }
                    Bitmap secondBitmap;
                    if (0 != data.readInt()) {
                        secondBitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        secondBitmap = null;
                    }
                    Feature compareFeature;
                    if (0 != data.readInt()) {
                        compareFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        compareFeature = null;
                    }
                    // The callback binder is read last, after all three markers and objects,
                    // matching the write order in Proxy.visionCompareFace.
                    AnnotateResult compareResult = visionCompareFace(firstBitmap, secondBitmap, compareFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (compareResult != null) {
                        reply.writeInt(1);
                        compareResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Uses the same layout as visionDetectFaces: bitmap marker and bitmap, Feature
                // marker and Feature, then the callback binder.
                case TRANSACTION_visionDetectImage:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap imageBitmap;
                    if (0 != data.readInt()) {
                        imageBitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        imageBitmap = null;
                    }
                    Feature imageFeature;
                    if (0 != data.readInt()) {
                        imageFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        imageFeature = null;
                    }
                    AnnotateResult imageResult = visionDetectImage(imageBitmap, imageFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (imageResult != null) {
                        reply.writeInt(1);
                        imageResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Text detection uses the identical bitmap, Feature, callback layout; only the
                // transaction code and the implementation method differ.
                case TRANSACTION_visionDetectTexts:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap textBitmap;
                    if (0 != data.readInt()) {
                        textBitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        textBitmap = null;
                    }
                    Feature textFeature;
                    if (0 != data.readInt()) {
                        textFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        textFeature = null;
                    }
                    AnnotateResult textResult = visionDetectTexts(textBitmap, textFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (textResult != null) {
                        reply.writeInt(1);
                        textResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Barcode detection shares the bitmap, Feature, callback layout, so any change to
                // its argument list must be made here and in Proxy.visionDetectBarcode together.
                case TRANSACTION_visionDetectBarcode:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap barcodeBitmap;
                    if (0 != data.readInt()) {
                        barcodeBitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        barcodeBitmap = null;
                    }
                    Feature barcodeFeature;
                    if (0 != data.readInt()) {
                        barcodeFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        barcodeFeature = null;
                    }
                    AnnotateResult barcodeResult = visionDetectBarcode(barcodeBitmap, barcodeFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (barcodeResult != null) {
                        reply.writeInt(1);
                        barcodeResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Multi-detection again reads bitmap, Feature and callback in that order and
                // returns an AnnotateResult prefixed by a marker.
                case TRANSACTION_visionMultiDetect:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap multiBitmap;
                    if (0 != data.readInt()) {
                        multiBitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        multiBitmap = null;
                    }
                    Feature multiFeature;
                    if (0 != data.readInt()) {
                        multiFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        multiFeature = null;
                    }
                    AnnotateResult multiResult = visionMultiDetect(multiBitmap, multiFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (multiResult != null) {
                        reply.writeInt(1);
                        multiResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The video-label call takes a path string in place of a bitmap. Strings need no
                // presence marker, because readString itself returns null for a string that was
                // written as null.
                case TRANSACTION_videoDetectLabels:
                    data.enforceInterface(DESCRIPTOR);
                    String videoPath;
                    // videoPath is declared in this case but reused by the later video cases. All
                    // cases of the switch share one scope, which is also why every case gives its
                    // Feature and result locals distinct names.
                    videoPath = data.readString();
                    Feature labelsFeature;
                    if (0 != data.readInt()) {
                        labelsFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        labelsFeature = null;
                    }
                    AnnotateResult labelsResult = videoDetectLabels(videoPath, labelsFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (labelsResult != null) {
                        reply.writeInt(1);
                        labelsResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Engine calls carry a single int read straight from the parcel with no marker,
                // since a primitive cannot be null.
                case TRANSACTION_startEngine:
                    data.enforceInterface(DESCRIPTOR);
                    boolean started = this.startEngine(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as ints: true becomes 1 and false becomes 0, and Proxy turns
                    // any nonzero value back into true. For example, a successful start writes 1,
                    // so Proxy.startEngine returns true.
                    reply.writeInt(started ? 1 : 0);
                    return true;
                case TRANSACTION_stopEngine:
                    data.enforceInterface(DESCRIPTOR);
                    boolean stopped = this.stopEngine(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(stopped ? 1 : 0);
                    return true;
                // Carries nothing but the token; only the boolean switch state is written back.
                case TRANSACTION_isAIEngineSwitchOn:
                    data.enforceInterface(DESCRIPTOR);
                    boolean switchOn = this.isAIEngineSwitchOn();
                    reply.writeNoException();
                    reply.writeInt(switchOn ? 1 : 0);
                    return true;
                // The caller's version number is passed through unchanged. The implementation
                // decides compatibility, and the answer returns as a 1 or 0 int.
                case TRANSACTION_checkServerVersion:
                    data.enforceInterface(DESCRIPTOR);
                    boolean compatible = this.checkServerVersion(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(compatible ? 1 : 0);
                    return true;
                // The MemoryShare list is read first with no separate presence marker, because
                // writeTypedList and createTypedArrayList carry their own length, and a null list
                // is encoded in that length.
                case TRANSACTION_visionClusterFaces:
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList rebuilds each element with MemoryShare.CREATOR and
                    // keeps the sender's order; an empty list arrives as an empty ArrayList.
                    ArrayList<MemoryShare> objectsToProcess = data.createTypedArrayList(MemoryShare.CREATOR);
                    Feature clusterFeature;
                    if (0 != data.readInt()) {
                        clusterFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        clusterFeature = null;
                    }
                    AnnotateResult clusterResult = visionClusterFaces(objectsToProcess, clusterFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (clusterResult != null) {
                        reply.writeInt(1);
                        clusterResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The path is read before the Feature marker, matching Proxy.visionDetectVideo,
                // which writes the string first even though videoFeature is declared first here.
                case TRANSACTION_visionDetectVideo:
                    data.enforceInterface(DESCRIPTOR);
                    Feature videoFeature;
                    // This is an assignment, not a declaration: the variable comes from the
                    // videoDetectLabels case, and declaring it again here would not compile.
                    videoPath = data.readString();
                    if (0 != data.readInt()) {
                        videoFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        videoFeature = null;
                    }
                    AnnotateResult videoResult = visionDetectVideo(videoPath, videoFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (videoResult != null) {
                        reply.writeInt(1);
                        videoResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Video scoring has the same path, Feature, callback layout as visionDetectVideo
                // and reuses the same videoPath local.
                case TRANSACTION_visionDetectVideoScore:
                    data.enforceInterface(DESCRIPTOR);
                    Feature scoreFeature;
                    videoPath = data.readString();
                    if (0 != data.readInt()) {
                        scoreFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        scoreFeature = null;
                    }
                    AnnotateResult scoreResult = visionDetectVideoScore(videoPath, scoreFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (scoreResult != null) {
                        reply.writeInt(1);
                        scoreResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The cover request identifies its targets by a string array rather than by a
                // path, followed by the usual Feature marker, Feature and callback binder.
                case TRANSACTION_visionGetVideoCover:
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArray reads the length written by writeStringArray and then each
                    // entry, so a null array on the sending side comes back as null here.
                    String[] caseName = data.createStringArray();
                    Feature coverFeature;
                    if (0 != data.readInt()) {
                        coverFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        coverFeature = null;
                    }
                    AnnotateResult coverResult = visionGetVideoCover(caseName, coverFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (coverResult != null) {
                        reply.writeInt(1);
                        coverResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Stopping video detection takes case names and a Feature but no callback, so
                // nothing is read after the Feature. The reply is only a 1 or 0 success flag.
                case TRANSACTION_visionStopDetectVideo:
                    data.enforceInterface(DESCRIPTOR);
                    String[] stopCaseName = data.createStringArray();
                    Feature stopFeature;
                    if (0 != data.readInt()) {
                        stopFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        stopFeature = null;
                    }
                    // Unlike the other case-name call, no readStrongBinder follows the Feature.
                    // Adding one here without a matching writeStrongBinder in
                    // Proxy.visionStopDetectVideo would read past the data sent.
                    boolean issuccess = visionStopDetectVideo(stopCaseName, stopFeature);
                    reply.writeNoException();
                    reply.writeInt(issuccess ? 1 : 0);
                    return true;
                // loadEngine returns a plain int that is copied into the reply unchanged, with no
                // marker and no boolean conversion.
                case TRANSACTION_loadEngine:
                    data.enforceInterface(DESCRIPTOR);
                    int engineState = loadEngine(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(engineState);
                    return true;
                // EngineInfo is returned with a presence marker just like AnnotateResult, so a
                // null from the implementation reaches the caller as null.
                case TRANSACTION_getEngineInfo:
                    data.enforceInterface(DESCRIPTOR);
                    EngineInfo info = getEngineInfo(data.readInt());
                    reply.writeNoException();
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Unlike visionClusterFaces, the bitmap list is guarded by an extra presence
                // marker before the typed list. This case therefore reads the marker, then the
                // list only if the marker is nonzero, then the Feature marker.
                case TRANSACTION_visionDetectImages:
                    data.enforceInterface(DESCRIPTOR);
                    List<Bitmap> bmList;
                    Feature imagesFeature;
                    // A caller passing null sends 0 and no list data, which makes bmList null. An
                    // empty list sends 1 and a zero-length typed list, which gives an empty
                    // ArrayList.
                    if (0 != data.readInt()) {
                        bmList = data.createTypedArrayList(Bitmap.CREATOR);
                    } else {
                        bmList = null;
                    }
                    if (0 != data.readInt()) {
                        imagesFeature = Feature.CREATOR.createFromParcel(data);
                    } else {
                        imagesFeature = null;
                    }
                    AnnotateResult imagesResult = visionDetectImages(bmList, imagesFeature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (imagesResult != null) {
                        reply.writeInt(1);
                        imagesResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Any other code goes to Binder.onTransact, which handles framework-defined codes
                // and returns false for codes it does not recognise.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the service is in another process. Each method
         * packs its arguments, makes one blocking transact call on the remote binder and unpacks
         * the reply.
         */
        private static class Proxy implements IHwVisionService {
            /**
             * The only state a Proxy holds. It is set once in the constructor and used by every
             * call, so a Proxy stays tied to the single binder it was created with.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the wrapped binder rather than this, so handing the binder on refers to the
             * remote service object itself.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same descriptor that every request in this class writes as its interface
             * token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * This is the pattern every Proxy method follows: obtain two pooled parcels, write the
             * token and arguments, transact with the matching code, call readException, read the
             * result, and recycle both parcels in finally.
             */
            @Override
            public String getVersionInfo() throws RemoteException {
                // Parcel.obtain draws from a shared pool, which is why the finally block returns
                // both parcels even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    // The token must be the first thing written, because Stub.onTransact begins
                    // with enforceInterface and rejects a parcel whose token is missing or
                    // different.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: the calling thread waits until the
                    // service's onTransact returns and fills the reply. If the remote process has
                    // died, the failure surfaces here as a RemoteException such as
                    // DeadObjectException.
                    mRemote.transact(Stub.TRANSACTION_getVersionInfo, data, reply, 0);
                    // readException consumes the header written by writeNoException and rethrows
                    // any exception the service side reported, so the result is read only after a
                    // successful call.
                    reply.readException();
                    // A null string written by the service reads back as null here.
                    result = reply.readString();
                } finally {
                    // The result has already been copied into a local before these recycles run,
                    // so nothing still refers to the reply once it goes back to the pool.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same no-argument shape as getVersionInfo, differing only in the transaction code.
             */
            @Override
            public String getServerState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getServerState, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Writes the bitmap marker and bitmap, the Feature marker and Feature, then the
             * callback binder, which is exactly the order the Stub's visionDetectFaces case reads.
             */
            @Override
            public AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The bitmap is written through its own writeToParcel, so its size counts
                    // toward the transaction. A transaction larger than the binder buffer fails
                    // from transact with TransactionTooLargeException, which is a RemoteException.
                    if (bitmap != null) {
                        data.writeInt(1);
                        // Flags are 0 here because the bitmap is an argument, not a return value.
                        // PARCELABLE_WRITE_RETURN_VALUE is used only on the Stub side when writing
                        // results.
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, so callers may omit it. A non-null
                    // callback is sent as its binder, which lets the service call back into this
                    // process.
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionDetectFaces, data, reply, 0);
                    reply.readException();
                    // The reply's presence marker decides whether an AnnotateResult follows. On 0,
                    // the method returns the null it started with.
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Three nullable arguments go out in the order first bitmap, second bitmap, Feature,
             * each with its own marker. Swapping bitmap1 and bitmap2 here would swap them on the
             * service side as well.
             */
            @Override
            public AnnotateResult visionCompareFace(Bitmap bitmap1, Bitmap bitmap2, Feature feat, IVisionCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap1 != null) {
                        data.writeInt(1);
                        bitmap1.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bitmap2 != null) {
                        data.writeInt(1);
                        bitmap2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionCompareFace, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same bitmap, Feature, callback layout as visionDetectFaces, sent under the
             * scene-detection code.
             */
            @Override
            public AnnotateResult visionDetectImage(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionDetectImage, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same layout, sent under the text-detection code; the Stub's
             * TRANSACTION_visionDetectTexts case reads it back.
             */
            @Override
            public AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionDetectTexts, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Barcode request using the bitmap, Feature, callback layout.
             */
            @Override
            public AnnotateResult visionDetectBarcode(Bitmap bitmap, Feature feat, IVisionCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionDetectBarcode, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Multi-detection request using the bitmap, Feature, callback layout.
             */
            @Override
            public AnnotateResult visionMultiDetect(Bitmap bitmap, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionMultiDetect, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * The path goes first without a marker, followed by the Feature marker, Feature and
             * callback binder.
             */
            @Override
            public AnnotateResult videoDetectLabels(String videoPath, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, in which case the Stub reads null as videoPath.
                    data.writeString(videoPath);
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_videoDetectLabels, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends only the engine type int and reads the 1 or 0 reply int back as a boolean.
             */
            @Override
            public boolean startEngine(int engineType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(engineType);
                    mRemote.transact(Stub.TRANSACTION_startEngine, data, reply, 0);
                    reply.readException();
                    // Any nonzero value counts as true, matching the Stub writing 1 for true and 0
                    // for false.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends the engine type and returns the service's int unchanged.
             */
            @Override
            public int loadEngine(int engineType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(engineType);
                    mRemote.transact(Stub.TRANSACTION_loadEngine, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Mirrors startEngine under its own transaction code, with the same 1 or 0 boolean
             * encoding.
             */
            @Override
            public boolean stopEngine(int engineType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(engineType);
                    mRemote.transact(Stub.TRANSACTION_stopEngine, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends only the token and reads back the switch state as a 1 or 0 int.
             */
            @Override
            public boolean isAIEngineSwitchOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAIEngineSwitchOn, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Passes the caller's version to the service; compatibility is decided remotely and
             * returned as a boolean.
             */
            @Override
            public boolean checkServerVersion(int version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(version);
                    mRemote.transact(Stub.TRANSACTION_checkServerVersion, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends the MemoryShare list, then the Feature marker and Feature, then the callback
             * binder.
             */
            @Override
            public AnnotateResult visionClusterFaces(
                    List<MemoryShare> objectsToProcess, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the count, or a null marker, and then each element
                    // through its own writeToParcel, so no separate presence int is written. The
                    // Stub reads the list back with createTypedArrayList.
                    data.writeTypedList(objectsToProcess);
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionClusterFaces, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Path, Feature, callback layout under the video-detection code; the Stub reads them
             * in the same order.
             */
            @Override
            public AnnotateResult visionDetectVideo(String videoFilePath, Feature feat, IVisionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(videoFilePath);
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionDetectVideo, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Video-score request using the same path, Feature, callback layout.
             */
            @Override
            public AnnotateResult visionDetectVideoScore(String videoFilePath, Feature feat, IVisionCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(videoFilePath);
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionDetectVideoScore, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends the case-name array, then the Feature marker and Feature, then the callback
             * binder.
             */
            @Override
            public AnnotateResult visionGetVideoCover(String[] caseName, Feature feat, IVisionCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringArray accepts null and writes each string in order; the Stub
                    // rebuilds the array with createStringArray.
                    data.writeStringArray(caseName);
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_visionGetVideoCover, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Only the case names and the Feature are sent. There is no callback parameter and no
             * binder is written, matching the Stub case that reads nothing after the Feature.
             */
            @Override
            public boolean visionStopDetectVideo(String[] caseName, Feature feat) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringArray(caseName);
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_visionStopDetectVideo, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends the engine type and builds an EngineInfo only when the reply marker is
             * nonzero.
             */
            @Override
            public EngineInfo getEngineInfo(int engineType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                EngineInfo result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(engineType);
                    mRemote.transact(Stub.TRANSACTION_getEngineInfo, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = EngineInfo.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * visionDetectImages
             *
             * @param bps      List of bitmap input
             * @param feat     feature
             * @param callback callback
             * @return AnnotateResult result
             * @throws RemoteException
             */
            @Override
            public AnnotateResult visionDetectImages(List<Bitmap> bps, Feature feat, IVisionCallback callback)
                    throws RemoteException {
                // Writes a presence marker before the typed list even though writeTypedList can
                // encode null by itself, because the Stub's visionDetectImages case expects that
                // marker.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                AnnotateResult result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // With bps null, the parcel carries 0 and no list. With an empty list, it
                    // carries 1 followed by a zero count.
                    if (null != bps) {
                        data.writeInt(1);
                        data.writeTypedList(bps);
                    } else {
                        data.writeInt(0);
                    }
                    if (feat != null) {
                        data.writeInt(1);
                        feat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    // TRANSACTION_visionDetectImages is FIRST_CALL_TRANSACTION plus 20. Since
                    // FIRST_CALL_TRANSACTION is 1, the code sent is 21, and the Stub must map 21
                    // to the same case.
                    mRemote.transact(Stub.TRANSACTION_visionDetectImages, data, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = AnnotateResult.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Null when the service returned no result; otherwise a new AnnotateResult built
                // from the reply before it was recycled.
                return result;
            }
        }
    }
}
