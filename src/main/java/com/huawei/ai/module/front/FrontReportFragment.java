/*
 * Shows a skin report in a bottom-sheet dialog, built from a JSON string handed in through the
 * fragment arguments. onCreate parses that string into a FrontReportBean and asks
 * CloudAccessClient for the user's ranking; the asynchronous reply rewrites the skin level text
 * and keeps it in rank. onCreateView binds the views, onActivityCreated fills them from the bean,
 * and onStart expands the sheet. Clicks open the share screen with rank and the bean as JSON, or
 * are passed to the host through DetectCallback.
 */
package com.huawei.ai.module.front;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.model.network.RankingQueryInfo;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.DateUtil;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.ai.view.view.FrontCircleBar;
import com.huawei.ai.view.view.HomeCircleBar;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;

public class FrontReportFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the report JSON and onCreate reads it back.
     */
    public static final String KEY_FRONT_REPORT_FRAGMENT = "key_front_report_fragment";

    private static final String TAG = "FrontReportFragment";

    /**
     * Converted to pixels in initConfig before it is given to BottomSheetBehavior as the peek
     * height.
     */
    private static final int DEFAULT_DIALOG_PEEK_HEIGHT = 240; // dp

    private HomeCircleBar mCircleBarAge;

    private TextView mTvTextureLevel;

    private TextView mTvEnergyLevel;

    private TextView mTvCleanLevel;

    private TextView mTvToleranceLevel;

    private TextView mTvTextureAdvice;

    private TextView mTvEnergyAdvice;

    private TextView mTvCleanAdvice;

    private TextView mTvToleranceAdvice;

    private TextView mTvTitle;

    private TextView mTvSubTitle;

    private TextView mTvSkinLevelDesc;

    /**
     * Set in onCreate from the argument JSON, or to the default instance when Gson yields null;
     * read by initData and by the share click.
     */
    private FrontReportBean mReportBean;

    /**
     * Receives detect and explanation requests from onClick; while it is null, those two clicks do
     * nothing.
     */
    private DetectCallback detectCallback;

    /**
     * Ranking text from the cloud reply or the network-error message; it stays null until a reply
     * arrives and is sent as the "rank" extra when sharing.
     */
    private SpannableString rank;

    public static FrontReportFragment newInstance(String frontResponseBean) {
        FrontReportFragment frontReportFragment = new FrontReportFragment();
        Bundle args = new Bundle();
        // A String is Serializable, so the getString call in onCreate reads this value back
        // unchanged.
        args.putSerializable(KEY_FRONT_REPORT_FRAGMENT, frontResponseBean);
        frontReportFragment.setArguments(args);
        return frontReportFragment;
    }

    private FrontCircleBar mCircleBarLevel;

    /**
     * Must be set before the user taps the detect or explanation views, or those taps are ignored.
     */
    public void setDetectCallback(DetectCallback detectCallback) {
        this.detectCallback = detectCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments no bean is parsed and no ranking is requested.
        if (null != getArguments()) {
            String userData = getArguments().getString(KEY_FRONT_REPORT_FRAGMENT);
            String unEscapedJson = StringEscapeUtils.escapeJson(userData);
            String escapedJson = StringEscapeUtils.unescapeJson(unEscapedJson);
            // 使用Gson解析档案数据
            mReportBean = new Gson().fromJson(escapedJson, FrontReportBean.class);
            // 解析数据有异常情况，使用默认值
            if (mReportBean == null) {
                mReportBean = FrontReportBean.getDefaultInstance();
            }
            // The ranking query combines the bean's age (turned into a birthday), score and gender
            // with the stored user id; "user_id" is the fallback when no id has been stored.
            String birthday = DateUtil.getBirthdayFromAge(mReportBean.getAge());
            int mScore = mReportBean.getSkinValue();
            int mGender = mReportBean.getGender();
            String mUserId = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_id",
                    "user_id");
            RankingQueryInfo rankingQueryInfo = new RankingQueryInfo();
            rankingQueryInfo.setBirthday(birthday);
            rankingQueryInfo.setGender(mGender);
            rankingQueryInfo.setUserId(mUserId);
            rankingQueryInfo.setCompositeScore(mScore);
            CloudAccessClient.getInstance().getContemporaryUserRanking(rankingQueryInfo, new BaseResponseCallback() {
                @Override
                public void onResponse(int errorCode, Object description) {
                    // The reply can come after the fragment has left its activity; in that case
                    // there is nothing to update.
                    if (getActivity() == null) {
                        return;
                    }
                    // Error code 0 is success, but the text changes only when the payload is a
                    // SkinExamRankInfo; any other payload is ignored.
                    if (errorCode == 0) {
                        if (description instanceof SkinExamRankInfo) {
                            SkinExamRankInfo result = (SkinExamRankInfo) description;
                            LogUtil.i("getRanking", result.getRankingComposite() + "");
                            rank = getRanking(result.getRankingComposite());
                            mTvSkinLevelDesc.setText(rank);
                        }
                    } else {
                        LogUtil.e(TAG, "getRanking = ERROR_CODE_FAILED");
                        LogUtil.e(TAG, "isRanking onError");
                        // On failure the error message becomes rank, so a share started afterwards
                        // sends this message.
                        rank = new SpannableString(getActivity().getResources().getString(R.string.net_error_get_rank_fail));
                        mTvSkinLevelDesc.setText(rank);
                    }
                }
            });
        }
    }

    /**
     * Formats str_skin_front_score with the skin level and the ranking plus a percent sign (85
     * becomes "85%"). It then applies young_score_text_style from character 12 through the first
     * '%' inclusive.
     */
    private SpannableString getRanking(int ranking) {
        String skinLevelDesc = String.format(Locale.ENGLISH, getString(R.string.str_skin_front_score),
                mReportBean.getSkinLevel(), ranking + "%");
        SpannableString spannableString = new SpannableString(skinLevelDesc);

        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.young_score_text_style), 12, skinLevelDesc.indexOf("%") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the dialog fragment adds it to its own dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_front_report, container, false);
        initViews(view);
        return view;
    }

    /**
     * Keeps references to the report views and registers this fragment as the click listener for
     * the share icon, the detect button and the explanation text.
     */
    private void initViews(View view) {
        view.findViewById(R.id.iv_front_report_share).setOnClickListener(this);
        mCircleBarLevel = view.findViewById(R.id.share_report_level);
        mCircleBarAge = view.findViewById(R.id.share_report_age);
        mTvTextureLevel = view.findViewById(R.id.tv_texture_level);
        mTvTextureAdvice = view.findViewById(R.id.tv_texture_advice);

        mTvEnergyLevel = view.findViewById(R.id.tv_energy_level);
        mTvEnergyAdvice = view.findViewById(R.id.tv_energy_advice);

        mTvCleanLevel = view.findViewById(R.id.tv_clean_level);
        mTvCleanAdvice = view.findViewById(R.id.tv_clean_advice);

        mTvToleranceLevel = view.findViewById(R.id.tv_tolerance_level);
        mTvToleranceAdvice = view.findViewById(R.id.tv_tolerance_advice);

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_sub_title);
        mTvSkinLevelDesc = view.findViewById(R.id.tv_skin_level_desc);

        Button btnDetect = view.findViewById(R.id.btn_to_detect);
        btnDetect.setOnClickListener(this);

        TextView feExp = view.findViewById(R.id.front_explanation);
        feExp.setOnClickListener(this);
    }

    /**
     * Runs after onCreateView, so the views bound in initViews exist when initData fills them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 添加过渡动画
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Changing the attributes object sets the dialog's enter and exit animations.
            lp.windowAnimations = R.style.dialogAnim;
        }
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fills every report view from mReportBean; a text field that is empty keeps the text set in
     * the layout.
     */
    private void initData() {
        setSafeText(mTvTitle, mReportBean.getTitle());
        setSafeText(mTvSubTitle, mReportBean.getTime());
        setSafeText(mTvSkinLevelDesc, mReportBean.getSkinLevelDesc());
        mCircleBarLevel.setFrontProgress(mReportBean.getSkinValue());
        mCircleBarLevel.setCenterStr(mReportBean.getSkinLevel());
        mCircleBarLevel.setLevelText(mReportBean.getSkinLevel());
        mCircleBarAge.setProgress(mReportBean.getAge());
        setSafeText(mTvTextureAdvice, mReportBean.getTextureAdvice());
        setSafeText(mTvEnergyAdvice, mReportBean.getEnergyAdvice());
        setSafeText(mTvCleanAdvice, mReportBean.getCleanAdvice());
        setSafeText(mTvToleranceAdvice, mReportBean.getToleranceAdvice());
        // The four level codes become a label and a coloured background through
        // setTextViewBackgroundByLevel.
        setTextViewBackgroundByLevel(mTvTextureLevel, mReportBean.getTextureLevel());
        setTextViewBackgroundByLevel(mTvEnergyLevel, mReportBean.getEnergyLevel());
        setTextViewBackgroundByLevel(mTvCleanLevel, mReportBean.getCleanLevel());
        setTextViewBackgroundByLevel(mTvToleranceLevel, mReportBean.getToleranceLevel());
    }

    /**
     * Null or empty text leaves the view's current text, so a missing bean field does not blank
     * the layout default.
     */
    private void setSafeText(@NonNull TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public interface DetectCallback {
        void detect();

        void showExpDialog();
    }

    /**
     * Level 1 means excellent, 2 good and 3 normal; any other value, including 0 or a negative
     * one, gets the excellent label and background.
     */
    private void setTextViewBackgroundByLevel(TextView textView, int level) {
        switch (level) {
            case 1:
                textView.setText(CommonUtil.getContext().getString(R.string.front_report_excellent));
                textView.setBackgroundResource(R.drawable.shape_level_excellent);
                break;
            case 2:
                textView.setText(CommonUtil.getContext().getString(R.string.front_report_good));
                textView.setBackgroundResource(R.drawable.shape_level_good);
                break;
            case 3:
                textView.setText(CommonUtil.getContext().getString(R.string.front_report_normal));
                textView.setBackgroundResource(R.drawable.shape_level_normal);
                break;
            default:
                textView.setText(CommonUtil.getContext().getString(R.string.front_report_excellent));
                textView.setBackgroundResource(R.drawable.shape_level_excellent);
                break;
        }
    }

    /**
     * The dialog exists by onStart, so the bottom-sheet setup is applied here and not at creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        initConfig();
    }

    private void initConfig() {
        // 设置背景透明
        Dialog dialog = getDialog();
        if (dialog != null && dialog instanceof BottomSheetDialog) {
            // design_bottom_sheet is the container inside BottomSheetDialog whose background and
            // behavior are adjusted.
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).getDelegate()
                    .findViewById(com.huawei.ai.R.id.design_bottom_sheet);

            if (bottomSheet != null && getActivity() != null) {
                // Clears the sheet container's default background.
                bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(DisplayUtil.dip2px(getActivity(), DEFAULT_DIALOG_PEEK_HEIGHT));
                // Opens the sheet fully expanded instead of at the peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks by view id.
        int id = v.getId();
        if (id == R.id.iv_front_report_share) {
            // Records an analytics event before the share screen opens.
            BITrackUtil.getInstance().setEvent(704643330, 2);
            Intent intent = new Intent(getContext(), FrontShareSelectActivity.class);
            // rank may still be null here if the ranking reply has not arrived.
            intent.putExtra("rank", rank);
            // The bean is turned back into JSON so the share screen receives the parsed or default
            // values.
            intent.putExtra("data", new Gson().toJson(mReportBean));
            startActivity(intent);
        } else if (id == R.id.btn_to_detect) {
            BITrackUtil.getInstance().setEvent(721420546, 0);
            // Without a callback the tap does nothing and the sheet stays open; with one, the
            // sheet is dismissed before detect is called.
            if (detectCallback != null) {
                dismiss();
                detectCallback.detect();
            }
        } else if (id == R.id.front_explanation) {
            if (detectCallback != null) {
                // Unlike detect, the sheet stays open while the explanation is shown.
                detectCallback.showExpDialog();
            }
        } else {
            // Any other id is only logged.
            LogUtil.d(TAG, "default");
        }
    }
}
