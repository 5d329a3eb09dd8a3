/*
 * Shows a bottom-anchored tip with a title and a body chosen by an integer index. newInstance
 * stores the index in the arguments, and onCreate reads it and looks up both strings. The lookups
 * use two static maps shared by every instance; each map is filled from resources on its first
 * lookup and is reused afterwards without being rebuilt. onCreateView puts the strings into the
 * layout, onResume docks the window to the bottom at full screen width, and the one button
 * dismisses the dialog.
 */
package com.huawei.ai.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppStateUtil;
import unnamed.DisplayMetricsHelper;

/**
 * 烘焙提示Dialog
 */
public class BakeDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 粉底液
     */
    private static final int FOUND_LIQUID = 1;

    /**
     * 遮瑕膏
     */
    private static final int CAKE = 2;

    /**
     * 散粉
     */
    private static final int LOOSE_POWDER = 3;

    /**
     * 眼影
     */
    private static final int EYE_SHADOW = 4;

    /**
     * 眼线笔
     */
    private static final int WHITE_EYE = 5;

    /**
     * 睫毛
     */
    private static final int EYELASH = 6;

    /**
     * 睫毛刷
     */
    private static final int EYELASH_BRUSH = 7;

    /**
     * 眉笔
     */
    private static final int BROW_PENCIL = 8;

    /**
     * 定型膏
     */
    private static final int SHAPING_CREAM = 9;

    /**
     * 腮红
     */
    private static final int RED_FACE = 10;

    /**
     * 口红
     */
    private static final int LIPSTICK = 11;

    /**
     * 美白
     */
    private static final int WHITENING = 12;

    /**
     * 磨皮
     */
    private static final int SHIMMER = 13;

    /**
     * 光影
     */
    private static final int LIGHT_SHADOW = 14;

    /**
     * 发色
     */
    private static final int HAIR_COLOR = 15;

    /**
     * 法令纹
     */
    private static final int NASOLABIAL = 16;

    /**
     * Keyed by the constants 1 to 16 above. Because the map is static, the strings loaded by the
     * first instance serve all later ones until initTitleMap clears it.
     */
    public static final Map<Integer, String> titleMap = new HashMap<>();

    public static final Map<Integer, String> contentMap = new HashMap<>();

    public TextView titleView;

    public TextView contentView;

    public TextView knowButton;

    /**
     * Stays 0 when there are no arguments. No map has a key of 0, so both the title and the
     * content then become "".
     */
    public int index;

    public String title;

    public String content;

    public View rootView;

    public BakeDialogFragment() {
    }

    /**
     * 新建烘焙Dialog实例
     *
     * @param flag 标记
     * @param text text为资源文件string的索引
     * @return 烘焙实例
     */
    public static BakeDialogFragment newInstance(int flag, int text) {
        // Only the "index" key is read back, in onCreate.
        BakeDialogFragment fragment = new BakeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("index", flag);
        args.putInt("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the map before refilling it, so calling this again replaces every entry instead of
     * duplicating any. Four entries are format strings filled with fixed values under
     * Locale.ENGLISH, which keeps their digits and decimal points unlocalized. LIPSTICK passes
     * Integer values (28 and 56) where the other three pass strings. Needs an attached fragment
     * because getString reads resources.
     */
    public final void initContentMap() {
        contentMap.clear();
        contentMap.put(FOUND_LIQUID, String.format(Locale.ENGLISH, getString(R.string.bake_string_01), "20", "4.5"));
        contentMap.put(CAKE, String.format(Locale.ENGLISH, getString(R.string.bake_string_02), "10", "6.5"));
        contentMap.put(LOOSE_POWDER, String.format(Locale.ENGLISH, getString(R.string.bake_string_03), "20", "4.5",
                "6.5"));
        contentMap.put(EYE_SHADOW, getResources().getString(R.string.bake_string_04));
        contentMap.put(WHITE_EYE, getResources().getString(R.string.bake_string_05));
        contentMap.put(EYELASH, getResources().getString(R.string.bake_string_06));
        contentMap.put(EYELASH_BRUSH, getResources().getString(R.string.bake_string_07));
        contentMap.put(BROW_PENCIL, getResources().getString(R.string.bake_string_08));
        contentMap.put(SHAPING_CREAM, getResources().getString(R.string.bake_string_09));
        contentMap.put(RED_FACE, getResources().getString(R.string.bake_string_10));
        contentMap.put(LIPSTICK, String.format(Locale.ENGLISH, getString(R.string.bake_string_11),
                Integer.valueOf(28), Integer.valueOf(56)));
        contentMap.put(WHITENING, getResources().getString(R.string.bake_string_12));
        contentMap.put(SHIMMER, getResources().getString(R.string.bake_string_13));
        contentMap.put(LIGHT_SHADOW, getResources().getString(R.string.bake_string_14));
        contentMap.put(HAIR_COLOR, getResources().getString(R.string.bake_string_15));
        contentMap.put(NASOLABIAL, getResources().getString(R.string.bake_string_16));
    }

    /**
     * Fills all sixteen keys. NASOLABIAL takes its title from a differently named resource than
     * the bake_title series.
     */
    public final void initTitleMap() {
        titleMap.clear();
        titleMap.put(FOUND_LIQUID, getResources().getString(R.string.bake_title_01));
        titleMap.put(CAKE, getResources().getString(R.string.bake_title_02));
        titleMap.put(LOOSE_POWDER, getResources().getString(R.string.bake_title_03));
        titleMap.put(EYE_SHADOW, getResources().getString(R.string.bake_title_04));
        titleMap.put(WHITE_EYE, getResources().getString(R.string.bake_title_05));
        titleMap.put(EYELASH, getResources().getString(R.string.bake_title_06));
        titleMap.put(EYELASH_BRUSH, getResources().getString(R.string.bake_title_07));
        titleMap.put(BROW_PENCIL, getResources().getString(R.string.bake_title_08));
        titleMap.put(SHAPING_CREAM, getResources().getString(R.string.bake_title_09));
        titleMap.put(RED_FACE, getResources().getString(R.string.bake_title_10));
        titleMap.put(LIPSTICK, getResources().getString(R.string.bake_title_11));
        titleMap.put(WHITENING, getResources().getString(R.string.bake_title_12));
        titleMap.put(SHIMMER, getResources().getString(R.string.bake_title_13));
        titleMap.put(LIGHT_SHADOW, getResources().getString(R.string.bake_title_14));
        titleMap.put(HAIR_COLOR, getResources().getString(R.string.bake_title_15));
        titleMap.put(NASOLABIAL, getResources().getString(R.string.nasolabial_str));
    }

    /**
     * The map is filled only when it is empty, so the first call pays the resource loading. A
     * missing key or an empty string both come back as "", never null. For example, getContent(0)
     * gets null from the map and returns "".
     */
    public final String getContent(int index) {
        if (contentMap.size() <= 0) {
            initContentMap();
        }
        String tmp = contentMap.get(index);
        return TextUtils.isEmpty(tmp) ? "" : tmp;
    }

    public final String getTitle(int index) {
        if (titleMap.size() <= 0) {
            initTitleMap();
        }
        String tmp = titleMap.get(index);
        return TextUtils.isEmpty(tmp) ? "" : tmp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        // Only the already_know button registers this listener; any other id just logs and then
        // gets reported below.
        if (view.getId() == R.id.already_know) {
            dismiss();
        } else {
            Logger.i("switch", "default");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is read here so that onCreateView can use the title and content already
        // resolved, without doing its own lookup.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        title = getTitle(index);
        content = getContent(index);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        rootView = inflater.inflate(R.layout.fragment_bake_dialog, container);
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible around the text.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = rootView.findViewById(R.id.bake_title);
        contentView = rootView.findViewById(R.id.bake_text);
        knowButton = rootView.findViewById(R.id.already_know);
        //将标题和内容赋值给对应控件
        titleView.setText(title);
        contentView.setText(content);
        knowButton.setOnClickListener(this);
        return rootView;
    }

    @HAInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // A missing window skips the placement but still reports the resume event.
        Window window = getDialog().getWindow();
        if (window == null) {
            FragmentInstrumentation.onResumeByFragment(this);
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();

        // 底部居中并设置宽度
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, lp.y is measured up from the bottom edge. At a density of 2.75, 16
        // dp gives 44 px of clearance.
        lp.width = AppStateUtil.getScreenWidth(getActivity());
        //离地面16dp
        lp.y = DisplayMetricsHelper.dpToPx(getActivity(), 16.0F);
        window.setAttributes(lp);
        FragmentInstrumentation.onResumeByFragment(this);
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

    @HAInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
