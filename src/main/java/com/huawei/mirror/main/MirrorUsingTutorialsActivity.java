/*
 * Shows a swipeable tutorial of two or three pages. Four getters build parallel arrays of titles,
 * descriptions, Lottie image folders and animation files, all switched by
 * FeatureSwitch.isSwipeGuideDisabled, so index i in each describes the same page. initView feeds
 * them to a pager adapter, links the dots indicator and dims the confirm button until the last
 * page, where a click closes the activity. The confirm button is shown only when the launching
 * intent sets "form_me_tab" to false.
 */
package com.huawei.mirror.main;

import com.huawei.mirror.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.view.NavigationBarView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import unnamed.FeatureSwitch;
import unnamed.StatusBarUtil;

/**
 * 微镜使用教程页面
 *
 */
public class MirrorUsingTutorialsActivity extends BaseActivity {

    public final String[] getDescriptions() {
        // With the swipe guide disabled, the swipe page is dropped from every array, giving 2
        // pages instead of 3, so all four arrays must keep the same length and order.
        if (FeatureSwitch.isSwipeGuideDisabled()) {
            return new String[]{
                getString(R.string.guide_des_click),
                getString(R.string.guide_des_hands_operation)
            };
        }
        return new String[]{
            getString(R.string.guide_des_swipe_up_down_child),
            getString(R.string.guide_des_click),
            getString(R.string.guide_des_hands_operation)
        };
    }

    public final String[] getTitles() {
        if (FeatureSwitch.isSwipeGuideDisabled()) {
            return new String[]{
                getString(R.string.guide_title_click),
                getString(R.string.guide_title_hands_operation)
            };
        }
        return new String[]{
            getString(R.string.guide_title_swipe_up_down),
            getString(R.string.guide_title_click),
            getString(R.string.guide_title_hands_operation)
        };
    }

    public final String[] getImageFolders() {
        if (FeatureSwitch.isSwipeGuideDisabled()) {
            return new String[]{"images_click", "images_operation"};
        }
        return new String[]{"images_swipe", "images_click", "images_operation"};
    }

    public final String[] getAnimationFiles() {
        if (FeatureSwitch.isSwipeGuideDisabled()) {
            return new String[]{"guide_click.json", "guide_operation.json"};
        }
        return new String[]{"guide_swipe.json", "guide_click.json", "guide_operation.json"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_mirror_guide_course;
    }

    @Override
    public void initView() {
        StatusBarUtil.applyThemedStyle(this,
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.black));

        SafeIntent safeIntent = new SafeIntent(getIntent());
        // The default is true, so an intent without the extra hides the confirm button.
        boolean isFromMeTab = safeIntent.getBooleanExtra("form_me_tab", true);
        Logger.i("MirrorUsingTutorialsActivity", "onViewCreated isFromMeTab" + isFromMeTab);

        final String[] titles = getTitles();
        final String[] descriptions = getDescriptions();
        final String[] animations = getAnimationFiles();
        final String[] imageFolders = getImageFolders();

        HwViewPager viewPager = findViewById(R.id.viewpager);
        HwDotsPageIndicator pageIndicator = findViewById(R.id.dots_pager_indicator);

        final View confirmButton = findViewById(R.id.mirror_guide_confirm);
        confirmButton.setVisibility(isFromMeTab ? View.GONE : View.VISIBLE);

        NavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        navigationBarView.setBackTitle(getString(R.string.mirror_tutorial));
        navigationBarView.setOnBackClickListener(v -> {
            finish();
            ViewClickInstrumentation.clickOnView(v);
        });

        HwPagerAdapter adapter = new HwPagerAdapter() {

            @Override
            public int getCount() {
                // Page count follows titles, so titles decides how many pages exist even if
                // another array were shorter.
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison matches it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                // Inflated without attaching, so the view can be added explicitly below and
                // removed again in destroyItem.
                View itemView = inflater.inflate(com.huawei.mirror.common.R.layout.mirror_course_item, container,
                        false);
                GuideViewHolder viewHolder = new GuideViewHolder(itemView);
                // Each lookup falls back to an empty string when its array is shorter than the
                // position, rather than throwing.
                viewHolder.titleView.setText(titles.length > position ? titles[position] : "");
                viewHolder.descView.setText(descriptions.length > position ? descriptions[position] : "");
                viewHolder.animationView
                        .setImageAssetsFolder(imageFolders.length > position ? imageFolders[position] : "");
                viewHolder.animationView.setAnimation(animations.length > position ? animations[position] : "");

                // The pager expects instantiateItem to add the page to the container itself.
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Undoes the addView from instantiateItem when the pager discards a page.
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // Starts dimmed because the first page is never the last one: the arrays always hold at
        // least two pages.
        confirmButton.setAlpha(0.4f);
        viewPager.addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageScrollStateChanged(int state) { }
            @Override public void onPageSelected(int position) {
                // Full opacity only on the last index; with three pages, positions 0 and 1 give
                // 0.4 and position 2 gives 1.
                confirmButton.setAlpha(position == titles.length - 1 ? 1.f : 0.4f);
            }
        });
        // The lambda captures viewPager and titles so the click handler can check the current
        // page.
        confirmButton.setOnClickListener(view -> onConfirmClick(viewPager, titles, view));
    }

    @HAInstrumented
    public final void onConfirmClick(HwViewPager viewPager, String[] titles, View view) {
        // On any page but the last, the click is only reported; for example, with two pages, item
        // 0 leaves the screen open and item 1 finishes it.
        if (viewPager.getCurrentItem() == titles.length - 1) {
            finish();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Used only as a holder for the three views of one page; a new one is made in each
     * instantiateItem and never recycled.
     */
    public static class GuideViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;
        public LottieAnimationView animationView;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_guide_title);
            descView = itemView.findViewById(R.id.tv_guide_des);
            animationView = itemView.findViewById(R.id.mirror_guide_animation);
        }
    }
}
