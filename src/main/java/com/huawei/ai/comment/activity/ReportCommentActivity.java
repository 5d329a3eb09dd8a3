/*
 * Lets the user report a comment by choosing one of five reasons or typing a free-text reason,
 * attaching up to four gallery images, and sending the report through ArticleCloudDownLoader.
 * onCreate fills a ReportCommentPara.Builder from intent extras. The radio group and the text
 * watcher then turn the send button on and off. reportComment adds the timestamp, the reason and
 * one upload path per image, and its callback shows a toast and closes the screen on success.
 * Opening the picker first needs storage permission through PermissionManager, whose callbacks and
 * a settings dialog handle refusal; the never-remind flag is kept in preferences.
 */
package com.huawei.ai.comment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.ai.R;
import com.huawei.ai.comment.ArticleCloudDownLoader;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.comment.bean.ReportCommentPara;
import com.huawei.ai.comment.util.ArticleLocalUtil;
import com.huawei.ai.comment.util.GlideUtil;
import com.huawei.ai.util.PermissionManager;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairy.history.widget.CustomDialog;
import com.huawei.feedbacklibrary.utils.PreferenceUtil;
import com.huawei.feedbacklibrary.view.CustomImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 所要分析举报的评论基本信息，类型入口来源，资源桶名称，评论字符串ID，举报原因
 */
public class ReportCommentActivity extends AppCompatActivity
    implements PermissionManager.RequestPermissionCallback, CustomDialog.OnDialogClickListener {
    /**
     * bucket
     */
    public static final String BUCK_NAME_INTENT = "bucket_name";

    /**
     * 评论id
     */
    public static final String ID_STRING_INTENT = "id_str";

    /**
     * 媒体id
     */
    public static final String MEDIA_ID_STR = "media_id_str";

    /**
     * 入口类型标识
     */
    public static final String COMMENT_REPLY_TYPE = "type";

    private static final String TAG = "ReportCommentActivity";

    /**
     * Request code for the gallery pick; onActivityResult passes a result on only when it carries
     * this code.
     */
    private static final int SELF_REQUEST_CODE = 1;

    /**
     * Picker is opened only while fewer than this many paths are attached, so pictureIdList holds
     * at most four entries.
     */
    private static final int MAX_PICTURES_NUM = 4;

    /**
     * finish() runs this many milliseconds after the success toast is shown.
     */
    private static final long TIME_HALF_SECOND = 500L;

    /**
     * Alpha of the disabled send button; ONE_POINT_ZERO is used when it is enabled.
     */
    private static final float ZERO_POINT_SIX = 0.6f;

    private static final float ONE_POINT_ZERO = 1.0f;

    /**
     * Values in dp, converted by dp2px: each thumbnail is 40dp square with 8dp start and end
     * margins.
     */
    private static final int NUM_8 = 8;

    private static final int NUM_40 = 40;

    /**
     * 模块分类顶级目录
     */
    public static final String REPORT_COMMENT = "Fairy/ReportComment/";

    private Button button;

    private ProgressBar progressBar;

    private EditText reasonEditText;

    /**
     * Reason sent with the report: the label of the chosen preset, or the trimmed text of the
     * field when rb4 is checked at send time.
     */
    private String reasonTextStr;

    private RadioGroup reportRadioGroup;

    private LinearLayout imagesLinearLayout;

    /**
     * Local file paths of the attached images, in pick order; reportComment turns each into an
     * upload entry.
     */
    private List<String> pictureIdList = new ArrayList<>();

    private String mediaIdStr = null;

    /**
     * Accumulates report fields: bucket, id and type in initDatas, then timestamp, reason and
     * picture ids in reportComment.
     */
    private ReportCommentPara.Builder builder;

    private boolean isAllowInputState = false;

    /**
     * Set when storage permission was refused; while true, a tap on the add button shows the
     * settings dialog instead of asking the system again.
     */
    private boolean isStoragePermissionForbidden = false;

    private PermissionManager permissionManager;

    private CustomDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_comment);
        // The builder must exist before initDatas writes into it; the dialog is built last so it
        // is ready before any image tap.
        builder = new ReportCommentPara.Builder();
        initViews();
        initDatas();
        createPermissionDialog();
    }

    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            String bucketName = intent.getStringExtra(BUCK_NAME_INTENT);
            String idStr = intent.getStringExtra(ID_STRING_INTENT);
            LogUtil.d("CommentArticle", "initDatas idStr: " + idStr);
            // Missing type reads as -1; only positive values reach the builder, so 0 or a missing
            // extra leaves its default.
            int type = intent.getIntExtra(COMMENT_REPLY_TYPE, -1);
            if (type > 0) {
                builder.setType(type);
            }
            builder.setBucketName(bucketName).setId(idStr);
            mediaIdStr = intent.getStringExtra(MEDIA_ID_STR);
        }
    }

    private void initViews() {
        findViewById(R.id.report_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        reportRadioGroup = findViewById(R.id.report_radio_group);
        // Each check change picks the reason label, locks or unlocks the text field and updates
        // the send button.
        reportRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String text;
                if (checkedId == R.id.rb0) {
                    text = ReportCommentActivity.this.getString(R.string.report_comment_item_01);
                } else if (checkedId == R.id.rb1) {
                    text = ReportCommentActivity.this.getString(R.string.report_comment_item_02);
                } else if (checkedId == R.id.rb2) {
                    text = ReportCommentActivity.this.getString(R.string.report_comment_item_03);
                } else if (checkedId == R.id.rb3) {
                    text = ReportCommentActivity.this.getString(R.string.report_comment_item_04);
                } else if (checkedId == R.id.rb4) {
                    text = ReportCommentActivity.this.getString(R.string.report_comment_item_05);
                } else {
                    text = "";
                }
                // flag is false only when the chosen label is the fifth item (rb4). Example:
                // checking rb1 gives true, so the field is cleared and locked, the keyboard hidden
                // and the button enabled; checking rb4 gives false, so the field is unlocked and
                // focused and the button stays disabled until the text watcher sees non-empty
                // text.
                boolean flag = !ReportCommentActivity.this.getString(R.string.report_comment_item_05).equals(text);
                setTheEditTextState(flag, text);
                if (flag) {
                    ReportCommentActivity.this.hideKeyBroad2();
                } else {
                    reasonEditText.requestFocus();
                }
                setTheSendButtonView(flag);
            }
        });
        button = findViewById(R.id.sure_report_btn);
        // The send button starts disabled and dimmed until a reason is picked.
        button.setEnabled(false);
        button.setAlpha(ZERO_POINT_SIX);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network only a toast is shown; the progress bar and the request are
                // skipped.
                if (!ArticleLocalUtil.isNetWorkAvailable(ReportCommentActivity.this)) {
                    String msg = ReportCommentActivity.this.getString(R.string.net_work_exception);
                    ToastUtil.showToast(ReportCommentActivity.this, msg);
                    return;
                }
                reportComment();
            }
        });
        initInputTextViews();
        progressBar = findViewById(R.id.report_progress_bar);
    }

    /**
     * true stores the preset as the reason, clears the field and makes it unfocusable. false only
     * restores focus, leaving reasonTextStr as it was, because reportComment reads the field
     * itself for rb4.
     */
    private void setTheEditTextState(boolean flag, String text) {
        if (flag) {
            // 点击的问题，说明有具体选项
            LogUtil.e(TAG, "text=" + text);
            reasonTextStr = text;
            // Clearing the text fires onTextChanged, which returns early because rb4 is not
            // checked here.
            reasonEditText.setText("");
            reasonEditText.setHint(getString(R.string.report_desc_str));
            reasonEditText.setFocusable(false);
            reasonEditText.setFocusableInTouchMode(false);
            reasonEditText.setCursorVisible(false);
        } else {
            reasonEditText.setFocusable(true);
            reasonEditText.setFocusableInTouchMode(true);
            reasonEditText.setCursorVisible(true);
        }
    }

    private void initInputTextViews() {
        reasonEditText = findViewById(R.id.report_reason_edit_text);
        // Starts the field locked with an empty reason until the free-text option is chosen.
        setTheEditTextState(true, "");
        imagesLinearLayout = findViewById(R.id.image_views_layout);
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes are ignored unless the free-text option is checked. There, a
                // non-empty trimmed text enables the button and an empty one disables it.
                if (reportRadioGroup.getCheckedRadioButtonId() != R.id.rb4) {
                    return;
                }
                String text = s.toString().trim();
                LogUtil.d("CommentArticle", "report comment onTextChanged: " + text);
                // Whitespace-only input counts as empty, so it keeps the button disabled.
                setTheSendButtonView(!TextUtils.isEmpty(text));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ImageView imageView = findViewById(R.id.add_image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at once only if permission is already held; otherwise onGranted
                // opens it after the grant arrives.
                if (checkPermissionsAlbum()) {
                    addTheImageViewFromPhone();
                }
            }
        });
    }

    private void addTheImageViewFromPhone() {
        if (pictureIdList.size() < MAX_PICTURES_NUM) {
            // ACTION_PICK on the external images collection; the result comes back through
            // onActivityResult with SELF_REQUEST_CODE.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, SELF_REQUEST_CODE);
        } else {
            ToastUtil.showToast(ReportCommentActivity.this, R.string.report_image_number_limit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELF_REQUEST_CODE) {
            handleAlbumResult(resultCode, data);
        }
    }

    /**
     * Turns the picked content URI into a file path through the DATA column. Only the first row is
     * used, and nothing is added when the query returns no cursor, no rows or no such column.
     */
    private void handleAlbumResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Cursor cursor = null;
        Uri originalUri = data.getData();
        final String[] proj = {MediaStore.Images.Media.DATA};
        try {
            if (originalUri != null) {
                cursor = getContentResolver().query(originalUri, proj, null, null, null);
            }
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    final String path = cursor.getString(columnIndex);
                    // Path and thumbnail are added together, so the list and the layout stay in
                    // step.
                    pictureIdList.add(path);
                    addImageView(path);
                }
                cursor.close();
            }
        } catch (SQLException e) {
            LogUtil.e(TAG, "handleAlbumResult失败");
        }
    }

    /**
     * Builds a 40dp thumbnail loaded with GlideUtil and places it at index 0, so the newest image
     * comes before earlier ones and before any child already in the layout.
     */
    private void addImageView(final String path) {
        CustomImageView imageView = new CustomImageView(this);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ArticleLocalUtil.dp2px(this, NUM_40),
                ArticleLocalUtil.dp2px(this, NUM_40));
        params.setMarginStart(ArticleLocalUtil.dp2px(this, NUM_8));
        params.setMarginEnd(ArticleLocalUtil.dp2px(this, NUM_8));
        params.gravity = Gravity.BOTTOM;
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.shape_add_image_background);
        GlideUtil.loadImage2(this, path, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 除去并更新界面
                imagesLinearLayout.removeView(view);
                // Removes by value, so if the same path was picked twice, one tap removes one of
                // the two entries.
                pictureIdList.remove(path);
            }
        });
        imagesLinearLayout.addView(imageView,0);
    }

    private void setTheSendButtonView(boolean flag) {
        LogUtil.d("CommentArticle", "setTheSendButtonView: " + flag);
        // isAllowInputState mirrors the button's enabled state.
        if (flag) {
            isAllowInputState = true;
            button.setEnabled(true);
            button.setAlpha(ONE_POINT_ZERO);
        } else {
            isAllowInputState = false;
            button.setEnabled(false);
            button.setAlpha(ZERO_POINT_SIX);
        }
    }

    private void reportComment() {
        // The progress bar stays visible until the callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        long curTime = System.currentTimeMillis();
        int checkedId = reportRadioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb4) {
            // Only the free-text option reads the field; a preset keeps the label stored by
            // setTheEditTextState.
            reasonTextStr = reasonEditText.getText().toString().trim();
        }
        builder.setTimeStamp(curTime).setReason(reasonTextStr);
        // Maps a random UUID to each local path. The same UUID ends the matching remote id in
        // picIdList, which pairs each upload with its report entry. Example: two images give two
        // UUIDs, two map entries and two ids of the form REPORT_COMMENT + yyyyMM + "/" + uuid.
        final Map<String, String> imageMaps = new HashMap<>(pictureIdList.size());
        List<String> picIdList = new ArrayList<>();
        for (int i = 0; i < pictureIdList.size(); i++) {
            String uuid = UUID.randomUUID().toString();
            imageMaps.put(uuid, pictureIdList.get(i));
            // The year-month folder is computed from the clock on each pass of the loop.
            String pathParent = REPORT_COMMENT + utcToDate(System.currentTimeMillis()) + "/";
            picIdList.add(pathParent + uuid);
        }
        final ReportCommentPara commentPara = builder.setPicturesIdList(picIdList).create();
        LogUtil.d("CommentArticle", "reportComment commentPara.toString(): " + commentPara.toString());
        ArticleCloudDownLoader.getInstance()
            .reportBadComment(commentPara, imageMaps, new IBaseResponseCallback() {
                @Override
                public void onResponse(int responseCode, Object object) {
                    // Runs on every response, so the spinner is hidden on success and on failure
                    // alike.
                    progressBar.setVisibility(View.INVISIBLE);
                    String msg;
                    // With transport code 0 and an Integer payload, 0 means reported, 2 means the
                    // comment was already deleted, and any other value means failure; each of
                    // these records an event with outcome 1, 2 or 0. A non-Integer payload with
                    // code 0 counts as success. A non-zero transport code only shows the failure
                    // toast and records no event.
                    if (responseCode == 0) {
                        if (object instanceof Integer) {
                            int reportCode = (Integer) object;
                            LogUtil.d("CommentArticle", "举报的返回码 responseCode: " + reportCode);
                            if (reportCode == 0) {
                                CommentCommonUtil.getInstance()
                                    .setEvent(855638275,
                                        1, commentPara.getId());
                                reportSuccessOperation();
                            } else if (reportCode == 2) {
                                msg = ReportCommentActivity.this.getString(R.string.the_comment_had_delete);
                                CommentCommonUtil.getInstance()
                                    .setEvent(855638275,
                                        2, commentPara.getId());
                                ToastUtil.showToast(ReportCommentActivity.this, msg);
                            } else {
                                msg = ReportCommentActivity.this.getString(R.string.report_comment_fail);
                                CommentCommonUtil.getInstance()
                                    .setEvent(855638275,
                                        0, commentPara.getId());
                                ToastUtil.showToast(ReportCommentActivity.this, msg);
                            }
                        } else {
                            reportSuccessOperation();
                        }
                    } else {
                        msg = ReportCommentActivity.this.getString(R.string.report_comment_fail);
                        ToastUtil.showToast(ReportCommentActivity.this, msg);
                    }
                }
            });
    }

    /**
     * Shows the success toast, then posts finish() after TIME_HALF_SECOND through a new Handler.
     */
    private void reportSuccessOperation() {
        String message = getString(R.string.report_comment_success);
        ToastUtil.showToast(ReportCommentActivity.this, message);
        // 返回前一个页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, TIME_HALF_SECOND);
    }

    /**
     * 时间戳转时间
     *
     * @param timeStamp utc时间
     * @return 返回时间
     */
    private String utcToDate(long timeStamp) {
        // Year and month only, as in a six-digit value, formatted with the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        Date date = new Date(timeStamp);
        return sdf.format(date);
    }

    /**
     * Hides the soft keyboard using the window token of the reason field.
     */
    private void hideKeyBroad2() {
        View view = reasonEditText;
        Object service = getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            InputMethodManager inputMethodService = (InputMethodManager) service;
            inputMethodService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is held. Otherwise it asks the system, unless
     * the stored never-remind flag or the session forbidden flag is set, in which case it shows
     * the settings dialog; either way it returns false.
     */
    private boolean checkPermissionsAlbum() {
        LogUtil.e(TAG, "checkPermissions() enter...");
        // The manager is first assigned here, so onRequestPermissionsResult forwards results only
        // after at least one check.
        permissionManager = PermissionManager.getInstance();
        boolean isHasCameraPermission = permissionManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isStoragePermissionNeverRemind = PreferenceUtil.instance().getValue(this, "is_storage_permission_never_show", false);
        if (!isHasCameraPermission) {
            if (!isStoragePermissionNeverRemind && !isStoragePermissionForbidden) {
                permissionManager.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                LogUtil.e(TAG, "checkPermissions() has clicked forbidden camera Permission...");
                showSetStoragePermission();
            }
            return false;
        } else {
            LogUtil.e(TAG, "checkPermissions() has camera Permission...");
            return true;
        }
    }

    /**
     * The dialog is built once and reused; its never-remind view is hidden, the negative button
     * dismisses it and the positive button opens system settings.
     */
    private void createPermissionDialog() {
        permissionDialog = CustomDialog.newInstance();
        permissionDialog.setNeverRemindViewShow(false);
        permissionDialog.setNegativeButton(getString(R.string.permission_cancel));
        permissionDialog.setPositiveButton(getString(R.string.permission_setting));
        permissionDialog.setOnDialogClickListener(this);
        permissionDialog.setTitleText(getString(com.huawei.feedbacklibrary.R.string.str_deleted_dialog_title));
    }

    private void showSetStoragePermission() {
        LogUtil.e(TAG, "showSetCameraPermission 请去设置界面设置<存储>权限!");
        // Skips the show when the fragment is already added or visible, so repeated taps do not
        // stack dialogs.
        if (permissionDialog != null && !permissionDialog.isAdded()
            && !permissionDialog.isVisible()) {
            permissionDialog.setContentText(getString(R.string.permission_storage_reason));
            permissionDialog.show(getSupportFragmentManager(), "permissionDialog");
        }
    }

    /**
     * Acts only on the storage permission; any other permission string leaves both the field and
     * the preference unchanged.
     */
    private void savePermissionResultToSp(String permission, boolean isForbidden) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            isStoragePermissionForbidden = isForbidden;
            PreferenceUtil.instance().putValue(this, "is_storage_permission_never_show",
                isForbidden);
        }
    }

    @Override
    public void onForbidden(int requestCode, String permission) {
        // A plain refusal sets the session flag but stores false for never-remind, so a new
        // instance of this screen will ask the system again.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            isStoragePermissionForbidden = true;
            PreferenceUtil.instance().putValue(this, "is_storage_permission_never_show", false);
        }
    }

    @Override
    public void onForbiddenAndNeverAskAgain(int requestCode, String permission) {
        LogUtil.e(TAG, "onForbiddenAndNeverAskAgain " + permission);
        savePermissionResultToSp(permission, true);
    }

    @Override
    public void onGranted(int requestCode, String permission) {
        LogUtil.e(TAG, "onGranted " + permission);
        savePermissionResultToSp(permission, false);
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            addTheImageViewFromPhone();
        }
    }

    @Override
    public void showPermissionSettingView(String permission) {
        // Only logs; the settings dialog is shown from checkPermissionsAlbum instead.
        LogUtil.e(TAG, "showPermissionSettingView " + permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            // PermissionManager turns the raw results into calls to onGranted, onForbidden or
            // onForbiddenAndNeverAskAgain on this activity.
            permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onCancel() {
        permissionDialog.dismiss();
    }

    @Override
    public void onConfirmed() {
        // Dismisses first, then opens the app's system settings page if a manager has been
        // obtained.
        permissionDialog.dismiss();
        if (permissionManager != null) {
            permissionManager.openSystemSettingActivity(this);
        }
    }
}
