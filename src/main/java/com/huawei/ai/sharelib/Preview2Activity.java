/*
 * Shows a preview of a skin test result received as intent extras and shares it as an image.
 * onCreate binds the views, reads the extras into fields, then fills the on-screen card through
 * setupShareInfo with the QR block hidden. Pressing share inflates a second, offscreen copy of the
 * card with the QR block shown and renders it to a JPEG in the external cache. That file is
 * inserted into the system image store, and a share chooser opens with the resulting URI. Both
 * cards are filled from the same fields, so parseIntent must run before either one is built.
 */
package com.huawei.ai.sharelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.ai.sharelib.util.ShareImageUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.view.AiHomeCircleBar;
import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.view.CircleImageView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityUtils;
import unnamed.AgeCalculator;
import unnamed.AnalyticsReports;
import unnamed.FontSizeUtil;
import unnamed.FeatureSwitch;
import unnamed.ScoreTextFormatter;
import unnamed.SkinReportUtil;
import unnamed.StatusBarUtil;
import unnamed.SummaryResultPicControl;
import unnamed.SystemUiUtil;

/**
 * 分享 第二界面
 */
public class Preview2Activity extends BaseAppCompatActivity implements View.OnClickListener {
    /** request code */
    public final static int GO_TO_SHARE = 2;
    private static final String TAG = "Preview2Activity";
    /** 评论 */
    private String mPraise;
    /** 皮肤测试天数 */
    private int mContinueDays;
    /** 分数 */
    private int mScore;
    /** 皮肤年龄 */
    private int mSkinAge;
    /**
     * Starts empty, but parseIntent replaces it with whatever the advices extra holds, which is
     * null when the extra is missing.
     */
    private ArrayList<SummaryDescribelBean> mSummaryDescribeList = new ArrayList<>();
    private ImageView mExit; // 退出
    private Button goToShare;
    private TextView subUserScore;
    private TextView subSkinAge;

    /**
     * 生成分享图片并保存到文件
     *
     * @return 是否保存成功
     */
    private boolean getShareView() {
        // If the service is not a LayoutInflater, nothing is rendered and false is returned, so
        // the click handler skips the share.
        Object fetchService = getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (fetchService instanceof LayoutInflater) {
            LayoutInflater inflater = (LayoutInflater) fetchService;
            LinearLayout lt = new LinearLayout(this);
            // The card is inflated into a detached LinearLayout that is never added to the window,
            // and it is filled with isShared true so the QR block shows in the image.
            inflater.inflate(R.layout.layout_share_pic2, lt, true);
            setupShareInfo(lt, true);

            Bitmap bm = ShareImageUtil.getFullWidthBitmap(lt);

            final File tmpFile = new File(FileUtil.getExternalCacheDir(),
                    FairyShareController.TEMP_SHARE_PIC_NAME_2);
            // Creates the sharePic subdirectory first, because the relative path contains it; the
            // JPEG is then saved at quality 100.
            FileUtils.makeSureFullDirExist(tmpFile);
            return FileUtils.saveBitmapToFile(bm, FileUtils.getCanonicalPath(tmpFile), Bitmap.CompressFormat.JPEG, 100);
        }
        return false;
    }

    /**
     * init UI
     */
    private void initViews() {
        findViewById(R.id.rt_title).setBackground(null);
        final TextView tv_title = (TextView) findViewById(R.id.tv_include_title);
        tv_title.setText(getString(R.string.share_str));

        // 退出监听
        mExit = (ImageView) findViewById(R.id.iv_include_back);

        // 去分享
        goToShare = (Button) findViewById(R.id.go_to_share);

        // Top padding equal to the status bar height keeps the content below the transparent
        // status bar set in onCreate.
        findViewById(R.id.lt_container).setPadding(0, SystemUiUtil.getStatusBarHeight(this), 0, 0);

        // 退出监听
        mExit.setOnClickListener(this);

        // 去分享
        goToShare.setOnClickListener(this);
    }

    /*将save的图片显示到相册*/
    private String insertImageToSystem(final Context context, String bitmapPath) {
        String imageUri = "";
        try {
            // A timestamp down to the millisecond gives each gallery entry a distinct name across
            // repeated shares.
            String dateStr = AgeCalculator.formatCurrentDate("yyyyMMdd_HHmmss_SSS");

            String picName = dateStr + "_temp_share_pic.jpg";

            // MediaStore copies the file into the system image store and returns its content URI
            // as a string, or null on failure; a missing file is caught and leaves the empty
            // string.
            imageUri =
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmapPath, picName, "share_pic");
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "insertImageToSystem failed", e);
        }

        return imageUri;
    }

    private SpannableString getRankString(int score) {
        int ranking = ScoreTextFormatter.Builder2.getRankPercent(score);
        // The rank is passed already joined to its percent sign as a string, and Locale.ENGLISH
        // fixes the locale that String.format uses.
        String rankStr = String.format(
                Locale.ENGLISH, getString(R.string.str_skin_integral_score_rank), ranking + "%");

        return CommonUtil.formatSummaryRankDesc(rankStr);
    }

    /**
     * 打开更多
     *
     * @param picFile file
     */
    private void openMoreRespond(File picFile) {
        String bitmapUrl = getPath(picFile);
        String uri_str = insertImageToSystem(this, bitmapUrl);
        // Only a null result stops the share; any other string is parsed into a URI and sent as
        // the stream of an ACTION_SEND with an image type.
        if (uri_str == null) {
            Logger.w(TAG, "insertImageToSystem returned null");
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri_str));
        shareIntent.setType("image/*");

        String title = getString(R.string.share_to_str);
        shareIntent = Intent.createChooser(shareIntent, title);
        // The request code 2 equals GO_TO_SHARE; onActivityResult only forwards the result to the
        // superclass.
        ActivityUtils.safeStartActivityForResult(this, shareIntent, 2);
    }

    private void parseIntent() {
        Intent intent = new SafeIntent(getIntent());
        mPraise = intent.getStringExtra("praise");
        // Defaults apply when an extra is missing: one day, a score of zero and a skin age of
        // zero.
        mContinueDays = intent.getIntExtra("continueDays", 1);
        mScore = intent.getIntExtra("score", 0);
        mSkinAge = intent.getIntExtra("skin_age", 0);
        try {
            // A failing cast or deserialization is logged and leaves the list as it was; a missing
            // extra sets it to null.
            mSummaryDescribeList = (ArrayList<SummaryDescribelBean>) intent.getSerializableExtra("advices");
        } catch (Exception e) {
            Logger.w(TAG, "advices parsed exception");
        }
    }

    private void setupShareInfo(View contentView, boolean isShared) {
        final TextView tvPraisePre = ((TextView) contentView.findViewById(R.id.tv_praise_prefix));
        final LinearLayout mPraiseLine = ((LinearLayout) contentView.findViewById(R.id.lt_praise_line));
        final TextView tvPraise = ((TextView) contentView.findViewById(R.id.tv_praise));

        final TextView tvContinueDays = ((TextView) contentView.findViewById(R.id.tv_continue_days));
        final TextView tvContinueUnit = ((TextView) contentView.findViewById(R.id.tv_continue_days_unit));
        final LinearLayout llQrShare = ((LinearLayout) contentView.findViewById(R.id.ll_qr_share));

        // isShared is true only for the offscreen image, so the QR block appears in the shared
        // picture but not on screen.
        llQrShare.setVisibility(isShared ? View.VISIBLE : View.GONE);

        final AiHomeCircleBar subUserCompositeScoreCircle =
                contentView.findViewById(R.id.sub_user_composite_score);
        final AiHomeCircleBar subUserSkinAgeScoreCircle = contentView.findViewById(R.id.sub_user_skin_age_score);

        // These fields are reassigned on every call, so after a share they point to the offscreen
        // card's views, not the on-screen ones.
        subUserScore = (TextView) contentView.findViewById(R.id.sub_user_composite_score_text);
        subSkinAge = (TextView) contentView.findViewById(R.id.sub_user_skin_age_score_text);

        TextView rankTv = (TextView) contentView.findViewById(R.id.sub_rank_desc_tv);

        ((CircleImageView) contentView.findViewById(R.id.user_head)).setVisibility(View.GONE);
        // An empty or null praise hides both the prefix and the praise line instead of showing a
        // blank.
        if (!TextUtils.isEmpty(mPraise)) {
            String praise = getString(R.string.share_skin_result_praise, mPraise);
            tvPraise.setText(praise);
        } else {
            tvPraisePre.setVisibility(View.GONE);
            mPraiseLine.setVisibility(View.GONE);
        }

        // The plural form of the unit follows the day count, for example the singular for 1 in
        // English.
        String unit = getResources().getQuantityText(R.plurals.day, mContinueDays).toString();

        tvContinueDays.setText(FontSizeUtil.formatNumberSpan(mContinueDays, unit));

        subUserCompositeScoreCircle.setProgress(mScore);
        subUserSkinAgeScoreCircle.setProgress(mSkinAge);

        subSkinAge.setText(
                SkinReportUtil.formatLargeScoreSpan(mSkinAge, AppContext.getContext().getString(R.string.ai_age)));
        subUserScore.setText(
                SkinReportUtil.formatLargeScoreSpan(mScore, AppContext.getContext().getString(R.string.ai_point)));

        rankTv.setText(getRankString(mScore));
        RelativeLayout headCard = (RelativeLayout) contentView.findViewById(R.id.head_card);
        SummaryResultPicControl.bindSummaryItems(this, headCard, mSummaryDescribeList, this);
        SummaryResultPicControl.setSexImages(headCard);
    }

    /**
     * 获取图片路径
     *
     * @param bitmapFile bitmap 文件
     * @return 图片路径
     */
    public String getPath(File bitmapFile) {
        // A null file gives an empty path instead of an exception.
        if (bitmapFile == null) {
            return "";
        }
        return FileUtils.getCanonicalPath(bitmapFile);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        final int id = v.getId();
        // The two checks are separate ifs, so after finish() the method still runs on to the click
        // instrumentation call at the end.
        if (id == R.id.iv_include_back) {
            finish();
        }

        if (id == R.id.go_to_share) {
            // The share chooser opens only if the image was saved, and the analytics report
            // follows a successful save even when openMoreRespond returns early.
            if (getShareView()) {
                openMoreRespond(new File(getExternalCacheDir(), FairyShareController.TEMP_SHARE_PIC_NAME_2));
                AnalyticsReports.reportTypeString("2");
            }
        }

        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview2);
        SystemUiUtil.setLayoutInDisplayCutout(getWindow());
        // 设置沉浸式状态栏
        StatusBarUtil.applyStyle(this, !FeatureSwitch.isDarkMode(),
                ContextCompat.getColor(this, R.color.transparent),
                ContextCompat.getColor(this, R.color.theme_common_absolute_bg));

        initViews();
        parseIntent();

        View contentView = findViewById(R.id.share_content);
        setupShareInfo(contentView, false);
    }
}
