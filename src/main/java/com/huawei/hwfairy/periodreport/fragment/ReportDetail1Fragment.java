/*
 * Shows the summary page of a week or month report: title, avatar, nickname, cartoon image, tip,
 * composite score and skin age with their trends. newInstance packs type, result and start time
 * into the arguments, and onCreate reads them back. onCreateView binds the views, then
 * onActivityCreated sets the title and runs syncHeadView, syncUserName and syncData. syncData asks
 * PeriodDataLoader for average data, and its success callback fills the views through initData,
 * which also starts the image URL lookup in initCartoonImage.
 */
package com.huawei.hwfairy.periodreport.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.GlideUtil;
import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.PeriodReportShower;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.bean.ReportDetailAverageBean;
import com.huawei.hwfairy.periodreport.impl.IBaseResponseCallback;
import com.huawei.hwfairy.periodreport.net.NspQueryInfo;
import com.huawei.hwfairy.periodreport.util.PeriodImageUtil;
import com.huawei.hwfairy.periodreport.widget.CircleImageView;

/**
 * 周报告/月报告概要信息界面
 */
public class ReportDetail1Fragment extends BaseResultFragment {
    private static final String TAG = "ReportDetail1Fragment";
    /**
     * Argument keys: param1 holds the report type, param2 the result string and param3 the start
     * time.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";


    /**
     * Type 1 selects the weekly title; any other value selects the monthly title.
     */
    private int type;
    private String result;
    private long timestamp;


    private CircleImageView mHead;
    private TextView mName;
    private TextView mTitle;
    private TextView mTime;
    private TextView mTip;
    private ImageView mImage;
    private TextView mSumValue;
    private TextView mSunTrend;
    private TextView mSkinAge;
    private TextView mSkinAgeTrend;
    private View mRootView;


    public ReportDetail1Fragment() {
        // Required empty public constructor
    }

    /**
     * startTime is stored as timestamp and is passed with type and result to getReportAverageData.
     */
    public static ReportDetail1Fragment newInstance(int type, String result, long startTime) {
        ReportDetail1Fragment fragment = new ReportDetail1Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, result);
        args.putLong(ARG_PARAM3,startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing type key falls back to 1, the weekly report.
            type = getArguments().getInt(ARG_PARAM1,1);
            result = getArguments().getString(ARG_PARAM2);
            this.timestamp=getArguments().getLong(ARG_PARAM3);

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_report_detail1, container, false);
        mHead = mRootView.findViewById(R.id.iv_avatar);
        mName = mRootView.findViewById(R.id.tv_name);
        mTitle = mRootView.findViewById(R.id.tv_title);
        mTime = mRootView.findViewById(R.id.tv_time);
        mTip = mRootView.findViewById(R.id.tv_tip);
        mImage = mRootView.findViewById(R.id.iv_image);
        mSumValue = mRootView.findViewById(R.id.tv_sum_1);
        mSunTrend = mRootView.findViewById(R.id.tv_sum_2);
        mSkinAge = mRootView.findViewById(R.id.tv_sum_3);
        mSkinAgeTrend = mRootView.findViewById(R.id.tv_sum_4);
        return mRootView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both branches size the title the same way: 108 px under a Chinese locale and 72 px
        // otherwise, converted by px2sp because setTextSize(float) takes sp.
        if (this.type==1){
            mTitle.setText(getString(R.string.report_week));
            if (!isChineseLocal(getActivity())){
                LogUtil.i(TAG, "getShareView: set text Size 72");
                mTitle.setTextSize(px2sp(getActivity(),72));
            }else {
                LogUtil.i(TAG, "getShareView: set text Size 108");
                mTitle.setTextSize(px2sp(getActivity(),108));
            }

        }else {
            mTitle.setText(getString(R.string.report_month));
            if (!isChineseLocal(getActivity())){
                LogUtil.i(TAG, "getShareView: set text Size 72");
                mTitle.setTextSize(px2sp(getActivity(),72));
            }else {
                LogUtil.i(TAG, "getShareView: set text Size 108");
                mTitle.setTextSize(px2sp(getActivity(),108));
            }
        }
        syncHeadView();
        syncUserName();
        syncData();
    }

    /**
     * True when the locale's language code ends with "zh"; a null context logs a warning and
     * returns false, so callers take the non-Chinese branch.
     */
    public boolean isChineseLocal(Context context) {
        if(context == null) {
            LogUtil.w(TAG,"isChinese() context is null");
            return false;
        }
        return context.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }

    /**
     * Divides by scaledDensity and adds 0.5 before truncating, which rounds to the nearest sp; at
     * scaledDensity 3.0, 108 px gives 36 and 72 px gives 24.
     */
    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据类型和开始时间请求详情数据
     */
    private void syncData(){
        // The callback can arrive after the fragment has left its activity; a null activity skips
        // filling, and a NullPointerException while filling is logged rather than thrown. A
        // failure does nothing, so the views keep their layout text.
        PeriodDataLoader.getInstance().getReportAverageData(timestamp,type, result,
                new PeriodDataLoader.ReportAverageDataCallback()
                {
                    @Override
                    public void onGetAvgDataSuccess(ReportDetailAverageBean reportDetailAverageBean) {
                        try {
                            if (getActivity() == null) {
                                return;
                            }
                            initData(reportDetailAverageBean);
                        } catch (NullPointerException e) {
                            LogUtil.e("getReportAverageData", e.getMessage());
                        }
                    }

                    @Override
                    public void onGetAvgDataFailed() {

                    }
                });
    }

    /**
     * 填充数据
     * @param bean 数据
     */
    private void initData(ReportDetailAverageBean bean) {
        //卡通形象
        initCartoonImage(bean);

        // An empty time title leaves the layout's text; an empty description falls back to the
        // skin_every_good string from PeriodReportShower's context.
        if (!TextUtils.isEmpty(bean.getTimeTitle())) {
            mTime.setText(bean.getTimeTitle());
        }
        if (!TextUtils.isEmpty(bean.getDescription())) {
            mTip.setText(bean.getDescription());
        } else {
            mTip.setText(PeriodReportShower.getInstance().getContext().getString(R.string.skin_every_good));
        }
        // The score text uses subName as the level and the average composite score as the value;
        // the two trend texts are shown as received.
        mSumValue.setText(getSumValueString(bean.getAvgCompositeScore(), bean.getSubName()));
        mSkinAge.setText(getSkinAgeString(bean.getAvgSkinAge()));
        mSunTrend.setText(bean.getDiffComposite());
        mSkinAgeTrend.setText(bean.getDiffSkinAge());
    }

    /**
     * 初始化卡通形象
     * @param bean 返回数据
     */
    private void initCartoonImage(ReportDetailAverageBean bean) {
        // Without an image id no URL is requested. Otherwise the bucket name and image id form the
        // query, and only response code 0 loads object.toString() as a URL into mImage through
        // Glide; other codes leave the image as it is.
        if (!TextUtils.isEmpty(bean.getImageid())) {
            NspQueryInfo queryInfo = new NspQueryInfo(bean.getBucketName(),bean.getImageid());
            PeriodDataLoader.getInstance().getNspFileDownloadUrl(queryInfo, new IBaseResponseCallback() {
                @Override
                public void onResponse(int responseCode, Object object) {
                    if (responseCode == 0) {
                        try {
                            if (getActivity() == null) {
                                return;
                            }
                            GlideUtil.loadImageByUrl(getActivity(),object.toString(),mImage);
                        } catch (NullPointerException e) {
                            LogUtil.e("getReportAverageData", e.getMessage());
                        }
                    }
                }
            });
        }
    }
    /**
     * 同步用户头像
     */
    private void syncHeadView(){
        // Decodes the avatar from the stored head image path; when no bitmap comes back, the
        // ic_head drawable is shown.
        Bitmap bitmap = PeriodImageUtil.decodeBitmapFromFile(PeriodReportShower.getInstance().getHeadImagePath());
        if (bitmap == null) {
            mHead.setImageResource(R.drawable.ic_head);
        } else {
            mHead.setImageBitmap(bitmap);
        }
    }
    /**
     * 同步用户昵称
     */
    private void syncUserName(){
        // Skipped when the fragment has no context; an empty nickname leaves the layout's text.
        if (getContext() == null) {
            return;
        }
        String name = PeriodReportShower.getInstance().getNickName();
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
        }
    }

    /**
     * 获取sumValue
     *
     * @param data 数据
     * @return 格式化后数据
     */
    private SpannableString getSumValueString(int data, String level) {
        // Formats report_detail_20 with level and score, then styles part of it with
        // report_text_value. Under a Chinese locale the span runs from index 4 up to the last
        // character, which stays unstyled; otherwise it covers the last two characters. For a
        // 12-character string that is indices 4 to 10, or 10 to 11.
        String dataString = getString(R.string.report_detail_20, level, data);
        SpannableString sumValueString = new SpannableString(dataString);
        final TextAppearanceSpan span = new TextAppearanceSpan(getActivity(), R.style.report_text_value);
        if (isChineseLocal(getActivity())) {
            sumValueString.setSpan(span, 4, dataString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sumValueString.setSpan(span, dataString.length() - 2, dataString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sumValueString;
    }

    /**
     * 获取skinAge
     *
     * @param data 数据
     * @return 格式化后数据
     */
    private SpannableString getSkinAgeString(int data) {
        // Formats report_detail_22 with the age and styles from index 2 up to the last character,
        // which stays unstyled; for an 8-character string that is indices 2 to 6.
        String dataString = this.getString(R.string.report_detail_22, data);
        final SpannableString sumValueString = new SpannableString(dataString);
        final TextAppearanceSpan span = new TextAppearanceSpan(this.getActivity(), R.style.report_text_value);
        sumValueString.setSpan(span, 2, dataString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sumValueString;
    }


}
