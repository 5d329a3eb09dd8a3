/*
 * Shows a confirmation dialog at the bottom of the screen with an exit button and a keep button,
 * and reports the tapped button to a listener as the string "exit" or "keep". The host has to call
 * setOnDialogClickListener before a button is tapped, because both click handlers call the
 * listener directly. onCreateView inflates the layout, removes the title and makes the window
 * background transparent. onResume then makes the window the screen width minus a 16 dp margin on
 * each side and lifts it 16 dp above the bottom edge.
 */
package com.huawei.hwfairy.questionnairelib;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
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

public class QuestionnaireExitDialogFragment extends DialogFragment {
    /**
     * Margin in dp, taken off both sides of the width and also used as the offset from the bottom
     * edge.
     */
    private static final int MARGIN_LEFT = 16;
    /**
     * Number of side margins subtracted from the screen width.
     */
    private static final int NUMBER = 2;
    private Context mContext;
    private View mRootView;
    private TextView mEixtBtn;
    private TextView mKeepBtn;
    private OnQuestionnaireExitDialogListener mClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_questionnaire_dialog, container);
        mEixtBtn = mRootView.findViewById(R.id.exit_test);
        mKeepBtn = mRootView.findViewById(R.id.keep_test);
        // Requesting no title removes the dialog's title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background removes the default dialog frame, so the layout's own
        // background is what is seen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mEixtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onExitDialogClick("exit");

            }
        });
        mKeepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onExitDialogClick("keep");
            }
        });
        return mRootView;
    }

    public void setOnDialogClickListener(OnQuestionnaireExitDialogListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = this.getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER);
        // Example: on a 1080 px wide screen at density 3.0 the margin is 48 px, so the width is
        // 1080 - 48 * 2 = 984 px.
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels - dip2px(getActivity(), MARGIN_LEFT) * NUMBER;
        // With bottom gravity, y is measured upward from the bottom edge, so the dialog sits 16 dp
        // above it.
        params.y = dip2px(getActivity(), MARGIN_LEFT);
        window.setAttributes(params);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating; 16 dp
        // at density 3.3 is 52.8, plus 0.5 is 53.3, which becomes 53 rather than 52.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the default width (in pixels) for a dialog.
     *
     * @param context
     */

    private static int defaultDialogWidth(Context context) {
        return deviceWidthPixels(context) - dip2px(context, 4) * 2;
    }

    /**
     * Returns the device screen width in pixels.
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    private static int deviceWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Callback through which the dialog reports which button was tapped.
     */
    public interface OnQuestionnaireExitDialogListener {
        public void onExitDialogClick(String click);
    }
}
