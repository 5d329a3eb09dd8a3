/*
 * Singleton that forwards key lookups by numeric id to the native key interface; the nested holder
 * creates the instance when it is first accessed.
 */
package unnamed;

import com.huawei.dg.keyfactory.NativeInterface;

@Deprecated
public class NativeKeyProvider {
    public static NativeKeyProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getKey(int keyId) {
        return NativeInterface.getInstance().getKey(keyId);
    }

    public static class InstanceHolder {
        public static final NativeKeyProvider INSTANCE = new NativeKeyProvider();

        public static NativeKeyProvider getInstance() {
            return INSTANCE;
        }
    }
}
