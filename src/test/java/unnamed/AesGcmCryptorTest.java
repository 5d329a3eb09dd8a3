/*
 * Puts values through SPStoreUtil with AesGcmCryptor as its cryptor. It checks that the stored
 * text is sealed, that decryption gives the value back, and that WhitelistUtil reads the sealed
 * lists. It also checks that a changed ciphertext, or a swapped work key, no longer gives the
 * value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesGcmCryptorTest {
    private String prefs;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Every encryptPut and getDecryptString in these tests goes through this cryptor.
        SPStoreUtil.setCryptor(new AesGcmCryptor());
        prefs = PreferenceNames.DEFAULT_PREFERENCES_NAME;
    }

    @Test
    public void encryptedWhitelistIsStoredSealedAndReadBackByTheWhitelist() {
        SPStoreUtil.encryptPut(prefs, "conf_url_whitelist", "example.com;mirror.example");
        SPStoreUtil.encryptPut(prefs, "conf_email_whitelist", "help@mirror.example");

        String sealed = SPStoreUtil.getString(prefs, "conf_url_whitelist", "");
        // The raw stored string, read without decrypting, must not hold the plain host name.
        assertFalse(sealed.contains("example.com"));
        assertEquals("example.com;mirror.example", SPStoreUtil.getDecryptString(prefs, "conf_url_whitelist", ""));
        // A subdomain of a listed host is accepted, while a host that appears in no list is not.
        assertTrue(WhitelistUtil.isUrlWhitelisted("https://cdn.mirror.example/a.png"));
        assertFalse(WhitelistUtil.isUrlWhitelisted("https://evil.example.org/"));
        assertTrue(WhitelistUtil.isEmailWhitelisted("help@mirror.example"));
    }

    @Test
    public void brokenCipherTextOrReplacedWorkKeyReadsAsEmpty() {
        SPStoreUtil.encryptPut(prefs, "token", "secret-token");
        String sealed = SPStoreUtil.getString(prefs, "token", "");
        char last = sealed.charAt(sealed.length() - 1);
        // Swaps the last character between '0' and '1'; a change of one character must still be
        // rejected.
        SPStoreUtil.put(prefs, "token", sealed.substring(0, sealed.length() - 1) + (last == '0' ? '1' : '0'));
        // A failed decryption reads as an empty string, not as the default passed in.
        assertEquals("", SPStoreUtil.getDecryptString(prefs, "token", "default"));

        SPStoreUtil.encryptPut(prefs, "token", "secret-token");
        assertEquals("secret-token", SPStoreUtil.getDecryptString(prefs, "token", ""));
        // The current work key is saved so it can be restored after the swap below.
        String workKey = SPStoreUtil.getString("new_sp_work", "new_sp_work_tag", "");
        // A random 16-byte key, encoded the way the store keeps it, replaces the work key.
        SPStoreUtil.put("new_sp_work", "new_sp_work_tag", CodecUtil.encode(RandomStringUtil.generateRandomBytes(16)));
        assertNotEquals("secret-token", SPStoreUtil.getDecryptString(prefs, "token", ""));
        SPStoreUtil.put("new_sp_work", "new_sp_work_tag", workKey);
        // With the key back, the same sealed value decrypts again, so the key alone made the
        // difference.
        assertEquals("secret-token", SPStoreUtil.getDecryptString(prefs, "token", ""));
    }
}
