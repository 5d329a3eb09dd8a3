/*
 * Defines a Binder interface for text analysis and gallery glossary calls, with a Stub that a
 * server extends and a Proxy that a client uses. A client gets an INLPService from
 * Stub.asInterface, which returns the local object when it is in the same process and a Proxy
 * otherwise. Each Proxy method writes the descriptor token and its argument into a Parcel, calls
 * transact with a numeric code, then reads any remote exception and the result. On the server
 * side, onTransact switches on that same code, checks the token, reads the argument in the same
 * order, calls the implementing method, and writes a no-exception marker followed by the result.
 */
package com.huawei.hiai.nlu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * NLP intention analysis service interface.
 */
public interface INLPService extends IInterface {

    /**
     * Short text intention analysis interface.
     *
     * @param sentences analysis content
     * @return analysis results, in json format
     * @throws RemoteException exception
     */
    String analyzeShortText(String sentences) throws RemoteException;

    /**
     * Long text intention analysis interface.
     *
     * @param sentences analysis content
     * @return analysis results, in json format
     * @throws RemoteException exception
     */
    String analyzeLongText(String sentences) throws RemoteException;

    /**
     * Scene card text analysis interface.
     *
     * @param sentences analysis content
     * @return analysis results, in json format
     * @throws RemoteException exception
     */
    String analyzeSceneCardText(String sentences) throws RemoteException;

    /**
     * Voice assistant content analysis interface.
     *
     * @param sentences analysis content
     * @return analysis results, in json format
     * @throws RemoteException exception
     */
    String analyzeAssistantText(String sentences) throws RemoteException;

    /**
     * Import user glossary.
     *
     * @param dictString user glossary string, json format
     * @throws RemoteException exception
     */
    void importUserData(String dictString) throws RemoteException;

    /**
     * Analyze gallery intention.
     *
     * @param param intention analysis content
     * @return analysis results, in json format
     * @throws RemoteException exception
     */
    String analyzeGalleryIntention(String param) throws RemoteException;

    /**
     * Import gallery user glossary.
     *
     * @param jsonStr User glossary, json format
     * @throws RemoteException exception
     */
    void importGalleryCustomData(String jsonStr) throws RemoteException;

    /**
     * Check whether the gallery glossary has been loaded.
     *
     * @return Whether the gallery glossary has been loaded, true means it has, false means it has not
     * @throws RemoteException exception
     */
    boolean checkGalleryCustomData() throws RemoteException;

    /**
     * Check if the NLP service version is compatible.
     *
     * @param version Compared version
     * @return whether the service is compatible with the given version
     * @throws RemoteException exception
     */
    boolean checkServerVersion(int version) throws RemoteException;

    /**
     * Server-side base class whose subclasses implement the nine interface methods, which incoming
     * transactions reach through onTransact. The nested Proxy implements the same methods for a
     * remote caller, so the codes and the order of Parcel reads and writes must agree between the
     * two halves.
     */
    abstract class Stub extends Binder implements INLPService {
        /**
         * Token written at the start of each Proxy request and checked by enforceInterface in
         * onTransact, so both sides must use the same string. It is also the key used by
         * attachInterface and queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.nlu.service.INLPService";

        /**
         * Method analysis short text intention.
         */
        static final int TRANSACTION_analyzeShortText = 1;

        /**
         * Method analysis long text intention.
         */
        static final int TRANSACTION_analyzeLongText = 2;

        /**
         * Method analysis scene card text.
         */
        static final int TRANSACTION_analyzeSceneCardText = 3;

        /**
         * Method voice assistant text analysis.
         */
        static final int TRANSACTION_analyzeAssistantText = 4;

        /**
         * Method import user glossary.
         */
        static final int TRANSACTION_importUserData = 5;

        /**
         * Method analysis gallery intention.
         */
        static final int TRANSACTION_ANALYZEGALLERYINTENTION = 6;

        /**
         * Method import gallery glossary.
         */
        static final int TRANSACTION_IMPORTGALLERYCUSTOMDATA = 7;

        /**
         * Method query whether gallery glossary has been loaded.
         */
        static final int TRANSACTION_CHECKGALLERYCUSTOMDATA = 8;

        /**
         * Method to query the NLP version.
         */
        static final int TRANSACTION_checkServerVersion = 9;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
         * returns the object itself, and asInterface then builds no Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert the input Binder object into the required Interface object.
         *
         * @param binder Binder object
         * @return {@link INLPService}
         */
        public static INLPService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns non-null only for a Binder in this process that was
            // registered with this descriptor, as the Stub constructor does.
            IInterface iIn = binder.queryLocalInterface(DESCRIPTOR);
            // The local object is returned as is, so calls on it are plain method calls on the
            // caller's thread, with no Parcel marshalling.
            if ((iIn != null) && (iIn instanceof INLPService)) {
                return (INLPService) iIn;
            }
            // Any binder without a matching local interface is wrapped in a new Proxy on each
            // call; the Proxy holds only the binder, so two wrappers for one binder behave alike.
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read its arguments in the order the matching Proxy method wrote them,
            // since Parcel values carry no names.
            switch (code) {
                // The standard descriptor query is answered with the descriptor alone, without the
                // no-exception marker that the other cases write.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_analyzeShortText: {
                    // Throws if the Parcel does not begin with DESCRIPTOR, before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    String sentences = data.readString();
                    String result = this.analyzeShortText(sentences);
                    // The marker must come before the result, because the Proxy calls
                    // readException first and readString after it.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_analyzeLongText: {
                    data.enforceInterface(DESCRIPTOR);
                    String sentences = data.readString();
                    String result = this.analyzeLongText(sentences);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_analyzeSceneCardText: {
                    data.enforceInterface(DESCRIPTOR);
                    String sentences = data.readString();
                    String result = this.analyzeSceneCardText(sentences);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_analyzeAssistantText: {
                    data.enforceInterface(DESCRIPTOR);
                    String sentences = data.readString();
                    String result = this.analyzeAssistantText(sentences);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_importUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    String dictString = data.readString();
                    this.importUserData(dictString);
                    // For a void call the reply holds only the marker, which matches the Proxy
                    // reading nothing after readException.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_ANALYZEGALLERYINTENTION: {
                    data.enforceInterface(DESCRIPTOR);
                    String param = data.readString();
                    String result = this.analyzeGalleryIntention(param);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_IMPORTGALLERYCUSTOMDATA: {
                    data.enforceInterface(DESCRIPTOR);
                    String jsonStr = data.readString();
                    this.importGalleryCustomData(jsonStr);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_CHECKGALLERYCUSTOMDATA: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.checkGalleryCustomData();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and the Proxy turns them back with readInt()
                    // != 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkServerVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    // The version int is read straight into the call; it is the only argument here
                    // that is not a string.
                    boolean result = this.checkServerVersion(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    break;
            }
            // Codes not matched above go to Binder.onTransact, which handles the base Binder's own
            // codes or returns false.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side object for a binder that is not local: each method packs the token and
         * argument into a Parcel, sends it with a blocking transact, and unpacks the reply that
         * onTransact wrote.
         */
        private static class Proxy implements INLPService {
            /**
             * Set once by the constructor; every method transacts on it, and asBinder returns it
             * unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String analyzeShortText(String params) throws RemoteException {
                // data carries the request and reply the reply; both are recycled in the
                // finally block even when transact or readException throws, so neither may be used
                // after the method ends.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    // The token must come first, because onTransact calls enforceInterface before
                    // it reads the string.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    // Flag 0 makes the call synchronous, so transact blocks until the server's
                    // onTransact has filled reply, and a failed transport surfaces as
                    // RemoteException.
                    mRemote.transact(TRANSACTION_analyzeShortText, data, reply, 0);
                    // Rethrows an exception that the server wrote into the reply in place of the
                    // no-exception marker; on success it only consumes the marker, so the next
                    // read is the result.
                    reply.readException();
                    // result is assigned only inside try, so if any step throws, the method leaves
                    // through finally without reaching return.
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String analyzeLongText(String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    mRemote.transact(TRANSACTION_analyzeLongText, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String analyzeSceneCardText(String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    mRemote.transact(TRANSACTION_analyzeSceneCardText, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String analyzeAssistantText(String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    mRemote.transact(TRANSACTION_analyzeAssistantText, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void importUserData(String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    mRemote.transact(TRANSACTION_importUserData, data, reply, 0);
                    // Nothing follows readException, because the server's void case writes only
                    // the marker; the call still waits for the reply, so a server-side exception
                    // reaches the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String analyzeGalleryIntention(String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    // Code 6 makes onTransact read one string and write one string back.
                    mRemote.transact(TRANSACTION_ANALYZEGALLERYINTENTION, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void importGalleryCustomData(String jsonStr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_IMPORTGALLERYCUSTOMDATA, data, reply, 0);
                    // As with importUserData, only the exception status is read back, so a normal
                    // return means the server method finished without an exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkGalleryCustomData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No argument follows the token, since onTransact for this code reads nothing
                    // after enforceInterface.
                    mRemote.transact(TRANSACTION_CHECKGALLERYCUSTOMDATA, data, reply, 0);
                    reply.readException();
                    // Decodes the int that onTransact wrote as result ? 1 : 0, so 1 gives true and
                    // 0 gives false.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean checkServerVersion(int version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The version is sent as a raw int and compared only by the server
                    // implementation; the Proxy adds no check of its own.
                    data.writeInt(version);
                    mRemote.transact(TRANSACTION_checkServerVersion, data, reply, 0);
                    reply.readException();
                    // True means the server reported compatibility with the given version, by the
                    // same 1/0 encoding as checkGalleryCustomData.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
