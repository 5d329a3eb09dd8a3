/*
 * Checks how Util.setUserSignInfo records the user's agreement choice when nothing is sent. An
 * empty type list is answered at once with code 100. A real list is cached and written to shared
 * preferences without any callback. A later call with false clears the first-sign flag. The AES
 * key and IV are set on AesCipher before any call, since the country written to preferences is
 * kept in a form other than the plain value.
 */
package com.huawei.dg.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class AgreementManagerTest {
    /**
     * AgreementManager is a singleton shared across tests; onStop runs after each test, even when
     * an assertion fails.
     */
    @After
    public void tearDown() {
        AgreementManager.getInstance().onStop();
    }

    @Test
    public void theUsersChoiceIsKeptEncryptedAndAnEmptyListIsRefused() {
        ParamsAndConstants.getInstance().setCtx(RuntimeEnvironment.getApplication());
        ParamsAndConstants.getInstance().setToken("");
        // The key factory's native library is absent here: the key and IV it would give are set directly.
        AesCipher.getInstance().setKey("0123456789abcdef");
        AesCipher.getInstance().setIv("fedcba9876543210");
        List<Integer> codes = new ArrayList<>();

        // The callback fires synchronously here: codes is checked right after the call returns.
        Util.getInstance().setUserSignInfo(new ArrayList<>(), true, "CN", "zh_cn", (code, resp) -> codes.add(code));
        assertEquals(Arrays.asList(100), codes);

        Util.getInstance().setUserSignInfo(Arrays.asList(ParamsAndConstants.TYPE_PRIVACY,
                ParamsAndConstants.TYPE_USER_AGR), true, "CN", "zh_cn", (code, resp) -> codes.add(code));
        assertEquals("without a token nothing is sent and no answer comes", 1, codes.size());
        assertTrue(Util.getInstance().getIfFirstUserSign());
        assertEquals("true", Cache.getInstance().get(ParamsAndConstants.AGR_NEED_UPLOAD));
        // The two chosen types are cached together as a bracketed list of their codes.
        assertEquals("[10026,138]", Cache.getInstance().get(ParamsAndConstants.AGR_TYPE));
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences(ParamsAndConstants.getInstance().getSPFileName(), Context.MODE_PRIVATE)
                .getString(ParamsAndConstants.AGR_COUNTRY, "");
        // The preference file holds the country in a non-plain form, while Cache keeps the plain
        // value.
        assertFalse(stored.isEmpty() || stored.equals("CN"));
        assertEquals("CN", Cache.getInstance().get(ParamsAndConstants.AGR_COUNTRY));

        // A null callback is accepted on this path, and false resets what getIfFirstUserSign
        // reports.
        Util.getInstance().setUserSignInfo(Arrays.asList(ParamsAndConstants.TYPE_PRIVACY), false, "CN", "zh_cn", null);
        assertFalse(Util.getInstance().getIfFirstUserSign());
    }
}
