/*
 * Shows a list of skin-analysis history records with three filter tabs (all, front, back), an edit
 * mode toggled by a button owned by the host HistoryActivity, and a button that opens a dialog to
 * start a new skin analysis. onAttach creates the presenter, and onCreateView inflates the layout
 * once, wiring the views and an adapter that shares that presenter. Results arrive through the
 * ISubProjectHistoryView callbacks refreshUI and loadDataError, which update the adapter and
 * switch between the list and the empty-state view. Starting a test runs from the dialog callback
 * through login if needed, then the camera permission, then launching an activity by class name.
 * Switching tabs sets the adapter's query type, clears its data, recolours the tabs and moves the
 * underline once the tabs have been measured.
 */
package com.huawei.fairy.history.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.PaddingTextView;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.activity.HistoryActivity;
import com.huawei.fairy.history.adapter.NormalItemAdapter;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.dialogs.StartSkinAnalysisDialog;
import com.huawei.fairy.history.interfaces.ISubProjectHistoryView;
import com.huawei.fairy.history.interfaces.SubProjectHistoryPresenterImpl;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.EasyPermissions;
import unnamed.ActivityUtils;
import unnamed.LoginSuccessEvent;
import unnamed.ViewUtils2;

/**
 *  历史结果页
 */

public class IntegratedHistoryFragment extends BaseResultFragment implements ISubProjectHistoryView,
    View.OnClickListener {
    private static final String TAG = "IntegralHistoryFragment";
    private static final String IS_LOAD_DATA = "isLoadData";
    private static final String RESERVE = "reserve";
    /**
     * Tab states: mCurrentTabStatu holds one of these, and it is passed to adapter.setQueryType
     * and mapped to an item id by getCurrentIndexId.
     */
    private static final int STATU_ALL = 0;
    private static final int STATU_FRONT = 1;
    private static final int STATU_BACK = 2;
    public static final String LOGIN_CODE = "history_login";

    private RecyclerView mRecyclerView;
    private View mRootView;
    private OnFragmentInteractionListener mListener;
    private TextView mTabAll;
    private TextView mTabFront;
    private TextView mTabBack;
    private TextView mEditTxt;
    private View mTabLine;
    private RelativeLayout mRelateNoData;
    private PaddingTextView mtvGoAiSkin;
    private StartSkinAnalysisDialog analysisDialog;
    private boolean isLoadData;
    private NormalItemAdapter adapter;
    /**
     * Replaced in onCreate by the "sub_id" argument when arguments exist; Bundle.getString gives
     * null if that key is absent.
     */
    private String subID = "0";
    /**
     * Gap in dp between tabs, converted with dpToPx and used to compute the underline's start
     * margin.
     */
    private static final int TAB_DEFAULT_MARGIN = 15;
    private int mCurrentTabStatu = STATU_ALL;

    // 开始测肤回调，未登录时先登录
    private StartSkinAnalysisDialog.OnStartSkinCallBack startSkinCallBack =
        activityClassName -> {
            // A user who is not logged in goes through loginBeforeSkin, which starts the test
            // itself after a successful login, so this must return here.
            if (!AuthorizeManager.getInstance().isLoggedIn()){
                loginBeforeSkin(activityClassName);
                return;
            }
            startSkinTest(activityClassName);
        };

    private SubProjectHistoryPresenterImpl presenter;

    /**
     * Tells the dialog which kind of analysis matches the current tab, e.g. STATU_BACK gives
     * "EXAM_BACK_AI_HISTORY", and any state other than all or front falls through to that value.
     */
    private String getCurrentIndexId() {
        if (mCurrentTabStatu == STATU_ALL) {
            return "ALL";
        }
        if (mCurrentTabStatu == STATU_FRONT){
            return "EXAM_FRONT_HISTORY";
        }
        return "EXAM_BACK_AI_HISTORY";
    }

    /**
     * Needs mRootView to be inflated already, and the cast means the host must be a
     * HistoryActivity or it throws ClassCastException.
     */
    private void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.w(TAG, "activity is null");
            return;
        }
        // The edit button lives in the activity's layout, not in this fragment's, so it is fetched
        // from the activity.
        mEditTxt = ((HistoryActivity) activity).mEditTxt;
        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        mTabAll = mRootView.findViewById(R.id.tv_all);
        mTabFront = mRootView.findViewById(R.id.tv_front);
        mTabBack = mRootView.findViewById(R.id.tv_back);
        mTabLine = mRootView.findViewById(R.id.tab_line);
        mRelateNoData = mRootView.findViewById(R.id.no_data);
        mtvGoAiSkin = mRootView.findViewById(R.id.go_analyze);
        // The initial highlight matches the default mCurrentTabStatu of STATU_ALL.
        updateTabUi(mTabAll.getId());
        mEditTxt.setVisibility(View.VISIBLE);
        mEditTxt.setOnClickListener(this);
        mTabAll.setOnClickListener(this);
        mTabFront.setOnClickListener(this);
        mTabBack.setOnClickListener(this);
        mtvGoAiSkin.setOnClickListener(this);

        setSelectAllLine();
    }

    private void loginBeforeSkin(String activityClassName) {
        AuthorizeManager.getInstance().authorizeWithFragment(this, new AuthorizeManager.AuthorizeListener() {
            @Override
            public void onAuthorize() {
                // A child account finishes the host activity instead of starting a test.
                if (AuthorizeManager.getInstance().isChild()) {
                    getActivity().finish();
                    return;
                }
                // Deferred through the view's message queue, so the success steps run after the
                // authorize callback has returned.
                mtvGoAiSkin.post(() -> {
                    onLoginSuccess(activityClassName);
                });
            }
            @Override
            public void onError() {
                Logger.i(TAG, "login error can not start " + activityClassName);
            }

            // Broadcasts the login with LOGIN_CODE, reloads the list for the logged-in account,
            // then starts the test, which still checks the camera permission.
            public final void onLoginSuccess(String skinName) {
                EventBus.getDefault().post(new LoginSuccessEvent(LOGIN_CODE));
                reLoadHistoryData();
                startSkinTest(skinName);
            }
        });
    }

    /**
     * Arguments are read back in onCreate; the reserve value is stored under RESERVE and is not
     * read in this class.
     */
    public static IntegratedHistoryFragment newInstance(boolean isLoadData, String reserve, String subID) {
        IntegratedHistoryFragment fragment = new IntegratedHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LOAD_DATA, isLoadData);
        args.putString(RESERVE, reserve);
        args.putString("sub_id", subID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True hides the edit button, makes the list invisible so it keeps its layout space, and shows
     * the empty view; false reverses this. In both cases the HistoryActivity host is told whether
     * data is empty.
     */
    private void setNoDataPrompt(boolean isShow) {
        if (isShow) {
            ViewUtils2.setGone(mEditTxt);
            ViewUtils2.setInvisible(mRecyclerView);
            ViewUtils2.setVisible(mRelateNoData);
        } else {
            ViewUtils2.setVisible(mEditTxt);
            ViewUtils2.setGone(mRelateNoData);
            ViewUtils2.setVisible(mRecyclerView);
        }

        if (getActivity() != null && getActivity() instanceof HistoryActivity) {
            HistoryActivity activity = (HistoryActivity) getActivity();
            activity.skinDataIsEmpty(isShow);
        }
    }

    private void setRecyclerView() {
        // The adapter receives the same presenter created in onAttach, along with subID.
        adapter = new NormalItemAdapter(subID, 5, presenter);
        adapter.setFragmentManager(getFragmentManager());
        mRecyclerView.setAdapter(adapter);
        OptimizedLinearLayoutManager layoutManager = new OptimizedLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Underline for the first tab: its width is the all tab's width, and its start margin is one
     * TAB_DEFAULT_MARGIN.
     */
    private void setSelectAllLine() {
        setTextFont(mTabAll, true);
        setTextFont(mTabFront, false);
        setTextFont(mTabBack, false);
        // 拿到全部 tab 的展示宽度后再设置
        mTabAll.post(() -> {
            if (getContext() == null) {
                return;
            }
            setTabLineData(mTabAll.getMeasuredWidth(), ScreenUiUtils.dpToPx(getContext(), TAB_DEFAULT_MARGIN));
        });
    }

    /**
     * The start margin is the widths of the two earlier tabs plus three margins. For example, with
     * all at 60px, front at 80px and a 15dp margin of 30px, the result is 60 + 80 + 90 = 230px.
     */
    private void setSelectBackLine() {
        setTextFont(mTabAll, false);
        setTextFont(mTabFront, false);
        setTextFont(mTabBack, true);
        mTabBack.post(() -> {
            if (getContext() == null) {
                return;
            }
            // 前面 tab 的宽度加上间距
            int topWidth = mTabAll.getMeasuredWidth() + mTabFront.getMeasuredWidth();
            int marginWidth = ScreenUiUtils.dpToPx(getContext(), TAB_DEFAULT_MARGIN) * 3;
            setTabLineData(mTabBack.getMeasuredWidth(), topWidth + marginWidth);
        });
    }

    /**
     * The start margin is the all tab's width plus two margins. For example, 60px + 2 × 30px =
     * 120px.
     */
    private void setSelectFrontLine() {
        setTextFont(mTabAll, false);
        setTextFont(mTabFront, true);
        setTextFont(mTabBack, false);
        mTabFront.post(() -> {
            if (getContext() == null) {
                return;
            }
            // 前面 tab 的宽度加上间距
            int acWidth = mTabAll.getMeasuredWidth();
            int marginWidth = ScreenUiUtils.dpToPx(getContext(), TAB_DEFAULT_MARGIN) * 2;
            setTabLineData(mTabFront.getMeasuredWidth(), acWidth + marginWidth);
        });
    }

    /**
     * The cast requires mTabLine's parent to be a LinearLayout, and setLayoutParams is called
     * again so the new width and margin take effect.
     */
    private void setTabLineData(int tabWidth, int topWidth) {
        if (getContext() == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
        layoutParams.width = tabWidth;
        layoutParams.setMarginStart(topWidth);
        mTabLine.setLayoutParams(layoutParams);
    }

    /**
     * From API 26 the font resources are used; older versions fall back to the default typeface in
     * bold or normal.
     */
    private void setTextFont(TextView text, boolean isSelected) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            text.setTypeface(getResources().getFont(isSelected
                ? R.font.roboto_medium : R.font.roboto_regular));
        } else {
            text.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * The target activity is resolved by reflection. If the name is unknown,
     * ClassNotFoundException is logged and nothing starts.
     */
    private void startActivityByName(String activityNameString) {
        try {
            Intent skinIntent = new SafeIntent(new Intent());
            skinIntent.setClass(getContext(), Class.forName(activityNameString));
            ActivityUtils.safeStartActivity(getContext(), skinIntent);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "START ERROR " + activityNameString, e);
        }
    }

    /**
     * A denied camera permission only logs a message; the activity opens only when every requested
     * permission is granted.
     */
    private void startSkinTest(String activityNameString) {
        // 验证是否有相机权限
        if (!EasyPermissions.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            // 没有相机权限，先申请权限
            EasyPermissions.createForFragment(IntegratedHistoryFragment.this)
                .requestPermissions(Collections.singletonList(Manifest.permission.CAMERA),
                    (isAllGranted, granted, denies) -> {
                        if (isAllGranted) {
                            startActivityByName(activityNameString);
                        } else {
                            Logger.i(TAG, "please set camera permission.");
                        }
                    });
        } else {
            startActivityByName(activityNameString);
        }
    }

    /**
     * Resets all three tabs to the unselected colour, then highlights the tab matching id; any
     * other id leaves all three unselected.
     */
    private void updateTabUi(int id) {
        mTabAll.setTextColor(getResources().getColor(R.color.theme_history_item_time));
        mTabFront.setTextColor(getResources().getColor(R.color.theme_history_item_time));
        mTabBack.setTextColor(getResources().getColor(R.color.theme_history_item_time));
        if (id == R.id.tv_all) {
            mTabAll.setTextColor(getResources().getColor(R.color.theme_history_tab_select));
        } else if (id == R.id.tv_front) {
            mTabFront.setTextColor(getResources().getColor(R.color.theme_history_tab_select));
        } else if (id == R.id.tv_back) {
            mTabBack.setTextColor(getResources().getColor(R.color.theme_history_tab_select));
        }
    }

    /**
     * Clears only when the adapter reports at least one item.
     */
    public void clearHistoryData() {
        if (adapter != null && adapter.getItemCount() > 0) {
            Logger.i(TAG, "reload history data!");
            adapter.clearHistoryData();
        }
    }

    @Override
    public void getAverageScore(int averageScore) {
        Logger.i(TAG, "getAverageScore: ");
    }

    @Override
    public void loadDataError(boolean isLoadData) {
        Logger.i(TAG, "loadDataError: ");
        if (adapter != null) {
            setNoDataPrompt(adapter.getItemCount() == 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so AuthorizeManager can complete the login started by authorizeWithFragment in
        // loginBeforeSkin.
        AuthorizeManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh presenter is created on each attach and released in onDetach. The host must
        // implement OnFragmentInteractionListener, or attaching throws.
        presenter = new SubProjectHistoryPresenterImpl();
        presenter.attachView(this);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                + " must implement OnFragmentInteractionListener");
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // The edit button toggles checkbox mode and its label. Leaving edit mode re-checks the
        // empty state, and entering it hides the empty view so the list is usable.
        if (v.getId() == R.id.history_edit_txt) {
            if (adapter == null) {
                ViewClickInstrumentation.clickOnView(v);
                return;
            }
            if (adapter.isShowCheckBox()) {
                adapter.setShowCheckBox(false);
                mEditTxt.setText(R.string.history_record_edit);
                // Posted so the empty check runs after the RecyclerView has handled the checkbox
                // change.
                mRecyclerView.post(() -> setNoDataPrompt(adapter.getItemCount() == 1));
            } else {
                adapter.setShowCheckBox(true);
                mEditTxt.setText(R.string.history_record_edit_finish);
                if (ViewUtils2.isVisible(mRelateNoData)) {
                    ViewUtils2.setGone(mRelateNoData);
                }
            }
        } else if (v.getId() == R.id.tv_all) {
            // Tab switches are ignored while checkbox mode is on. The query type is set before
            // clearing so that later loads use the new filter.
            if (!adapter.isShowCheckBox()) {
                mCurrentTabStatu = STATU_ALL;
                adapter.setQueryType(mCurrentTabStatu);
                clearHistoryData();
                updateTabUi(v.getId());
                setSelectAllLine();
            }

        } else if (v.getId() == R.id.tv_front) {
            if (!adapter.isShowCheckBox()) {
                mCurrentTabStatu = STATU_FRONT;
                adapter.setQueryType(mCurrentTabStatu);
                clearHistoryData();
                updateTabUi(v.getId());
                setSelectFrontLine();
            }

        } else if (v.getId() == R.id.tv_back) {
            if (!adapter.isShowCheckBox()) {
                mCurrentTabStatu = STATU_BACK;
                adapter.setQueryType(mCurrentTabStatu);
                clearHistoryData();
                updateTabUi(v.getId());
                setSelectBackLine();
            }
        } else if (v.getId() == R.id.go_analyze) {
            // The dialog is created lazily once and reused, while its item type is refreshed from
            // the current tab on every show.
            if (analysisDialog == null) {
                analysisDialog = new StartSkinAnalysisDialog(getActivity());
                analysisDialog.setStartSkinCallBack(startSkinCallBack);
            }
            analysisDialog.setStartItemType(getCurrentIndexId());
           analysisDialog.show();
        }
        // Reached by every branch except the null-adapter early return, which makes the same call
        // itself.
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (analysisDialog != null) {
            // Lets an open dialog re-apply its layout after a configuration change such as
            // rotation.
            analysisDialog.setLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, isLoadData stays false and refreshUI ignores incoming data.
        if (getArguments() != null) {
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            subID = getArguments().getString("sub_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView: ");
        // The root view is cached on the instance, so initView and setRecyclerView run only the
        // first time a view is created.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_summary_history, container, false);
            initView();
            setRecyclerView();
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the cached root view from any container still holding it.
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ViewParent parent = mRootView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mRootView);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener and detaches the presenter; a later onAttach builds a new one.
        mListener = null;
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    public void reLoadHistoryData() {
        if (adapter != null) {
            Logger.i(TAG, "reload history data!");
            adapter.reLoadHistoryData();
        }
    }

    @Override
    public void refreshUI(List<CompositeBean> pageBean, boolean refreshUI) {
        Logger.i(TAG, "refreshUI: recyclerView data update");
        if (isLoadData) {
            if (adapter == null) {
                return;
            }
            adapter.updateData(pageBean);
            setNoDataPrompt(ArrayUtils.isEmpty(pageBean));
        }
    }

    /**
     * Must be implemented by the hosting context; onButtonPressed forwards a Uri to it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
