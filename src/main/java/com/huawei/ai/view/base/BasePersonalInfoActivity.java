/*
 * Collects gender, year of birth and a two-part skin type on one screen, starting from the values
 * already stored through GenderProvider and SkinTypeMapper. Taps arrive in onClick, while the two
 * dialog listeners write the chosen values into the fields, and each change re-tints the confirm
 * button from isInfoComplete. Confirm saves only when every value is set, and every exit path ends
 * in completeSelection. That method either just finishes (when launched with the justInfo extra)
 * or starts the analysis screen and the skin test. The activity listens on the default EventBus
 * from onCreate until onDestroy, so an exit event can close it.
 */
package com.huawei.ai.view.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.view.activity.AnalysisActivity;
import com.huawei.ai.view.dialog.SkinTypeDialog;
import com.huawei.ai.view.dialog.SkinYearOfBirthDialog;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.FontSizeUtil;
import unnamed.GenderProvider;
import unnamed.StatusBarUtil;
import unnamed.UserInfoEvent;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.ShowDialogEvent;
import unnamed.SystemUiUtil;
import unnamed.SkinTypeMapper;
import unnamed.EventTracker;

public class BasePersonalInfoActivity extends BaseInteractActivity implements View.OnClickListener {

    private static final String TAG = "BasePersonalInfoActivity";

    public FrameLayout manLayout;

    public FrameLayout womanLayout;

    public ImageView manSelectIcon;

    public ImageView womanSelectIcon;

    public ImageView exitIcon;

    public TextView yearOfBirthText;

    public LinearLayout birthLayout;

    public LinearLayout typeLayout;

    public TextView confirmButton;

    public TextView skinTypeText;

    public TextView skipSexText;

    public SkinTypeDialog skinTypeDialog;

    public SkinYearOfBirthDialog yearOfBirthDialog;

    /**
     * -1 means no gender chosen, 0 is woman and 1 is man, matching the layout tapped in onClick.
     */
    public int selectedSex = -1;

    /**
     * Gender read from storage when the screen opened; compared with selectedSex to decide whether
     * a UserInfoEvent is posted.
     */
    public int initialSex = -1;

    /**
     * Copied from the launching intent's justInfo extra; true makes completeSelection finish
     * instead of continuing to analysis.
     */
    public boolean justInfo = false;

    public int skinTypeId;

    public String skinTypeName;

    public int skinTypeDetailId;

    public String skinTypeDetail;

    /**
     * Zero means no year chosen and keeps isInfoComplete false.
     */
    public int yearOfBirth;

    /**
     * Receives both halves of the skin type from SkinTypeDialog and stores names and ids together,
     * so saveSettings can persist the matching index; the label shows the two names concatenated.
     */
    public SkinTypeDialog.OnSkinTypeListener skinTypeListener = new SkinTypeDialog.OnSkinTypeListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSkinType(int skinType, String skinTypeNames, int detailSkinType, String skinTypeDetails) {
            skinTypeName = skinTypeNames;
            skinTypeId = skinType;
            skinTypeDetail = skinTypeDetails;
            skinTypeDetailId = detailSkinType;
            skinTypeText.setText(skinTypeNames + skinTypeDetails);
            updateConfirmButton(isInfoComplete());
        }
    };

    /**
     * Stores the picked year; onCancel leaves the previous year and label untouched.
     */
    public SkinYearOfBirthDialog.OnSelectedYearListener yearOfBirthListener
            = new SkinYearOfBirthDialog.OnSelectedYearListener() {
        @Override
        public void onSelectedYear(int year) {
            yearOfBirth = year;
            yearOfBirthText.setText(String.valueOf(year));
            updateConfirmButton(isInfoComplete());
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyThemedStyle(this,
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.black));
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.layout_skin_choose_sex);
        initViews();
        SystemUiUtil.setImmersiveStatusBar(getWindow());
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_select_woman) {
            selectedSex = 0;
            updateSexSelection();
        } else if (v.getId() == R.id.layout_select_man) {
            selectedSex = 1;
            updateSexSelection();
        } else if (v.getId() == R.id.sex_confirm) {
            // The button stays clickable while its tint shows incomplete, so this check is what
            // keeps partial data from being saved.
            if (isInfoComplete()) {
                saveSettings();
                completeSelection(true);
            }
        } else if (v.getId() == R.id.linear_birth) {
            showYearOfBirthDialog();
        } else if (v.getId() == R.id.linear_type) {
            showSkinTypeDialog();
        } else if (v.getId() == R.id.camera_exit) {
            // Exit and skip both leave without saving anything.
            completeSelection(false);
        } else if (v.getId() == R.id.sex_skip) {
            completeSelection(false);
        } else {
            Logger.i(TAG, "click other id.");
        }
    }

    /**
     * True only when a gender is picked, a non-zero year is set and both skin-type strings are
     * non-empty; for example, a stored year with an empty sensitivity string still returns false.
     */
    public final boolean isInfoComplete() {
        return selectedSex != -1
                && yearOfBirth != 0
                && !TextUtils.isEmpty(skinTypeName)
                && !TextUtils.isEmpty(skinTypeDetail);
    }

    /**
     * Picks the super-big-font stub when that font scale is active, otherwise the normal one; a
     * stub that is not found is skipped.
     */
    public final void inflateChooseContent() {
        ViewStub viewStub;
        if (FontsUtils.isSuperBigFontScale()) {
            viewStub = findViewById(R.id.choose_content_for_super_font);
        } else {
            viewStub = findViewById(R.id.choose_content);
        }
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initViews() {
        // Runs first because the controls looked up below live inside the inflated stub.
        inflateChooseContent();
        womanLayout = findViewById(R.id.layout_select_woman);
        manLayout = findViewById(R.id.layout_select_man);
        womanSelectIcon = findViewById(R.id.select_sex_woman);
        manSelectIcon = findViewById(R.id.select_sex_man);
        confirmButton = findViewById(R.id.sex_confirm);
        birthLayout = findViewById(R.id.linear_birth);
        typeLayout = findViewById(R.id.linear_type);
        yearOfBirthText = findViewById(R.id.tv_year_of_birth);
        skinTypeText = findViewById(R.id.tv_skin_type);
        exitIcon = findViewById(R.id.camera_exit);
        skipSexText = findViewById(R.id.sex_skip);

        adjustTitleFont();

        womanLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        skipSexText.setOnClickListener(this);

        Intent intent = new SafeIntent(getIntent());
        justInfo = intent.getBooleanExtra("justInfo", false);

        // Seeds the screen from stored values; initialSex keeps the starting gender for
        // completeSelection.
        selectedSex = GenderProvider.getUserSex();
        initialSex = selectedSex;
        updateSexSelection();
        yearOfBirth = SkinTypeMapper.getSkinYear();
        skinTypeName = SkinTypeMapper.getOilType();
        skinTypeDetail = SkinTypeMapper.getSensitiveType();
        // A stored year of zero or less leaves the label at its layout default.
        if (yearOfBirth > 0) {
            yearOfBirthText.setText(String.valueOf(yearOfBirth));
        }
        if (!TextUtils.isEmpty(skinTypeName) && !TextUtils.isEmpty(skinTypeDetail)) {
            skinTypeText.setText(skinTypeName + skinTypeDetail);
        }
        // Colors the button to match what was restored; for example, fully stored data shows the
        // complete tint right away.
        updateConfirmButton(isInfoComplete());

        EventTracker.getInstance().setScene(20);

        // The window is immersive, so the title is pushed down by the status bar height to stay
        // clear of it.
        LinearLayout mTitleLayout = findViewById(R.id.title_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(0, SystemUiUtil.getStatusBarHeight(this), 0, 0);
            mTitleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Closes each dialog only if it was created and is on screen.
     */
    public void dismissDialogs() {
        if (yearOfBirthDialog != null && yearOfBirthDialog.isShowing()) {
            yearOfBirthDialog.closeDialog();
        }

        if (skinTypeDialog != null && skinTypeDialog.isShowing()) {
            skinTypeDialog.closeDialog();
        }
    }

    @Subscribe
    public void onSkinSexSelectEvent(ShowDialogEvent dialogEvent) {
        // Only exit events end the screen, and this path never saves.
        if (dialogEvent.isExit()) {
            completeSelection(false);
        }
    }

    public final void adjustTitleFont() {
        if (FontsUtils.isSuperBigFontScale()) {
            TextView back = findViewById(R.id.tv_title);
            FontSizeUtil.setTextSizeFromDimen(back, R.dimen.action_bar_title_super_big_font_size);
            FontsUtils.prepareBackButtonDialog(exitIcon);
        }
    }

    /**
     * Creates the dialog lazily and reuses it. Closing it first keeps a reused instance from being
     * shown twice, and it is seeded with the current year, which is zero when none has been
     * chosen.
     */
    public final void showYearOfBirthDialog() {
        if (yearOfBirthDialog == null) {
            yearOfBirthDialog = new SkinYearOfBirthDialog(this);
        }
        yearOfBirthDialog.closeDialog();
        yearOfBirthDialog.setYearListener(yearOfBirthListener);
        yearOfBirthDialog.setSelectedYear(yearOfBirth);
        yearOfBirthDialog.show();
    }

    /**
     * Same reuse pattern as the year dialog; the current oil and sensitivity names are passed in
     * before showing.
     */
    public final void showSkinTypeDialog() {
        if (skinTypeDialog == null) {
            skinTypeDialog = new SkinTypeDialog(this);
        }
        skinTypeDialog.closeDialog();
        skinTypeDialog.setSavedDryOil(skinTypeName);
        skinTypeDialog.setSavedSensitive(skinTypeDetail);
        skinTypeDialog.setSkinTypeListener(skinTypeListener);
        skinTypeDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key is routed to completeSelection(false) and does not reach the superclass
        // handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 返回键
            completeSelection(false);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reflects selectedSex in the two check icons, clearing both for -1 or any other value. It
     * then re-evaluates the confirm button because gender is part of completeness.
     */
    public final void updateSexSelection() {
        if (selectedSex == 1) {
            womanSelectIcon.setSelected(false);
            manSelectIcon.setSelected(true);
        } else if (selectedSex == 0) {
            womanSelectIcon.setSelected(true);
            manSelectIcon.setSelected(false);
        } else {
            womanSelectIcon.setSelected(false);
            manSelectIcon.setSelected(false);
        }
        updateConfirmButton(isInfoComplete());
    }

    /**
     * Persists the screen's values. The analytics code differs from the stored value: man reports
     * 0 and stores 1, woman reports 1 and stores 0, and unset reports 2 and stores -1.
     */
    public final void saveSettings() {
        if (selectedSex == 1) {
            Logger.i(TAG, "save sex man.");
            AnalyticsReports.reportGender(0);
            GenderProvider.setUserSex(1);
        } else if (selectedSex == 0) {
            Logger.i(TAG, "save sex woman.");
            AnalyticsReports.reportGender(1);
            GenderProvider.setUserSex(0);
        } else {
            Logger.i(TAG, "save sex default.");
            AnalyticsReports.reportGender(2);
            GenderProvider.setUserSex(-1);
        }
        // The year is stored only when positive.
        if(yearOfBirth > 0){
            SkinTypeMapper.setSkinYear(yearOfBirth);
        }
        // Each skin-type half is written with its index only when non-empty and different from the
        // stored string, so an unchanged choice causes no write.
        if (!TextUtils.isEmpty(skinTypeName) && !skinTypeName.equals(SkinTypeMapper.getOilType())) {
            SkinTypeMapper.setOilType(skinTypeName);
            SkinTypeMapper.setOilTypeIndex(skinTypeId);
        }
        if (!TextUtils.isEmpty(skinTypeDetail) && !skinTypeDetail.equals(SkinTypeMapper.getSensitiveType())) {
            SkinTypeMapper.setSensitiveType(skinTypeDetail);
            SkinTypeMapper.setSensitiveTypeIndex(skinTypeDetailId);
        }
    }

    /**
     * With justInfo set, a UserInfoEvent is posted only when saving and the gender differs from
     * initialSex (for example, -1 to 0 posts, 1 to 1 does not), then the screen finishes.
     * Otherwise it posts a ShowDialogEvent and goes to analysis, whether or not anything was
     * saved.
     */
    public final void completeSelection(boolean needSave) {
        if (justInfo) {
            if (needSave && initialSex != selectedSex) {
                EventBus.getDefault().post(new UserInfoEvent());
            }
            finish();
        } else {
            EventBus.getDefault().post(new ShowDialogEvent(false, false));
            navigateToAnalysis();
        }
    }

    /**
     * Reads isOther from the launching intent before finishing and starts AnalysisActivity without
     * a transition animation. It then starts the skin test with the tracker's timestamp and closes
     * this screen.
     */
    private void navigateToAnalysis() {
        Intent intent = new SafeIntent(getIntent());
        boolean isOther = intent.getBooleanExtra("isOther", false);
        Intent toAnalysis = new Intent(BasePersonalInfoActivity.this, AnalysisActivity.class);
        SafeIntent safeIntent = new SafeIntent(toAnalysis);
        ActivityUtils.safeStartActivity(this, safeIntent);
        overridePendingTransition(0, 0);
        ImageDataProcessService.startSkinTest(AppContext.getContext(), EventTracker.getInstance().getTimestamp(), isOther);
        finish();
    }

    /**
     * Both states keep white text and the same rounded background; only the tint changes.
     */
    public final void updateConfirmButton(boolean isComplete) {
        if (isComplete) {
            // 信息填写完整时的按钮颜色
            confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            confirmButton.setBackgroundResource(R.drawable.shape_white_r50);
            confirmButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color7986F6)));
        } else {
            confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            confirmButton.setBackgroundResource(R.drawable.shape_white_r50);
            confirmButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.common_enable_bt_color)));
        }
    }
}
