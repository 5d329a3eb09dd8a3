/*
 * Shows a centered explanation dialog whose title and list of title/content rows are picked by an
 * integer type, one of several skin measures or the sunblock score scale. A caller gets the shared
 * instance through newInstance, which stores the type in the arguments. onCreate copies that type
 * into the field, and onCreateView inflates the frame and hands it to setupViews to fill the
 * content container. onResume then sizes the window and calls applyLayoutSize, which relies on the
 * views setupViews found. The confirm button notifies the optional OnDialogClick listener and
 * dismisses; clearInstance drops the listener and the shared instance.
 */
package com.huawei.ai.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.Locale;

import unnamed.AccountManager;
import unnamed.ViewVisibilityUtil;

/**
 * 解释弹窗，包括参数说明和分数注解
 */
public class ExplainDialogNew extends DialogFragment {
    /**
     * Shared instance created lazily by getInstance under double-checked locking; volatile so a
     * thread that sees it non-null also sees a fully built object. clearInstance sets it back to
     * null so the next getInstance builds a new dialog.
     */
    public static volatile ExplainDialogNew instance;

    public View titleBg;

    /**
     * Content type read by setupViews; keeps 17 only when the dialog has no arguments, because
     * onCreate overwrites it from the "type" argument.
     */
    public int type = 17;

    /**
     * Inflater saved by setupViews for createItemView and createScoreItemView, so those two only
     * work once setupViews has assigned it.
     */
    public LayoutInflater inflater;

    /**
     * Set in onResume from the pad-screen check; when true the window width is halved there and
     * the corner radius is halved in applyLayoutSize.
     */
    public boolean isNarrow = false;

    public OnDialogClick listener;

    public ConstraintLayout constraintLayout;

    /**
     * Returns the same dialog to every caller until clearInstance runs; the second null check
     * inside the lock keeps two racing threads from each building one.
     */
    public static ExplainDialogNew getInstance() {
        if (instance == null) {
            synchronized (ExplainDialogNew.class) {
                if (instance == null) {
                    instance = new ExplainDialogNew();
                }
            }
        }
        return instance;
    }

    /**
     * Puts a fresh bundle holding only the type onto the shared instance, so the most recent call
     * decides what the next creation of the view shows.
     */
    public static ExplainDialogNew newInstance(int type) {
        ExplainDialogNew instance = getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Inflates one title/content row without a parent; setupViews then attaches it to the content
     * container at a chosen index.
     */
    public final View createItemView(String title, String content) {
        View view = inflater.inflate(R.layout.explain_dialog_new_item, null);
        ((TextView) view.findViewById(R.id.sec_title)).setText(title);
        ((TextView) view.findViewById(R.id.sec_content)).setText(content);
        return view;
    }

    /**
     * Same as createItemView but with the score row layout, whose score text receives a string
     * already formatted with all ranges.
     */
    public final View createScoreItemView(String title, String scores) {
        View view = inflater.inflate(R.layout.explain_dialog_new_item_score, null);
        ((TextView) view.findViewById(R.id.sec_title)).setText(title);
        ((TextView) view.findViewById(R.id.sec_score1)).setText(scores);
        return view;
    }

    /**
     * Notifies the listener before dismissing, so it runs while the dialog is still showing; with
     * no listener set the button only closes the dialog.
     */
    @HAInstrumented
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirmTextViewClick();
        }
        dismiss();
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Finds the frame views, wires the confirm button and fills the content container according to
     * type. Must run before onResume, because applyLayoutSize uses the titleBg and
     * constraintLayout found here.
     */
    public final void setupViews(View view, LayoutInflater inflater) {
        this.inflater = inflater;
        constraintLayout = view.findViewById(R.id.dialog_constrain);
        titleBg = view.findViewById(R.id.title_bg);
        TextView titleTextView = view.findViewById(R.id.explain_title);
        TextView confirmTextView = view.findViewById(R.id.dialog_confirm);
        // Acne title by default; it stays for type 17 and for any type without a case, where the
        // container receives no rows.
        int titleRes = R.string.acne_parameter_explain_title;
        confirmTextView.setOnClickListener(v -> onConfirmClicked(v));
        LinearLayout contentContainer = view.findViewById(R.id.content_container);
        View thirdItem;
        View secondItem;
        View firstItem;
        // Every case inserts its items at index 0 in reverse order, so they end up above whatever
        // the layout already holds in the container, and in the order they were created. Example
        // for type 23: adding the third, then the second, then the first item at 0 gives first,
        // second, third.
        switch (type) {
            case 17:
                firstItem = createItemView(getResources().getString(R.string.acne_parameter_explain_detail_title), getResources().getString(R.string.acne_parameter_explain_detail));
                secondItem = createItemView(getResources().getString(R.string.acne_parameter_explain_detail_title_1), getResources().getString(R.string.acne_parameter_explain_detail_1));
                contentContainer.addView(secondItem, 0);
                contentContainer.addView(firstItem, 0);
                break;
            case 24:
                titleRes = R.string.pore_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.pore_parameter_explain_detail_title), getResources().getString(R.string.pore_parameter_explain_detail));
                secondItem = createItemView(getResources().getString(R.string.pore_parameter_explain_detail_title_1), getResources().getString(R.string.pore_parameter_explain_detail_1));
                contentContainer.addView(secondItem, 0);
                contentContainer.addView(firstItem, 0);
                break;
            case 19:
                titleRes = R.string.color_spot_explain_title;
                firstItem = createItemView(getResources().getString(R.string.color_spot_parameter_explain_detail_title), getResources().getString(R.string.color_spot_parameter_explain_detail));
                secondItem = createItemView(getResources().getString(R.string.color_spot_parameter_explain_detail_title_1), getResources().getString(R.string.color_spot_parameter_explain_detail_1));
                contentContainer.addView(secondItem, 0);
                contentContainer.addView(firstItem, 0);
                break;
            case 20:
                titleRes = R.string.eye_bags_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.eye_bags_parameter_explain_detail_title), getResources().getString(R.string.eye_bags_parameter_explain_detail));
                contentContainer.addView(firstItem, 0);
                break;
            case 18:
                titleRes = R.string.blackhead_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.blackhead_parameter_explain_detail_title), getResources().getString(R.string.blackhead_parameter_explain_detail));
                secondItem = createItemView(getResources().getString(R.string.blackhead_parameter_explain_detail_title_1), getResources().getString(R.string.blackhead_parameter_explain_detail_1));
                contentContainer.addView(secondItem, 0);
                contentContainer.addView(firstItem, 0);
                break;
            case 25:
                titleRes = R.string.red_zone_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.red_zone_parameter_explain_detail_title), getResources().getString(R.string.red_zone_parameter_explain_detail));
                contentContainer.addView(firstItem, 0);
                break;
            case 21:
                titleRes = R.string.fine_line_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.fine_line_parameter_explain_detail_title), getResources().getString(R.string.fine_line_parameter_explain_detail));
                contentContainer.addView(firstItem, 0);
                break;
            case 22:
                titleRes = R.string.nasolabial_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.nasolabial_parameter_explain_detail_title), getResources().getString(R.string.nasolabial_parameter_explain_detail));
                contentContainer.addView(firstItem, 0);
                break;
            case 23:
                titleRes = R.string.panda_eye_parameter_explain_title;
                firstItem = createItemView(getResources().getString(R.string.panda_eye_parameter_explain_detail_title), getResources().getString(R.string.panda_eye_parameter_explain_detail));
                secondItem = createItemView(getResources().getString(R.string.panda_eye_parameter_explain_detail_title_1), getResources().getString(R.string.panda_eye_parameter_explain_detail_1));
                thirdItem = createItemView(getResources().getString(R.string.panda_eye_parameter_explain_detail_title_2), getResources().getString(R.string.panda_eye_parameter_explain_detail_2));
                contentContainer.addView(thirdItem, 0);
                contentContainer.addView(secondItem, 0);
                contentContainer.addView(firstItem, 0);
                break;
            case 32:
                titleRes = R.string.sunblock_parameter_explain_title;
                // Locale.ENGLISH keeps the digits ASCII whatever the device language; this row
                // shows the range 0 to 100.
                firstItem = createItemView(getResources().getString(R.string.sunblock_problem_str_01), String.format(Locale.ENGLISH, getString(R.string.sunblock_size_range), Integer.valueOf(0), Integer.valueOf(100)));
                // Area range from 0 up to the literal text "4.0", passed as a string rather than a
                // number.
                secondItem = createItemView(getResources().getString(R.string.sunblock_problem_str_02), String.format(Locale.ENGLISH, getString(R.string.sunblock_area_range), Integer.valueOf(0), "4.0"));
                // Three ranges passed as pairs in this order: 90 to 100, then 70 to 89, then 60 to
                // 69.
                View scoreStepItem = createScoreItemView(getResources().getString(R.string.sunblock_score_step), String.format(Locale.ENGLISH, getString(R.string.sunblock_score_step_range1),
                                Integer.valueOf(90), Integer.valueOf(100), Integer.valueOf(70), Integer.valueOf(89), Integer.valueOf(60), Integer.valueOf(69)));
                contentContainer.addView(scoreStepItem, 0);
                contentContainer.addView(secondItem, 0);
                contentContainer.addView(firstItem, 0);
                break;
            default:
                break;
        }
        // Title is set once after the switch, so each case only has to change titleRes.
        titleTextView.setText(getResources().getString(titleRes));
    }

    @HAInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is used directly, so this assumes the fragment is being shown as a dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent window background so only the rounded shape from applyLayoutSize is
            // visible; dim 0.4 darkens what lies behind.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.4f);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams params = window.getAttributes();
            // 312 dp converted to pixels: at density 3.0 this is 936 px, halved to 468 px on a pad
            // screen.
            int dialogWidth = (int) (ViewVisibilityUtil.getDensity() * 312.0f);
            isNarrow = AccountManager.isPadScreen(AppContext.getContext());
            params.width = isNarrow ? (dialogWidth / 2) : dialogWidth;
            window.setAttributes(params);

            // The same width goes to the layout so the title band matches the window width.
            int width = isNarrow ? (dialogWidth / 2) : dialogWidth;
            applyLayoutSize(width);
        }
        // Reports the resume to the analytics instrumentation after the window is set up; the
        // other lifecycle overrides below forward their events the same way after calling super.
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without "type" reads as 0 here, which matches no case, so the default acne
            // title shows with no rows.
            type = arguments.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explain_dialog_new, container);
        // Title bar removed and outside touches ignored, so tapping around the dialog does not
        // close it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        setupViews(view, inflater);
        return view;
    }

    @HAInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    public void setOnDialogClick(OnDialogClick listener) {
        this.listener = listener;
    }

    @HAInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @HAInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    public final void applyLayoutSize(int baseWidth) {
        float viewWidth = ViewVisibilityUtil.getDensity();
        // Title band height is 0.256 of the width: 936 px wide gives 239 px high after the int
        // cast.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(baseWidth, ((int) (baseWidth * 0.256f)));
        titleBg.setLayoutParams(layoutParams);

        // viewWidth holds the display density here; radius is 24 times it, or 12 times on narrow
        // layouts, e.g. 72 px or 36 px at density 3.0.
        float radius = (isNarrow ? viewWidth / 2.0f : viewWidth) * 24.0f;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        // Color is resolved through the hosting activity, so this needs the fragment attached, as
        // it is during onResume.
        gradientDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.theme_common_dialog_bg));
        constraintLayout.setBackground(gradientDrawable);
    }

    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }

    /**
     * 确认点击监听
     */
    public interface OnDialogClick {
        /**
         * 点击确认
         */
        void onConfirmTextViewClick();
    }

    /**
     * Drops the listener and the shared reference without dismissing; the next getInstance creates
     * a new dialog.
     */
    public void clearInstance() {
        listener = null;
        instance = null;
    }
}
