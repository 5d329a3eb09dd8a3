/*
 * Collects a feedback report and uploads it through the cloud data manager: a free-text
 * description, a phone number or email contact, one of six question types, one of three
 * frequencies and up to four images picked from the album. Clicks, text watchers, editor actions,
 * permission callbacks and dialog callbacks all come back into this one activity, which keeps the
 * selection flags, the picked image paths and the last click time as shared state.
 * setCommitTextColor runs after every input change to dim or undim the commit button. Adding an
 * image first passes a storage permission check, which may request the permission and resume from
 * onGranted, or show a dialog that leads to system settings. Commit checks the inputs in a fixed
 * order, uploads, and on success awards points, stores the contact for next time and closes the
 * screen.
 */
package com.huawei.feedbacklibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.fairyapi.util.GlideUtil;
import com.huawei.fairyapi.util.IntegralIncreaseManager;
import com.huawei.fairy.history.widget.CustomDialog;
import com.huawei.feedbacklibrary.R;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.cloud.CloudDataManager;
import com.huawei.feedbacklibrary.info.CustomFeedbackInfo;
import com.huawei.feedbacklibrary.utils.AppUtil;
import com.huawei.feedbacklibrary.utils.EmojiTools;
import com.huawei.feedbacklibrary.utils.PermissionManager;
import com.huawei.feedbacklibrary.utils.PreferenceUtil;
import com.huawei.feedbacklibrary.view.CustomImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 意见反馈
 */

public class ProblemAndSuggestionActivity extends AppCompatActivity implements View.OnClickListener,
        TextWatcher, TextView.OnEditorActionListener, PermissionManager.RequestPermissionCallback,
        CustomDialog.OnDialogClickListener {
    private static final String TAG = "ProblemAndSuggestionActivity";

    /**
     * Preference key for the contact text; it is written only after a successful upload and read
     * back in initData to prefill the contact field.
     */
    private static final String KEY_LAST_CONTACT = "key_last_contact";

    /**
     * Request code that onActivityResult uses to send the album picker result to
     * handleAlbumResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Alpha used for the dimmed commit button, both while an upload is running and while the form
     * is incomplete.
     */
    private static final float NUM_0_33F = 0.33f;

    private static final int NUM_2 = 2;

    private static final int NUM_3 = 3;

    private static final int NUM_4 = 4;

    private static final int NUM_10 = 10;

    private static final int NUM_18 = 18;

    private static final int NUM_40 = 40;

    private static final int NUM_80 = 80;

    private static final int NUM_100 = 100;

    /**
     * Maximum length of the feedback description; onTextChanged cuts longer text back to this
     * length and shows the remaining count.
     */
    private static final int DEFAULT_LIMIT_COUNT = 255;

    /**
     * 备用邮箱正则表达式
     */
    public static final String REGEX_EMAIL_BACK_UP =
            "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    /**
     * Prefix of each remote image path, which uploadFeedBack extends to
     * "Fairy/FeedBack/<sex>/<yyyyMM>/<random key>".
     */
    private static final String FEEDBACK_SERVER_PATH = "Fairy/FeedBack/";

    /**
     * 邮箱正则表达式
     */
    public static final String REGEX_EMAIL =
            "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
    /**
     * 手机号正则表达式
     */
    public static final String REGEX_MOBILE = "^1[345789][0-9]{9}$";

    private TextView tvTip1;

    private TextView tvTip2;

    private TextView tvTip3;

    private TextView tvTip4;

    private TextView tvLimit;

    private TextView tvF1;

    private TextView tvF2;

    private TextView tvF3;

    private TextView tvCommit;

    private TextView tvQ1;

    private TextView tvQ2;

    private TextView tvQ3;

    private TextView tvQ4;

    private TextView tvQ5;

    private TextView tvQ6;

    private LinearLayout imageLayout;

    private ScrollView mScrollView;
    private EditText etContent;
    private EditText etContact;
    private PermissionManager permissionManager;
    private CustomDialog permissionDialog;

    /**
     * Time of the last commit accepted by isFastClick; it starts at 0, so the first commit always
     * passes.
     */
    private long lastClickTime;
    /**
     * 是否已选择问题类型、发生频率
     */
    private boolean mTagHasQuestion;
    /**
     * Both flags are set on the first tap in their group and never cleared, since a tap always
     * selects exactly one option.
     */
    private boolean mTagHasFrequency;

    /**
     * 防止快速点击的间隔(毫秒)
     **/
    public static final int LIMIT_TIME = 2000;

    /**
     * Description text with emoji removed; it is set just before the upload and sent in place of
     * the raw field text.
     */
    private String questionDescribe = "";
    /**
     * 选择的图片地址
     **/
    private ArrayList<String> imageListBefore = new ArrayList<>(0);
    /**
     * In-memory flag that makes checkPermissionsAlbum show the settings dialog instead of asking
     * again; it lasts only as long as this activity instance.
     */
    private boolean isStoragePermissionForbidden = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_suggestion);
        setStatusBarDark(R.color.white);
        // initView must run before initData, because initData writes into the contact field that
        // initView looks up.
        initView();
        initData();
        createPermissionDialog(); //初始化dialog
    }

    /**
     * 设置状态栏是浅色
     *
     * @param colorId colorId
     */
    private void setStatusBarDark(int colorId) {
        // The light status bar flag needs API 23; below that the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(colorId));
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvTip1 = findViewById(R.id.tv_feedback_tip);
        tvTip2 = findViewById(R.id.tv_feedback_tip2);
        tvTip3 = findViewById(R.id.tv_feedback_tip3);
        tvTip4 = findViewById(R.id.tv_feedback_tip4);
        tvLimit = findViewById(R.id.tv_limit);

        TextView tvTitle = findViewById(R.id.tv_include_title);

        String title = getString(R.string.my_feedback);
        tvTitle.setText(title);

        mScrollView = findViewById(R.id.sv_feedback_content);
        etContent = findViewById(R.id.et_feedback_content);
        etContact = findViewById(R.id.et_feedback_contact);

        imageLayout = findViewById(R.id.layout_images);
        tvCommit = findViewById(R.id.feedback_commit);

        tvF1 = findViewById(R.id.tv_f1);
        tvF2 = findViewById(R.id.tv_f2);
        tvF3 = findViewById(R.id.tv_f3);

        tvQ1 = findViewById(R.id.tv_q1);
        tvQ2 = findViewById(R.id.tv_q2);
        tvQ3 = findViewById(R.id.tv_q3);
        tvQ4 = findViewById(R.id.tv_q4);
        tvQ5 = findViewById(R.id.tv_q5);
        tvQ6 = findViewById(R.id.tv_q6);

        ImageView ivAdd = findViewById(R.id.iv_add_image);
        ivAdd.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        etContact.setOnClickListener(this);

        tvF1.setOnClickListener(this);
        tvF2.setOnClickListener(this);
        tvF3.setOnClickListener(this);

        tvQ1.setOnClickListener(this);
        tvQ2.setOnClickListener(this);
        tvQ3.setOnClickListener(this);
        tvQ4.setOnClickListener(this);
        tvQ5.setOnClickListener(this);
        tvQ6.setOnClickListener(this);

        etContent.addTextChangedListener(this);
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The commit button state depends on the contact field as well, so it is refreshed
                // on every contact edit.
                setCommitTextColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The IME action on the contact field is handled by onEditorAction, which scrolls the
        // form.
        etContact.setOnEditorActionListener(this);

        // Needs tvTip1 to tvTip4, so it must stay after their lookups.
        initSpecialTextView();
    }

    /**
     * 初始化可变字体
     */
    private void initSpecialTextView() {
        initSpecialText(tvTip1, getString(R.string.feedback_statement));
        initSpecialText(tvTip2, getString(R.string.feedback_statement_str04));
        initSpecialText(tvTip3, getString(R.string.feedback_statement_str08));
        initSpecialText(tvTip4, getString(R.string.feedback_statement_str15));
    }

    /**
     * 初始化可变字体
     *
     * @param tv   textview
     * @param text 内容
     */
    private void initSpecialText(TextView tv, String text) {
        // Only the last character gets the highlight color, so the text must not be empty; with an
        // empty string the span start would be -1.
        SpannableString spText = new SpannableString(text);
        spText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.camera_pink)),
                spText.length() - 1, spText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spText);
    }

    private void initData() {
        // An empty default means nothing is prefilled on first use, and setText on the contact
        // field triggers its watcher, which refreshes the commit button.
        String contact = PreferenceUtil.instance().getValue(this, KEY_LAST_CONTACT, "");
        if (!TextUtils.isEmpty(contact)) {
            etContact.setText(contact);
        }
    }

    @Override
    public void onClick(View view) {
        // Each id maps to one action; for example tapping tv_q3 deselects all six type options and
        // selects tvQ3.
        int id = view.getId();
        if (id == R.id.iv_include_back) {
            finish();
        } else if (id == R.id.iv_add_image) {
            addFeedBackImages();
        } else if (id == R.id.feedback_commit) {
            commitFeedBack();
        } else if (id == R.id.tv_f1) {
            selectFrequency(tvF1);
        } else if (id == R.id.tv_f2) {
            selectFrequency(tvF2);
        } else if (id == R.id.tv_f3) {
            selectFrequency(tvF3);
        } else if (id == R.id.tv_q1) {
            selectQuestionType(tvQ1);
        } else if (id == R.id.tv_q2) {
            selectQuestionType(tvQ2);
        } else if (id == R.id.tv_q3) {
            selectQuestionType(tvQ3);
        } else if (id == R.id.tv_q4) {
            selectQuestionType(tvQ4);
        } else if (id == R.id.tv_q5) {
            selectQuestionType(tvQ5);
        } else if (id == R.id.tv_q6) {
            selectQuestionType(tvQ6);
        }
    }

    private void selectFrequency(TextView textView) {
        // Clears all three options before selecting one, so exactly one frequency is selected at a
        // time.
        tvF1.setSelected(false);
        tvF2.setSelected(false);
        tvF3.setSelected(false);
        textView.setSelected(true);
        mTagHasFrequency = true;
        setCommitTextColor();
    }

    private void selectQuestionType(TextView textView) {
        // Same single-choice rule as selectFrequency, applied to the six question type options.
        tvQ1.setSelected(false);
        tvQ2.setSelected(false);
        tvQ3.setSelected(false);
        tvQ4.setSelected(false);
        tvQ5.setSelected(false);
        tvQ6.setSelected(false);
        textView.setSelected(true);
        mTagHasQuestion = true;
        setCommitTextColor();
    }

    private void commitFeedBack() {
        //没网络上传失败
        if (!AppUtil.isNetworkConnected(this)) {
            return;
        }

        //反馈内容为空
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            // The checks run in this order and stop at the first failure, so the user sees only
            // one toast per tap.
            ToastUtil.showToast(this, R.string.feedback_problem_empty);
            return;
        }

        //电话号码
        if (TextUtils.isEmpty(etContact.getText().toString())) {
            ToastUtil.showToast(this, R.string.feedback_phone_empty);
            return;
        }

        //问题类型
        if (!mTagHasQuestion) {
            ToastUtil.showToast(this, R.string.feedback_problem_type);
            return;
        }

        //反馈发生频率
        if (!mTagHasFrequency) {
            ToastUtil.showToast(this, R.string.feedback_happen_frequency);
            return;
        }

        //反馈的内容少于10
        if (etContent.getText().toString().length() < NUM_10) {
            // The length is measured on the raw text before emoji filtering, so "abcdefghij" with
            // 10 characters passes while "abcdefghi" with 9 is rejected.
            ToastUtil.showToast(this, R.string.feedback_dec_less);
            return;
        }
        //email or 手机号不合法
        if (!isEmail(etContact.getText().toString()) && !isMobile(etContact.getText().toString())) {
            ToastUtil.showToast(this, R.string.feedback_phone_error);
            return;
        }
        questionDescribe = EmojiTools.filterEmoji(etContent.getText().toString());

        // The debounce check comes after validation, so taps that fail validation never update
        // lastClickTime.
        if (isFastClick()) {
            return;
        }
        uploadFeedBack();
    }

    /**
     * 反馈发送
     */
    private void uploadFeedBack() {
        // The button is disabled and dimmed for the whole upload; only the failure branch of the
        // callback turns it back on.
        tvCommit.setEnabled(false);
        tvCommit.setAlpha(NUM_0_33F);
        int sex = PreferenceUtil.instance().getValue(this, "user_sex", 0);
        HashMap<String, String> photoMap = new HashMap<>(0);
        List<String> pathList = new ArrayList<>(0);
        // Each picked path gets a random UUID key; photoMap links that key to the local file and
        // pathList holds the matching remote path, in the same order as the picked images.
        for (int i = 0; i < imageListBefore.size(); i++) {
            String imageKey = UUID.randomUUID().toString();
            photoMap.put(imageKey, imageListBefore.get(i));
            // The month part comes from utcToDate, so every image in one upload shares the same
            // sex and month folder.
            String path = FEEDBACK_SERVER_PATH + sex + "/" + utcToDate(System.currentTimeMillis()) + "/";
            pathList.add(path + imageKey);
        }
        // The report has four image slots; slots with no picked image are sent as empty strings,
        // so two images fill the first two slots and leave the last two empty.
        CustomFeedbackInfo feedbackInfo = new CustomFeedbackInfo(
                PreferenceUtil.instance().getValue(this, "user_birthday", "1993-05-20"),
                "fariy-detect-picture-test",
                questionDescribe,
                sex,
                "label",
                pathList.size() > 0 ? pathList.get(0) : "",
                pathList.size() >= NUM_2 ? pathList.get(1) : "",
                pathList.size() >= NUM_3 ? pathList.get(2) : "",
                pathList.size() >= NUM_4 ? pathList.get(NUM_3) : "",
                System.currentTimeMillis(),
                PreferenceUtil.instance().getValue(this, "user_id", "user_id"),
                PreferenceUtil.instance().getValue(this, "display_name", "display_name"),
                etContact.getText().toString(),
                AppUtil.getAppVersion(this),
                AppUtil.getDeviceName());

        CloudDataManager.getInstance(this).uploadCustomFeeling(this, feedbackInfo, photoMap, new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int resultCode, T result) {
                // A result code of 0 means success; any other code keeps the form open so the user
                // can retry.
                if (resultCode == 0) {
                    addIntegral();
                    // The contact is saved only on success, so a failed upload does not replace
                    // the contact stored earlier.
                    PreferenceUtil.instance().putValue(ProblemAndSuggestionActivity.this, KEY_LAST_CONTACT, etContact.getText().toString());
                    finish();
                } else {
                    tvCommit.setEnabled(true);
                    tvCommit.setAlpha(1.0f);
                    ToastUtil.showLongToast(ProblemAndSuggestionActivity.this, ProblemAndSuggestionActivity.this.getString(R.string.put_err));
                }
            }
        });
    }

    /**
     * 增加积分
     */
    private void addIntegral() {
        // Awards the text-only reward when no image is attached and the other reward when at least
        // one image is attached.
        if (imageListBefore.size() == 0) {
            IntegralIncreaseManager.getInstance().suggestionWordsOnly();
        } else {
            IntegralIncreaseManager.getInstance().suggestion();
        }
    }

    /**
     * 增加反馈图片
     */

    private void addFeedBackImages() {
        // When the permission is missing, checkPermissionsAlbum returns false and the picker opens
        // later from onGranted.
        if (checkPermissionsAlbum()) {
            // Up to four images are allowed, which matches the four image slots in uploadFeedBack.
            if (imageListBefore.size() < 4) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else {
                ToastUtil.showToast(this, R.string.feedback_image_limit);
            }
        }
    }

    /**
     * 校验相册设置权限
     *
     * @return return
     */
    private boolean checkPermissionsAlbum() {
        LogUtil.e(TAG, "checkPermissions() enter...");
        boolean result = false;
        // Keeps the manager in a field because onRequestPermissionsResult forwards results only
        // when this field is set.
        permissionManager = PermissionManager.getInstance();

        boolean hasCameraPermission = permissionManager.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean isOpenPermission =
                PreferenceUtil.instance().getValue(this, "is_storage_permission_never_show", false);
        if (!hasCameraPermission) {
            // Once the permission is known to be denied, by the stored flag or by this instance's
            // flag, the settings dialog is shown instead of a new request.
            if (isOpenPermission || isStoragePermissionForbidden) {
                LogUtil.e(TAG, "checkPermissions() has clicked forbidden camera Permission...");
                //去手动授权
                showSetStoragePermission();
            } else {
                permissionManager.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            //有存储权限
            LogUtil.e(TAG, "checkPermissions() has camera Permission...");
            result = true;
        }
        return result;
    }

    /**
     * 初始化dialog
     */
    private void createPermissionDialog() {
        // The dialog is built once in onCreate and reused; this activity handles its two buttons
        // through onCancel and onConfirmed.
        permissionDialog = CustomDialog.newInstance();
        permissionDialog.setNeverRemindViewShow(false);
        permissionDialog.setNegativeButton(getString(R.string.permission_cancel));
        permissionDialog.setPositiveButton(getString(R.string.permission_setting));
        permissionDialog.setOnDialogClickListener(this);
        permissionDialog.setTitleText(getString(R.string.str_deleted_dialog_title));
    }

    /**
     * 显示设置<存储>权限界面
     */
    private void showSetStoragePermission() {
        LogUtil.e(TAG, "showSetCameraPermission 请去设置界面设置<存储>权限!");
        // Showing the dialog only when it is neither added nor visible keeps repeated taps from
        // adding the same fragment twice.
        if (permissionDialog != null && !permissionDialog.isAdded() && !permissionDialog.isVisible()) {
            permissionDialog.setContentText(getString(R.string.permission_storage_reason));
            permissionDialog.show(getSupportFragmentManager(), "permissionDialog");
        }
    }

    /**
     * 保存权限结果到sp
     *
     * @param permission           permission
     * @param isHasNeverAskedAgain isHasNeverAskedAgain
     */
    private void savePermissionResultToSp(String permission, boolean isHasNeverAskedAgain) {
        // Only the storage permission is tracked; results for other permissions are ignored.
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            isStoragePermissionForbidden = isHasNeverAskedAgain;
            PreferenceUtil.instance().putValue(this, "is_storage_permission_never_show",
                    isHasNeverAskedAgain);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            handleAlbumResult(resultCode, data);
        }
    }

    private void handleAlbumResult(int resultCode, Intent data) {
        // A cancelled picker gives a result code other than RESULT_OK, so nothing is added.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            if (uri != null) {
                // The picked content URI is resolved to a file path through the media DATA column.
                cursor = getContentResolver().query(uri, proj, null, null, null);
            }
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                // An empty cursor or a missing column adds nothing, and the cursor is closed in
                // both cases.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    String imagePath = cursor.getString(columnIndex);
                    // The same image picked twice is stored twice, once per picking.
                    imageListBefore.add(imagePath);
                    addImageView(imagePath);
                }
                cursor.close();
            }
        }
    }

    private void addImageView(final String imagePath) {
        CustomImageView imageView = new CustomImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(this, NUM_40), DisplayUtil.dip2px(this, NUM_40));
        // Each thumbnail is a 40dp square with an 18dp start margin, aligned to the bottom of the
        // row.
        layoutParams.setMarginStart(DisplayUtil.dip2px(this, NUM_18));
        layoutParams.gravity = Gravity.BOTTOM;
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.shape_add_image_bg);
        GlideUtil.loadRoundCornerImage(this, imagePath, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a thumbnail removes it; remove(Object) drops only the first equal path,
                // so one tap on a duplicated image removes one entry.
                imageLayout.removeView(view);
                imageListBefore.remove(imagePath);
            }
        });

        // Index 0 puts the newest thumbnail at the start of the row.
        imageLayout.addView(imageView, 0);
    }

    /**
     * 文字输入监听
     *
     * @param s      s
     * @param start  start
     * @param before before
     * @param count  count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText with the cut text calls this watcher again with 255 characters, and that nested
        // call sets the counter to 0.
        if (s.length() > DEFAULT_LIMIT_COUNT) {
            // For example, pasting text that makes the field 300 characters long keeps the first
            // 255 and moves the cursor to the end.
            etContent.setText(etContent.getText().toString().substring(0, DEFAULT_LIMIT_COUNT));
            etContent.setSelection(DEFAULT_LIMIT_COUNT);
            ToastUtil.showToast(this, R.string.feedback_text_limit_more);
        }

        if (s.length() <= DEFAULT_LIMIT_COUNT) {
            // Shows how many characters are left, so 240 typed characters show 15.
            int limitCount = DEFAULT_LIMIT_COUNT - s.length();
            String limit = String.valueOf(limitCount);
            tvLimit.setText(limit);
        }
        setCommitTextColor();
    }

    private void setCommitTextColor() {
        // The commit button looks active only when both groups have a selection and both text
        // fields are filled; commitFeedBack still checks everything again on tap.
        boolean canClick = mTagHasQuestion && mTagHasFrequency && !TextUtils.isEmpty(etContact.getText().toString())
                && !TextUtils.isEmpty(etContent.getText().toString());

        if (canClick) {
            tvCommit.setAlpha(1.0f);
        } else {
            // The dim is applied only when the button is at full alpha, which leaves other alpha
            // values as they are.
            if (tvCommit.getAlpha() == 1.0f) {
                tvCommit.setAlpha(NUM_0_33F);
            }
        }
    }

    /**
     * 验证邮箱
     *
     * @param emailStr emailStr
     * @return return
     */
    public static boolean isEmail(String emailStr) {
        return Pattern.matches(REGEX_EMAIL, emailStr) || Pattern.matches(REGEX_EMAIL_BACK_UP, emailStr);
    }

    /**
     * 验证手机号
     *
     * @param mobileStr phoneStr
     * @return return
     */
    public static boolean isMobile(String mobileStr) {
        // Matches exactly eleven digits that start with 1 followed by one of 3, 4, 5, 7, 8 or 9.
        return Pattern.matches(REGEX_MOBILE, mobileStr);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Scrolls the form to y=100 pixels; returning true consumes the action, so the keyboard's
        // default action is not run.
        mScrollView.smoothScrollTo(0, 100);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 防止快速点击
     *
     * @return boolean
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        // For example, a commit at 10000 ms followed by one at 11500 ms gives a gap of 1500 ms,
        // below 2000, so the second is ignored and lastClickTime stays at 10000.
        long timeD = time - lastClickTime;
        // A gap of 0 or less is not treated as fast, so a clock that moves backwards lets the
        // click through.
        if (0 < timeD && timeD < LIMIT_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private String utcToDate(long utc) {
        // Formats the time as year and month, such as "yyyyMM", using the default locale, for the
        // image folder name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        return sdf.format(new Date(utc));
    }

    @Override
    public void onForbidden(int requestCode, String permission) {
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            // A plain denial blocks new requests only in this instance, because the stored "never
            // show" flag is written as false here.
            isStoragePermissionForbidden = true;
            PreferenceUtil.instance().putValue(this, "is_storage_permission_never_show", false);
        }
    }

    @Override
    public void onForbiddenAndNeverAskAgain(int requestCode, String permission) {
        LogUtil.e(TAG, "onForbiddenAndNeverAskAgain " + permission);
        // A never-ask-again denial is stored in preferences, so later instances also go straight
        // to the settings dialog.
        savePermissionResultToSp(permission, true);
    }

    @Override
    public void onGranted(int requestCode, String permission) {
        LogUtil.e(TAG, "onGranted " + permission);
        // Clears both the in-memory and the stored denial flags before resuming the image pick.
        savePermissionResultToSp(permission, false);
        //只有存储权限才进行图片选择
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            // Resumes the tap that started the request; checkPermissionsAlbum now returns true, so
            // the picker opens.
            addFeedBackImages();
        }
    }

    @Override
    public void showPermissionSettingView(String permission) {
        LogUtil.e(TAG, "showPermissionSettingView " + permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager is null until the first album permission check in this instance, so earlier
        // results are not forwarded.
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onCancel() {
        permissionDialog.dismiss();
    }

    @Override
    public void onConfirmed() {
        permissionDialog.dismiss();
        //弹框消失，前往系统设置中设置权限
        if (permissionManager != null) {
            // Opens system settings so the user can grant the storage permission there; the next
            // add-image tap checks it again.
            permissionManager.openSystemSettingActivity(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
