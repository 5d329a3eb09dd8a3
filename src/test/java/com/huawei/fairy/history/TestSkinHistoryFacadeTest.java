/*
 * Checks that TestSkinHistoryFacade builds the skin-test profile from the history database for the
 * signed-in account. The test opens the database through HistoryDetectionDataManager, waits for
 * its background runner, and stores the signed-in user id in preferences. It then inserts the
 * account row and two sub-user rows, one of them owned by another account. Sub id "0" selects the
 * account itself, a sub id of this account selects that sub user, and any other sub id falls back
 * to a fixed profile.
 */
package com.huawei.fairy.history;

import static org.junit.Assert.assertEquals;

import com.huawei.fairy.history.bean.SubUserInfoBean;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.db.HWFairyDatabaseUtil;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceUtil;
import unnamed.SingleThreadRunner;

@RunWith(RobolectricTestRunner.class)
public class TestSkinHistoryFacadeTest {
    @Test
    public void profileOfTheChosenUserFeedsTheSkinTest() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        HistoryDetectionDataManager.getInstance();
        // An empty task on the single runner thread completes only after every earlier task,
        // including the database open started by getInstance.
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
        // What a successful sign-in stores.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "facade-user");

        UserAccount account = new UserAccount();
        account.setUserId("facade-user");
        account.setGender(1);
        account.setBirthday("1980-02-03");
        account.setSkinType(2);
        account.setSkinSensitivity(1);
        account.setAccountType(1);
        account.setLastupdateStamp(1700000000000L);
        // Rows go straight into the tables through each bean's putValues, so the facade reads them
        // in the form the beans themselves store.
        HWFairyDatabaseUtil.getInstance().insert("user_info_table", null, account.putValues());
        HWFairyDatabaseUtil.getInstance().insert("sub_user_info_table", null,
            new SubUserInfoBean("facade-user", "2", "kid", "", 0, "2010-07-08", 3, 2).putValues());
        HWFairyDatabaseUtil.getInstance().insert("sub_user_info_table", null,
            new SubUserInfoBean("other-user", "3", "stranger", "", 1, "1970-01-01", 4, 4).putValues());

        TestSkinHistoryFacade facade = TestSkinHistoryFacade.getInstance();
        UserInfoBean owner = facade.getuserinfobysubid("0", "test");
        assertEquals("1980-02-03", owner.getBirthdayStr());
        assertEquals(1, owner.getSex());
        assertEquals(2, owner.getSkinType());
        assertEquals(1, owner.getAccountType());

        UserInfoBean kid = facade.getuserinfobysubid("2", "test");
        assertEquals("2010-07-08", kid.getBirthdayStr());
        assertEquals(3, kid.getSkinType());
        assertEquals(2, kid.getSkinSensitivity());
        // The sub user reports account type 0 here, not the owner's 1.
        assertEquals(0, kid.getAccountType());

        // Another account's sub user is not this account's: the fixed profile comes back.
        UserInfoBean unknown = facade.getuserinfobysubid("3", "test");
        assertEquals("1993-05-20", unknown.getBirthdayStr());
        assertEquals(0, unknown.getSkinType());

        // Only the sub user owned by the signed-in account is listed.
        assertEquals(1, facade.getSubUserInfoList().size());
    }
}
