/*
 * Collects two skin attributes in a bottom dialog: a dry/oily type picked from a horizontal list
 * of four entries, and a sensitivity picked from two toggle views. The constructor inflates the
 * layout and builds the adapter with position 0 preselected. show() then loads the option arrays,
 * wires the buttons and re-applies the saved strings, so setSavedDryOil and setSavedSensitive must
 * be called before show() to take effect. Confirm passes both indices and their option strings to
 * the listener, and then the dialog is cancelled.
 */
package com.huawei.ai.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.commonlib.imagepick.adapter.SkinTypeAdapter;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.DisplayMetricsHelper;
import unnamed.ViewVisibilityUtil;

/**
 * 皮肤状况
 *
 */
public class SkinTypeDialog extends Dialog {
    private static final String TAG = "SkinTypeDialog";

    public interface OnSkinTypeListener {
        /**
         * 皮肤类型
         *
         * @param dryOilIndex 皮肤干油性解析值
         * @param dryOilStr 皮肤干油性解析描述
         * @param sensitiveIndex 皮肤敏感性解析值
         * @param sensitiveStr 皮肤敏感性解析描述
         */
        void onSkinType(int dryOilIndex, String dryOilStr, int sensitiveIndex, String sensitiveStr);
    }

    /**
     * A position in the adapter list that also indexes dryOilOptions in onEnsureClick. It is -1
     * only until initAdapter sets it to 0.
     */
    public int dryOilIndex = -1;

    /**
     * -1 means no sensitivity view is highlighted yet. selectSensitive checks this before
     * un-highlighting a previous view.
     */
    public int sensitiveIndex = -1;

    /**
     * 保存数据
     */
    public String savedDryOil;

    /**
     * Matched by exact string against the skin_sensitive array when the dialog is shown.
     */
    public String savedSensitive;

    /**
     * 皮肤类型回调
     */
    public OnSkinTypeListener listener;

    public TextView ensureView;

    /**
     * 关闭按钮
     */
    public TextView cancelView;

    public TextView sensitive01View;

    public TextView sensitive02View;

    /**
     * 干油性皮肤
     */
    public RecyclerView recycler;

    /**
     * 适配器
     */
    public SkinTypeAdapter adapter;

    public String[] dryOilOptions;

    public String[] sensitiveOptions;

    /**
     * The array position equals the sensitivity index: the first view is 0 and the second is 1. It
     * is built in setupListeners, so it is null until the dialog is shown.
     */
    public TextView[] qualityViews;

    /**
     * The dialog context cast to Activity, used by updateWindowLayout for screen-size queries.
     */
    public Activity activity;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public SkinTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        activity = CastUtils.cast(context, Activity.class);
        setContentView(R.layout.dialog_skin_quality);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.dialog_show_animation);
        }
        setCanceledOnTouchOutside(false);
        // The stub is inflated before the lookups below so any views it contains are in the
        // hierarchy when they are searched for.
        ViewStub viewStub = (ViewStub) findViewById(R.id.skin_quality_dry_oil);
        if (viewStub != null) {
            viewStub.inflate();
        }

        ensureView = (TextView) findViewById(R.id.tv_ensure);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sensitive01View = (TextView) findViewById(R.id.tv_sensitive_01);
        sensitive02View = (TextView) findViewById(R.id.tv_sensitive_02);
        recycler = (RecyclerView) findViewById(R.id.skin_type_recycler);

        // Must run after recycler is found, since the adapter and layout manager are attached to
        // it.
        initAdapter(context);
    }

    /**
     * update dialog window's width height and gravity
     */
    public void updateWindowLayout() {
        if (getWindow() == null) {
            Logger.w(TAG, "getWindow null");
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // On an expanded screen the dialog is centred at half the real width. Otherwise it sits at
        // the bottom with 16dp margins on each side; for example, 1080px with 16dp = 48px gives
        // 1080 - 96 = 984. Both cases use a 24dp y offset.
        boolean temp = AccountManager.getInstance().isAGExpand(activity);
        Logger.i(TAG, "isBigScreen " + temp);
        if (temp) {
            attributes.gravity = Gravity.CENTER;
            attributes.width =
                    ScreenUiUtils.getRealScreenWidth(activity) / 2;
        } else {
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.width = ScreenUiUtils.getRealScreenWidth(activity)
                    - DisplayMetricsHelper.dpToPx(activity, 16) * 2;
        }
        attributes.y = DisplayMetricsHelper.dpToPx(activity, 24);
        getWindow().setAttributes(attributes);
    }

    /**
     * Returns the position of an exact match. Null or empty data and an unmatched value both give
     * 0, so an unknown saved value falls back to the first option.
     */
    public final int indexOfOption(String[] options, String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        for (int index = 0; index < options.length; index++) {
            if (data.equals(options[index])) {
                return index;
            }
        }
        return 0;
    }

    public final void initAdapter(Context context) {
        // Adapter positions follow this add order. onEnsureClick uses the same position to index
        // the skin_dry_oil array, so the two orders must correspond.
        List<String> dryOilList = new ArrayList<>(4);
        dryOilList.add(context.getString(R.string.visitor_str_11));
        dryOilList.add(context.getString(R.string.visitor_str_13));
        dryOilList.add(context.getString(R.string.visitor_str_14));
        dryOilList.add(context.getString(R.string.visitor_str_12));

        adapter = new SkinTypeAdapter(context, dryOilList);
        this.dryOilIndex = 0;
        adapter.setSelectedPosition(this.dryOilIndex);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> selectDryOil(position));
    }

    public final void setupListeners() {
        // Runs on every show(). It re-reads the arrays, rebinds the listeners and re-applies the
        // saved strings, which replaces a selection left from an earlier showing.
        dryOilOptions = getContext().getResources().getStringArray(R.array.skin_dry_oil);
        sensitiveOptions = getContext().getResources().getStringArray(R.array.skin_sensitive);
        this.qualityViews = new TextView[] {sensitive01View, sensitive02View};

        ensureView.setOnClickListener(view -> onEnsureClick(view));
        cancelView.setOnClickListener(view -> onCancelClick(view));
        sensitive01View.setOnClickListener(view -> onSensitive01Click(view));
        sensitive02View.setOnClickListener(view -> onSensitive02Click(view));

        // When no sensitivity is saved, the first sensitivity view is highlighted.
        selectSensitive(indexOfOption(sensitiveOptions, savedSensitive));
        if (!TextUtils.isEmpty(savedDryOil)) {
            // The dry/oily selection is restored only for a non-empty saved string. Otherwise the
            // current dryOilIndex and highlight stay as they are.
            dryOilIndex = adapter.getPosition(savedDryOil);
            adapter.setSelectedPosition(dryOilIndex);
        }
    }

    public final void selectDryOil(int position) {
        this.dryOilIndex = position;
        adapter.setSelectedPosition(position);
    }

    @Override
    public void show() {
        super.show();
        setupListeners();
    }

    @HAInstrumented
    public final void onEnsureClick(View view) {
        if (listener != null) {
            // When an index is not below the array length, an empty string is sent instead of the
            // option. For example, with 4 options an index of 3 gives the fourth string.
            String dryOil = dryOilOptions.length > dryOilIndex ? dryOilOptions[dryOilIndex] : "";
            String sensitive =
                    sensitiveOptions.length > sensitiveIndex ? sensitiveOptions[sensitiveIndex] : "";
            listener.onSkinType(dryOilIndex, dryOil, sensitiveIndex, sensitive);
        }
        // The dialog closes whether or not a listener is set. Dialog.cancel() also fires any
        // cancel listener before dismissing.
        cancel();
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onCancelClick(View view) {
        cancel();
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onSensitive01Click(View view) {
        selectSensitive(0);
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onSensitive02Click(View view) {
        selectSensitive(1);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Reselecting the current index does nothing. Otherwise the new view gets the selected
     * background and white text, and a valid previous index is restored to the unselected look in
     * blue. On the first call (-1) only the new view is painted. position must be 0 or 1.
     */
    public final void selectSensitive(int position) {
        if (position == sensitiveIndex) {
            return;
        }
        qualityViews[position].setBackgroundResource(R.drawable.bg_skin_type_selected);
        qualityViews[position].setTextColor(getContext().getResources().getColor(R.color.white, null));
        if (sensitiveIndex >= 0 && sensitiveIndex < qualityViews.length) {
            qualityViews[sensitiveIndex].setBackgroundResource(R.drawable.bg_skin_type_unselected);
            qualityViews[sensitiveIndex]
                    .setTextColor(getContext().getResources().getColor(R.color.common_blue, null));
        }
        sensitiveIndex = position;
    }

    /**
     * Read at the next show() and matched through the adapter.
     */
    public void setSavedDryOil(String savedDryOil) {
        this.savedDryOil = savedDryOil;
    }

    public void setSavedSensitive(String savedSensitive) {
        this.savedSensitive = savedSensitive;
    }

    public void setSkinTypeListener(OnSkinTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses without the cancel path that the buttons use.
     */
    public void closeDialog() {
        dismiss();
    }
}
