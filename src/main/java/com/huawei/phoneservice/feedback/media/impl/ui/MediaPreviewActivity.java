/*
 * Shows a full-screen, swipeable preview of media items handed over by start, with a page counter
 * and a title bar and bottom bar that tapping a page fades in or out. The list travels through the
 * intent as a PreviewBinder and is unpacked in onCreate before the base class runs, so previews
 * and currentIndex are set before the views are built. When the pager attaches to the window, the
 * window is made edge-to-edge and the two bars are padded by the system-bar insets. onPause and
 * onResume pass the visible page's holder to the adapter's detach and attach hooks.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.media.impl.adapter.MediaAdapterCallbacks;
import com.huawei.phoneservice.feedback.media.impl.adapter.PreviewAdapter;
import com.huawei.phoneservice.feedback.media.impl.adapter.holder.preview.PreviewViewHolder;
import com.huawei.phoneservice.feedback.media.impl.bean.MediaItem2;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.PreviewBinder;
import com.huawei.phoneservice.feedback.media.impl.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewActivity extends BaseActivity implements View.OnClickListener,
        MediaAdapterCallbacks.OnItemClickListener, View.OnAttachStateChangeListener {
    /**
     * Intent extra with the index of the page to open first, read in onCreate.
     */
    private static final String KEY_PREVIEW_INDEX = "key_preview_index";
    /**
     * Bundle key under which the PreviewBinder carrying the media list is stored with putBinder.
     */
    private static final String KEY_PREVIEW = "key_preview";
    private static final String TAG = "model_medias";
    public ViewPager2 viewPager;
    public PreviewAdapter adapter;
    public ArrayList<MediaItem2> previews;
    private TextView selectedNumText;
    /**
     * Holds the zero-based start page from the intent until a page is selected, then the one-based
     * number shown in the counter.
     */
    private int currentIndex = 0;
    private PageChangeListener pageListener;
    /**
     * True from the start of a chrome animation until its end callback, so onDestroy knows whether
     * to clear animations.
     */
    private boolean animating;
    private final List<View> animatedViews = new ArrayList<>();
    private View titleBar;
    private View bottomStatusBar;

    /**
     * The list is wrapped in a PreviewBinder and stored with putBinder rather than as a plain
     * extra, and onCreate casts it back from the same key.
     */
    public static void start(Context context, ArrayList<MediaItem2> pictures, int currentIndex) {
        Bundle bundle = new Bundle();
        bundle.putBinder(KEY_PREVIEW, new PreviewBinder(pictures));
        Intent intent = new Intent(context, MediaPreviewActivity.class);
        intent.putExtra(KEY_PREVIEW_INDEX, currentIndex);
        intent.putExtras(bundle);
        ActivityInstrumentation.instrumentStartActivity(intent);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A wrong object under KEY_PREVIEW throws ClassCastException, which is logged, and the
        // preview then opens with an empty list.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                PreviewBinder binder = (PreviewBinder) bundle.getBinder(KEY_PREVIEW);
                if (binder != null) previews = binder.getItems();
            }
        } catch (ClassCastException e) {
            FaqLogger.e(TAG, "get PreviewList fail");
        } finally {
            // the preview list is never left null, even when reading the extras fails
            if (previews == null) previews = new ArrayList<>();
        }
        // The previous value (0) is the fallback, so an intent without the extra opens at the
        // first page.
        currentIndex = getIntent().getIntExtra(KEY_PREVIEW_INDEX, currentIndex);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.feedback_sdk_preview_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        viewPager.addOnAttachStateChangeListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void setupWindow() {
        Window window = getWindow();
        // Lets content draw behind the status and navigation bars, which is why the bars are later
        // padded by their insets.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        int sdkInt = Build.VERSION.SDK_INT;
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (sdkInt >= Build.VERSION_CODES.P)
            window.setNavigationBarDividerColor(Color.TRANSPARENT);

        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(findViewById(android.R.id.content));
        // Dark status-bar icons in day mode and light icons in night mode, to stay readable over
        // the transparent bar.
        if (null != controller) controller.setAppearanceLightStatusBars(!isNightMode());
    }

    @Override
    public void applyTheme() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(params);
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.container);
        selectedNumText = findViewById(R.id.tv_selected_num);
        titleBar = findViewById(R.id.ftw_title);
        bottomStatusBar = findViewById(R.id.bottom_status_bar);

        adapter = new PreviewAdapter(previews);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Leaves a gap of 3dp, converted to pixels, between neighbouring pages while swiping.
        viewPager.setPageTransformer(new MarginPageTransformer(DisplayUtils.dpToPx(this, 3f)));
        viewPager.setAdapter(adapter);

        pageListener = new PageChangeListener();
        viewPager.registerOnPageChangeCallback(pageListener);

        // The start index is used only when it is inside the list; with 3 items and index 3 the
        // pager stays on page 0.
        if (previews.size() > currentIndex)
            viewPager.setCurrentItem(currentIndex, false);

        // Registers the title and bottom bar ids with DisplayUtils.setIgnoredIds.
        DisplayUtils.setIgnoredIds(this, new int[]{R.id.ftw_title, R.id.bottom_status_bar});

        animatedViews.add(findViewById(R.id.ftw_title));
        animatedViews.add(findViewById(R.id.bottom_status_bar));
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        finish();
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * ViewPager2 holds its pages in an inner RecyclerView, so the loop finds that child and asks
     * it for the holder at the current item. It stops after the first RecyclerView, and also when
     * that page has no holder yet.
     */
    private void detachCurrentHolder() {
        if (null == viewPager) return;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) child).findViewHolderForAdapterPosition(viewPager.getCurrentItem());
                if (viewHolder == null) return;
                // The cast assumes every holder the adapter creates is a PreviewViewHolder; any
                // other type would throw ClassCastException here.
                adapter.onViewDetachedFromWindow((PreviewViewHolder) viewHolder);
                return;
            }
        }

    }

    @Override
    public void onPause() {
        detachCurrentHolder();
        super.onPause();
    }

    private void attachCurrentHolder() {
        // Skips the lookup while the pager is not attached to the window.
        if (null == viewPager || !viewPager.isAttachedToWindow()) return;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) child).findViewHolderForAdapterPosition(viewPager.getCurrentItem());
                if (viewHolder == null) return;
                adapter.onViewAttachedToWindow((PreviewViewHolder) viewHolder);
                return;
            }
        }
    }

    @Override
    public void onResume() {
        attachCurrentHolder();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters the page callback registered in initViews.
        if (null != viewPager) viewPager.unregisterOnPageChangeCallback(pageListener);
        if (animating) {
            // Clears animations on the bars only while a toggle is still marked as running.
            for (View view : animatedViews) {
                view.clearAnimation();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // toggleStatusBar reads the title bar's translationY just as toggleChrome does, so both
        // take the same show or hide branch on one tap.
        toggleChrome();
        toggleStatusBar();
    }

    // Fades the title and bottom bars in or out; the title bar also slides vertically.
    private void toggleChrome() {
        // A translationY of 0 means the bars are visible; this branch fades them to alpha 0 and
        // slides the title bar up by its own height. Otherwise they fade back to alpha 1 and the
        // title returns to 0.
        boolean toShow = titleBar.getTranslationY() == 0;
        float startTranslateY = toShow ? 0f : -titleBar.getHeight();
        float endTranslateY = toShow ? -titleBar.getHeight() : 0f;
        float startAlpha = toShow ? 1f : 0f;
        float endAlpha = toShow ? 0f : 1f;
        AnimatorSet animatorSet = new AnimatorSet();
        for (View child : animatedViews) {
            // The bars are disabled while they are being hidden and enabled again when shown.
            child.setEnabled(!toShow);
            animatorSet.playTogether(ObjectAnimator.ofFloat(child, "alpha", startAlpha, endAlpha));
            // Only the title bar also moves; the bottom bar just fades.
            if (child.getId() == R.id.ftw_title)
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, "translationY", startTranslateY, endTranslateY));
        }

        animatorSet.setDuration(350).start();
        animating = true;

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

        });


    }

    private void toggleStatusBar() {
        boolean toShow = titleBar.getTranslationY() == 0;
        // Hides the status bar when the title bar is at rest and shows it otherwise, through the
        // insets controller of the content view.
        if (toShow)
            ViewCompat.getWindowInsetsController(findViewById(android.R.id.content)).hide(WindowInsetsCompat.Type.statusBars());
        else
            ViewCompat.getWindowInsetsController(findViewById(android.R.id.content)).show(WindowInsetsCompat.Type.statusBars());
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle state) {
        super.onRestoreInstanceState(state);
        // Rewrites the counter text from the saved position and total, before any page callback
        // runs again.
        int curIndex = state.getInt("currIndex", currentIndex);
        int total = state.getInt("totalCount", currentIndex);
        if (selectedNumText != null) {
            selectedNumText.setText(String.format(getResources().getString(R.string.feedback_sdk_problem_input_number), curIndex, total));
        }
        FaqLogger.e(TAG, "MediaPreviewActivity : onRestoreInstanceState " + state);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currIndex", currentIndex);
        // The saved index is one-based once a page has been selected, while the total is the list
        // size.
        outState.putInt("totalCount", previews.size());
        FaqLogger.e(TAG, "MediaPreviewActivity" + String.format(" : onSaveInstanceState %s/%s", currentIndex, previews.size()));
    }

    /**
     * Pads the title bar's top by the status-bar inset and sets its height to that inset plus
     * 56dp. With an inset of 80px and 56dp equal to 168px, the bar becomes 248px tall with its
     * content below the status bar.
     */
    private void applyStatusBarInset() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content));
        int top = 0;
        if (insets != null) {
            // Without root insets the top stays 0, so the bar is just 56dp tall.
            top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        }
        FaqLogger.e("model_medias", "statusBars height " + top);
        titleBar.setPadding(titleBar.getPaddingLeft(), top, titleBar.getPaddingRight(), 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.height = top + DisplayUtils.dpToPx(this, 56);
        titleBar.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the bottom bar as the navigation-bar inset plus 48dp and pads the counter text's
     * bottom by that inset.
     */
    private void applyNavigationBarInset() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content));
        int bottom = 0;
        if (insets != null) {
            bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        FaqLogger.e("model_medias", "navigationBars height " + bottom);
        selectedNumText.setPadding(bottomStatusBar.getPaddingLeft(), 0, bottomStatusBar.getPaddingRight(), bottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomStatusBar.getLayoutParams();
        layoutParams.height = bottom + DisplayUtils.dpToPx(this, 48);
        bottomStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        setupWindow();
        applyStatusBarInset();
        applyNavigationBarInset();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    /**
     * Keeps the counter in step with the visible page.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (selectedNumText != null) {
                // Pages are zero-based but the counter is one-based: selecting position 2 of 5
                // items shows the numbers 3 and 5 in the feedback_sdk_problem_input_number format.
                currentIndex = position + 1;
                selectedNumText.setText(String.format(getResources().getString(R.string.feedback_sdk_problem_input_number), currentIndex, previews.size()));
            }
        }
    }
}
