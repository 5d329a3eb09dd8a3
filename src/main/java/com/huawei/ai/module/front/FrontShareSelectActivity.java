/*
 * Shows a skin-report share screen with four selectable layouts, filled from a JSON report passed
 * in the launching intent, and shares whichever layout is selected as an image. onCreate finds the
 * views, fills them from the parsed bean and builds the permission dialog. The tabs call
 * setItemStatus, which sets tempItem, and gotoShare captures the layout that tempItem names. For
 * the first layout, a custom background goes through a storage permission check, the gallery and
 * the system crop activity. The chain is tracked by isHadChoosePic, mImageUri and mSmallUri, and
 * the result comes back through onActivityResult.
 */
package com.huawei.ai.module.front;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.DateUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.ai.util.PermissionManager;
import com.huawei.ai.util.ShareUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.view.FrontCircleBar;
import com.huawei.ai.view.view.HomeCircleBar;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.widget.CustomDialog;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.fairyapi.view.MyDialogFragment;
import com.huawei.hwfairy.sharelib.FairyShareController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;

/**
 * 美肤分享页面，数据由上个页面传过来
 *
 */
public class FrontShareSelectActivity extends BaseActivity implements View.OnClickListener, MyDialogFragment.OnDialogClick,
        PermissionManager.RequestPermissionCallback, CustomDialog.OnDialogClickListener {

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "FrontShareSelectActivit";

    /**
     * Keys for the four report layouts; setItemStatus and gotoShare both switch on them to pick
     * which layout is shown and which is captured.
     */
    private static final String ITEM_01 = "item_01";

    private static final String ITEM_02 = "item_02";

    private static final String ITEM_03 = "item_03";

    private static final String ITEM_04 = "item_04";

    /**
     * Request code for the gallery pick; onActivityResult sends a successful result on to crop().
     */
    private static final int REQ_PIC = 434;

    /**
     * Request code for the crop activity; its image is read back from mSmallUri, not from the
     * returned intent.
     */
    private static final int REQ_CROP = 873;

    /**
     * Selected layout key; starts at ITEM_01 and only setItemStatus changes it, so gotoShare
     * captures the first layout until another tab is tapped.
     */
    private String tempItem = ITEM_01;

    private TextView mShareItem01;

    private TextView mShareItem02;

    private TextView mShareItem03;

    private TextView mShareItem04;

    private CardView mReport01;

    private LinearLayout mReport02;

    private LinearLayout mReport03;

    private CardView mReport04;

    private ImageView mShareReport01Bg;

    /**
     * One button serves both to add and to delete a picture; setHadAddPic and setHadNotAddPic
     * switch its text and background in step with isHadChoosePic.
     */
    private Button mShareReportAddPic;

    /**
     * Delete confirmation, created anew on each tap of the button while a picture is set; the two
     * text-view callbacks dismiss it.
     */
    private MyDialogFragment confirmDialog;

    /**
     * Uri of the picture chosen in the gallery, taken from the REQ_PIC result and given to the
     * crop intent as its input.
     */
    private Uri mImageUri;

    /**
     * True once a cropped picture is loaded into the first layout's background; decides whether
     * the button deletes or picks, and whether tapping the background toggles the button.
     */
    private boolean isHadChoosePic;

    /**
     * file Uri of the temp file the crop activity writes into; set by crop() before launch and
     * decoded when REQ_CROP returns.
     */
    private Uri mSmallUri;

    /**
     * Assigned on the first checkPermissionsAlbum call and null before it, which is why
     * onConfirmed and onRequestPermissionsResult test it.
     */
    private PermissionManager permissionManager;

    /**
     * Built once in onCreate and shown by showSetStoragePermission when storage access has been
     * refused.
     */
    private CustomDialog permissionDialog;

    /**
     * In-memory refusal flag for this session; together with the stored preference it sends
     * checkPermissionsAlbum to the settings dialog instead of a new system request.
     */
    private boolean isStoragePermissionForbidden = false;

    /**
     * report01
     */
    private TextView mShareReport01FirstLevel;

    private TextView mShareReport01SecondLevel;

    private TextView mShareReport01ThirdLevel;

    private TextView mShareReport01FourthLevel;

    /**
     * report02
     */
    private HomeCircleBar mCircleBarAge;

    private TextView mShareReport02Time;

    private TextView mShareReport02Des;

    private TextView mShareReport02FirstLevel;

    private TextView mShareReport02SecondLevel;

    private TextView mShareReport02ThirdLevel;

    private TextView mShareReport02FourthLevel;

    /**
     * report03
     */
    private FrontCircleBar mFrontReport03LevelBar; // skin level

    private HomeCircleBar mFrontReport03AgeBar; // skin age

    private TextView mShareReport03Des; // text in head

    private TextView mShareReport03Time;

    private TextView mShareReport03Ranking;

    /**
     * report04
     */
    private TextView mFrontReport04Time;

    private TextView mShareReport04Level;

    /**
     * Axes and legend are set up once in initBarChart; the four bars are filled in
     * setBarChartData.
     */
    private BarChart mFrontReportBarChart;

    /**
     * obj from last page
     */
    private FrontReportBean reportBean;

    /**
     * initViews must run before initData, because initData writes into the fields that initViews
     * assigns; the permission dialog is only used later, after a tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_share_select);

        initViews();
        initData();

        createPermissionDialog();
    }

    /**
     * Parses the "data" extra with Gson into reportBean and copies its fields into all four
     * layouts. When the bean is null, the views keep their layout defaults and the chart gets no
     * data.
     */
    private void initData() {
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String dataStr = StringEscapeUtils.escapeJson(intent.getStringExtra("data"));
        reportBean = new Gson().fromJson(StringEscapeUtils.unescapeJson(dataStr), FrontReportBean.class);
        if (reportBean != null) {
            // Each level goes through getLevelDes, and the first two layouts show the same four
            // levels in the order texture, energy, clean, tolerance.
            mShareReport01FirstLevel.setText(getLevelDes(reportBean.getTextureLevel()));
            mShareReport01SecondLevel.setText(getLevelDes(reportBean.getEnergyLevel()));
            mShareReport01ThirdLevel.setText(getLevelDes(reportBean.getCleanLevel()));
            mShareReport01FourthLevel.setText(getLevelDes(reportBean.getToleranceLevel()));

            mCircleBarAge.setProgress(reportBean.getAge());

            mShareReport02Time.setText(reportBean.getTime());
            mShareReport02Des.setText(reportBean.getTitle());
            mShareReport02FirstLevel.setText(getLevelDes(reportBean.getTextureLevel()));
            mShareReport02SecondLevel.setText(getLevelDes(reportBean.getEnergyLevel()));
            mShareReport02ThirdLevel.setText(getLevelDes(reportBean.getCleanLevel()));
            mShareReport02FourthLevel.setText(getLevelDes(reportBean.getToleranceLevel()));

            mShareReport03Des.setText(reportBean.getTitle());
            mShareReport03Time.setText(reportBean.getTime());
            mFrontReport03LevelBar.setFrontProgress(reportBean.getSkinValue());
            mFrontReport03LevelBar.setLevelText(reportBean.getSkinLevel());
            mFrontReport03LevelBar.setCenterStr(reportBean.getSkinLevel());
            mFrontReport03AgeBar.setProgress(reportBean.getAge());
            // The "rank" extra is applied only when it is a SpannableString, so its styling spans
            // are kept; any other CharSequence, or none, leaves the ranking view unchanged.
            CharSequence charSequence = intent.getCharSequenceExtra("rank");
            if (charSequence instanceof SpannableString) {
                SpannableString spannableString = (SpannableString) charSequence;
                mShareReport03Ranking.setText(spannableString);
            }

            mShareReport04Level.setText(reportBean.getSkinLevel());
            // Date text from DateUtil followed by a fixed suffix from resources.
            mFrontReport04Time
                    .setText(DateUtil.getSkinTestData(reportBean.getData()) + getResources().getString(R.string.front_report_preview_page_str_11));

            // Placed inside the null check because setBarChartData reads reportBean without
            // checking it.
            setBarChartData();
        }

    }

    /**
     * Builds four bars at x = 1 to 4 from the texture, energy, clean and tolerance scores.
     * initBarChart fixes the y range to 30–100, so heights are not auto-scaled. A score of 65
     * fills (65−30)/(100−30) = half the plot height, and scores under 30 fall below the visible
     * range.
     */
    private void setBarChartData() {
        List<BarEntry> barEntries = new ArrayList<>();
        barEntries.add(new BarEntry(1, reportBean.getTextureScore()));
        barEntries.add(new BarEntry(2, reportBean.getEnergyScore()));
        barEntries.add(new BarEntry(3, reportBean.getCleanScore()));
        barEntries.add(new BarEntry(4, reportBean.getToleranceScore()));

        // The data set label is never drawn, because initBarChart disables the legend.
        BarDataSet barDataSet = new BarDataSet(barEntries, "条形图");
        barDataSet.setHighlightEnabled(false);
        barDataSet.setColor(Color.rgb(255, 127, 162));
        BarData barData = new BarData(barDataSet);
        // Width is in x units: bars centred on 1, 2, 3, 4 with width 0.4 leave a gap of 0.6
        // between them.
        barData.setBarWidth(0.4f);
        barData.setDrawValues(false);

        mFrontReportBarChart.setData(barData);
    }

    /**
     * Maps 1, 2 and 3 to the front_report_excellent, front_report_good and front_report_normal
     * strings. Any other value, such as 0 or 4, returns an empty string, so the TextView shows
     * nothing.
     */
    private String getLevelDes(int level) {
        String result = "";
        switch (level) {
        case 3:
            result = getResources().getString(R.string.front_report_normal);
            break;
        case 2:
            result = getResources().getString(R.string.front_report_good);
            break;
        case 1:
            result = getResources().getString(R.string.front_report_excellent);
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Looks up every view the class uses and registers this activity as click listener for the
     * back icon, the four tabs, the share button, the first layout's background and the add/delete
     * button.
     */
    private void initViews() {
        TextView mTvTitle = findViewById(R.id.tv_include_title);
        mTvTitle.setText(getString(R.string.front_report_preview_page_title));
        ImageView mIvBack = findViewById(R.id.iv_include_back);
        mIvBack.setOnClickListener(this);

        mShareItem01 = findViewById(R.id.front_share_report_item_1);
        mShareItem02 = findViewById(R.id.front_share_report_item_2);
        mShareItem03 = findViewById(R.id.front_share_report_item_3);
        mShareItem04 = findViewById(R.id.front_share_report_item_4);

        mShareItem01.setOnClickListener(this);
        mShareItem02.setOnClickListener(this);
        mShareItem03.setOnClickListener(this);
        mShareItem04.setOnClickListener(this);

        Button mShareReportBtn = findViewById(R.id.front_share_report_btn);
        mShareReportBtn.setOnClickListener(this);

        mReport01 = findViewById(R.id.front_share_report_layout_01);
        mReport02 = findViewById(R.id.front_share_report_layout_02);
        mReport03 = findViewById(R.id.front_share_report_layout_03);
        mReport04 = findViewById(R.id.front_share_report_layout_04);

        mShareReport01Bg = findViewById(R.id.front_share_report_layout_01_bg);
        mShareReportAddPic = findViewById(R.id.front_share_report_add_pic);
        mShareReport01Bg.setOnClickListener(this);
        mShareReportAddPic.setOnClickListener(this);

        /** report01 */
        mShareReport01FirstLevel = findViewById(R.id.front_share_report_01_first_item_level);
        mShareReport01SecondLevel = findViewById(R.id.front_share_report_01_second_item_level);
        mShareReport01ThirdLevel = findViewById(R.id.front_share_report_01_third_item_level);
        mShareReport01FourthLevel = findViewById(R.id.front_share_report_01_fourth_item_level);

        /** report02 */
        mCircleBarAge = findViewById(R.id.front_share_report_02_age);
        mShareReport02Time = findViewById(R.id.front_report_02_time);
        mShareReport02Des = findViewById(R.id.front_report_02_des);
        mShareReport02FirstLevel = findViewById(R.id.front_share_report_02_first_item_level);
        mShareReport02SecondLevel = findViewById(R.id.front_share_report_02_second_item_level);
        mShareReport02ThirdLevel = findViewById(R.id.front_share_report_02_third_item_level);
        mShareReport02FourthLevel = findViewById(R.id.front_share_report_02_fourth_item_level);

        mFrontReport03LevelBar = findViewById(R.id.front_share_report_03_level); // progress
        mFrontReport03AgeBar = findViewById(R.id.front_share_report_03_age);
        mShareReport03Des = findViewById(R.id.front_report_03_des);
        mShareReport03Time = findViewById(R.id.front_report_03_time);
        mShareReport03Ranking = findViewById(R.id.front_share_report_03_ranking);

        mFrontReport04Time = findViewById(R.id.front_report_04_time);
        mShareReport04Level = findViewById(R.id.front_share_report_04_skin_level);
        mFrontReportBarChart = findViewById(R.id.front_share_report_04_bar_chart);

        // Needs mFrontReportBarChart, which is found just above.
        initBarChart();
    }

    /**
     * Removes all chart decoration: empty description, no scaling, x axis, right axis, left axis
     * drawing and legend disabled, with a fixed left-axis range of 30 to 100 that still sets bar
     * heights.
     */
    private void initBarChart() {
        Description description = new Description();
        // The description text is empty, so these offsets have no visible effect.
        description.setXOffset(20.0f);
        description.setYOffset(10.0f);
        description.setText("");

        mFrontReportBarChart.setDescription(description);
        mFrontReportBarChart.setScaleEnabled(false);
        mFrontReportBarChart.getXAxis().setEnabled(false);
        mFrontReportBarChart.getAxisRight().setEnabled(false);
        YAxis yAxis = mFrontReportBarChart.getAxisLeft();
        yAxis.setAxisMinimum(30.0f);
        yAxis.setAxisMaximum(100.0f);
        yAxis.setEnabled(false);
        mFrontReportBarChart.getLegend().setEnabled(false);
    }

    /**
     * Routes each click by view id to finishing, switching tabs, sharing, toggling the button, or
     * the add/delete picture flow.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_include_back) {
            finish();
        } else if (id == R.id.front_share_report_item_1) {
            setItemStatus(ITEM_01);
        } else if (id == R.id.front_share_report_item_2) {
            setItemStatus(ITEM_02);
        } else if (id == R.id.front_share_report_item_3) {
            setItemStatus(ITEM_03);
        } else if (id == R.id.front_share_report_item_4) {
            setItemStatus(ITEM_04);
        } else if (id == R.id.front_share_report_btn) {
            gotoShare();
        } else if (id == R.id.front_share_report_layout_01_bg) {
            // Tapping the background hides or shows the button only after a picture is chosen;
            // without a picture the button stays as it is.
            if (isHadChoosePic) {
                if (mShareReportAddPic.getVisibility() == View.GONE) {
                    setAddPicBtnVisible();
                } else {
                    setAddPicBtnInvisible();
                }
            }
        } else if (id == R.id.front_share_report_add_pic) {
            // With a picture set, this asks for confirmation to delete it. Otherwise it opens the
            // gallery, but only if storage permission is already granted. When permission is
            // missing, checkPermissionsAlbum starts a request or shows the settings dialog, and
            // onGranted opens the gallery later.
            if (isHadChoosePic) {
                confirmDialog = MyDialogFragment.newInstance("提示", "确定删除图片吗？", "", "取消", "确定");
                confirmDialog.setOnDialogClickListen(this);
                // show can throw IllegalStateException, for example after the activity state has
                // been saved; the exception is logged and the tap has no effect.
                try {
                    LogUtil.e(TAG, "myDialogFragment  show confirmDialog isAdded " + confirmDialog.isAdded());
                    LogUtil.e(TAG, "myDialogFragment  show confirmDialog isVisible " + confirmDialog.isVisible());
                    confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
                } catch (IllegalStateException e) {
                    LogUtil.e(TAG, "confirmDialog err  " + e.getMessage());
                }
            } else {
                boolean havePermissions = checkPermissionsAlbum();
                if (havePermissions) {
                    Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                    getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(getAlbum, REQ_PIC);
                }
            }
        }
    }

    /**
     * Captures the selected layout as a bitmap and writes it to a fixed cache file. The file is
     * added to the media store, and the returned content URI string is sent through a system
     * chooser. A failed capture or an unknown tempItem only logs.
     */
    private void gotoShare() {
        Bitmap shareBitmap = null;
        switch (tempItem) {
        case ITEM_01:
            // 截图前隐藏添加图片按钮
            mShareReportAddPic.setVisibility(View.GONE);
            shareBitmap = ShareUtil.getDailyTipBitmap(mReport01);
            if (!isHadChoosePic) {
                setAddPicBtnVisible();
            }
            break;
        case ITEM_02:
            shareBitmap = ShareUtil.getDailyTipBitmap(mReport02);
            break;
        case ITEM_03:
            shareBitmap = ShareUtil.getDailyTipBitmap(mReport03);
            break;
        case ITEM_04:
            shareBitmap = ShareUtil.getDailyTipBitmap(mReport04);
            break;
        default:
            break;
        }
        if (shareBitmap != null) {
            // The stored display name and the current user id are handed to the share controller
            // before the share starts.
            String displayName = PreferenceUtil.instance().getValue(this, "display_name", "");
            String currentUserId = CommonUtil.getUserId();
            FairyShareController.getInstance().setUserId(currentUserId);
            FairyShareController.getInstance().setUserName(displayName);
            try {
                // Fixed file name, so each share overwrites the previous image in the cache
                // directory.
                File file = new File(FileUtil.getExternalCacheDir(), "temp_share_pic.jpg");
                ImageUtil.saveBitmapToFile(shareBitmap, file.getCanonicalPath());
                String tempPicPath = insertImageToSystem(this, file.getCanonicalPath());
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(tempPicPath));
                shareIntent.setType("image/*");
                // No branch in onActivityResult handles request code 2, so an OK result from the
                // chooser only reaches the final logging branch.
                startActivityForResult(
                        Intent.createChooser(shareIntent, getString(com.huawei.hwfairy.sharelib.R.string.share_to_str)),
                        2);
            } catch (IOException e) {
                LogUtil.e(TAG, "error = " + e.getMessage());
            }
        } else {
            LogUtil.e(TAG, "share get error");
        }
    }

    /**
     * Returns the content URI string from the media store, or an empty string if the file is
     * missing or the insert returns null. Other failures inside insertImage are not caught here.
     */
    private String insertImageToSystem(Context context, String imagePath) {
        String url = "";
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "temp_share_pic.jpg", "share_pic");
            if (url == null) {
                url = "";
            }
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return url;
    }

    /**
     * Closes the dialog and keeps the picture and button state as they are.
     */
    @Override
    public void onCancelTextViewClick() {
        confirmDialog.dismiss();
    }

    /**
     * Deleting restores the default background, clears the picture flag and button look, and shows
     * the button so another picture can be added.
     */
    @Override
    public void onConfirmTextViewClick() {
        confirmDialog.dismiss();
        Glide.with(this).load(getDrawable(R.drawable.front_share_bg_01)).into(mShareReport01Bg);
        setHadNotAddPic();
        setAddPicBtnVisible();
    }

    /**
     * Any result that is not RESULT_OK is ignored, so a cancelled pick or crop leaves the previous
     * background and state in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_PIC) {
            // Picked picture Uri; crop() is chained straight after, so a successful pick always
            // opens the crop activity.
            mImageUri = data.getData();
            crop();
        } else if (requestCode == REQ_CROP) {
            Bitmap bitmap;
            try {
                if (mSmallUri != null) {
                    // Decodes the JPEG the crop activity wrote to mSmallUri. A missing file throws
                    // FileNotFoundException, which is logged and leaves the state unchanged.
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mSmallUri));
                    Glide.with(this).load(bitmap).into(mShareReport01Bg);
                    // Marks the picture as set and hides the button, so tapping the background can
                    // bring it back.
                    setHadAddPic();
                    setAddPicBtnInvisible();
                }else{
                    LogUtil.i(TAG, "onActivityResult: Uri is null");
                }
            } catch (FileNotFoundException e) {
                LogUtil.e(TAG, "onActivityResult: " + e.getMessage());
            }
        }else {
            LogUtil.e(TAG, "requestCode: "+requestCode);
        }
    }

    private void setAddPicBtnInvisible() {
        mShareReportAddPic.setVisibility(View.GONE);
    }

    private void setAddPicBtnVisible() {
        mShareReportAddPic.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the flag and the add-picture look of the button together, so the next tap of the
     * button opens the gallery again.
     */
    private void setHadNotAddPic() {
        isHadChoosePic = false;
        mShareReportAddPic.setBackground(getDrawable(R.drawable.shape_rect_pink_front_report_share_add_pic));
        mShareReportAddPic.setText(getResources().getString(R.string.front_report_preview_page_str_08));
    }

    /**
     * Sets the flag and the delete look together, so the next tap of the button asks for
     * confirmation instead of picking.
     */
    private void setHadAddPic() {
        isHadChoosePic = true;
        mShareReportAddPic.setBackground(getDrawable(R.drawable.shape_rect_pink_front_report_share_del_pic));
        mShareReportAddPic.setText(getResources().getString(R.string.front_report_preview_page_str_09));
    }

    /**
     * Creates an output file, then asks the system crop action for a 1:1 crop scaled to 984×984
     * JPEG. Because return-data is false and EXTRA_OUTPUT is mSmallUri, the image arrives in that
     * file, and the REQ_CROP branch reads it from there.
     */
    private void crop() {
        mSmallUri = Uri.fromFile(createImageFile());
        LogUtil.i(TAG, "crop: " + mSmallUri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageUri, "image/*");
        // 设置裁剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 984);
        intent.putExtra("outputY", 984);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSmallUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);

        startActivityForResult(intent, REQ_CROP);
    }

    /** 创建用于保存裁剪后图片的临时文件 */
    private File createImageFile() {
        // A fixed locale keeps the timestamp digits and format the same whatever the device
        // locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = null;
        try {
            photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException ex) {
            LogUtil.e(TAG, "createImageFile: " + ex.getMessage());
        }
        return photoFile;
    }

    /**
     * Resets all four tabs to 12sp and hides all four layouts, then enlarges the chosen tab to
     * 20sp and shows its layout. An unknown key leaves every layout hidden and tempItem unchanged.
     */
    private void setItemStatus(String item) {
        mShareItem01.setTextSize(12.0f);
        mShareItem02.setTextSize(12.0f);
        mShareItem03.setTextSize(12.0f);
        mShareItem04.setTextSize(12.0f);

        mReport01.setVisibility(View.GONE);
        mReport02.setVisibility(View.GONE);
        mReport03.setVisibility(View.GONE);
        mReport04.setVisibility(View.GONE);

        switch (item) {
        case ITEM_01:
            tempItem = ITEM_01;
            mShareItem01.setTextSize(20.0f);
            mReport01.setVisibility(View.VISIBLE);
            break;
        case ITEM_02:
            tempItem = ITEM_02;
            mShareItem02.setTextSize(20.0f);
            mReport02.setVisibility(View.VISIBLE);
            break;
        case ITEM_03:
            tempItem = ITEM_03;
            mShareItem03.setTextSize(20.0f);
            mReport03.setVisibility(View.VISIBLE);
            break;
        case ITEM_04:
            tempItem = ITEM_04;
            mShareItem04.setTextSize(20.0f);
            mReport04.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    /**
     * Configures the settings-prompt dialog once with cancel and settings buttons and this
     * activity as its listener; the content text is set each time it is shown.
     */
    private void createPermissionDialog() {
        permissionDialog = CustomDialog.newInstance();
        // 去掉不再提醒
        permissionDialog.setNeverRemindViewShow(false);
        permissionDialog.setNegativeButton(getString(R.string.permission_cancel));
        permissionDialog.setPositiveButton(getString(R.string.permission_setting));
        permissionDialog.setOnDialogClickListener(this);
        permissionDialog.setTitleText(getString(com.huawei.feedbacklibrary.R.string.str_deleted_dialog_title));
    }

    /**
     * The isAdded and isVisible checks keep repeated taps from showing the same dialog fragment
     * twice.
     */
    private void showSetStoragePermission() {
        LogUtil.e(TAG, "showSetCameraPermission 请去设置界面设置<存储>权限!");
        if (permissionDialog != null && !permissionDialog.isAdded() && !permissionDialog.isVisible()) {
            permissionDialog.setContentText(getString(R.string.permission_storage_reason));
            permissionDialog.show(getSupportFragmentManager(), "permissionDialog");
        }
    }

    /**
     * Acts only for the storage permission: it stores the result both in memory and in
     * preferences, so the settings dialog replaces the system request in this and later sessions
     * while the value is true.
     */
    private void savePermissionResultToSp(String permission, boolean result) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            isStoragePermissionForbidden = result;
            com.huawei.feedbacklibrary.utils.PreferenceUtil.instance()
                    .putValue(this, "is_storage_permission_never_show", result);
        }
    }

    /**
     * Check the storage permission; if it is missing, request it or show the permission settings dialog
     *
     * @return Is require permissions opened.
     */
    private boolean checkPermissionsAlbum() {
        LogUtil.e(TAG, "checkPermissions() enter...");
        permissionManager = PermissionManager.getInstance();
        // Only WRITE_EXTERNAL_STORAGE is checked, though the gallery pick only reads.
        boolean havePermission = permissionManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
         boolean isStoragePermissionNeverShow = com.huawei.feedbacklibrary.utils.PreferenceUtil.instance()
                    .getValue(this, "is_storage_permission_never_show", false);
        if (!havePermission) {
            if (isStoragePermissionNeverShow || isStoragePermissionForbidden) {
                LogUtil.e(TAG, "checkPermissions() has clicked forbidden camera Permission...");
                showSetStoragePermission();
            } else {
                permissionManager.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return false;
        } else {
            LogUtil.e(TAG, "checkPermissions() has camera Permission...");
            return true;
        }
    }

    /**
     * Cancelling the settings prompt dismisses it and closes this whole screen.
     */
    @Override
    public void onCancel() {
        permissionDialog.dismiss();
        finish();
    }

    /**
     * Opens the system settings when the manager exists, then closes this screen, so the flow
     * starts over when the user comes back.
     */
    @Override
    public void onConfirmed() {
        permissionDialog.dismiss();
        if (permissionManager != null) {
            permissionManager.openSystemSettingActivity(this);
        }
        finish();
    }

    /**
     * A plain refusal sets the session flag so the next tap shows the settings dialog, but it
     * stores false so a new session asks the system again.
     */
    @Override
    public void onForbidden(int code, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            isStoragePermissionForbidden = true;
            com.huawei.feedbacklibrary.utils.PreferenceUtil.instance()
                    .putValue(this, "is_storage_permission_never_show", false);
        }
    }

    /**
     * A refusal with never-ask-again is stored as true, so every later session goes straight to
     * the settings dialog.
     */
    @Override
    public void onForbiddenAndNeverAskAgain(int code, String permission) {
        LogUtil.e(TAG, "onForbiddenAndNeverAskAgain " + permission);
        savePermissionResultToSp(permission, true);
    }

    /**
     * Clears both refusal flags, then opens the same gallery pick as onClick, so the original tap
     * completes after the grant.
     */
    @Override
    public void onGranted(int code, String permission) {
        LogUtil.e(TAG, "onGranted " + permission);
        savePermissionResultToSp(permission, false);
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
            getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(getAlbum, REQ_PIC);
        }
    }

    /**
     * Only logs; no settings view is shown from this callback.
     */
    @Override
    public void showPermissionSettingView(String permission) {
        LogUtil.e(TAG, "showPermissionSettingView " + permission);
    }

    /**
     * Forwards the system result to PermissionManager with this activity as callback; if
     * checkPermissionsAlbum never ran, the manager is null and the result is dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
        }
    }

}
