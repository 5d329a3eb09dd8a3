/*
 * Produces a work key per material that survives restarts. deriveRootKey turns three random parts,
 * each written once to its own file in the app's files directory, into a 128-bit AES key with
 * PBKDF2. generateWorkKey then uses that key with AES-GCM, either to seal a new random work key
 * into the material's file or to open the one already there. registerRootKeyMaterial must be
 * called first, since both methods read rootKeyMaterial under the instance lock. The root key is
 * derived again on every call.
 */
package unnamed;

import com.huawei.hvi.foundation.encrypt.IRootKeyMaterial;
import com.huawei.hvi.foundation.encrypt.IWorkKeyMaterial;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the app's work keys on the device: the root key is derived from three random parts, each kept in its own
 * file, and each work key is kept in its file encrypted with the root key. Keys are given as hex text.
 */
public final class KeyManager {
    private static final String TAG = "KeyManager";

    /**
     * Random bytes in each root key part before CodecUtil encodes them.
     */
    private static final int PART_LENGTH = 32;

    private static final int IV_LENGTH = 12;

    /**
     * PBKDF2 iteration count, paid once on every generateWorkKey call because the root key is not
     * cached.
     */
    private static final int ITERATIONS = 10000;

    private static final KeyManager INSTANCE = new KeyManager();

    private final SecureRandom random = new SecureRandom();

    private IRootKeyMaterial rootKeyMaterial;

    public static KeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerRootKeyMaterial(IRootKeyMaterial material) {
        rootKeyMaterial = material;
    }

    /**
     * The work key kept in the material's file, made and kept there on first use; null when no root key material
     * is registered or the kept key cannot be read.
     */
    public synchronized String generateWorkKey(IWorkKeyMaterial material) {
        if (rootKeyMaterial == null) {
            Logger.w(TAG, "no root key material");
            return null;
        }
        try {
            SecretKeySpec rootKey = deriveRootKey();
            File file = file(material.getWorkKeyFile());
            // The tag is bound as GCM additional authenticated data, so opening a file with a
            // different tag fails the tag check and the method returns null.
            byte[] tag = material.getWorkKeyTag().getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // An existing file is never replaced: if a part file or a tag has changed, decryption
            // fails and null comes back on every call until the file is gone.
            if (file.exists()) {
                // Stored layout is the 12-byte IV, then the cipher text, then the 16-byte GCM tag;
                // for example, a 16-byte work key is kept as 12 + 16 + 16 = 44 bytes before
                // encoding.
                byte[] stored = CodecUtil.decode(read(file));
                cipher.init(Cipher.DECRYPT_MODE, rootKey, new GCMParameterSpec(128, stored, 0, IV_LENGTH));
                cipher.updateAAD(tag);
                return CodecUtil.encode(cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH));
            }
            byte[] workKey = randomBytes(material.getWorkKeyLength());
            byte[] iv = randomBytes(IV_LENGTH);
            cipher.init(Cipher.ENCRYPT_MODE, rootKey, new GCMParameterSpec(128, iv));
            cipher.updateAAD(tag);
            byte[] sealed = cipher.doFinal(workKey);
            byte[] stored = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, stored, IV_LENGTH, sealed.length);
            write(file, CodecUtil.encode(stored));
            return CodecUtil.encode(workKey);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            Logger.e(TAG, "work key unavailable: " + e.getClass().getSimpleName());
            return null;
        }
    }

    private SecretKeySpec deriveRootKey() throws GeneralSecurityException, IOException {
        // Each missing part file is created by part, so the first call writes all three parts.
        String parts = part(rootKeyMaterial.getFirstFile()) + part(rootKeyMaterial.getSecondFile())
            + part(rootKeyMaterial.getThirdFile());
        // The three tags joined form the salt, so changing any tag changes the root key and makes
        // existing work key files unreadable.
        byte[] salt = (rootKeyMaterial.getFistTag() + rootKeyMaterial.getSecondTag() + rootKeyMaterial.getThirdTag())
            .getBytes(StandardCharsets.UTF_8);
        PBEKeySpec spec = new PBEKeySpec(parts.toCharArray(), salt, ITERATIONS, 128);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    private String part(String name) throws IOException {
        File file = file(name);
        if (!file.exists()) {
            // A part is random only once and is reread afterwards; its encoded text, not the raw
            // bytes, goes into the password.
            write(file, CodecUtil.encode(randomBytes(PART_LENGTH)));
        }
        return read(file);
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    private static File file(String name) {
        return new File(AppContext.getContext().getFilesDir(), name);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
