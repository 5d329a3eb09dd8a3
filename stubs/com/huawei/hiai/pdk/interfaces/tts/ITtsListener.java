// Stand-in for the HiAI text-to-speech listener binder interface (the code only passes it through).
package com.huawei.hiai.pdk.interfaces.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ITtsListener extends IInterface {
    abstract class Stub extends Binder implements ITtsListener {
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.interfaces.tts.ITtsListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The listener of a binder of this process; a binder of another process cannot be reached here.
         */
        public static ITtsListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Generated AIDL stubs return a proxy for a binder of another process; this one
            // returns null.
            return local instanceof ITtsListener ? (ITtsListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
