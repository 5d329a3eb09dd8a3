/*
 * Shows the composite skin-analysis result for a young profile: an overall score, skin age, a
 * ranking line and eight sub-scores, each with a progress bar. onAttach creates the presenter and
 * registers with ResultObserver, and onCreate reads the arguments set by newInstance. onCreateView
 * then binds the views and asks the presenter to parse the stored JSON, or to fetch from the
 * network if there is none. The presenter and observer report back through the refreshUi
 * overloads, the ranking callbacks and onError, and every view update is posted to the UI thread
 * and guarded by getActivity() or isAdded(). onDetach releases the presenter and unregisters from
 * the observer, and refreshUi(Object, boolean) then ignores later deliveries.
 */
package com.huawei.ai.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.presenter.impl.CompositePresenterImpl;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.CertificationActivity;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.ai.view.view.AnalysisProgressBar;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.util.Locale;

/**
 * 积分总览显示fragment-young
 *
 */
public class IntegralYoungFragment extends BaseResultFragment
        implements View.OnClickListener, SubProjectResultView<CompositeBean>,
    ResultObserver.DownLoadInfoObserver {
    /**
     * Log tag shared by every log call in this fragment.
     */
    private static final String TAG = "IntegralFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate; the two must use the same
     * strings.
     */
    private static final String COMPOSITE_RESULT_JSON_STRING = "composite_result_json_string";
    private static final String NETWORK_REQUEST_TIMESTAMPS = "network_request_timestamps";
    private static final String GENDER = "gender";

    /**
     * View references filled in by initView, once per rootView, and written by the refresh and
     * ranking callbacks.
     */
    private TextView mAge;
    private TextView mName;
    private ImageView mHeadPic;
    private TextView mScore;
    private TextView scoreDes;

    /**
     * Each sub-score has a TextView showing the number and an AnalysisProgressBar set to the same
     * value in refreshUi(CompositeBean).
     */
    private TextView poreScore;
    private AnalysisProgressBar mPoreProgress;
    private TextView blackScore;
    private AnalysisProgressBar mBlackProgress;
    private TextView wrinkleScore;
    private AnalysisProgressBar mWrinkleProgress;
    private TextView nasolatialScore;
    private AnalysisProgressBar mNasolatialProgress;
    private TextView spotsScore;
    private AnalysisProgressBar mSpotsProgress;
    private TextView redScore;
    private AnalysisProgressBar mRedProgress;
    private TextView pandaScore;
    private AnalysisProgressBar mPandaProgress;
    private TextView eyeBagsScore;
    private AnalysisProgressBar eyeBagsProgress;
    /**
     * 本地数据库中获得的JsonString
     */

    private String resultJsonStr;
    /**
     * Value 1 selects the boy picture and label in initView; every other value, including the
     * default 0 when the argument is missing, selects the girl ones.
     */
    private int gender;

    /**
     * Passed to both the network request and the JSON parsing, and read as 0 if no arguments were
     * set.
     */
    private long timestamps;

    /**
     * presenter接口类
     */
    private CompositePresenterImpl presenter;

    /**
     * Optional listener of the sibling IntegralFragment type; it receives the full CompositeBean
     * and every ranking value this fragment shows.
     */
    private IntegralFragment.OnTextViewClickListener mCallback;

    /**
     * Both are forwarded unchanged to the presenter's parse and network calls.
     */
    private String userSubId;
    private Bundle userInfo;

    /**
     * 实例化IntegralFragment
     *
     * @param resultModelJson 本地数据库结果
     * @return fragment
     */
    public static IntegralYoungFragment newInstance(String resultModelJson, long timestamps,
                                               String userSubId, Bundle userInfo,
                                               int gender) {
        // Everything is stored in the arguments Bundle, so the values survive the fragment being
        // re-created and are restored in onCreate.
        Bundle args = new Bundle();
        // 本地数据库结果
        args.putString(COMPOSITE_RESULT_JSON_STRING, resultModelJson);
        args.putString("sub_id", userSubId);
        // 待网络请求的TimeStamps
        args.putLong(NETWORK_REQUEST_TIMESTAMPS, timestamps);
        args.putInt(GENDER, gender);
        args.putBundle("bundle", userInfo);
        IntegralYoungFragment integralFragment = new IntegralYoungFragment();
        integralFragment.setArguments(args);

        return integralFragment;
    }

    public void setTextViewClickListener(IntegralFragment.OnTextViewClickListener listener) {
        mCallback = listener;
    }

    /**
     * 读取传入参数
     *
     * @param bundle bundle
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after onAttach and before onCreateView, so these fields are set before initData
        // uses them.
        Bundle arguments = getArguments();
        if (arguments != null) {
            resultJsonStr = arguments.getString(COMPOSITE_RESULT_JSON_STRING);
            timestamps = arguments.getLong(NETWORK_REQUEST_TIMESTAMPS);
            userSubId = arguments.getString("sub_id");
            userInfo = arguments.getBundle("bundle");
            gender = arguments.getInt(GENDER);
        }
    }

    /**
     * fragment创建
     *
     * @param inflater           布局填充器
     * @param container          容器
     * @param savedInstanceState 存储信息
     * @return view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LogUtil.i(TAG, "alpha onCreateView");
        // The root view is reused when the fragment's view is re-created, so initView and initData
        // run only once per rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integral_young, container, false);
            // initView must run before initData, because the presenter may report results straight
            // away and refreshUi writes to these views.
            initView();
            initData();
        }

        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        LogUtil.e(TAG, "resultJsonStr：===" +resultJsonStr);
        // With local JSON, the presenter parses it and passes false as the flag that refreshUi's
        // network path sets to true.
        if (!TextUtils.isEmpty(resultJsonStr)) { // 根据本地数据库的JsonString 解析 更新UI与dao
            LogUtil.e(TAG, "initData: 从本地数据库读取数据");
            presenter
                    .parseResultJsonString(resultJsonStr, timestamps, false, userSubId, userInfo);
        } else {
            // 然后跟网络交互，获取固定结构的Json
            LogUtil.e(TAG, "initData: 从网络获取数据");
            presenter.getResultFromNetwork(timestamps, userSubId);
        }
    }

    /**
     * 准备数据接口
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh presenter is made on each attach and bound to this view, so it exists before
        // onCreateView calls initData.
        presenter = new CompositePresenterImpl();
        presenter.attachView(this);
        // Registering here means observer results can arrive before the views exist;
        // refreshUi(Object, boolean) only forwards them to the presenter.
        ResultObserver.getInstance().addObserver(this);
    }

    /**
     * detach
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // 解除绑定
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        // Unregistering here keeps the observer from calling this fragment after it has been
        // detached.
        ResultObserver.getInstance().removeObserver(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mName = (TextView) rootView.findViewById(R.id.young_name);
        mScore = (TextView) rootView.findViewById(R.id.young_score);
        mAge = (TextView) rootView.findViewById(R.id.young_age);
        scoreDes = (TextView) rootView.findViewById(R.id.tv_integral_score_des);
        mHeadPic = (ImageView) rootView.findViewById(R.id.young_sex);
        poreScore = (TextView) rootView.findViewById(R.id.pore_score);
        mPoreProgress = (AnalysisProgressBar) rootView.findViewById(R.id.pore_progress);
        blackScore = (TextView) rootView.findViewById(R.id.blackhead_score);
        mBlackProgress = (AnalysisProgressBar) rootView.findViewById(R.id.blackhead_progress);
        wrinkleScore = (TextView) rootView.findViewById(R.id.wrinkle_score);
        mWrinkleProgress = (AnalysisProgressBar) rootView.findViewById(R.id.wrinkle_progress);
        nasolatialScore = (TextView) rootView.findViewById(R.id.nasolabial_score);
        mNasolatialProgress =
                (AnalysisProgressBar) rootView.findViewById(R.id.nasolabial_progress);
        spotsScore = (TextView) rootView.findViewById(R.id.spots_score);
        mSpotsProgress = (AnalysisProgressBar) rootView.findViewById(R.id.spots_progress);
        redScore = (TextView) rootView.findViewById(R.id.red_score);
        mRedProgress = (AnalysisProgressBar) rootView.findViewById(R.id.red_progress);
        pandaScore = (TextView) rootView.findViewById(R.id.panda_score);
        mPandaProgress = (AnalysisProgressBar) rootView.findViewById(R.id.panda_progress);
        eyeBagsScore = (TextView) rootView.findViewById(R.id.eye_bags_score);
        eyeBagsProgress = (AnalysisProgressBar) rootView.findViewById(R.id.eye_bags_progress);

        // The picture and label are chosen once, when the root view is built, from the gender
        // argument.
        if (gender == 1) {
            mHeadPic.setImageDrawable(getResources().getDrawable(R.drawable.young_boy));
            mName.setText(getString(R.string.young_boy));
        } else {
            mHeadPic.setImageDrawable(getResources().getDrawable(R.drawable.young_girl));
            mName.setText(getString(R.string.young_girl));
        }
        // 隐藏的手机认证布局以及手机认证成功图片
        LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(R.id.layout_phone_certification);
        phoneLayout.setOnClickListener(this);
        // 判断之前是否使用过手机认证使用过手机认证的将手机认证图片显示
        if (!TextUtils.isEmpty(PreferenceUtil.instance()
                .getValue(CommonUtil.getContext(), "phone_certification_picture_id", ""))) {
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the certification layout registers this listener; any other id only logs.
        switch (view.getId()) {
            case R.id.layout_phone_certification:
                Intent detection = new Intent(getActivity(),
                        CertificationActivity.class);
                startActivity(detection);
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }
    }

    /**
     * 接口刷新View
     *
     * @param resultObj resultModelJSON
     */
    @Override
    public void refreshUi(Object resultObj, boolean fromDB) {
        LogUtil.e(TAG, "refreshUi: 数据页面刷新--->1");
        LogUtil.e(TAG, "observerTest refreshUi....");
        // After onDetach the presenter is null, so late observer deliveries are dropped here.
        if (null == presenter) { // 防止空指针
            return;
        }
        LogUtil.e(TAG, "refreshUi: fromDB = " + fromDB);
        // Data from the database must be an UploadDataBean and data from the network a String; any
        // other type is ignored on either path.
        if (fromDB) { // 本地数据库
            if (resultObj instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) resultObj);
            }
        } else { // 网络数据
            if (resultObj instanceof String) { // 网络JSONSTRING
                presenter.parseResultJsonString((String) resultObj, timestamps,
                        true, userSubId, userInfo);
            }
        }
    }

    /**
     * 接口刷新View
     *
     * @param data JsonStringData
     */
    @Override
    public void refreshUi(final CompositeBean data) {

        // The listener is notified on the calling thread before the UI update is posted; nothing
        // happens at all once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (null != mCallback) {
            mCallback.getSkinData(data);
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "isAdded: " + isAdded());

                // The check runs on the UI thread because the fragment can be removed between
                // posting and running, and getString would then fail.
                if (isAdded()) {
                    int comRanking = data.getSkinRanking();
                    // A ranking of -1 means none is available, so the ranking line keeps whatever
                    // text it had.
                    if (-1 != comRanking) {
                        SpannableString scoreDesString =
                            getSpannableString(comRanking);
                        scoreDes.setText(scoreDesString);
                    }

                    // Skin age and composite score are filled into localized format strings using
                    // Locale.ENGLISH, so digits are always ASCII, and are then styled by
                    // getSkinAge and getScore.
                    SpannableString skinAgeString =
                        getSkinAge(String.format(Locale.ENGLISH,
                            getString(R.string.str_skin_age_young), data.getSkinAge()));
                    SpannableString compositeScore =
                        getScore(String.format(Locale.ENGLISH,
                            getString(R.string.str_composite_score), data.getCompositeScore()));
                    mAge.setText(skinAgeString);
                    mScore.setText(compositeScore);
                    // Each of the eight sub-scores is shown both as text and as the bar's
                    // progress, from the same getter.
                    poreScore.setText(String.valueOf(data.getPoresScore()));
                    mPoreProgress.setProgress(data.getPoresScore());
                    blackScore.setText(String.valueOf(data.getBlackheadScore()));
                    mBlackProgress.setProgress(data.getBlackheadScore());
                    wrinkleScore.setText(String.valueOf(data.getWrinkleScore()));
                    mWrinkleProgress.setProgress(data.getWrinkleScore());
                    nasolatialScore.setText(String.valueOf(data.getNasolabialScore()));
                    mNasolatialProgress.setProgress(data.getNasolabialScore());
                    spotsScore.setText(String.valueOf(data.getSpotScore()));
                    mSpotsProgress.setProgress(data.getSpotScore());
                    redScore.setText(String.valueOf(data.getRedScore()));
                    mRedProgress.setProgress(data.getRedScore());
                    pandaScore.setText(String.valueOf(data.getPandaScore()));
                    mPandaProgress.setProgress(data.getPandaScore());
                    eyeBagsScore.setText(String.valueOf(data.getEyeBagsScore()));
                    eyeBagsProgress.setProgress(data.getEyeBagsScore());
                }

            }
        });
    }

    @Override
    public void showLoading() {

    }


    /**
     * Applies item_score_young_style from index 4 up to the last character and
     * latest_score_text_style_2 to the last character alone; for a 9-character text, characters 4
     * to 7 take the first style and character 8 the second. The text must be at least 5 characters
     * long.
     */
    private SpannableString getSkinAge(String integralText) {
        final SpannableString spannableString = new SpannableString(integralText);
        TextAppearanceSpan span =
                new TextAppearanceSpan(getContext(), R.style.item_score_young_style);
        spannableString.setSpan(span, 4, integralText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan secondSapn =
                new TextAppearanceSpan(getContext(), R.style.latest_score_text_style_2);
        spannableString.setSpan(secondSapn, integralText.length() - 1, integralText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Styles everything from index 5 to the end, so the formatted score text must be at least 5
     * characters long.
     */
    private SpannableString getScore(String integralText) {
        final SpannableString spannableString = new SpannableString(integralText);
        TextAppearanceSpan span =
                new TextAppearanceSpan(getContext(), R.style.item_score_young_style);
        spannableString.setSpan(span, 5, integralText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onError(boolean isRanking) {
        // Only ranking errors change the view, by clearing the ranking line; other errors are
        // ignored.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRanking) {
                    LogUtil.e(TAG, "isRanking onError");
                    scoreDes.setText("");
                }
            }
        });
    }

    @Override
    public void onGetRankingSuccess(final ScoreBean scoreBean) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    LogUtil.e(TAG, "onGetRankingSuccess isRanking ...comp_ranking = "
                            + scoreBean.getCompRanking());
                    SpannableString scoreDesString =
                            getSpannableString(scoreBean.getCompRanking());
                    if (null != mCallback) {
                        mCallback.getSummaryRank(scoreBean.getCompRanking());
                    }
                    scoreDes.setText(scoreDesString);
                }
            }
        });
    }

    @Override
    public void onGetRankingSuccess(final int projId, final int comp_ranking) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    LogUtil.e(TAG, "onGetRankingSuccess isRanking ...ranking = " + comp_ranking);
                    if (null != mCallback) {
                        mCallback.getSummaryRank(comp_ranking);
                    }
                    SpannableString scoreDesString =
                        getSpannableString(comp_ranking);
                    scoreDes.setText(scoreDesString);
                }
            }
        });
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isImage2) {
        LogUtil.e(TAG, "onImageDownloadSuccess....isImage2 = " + isImage2);
    }

    @Override
    public void onImageDownloadFailure(boolean isImage2) {
        LogUtil.e(TAG, "onImageDownloadFailure....isImage2 = " + isImage2);
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResultImage) {
        LogUtil.e(TAG, "onImageSuccess....isResultImage = " + isResultImage);
    }

    @Override
    public void onImageFailure(boolean isResultImage) {
        LogUtil.e(TAG, "onImageFailure....isResultImage = " + isResultImage);
    }

    @Override
    public void onImageAnalysisDone(Bitmap defectedImage, int projId) {
        LogUtil.e(TAG, "onImageAnalysisDone....picType = " + projId);
    }

    @NonNull
    private SpannableString getSpannableString(int comp_ranking) {
        if (isAdded()) {
            SpannableString scoreDesString = new SpannableString("");
            if (-1 != comp_ranking) {
                // The ranking is passed as text with a percent sign, so 85 becomes "85%" inside
                // the localized template.
                String integralScoreText =
                    String.format(
                        Locale.ENGLISH,
                        getString(R.string.str_skin_integral_score_young),
                        comp_ranking
                            + "%");
                scoreDesString = new SpannableString(integralScoreText);
                TextAppearanceSpan span =
                    new TextAppearanceSpan(
                        getContext(), R.style.young_score_text_style);
                // The style runs from index 11 through the first "%" in the formatted text, so
                // that "%" must sit at index 11 or later; if it sat earlier, the end would come
                // before the start and setSpan would fail.
                scoreDesString.setSpan(
                    span,
                    11,
                    integralScoreText.indexOf("%") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return scoreDesString;
        } else {
            return new SpannableString("");
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Visibility changes are only logged, and only when the fragment becomes visible; no data
        // is reloaded.
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            LogUtil.i(TAG, "onFragmentStatusChange: isVisible");
        }
    }
}
