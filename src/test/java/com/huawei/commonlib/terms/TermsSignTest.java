/*
 * Runs each test with MirrorApplication as the application, so its start-up has already run. The
 * first test builds the local term sign list and agrees to it through TermsInitHelper, waiting for
 * the asynchronous result in finished. It checks that every term type is stored locally, then that
 * revoking clears the records. The second test covers the version comparison.
 */
package com.huawei.commonlib.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.mirror.MirrorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.TermsInitHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = MirrorApplication.class)
public class TermsSignTest {
    /**
     * null means the callback has not run yet, which is the condition awaitFinish polls on.
     */
    private Boolean finished;

    /**
     * Up to 250 rounds of a 20 ms sleep followed by a main-looper flush, about five seconds in
     * all. On timeout finished stays null, and unboxing it in assertTrue or assertFalse throws
     * NullPointerException.
     */
    private void awaitFinish() throws InterruptedException {
        for (int i = 0; i < 250 && finished == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> types(List<SignatureInfo> infos) {
        // The agrType values become sorted strings, so the comparison ignores record order but
        // still counts duplicates.
        return infos.stream().map(info -> String.valueOf(info.getAgrType())).sorted().collect(Collectors.toList());
    }

    @Test
    public void agreeingStoresEveryTermLocallyAndRevokingClearsThem() throws InterruptedException {
        List<SignatureInfo> terms = TermsManager.createLocalSignInfo();
        assertTrue(terms.size() > 1);

        TermsInitHelper.onAgree(false, terms, result -> finished = result);
        awaitFinish();
        assertTrue(finished);
        assertTrue(TermsManager.isHasSign());
        assertEquals(types(terms), types(TermsManager.getLocalTermsSignRecord()));

        // Not signed in: the revoke clears the local records without asking the cloud.
        finished = null;
        TermsManager.revokeSignRecord(result -> finished = result);
        awaitFinish();
        assertFalse(finished);
        assertFalse(TermsManager.isHasSign());
        assertFalse(TermsManager.hasLocalSignRecord());
    }

    @Test
    public void aCloudVersionIsNewerOnlyWhenItsNumberIsHigher() {
        // The second argument is the cloud version. "5" over "3" is newer, while an equal or lower
        // number is not. An empty local version counts as older, and a non-numeric cloud version
        // is never newer.
        assertTrue(TermsManager.isNewerVersion("3", "5"));
        assertFalse(TermsManager.isNewerVersion("5", "5"));
        assertFalse(TermsManager.isNewerVersion("6", "5"));
        assertTrue(TermsManager.isNewerVersion("", "1"));
        assertFalse(TermsManager.isNewerVersion("2", "not-a-number"));
    }
}
