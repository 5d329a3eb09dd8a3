/*
 * Lets the user set two skin attributes: an oil-level code from 1 to 4 and a sensitivity code of 1
 * or 2. Each one comes either from a picker dialog or from a questionnaire activity started for a
 * result. onCreate reads the launch mode from the "type" extra and seeds both codes, from intent
 * extras or from preferences. Dialog callbacks and onActivityResult each set one code, its label
 * string and its chosen flag, and they refresh the combined label once both flags are set. The
 * finish button acts only when both flags are true: it either returns the codes to the caller or
 * stores them in preferences and through the presenter, and in one mode it then opens the course
 * screen.
 */
package com.huawei.ai.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.presenter.impl.UserInfoViewPresenterImpl;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.fragment.SkinType01DialogFragment;
import com.huawei.ai.view.fragment.SkinType02DialogFragment;
import com.huawei.ai.view.interfaces.UserInfoView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.hwfairy.questionnairelib.QuestionnaireManager;
import com.huawei.mirror.main.MirrorCourseActivity;

import java.text.MessageFormat;

/**
 * 肤质输入页面.
 *
 */
public class SkinTypeActivity extends BaseActivity implements View.OnClickListener, SkinType01DialogFragment.OnDialog01Listener,
        SkinType02DialogFragment.OnDialog02Listener, UserInfoView {
    /**
     * Request code for the questionnaire that yields the oil-level code; onActivityResult branches
     * on it.
     */
    private static final int REQUEST_CODE_DRY_OILY = 1;

    /**
     * Request code for the questionnaire that yields the sensitivity code.
     */
    private static final int REQUEST_CODE_SEN_TOL = 2;

    /**
     * Tapping this row opens the oil-level dialog, and the row below opens the sensitivity dialog.
     */
    private RelativeLayout mLayoutSkinType01;

    private RelativeLayout mLayoutSkinType02;

    /**
     * Latest dialog instances, kept so that the matching callback can dismiss the dialog that
     * reported the choice.
     */
    private SkinType01DialogFragment skinType01DialogFragment;

    private SkinType02DialogFragment skinType02DialogFragment;

    private ImageView mExit;

    private Button mFinishBtn;

    private TextView mDryOily;

    private TextView mSensitiveTolerant;

    /**
     * Shows both labels joined by a space, but only once both attributes have a value.
     */
    private TextView mCurrentSkinType;

    // 记录用户肤质选择结果，当用户触发选择框的对勾按钮时，记录
    private String skinTypeStr01;

    /**
     * Label of the chosen sensitivity; it starts as a default from initView and is overwritten by
     * a dialog, questionnaire or saved choice.
     */
    private String skinTypeStr02;

    /**
     * Set once an oil-level value exists, whether saved, picked or from the questionnaire.
     * Together with isDialog02HadClick it gates the finish button and the combined label.
     */
    private boolean isDialog01HadClick;

    private boolean isDialog02HadClick;

    /**
     * Created and attached in onCreate, then detached and cleared in onDestroy.
     */
    private UserInfoViewPresenterImpl presenter;

    /**
     * 肤质类型(1: 油性皮肤  2: 干性皮肤  3：中性皮肤  4：混合皮肤).
     */
    private int isDryOrOily;

    /**
     * 脸部类型(1: 敏感型       2: 耐受性)
     */
    private int isSenOrTol;

    /**
     * 4：返回选择结果   1：保存肤质   其他：保存肤质后进入CourseActivity
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_type);
        AppUtil.setStatusBarDark(this);
        Intent skinIntent = getIntent();
        // With no intent nothing below runs, so the presenter, views and listeners are left unset.
        if (skinIntent == null) {
            return;
        }
        // A missing extra gives 0, which onClick handles in its save-then-open-course branch.
        type = skinIntent.getIntExtra("type", 0);
        presenter = new UserInfoViewPresenterImpl();
        presenter.attachView(this);
        // initView must run before initBaseInfo, because initBaseInfo writes to the views looked
        // up here and may replace the default label strings set here.
        initView();
        setOnClickListener();
        initBaseInfo();
        // Sends the analytics event with value 1 on entry; onDestroy sends the same event with 0.
        BITrackUtil.getInstance().setEvent(218103810, 1);
    }

    /**
     * Seeds both codes, with 0 meaning unset. In return mode (type 4) they come from the caller's
     * skin_dry and skin_sen extras; otherwise they come from the values onClick saved in
     * preferences. For example, saved codes 2 and 1 mark both as chosen, make the finish button
     * fully opaque and show the dry and sensitive "_new" labels joined by a space.
     */
    private void initBaseInfo() {
        if (type == 4) {
            Intent skinTypeIntent = getIntent();
            if (skinTypeIntent == null) {
                return;
            }
            isDryOrOily = skinTypeIntent.getIntExtra("skin_dry", 0);
            isSenOrTol = skinTypeIntent.getIntExtra("skin_sen", 0);
        } else {
            isDryOrOily = PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_skin_dry_oily", 0);
            isSenOrTol = PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_skin_sen_tol", 0);
        }
        // If either code is 0, both chosen flags stay false, and finish does nothing until the
        // user picks both.
        if (isDryOrOily != 0 && isSenOrTol != 0) {
            isDialog01HadClick = true;
            isDialog02HadClick = true;
            mFinishBtn.setAlpha(1);
            switch (isDryOrOily) {
                case 1:
                    skinTypeStr01 = getString(R.string.skin_type_oily_new);
                    break;
                case 2:
                    skinTypeStr01 = getString(R.string.skin_type_dry_new);
                    break;
                case 3:
                    skinTypeStr01 = getString(R.string.skin_type_mid_new);
                    break;
                case 4:
                    skinTypeStr01 = getString(R.string.skin_type_mixing_new);
                    break;
                // A non-zero code outside 1 to 4 leaves skinTypeStr01 at the default set in
                // initView.
                default:
                    LogUtil.i("BaseActivity", new Object[]{"isDryOrOily"});
                    break;
            }
            switch (isSenOrTol) {
                case 1:
                    skinTypeStr02 = getString(R.string.skin_type_sensitive_new);
                    break;
                case 2:
                    skinTypeStr02 = getString(R.string.skin_type_tolerant_new);
                    break;
                default:
                    LogUtil.i("default", new Object[]{"default"});
                    break;
            }
            mDryOily.setText(skinTypeStr01);
            mSensitiveTolerant.setText(skinTypeStr02);
            mDryOily.setTextColor(getResources().getColor(R.color.text_selected));
            mSensitiveTolerant.setTextColor(getResources().getColor(R.color.text_selected));
            // MessageFormat puts exactly one space between the two labels.
            mCurrentSkinType.setText(MessageFormat.format("{0}{1}{2}", skinTypeStr01, " ", skinTypeStr02));
        }
    }

    /**
     * Looks up the views and sets both label fields to default strings. These stay in place until
     * a saved code, dialog choice or questionnaire result replaces them.
     */
    private void initView() {
        TextView title = findViewById(R.id.tv_include_title);
        title.setText(getString(R.string.user_skin_type));
        mExit = findViewById(R.id.iv_include_back);
        mLayoutSkinType01 = findViewById(R.id.layout_skin_type_1);
        mLayoutSkinType02 = findViewById(R.id.layout_skin_type_2);
        mFinishBtn = findViewById(R.id.finish_input);
        mDryOily = findViewById(R.id.skin_dry_oily);
        mSensitiveTolerant = findViewById(R.id.skin_sensitive_tolerant);
        mCurrentSkinType = findViewById(R.id.skin_type_current);
        skinTypeStr01 = getString(R.string.skin_type_mixing);
        skinTypeStr02 = getString(R.string.skin_type_tolerant);
    }

    /**
     * All four clickable views report to onClick in this activity.
     */
    private void setOnClickListener() {
        mExit.setOnClickListener(this);
        mLayoutSkinType01.setOnClickListener(this);
        mLayoutSkinType02.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_include_back) {
            finish();
        } else if (viewId == R.id.layout_skin_type_1) {
            showSkinTypeDialog01();
        } else if (viewId == R.id.layout_skin_type_2) {
            showSkinTypeDialog02();
        } else if (viewId == R.id.finish_input) {
            // Finish is ignored until both attributes have a value.
            if (isDialog01HadClick && isDialog02HadClick) {
                // Return mode hands the codes back under skin_dry_oily and skin_sen_tol, which are
                // different keys from the skin_dry and skin_sen extras read on entry.
                if (type == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("skin_dry_oily", isDryOrOily);
                    intent.putExtra("skin_sen_tol", isSenOrTol);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (type == 1) {
                    // 用户输入肤质成功后，保存输入的肤质信息
                    PreferenceUtil.instance().putValue(SkinTypeActivity.this, "user_skin_dry_oily", isDryOrOily);
                    PreferenceUtil.instance().putValue(SkinTypeActivity.this, "user_skin_sen_tol", isSenOrTol);
                    // 用户输入过肤质信息,值为true
                    PreferenceUtil.instance().putValue(SkinTypeActivity.this, "had_input_skin_type", true);
                    // Builds an account record from stored profile values, the two new codes and
                    // the current time in milliseconds. The defaults passed to getValue are used
                    // where a key was never saved.
                    UserAccount userInfo = new UserAccount("", 0, "", "",
                            0, 0,
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_sex", 0),
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_birthday", "1993-05-20"),
                            isSenOrTol, isDryOrOily,
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_id", "user_id"),
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "display_name", "skin"),
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_head_img_key", ""),
                            System.currentTimeMillis(), 0, 0, 0, 0, 0,
                            0, 0, 0, PreferenceUtil.instance().getValue(getApplicationContext(), "user_account_type", 0));
                    // Mode 1 stores the record and then closes without setting a result or opening
                    // another screen.
                    presenter.saveUserInfo2Db(userInfo);
                    finish();
                } else {
                    // 用户输入肤质成功后，保存输入的肤质信息
                    PreferenceUtil.instance().putValue(SkinTypeActivity.this, "user_skin_dry_oily", isDryOrOily);
                    PreferenceUtil.instance().putValue(SkinTypeActivity.this, "user_skin_sen_tol", isSenOrTol);

                    // 用户输入过肤质信息,值为true
                    PreferenceUtil.instance().putValue(SkinTypeActivity.this, "had_input_skin_type", true);
                    // Builds the same record as mode 1 from the same preference values.
                    UserAccount userInfo = new UserAccount("", 0, "", "",
                            0, 0,
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_sex", 0),
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_birthday", "1993-05-20"),
                            isSenOrTol, isDryOrOily,
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_id", "user_id"),
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "display_name", "skin"),
                            PreferenceUtil.instance().getValue(SkinTypeActivity.this, "user_head_img_key", ""),
                            System.currentTimeMillis(), 0, 0, 0, 0, 0,
                            0, 0, 0, PreferenceUtil.instance().getValue(getApplicationContext(), "user_account_type", 0));
                    presenter.saveUserInfo2Db(userInfo);
                    // Any other mode, including the default 0, goes on to the course screen with
                    // type extra 2.
                    Intent intent = new Intent(SkinTypeActivity.this, MirrorCourseActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            // Clicks from any other view are only logged.
            LogUtil.i("default", new Object[]{"default"});
        }
    }

    /**
     * 显示脸部类型选择Dialog.
     */
    private void showSkinTypeDialog02() {
        // A new dialog is made on every tap and stored so that onDialog02Click can dismiss it.
        skinType02DialogFragment = new SkinType02DialogFragment();
        skinType02DialogFragment.setOnDialogClickListener(this);
        skinType02DialogFragment.show(getFragmentManager(), "skinTypeDialog02");
    }

    /**
     * 显示皮肤类型选择Dialog ：(1: 油性皮肤  2: 干性皮肤  3：中性皮肤  4：混合皮肤).
     */
    private void showSkinTypeDialog01() {
        // A new dialog is made on every tap and stored so that onDialog01Click can dismiss it.
        skinType01DialogFragment = new SkinType01DialogFragment();
        skinType01DialogFragment.setOnDialogClickListener(this);
        skinType01DialogFragment.show(getFragmentManager(), "skinTypeDialog01");
    }

    /**
     * The value "questionnaire" starts the questionnaire with type 1 instead of setting a value,
     * and its answer arrives in onActivityResult. Any other string is the chosen label and is
     * matched against resource strings to find the code; a label that matches none of oily, dry or
     * mixing gives 3.
     */
    @Override
    public void onDialog01Click(String type) {
        skinType01DialogFragment.dismiss();
        if (type.equals("questionnaire")) {
            QuestionnaireManager questionnaireManager = new QuestionnaireManager();
            Intent intent = questionnaireManager.createIntent();
            intent.putExtra("questionnaire_type", 1);
            startActivityForResult(intent, REQUEST_CODE_DRY_OILY);
        } else {
            // The text sent by the dialog becomes skinTypeStr01 as it is, so the combined label
            // shows exactly that text.
            skinTypeStr01 = type;
            isDialog01HadClick = true;
            // 取到dialog选择的肤质信息，同步修改ui上信息
            if (type.equals(getResources().getString(R.string.skin_type_oily))) {
                // 当用户点击油性时，值为1
                isDryOrOily = 1;
            } else if (type.equals(getResources().getString(R.string.skin_type_dry))) {
                // 当用户点击干性时，值为2
                isDryOrOily = 2;
            } else if (type.equals(getResources().getString(R.string.skin_type_mixing))) {
                // 当用户点击混合时，值为4
                isDryOrOily = 4;
            } else {
                // 当用户点击中性时，值为3
                isDryOrOily = 3;
            }
            mDryOily.setText(type);
            mDryOily.setTextColor(getResources().getColor(R.color.text_selected));
            // The combined label and the opaque button appear only once the sensitivity has a
            // value too.
            if (isDialog02HadClick) {
                mFinishBtn.setAlpha(1);
                mCurrentSkinType.setText(MessageFormat.format("{0}{1}{2}", skinTypeStr01, " ", skinTypeStr02));
            }
        }
    }

    /**
     * Same flow for sensitivity. "questionnaire" starts questionnaire type 2; the sensitive label
     * gives 1, and any other label gives 2.
     */
    @Override
    public void onDialog02Click(String type) {
        skinType02DialogFragment.dismiss();
        if (type.equals("questionnaire")) {
            QuestionnaireManager questionnaireManager = new QuestionnaireManager();
            Intent intent = questionnaireManager.createIntent();
            intent.putExtra("questionnaire_type", 2);
            startActivityForResult(intent, REQUEST_CODE_SEN_TOL);
        } else {
            skinTypeStr02 = type;
            isDialog02HadClick = true;
            // 取到dialog选择的肤质信息，同步修改ui上信息
            if (type.equals(getResources().getString(R.string.skin_type_sensitive))) {
                // 当用户点击敏感时，值为1
                isSenOrTol = 1;
            } else {
                // 当用户点击耐受时，值为2
                isSenOrTol = 2;
            }
            mSensitiveTolerant.setText(type);
            mSensitiveTolerant.setTextColor(getResources().getColor(R.color.text_selected));
            if (isDialog01HadClick) {
                mFinishBtn.setAlpha(1);
                mCurrentSkinType.setText(MessageFormat.format("{0}{1}{2}", skinTypeStr01, " ", skinTypeStr02));
            }
        }
    }

    /**
     * Applies a questionnaire answer read from the "result" extra; a result other than RESULT_OK
     * changes nothing. A code outside the known cases is still stored and marks the attribute as
     * chosen, but its label text stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_DRY_OILY: {
                if (resultCode == Activity.RESULT_OK) {
                    isDialog01HadClick = true;
                    // 取到问卷得出的肤质信息，同步修改ui上信息
                    isDryOrOily = data.getIntExtra("result", 0);
                    switch (isDryOrOily) {
                        case 1: {
                            // 油性时，值为1
                            mDryOily.setText(getResources().getString(R.string.skin_type_oily));
                            mDryOily.setTextColor(getResources().getColor(R.color.text_selected));
                            skinTypeStr01 = getResources().getString(R.string.skin_type_oily);
                            break;
                        }
                        case 2: {
                            // 干性时，值为2
                            mDryOily.setText(getResources().getString(R.string.skin_type_dry));
                            mDryOily.setTextColor(getResources().getColor(R.color.text_selected));
                            skinTypeStr01 = getResources().getString(R.string.skin_type_dry);
                            break;
                        }
                        case 3: {
                            // 中性时，值为3
                            mDryOily.setText(getResources().getString(R.string.skin_type_mid));
                            mDryOily.setTextColor(getResources().getColor(R.color.text_selected));
                            skinTypeStr01 = getResources().getString(R.string.skin_type_mid);
                            break;
                        }
                        case 4: {
                            // 混合时，值为4
                            mDryOily.setText(getResources().getString(R.string.skin_type_mixing));
                            mDryOily.setTextColor(getResources().getColor(R.color.text_selected));
                            skinTypeStr01 = getResources().getString(R.string.skin_type_mixing);
                            break;
                        }
                        default:
                            LogUtil.i("default", new Object[]{"default"});
                    }
                    // As in the dialog callbacks, the combined label updates only when the other
                    // attribute is already set.
                    if (isDialog02HadClick) {
                        mFinishBtn.setAlpha(1);
                        mCurrentSkinType.setText(MessageFormat.format("{0}{1}{2}", skinTypeStr01, " ", skinTypeStr02));
                    }
                }
                break;
            }
            case REQUEST_CODE_SEN_TOL: {
                if (resultCode == Activity.RESULT_OK) {
                    isDialog02HadClick = true;
                    // 取到问卷得出的肤质信息，同步修改ui上信息
                    isSenOrTol = data.getIntExtra("result", 0);
                    // The sensitivity answer is 1 for sensitive or 2 for tolerant; any other value
                    // is logged and leaves the label alone.
                    switch (isSenOrTol) {
                        case 1: {
                            // 敏感时，值为1
                            mSensitiveTolerant.setText(getResources().getString(R.string.skin_type_sensitive));
                            mSensitiveTolerant.setTextColor(getResources().getColor(R.color.text_selected));
                            skinTypeStr02 = getResources().getString(R.string.skin_type_sensitive);
                            break;
                        }
                        case 2: {
                            // 耐受时，值为2
                            mSensitiveTolerant.setText(getResources().getString(R.string.skin_type_tolerant));
                            mSensitiveTolerant.setTextColor(getResources().getColor(R.color.text_selected));
                            skinTypeStr02 = getResources().getString(R.string.skin_type_tolerant);
                            break;
                        }
                        default:
                            LogUtil.i("default", new Object[]{"default"});
                    }
                    if (isDialog01HadClick) {
                        mFinishBtn.setAlpha(1);
                        mCurrentSkinType.setText(MessageFormat.format("{0}{1}{2}", skinTypeStr01, " ", skinTypeStr02));
                    }
                }
                break;
            }
            default:
                LogUtil.i("default", new Object[]{"default"});
                break;
        }
    }

    /**
     * The presenter's view callbacks are left empty, so this screen does not react to them.
     */
    @Override
    public void refreshUi(UserInfoBean userInfoBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Runs after the presenter is detached and cleared, and closes the analytics event with 0
        // to match the 1 sent in onCreate.
        BITrackUtil.getInstance().setEvent(218103810, 0);
    }
}
