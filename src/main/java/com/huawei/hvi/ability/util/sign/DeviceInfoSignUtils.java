/*
 * Builds JSON device-info strings, keeps an RSA signing key in a vendor keystore provider, and
 * produces that key's certificate chain and SHA256withRSA signatures over a given string. The
 * single instance tries to install the provider by reflection when the class loads, and every
 * keystore method first calls checkEmuiVersionAndRegister, returning null, an empty array or
 * nothing when it fails. getHUKSCertificate calls generateHUKSKeyPair before reading the entry
 * under ALIAS, so the key is created on first use and again once its certificate expires, with an
 * SP flag recording that one was made. The two nested tasks run certificate retrieval and then
 * signData on one input string, pack the results into a DeviceInfoSignData and pass it to a
 * callback.
 */
package com.huawei.hvi.ability.util.sign;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.DeviceInfoUtils;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.PhoneInfoUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.ability.util.concurrent.AsyncTaskBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * To get signed device information
 */
public final class DeviceInfoSignUtils {
    public static final String TAG = "OOBE_DeviceInfoSignUtils";

    /**
     * Keystore alias for the one key pair this class manages, built from the package name so each
     * app package gets its own entry name; generation, lookup, signing and the expiry check all
     * use it.
     */
    private static final String ALIAS = PackageUtils.getPackageName() + ":deviceinfo";

    /**
     * Its UTF-8 bytes are set as the attestation challenge when generateKeyPair builds the key
     * spec.
     */
    private static final String ATTESTATION_CHALLENGE = "hwkeystory";

    /**
     * Created eagerly during class initialization, so registerHUKS runs exactly once and its
     * result is fixed for the life of the process. Static fields initialize in textual order; the
     * constructor reads only compile-time constants, but any non-constant static field it comes to
     * need must be declared above this line.
     */
    private static final DeviceInfoSignUtils INSTANCE = new DeviceInfoSignUtils();

    /**
     * Name of a static method looked up on the class named by REGISTER_HUKS_PACKAGE and invoked
     * with no arguments to install the provider.
     */
    private static final String REGISTER_HUKS_METHOD = "install";

    // Registered PKGNAME of HUKS
    private static final String REGISTER_HUKS_PACKAGE = "com.huawei.security.keystore.HwUniversalKeyStoreProvider";

    /**
     * RSA modulus size in bits passed to the key spec.
     */
    private static final int KEY_SIZE = 2048;

    /**
     * SP store key of the flag that generateKeyPair sets to true after a successful generation;
     * nothing in this class resets it.
     */
    private static final String HAS_GENERATE_KEY_PAIR = "has_generate_key_pair";

    // RSA signature algorithm
    private static final String SIGNATURE_SHA256WITHRSA = "SHA256withRSA";

    /**
     * Provider name given to KeyPairGenerator.getInstance and Signature.getInstance;
     * KeyStore.getInstance is given keystore type strings instead.
     */
    private static final String HW_KEY_STORE = "HwUniversalKeyStoreProvider";

    // Identify whether HUKS registration is successful
    private boolean isRegisterHUKSuccess = false;

    /**
     * Keystore type used by signData; getHUKSCertificate and isCertificateExpired pass their own
     * literal to KeyStore.getInstance.
     */
    private static final String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "HwKeystore";

    /**
     * Serial number written into the generated key's certificate.
     */
    private static final int KEYSTORE_SERIAL_NUMBER = 1337;

    private static final String TERMINAL_TYPE = "terminalType";

    private static final String DEVICE_ID = "deviceId";

    private static final String DEVICE_ID_TYPE = "deviceIdType";

    /**
     * Fixed deviceIdType written by getDeviceInfoVerifyString; getDeviceInfoVerifyForVideoService
     * takes this value from its caller instead.
     */
    private static final String DEVICE_ID_TYPE_VALUE = "9";

    private static final String TIME_STAMP = "timeStamp";

    private static final String RANDOM = "random";

    /**
     * Minimum number of arguments the tasks' onExecute requires; only strings[0] is read, as both
     * the verification text and the data to sign.
     */
    private static final int ARG_MIN_NUM = 1;

    /**
     * The field initializer for isRegisterHUKSuccess runs before this body, so the flag ends up as
     * whatever registerHUKS leaves it.
     */
    private DeviceInfoSignUtils() {
        // need registerHUKS on initial
        registerHUKS();
        Logger.i(TAG, "registerHUKS" + isRegisterHUKSuccess);
    }

    /**
     * Returns the instance created at class initialization, so all callers share one registration
     * result and one key alias.
     */
    public static DeviceInfoSignUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Sets isRegisterHUKSuccess to true only when the reflective lookup returns a method and
     * invoking it throws nothing; every other path leaves it false, which disables all keystore
     * methods through checkEmuiVersionAndRegister.
     */
    private void registerHUKS() {
        try {
            Method method = ReflectionUtils.getMethod(REGISTER_HUKS_PACKAGE, REGISTER_HUKS_METHOD);
            ReflectionUtils.setAccessible(method, true);
            if (method != null) {
                // The null receiver means the method is invoked as a static method, with no
                // arguments.
                method.invoke(null);
                isRegisterHUKSuccess = true;
            } else {
                isRegisterHUKSuccess = false;
            }
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "registerHUKS: cannot access", e);
            isRegisterHUKSuccess = false;
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "registerHUKS: InvocationTargetException", e);
            isRegisterHUKSuccess = false;
        } catch (Exception e) {
            Logger.e(TAG, "registerHUKS: Exception", e);
            isRegisterHUKSuccess = false;
        }
    }

    /**
     * Get the original data signed
     * Generate data in the following format：
     * <p>
     * {
     * "timeStamp": 1552316256029,
     * "random": "a2dd32eb-556e-4484-968c-95e813f7f2fe",
     * "terminalType": "MHA-AL00",
     * "deviceIdType": "9",
     * "deviceId": "AAAAAAAA-BBBB-AAAA-BBBB-AAAAAAAAAAAA"
     * }
     *
     */
    public String getDeviceInfoVerifyString() {
        // Obtain timestamp
        String timeStamp = TimeUtils.getCurrentUtcTime();

        // Obtain random number
        String random = DeviceInfoUtils.getUuidByBuild();

        // Obtain device type
        String terminalType = Build.MODEL;

        // Obtain udid
        String imei = PhoneInfoUtils.getUdid();

        // Values are the UTC time string, a UUID, the device model, the fixed id type and the
        // udid. A null value, for example from getUdid, is left out of the output because fastjson
        // skips null map values by default.
        Map<String, String> mapData = new HashMap<>();
        mapData.put(TIME_STAMP, timeStamp);
        mapData.put(RANDOM, random);
        mapData.put(TERMINAL_TYPE, terminalType);
        mapData.put(DEVICE_ID_TYPE, DEVICE_ID_TYPE_VALUE);
        mapData.put(DEVICE_ID, imei);

        // Convert the packaged jsonObject object to a string representation
        return JSON.toJSONString(mapData);
    }

    /**
     * Generate a deviceVerifyString format value based on the deviceId and deviceIdType values passed in from parameters:
     * <p>
     * {
     * "timeStamp": 1552316256029,
     * "random": "a2dd32eb-556e-4484-968c-95e813f7f2fe",
     * "terminalType": "MHA-AL00",
     * "deviceIdType": "1",
     * "deviceId": "AAAAAAAA-BBBB-AAAA-BBBB-AAAAAAAAAAAA"
     * }
     *
     * @param deviceId     device identifier
     * @param deviceIdType device identifier type
     * @return format value
     */
    public String getDeviceInfoVerifyForVideoService(String deviceId, String deviceIdType) {
        Logger.d(TAG, "deviceId : " + deviceId + ". deviceIdType : " + deviceIdType);
        // Obtain timestamp
        String timeStamp = TimeUtils.getCurrentUtcTime();

        // Obtain random number
        String random = DeviceInfoUtils.getUuidByBuild();

        // Obtain device type
        String terminalType = Build.MODEL;

        // Same shape as getDeviceInfoVerifyString, but the id and id type come from the
        // parameters; a null argument drops its key from the JSON.
        Map<String, String> mapData = new HashMap<>();
        mapData.put(TIME_STAMP, timeStamp);
        mapData.put(RANDOM, random);
        mapData.put(TERMINAL_TYPE, terminalType);
        mapData.put(DEVICE_ID_TYPE, deviceIdType);
        mapData.put(DEVICE_ID, deviceId);

        // Convert the packaged jsonObject object to a string representation
        return JSON.toJSONString(mapData);
    }

    /**
     * Get certificate information
     */
    @RequiresApi(api = 24)
    public String getCerChain() {
        // Returns null here, while getHUKSCertificate returns an empty or null array on failure,
        // which certificateListToString also maps to null; so a caller of this method sees null
        // for every failure.
        if (!checkEmuiVersionAndRegister()) {
            Logger.w(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            return null;
        }
        // turns the certificate information in the form of a list into a string
        return certificateListToString(getHUKSCertificate());
    }

    /**
     * Obtain a certificate chain from HUKS
     *
     */
    @RequiresApi(api = 24)
    public Certificate[] getHUKSCertificate() {
        // On failure this returns an empty array for the precheck, a missing entry or a wrong
        // entry type, but null when an exception is caught, because cerChain stays null; callers
        // must handle both.
        if (!checkEmuiVersionAndRegister()) {
            Logger.w(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            return new Certificate[0];
        }
        // Ensures the key pair exists and is current before it is read; the read below is not
        // inside that synchronized method.
        generateHUKSKeyPair();
        Certificate[] cerChain = null;
        KeyStore keyStore;
        KeyStore.LoadStoreParameter loadStoreParameter = null;
        try {
            keyStore = KeyStore.getInstance("HwKeyStore");
            // A provider-backed keystore must be loaded before use; a null LoadStoreParameter
            // loads it without extra parameters.
            keyStore.load(loadStoreParameter);
            Logger.i(TAG, "getHUKSCertificate : Load keystore success!");
            // The entry is read with no protection parameter; a PrivateKeyEntry is expected
            // because generateKeyPair stores a key pair under ALIAS.
            KeyStore.Entry entry = keyStore.getEntry(ALIAS, null);
            if (entry == null) {
                Logger.w(TAG, "getHUKSCertificate ：Entry is null");
                return new Certificate[0];
            } else if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.w(TAG, "getHUKSCertificate ：Not an instance of a PrivateKeyEntry");
                return new Certificate[0];
            } else {
                // By the KeyStore API the chain starts with the certificate of this key, followed
                // by any issuer certificates; DeviceActivationAsyncTask relies on element 0 being
                // that certificate.
                cerChain = ((KeyStore.PrivateKeyEntry) entry).getCertificateChain();
            }
        } catch (KeyStoreException e) {
            Logger.e(TAG, "getHUKSCertificate: KeyStoreException", e);
        } catch (CertificateException e) {
            Logger.e(TAG, "getHUKSCertificate: CertificateException", e);
        } catch (IOException e) {
            Logger.e(TAG, "getHUKSCertificate: IOException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getHUKSCertificate: NoSuchAlgorithmException", e);
        } catch (UnrecoverableEntryException e) {
            Logger.e(TAG, "getHUKSCertificate: UnrecoverableEntryException", e);
        } catch (Exception e) {
            Logger.e(TAG, "getHUKSCertificate: Exception", e);
        }
        return cerChain;
    }

    /**
     * Generate the HUKS RSA key pair once, and again after its certificate expires; whether it was generated is kept in the SP store
     */
    @RequiresApi(api = 24)
    public synchronized void generateHUKSKeyPair() {
        // Synchronized, so concurrent callers cannot both see the flag unset and generate twice at
        // once.
        if (!checkEmuiVersionAndRegister()) {
            Logger.w(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            return;
        }
        // The SP flag is the only record that the key pair exists. Once it is true, generation is
        // skipped unless the certificate has expired, even if the key was later removed from the
        // keystore. In that case getEntry returns null and callers receive an empty chain or a null signature.
        if (SPStoreUtil.getBoolean(HAS_GENERATE_KEY_PAIR) && !isCertificateExpired()) {
            Logger.i(TAG, "hasGenerateKeyPair : true");
            return;
        } else {
            Logger.i(TAG, "hasGenerateKeyPair : false. generateHUKSKeyPair : RSA");
            // Restricts the key to signing with SHA-256 and PKCS#1 padding, which matches
            // SIGNATURE_SHA256WITHRSA in signData; changing one without the other can make
            // initSign or sign fail.
            generateKeyPair(ALIAS, KeyProperties.KEY_ALGORITHM_RSA, KeyProperties.PURPOSE_SIGN, KeyProperties.DIGEST_SHA256,
                    KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
        }
    }

    /**
     * generate  key pair
     */
    @RequiresApi(api = 24)
    private void generateKeyPair(String alias, String keyAlgorithm, int purpose, String digest, String signaturePadding) {
        // Creates the key pair in the provider under the given alias and sets the SP flag only if
        // generation returns a key pair; any failure is logged and leaves the flag unchanged, so
        // the next generateHUKSKeyPair call tries again.
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm, HW_KEY_STORE);

            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // The certificate is valid from now until one year later; once that end date passes,
            // isCertificateExpired returns true and generateHUKSKeyPair generates again under the
            // same alias.
            end.add(Calendar.YEAR, 1);
            byte[] attestationChallenge = ATTESTATION_CHALLENGE.getBytes(StandardCharsets.UTF_8);
            AlgorithmParameterSpec spec = new KeyGenParameterSpec.Builder(alias, purpose)
                    .setDigests(digest)
                    .setSignaturePaddings(signaturePadding)
                    .setCertificateSerialNumber(BigInteger.valueOf(KEYSTORE_SERIAL_NUMBER))
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .setAttestationChallenge(attestationChallenge)
                    .setUserAuthenticationRequired(false)
                    .setKeySize(KEY_SIZE)
                    .build();
            keyPairGenerator.initialize(spec);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            // Only a non-null result sets the flag, so a failed attempt is retried on the next
            // call rather than being recorded as done.
            if (keyPair != null) {
                SPStoreUtil.put(HAS_GENERATE_KEY_PAIR, true);
                Logger.i(TAG, "setGenerateKeyPair : true");
            } else {
                Logger.w(TAG, "generateKeyPair, but failed");
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "generateKeyPair: NoSuchAlgorithmException", e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.e(TAG, "generateKeyPair: InvalidAlgorithmParameterException", e);
        } catch (NoSuchProviderException e) {
            Logger.e(TAG, "generateKeyPair: NoSuchProviderException");
        } catch (ProviderException e) {
            Logger.e(TAG, "generateKeyPair: ProviderException", e);
        } catch (Exception e) {
            Logger.e(TAG, "generateKeyPair: Exception", e);
        }
    }

    @RequiresApi(api = 24)
    public String signData(String infoData) {
        if (!checkEmuiVersionAndRegister()) {
            Logger.w(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            return null;
        }

        String sig = null;
        KeyStore keyStore;
        KeyStore.LoadStoreParameter loadStoreParameter = null;

        try {
            // A null infoData throws NullPointerException here, which the final catch turns into a
            // null result.
            byte[] inputData = infoData.getBytes(StandardCharsets.UTF_8);
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            keyStore.load(loadStoreParameter);
            KeyStore.Entry entry = keyStore.getEntry(ALIAS, null);

            // A missing entry means no key was generated yet, or it was removed; the SP flag is
            // not consulted or corrected here.
            if (entry == null) {
                Logger.w(TAG, "entry is null");
                return null;
            }
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.w(TAG, "entry is not instanceof KeyStore.PrivateKeyEntry");
                return null;
            }
            Signature s = Signature.getInstance(SIGNATURE_SHA256WITHRSA, HW_KEY_STORE);
            // The Signature must be initialized with the private key before update and sign; sign
            // returns the RSA signature bytes, 256 for a 2048-bit key.
            s.initSign(((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
            s.update(inputData);
            byte[] signatureBytes = s.sign();
            sig = base64EncodeToString(signatureBytes);
        } catch (KeyStoreException e) {
            Logger.e(TAG, "signData: KeyStoreException", e);
        } catch (IOException e) {
            Logger.e(TAG, "signData: IOException", e);
        } catch (CertificateException e) {
            Logger.e(TAG, "signData: CertificateException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "signData: NoSuchAlgorithmException", e);
        } catch (InvalidKeyException e) {
            Logger.e(TAG, "signData: InvalidKeyException", e);
        } catch (UnrecoverableEntryException e) {
            Logger.e(TAG, "signData: NoSuchAlgorithmException", e);
        } catch (SignatureException e) {
            Logger.e(TAG, "signData: SignatureException", e);
        } catch (NoSuchProviderException e) {
            Logger.e(TAG, "signData： NoSuchProviderException", e);
        } catch (Exception e) {
            Logger.e(TAG, "signData: Exception", e);
        }
        return sig;
    }

    /**
     * Used for app device activation, effective after emui 8.1
     * Calling this function on a device with emui version lower than 8.1 requires verification of whether the version is supported
     */
    public void getDeviceInfoSignDataAsyncForVideo(DeviceInfoSignCallback callback) {
        // Builds the verify string on the calling thread with the fixed id type, then hands it to
        // the task, which gets the certificate and signs on its worker.
        DeviceActivationAsyncTaskForVideo asyncTaskForVideo = new DeviceActivationAsyncTaskForVideo(callback);
        asyncTaskForVideo.submit(getDeviceInfoVerifyString());
    }

    /**
     * Sign the given verify string asynchronously for the video service
     * Calling this function on a device with emui version lower than 8.1 requires verification of whether the version is supported
     */
    public void getDeviceInfoSignDataAsyncForVideo(DeviceInfoSignCallback callback, String deviceInfoVerify) {
        // Same flow as the overload above, but signs the caller's string as is, for example one
        // from getDeviceInfoVerifyForVideoService.
        DeviceActivationAsyncTaskForVideo asyncTaskForVideo = new DeviceActivationAsyncTaskForVideo(callback);
        asyncTaskForVideo.submit(deviceInfoVerify);
    }

    /**
     * Sign the data asynchronously
     * Calling this function on a device with emui version lower than 8.1 requires verification of whether the version is supported
     */
    public void getDeviceInfoSignDataAsync(DeviceInfoSignCallback callback, String deviceInfoVerify) {
        // Uses the other task, which returns a Java-serialized chain and leaf certificate instead
        // of concatenated DER bytes.
        DeviceActivationAsyncTask asyncTask = new DeviceActivationAsyncTask(callback);
        asyncTask.submit(deviceInfoVerify);
    }

    /*
     * Encode byte array into Base64 encoded string
     */
    private String base64EncodeToString(byte[] byteArray) {
        // Base64.DEFAULT inserts a line break every 76 output characters and ends with a newline,
        // so a 256-byte signature becomes 344 characters split over several lines.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * The object is transformed to byte and converted to String in Base64 encoding format
     */
    public static String objectToBase64(Object object) {
        // Encodes the Java serialization stream of the object, not a DER or other standard
        // encoding, so the reader must deserialize it with Java serialization. A non-serializable
        // object raises NotSerializableException, an IOException, and the method returns null.
        Logger.i(TAG, "objectToBase64 ");
        String base64 = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] bytes = baos.toByteArray();

            // Convert to base64 bytecode
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (IOException e) {
            Logger.e(TAG, "objectToBase64 IOException...");
        } finally {
            // Both streams are closed here whether or not serialization succeeded.
            CloseUtils.close(baos);
            CloseUtils.close(oos);
        }
        return base64;
    }

    /**
     * A base64 string was generated after finding and converting the byte[] array off all certificates in the certificate chain
     */
    public static String certificateListToString(Certificate[] cerChain) {
        // Joins the DER encodings of all certificates in chain order, with no separators or
        // lengths, and Base64-encodes the result; for example, certificates of 900 and 1100 bytes
        // give one 2000-byte array. A null or empty chain, or a certificate that fails to encode,
        // yields null.
        try {
            if (ArrayUtils.isEmpty(cerChain)) {
                return null;
            }
            // Bytes are boxed into a list because the total length is only known after every
            // certificate has been encoded, then copied into a primitive array.
            List<Byte> derBytes = new ArrayList<>();
            for (Certificate aCerChain : cerChain) {
                byte[] list = aCerChain.getEncoded();
                for (byte aList : list) {
                    derBytes.add(aList);
                }
            }
            int length = derBytes.size();

            byte[] array = new byte[length];
            for (int i = 0; i < length; i++) {
                // 遍历封装好的泛型数组
                array[i] = derBytes.get(i).byteValue();
            }
            return Base64.encodeToString(array, Base64.DEFAULT);
        } catch (CertificateException e) {
            Logger.e(TAG, "certificateListToString exception", e);
            return null;
        }
    }

    /**
     * Returns true only when the stored certificate's validity check throws
     * CertificateExpiredException. A missing or non-X.509 certificate, a not-yet-valid one or any
     * other exception gives false, so generateHUKSKeyPair keeps relying on the SP flag in those
     * cases.
     */
    private boolean isCertificateExpired() {
        KeyStore.LoadStoreParameter loadStoreParameter = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("HwKeyStore");
            keyStore.load(loadStoreParameter);
            Certificate certificate = keyStore.getCertificate(ALIAS);
            if (certificate instanceof X509Certificate) {
                ((X509Certificate) certificate).checkValidity();
            }
        } catch (CertificateExpiredException e) {
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "isCertificateExpired: Exception", e);
        }
        return false;
    }

    /**
     * Check whether the device version has reached EMUI8.1, and register successfully
     */
    private boolean checkEmuiVersionAndRegister() {
        // Both conditions are needed: the SDK level must exceed 14 and the provider install in the
        // constructor must have succeeded; the flag cannot change after construction.
        return EmuiUtils.VERSION.EMUI_SDK_INT > 14 && isRegisterHUKSuccess;
    }

    /**
     * Produces a DeviceInfoSignData with the chain as Base64 concatenated DER, the input string as
     * verification and its signature, and hands it to the callback after execution.
     */
    private static class DeviceActivationAsyncTaskForVideo extends AsyncTaskBase<String, Void, DeviceInfoSignData> {
        private DeviceInfoSignCallback callback;

        private DeviceActivationAsyncTaskForVideo(DeviceInfoSignCallback callback) {
            this.callback = callback;
        }

        @RequiresApi(api = 24)
        @Override
        public DeviceInfoSignData onExecute(String... strings) {
            DeviceInfoSignData deviceInfoSignData;
            Logger.i(TAG, "onExecute");
            // This task checks the version before the arguments, the other task the reverse;
            // either failure returns an empty DeviceInfoSignData instead of null.
            if (EmuiUtils.VERSION.EMUI_SDK_INT <= 14) {
                Logger.i(TAG, "EMUI version is equal or lesser than 8.0");
                return new DeviceInfoSignData();
            }
            if (strings == null || strings.length < ARG_MIN_NUM) {
                Logger.w(TAG, "strings is null or less than one");
                return new DeviceInfoSignData();
            }
            Logger.d(TAG, "generate cerChain start time: " + System.currentTimeMillis());
            // Generates the key if needed as a side effect, which is why signData below can find
            // it; a null or empty result becomes a null cerChain.
            Certificate[] certificates = DeviceInfoSignUtils.getInstance().getHUKSCertificate();
            Logger.d(TAG, "generate cerChain end time: " + System.currentTimeMillis());
            deviceInfoSignData = new DeviceInfoSignData();
            deviceInfoSignData.setCerChain(certificateListToString(certificates));
            deviceInfoSignData.setVerification(strings[0]);

            /*
             * Signature
             */
            deviceInfoSignData.setSign(DeviceInfoSignUtils.getInstance().signData(strings[0]));
            Logger.d(TAG, "original signData : " + strings[0]);
            return deviceInfoSignData;
        }

        @Override
        protected void onPostExecute(DeviceInfoSignData deviceActivationEntity) {
            super.onPostExecute(deviceActivationEntity);
            Logger.i(TAG, "onPostExecute");
            // The callback may be null; the result is then only logged as missing.
            if (callback != null) {
                callback.signInfoCallback(deviceActivationEntity);
            } else {
                Logger.w(TAG, "DeviceInfoSignCallback in null");
            }
        }
    }

    /**
     * Returns the leaf certificate and the whole chain as Java-serialized Base64 strings, plus the
     * input and its signature, through the callback.
     */
    private static class DeviceActivationAsyncTask extends AsyncTaskBase<String, Void, DeviceInfoSignData> {
        private DeviceInfoSignCallback callback;

        private DeviceActivationAsyncTask(DeviceInfoSignCallback callback) {
            this.callback = callback;
        }

        @RequiresApi(api = 24)
        @Override
        public DeviceInfoSignData onExecute(String... strings) {
            DeviceInfoSignData deviceInfoSignData;
            Logger.i(TAG, "onExecute");
            if (strings == null || strings.length < ARG_MIN_NUM) {
                Logger.w(TAG, "strings is null or less than one");
                return new DeviceInfoSignData();
            }
            if (EmuiUtils.VERSION.EMUI_SDK_INT <= 14) {
                Logger.i(TAG, "EMUI version is equal or lesser than 8.0");
                return new DeviceInfoSignData();
            }

            Logger.d(TAG, "generate cerChain start time: " + System.currentTimeMillis());
            Certificate[] certificates = DeviceInfoSignUtils.getInstance().getHUKSCertificate();
            Logger.d(TAG, "generate cerChain end time: " + System.currentTimeMillis());

            String signAndCerString = null;
            String signCer = null;
            // With no certificates, key and chain stay null but signing is still attempted, so the
            // result can carry a signature without a chain.
            if (certificates != null && certificates.length > 0) {
                Logger.d(TAG, "length of certificates : " + certificates.length);
                // Element 0 is the certificate of the signing key itself, sent as the key field.
                signCer = objectToBase64(certificates[0]);
                signAndCerString = objectToBase64(certificates);
            } else {
                Logger.e(TAG, "certificates is null or less than one");
            }

            deviceInfoSignData = new DeviceInfoSignData();
            deviceInfoSignData.setVerification(strings[0]);
            deviceInfoSignData.setCerChain(signAndCerString);
            deviceInfoSignData.setKey(signCer);
            /*
             * Signature
             */
            deviceInfoSignData.setSign(DeviceInfoSignUtils.getInstance().signData(strings[0]));
            Logger.d(TAG, "original signData : " + strings[0]);
            return deviceInfoSignData;
        }

        @Override
        protected void onPostExecute(DeviceInfoSignData deviceActivationEntity) {
            super.onPostExecute(deviceActivationEntity);
            Logger.i(TAG, "onPostExecute");
            if (callback != null) {
                callback.signInfoCallback(deviceActivationEntity);
            } else {
                Logger.w(TAG, "DeviceInfoSignCallback in null");
            }
        }

        /**
         * Only logs; the result reaches the callback through onPostExecute.
         */
        @Override
        public void onCallbackResult(DeviceInfoSignData deviceInfoSignData) {
            Logger.i(TAG, "onCallbackResult");
        }
    }
}
