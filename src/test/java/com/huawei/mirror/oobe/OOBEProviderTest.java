/*
 * Calls the OOBE content provider through the application's ContentResolver, the way a setup
 * wizard would. On a device from the accepted maker, checkMediaService returns the mirror's terms
 * as JSON, with both deep links and a media title, but only when the locale is sent as a Locale
 * object. On that device, enableMediaService sets the signed-terms flag only when its JSON says
 * mediaStatus true. On another maker's device both calls return null and nothing gets signed.
 */
package com.huawei.mirror.oobe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.oobe.bean.TermOOBEData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OOBEProviderTest {
    /**
     * The authority URI the resolver routes call() to; each call picks its method by name.
     */
    private static final Uri PROVIDER = Uri.parse("content://com.huawei.mirror.oobe");

    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Every test starts from unsigned terms, so the flag assertions show only what the
        // provider changed.
        TermsManager.setHasSign(false);
    }

    /**
     * Sets the manufacturer and then clears the cached device answer. Setting only the
     * manufacturer would leave in place whatever an earlier test had cached.
     */
    private static void deviceMadeBy(String maker) throws Exception {
        ShadowBuild.setManufacturer(maker);
        // The device check caches its first answer for the process; each test decides its device.
        Field cached = DeviceInfoUtils.class.getDeclaredField("checkThirdDevice");
        cached.setAccessible(true);
        // Setting the static field to null makes the next device check recompute from the
        // manufacturer.
        cached.set(null, null);
    }

    /**
     * Stores oobe_locale as a Serializable when given a Locale, and otherwise as its text through
     * String.valueOf, so a test can send both forms.
     */
    private static Bundle locale(Object value) {
        Bundle extras = new Bundle();
        if (value instanceof Locale) {
            extras.putSerializable("oobe_locale", (Locale) value);
        } else {
            extras.putString("oobe_locale", String.valueOf(value));
        }
        return extras;
    }

    @Test
    public void theSetupWizardReadsTheMirrorTermsAndTurnsTheMirrorOn() throws Exception {
        deviceMadeBy("HUAWEI");

        Bundle result = resolver.call(PROVIDER, "checkMediaService", null, locale(Locale.ENGLISH));
        // The bundle carries the terms as a JSON string under oobeMediaData, which Gson maps onto
        // TermOOBEData.
        TermOOBEData data = GsonUtils.fromJson(result.getString("oobeMediaData"), TermOOBEData.class);
        assertTrue(data.getDescription().contains("mirror://deep.com/toMirror?push_type=22"));
        assertTrue(data.getDescription().contains("mirror://deep.com/toMirror?push_type=21"));
        assertNotNull(data.getMediaTitle());

        // The locale given as text instead of a Locale is refused.
        assertNull(resolver.call(PROVIDER, "checkMediaService", null, locale("en")));

        // The arg string decides the flag: mediaStatus false leaves the terms unsigned, and true
        // marks them signed.
        resolver.call(PROVIDER, "enableMediaService", "{\"mediaStatus\":false}", null);
        assertFalse(TermsManager.isHasSign());
        resolver.call(PROVIDER, "enableMediaService", "{\"mediaStatus\":true}", null);
        assertTrue(TermsManager.isHasSign());
    }

    @Test
    public void anotherMakersDeviceGetsNothing() throws Exception {
        deviceMadeBy("SomeoneElse");

        assertNull(resolver.call(PROVIDER, "checkMediaService", null, locale(Locale.ENGLISH)));
        // The enable call is refused too, so the signed flag stays false.
        assertNull(resolver.call(PROVIDER, "enableMediaService", "{\"mediaStatus\":true}", null));
        assertFalse(TermsManager.isHasSign());
    }
}
