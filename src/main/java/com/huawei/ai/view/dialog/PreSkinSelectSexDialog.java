/*
 * Shows a two-option gender picker for the skin flow. Tapping either option layout sets selectSex
 * and repaints both images through reflectSexSelected. Confirm stores the choice through
 * GenderProvider and reports an analytics code, while cancel only closes the dialog. onCreate must
 * find the views before any listener is attached. Each show() reloads the stored value and falls
 * back to the pending value from setPendingSex when nothing is stored.
 */
package com.huawei.ai.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.uikit.hwimageview.widget.HwImageView;

import unnamed.AnalyticsReports;
import unnamed.BaseDialog;
import unnamed.GenderProvider;

/**
 *  性别选择弹窗
 *
 */
public class PreSkinSelectSexDialog extends BaseDialog {
    private static final String TAG = "PreSkinSelectSexDialog";

    private static final int TYPE_SEX_FEMALE = 0;

    private static final int TYPE_SEX_MAN = 1;

    private static final int TYPE_SEX_NONE = -1;

    /**
     * The current choice: 0 is female, 1 is male and -1 is none. It decides both image highlights
     * and what saveSex stores.
     */
    public int selectSex = TYPE_SEX_NONE;

    /**
     * The fallback that show() uses when GenderProvider returns -1. It is set through
     * setPendingSex.
     */
    public int needSelectSex = TYPE_SEX_NONE;

    public LinearLayout womanLayout;

    public LinearLayout manLayout;

    public HwImageView womanImage;

    public HwImageView manImage;

    public TextView confirmText;

    public TextView cancelText;

    public PreSkinSelectSexDialog(@NonNull Context context) {
        super(context, true);
    }

    @Override
    public int getDialogLayout() {
        return R.layout.dialog_pre_skin_select_sex;
    }

    @Override
    public void initListener() {
        womanLayout.setOnClickListener(view -> {
            selectSex = TYPE_SEX_FEMALE;
            reflectSexSelected();
            ViewClickInstrumentation.clickOnView(view);
        });

        manLayout.setOnClickListener(view -> {
            selectSex = TYPE_SEX_MAN;
            reflectSexSelected();
            ViewClickInstrumentation.clickOnView(view);
        });
        confirmText.setOnClickListener(view -> {
            // Only a real choice (0 or 1) is saved and closes the dialog. With -1 the click is
            // logged and the dialog stays open.
            if (selectSex == TYPE_SEX_MAN || selectSex == TYPE_SEX_FEMALE) {
                saveSex();
            } else {
                Logger.i(TAG, "not select any sex.");
                ViewClickInstrumentation.clickOnView(view);
                return;
            }

            dismiss();
            ViewClickInstrumentation.clickOnView(view);
        });

        cancelText.setOnClickListener(view -> {
            dismiss();
            ViewClickInstrumentation.clickOnView(view);
        });
    }

    @Override
    public void initView() {
        womanLayout = (LinearLayout) findViewById(R.id.layout_select_woman);
        manLayout = findViewById(R.id.layout_select_man);
        womanImage = findViewById(R.id.select_sex_woman);
        manImage = findViewById(R.id.select_sex_man);
        confirmText = findViewById(R.id.sex_confirm);
        cancelText = findViewById(R.id.sex_cancel);
        // selectSex is still -1 at this point, so both images start deselected until show()
        // applies the stored value.
        reflectSexSelected();
    }

    /**
     * Maps selectSex onto the two selection states. Any value other than 0 or 1 clears both
     * images.
     */
    public final void reflectSexSelected() {
        if (selectSex == TYPE_SEX_MAN) {
            womanImage.setSelected(false);
            manImage.setSelected(true);
        } else if (selectSex == TYPE_SEX_FEMALE) {
            womanImage.setSelected(true);
            manImage.setSelected(false);
        } else {
            womanImage.setSelected(false);
            manImage.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView can find anything, and initView must run
        // before initListener because the listeners are attached to the fields it fills.
        setContentView(getDialogLayout());
        initWindows();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        // The stored value wins over the pending one. For example, stored -1 with pending 1 gives
        // selectSex 1, so the male image is highlighted.
        selectSex = GenderProvider.getUserSex();
        if (selectSex == TYPE_SEX_NONE) {
            selectSex = needSelectSex;
        }

        reflectSexSelected();
    }

    /**
     * The analytics code does not equal the gender constant: male reports 0, female reports 1 and
     * anything else reports 2.
     */
    public final void saveSex() {
        if (selectSex == TYPE_SEX_MAN) {
            Logger.i(TAG, "save sex man.");
            AnalyticsReports.reportPageType(0);
            GenderProvider.setUserSex(TYPE_SEX_MAN);
        } else if (selectSex == TYPE_SEX_FEMALE) {
            Logger.i(TAG, "save sex woman.");
            AnalyticsReports.reportPageType(1);
            GenderProvider.setUserSex(TYPE_SEX_FEMALE);
        } else {
            Logger.i(TAG, "save sex default.");
            AnalyticsReports.reportPageType(2);
            GenderProvider.setUserSex(TYPE_SEX_NONE);
        }
    }

    /**
     * Takes effect only at the next show(), and only when no sex is stored yet.
     */
    public void setPendingSex(int sex) {
        needSelectSex = sex;
    }
}
