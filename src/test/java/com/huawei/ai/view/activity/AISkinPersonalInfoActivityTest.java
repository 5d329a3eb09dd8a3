/*
 * Tests the personal-info page, which stores sex, birth year and skin type through GenderProvider
 * and SkinTypeMapper. open starts the page through startPersonalInfo and builds it from the
 * started intent, so each open reads the values stored at that moment. clickInLatestDialog presses
 * a button in the newest dialog and runs the main looper so the dialog's result lands. The first
 * test fills the form and checks that confirm is refused until everything is chosen; the second
 * seeds stored values and changes only the sex.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GenderProvider;
import unnamed.SkinTypeMapper;

@RunWith(RobolectricTestRunner.class)
public class AISkinPersonalInfoActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    /** Opens the page the way the report's "edit info" entry does (IntegralFragment). */
    private AISkinPersonalInfoActivity open() {
        AISkinPersonalInfoActivity.startPersonalInfo(app, true);
        // startPersonalInfo only starts the activity, so the intent is read back and the activity
        // is built from it with the extras it carries.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AISkinPersonalInfoActivity.class, intent).setup().get();
    }

    private static void clickInLatestDialog(int id) {
        // Acts on whichever dialog opened most recently, so the calls must follow the order in
        // which the page opens its dialogs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sexBirthYearAndSkinTypeAreSavedAndShownAgain() {
        AISkinPersonalInfoActivity page = open();
        page.findViewById(R.id.layout_select_woman).performClick();
        // Only the sex is chosen: confirm does nothing yet.
        page.findViewById(R.id.sex_confirm).performClick();
        assertFalse(page.isFinishing());
        // -1 is the stored sex before any choice; choosing woman stores 0 and choosing man stores
        // 1, as asserted below.
        assertEquals(-1, GenderProvider.getUserSex());

        page.findViewById(R.id.linear_birth).performClick();
        // Pressing ensure in the birth picker without scrolling keeps its preset year, which is
        // expected to be 1990.
        clickInLatestDialog(R.id.tv_ensure);
        page.findViewById(R.id.linear_type).performClick();
        // tv_sensitive_02 picks index 1 of skin_sensitive, and the ensure press after it confirms
        // the type dialog.
        clickInLatestDialog(R.id.tv_sensitive_02);
        clickInLatestDialog(R.id.tv_ensure);
        page.findViewById(R.id.sex_confirm).performClick();

        // With sex, year and type all set, confirm saves them and finishes the page.
        assertTrue(page.isFinishing());
        assertEquals(0, GenderProvider.getUserSex());
        assertEquals(1990, SkinTypeMapper.getSkinYear());
        String[] sensitive = app.getResources().getStringArray(R.array.skin_sensitive);
        assertEquals(sensitive[1], SkinTypeMapper.getSensitiveType());

        // A fresh page reads the stored values back: woman selected, man not, and the year shown
        // as text.
        AISkinPersonalInfoActivity again = open();
        assertTrue(again.findViewById(R.id.select_sex_woman).isSelected());
        assertFalse(again.findViewById(R.id.select_sex_man).isSelected());
        assertEquals("1990", ((TextView) again.findViewById(R.id.tv_year_of_birth)).getText().toString());
    }

    /** Changing only the sex keeps the stored skin type's indexes, which go with its stored names. */
    @Test
    public void changingOnlyTheSexKeepsTheStoredSkinTypeIndexes() {
        String[] oil = app.getResources().getStringArray(R.array.skin_dry_oil);
        String[] sensitive = app.getResources().getStringArray(R.array.skin_sensitive);
        // The stored values are set directly: woman, 1990, oil entry 2 and sensitive entry 1, each
        // name stored together with its matching index.
        GenderProvider.setUserSex(0);
        SkinTypeMapper.setSkinYear(1990);
        SkinTypeMapper.setOilType(oil[2]);
        SkinTypeMapper.setOilTypeIndex(2);
        SkinTypeMapper.setSensitiveType(sensitive[1]);
        SkinTypeMapper.setSensitiveTypeIndex(1);

        AISkinPersonalInfoActivity page = open();
        page.findViewById(R.id.layout_select_man).performClick();
        page.findViewById(R.id.sex_confirm).performClick();

        assertTrue(page.isFinishing());
        assertEquals(1, GenderProvider.getUserSex());
        // Indexes 2 and 1 survive a sex change that left the skin type untouched.
        assertEquals(2, SkinTypeMapper.getOilTypeIndex());
        assertEquals(1, SkinTypeMapper.getSensitiveTypeIndex());
    }
}
