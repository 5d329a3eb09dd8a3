/*
 * Checks that tapping agree on each of three terms dialogs withdraws the stored privacy consent
 * when signing the terms fails. Setup gives the shared parameters singleton a context and a token,
 * sets the cipher's key and IV, and records consent as given. Each test builds its dialog with a
 * no-op click listener and passes it to one helper, which shows it in a fresh activity, clicks
 * agree and polls the preference until consent reads false. Teardown stops the agreement manager
 * after every test.
 */
package com.huawei.ai.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.dg.tms.AgreementManager;
import com.huawei.dg.tms.ParamsAndConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AesCipher;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class TMSDialogTest {
    @Before
    public void setUp() {
        ParamsAndConstants.getInstance().setCtx(RuntimeEnvironment.getApplication());
        // A signed-in user's token; the terms service's host is not reachable here, so signing fails (code 100).
        ParamsAndConstants.getInstance().setToken("token");
        // Key and IV go on the shared cipher singleton before any test step runs; both are sixteen
        // characters, the length an AES-128 key and a block-sized IV take.
        AesCipher.getInstance().setKey("0123456789abcdef");
        AesCipher.getInstance().setIv("fedcba9876543210");
        // Consent starts as given, so the final assertFalse can pass only if the click path
        // cleared it.
        CommonUtil.agreePrivacyStatement(true);
    }

    @After
    public void tearDown() {
        // Singleton state outlives each test, so the manager is stopped after every one.
        AgreementManager.getInstance().onStop();
    }

    @Test
    public void agreeingOnThePrivacyDialogWhenSigningFailsWithdrawsConsent() throws Exception {
        TMSPrivacyDialog dialog = new TMSPrivacyDialog();
        dialog.setOnDialogClickListener(() -> { });
        assertAgreeWithdrawsConsent(dialog, R.id.tms_privacy_update_agree);
    }

    @Test
    public void agreeingOnTheUpdateDialogWhenSigningFailsWithdrawsConsent() throws Exception {
        TMSUpdateDialogFragment dialog = new TMSUpdateDialogFragment();
        dialog.setOnDialogClickListener(isAgree -> { });
        assertAgreeWithdrawsConsent(dialog, R.id.tms_update_agree);
    }

    @Test
    public void agreeingOnTheUserAgreementDialogWhenSigningFailsWithdrawsConsent() throws Exception {
        TMSUserAgrDialog dialog = new TMSUserAgrDialog();
        dialog.setOnDialogClickListener(() -> { });
        assertAgreeWithdrawsConsent(dialog, R.id.tms_user_agree_update_agree);
    }

    /**
     * The three dialog types use different agree button ids, so the id is passed in with the
     * dialog.
     */
    private static void assertAgreeWithdrawsConsent(DialogFragment dialog, int agreeId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        dialog.show(host.getFragmentManager(), "tms");
        // show only queues the fragment transaction; running it now creates the dialog, so
        // getDialog() on the next line is not null.
        host.getFragmentManager().executePendingTransactions();
        dialog.getDialog().findViewById(agreeId).performClick();
        // Each round sleeps 10 ms for background work and drains the main looper for whatever it
        // posted; at most 1000 rounds, about 10 s, ending early once consent reads false.
        for (int i = 0; i < 1000 && agreed(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(agreed());
    }

    private static boolean agreed() {
        // The default of false makes a missing entry count as withdrawn consent.
        return PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "is_agree_privacy_statement", false);
    }
}
