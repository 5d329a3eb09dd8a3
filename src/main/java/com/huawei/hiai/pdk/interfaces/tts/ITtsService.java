package com.huawei.hiai.pdk.interfaces.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * ITtsService IPC Interface
 */
public interface ITtsService extends IInterface {
    /**
     * Remote call initOnAppStart.
     *
     * @param listener ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean initOnAppStart(ITtsListener listener) throws RemoteException;

    /**
     * Remote call doInit.
     *
     * @param params   tts_init_param.
     * @param listener ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean doInit(InitParams params, ITtsListener listener) throws RemoteException;

    /**
     * Remote call setIsSaveTtsData.
     *
     * @param isSaveTtsData isSaveTtsData.
     * @param listener      ITtsListener callback.
     * @throws RemoteException remoteException RemoteException
     */
    void setIsSaveTtsData(boolean isSaveTtsData, ITtsListener listener) throws RemoteException;

    /**
     * Remote call setParams.
     *
     * @param params   tts_init_param.
     * @param listener ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean setParams(InitParams params, ITtsListener listener) throws RemoteException;

    /**
     * Remote call doSpeak.
     *
     * @param content  contents of the word.
     * @param language language type.
     * @param listener ITtsListener callback.
     * @throws RemoteException remoteException RemoteException
     */
    void doSpeak(String content, String language, ITtsListener listener) throws RemoteException;

    /**
     * Remote call doBatchSpeak.
     *
     * @param contents contents of the words.
     * @param language language type.
     * @param listener ITtsListener callback.
     * @throws RemoteException remoteException RemoteException
     */
    void doBatchSpeak(List<String> contents, String language, ITtsListener listener) throws RemoteException;

    /**
     * Remote call doSpeakStop.
     *
     * @param listener ITtsListener callback.
     * @throws RemoteException remoteException RemoteException
     */
    void doSpeakStop(ITtsListener listener) throws RemoteException;

    /**
     * Remote call doRelease.
     *
     * @param listener ITtsListener callback.
     * @throws RemoteException remoteException RemoteException
     */
    void doRelease(ITtsListener listener) throws RemoteException;

    /**
     * Remote call getVersion.
     *
     * @param listener ITtsListener callback.
     * @return String
     * @throws RemoteException remoteException RemoteException
     */
    String getVersion(ITtsListener listener) throws RemoteException;

    /**
     * Remote call isSpeaking.
     *
     * @param listener ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean isSpeaking(ITtsListener listener) throws RemoteException;

    /**
     * Remote call setLogLevel.
     *
     * @param logLevel      log level.
     * @param isHdiFileSave hdi file save enabled.
     * @param listener      ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean setLogLevel(int logLevel, boolean isHdiFileSave, ITtsListener listener) throws RemoteException;

    /**
     * Remote call setStreamType.
     *
     * @param streamType stream type.
     * @param listener   ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean setStreamType(int streamType, ITtsListener listener) throws RemoteException;

    /**
     * Remote call doSpeakOnlyPreDecode.
     *
     * @param content    contents of the word.
     * @param language   language type.
     * @param priorLevel pre decoding priority.
     * @param listener   ITtsListener callback.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean doSpeakOnlyPreDecode(String content, String language, int priorLevel, ITtsListener listener) throws RemoteException;

    /**
     * Remote call checkServerVersion.
     *
     * @param versionCode version code.
     * @return boolean
     * @throws RemoteException remoteException RemoteException
     */
    boolean checkServerVersion(int versionCode) throws RemoteException;

    /**
     * ITtsService Stub class
     */
    abstract class Stub extends Binder implements ITtsService {
        /**
         * Transaction code of initOnAppStart.
         */
        static final int TRANSACTION_initOnAppStart = 1;
        /**
         * Transaction code of doInit.
         */
        static final int TRANSACTION_doInit = 2;
        /**
         * Transaction code of setIsSaveTtsData.
         */
        static final int TRANSACTION_setIsSaveTtsData = 3;
        /**
         * Transaction code of setParams.
         */
        static final int TRANSACTION_setParams = 4;
        /**
         * Transaction code of doSpeak.
         */
        static final int TRANSACTION_doSpeak = 5;
        /**
         * Transaction code of doBatchSpeak.
         */
        static final int TRANSACTION_doBatchSpeak = 6;
        /**
         * Transaction code of doSpeakStop.
         */
        static final int TRANSACTION_doSpeakStop = 7;
        /**
         * Transaction code of doRelease.
         */
        static final int TRANSACTION_doRelease = 8;
        /**
         * Transaction code of getVersion.
         */
        static final int TRANSACTION_getVersion = 9;
        /**
         * Transaction code of isSpeaking.
         */
        static final int TRANSACTION_isSpeaking = 10;
        /**
         * Transaction code of setLogLevel.
         */
        static final int TRANSACTION_setLogLevel = 11;
        /**
         * Transaction code of setStreamType.
         */
        static final int TRANSACTION_setStreamType = 12;
        /**
         * Transaction code of doSpeakOnlyPreDecode.
         */
        static final int TRANSACTION_doSpeakOnlyPreDecode = 13;
        /**
         * Transaction code of checkServerVersion.
         */
        static final int TRANSACTION_checkServerVersion = 14;
        /**
         * Both sides must use this same string. The proxy writes it as the interface token of
         * every call and each onTransact case checks it with enforceInterface, so changing it on
         * one side only makes every call fail. The transaction codes above are also shared with
         * the peer process, so renumbering them routes calls to the wrong method.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.interfaces.tts.ITtsService";

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // to callers in the same process, so those calls skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * get AIDL service interface
         *
         * @param binder binder
         * @return ITtsService
         */
        public static ITtsService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A local object implementing ITtsService is returned as is and called directly.
                // Otherwise the binder belongs to another process and is wrapped in a Proxy that
                // marshals each call.
                return iInterface != null && iInterface instanceof ITtsService ? (ITtsService) iInterface : new Proxy(binder);
            }
        }

        /**
         * get AIDL interface binder
         *
         * @return IBinder
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * IPC cross process interaction
         *
         * @param code transaction code
         * @param data incoming data
         * @param reply reply data
         * @param flags transaction flags
         * @return boolean
         * @throws RemoteException RemoteException
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are shared across cases to hold decoded values; each case assigns them
            // before use.
            InitParams initParams;
            String content;
            List<String> contents;
            String language;
            int intValue;
            boolean result;
            boolean isEnabled;
            // Each case must read fields in exactly the order its Proxy method writes them, since
            // a Parcel has no field names. A mismatch shifts every later read. Codes not listed
            // here go to Binder's default handling.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Answers the framework's descriptor query, so a remote caller can learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_doSpeak:
                    data.enforceInterface(DESCRIPTOR);
                    content = data.readString();
                    language = data.readString();
                    doSpeak(content, language, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    // The exception marker is written before any result because the proxy calls
                    // readException before it reads the return value. Swapping the order breaks
                    // decoding on the caller side.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_doInit:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int tells whether InitParams follows: 0 means the caller passed
                    // null and no parcelable data comes next, and any other value means the object
                    // was flattened right after it.
                    if (data.readInt() != 0) {
                        initParams = InitParams.CREATOR.createFromParcel(data);
                    } else {
                        initParams = null;
                    }
                    result = doInit(initParams, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_doSpeakOnlyPreDecode:
                    data.enforceInterface(DESCRIPTOR);
                    content = data.readString();
                    language = data.readString();
                    // Priority is passed through as a raw int. No range is checked on this side.
                    intValue = data.readInt();
                    result = doSpeakOnlyPreDecode(content, language, intValue, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_getVersion:
                    data.enforceInterface(DESCRIPTOR);
                    // The returned version string is sent back as is and may be null.
                    content = getVersion(com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
                case TRANSACTION_initOnAppStart:
                    data.enforceInterface(DESCRIPTOR);
                    result = initOnAppStart(com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_checkServerVersion:
                    data.enforceInterface(DESCRIPTOR);
                    // checkServerVersion carries only the int; unlike every other call, no
                    // listener binder follows it.
                    intValue = data.readInt();
                    result = checkServerVersion(intValue);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_setParams:
                    data.enforceInterface(DESCRIPTOR);
                    // Same presence flag as doInit: 0 gives null params, and only a nonzero flag
                    // makes CREATOR read the following bytes.
                    if (data.readInt() != 0) {
                        initParams = InitParams.CREATOR.createFromParcel(data);
                    } else {
                        initParams = null;
                    }
                    result = setParams(initParams, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_doBatchSpeak:
                    data.enforceInterface(DESCRIPTOR);
                    // Paired with writeStringList in the proxy. A null list arrives as null, and
                    // an empty list as an empty ArrayList.
                    contents = data.createStringArrayList();
                    language = data.readString();
                    doBatchSpeak(contents, language, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_doSpeakStop:
                    data.enforceInterface(DESCRIPTOR);
                    doSpeakStop(com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_doRelease:
                    data.enforceInterface(DESCRIPTOR);
                    doRelease(com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setStreamType:
                    data.enforceInterface(DESCRIPTOR);
                    intValue = data.readInt();
                    result = setStreamType(intValue, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_setIsSaveTtsData:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, and any nonzero value counts as true, matching the
                    // proxy's 1 or 0.
                    isEnabled = false;
                    if (data.readInt() != 0)
                        isEnabled = true;
                    setIsSaveTtsData(isEnabled, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isSpeaking:
                    data.enforceInterface(DESCRIPTOR);
                    result = isSpeaking(com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                // setLogLevel is the only case that leaves the switch with break instead of
                // returning, and its request is decoded below the switch. A new case that ends in
                // break instead of return would fall into the setLogLevel decoding.
                case TRANSACTION_setLogLevel:
                    break;
            }
            // Reads mirror the proxy's writes for setLogLevel: token, level int, flag int, then
            // listener binder. A nonzero flag means true.
            data.enforceInterface(DESCRIPTOR);
            intValue = data.readInt();
            if (data.readInt() != 0)
                isEnabled = true;
            else
                isEnabled = false;
            result = setLogLevel(intValue, isEnabled, com.huawei.hiai.pdk.interfaces.tts.ITtsListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        /**
         * Client-side stub used when the service lives in another process. Every method writes the
         * token, its arguments in a fixed order, then the listener binder, and makes a blocking
         * transact.
         */
        private static class Proxy implements ITtsService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                // The proxy holds the remote binder without taking ownership; asBinder hands the
                // same binder back.
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * get AIDL interface descriptor
             *
             * @return String
             */
            public String getInterfaceDescriptor() {
                // Returns the same descriptor as the stub side, without asking the remote process.
                return DESCRIPTOR;
            }

            /**
             * initOnAppStart AIDL interface
             *
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean initOnAppStart(ITtsListener ttsListener) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, so the call still goes through;
                    // every method that takes a listener handles it the same way.
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    // Flags 0 make this a synchronous call: the thread blocks until the service
                    // replies, so avoid calling from a thread that must not wait.
                    this.mRemote.transact(TRANSACTION_initOnAppStart, data, reply, 0);
                    // Rethrows any exception the service wrote with writeNoException's
                    // counterpart. It must come before the result is read, because the reply
                    // starts with that marker.
                    reply.readException();
                    // Any nonzero reply counts as true; the service writes 1 or 0.
                    int replyValue = reply.readInt();
                    if (replyValue != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    // Both parcels are recycled on success and on exception, returning them to the
                    // pool; neither may be used after this.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * doInit AIDL interface
             *
             * @param initParams init parameters
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean doInit(InitParams initParams, ITtsListener ttsListener) throws RemoteException {
                // Starts as true and is cleared on a zero reply, which gives the same result as
                // the nonzero-is-true rule used elsewhere.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int written here is the presence flag read by onTransact: 1 then the
                    // flattened InitParams, or 0 with nothing after it for null.
                    if (initParams != null) {
                        data.writeInt(1);
                        // Flags 0 means plain flattening, with no return-value semantics.
                        initParams.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_doInit, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * setIsSaveTtsData AIDL interface
             *
             * @param isSaveTtsData If save state of TTs data
             * @param ttsListener TtsListener callback method
             * @throws RemoteException remoteException RemoteException
             */
            public void setIsSaveTtsData(boolean isSaveTtsData, ITtsListener ttsListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are sent as 1 or 0; the stub treats any nonzero value as true.
                    data.writeInt(isSaveTtsData ? 1 : 0);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_setIsSaveTtsData, data, reply, 0);
                    // A void call still waits for the reply and checks for an exception, so
                    // service-side failures surface here as exceptions.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * setparams AIDL interface
             *
             * @param initParams init parameters
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean setParams(InitParams initParams, ITtsListener ttsListener) throws RemoteException {
                // Same encoding as doInit: presence flag, optional InitParams, then listener.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (initParams != null) {
                        data.writeInt(1);
                        initParams.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_setParams, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * doSpeak AIDL interface
             *
             * @param content Content to be broadcast
             * @param language Coding language
             * @param ttsListener TtsListener callback method
             * @throws RemoteException remoteException RemoteException
             */
            public void doSpeak(String content, String language, ITtsListener ttsListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Content and language are written in this order and read back in the same
                    // order by the stub; null strings are allowed by Parcel.
                    data.writeString(content);
                    data.writeString(language);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_doSpeak, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * doBatchSpeak AIDL interface
             *
             * @param list Contents to broadcast
             * @param language Coding language
             * @param ttsListener TtsListener callback method
             * @throws RemoteException remoteException RemoteException
             */
            public void doBatchSpeak(List<String> list, String language, ITtsListener ttsListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is encoded as a missing list and arrives as null on the service
                    // side, not as an empty list.
                    data.writeStringList(list);
                    data.writeString(language);
                    IBinder iBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    // Reply handling is the same as the other void calls: a blocking call whose
                    // only content is the exception marker.
                    this.mRemote.transact(TRANSACTION_doBatchSpeak, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * doSpeakStop AIDL interface
             *
             * @param ttsListener TtsListener callback method
             * @throws RemoteException remoteException RemoteException
             */
            public void doSpeakStop(ITtsListener ttsListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_doSpeakStop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * doRelease AIDL interface
             *
             * @param ttsListener TtsListener callback method
             * @throws RemoteException remoteException RemoteException
             */
            public void doRelease(ITtsListener ttsListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_doRelease, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * getVersion AIDL interface
             *
             * @param ttsListener TtsListener callback method
             * @return String
             * @throws RemoteException remoteException RemoteException
             */
            public String getVersion(ITtsListener ttsListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    // The version is read only after readException, so a service-side exception
                    // never yields a partial value. The string may be null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * isSpeaking AIDL interface
             *
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean isSpeaking(ITtsListener ttsListener) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_isSpeaking, data, reply, 0);
                    reply.readException();
                    int replyValue = reply.readInt();
                    if (replyValue != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * setLogLevel AIDL interface
             *
             * @param level Log level
             * @param enable if enable
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean setLogLevel(int level, boolean enable, ITtsListener ttsListener) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Level and flag are written before the listener, matching the decode order
                    // below the stub's switch.
                    data.writeInt(level);
                    data.writeInt(enable ? 1 : 0);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_setLogLevel, data, reply, 0);
                    reply.readException();
                    int replyValue = reply.readInt();
                    if (replyValue != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * setStreamType AIDL interface
             *
             * @param type Type of stream
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean setStreamType(int type, ITtsListener ttsListener) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The stream type is passed as a raw int without validation.
                    data.writeInt(type);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_setStreamType, data, reply, 0);
                    reply.readException();
                    int replyValue = reply.readInt();
                    if (replyValue != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * doSpeakOnlyPreDecode AIDL interface
             *
             * @param content Content to be broadcast
             * @param language Coding language
             * @param priorlevel Pre decoding priority
             * @param ttsListener TtsListener callback method
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean doSpeakOnlyPreDecode(String content, String language, int priorlevel, ITtsListener ttsListener) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(content);
                    data.writeString(language);
                    // The priority int comes after both strings and before the listener, the order
                    // the stub reads them in.
                    data.writeInt(priorlevel);
                    IBinder strongBinder = ttsListener != null ? ttsListener.asBinder() : null;
                    data.writeStrongBinder(strongBinder);
                    this.mRemote.transact(TRANSACTION_doSpeakOnlyPreDecode, data, reply, 0);
                    reply.readException();
                    int replyValue = reply.readInt();
                    if (replyValue != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * checkServerVersion AIDL interface
             *
             * @param version Version number of TTS
             * @return boolean
             * @throws RemoteException remoteException RemoteException
             */
            public boolean checkServerVersion(int version) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No listener is written for this call, matching the stub, which reads only
                    // this int.
                    data.writeInt(version);
                    this.mRemote.transact(TRANSACTION_checkServerVersion, data, reply, 0);
                    reply.readException();
                    int replyValue = reply.readInt();
                    if (replyValue != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
