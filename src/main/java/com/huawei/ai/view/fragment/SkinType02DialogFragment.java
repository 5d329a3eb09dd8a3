/*
 * Shows a bottom-anchored dialog with a questionnaire entry and two skin-type choices, sensitive
 * and tolerant, and passes the tapped one to one registered listener as a string. onCreateView
 * inflates the layout and strips the title and background; initView wires the three text views to
 * onClick; onResume sets the window's width and bottom offset each time the dialog is resumed. The
 * listener must be registered through setOnDialogClickListener before any option is tapped,
 * because onClick calls it directly.
 */
package com.huawei.ai.view.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.util.DisplayUtil;

public class SkinType02DialogFragment extends DialogFragment implements View.OnClickListener {
    //主要作用是调用其View
    private View mRootView;

    private Context mContext;

    /**
     * 问卷调查
     */
    private TextView mQuestionnaire;
    /**
     * 敏感皮肤
     */
    private TextView mSensitive;
    /**
     * 耐受皮肤
     */
    private TextView mTolerant;
    /**
     * 回调
     */
    private OnDialog02Listener mClickListener;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        //加载视图
        mRootView = inflater.inflate(R.layout.fragment_skin_type_02, container);
        //去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 gives a fully transparent window background, leaving only the layout's own
        // drawing.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
        return mRootView;

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // These ids must exist in fragment_skin_type_02, since click listeners are set on the
        // returned views right away.
        mQuestionnaire = mRootView.findViewById(R.id.skin_questionnaire);
        mSensitive = mRootView.findViewById(R.id.sensitive_skin);
        mTolerant = mRootView.findViewById(R.id.tolerant_skin);
        // The three views share this fragment as their click handler and are told apart by id in
        // onClick.
        mQuestionnaire.setOnClickListener(this);
        mSensitive.setOnClickListener(this);
        mTolerant.setOnClickListener(this);
    }

    /**
     * onclick监听
     * @param listener onclick监听
     */
    public void setOnDialogClickListener(OnDialog02Listener listener) {
        // Holds the receiver for onClick; each call replaces the previous listener.
        this.mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The questionnaire option sends the fixed key "questionnaire", while the skin types send
        // localized resource text.
        if (i == R.id.skin_questionnaire) {
            mClickListener.onDialog02Click("questionnaire");
            // The tracking event fires only for the questionnaire option, after the listener call.
            BITrackUtil.getInstance().setEvent(234881027, 1);
        } else if (i == R.id.sensitive_skin) {
            mClickListener.onDialog02Click(getResources().getString(R.string.skin_type_sensitive));
        } else if (i == R.id.tolerant_skin) {
            mClickListener.onDialog02Click(getResources().getString(R.string.skin_type_tolerant));
        } else {
            // Any other id is only logged.
            LogUtil.i("default", "default");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume so that the dialog keeps its size and position.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //左右各留16dp
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels -
                2 * DisplayUtil.dip2px(getActivity(), 16.0F);
        // Under bottom gravity, y lifts the dialog 16dp above the bottom edge.
        params.y = DisplayUtil.dip2px(getActivity(), 16.0F);
        window.setAttributes(params);
    }

    /**
     * 点击回调
     */
    public interface OnDialog02Listener {
        /**
         * 点击回调
         * @param value
         */
        void onDialog02Click(String value);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context passed in on attach.
        mContext = context;
    }

}
