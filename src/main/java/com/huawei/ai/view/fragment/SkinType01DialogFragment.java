/*
 * Shows a dialog anchored to the bottom of the screen with a questionnaire entry and four
 * skin-type choices, and reports the tapped one to one registered listener as a string.
 * onCreateView inflates the layout and removes the title and background, then initView finds the
 * five text views and routes their clicks to onClick. onResume sizes and places the window each
 * time the dialog returns to the foreground. onClick calls the listener directly, so
 * setOnDialogClickListener must be called before the user can tap an option.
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

public class SkinType01DialogFragment extends DialogFragment implements View.OnClickListener {

    //主要作用是调用其View
    private View mRootView;

    private Context mContext;
    /**
     * 调查问卷
     */
    private TextView mQuestionnaire;
    /**
     * 干性皮肤
     */
    private TextView mDry;
    /**
     * 油性皮肤
     */
    private TextView mOily;
    /**
     * 混合性皮肤
     */
    private TextView mHybrid;
    /**
     * 中性皮肤
     */
    private TextView mMid;
    /**
     * 点击监听回调
     */
    private OnDialog01Listener mClickListener;


    /**
     * The no-title feature is requested here because requestWindowFeature only takes effect before
     * the dialog's content is set.
     */
    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {

        //加载视图
        mRootView = inflater.inflate(R.layout.fragment_skin_type_01, container);
        //不显示title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
        return mRootView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Each id must exist in fragment_skin_type_01, because the click listeners below are set
        // on the returned views.
        mQuestionnaire = mRootView.findViewById(R.id.skin_questionnaire);
        mDry = mRootView.findViewById(R.id.dry_skin);
        mOily = mRootView.findViewById(R.id.oily_skin);
        mHybrid = mRootView.findViewById(R.id.hybrid_skin);
        mMid = mRootView.findViewById(R.id.mid_skin);

        // All five views share this fragment as their handler; onClick tells them apart by view
        // id.
        mQuestionnaire.setOnClickListener(this);
        mDry.setOnClickListener(this);
        mOily.setOnClickListener(this);
        mHybrid.setOnClickListener(this);
        mMid.setOnClickListener(this);
    }

    /**
     * OnClick监听
     *
     * @param listener onclick监听
     */
    public void setOnDialogClickListener(OnDialog01Listener listener) {
        // Stores the receiver used by onClick; a later call replaces the earlier listener.
        this.mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The questionnaire option sends the fixed key "questionnaire", while each skin type sends
        // the text of a string resource, so those values follow the current locale.
        int i = v.getId();
        if (i == R.id.skin_questionnaire) {
            mClickListener.onDialog01Click("questionnaire");
            // The tracking event is sent only for the questionnaire option, after the listener has
            // returned.
            BITrackUtil.getInstance().setEvent(234881027, 1);
        } else if (i == R.id.dry_skin) {
            mClickListener.onDialog01Click(getResources().getString(R.string.skin_type_dry));
        } else if (i == R.id.oily_skin) {
            mClickListener.onDialog01Click(getResources().getString(R.string.skin_type_oily));
        } else if (i == R.id.hybrid_skin) {
            mClickListener.onDialog01Click(getResources().getString(R.string.skin_type_mixing));
        } else if (i == R.id.mid_skin) {
            mClickListener.onDialog01Click(getResources().getString(R.string.skin_type_mid));
        } else {
            // Ids that match no option are only logged, and the listener is not called.
            LogUtil.i("default", "default");
        }
    }

    /**
     * 点击回调
     */
    public interface OnDialog01Listener {
        /**
         * 点击事件回调
         *
         * @param value
         */
        void onDialog01Click(String value);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context passed in when the fragment is attached.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window attributes are read, changed and written back on each resume, so the size
        // holds even after the dialog comes back from the background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //左右各留16dp
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels -
                2 * DisplayUtil.dip2px(getActivity(), 16.0F);
        // With bottom gravity, y is the distance from the bottom edge of the screen, so the dialog
        // floats 16dp above it.
        params.y = DisplayUtil.dip2px(getActivity(), 16.0F);
        // The changed params only apply once they are set back on the window.
        window.setAttributes(params);
    }
}
