/*
 * Builds and keeps one work key for the main process. Three random id parts are kept encrypted
 * through WhiteBoxUtil in shared preferences and in a database backup row, then mixed char by char
 * into a root key. The work key is AES-CBC encrypted under that root key and stored as Base64 IV
 * plus Base64 cipher text in both stores. initWorkKey must run first, because it sets contextRef
 * and checks the process. getWorkKeyFromPrefs reads the prefs copy with getKeyByString's root key
 * and falls back to fetchWorkKeyByCp, which reads the database copy with getRootKeyByCp's root
 * key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.huawei.fairy.history.db.KeyDbManager;
import com.huawei.fairy.history.utils.WhiteBoxUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.secure.android.common.util.SafeBase64;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key manager.
 *
 */
@Deprecated
public class LegacyKeyManager {

    /** Log tag. */
    private static final String TAG = "KeyManager";

    /** CH_OFFSET. */
    private static final int CH_OFFSET = 4;

    /** CH_INFO_LENGTH. */
    private static final int CH_INFO_LENGTH = 32;

    /** FIRST_CHAR_KEY_LENGTH. */
    private static final int FIRST_CHAR_KEY_LENGTH = 2;

    /** AES_IV_STRING_LENGTH: base64 length of a 16 byte iv. */
    private static final int AES_IV_STRING_LENGTH = 24;

    /** Cipher. */
    private static final String CIPHER = "cipher";

    /**
     * Set only by initWorkKey; every database call below dereferences it, so initWorkKey must run
     * first or they throw.
     */
    public static WeakReference<Context> contextRef;

    /**
     * key part 1.
     */
    public static String getKeyPart1() {
        // Shares the prefs file and the database row "key_1" with getRootKeyPart1. Each creation
        // writes both stores, but getOrCreateId checks prefs while getOrCreateDatedId checks the
        // database, so whichever creates the value first fixes it for both.
        return getOrCreateId("encrypt_sharedpreferences_name1", "key_1");
    }

    /**
     * root key part 1.
     */
    public static String getRootKeyPart1() {
        // Part 1 alone gets a two-digit month prefix, which getRootKeyByCp strips again.
        return getOrCreateDatedId("encrypt_sharedpreferences_name1", "key_1", true);
    }

    /**
     * key part 2.
     */
    public static String getKeyPart2() {
        return getOrCreateId("encrypt_sharedpreferences_name2", "key_2");
    }

    /**
     * root key part 2.
     */
    public static String getRootKeyPart2() {
        // Like part 1, this shares its prefs file and database row with getKeyPart2; no month
        // prefix is added here.
        return getOrCreateDatedId("encrypt_sharedpreferences_name2", "key_2", false);
    }

    /**
     * key part 3.
     */
    public static String getKeyPart3() {
        return getOrCreateId("encrypt_sharedpreferences_name3", "key_3");
    }

    /**
     * root key part 3.
     */
    public static String getRootKeyPart3() {
        return getOrCreateDatedId("encrypt_sharedpreferences_name3", "key_3", false);
    }

    /**
     * root key mixed from the root key parts.
     */
    public static String getRootKeyByCp() {
        // The first FIRST_CHAR_KEY_LENGTH chars of part 1 are the month prefix added in
        // getOrCreateDatedId, so they are dropped before mixing.
        Logger.e(TAG, "getRootKeyByCp");
        // The mixed result has one char per trimmed part-1 char, and fetchWorkKeyByCp uses its
        // UTF-8 bytes as the AES key, which AES accepts only at 16, 24 or 32 bytes.
        String rootKeyPart1 = getRootKeyPart1();
        if (rootKeyPart1.length() >= FIRST_CHAR_KEY_LENGTH) {
            rootKeyPart1 = rootKeyPart1.substring(FIRST_CHAR_KEY_LENGTH);
        } else {
            // An empty part gives an empty root key, which SecretKeySpec rejects with
            // IllegalArgumentException in aesEncrypt and aesDecrypt.
            rootKeyPart1 = "";
        }
        // Parts 2 and 3 must be at least as long as the trimmed part 1, because mixStrings indexes
        // them by part 1's length.
        return mixStrings(rootKeyPart1, getRootKeyPart2(), getRootKeyPart3());
    }

    /**
     * key mixed from the key parts.
     */
    public static synchronized String getKeyByString() {
        Logger.i(TAG, "getKeyByString begin");
        // When all three parts come from getOrCreateId, each holds 34 chars, so part 1 trims to 32
        // and mixStrings gives 32 ASCII chars: a 32-byte AES-256 root key.
        String keyPart1 = getKeyPart1();
        // A part shorter than two chars becomes empty, which makes the mixed key empty too.
        if (keyPart1.length() >= FIRST_CHAR_KEY_LENGTH) {
            keyPart1 = keyPart1.substring(FIRST_CHAR_KEY_LENGTH);
        } else {
            keyPart1 = "";
        }
        String keyPart2 = getKeyPart2();
        String keyPart3 = getKeyPart3();
        Logger.i(TAG, "getKeyByString begin2");
        return mixStrings(keyPart1, keyPart2, keyPart3);
    }

    /**
     * mix three strings char by char.
     *
     * @param str1 first string.
     * @param str2 second string.
     * @param str3 third string.
     * @return new string mixed from the chars of str1, str2 and str3.
     */
    public static String mixStrings(String str1, String str2, String str3) {
        // The result always has str1's length; extra chars of str2 and str3 are ignored.
        char[] ch1 = str1.toCharArray();
        char[] ch2 = str2.toCharArray();
        char[] ch3 = str3.toCharArray();

        // Example: 'A', 'B', 'C' (65, 66, 67) give ((1040 ^ 66) >> 6) ^ 67 = (1106 >> 6) ^ 67 = 17
        // ^ 67 = 82, which is 'R'. With ASCII input, only bit 6 of each str2 char survives the
        // shift.
        int len = ch1.length;
        char[] strChars = new char[len];
        for (int i = 0; i < len; i++) {
            // The shift and xor keep each result below 128 when all inputs are ASCII, so the UTF-8
            // bytes of the result match its chars one to one.
            strChars[i] = (char) ((((ch1[i] << CH_OFFSET) ^ ch2[i]) >> 6) ^ ch3[i]);
        }
        return String.valueOf(strChars);
    }

    /**
     * mix three x string.
     */
    public static String mixKeysToText(byte[] x1, byte[] x2, byte[] x3) {
        // Needs at least 32 Base64 chars. An empty array encodes to "" and makes substring throw
        // StringIndexOutOfBoundsException.
        String value1 = encodeBase64(x1).substring(0, CH_INFO_LENGTH);
        String value2 = encodeBase64(x2).substring(0, CH_INFO_LENGTH);
        String value3 = encodeBase64(x3).substring(0, CH_INFO_LENGTH);
        // Three 32-byte keys give 44 Base64 chars each, cut to 32, so the text is 32 ASCII chars
        // and 32 UTF-8 bytes.
        return mixStrings(value1, value2, value3);
    }

    /**
     * get 128bit random key bytes.
     */
    public static byte[] generateRandomKey128() {
        // 128
        int bitLength = 128;
        // The key is only used as random bytes. An empty array is returned if AES is unavailable.
        SecureRandom sr = RandomStringUtil.getSecureRandom();

        // Initialising with 128 bits gives a 16-byte key, the IV length AES/CBC needs in
        // aesEncrypt.
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(bitLength, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getRandomByte16 failed", e);
            return new byte[0];
        }
    }

    /**
     * get 192bit random key bytes.
     */
    public static byte[] generateRandomKey192() {
        // 192
        int bitLength = 192;
        SecureRandom sr = RandomStringUtil.getSecureRandom();

        // Gives 24 bytes, which getOrCreateDatedId Base64-encodes into a root key part.
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(bitLength, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getRandomByte32 failed", e);
            return new byte[0];
        }
    }

    /**
     * get 256bit random key bytes.
     */
    public static byte[] generateRandomKey256() {
        // 256
        int bitLength = 256;
        SecureRandom sr = RandomStringUtil.getSecureRandom();

        // Gives 32 bytes, whose 44-char Base64 text is cut to 34 chars by getOrCreateId and to 32
        // by mixKeysToText.
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(bitLength, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getRandomByte failed", e);
            return new byte[0];
        }
    }

    /**
     * if empty,get spp cipher value and backup; if not,try to restore.
     */
    public static synchronized byte[] fetchWorkKeyByCp(String source) {
        Logger.i(TAG, "wt ------getWorkKeyByCp--------get work key begin");
        try {
            // The root key here comes from the dated parts through getRootKeyByCp, while
            // getWorkKeyFromPrefs uses getKeyByString; a stored value decrypts only under the root
            // key that encrypted it.
            byte[] rootKey = getRootKeyByCp().getBytes(StandardCharsets.UTF_8);
            // first is workKeyKey(database key)
            String workKeyKey = getBackupValue(source);
            // The null check also covers a row whose backupValue is SQL NULL, for which getString
            // returns null.
            if (workKeyKey == null || workKeyKey.isEmpty()) {
                // The first-time path creates the work key, encrypts it under the root key and
                // stores it in both prefs and the database.
                byte[] aesIv = generateRandomKey128();
                byte[] keyText = mixKeysToText(generateRandomKey256(), generateRandomKey256(), generateRandomKey256())
                        .getBytes(StandardCharsets.UTF_8);
                // 1. encrypt keyText by aesIv and rootKey
                byte[] encKey = aesEncrypt(keyText, rootKey, aesIv);
                // 2. save aesIv and encKey together, they are needed as a pair
                clearSharedPreferences(source);
                // Clearing and then saving rewrites prefs and updates or inserts the database row,
                // so both stores hold the same IV-plus-cipher-text string. The returned key is the
                // plain text a later call will decrypt.
                saveToSharedPreferences2(source, encKey, aesIv);
                return keyText;
            } else {
                // if have value, aes
                String oldAesIv = workKeyKey.substring(0, AES_IV_STRING_LENGTH);
                // The IV and ciphertext come from one saved string, so they always stay a matching
                // pair.
                String oldEnKey = workKeyKey.substring(AES_IV_STRING_LENGTH);
                // 1 decode EnKey
                byte[] key = decodeBase64(oldEnKey);

                // 2 decode aesIv
                byte[] newAesIv = decodeBase64(oldAesIv);

                // 3 decrypt key and get work key
                return aesDecrypt(key, rootKey, newAesIv);
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            // Any listed crypto failure, such as a root key that no longer matches, ends as an
            // empty array, not null, so getWorkKeyFromPrefs's fallback then returns empty bytes.
            Logger.e(TAG, "getWorkKeyByCp failed", e);
            return new byte[0];
        }
    }

    /**
     * query db backupValue.
     */
    public static String getBackupValue(String source) {
        // Returns "" when there is no row or no cursor; callers treat empty as not yet created.
        Cursor cursor = KeyDbManager.getInstance(contextRef.get()).queryStorageData(new String[]{source});
        String keyValue = "";
        if (cursor != null) {
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                keyValue = cursor.getString(cursor.getColumnIndex("backupValue"));
            }
            cursor.close();
        }
        Logger.i(TAG, "getWorkKeyEncryptByCp()");
        return keyValue;
    }

    /**
     * backUp the work key to sqlite.
     */
    public static void backUpSecretKey2(String source, String backupWorkKey) {
        Logger.i(TAG, "backUpSecretKey()");
        // The row is keyed by source in "backupKey" and holds the text in "backupValue", the
        // column getBackupValue and getCpData2 read back.
        ContentValues values = new ContentValues();
        values.put("backupKey", source);
        values.put("backupValue", backupWorkKey);
        // Updates the existing row or inserts a new one, so each source keeps at most one backup
        // row.
        if (hasStorageData(source)) {
            KeyDbManager.getInstance(contextRef.get()).updateStorageData(values, new String[]{source});
        } else {
            KeyDbManager.getInstance(contextRef.get()).insertStorageData(values);
        }
    }

    /**
     * check db data col,if true ,return true,if false,return false.
     */
    public static boolean hasStorageData(String source) {
        // true:exist; false:not exist
        boolean isHave = false;
        String[] whereArgs = new String[]{source};
        Cursor cursor = KeyDbManager.getInstance(contextRef.get()).queryStorageData(whereArgs);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isHave = true;
            }
            cursor.close();
        }
        Logger.i(TAG, "isHave:" + isHave);
        return isHave;
    }

    /**
     * get spp encrypt work key data , if invalid or null ,try to restore.
     */
    public static synchronized byte[] getWorkKeyFromPrefs() {
        byte[] workKey = null;
        try {
            // The IV is generated up front but only used when a new key is created.
            byte[] aesIv = generateRandomKey128();
            // getKeyByString, fetchWorkKeyByCp and initWorkKey are all static synchronized on this
            // class, so these nested calls re-enter the same lock.
            byte[] rootKey = getKeyByString().getBytes(StandardCharsets.UTF_8);
            String oldkey = getSharedPreferencesValue(CIPHER);
            // null covers both a missing entry and an empty one, because getSharedPreferencesValue
            // maps "" to null.
            if (oldkey == null) {
                // The new work key is 32 ASCII chars from mixKeysToText, encrypted with the
                // 16-byte IV made above.
                String keyText = mixKeysToText(generateRandomKey256(), generateRandomKey256(),
                        generateRandomKey256());
                workKey = keyText.getBytes(StandardCharsets.UTF_8);
                byte[] encKey = aesEncrypt(workKey, rootKey, aesIv);
                // clear sp
                clearSharedPreferences(CIPHER);
                // saveSP new data
                saveToSharedPreferences2(CIPHER, encKey, aesIv);
            } else {
                // 1. get aesIv from old key
                String aesIvStr = oldkey.substring(0, AES_IV_STRING_LENGTH);
                String encWorkString = oldkey.substring(AES_IV_STRING_LENGTH);
                // 2 get encrypt work data
                byte[] encKey = decodeBase64(encWorkString);
                // 3 get aesIv bytes
                byte[] aesIvBytes = decodeBase64(aesIvStr);

                // A root key or IV that differs from the ones used to encrypt usually makes
                // aesDecrypt throw BadPaddingException, which leaves workKey null and sends
                // control to the fallback.
                workKey = aesDecrypt(encKey, rootKey, aesIvBytes);
            }
            // Without an exception workKey is set here, so this is the normal return; the finally
            // block still runs but skips the fallback.
            if (workKey != null) {
                return workKey;
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            Logger.e(TAG, "getWorkKey failed", e);
        } finally {
            // sp broken double check
            if (workKey == null) {
                Logger.e(TAG, "get work key in shared preference is error");
                // The fallback reads the database row for "cipher" with getRootKeyByCp's root key.
                // If that row is empty, it creates a new key and writes it to both stores.
                workKey = fetchWorkKeyByCp(CIPHER);
            }
        }
        // Reached only after a caught exception, with whatever the fallback produced.
        return workKey;
    }

    /**
     * getSharedPreferencesValue.
     */
    public static String getSharedPreferencesValue(String key) {
        // Every value this class reads here lives in the prefs file
        // "encrypt_sharedpreferences_name", the one saveToSharedPreferences2 writes.
        String temp = SPStoreUtil.getString("encrypt_sharedpreferences_name", key, "");
        // Maps the "" default to null so callers need only a null check.
        if ("".equals(temp)) {
            temp = null;
        }
        return temp;
    }

    /**
     * saveToSharedPreferences.
     */
    public static void saveToSharedPreferences2(String source, byte[] encKey, byte[] iv) {
        // IV first, then ciphertext; readers split at AES_IV_STRING_LENGTH. The same string goes
        // to the database so either store can restore the other.
        String workKey = encodeBase64(iv) + encodeBase64(encKey);
        Logger.i(TAG, "-----saveToSharedPreferences()");
        SPStoreUtil.put("encrypt_sharedpreferences_name", source, workKey);
        backUpSecretKey2(source, workKey);
    }

    /**
     * clearSharedPreferences.
     */
    public static void clearSharedPreferences(String source) {
        Logger.i(TAG, "--clearSharedPreferences");
        // Only prefs is cleared; the database row stays until the next save overwrites it.
        SPStoreUtil.remove("encrypt_sharedpreferences_name", source);
    }

    /**
     * get cp data.
     */
    public static String getCpData2(String source) {
        // Same query and column as getBackupValue; returns "" when there is no row.
        String[] whereArgs = new String[]{source};
        Cursor cursor = KeyDbManager.getInstance(contextRef.get()).queryStorageData(whereArgs);
        String cpData = "";
        if (cursor != null) {
            if (cursor.moveToNext()) {
                cpData = cursor.getString(cursor.getColumnIndex("backupValue"));
            }
            cursor.close();
        }
        Logger.i(TAG, "getCpData()");
        return cpData;
    }

    /**
     * closeDb.
     */
    public static void closeDb2() {
        KeyDbManager.getInstance(contextRef.get()).closeDb();
    }

    /**
     * getOrCreateId.
     */
    public static String getOrCreateId(String spName, String source) {
        // The stored id is Base64 of WhiteBoxUtil output and is decrypted on read.
        String id = SPStoreUtil.getString(spName, "id", "");
        WhiteBoxUtil whiteBoxUtil = new WhiteBoxUtil();
        if (StringUtils.isEmpty(id)) {
            // Takes the first 34 chars of the 44-char Base64 text; getKeyByString later strips the
            // first two of them before mixing.
            id = encodeBase64(generateRandomKey256()).substring(0, CH_INFO_LENGTH + FIRST_CHAR_KEY_LENGTH);
            SPStoreUtil.put(spName, "id", encodeBase64(whiteBoxUtil.encrypt(id)));
            // The id is encrypted again for the database row, which getOrCreateDatedId reads back
            // through getCpData2.
            backUpSecretKey2(source, encodeBase64(whiteBoxUtil.encrypt(id)));
            return id;
        }
        // An existing id is returned as decrypted, with no length check.
        return new String(whiteBoxUtil.decrypt(decodeBase64(id)), StandardCharsets.UTF_8);
    }

    /**
     * getOrCreateDatedId.
     */
    public static String getOrCreateDatedId(String spName, String source, boolean addMonth) {
        String month = "";
        if (addMonth) {
            // Two-digit month, so the prefix is always exactly FIRST_CHAR_KEY_LENGTH chars.
            month = new SimpleDateFormat("MM", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        }
        // Existence is checked against the database copy, not prefs.
        String cpData = getCpData2(source);
        WhiteBoxUtil whiteBoxUtil = new WhiteBoxUtil();
        if (StringUtils.isEmpty(cpData)) {
            // A fresh value is the optional month prefix plus Base64 of 24 random bytes.
            String uuid = month + encodeBase64(generateRandomKey192());
            // The prefs "id" entry is written, but only getOrCreateId reads it back.
            SPStoreUtil.put(spName, "id", encodeBase64(whiteBoxUtil.encrypt(uuid)));
            backUpSecretKey2(source, encodeBase64(whiteBoxUtil.encrypt(uuid)));
            return uuid;
        }
        Logger.d(TAG, "cp data info found");
        // A stored value is returned as is, so the month prefix is the one from when the value was
        // created, not the current month.
        return new String(whiteBoxUtil.decrypt(decodeBase64(cpData)), StandardCharsets.UTF_8);
    }

    /**
     * get the work key, only allowed in the main process.
     */
    public static synchronized byte[] initWorkKey(Context applicationContext) {
        // The application context is held weakly; once collected, contextRef.get() returns null
        // for every later call here.
        contextRef = new WeakReference<>(applicationContext.getApplicationContext());
        String currentProcessName = ProcessUtils.getProcessName();
        // Only a process whose name equals the package name passes; any other gets a
        // ClassCastException, which is a RuntimeException and is not declared.
        if (!contextRef.get().getPackageName().equals(currentProcessName)) {
            Logger.e(TAG, "processName :" + currentProcessName);
            throw new ClassCastException("encrypt/decrypt function not support access across processes!"
                    + " Exception process is:" + currentProcessName);
        }
        return getWorkKeyFromPrefs();
    }

    /**
     * encryptByAES.
     */
    public static byte[] aesEncrypt(byte[] key, byte[] rootKey, byte[] iv) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // CBC needs a 16-byte IV, as produced by generateRandomKey128.
        Cipher encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // rootKey must be 16, 24 or 32 bytes; PKCS7 padding rounds the output up to the next
        // multiple of 16, e.g. 32 bytes in, 48 out.
        SecretKeySpec rootKeySpec = new SecretKeySpec(rootKey, "AES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, rootKeySpec, new IvParameterSpec(iv));
        return encryptCipher.doFinal(key);
    }

    /**
     * decryptByAES.
     */
    public static byte[] aesDecrypt(byte[] encKey, byte[] rootKey, byte[] iv) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        // The iv must be the same one that was saved with this ciphertext.
        Cipher decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        Key rootKeySpec = new SecretKeySpec(rootKey, "AES");
        // A cipher text whose length is not a multiple of 16 gives IllegalBlockSizeException, and
        // a mismatched key or IV usually gives BadPaddingException.
        decryptCipher.init(Cipher.DECRYPT_MODE, rootKeySpec, new IvParameterSpec(iv));
        return decryptCipher.doFinal(encKey);
    }

    /**
     * encodeBase64.
     *
     * @param source source
     * @return String
     */
    public static String encodeBase64(byte[] source) {
        // Null or empty input encodes to "", not null.
        if (ArrayUtils.isEmpty(source)) {
            Logger.i(TAG, "null source");
            return "";
        }
        // encode
        return SafeBase64.encodeToString(source, Base64.DEFAULT);
    }

    /**
     * decodeBase64.
     *
     * @param value value
     * @return byte[]
     */
    public static byte[] decodeBase64(String value) {
        // Null or empty input decodes to an empty array.
        if (StringUtils.isEmpty(value)) {
            return new byte[0];
        }
        // decode
        return SafeBase64.decode(value, Base64.DEFAULT);
    }
}
