/*
 * Builds and caches two kinds of activity views per activity ID, a banner ("capsule") view and a
 * floating view with a close button, and routes their clicks to one OnActivityViewClickListener.
 * The two init methods inflate a layout once per ID and store the root, the inner layout and the
 * image views in maps of weak references. A cached view can therefore be collected once nothing
 * else holds it, and the next init call then inflates a new one. The show and hide methods look
 * views up by ID, so they act only between the matching init and remove calls. onClick recovers
 * the activity ID from a tag on the clicked image.
 */
package com.huawei.fairyactivity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.fairyapi.util.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class FairyActivityViewManager implements View.OnClickListener {
    private static final String TAG = FairyActivityViewManager.class.getSimpleName();
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Every map is keyed by activity ID and holds weak references, so this manager never keeps
     * inflated views alive on its own.
     */
    private HashMap<String, WeakReference<View>> banners = new HashMap<>(DEFAULT_CAPACITY);
    private HashMap<String, WeakReference<View>> floats = new HashMap<>(DEFAULT_CAPACITY);
    private HashMap<String, WeakReference<View>> bannerLayouts = new HashMap<>(DEFAULT_CAPACITY);
    private HashMap<String, WeakReference<ImageView>> bannerImageViews = new HashMap<>(DEFAULT_CAPACITY);
    // 浮动图对应的控件
    private HashMap<String, WeakReference<View>> floatLayouts = new HashMap<>(DEFAULT_CAPACITY);
    private HashMap<String, WeakReference<ImageView>> floatDetailViews = new HashMap<>(DEFAULT_CAPACITY);
    private HashMap<String, WeakReference<ImageView>> floatCloseViews = new HashMap<>(DEFAULT_CAPACITY);
    /**
     * Receives the clicks handled in onClick; while it is null, clicks only log and, for the
     * floating view, hide the layout.
     */
    private OnActivityViewClickListener listener;

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    void setOnClickListener(OnActivityViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化胶囊图
     *
     * @param context    上下文
     * @param activityId 活动ID
     * @return 胶囊图View
     */
    View initActivityBannerView(Context context, String activityId) {
        // A key can stay in the map after its view has been collected, so the reference itself is
        // checked too. Only a live view is reused; otherwise a fresh one is inflated and replaces
        // all three banner entries for this ID.
        if (banners.containsKey(activityId)) {
            View lastView = banners.get(activityId).get();
            if (lastView != null) {
                return lastView;
            }
        }
        View view = View.inflate(context, R.layout.include_fairy_activity_banner, null);
        banners.put(activityId, new WeakReference<>(view));
        // 找到布局
        LinearLayout llActivityLayout = view.findViewById(R.id.ll_fairy_activity_banner);
        bannerLayouts.put(activityId, new WeakReference<>(llActivityLayout));
        // 为胶囊图配置Image View
        ImageView imageView = view.findViewById(R.id.iv_fairy_activity_banner);
        // The tag is stored under the image's own view ID as the key, which lets onClick read it
        // back with getTag(v.getId()).
        imageView.setTag(R.id.iv_fairy_activity_banner, activityId);
        imageView.setOnClickListener(this);
        bannerImageViews.put(activityId, new WeakReference<>(imageView));
        return view;
    }

    /**
     * 初始浮动活动View
     *
     * @param context    上下文
     * @param activityId 活动ID
     * @return 浮动活动View
     */
    View initActivityFloatView(Context context, String activityId) {
        // Same reuse rule as the banner: a live cached view is returned as is, and a cleared or
        // missing one is inflated again and overwrites the four float entries for this ID.
        if (floats.containsKey(activityId)) {
            View lastView = floats.get(activityId).get();
            if (lastView != null) {
                return lastView;
            }
        }
        View view = View.inflate(context, R.layout.include_fairy_activity_floating, null);
        floats.put(activityId, new WeakReference<>(view));
        // 找到布局
        RelativeLayout rlActivityLayout = view.findViewById(R.id.rl_fairy_activity_floating);
        floatLayouts.put(activityId, new WeakReference<>(rlActivityLayout));
        // 绑定图片
        ImageView ivActivityDetail = view.findViewById(R.id.iv_fairy_activity_float);
        // Each image carries the activity ID under its own view ID, so one onClick can tell detail
        // from close and both from the banner.
        ivActivityDetail.setTag(R.id.iv_fairy_activity_float, activityId);
        ivActivityDetail.setOnClickListener(this);
        floatDetailViews.put(activityId, new WeakReference<>(ivActivityDetail));
        // 绑定关闭按钮
        ImageView ivActivityClose = view.findViewById(R.id.iv_fairy_activity_close);
        ivActivityClose.setTag(R.id.iv_fairy_activity_close, activityId);
        ivActivityClose.setOnClickListener(this);
        floatCloseViews.put(activityId, new WeakReference<>(ivActivityClose));
        return view;
    }

    /**
     * 清除胶囊图在缓存map中的View,ImageView,布局
     *
     * @param activityId 活动ID
     */
    void removeBannerViews(String activityId) {
        // 移除View,ImageView,布局
        banners.remove(activityId);
        // These removals only forget the lookups; the views stay wherever the caller attached
        // them, and later show or hide calls for this ID do nothing until init runs again.
        bannerLayouts.remove(activityId);
        bannerImageViews.remove(activityId);
    }

    /**
     * 清除浮动活动icon在缓存中的View,ImageView,布局
     *
     * @param activityId 活动ID
     */
    void removeFloatViews(String activityId) {
        // 移除View,详情ImageView,关闭ImageView,布局
        floats.remove(activityId);
        floatLayouts.remove(activityId);
        floatDetailViews.remove(activityId);
        floatCloseViews.remove(activityId);
    }

    /**
     * 隐藏胶囊图View
     *
     * @param activityId 活动ID
     */
    void hideBannerView(String activityId) {
        // Hiding sets GONE on the inner layout, not the inflated root; an unknown ID or a
        // collected layout makes this a no-op.
        if (bannerLayouts.containsKey(activityId)) {
            View layout = bannerLayouts.get(activityId).get();
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏浮动活动View
     *
     * @param activityId 活动ID
     */
    void hideFloatView(String activityId) {
        if (floatLayouts.containsKey(activityId)) {
            View layout = floatLayouts.get(activityId).get();
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示胶囊图View
     *
     * @param context    上下文
     * @param activityId 活动ID
     * @param imagePath  图片地址
     */
    void showBannerView(Context context, String activityId, String imagePath) {
        // Makes the inner layout visible and then loads imagePath with rounded corners through
        // GlideUtil. Each step is skipped on its own when its entry is missing or collected.
        if (bannerLayouts.containsKey(activityId)) {
            View layout = bannerLayouts.get(activityId).get();
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
        if (bannerImageViews.containsKey(activityId)) {
            ImageView imageView = bannerImageViews.get(activityId).get();
            if (imageView != null) {
                GlideUtil.loadRoundCornerImage(context, imagePath, imageView);
            }
        }
    }

    /**
     * 显示浮动活动View
     *
     * @param context    上下文
     * @param activityId 活动ID
     * @param imagePath  图片地址
     */
    void showFloatView(Context context, String activityId, String imagePath) {
        if (floatLayouts.containsKey(activityId)) {
            View layout = floatLayouts.get(activityId).get();
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
        if (floatDetailViews.containsKey(activityId)) {
            ImageView ivActivity = floatDetailViews.get(activityId).get();
            if (ivActivity != null) {
                GlideUtil.loadRoundCornerImage(context, imagePath, ivActivity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 获取事件的总ID和tag中的业务ID
        int vId = v.getId();
        // The tag key is the clicked view's own ID, matching how the init methods set it; a view
        // without a String tag under that key is ignored.
        Object tag = v.getTag(vId);
        if (!(tag instanceof String)) {
            return;
        }
        String activityId = (String) tag;
        // 根据点击的事件ID，来回调
        if (vId == R.id.iv_fairy_activity_banner) {
            Log.d(TAG, activityId + " -> 点击胶囊图查看详情");
            if (listener != null) {
                listener.onCapsuleViewClick(activityId);
            }
        } else if (vId == R.id.iv_fairy_activity_float) {
            Log.d(TAG, activityId + " -> 点击浮动活动图查看详情");
            if (listener != null) {
                // A detail click reports isClosed false and then hides the floating layout, so the
                // view disappears whether or not a listener is set.
                listener.onFloatViewClick(activityId, false);
            }
            if (floatLayouts.containsKey(activityId)) {
                View layout = floatLayouts.get(activityId).get();
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        } else if (vId == R.id.iv_fairy_activity_close) {
            Log.d(TAG, activityId + " -> 点击关闭浮动活动按钮");
            // A close click hides the layout first and then reports isClosed true; the two float
            // branches hide the same layout and differ only in that flag and in order.
            if (floatLayouts.containsKey(activityId)) {
                View layout = floatLayouts.get(activityId).get();
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
            if (listener != null) {
                listener.onFloatViewClick(activityId, true);
            }
        }
    }

    /**
     * 活动View点击事件监听
     */
    interface OnActivityViewClickListener {
        /**
         * 胶囊图点击事件处理
         *
         * @param activityId 活动ID
         */
        void onCapsuleViewClick(String activityId);

        /**
         * 浮动活动图点击事件处理
         *
         * @param activityId 活动ID
         * @param isClosed   点击的是否为关闭按钮
         */
        void onFloatViewClick(String activityId, boolean isClosed);
    }
}
