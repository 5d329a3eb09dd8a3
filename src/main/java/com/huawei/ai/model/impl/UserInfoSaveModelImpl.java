/*
 * Saves the user account through the data handler, and rebuilds the user profile for display from
 * stored preferences and the cached head image. The callback is given at construction and used by
 * both methods. saving calls onComplete on the caller's thread, and loading calls refreshUi from a
 * pool thread. Loading reads each preference with its own default, splits the birthday into year,
 * month and day, and hands one UserInfoBean to refreshUi.
 */
package com.huawei.ai.model.impl;

import android.graphics.Bitmap;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.interfaces.UserInfoSaveCallback;
import com.huawei.ai.model.interfaces.UserInfoSaveModel;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.io.File;

public class UserInfoSaveModelImpl implements UserInfoSaveModel {

    private UserInfoSaveCallback mCallBack;

    /**
     * Substring bounds for a yyyy-MM-dd birthday: year from 0 to 4, month from 5 to 7, day from 8
     * to 10.
     */
    private static final int SUB_STRING_INDEX_4 = 4;

    private static final int SUB_STRING_INDEX_5 = 5;

    private static final int SUB_STRING_INDEX_7 = 7;

    private static final int SUB_STRING_INDEX_8 = 8;

    private static final int SUB_STRING_INDEX_10 = 10;

    public UserInfoSaveModelImpl(UserInfoSaveCallback callback) {
        this.mCallBack = callback;
    }

    @Override
    public void saveUserInfo2Db(UserAccount userAccount) {
        SkinDetectionDataHandler.getDefault().addUserInfo2Db(userAccount);
        // Runs on the caller's thread, and onComplete fires as soon as addUserInfo2Db returns.
        mCallBack.onComplete();
    }

    @Override
    public void getUserInfoFromDb() {
        // The Future from submit is not kept, so the result is delivered only through refreshUi.
        ThreadPoolProxyFactory.createNormalThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                String headImgPath = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_head_img_key", "");
                // The head image is looked up as the stored file name inside the cache directory.
                Bitmap bitmap = ImageUtil.decodeBitmapFromFile(FileUtil.getCacheFilePath().getPath() + File.separator + headImgPath);
                String userName = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "display_name", "skin");
                int sex = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_sex", 0);
                // birthday is stored as yyyy-MM-dd
                String birthdayStr = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_birthday", "1993-05-20");
                // A stored value shorter than ten characters makes substring throw, and a
                // non-numeric part makes parseInt throw. Either one ends the task before refreshUi
                // is called.
                int year = Integer.parseInt(birthdayStr.substring(0, SUB_STRING_INDEX_4));
                int month = Integer.parseInt(birthdayStr.substring(SUB_STRING_INDEX_5, SUB_STRING_INDEX_7));
                int day = Integer.parseInt(birthdayStr.substring(SUB_STRING_INDEX_8, SUB_STRING_INDEX_10));
                int accountType = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_account_type", 0);
                int skinType = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_skin_dry_oily", 3);
                int skinSensitivity = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_skin_sen_tol", 2);
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setHeadImgPath(headImgPath);
                userInfoBean.setHeadBitmap(bitmap);
                userInfoBean.setDisplayName(userName);
                userInfoBean.setSex(sex);
                userInfoBean.setBirthdayStr(birthdayStr);
                userInfoBean.setBirthdayYear(year);
                userInfoBean.setBirthdayMonth(month);
                userInfoBean.setBirthdayDay(day);
                userInfoBean.setSkinType(skinType);
                userInfoBean.setSkinSensitivity(skinSensitivity);
                userInfoBean.setAccountType(accountType);
                // Called on the pool thread, not the main thread.
                mCallBack.refreshUi(userInfoBean);
            }
        });
    }
}
