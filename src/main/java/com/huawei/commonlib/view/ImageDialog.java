/*
 * Shows a single image, taken from the fragment arguments, full screen in a ViewPager inside a
 * transparent, undimmed dialog. newInstance stores the URL and onCreate reads it back.
 * onCreateView rebuilds the one-item URL list and attaches ImagePagerAdapter, which loads each
 * page into a ScaleImageView with Glide. Tapping close, or a ScaleImageView callback with true,
 * dismisses the dialog. Lifecycle and visibility events are forwarded to the analytics
 * instrumentation after the superclass handles them.
 */
package com.huawei.commonlib.view;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览对话框。
 *
 */
public class ImageDialog extends DialogFragment {
    public List<String> imageUrls = new ArrayList<>();

    public ImagePagerAdapter pagerAdapter;

    /**
     * Read from the "pic" argument in onCreate. It stays null when no arguments were set.
     */
    public String picUrl;

    public ViewPager viewPager;

    public TextView tagText;

    /**
     * Default Constructor
     */
    public ImageDialog() {
    }

    /**
     * create a new instance of ImageDialog
     *
     * @param pic 图片
     * @return ImageDialog
     */
    public static ImageDialog newInstance(String pic) {
        // The URL goes into the arguments Bundle rather than a field, so onCreate can read it back
        // whenever the fragment is created.
        ImageDialog fragment = new ImageDialog();
        Bundle args = new Bundle();
        args.putString("pic", pic);
        // fragment 添加参数
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 关闭按钮点击事件 退出对话框
     *
     * @param view 被点击的view
     */
    @HAInstrumented
    private void onCloseClick(View view) {
        dismiss();
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从参数中解析图片地址
        if (getArguments() != null) {
            picUrl = getArguments().getString("pic");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 将dialog 中标题栏隐藏
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The list is cleared on every view creation, so it always holds exactly one entry,
        // picUrl, even after the view is rebuilt.
        if (imageUrls != null) {
            imageUrls.clear();
        }
        imageUrls.add(picUrl);
        View view = inflater.inflate(R.layout.dialog_image, container, false);
        viewPager = view.findViewById(R.id.dialog_image_viewPager);
        tagText = view.findViewById(R.id.dialog_image_tag);

        pagerAdapter = new ImagePagerAdapter(imageUrls);
        viewPager.setAdapter(pagerAdapter);

        // 设置对话框关闭监听
        view.findViewById(R.id.dialog_image_close).setOnClickListener(v -> onCloseClick(v));
        return view;
    }

    /**
     * Window attributes are set here, once the dialog window exists: screen width, centred,
     * transparent background, and a dim amount of 0 so nothing behind is darkened.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // 设置对话框背景为透明
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // 设置对话框显示重力位置
            windowParams.gravity = Gravity.CENTER;
            // 设置对话框宽度
            windowParams.width = ScreenUiUtils.getScreenWidth();
            // 设置对话框背景变暗程度
            windowParams.dimAmount = 0.0f;
            window.setAttributes(windowParams);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public List<String> urls;

        public ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        /**
         * Used as the ScaleImageView callback. Only a true flag closes the dialog.
         */
        public final void dismissDialog(boolean flag) {
            if (flag) {
                dismiss();
            }
        }

        /**
         * Pages are the image views themselves, so destroying a page removes that view from the
         * pager.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        // 实例化控件
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Shows position + 1 over the total count; with the single URL this reads "1/1".
            // imageUrls is the same list that was passed to the adapter as urls.
            tagText.setText((position + 1) + "/" + imageUrls.size());
            ScaleImageView imageView = new ScaleImageView(container.getContext());
            // 使用原大小加载图片
            Glide.with(container.getContext()).setDefaultRequestOptions(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565))
                .load(imageUrls.get(position)).into(imageView);
            imageView.setCallBack(this::dismissDialog);
            // 绑定viewpager
            container.addView(imageView);
            return imageView;
        }
    }

    /**
     * Each of these overrides lets the superclass run first and then reports the event to the
     * analytics instrumentation.
     */
    @Override
    @HAInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @Override
    @HAInstrumented
    public void onResume() {
        super.onResume();
            FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, visible);
    }
}
