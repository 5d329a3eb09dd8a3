/*
 * Gets a work key from KeyManager. deriveWorkKey first registers root-key material and then asks
 * for a work key built from work-key material, converting the result to bytes with CodecUtil. The
 * two nested classes only hand KeyManager fixed file names, tags and a key length of 16.
 */
package unnamed;

import com.huawei.hvi.foundation.encrypt.IRootKeyMaterial;
import com.huawei.hvi.foundation.encrypt.IWorkKeyMaterial;

public class KeyMaterialLoader {

    private KeyMaterialLoader() {
    }

    public static byte[] deriveWorkKey() {
        // Registration comes before generation on every call, so the root material is in place
        // when generateWorkKey runs.
        KeyManager.getInstance().registerRootKeyMaterial(new RootKeyMaterial());
        return CodecUtil.toBytes(KeyManager.getInstance().generateWorkKey(new WorkKeyMaterial()));
    }

    /**
     * Returns three fixed tag and file-name pairs, as the IRootKeyMaterial contract requires.
     */
    private static class RootKeyMaterial implements IRootKeyMaterial {

        @Override
        public String getFistTag() {
            return "tagrkf";
        }

        @Override
        public String getFirstFile() {
            return "hvi_rkf";
        }

        @Override
        public String getSecondTag() {
            return "tagrsk";
        }

        @Override
        public String getSecondFile() {
            return "hvi_rsk";
        }

        @Override
        public String getThirdTag() {
            return "tagktr";
        }

        @Override
        public String getThirdFile() {
            return "hvi_ktr";
        }
    }

    /**
     * Returns the fixed file name, tag and length used for the work key.
     */
    private static class WorkKeyMaterial implements IWorkKeyMaterial {
        @Override
        public String getWorkKeyFile() {
            return "hvi_wkf";
        }

        @Override
        public int getWorkKeyLength() {
            return 16;
        }

        @Override
        public String getWorkKeyTag() {
            return "tagwkf";
        }
    }
}
