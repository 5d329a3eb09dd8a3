/*
 * Shows a weekly or monthly report and builds a shareable image of it. On start, the intent extras
 * pick the report type and start time, and one detail request fills a ViewPager with four report
 * fragments from the returned result string. Tapping share resets the shared ready flags and picks
 * a bottom image by keyStr. It then inflates a separate off-screen share layout and starts five
 * asynchronous loads: average data, an image download (only when the average data carries an image
 * id), compare data, the detail list and defeat data. The loads that fill the four report parts
 * each report through one callback. When all four parts are marked ready, that callback draws the
 * layout into a bitmap, saves it to the cache directory and opens the share screen, while any
 * failure ends the attempt.
 */
package com.huawei.hwfairy.periodreport.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.PeriodReportShower;
import com.huawei.hwfairy.periodreport.PeriodTrackConstants;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.adapter.ReportDetailAdapter;
import com.huawei.hwfairy.periodreport.adapter.ReportSumAdapter;
import com.huawei.hwfairy.periodreport.bean.ReportDetailAverageBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailCompareBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailDefeatBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailListBean;
import com.huawei.hwfairy.periodreport.bean.ReportSumBean;
import com.huawei.hwfairy.periodreport.fragment.ReportDetail1Fragment;
import com.huawei.hwfairy.periodreport.fragment.ReportDetail2Fragment;
import com.huawei.hwfairy.periodreport.fragment.ReportDetail3Fragment;
import com.huawei.hwfairy.periodreport.fragment.ReportDetail4Fragment;
import com.huawei.hwfairy.periodreport.impl.IBaseResponseCallback;
import com.huawei.hwfairy.periodreport.net.NspQueryInfo;
import com.huawei.hwfairy.periodreport.util.BiTrackUtil;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;
import com.huawei.hwfairy.periodreport.util.PeriodImageUtil;
import com.huawei.hwfairy.periodreport.widget.CircleImageView;
import com.huawei.hwfairy.periodreport.widget.IndicatorView;
import com.huawei.hwfairy.periodreport.widget.LoadingDialogUtils;
import com.huawei.hwfairy.periodreport.widget.SkinTrendView;
import com.huawei.hwfairy.sharelib.FairyShareController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles its own exit and share clicks, and keeps all share progress in fields shared by the
 * nested asynchronous callbacks, which run after the method that started them has returned.
 */
public class ReportDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ReportDetailActivity";

    /**
     * Pages through the four report fragments created in setViewPager once the detail result
     * string arrives.
     */
    private ViewPager mViewPager;

    private IndicatorView indicatorView;

    private TextView mTitle;

    /**
     * 1 selects the weekly report and 2 the monthly report. Titles and most text choices treat any
     * value other than 1 as monthly, while sharing only proceeds for 1 or 2.
     */
    private int reportType;

    /**
     * Start of the report period, read from the intent (default 0) and passed to the loaders and
     * to the month-name helper.
     */
    private long startTime;

    private String timeString;

    /**
     * Raw report result from getReportDetailData. It stays null until that call succeeds, and
     * share clicks show a wait toast while it is empty.
     */
    private String resultString;

    /**
     * Read from the "keyStr" intent extra, which replaces this default. It is compared by equals
     * against two literals in showShareView, so a null extra matches neither branch.
     */
    private String keyStr = "";

    /**
     * Set by the image load in setImg. It is one of four per-part flags that must all be true
     * before the share image is produced, and onClick resets all four on every share tap.
     */
    private boolean isFragment1DataReady = false;

    private boolean isFragment2DataReady = false;

    private boolean isFragment3DataReady = false;

    private boolean isFragment4DataReady = false;

    /**
     * Latches once per share attempt: set when the image is produced or when any part fails, so
     * later callbacks of the same attempt cannot render or share again.
     */
    private boolean isLoadFinish = false;

    /**
     * Created at the start of each share attempt and closed on success or failure. setImg also
     * checks whether it is still showing before loading the picture.
     */
    private Dialog loadDialog;

    /**
     * Image placed in the share layout's bottom view. It is decoded from one of two drawables
     * chosen by keyStr, then replaced by the result of PeriodImageUtil.getNewBitmap.
     */
    private Bitmap apkUrlBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // Light status bar flag gives dark status icons, matching the white status bar colour set
        // next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));
        // Views must be found before initData, because initData writes the title and setViewPager
        // uses the pager and indicator.
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mViewPager = findViewById(R.id.report_detail_view_pager);
        indicatorView = findViewById(R.id.indicatorView);
        ImageView exit = findViewById(R.id.report_exit);
        ImageView share = findViewById(R.id.report_share);
        exit.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids are tested separately rather than with else-if; an id matches at most one of
        // them.
        if (id == R.id.report_exit) {
            this.finish();
        }

        if (id == R.id.report_share) {
            if (TextUtils.isEmpty(resultString)) {
                ToastUtil.showToast(this, getString(R.string.loading_please_wait));
            } else {
                // Each share tap builds a fresh share layout, so the flags from any earlier
                // attempt are cleared first; otherwise a stale isLoadFinish of true would block
                // the new attempt.
                isLoadFinish = false;
                isFragment1DataReady = false;
                isFragment2DataReady = false;
                isFragment3DataReady = false;
                isFragment4DataReady = false;
                if (reportType == 1) {
                    showShareView();
                } else if (reportType == 2) {
                    showShareView();
                } else {
                    LogUtil.e(TAG, new Object[]{"reportType  " + reportType});
                }
            }
        }
    }

    private void showShareView() {
        // The dialog exists before any loads start, so every later callback can close it or check
        // it.
        loadDialog = LoadingDialogUtils
                .createLoadingDialog(this, getString(R.string.is_loading), true);
        if ("beta".equals(keyStr)) {
            apkUrlBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.apk_download_url);
        } else if ("gamma".equals(keyStr)) {
            apkUrlBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.apk_download_url_gamma);
        } else {
            LogUtil.e(TAG, new Object[]{"keyStr  " + keyStr});
        }

        // 75 dp converted to pixels and passed to getNewBitmap with the decoded image. A null
        // result stops the attempt with a toast and closes the dialog.
        int decodeLen = PeriodCommonUtil.dp2px(this, 75);
        apkUrlBitmap = PeriodImageUtil.getNewBitmap(apkUrlBitmap, decodeLen);
        if (apkUrlBitmap != null) {
            // Every part reports here with code 0 and the share root view, or with code 100 and
            // null. Because the same root view comes back each time, whichever part finishes last
            // triggers the rendering.
            getShareView(new IBaseResponseCallback() {
                @Override
                public void onResponse(int code, Object data) {
                    if (code == 0) {
                        // Successful reports always pass the root view, so a null here is ignored
                        // without changing any flag.
                        if (data == null) {
                            return;
                        }
                        LogUtil.i(TAG, new Object[]{"onResponse: some data had ready"});
                        LogUtil.e(TAG, new Object[]{"onResponse: isFragment1DataReady = " + isFragment1DataReady});
                        LogUtil.e(TAG, new Object[]{"onResponse: isFragment2DataReady = " + isFragment2DataReady});
                        LogUtil.e(TAG, new Object[]{"onResponse: isFragment4DataReady = " + isFragment4DataReady});
                        LogUtil.e(TAG, new Object[]{"onResponse: isLoadFinish = " + isLoadFinish});
                        // For example, if parts 1, 2 and 4 are ready and part 3 arrives last, only
                        // that callback passes this test. It then sets isLoadFinish so that a
                        // repeated callback does not save or share a second time.
                        if (isFragment1DataReady && isFragment2DataReady
                            && isFragment3DataReady && isFragment4DataReady && !isLoadFinish) {
                            isLoadFinish = true;
                            if (data instanceof View) {
                                // The off-screen layout is measured, laid out and drawn into a
                                // bitmap here, after all views in it have been filled.
                                Bitmap bitmap = getBitmap((View) data);
                                // The same file name in the external cache directory is used on
                                // every share.
                                File mTempShareFile = new File(PeriodCommonUtil.getExternalCacheDir(),
                                    "temp_share_pic.jpg");
                                try {
                                    boolean isSaveFileSuccess = PeriodImageUtil
                                        .saveBitmapToFile(bitmap, mTempShareFile.getCanonicalPath());
                                    if (isSaveFileSuccess) {
                                        LoadingDialogUtils.closeDialog(loadDialog);
                                        // User name and id are handed to the share controller
                                        // before it opens the share screen, which is started under
                                        // the tag "weekly_report" or "monthly_report" according to
                                        // the type.
                                        FairyShareController.getInstance()
                                            .setUserName(PeriodReportShower.getInstance().getNickName());
                                        FairyShareController.getInstance()
                                            .setUserId(PeriodReportShower.getInstance().getUserId());
                                        if (reportType == 1) {
                                            FairyShareController.getInstance().gotoShareActivity(getPackageName(), "weekly_report", "");
                                        } else if (reportType == 2) {
                                            FairyShareController.getInstance().gotoShareActivity(getPackageName(), "monthly_report", "");
                                        } else {
                                            LogUtil.e(TAG, new Object[]{"reportType  " + reportType});
                                        }
                                    } else {
                                        LoadingDialogUtils.closeDialog(loadDialog);
                                        ToastUtil.showToast(ReportDetailActivity.this,
                                            getString(R.string.generate_share_image_fail));
                                    }
                                } catch (IOException e) {
                                    LogUtil.e(TAG, new Object[]{e.getMessage()});
                                }
                            }
                        } else {
                            LogUtil.i(TAG, new Object[]{"onResponse: some data had not ready"});
                        }
                    } else {
                        // A failure from any part ends the attempt: the latch stops later
                        // successes from rendering, and the user sees a data failure toast. Each
                        // failing part reaches this branch and shows the toast again.
                        isLoadFinish = true;
                        LogUtil.i(TAG, new Object[]{"onResponse: some data get failed"});
                        ToastUtil.showToast(ReportDetailActivity.this,
                            getString(R.string.get_data_fail));
                        LoadingDialogUtils.closeDialog(loadDialog);
                    }
                }
            });
        } else {
            LogUtil.i(TAG, new Object[]{"showShareView: get apk download img failed"});
            ToastUtil.showToast(ReportDetailActivity.this,
                getString(R.string.get_apk_two_dimensional_code_fail));
            LoadingDialogUtils.closeDialog(loadDialog);
        }
    }

    private void getShareView(IBaseResponseCallback callback) {
        Object service = getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!(service instanceof LayoutInflater)) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) service;
        // The layout is inflated into a LinearLayout that is never attached to the window. It is
        // only ever measured and drawn in getBitmap.
        LinearLayout mrootview = new LinearLayout(ReportDetailActivity.this);
        if (inflater != null) {
            inflater.inflate(R.layout.layout_report_share, mrootview, true);
        }

        // 底部二维码
        ImageView apkUrlImageView = mrootview.findViewById(R.id.share_apk_url);
        apkUrlImageView.setImageBitmap(apkUrlBitmap);

        // 对比图片
        RecyclerView recyclerView2 = mrootview.findViewById(R.id.recyclerView_2);
        // Vertical scrolling is turned off because the list is drawn into a still image rather
        // than shown on screen.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter keeps this list, so the compare callback fills it later with addAll and then
        // notifies the adapter.
        List<ReportDetailBean> mdatalist2 = new ArrayList<>();
        final ReportDetailAdapter mdetailadapter2 = new ReportDetailAdapter(this, mdatalist2);
        recyclerView2.setAdapter(mdetailadapter2);

        RecyclerView recyclerView4 = mrootview.findViewById(R.id.recyclerView_4);
        recyclerView4.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        List<ReportSumBean> mDataList4 = new ArrayList<>();
        ReportSumAdapter mSumAdapter4 = new ReportSumAdapter(this, mDataList4);
        recyclerView4.setAdapter(mSumAdapter4);

        // Resource ids of the level images are copied into an int array before the TypedArray is
        // recycled; the array is read afterwards in the defeat data callback. Entries missing a
        // resource yield 0.
        TypedArray imagesdrawable = getResources().obtainTypedArray(R.array.empirical_level_image);
        int len = imagesdrawable.length();
        int[] levelImage = new int[len];
        for (int i = 0; i < len; i++) {
            levelImage[i] = imagesdrawable.getResourceId(i, 0);
        }

        imagesdrawable.recycle();

        TextView title = mrootview.findViewById(R.id.tv_title);
        // Title sizes are given in pixels and converted to sp with px2sp, because setTextSize
        // takes sp by default. Chinese locales get 108 px and others get 72 px; only the title
        // string differs between the two branches.
        if (reportType == 1) {
            if (!isChineseLocal(this)) {
                LogUtil.i(TAG, new Object[]{"getShareView: set text Size 72"});
                title.setTextSize(px2sp(this, 72));
            } else {
                LogUtil.i(TAG, new Object[]{"getShareView: set text Size 108"});
                title.setTextSize(px2sp(this, 108));
            }

            title.setText(getString(R.string.report_week));
        } else {
            if (!isChineseLocal(this)) {
                LogUtil.i(TAG, new Object[]{"getShareView: set text Size 72"});
                title.setTextSize(px2sp(this, 72));
            } else {
                LogUtil.i(TAG, new Object[]{"getShareView: set text Size 108"});
                title.setTextSize(px2sp(this, 108));
            }

            title.setText(getString(R.string.report_month));
        }

        // 头像
        String headIconPath = PeriodReportShower.getInstance().getHeadImagePath();
        // When the head image cannot be decoded, the default head drawable is shown instead.
        Bitmap head = PeriodImageUtil.decodeBitmapFromFile(headIconPath);
        CircleImageView iv_avatar = mrootview.findViewById(R.id.iv_avatar);
        if (head == null) {
            iv_avatar.setImageResource(R.drawable.ic_head);
        } else {
            iv_avatar.setImageBitmap(head);
        }

        // 用户昵称
        String nickName = PeriodReportShower.getInstance().getNickName();
        TextView tv_name = mrootview.findViewById(R.id.tv_name);
        // An empty nickname leaves the layout's default text in place.
        if (!TextUtils.isEmpty(nickName)) {
            tv_name.setText(nickName);
        }

        TextView mTime = mrootview.findViewById(R.id.tv_time);
        TextView mTip = mrootview.findViewById(R.id.tv_tip);
        ImageView mImage = mrootview.findViewById(R.id.iv_image);

        TextView mSumValue = mrootview.findViewById(R.id.tv_sum_1);
        TextView mSunTrend = mrootview.findViewById(R.id.tv_sum_2);
        TextView mSkinAge = mrootview.findViewById(R.id.tv_sum_3);
        TextView mSkinAgeTrend = mrootview.findViewById(R.id.tv_sum_4);

        // Fills the time, tip, average score, skin age and their trend texts, but does not report
        // success itself. Part 1 is marked ready only through setImg, which this callback calls
        // only when the data has a non-empty image id.
        PeriodDataLoader.getInstance()
            .getReportAverageData(startTime, reportType, resultString, new PeriodDataLoader.ReportAverageDataCallback() {

                @Override
                public void onGetAvgDataSuccess(ReportDetailAverageBean data) {
                    LogUtil.i(TAG, new Object[]{"onGetAvgDataSuccess: " + data});
                    try {
                        if (!TextUtils.isEmpty(data.getTimeTitle())) {
                            mTime.setText(data.getTimeTitle());
                        }

                        // An empty description falls back to a fixed "skin good" string so that
                        // the tip is never blank.
                        if (!TextUtils.isEmpty(data.getDescription())) {
                            mTip.setText(data.getDescription());
                        } else {
                            mTip.setText(getString(R.string.skin_every_good));
                        }

                        LogUtil.i(TAG, new Object[]{"onGetAvgDataSuccess: data.getAvgCompositeScore() = "
                            + data.getAvgCompositeScore()});
                        LogUtil.i(TAG, new Object[]{"onGetAvgDataSuccess: data.getSubName() = " + data.getSubName()});
                        mSumValue.setText(getAverageScoreString(data.getAvgCompositeScore(), data.getSubName()));

                        LogUtil.i(TAG, new Object[]{"onGetAvgDataSuccess: data.getAvgSkinAge() = " + data.getAvgSkinAge()});
                        mSkinAge.setText(getSkinAgeString(data.getAvgSkinAge()));

                        mSunTrend.setText(data.getDiffComposite());
                        mSkinAgeTrend.setText(data.getDiffSkinAge());

                        if (!TextUtils.isEmpty(data.getImageid())) {
                            setImg(data, callback, mImage, mrootview);
                        }

                    } catch (NullPointerException e) {
                        callback.onResponse(100, null);
                        LogUtil.e(TAG, new Object[]{"get exception from fragment 1 =" + e.getMessage()});
                    }
                }

                @Override
                public void onGetAvgDataFailed() {
                    callback.onResponse(100, null);
                }
            });

        TextView title2 = mrootview.findViewById(R.id.title2);
        // Type 1 uses one section title and every other type uses the other, matching how the main
        // title is chosen in initData.
        if (reportType == 1) {
            title2.setText(getString(R.string.report_title3));
        } else {
            title2.setText(getString(R.string.report_title2));
        }

        final TextView mstart2 = mrootview.findViewById(R.id.tv_start_2);
        final TextView mend2 = mrootview.findViewById(R.id.tv_end_2);

        // This success path adds the list when present, and it marks part 2 ready.
        PeriodDataLoader.getInstance()
            .getReportCompareData("0", resultString, new PeriodDataLoader.ReportCompareCallback() {
                @Override
                public void onGetCompareDataSuccess(ReportDetailCompareBean data) {
                    mstart2.setText(getString(R.string.report_start, data.getFirstDate()));
                    mend2.setText(getString(R.string.report_end, data.getLastDate()));

                    // A null list is skipped, but the adapter is still notified and part 2 is
                    // still marked ready.
                    List<ReportDetailBean> list = data.getList();
                    if (list != null) {
                        mdatalist2.addAll(list);
                    }
                    mdetailadapter2.notifyDataSetChanged();

                    LogUtil.i(TAG, new Object[]{"onGetCompareDataSuccess: fragment 2 data ready"});
                    isFragment2DataReady = true;
                    callback.onResponse(0, mrootview);
                }

                @Override
                public void onGetCompareDataFailed() {
                    callback.onResponse(100, null);
                }
            });

        final TextView mTvOption1 = mrootview.findViewById(R.id.tv_trend_1);
        final TextView mTvOption2 = mrootview.findViewById(R.id.tv_trend_2);
        final TextView mTvOption3 = mrootview.findViewById(R.id.tv_trend_3);

        final TextView mTvAdvice1 = mrootview.findViewById(R.id.tv_advice_1);
        final TextView mTvAdvice2 = mrootview.findViewById(R.id.tv_advice_2);
        final TextView mTvAdvice3 = mrootview.findViewById(R.id.tv_advice_3);

        final TextView mStart = mrootview.findViewById(R.id.tv_start_3);
        final TextView mEnd = mrootview.findViewById(R.id.tv_end_3);

        final SkinTrendView mTrendView1 = mrootview.findViewById(R.id.st_view_1);
        final SkinTrendView mTrendView2 = mrootview.findViewById(R.id.st_view_2);
        final SkinTrendView mTrendView3 = mrootview.findViewById(R.id.st_view_3);

        PeriodDataLoader.getInstance()
            .getReportDetailListData(resultString, new PeriodDataLoader.ReportDetailListCallback() {
                @Override
                public void onDetailListSuccess(ReportDetailListBean data) {
                    try {
                        LogUtil.i(TAG, new Object[]{"onDetailListSuccess: " + data.getLastTime()});
                        if (!TextUtils.isEmpty(data.getFirstTime())) {
                            mStart.setText(data.getFirstTime());
                        }

                        if (!TextUtils.isEmpty(data.getLastTime())) {
                            mEnd.setText(data.getLastTime());
                        }

                        List<ReportDetailListBean.DetailListBean> list = data.getDetails();
                        // With fewer than three detail entries, the callback returns without
                        // marking part 3 ready and without reporting either result to the share
                        // callback.
                        if (list == null || list.size() < 3) {
                            return;
                        }

                        mTvOption1.setText(list.get(0).getTitle());
                        mTvOption2.setText(list.get(1).getTitle());
                        mTvOption3.setText(list.get(2).getTitle());

                        setTextDrawable(mTvOption1, list.get(0).getIconid());
                        setTextDrawable(mTvOption2, list.get(1).getIconid());
                        setTextDrawable(mTvOption3, list.get(2).getIconid());

                        // Each of the three trend views receives the score list, its max and min
                        // positions and a line colour from the entry with the same index.
                        List<Integer> score1 = list.get(0).getScoreList();
                        mTrendView1.setDataList(score1);
                        mTrendView1.setMaxPosition(list.get(0).getMaxScorePosition());
                        mTrendView1.setMinPosition(list.get(0).getMinScorePosition());

                        List<Integer> score2 = list.get(1).getScoreList();
                        mTrendView2.setDataList(score2);
                        mTrendView2.setMaxPosition(list.get(1).getMaxScorePosition());
                        mTrendView2.setMinPosition(list.get(1).getMinScorePosition());

                        List<Integer> score3 = list.get(2).getScoreList();
                        mTrendView3.setDataList(score3);
                        mTrendView3.setMaxPosition(list.get(2).getMaxScorePosition());
                        mTrendView3.setMinPosition(list.get(2).getMinScorePosition());

                        mTrendView1.setLineColor(list.get(0).getLineColor());
                        mTrendView2.setLineColor(list.get(1).getLineColor());
                        mTrendView3.setLineColor(list.get(2).getLineColor());

                        // Only the first three descriptions are shown, one per advice view. Extra
                        // entries fall into the default branch, and fewer entries leave the
                        // remaining advice views at their layout text.
                        List<ReportDetailListBean.Description> descriptionList = data.getDescriptions();
                        for (int i = 0; i < descriptionList.size(); i++) {
                            switch (i) {
                                case 0:
                                    mTvAdvice1.setText(descriptionList.get(0).getContent());
                                    break;
                                case 1:
                                    mTvAdvice2.setText(descriptionList.get(1).getContent());
                                    break;
                                case 2:
                                    mTvAdvice3.setText(descriptionList.get(2).getContent());
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Part 3 is marked ready only after all three trends and the advice lines
                        // are filled. A null description list throws and is reported as a failure
                        // instead.
                        LogUtil.i(TAG, new Object[]{"onDetailListSuccess: fragment 3 data ready"});
                        isFragment3DataReady = true;
                        callback.onResponse(0, mrootview);

                    } catch (NullPointerException e) {
                        LogUtil.e(TAG, new Object[]{e.getMessage()});
                        callback.onResponse(100, null);
                    }
                }

                @Override
                public void onDetailListFailed() {
                    callback.onResponse(100, null);
                }
            });

        TextView small_title = mrootview.findViewById(R.id.tv_small_title);
        // Weekly reports use a fixed small title; otherwise the month name of startTime is
        // formatted into the string.
        if (reportType == 1) {
            small_title.setText(getString(R.string.report_detail_29));
        } else {
            String month = PeriodCommonUtil.getMonthString(startTime, false);
            small_title.setText(getString(R.string.report_detail_13, month));
        }

        // levelStr, levelInt and levelImage are parallel arrays read at the same index. levelStr
        // and levelImage need at least as many entries as levelInt, or the medal lookup goes out
        // of bounds.
        final String[] levelStr = getResources().getStringArray(R.array.empirical_level_string);
        final int[] levelInt = getResources().getIntArray(R.array.empirical_level_value);

        final TextView mTvMedal = mrootview.findViewById(R.id.tv_medal);
        final ImageView mIvMedal = mrootview.findViewById(R.id.iv_medal);
        final TextView mTvValue = mrootview.findViewById(R.id.tv_value);

        PeriodDataLoader.getInstance()
            .getReportTimesAndDefeatData(resultString, new PeriodDataLoader.ReportDefeatDataCallback() {
                @Override
                public void onGetDefeatDataSuccess(ReportDetailDefeatBean data) {
                    try {
                        // ArrayList.addAll throws NullPointerException for a null list, which the
                        // catch below reports as a failure.
                        mDataList4.addAll(data.getList());
                        mSumAdapter4.notifyDataSetChanged();

                        mTvValue.setText(getSumValueString(data.getExperience()));
                        // Zero experience takes the first level directly without searching the
                        // thresholds.
                        if (data.getExperience() == 0) {
                            mTvMedal.setText(levelStr[0]);
                            mIvMedal.setImageResource(levelImage[0]);
                        } else {
                            if (levelInt.length > 0) {
                                boolean isBreak = true;
                                // This finds the band where levelInt[i-1] <= experience <
                                // levelInt[i] and uses entry i-1. For example, with thresholds {0,
                                // 100, 300} an experience of 150 picks entry 1. A value at or
                                // above the last threshold gets the last entry. The isBreak flag
                                // ends the loop at the first match.
                                for (int i = 1; i < levelInt.length && isBreak; i++) {
                                    if (data.getExperience() >= levelInt[i - 1]
                                        && data.getExperience() < levelInt[i]) {
                                        mTvMedal.setText(levelStr[i - 1]);
                                        mIvMedal.setImageResource(levelImage[i - 1]);
                                        isBreak = false;
                                    }
                                }
                                // If no band matched and the experience is at or above the last
                                // threshold, the last level is used. A non-zero experience below
                                // levelInt[0] matches nothing and leaves the medal views at their
                                // layout defaults.
                                int last = levelInt.length - 1;
                                if (isBreak && data.getExperience() >= levelInt[last]) {
                                    mTvMedal.setText(levelStr[last]);
                                    mIvMedal.setImageResource(levelImage[last]);
                                }
                            }
                        }

                        LogUtil.i(TAG, new Object[]{"onGetDefeatDataSuccess: fragment 4 data ready"});
                        isFragment4DataReady = true;
                        callback.onResponse(0, mrootview);
                    } catch (NullPointerException e) {
                        LogUtil.e(TAG, new Object[]{e.getMessage()});
                        callback.onResponse(100, null);
                    }
                }

                @Override
                public void onGetDefeatDataFailed() {
                    LogUtil.i(TAG, new Object[]{"onGetDefeatDataFailed: get fragment 4 data failed"});
                    callback.onResponse(100, null);
                }
            });
    }

    /**
     * Resolves a download URL for the bucket and image id, then loads it with Glide into the share
     * layout's image view. Part 1 is marked ready only when the picture itself has arrived, so
     * sharing waits for the picture and not just for the average data.
     */
    private void setImg(ReportDetailAverageBean data, IBaseResponseCallback callback, ImageView mImage,
        LinearLayout mrootview) {
        NspQueryInfo nspQueryInfo = new NspQueryInfo(data.getBucketName(), data.getImageid());
        PeriodDataLoader.getInstance()
            .getNspFileDownloadUrl(nspQueryInfo, new IBaseResponseCallback() {
                @Override
                public void onResponse(int code, Object object) {
                    if (code == 0) {
                        LogUtil.i(TAG, new Object[]{"onResponse: get img" + object.toString()});

                        // If the loading dialog is no longer showing, the picture is not loaded
                        // and the attempt is reported as failed.
                        if (!loadDialog.isShowing()) {
                            LogUtil.e(TAG, new Object[]{"onResponse: dialog is dismiss"});
                            callback.onResponse(100, null);
                            return;
                        }

                        try {
                            // Center-crop fills the image view, and high priority asks Glide to
                            // schedule this request ahead of normal ones.
                            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                            Glide.with(PeriodCommonUtil.getContext())
                                .load(object.toString())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
                                        boolean b) {
                                        LogUtil.i(TAG, new Object[]{"onLoadFailed: fragment 1 get pic failed "});
                                        callback.onResponse(100, null);
                                        // Returning false lets Glide continue with its normal
                                        // failure handling for the target after this listener has
                                        // reported the failure.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                        DataSource dataSource, boolean b) {
                                        // The drawable is set on the view before the ready flag
                                        // and callback, so the image is in place when the last
                                        // part triggers the bitmap capture.
                                        mImage.setImageDrawable(drawable);
                                        isFragment1DataReady = true;
                                        LogUtil.i(TAG, new Object[]{"onResourceReady: fragment 1 data ready"});
                                        callback.onResponse(0, mrootview);
                                        // Returning false lets Glide also deliver the resource to
                                        // the target as usual.
                                        return false;
                                    }
                                })
                                .apply(options)
                                .into(mImage);
                        } catch (NullPointerException e) {
                            LogUtil.e(TAG, new Object[]{e.getMessage()});
                        }

                    } else {
                        LogUtil.e(TAG, new Object[]{"onResponse: get cartoon pic failed"});
                        callback.onResponse(100, null);
                    }
                }
            });
    }

    /**
     * Returns true when the language code ends with "zh"; for example "zh" gives true and "en"
     * gives false. A null context logs a warning and counts as not Chinese.
     */
    public boolean isChineseLocal(Context context) {
        if (context == null) {
            LogUtil.w(TAG, new Object[]{"isChinese() context is null"});
            return false;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }

    /**
     * Convert px to sp according the resolution.
     * @param context Android context.
     * @param pxValue size of pixel.
     * @return size of sp.
     */
    public int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale. For example, with a scaledDensity of 3.0,
        // 72 px gives 72 / 3 + 0.5 = 24.5, which truncates to 24 sp; adding 0.5 before the cast
        // rounds to the nearest whole value.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private void setTextDrawable(TextView textView, int resId) {
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size first. The drawable is placed at the start side of the text.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Styles the formatted text from index 3 to its end. For example, a 9-character result styles
     * indices 3 through 8. The formatted string must have at least 3 characters, or setSpan
     * throws.
     */
    private SpannableString getSumValueString(int value) {
        String value_str = getString(R.string.report_detail_24, value);
        SpannableString spannableString = new SpannableString(value_str);
        spannableString
            .setSpan(new TextAppearanceSpan(this, R.style.report_text_value2), 3, value_str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * In Chinese locales the span runs from index 4 up to but not including the last character;
     * otherwise it covers the last two characters. For example, a 12-character string gets indices
     * 4 to 10 in Chinese and 10 to 11 in other locales.
     */
    private SpannableString getAverageScoreString(int value, String type) {
        String value_str = getString(R.string.report_detail_20, type, value);
        SpannableString spannableString = new SpannableString(value_str);
        if (isChineseLocal(this)) {
            spannableString
                .setSpan(new TextAppearanceSpan(this, R.style.report_text_value), 4, value_str.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString
                .setSpan(new TextAppearanceSpan(this, R.style.report_text_value), value_str.length() - 2, value_str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Styles from index 2 up to but not including the last character. For example, a 7-character
     * string gets indices 2 through 5.
     */
    private SpannableString getSkinAgeString(int value) {
        String value_str = getString(R.string.report_detail_22, value);
        SpannableString spannableString = new SpannableString(value_str);
        spannableString
            .setSpan(new TextAppearanceSpan(this, R.style.report_text_value), 2, value_str.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 获取截图
    private Bitmap getBitmap(View v) {
        // The root view has no parent, so it is given wrap-content layout parameters before it is
        // measured.
        v.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED in both directions lets the view take its full natural size, not limited by
        // the screen, so the entire report fits into one image.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //需要调用layout方法，显示图片时，图片才能根据大小正确地排列显示
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 5000 capture needs about 21.6 MB. A view
        // that measures to zero in either dimension makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Without an intent the method returns early, leaving the type at 0, no title and no data
     * request.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Missing extras default to type 1 (weekly) and start time 0.
        reportType = intent.getIntExtra("type", 1);
        startTime = intent.getLongExtra("start_time", 0);
        timeString = intent.getStringExtra("time_string");
        keyStr = intent.getStringExtra("keyStr");

        if (reportType == 1) {
            mTitle.setText(getString(R.string.report_detail_title_week));
            // The open event is sent with value 1 here, and onDestroy sends the matching close
            // event with value 0 for the same report type.
            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_OPEN_CLOSE_WEEKLY_REPORT, 1);
        } else {
            // Locale.ROOT keeps the formatting of the month name into the title independent of the
            // device locale.
            String format = String.format(Locale.ROOT, getString(R.string.report_detail_title),
                PeriodCommonUtil.getMonthString(startTime, false));
            mTitle.setText(format);
            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_OPEN_CLOSE_MONTHLY_REPORT, 1);
        }

        LogUtil.i(TAG, new Object[]{"initData: " + startTime});
        // On success the result string is stored before setViewPager runs, because every fragment
        // and every later share load reads it. On failure nothing changes, so resultString stays
        // null and share taps only show the wait toast.
        PeriodDataLoader.getInstance()
            .getReportDetailData(startTime, "0", reportType, new PeriodDataLoader.ReportDetailCallback() {
                @Override
                public void onGetReportDetailSuccess(String resultStr) {
                    LogUtil.i(TAG, new Object[]{"onGetReportDetailSuccess: " + resultStr});
                    resultString = resultStr;
                    setViewPager();
                }

                @Override
                public void onGetReportDetailFailed() {

                }
            });
    }

    private void setViewPager() {
        // The detail callback can arrive after the user has left, so fragments are not attached to
        // an activity that is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // All four fragments are created up front and handed the same result string. The third one
        // receives null as its first argument in place of the report type.
        final List<Fragment> mfragmentlist = new ArrayList<>();
        mfragmentlist.add(ReportDetail1Fragment.newInstance(reportType, resultString, startTime));
        mfragmentlist.add(ReportDetail2Fragment.newInstance(reportType, resultString));
        mfragmentlist.add(ReportDetail3Fragment.newInstance(null, resultString));
        mfragmentlist.add(ReportDetail4Fragment.newInstance(reportType, resultString, startTime));

        // getItem returns the prebuilt instances, so the page count and order always follow
        // mfragmentlist.
        FragmentPagerAdapter mViewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mfragmentlist.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mfragmentlist.get(position);
            }
        };
        mViewPager.setAdapter(mViewPagerAdapter);
        // The indicator is bound only after the adapter is set, so it sees the final page count.
        indicatorView.setViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the close event that pairs with the open event sent in initData, using the same
        // weekly or monthly choice.
        if (reportType == 1) {
            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_OPEN_CLOSE_WEEKLY_REPORT, 0);
        } else {
            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_OPEN_CLOSE_MONTHLY_REPORT, 0);
        }
    }
}
