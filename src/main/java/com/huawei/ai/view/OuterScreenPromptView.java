/*
 * Fills this frame with a hint layout looked up by name in the androidhwext resource package. If
 * that layout is missing or fails to load, it uses a plain centred text view instead. Every
 * constructor runs initViews, and setPromptText writes to hintMessage when the layout path found
 * it, else to fallbackText. When the hint image is a frame animation, setVisibility starts it on
 * VISIBLE and stops it on GONE. needPermission and viewType are only stored and returned for
 * callers; viewType starts at 1.
 */
package com.huawei.ai.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OuterScreenPromptView extends FrameLayout {
    public String needPermission;
    public TextView hintMessage;

    // 控制小屏提示动画集合
    public AnimationDrawable animationDrawable;

    public TextView fallbackText;

    public int viewType = 1;

    public View hintLayout;
    public ImageView hintView;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 属性id
     */
    public OuterScreenPromptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public OuterScreenPromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public OuterScreenPromptView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * 资源文件查找方法兼容解决
     *
     * @param resName 资源名称
     * @return 资源id
     */
    public final int findLayoutId(String resName) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package;
        // initViews treats 0 as a missing layout.
        return getResources().getIdentifier(resName, "layout", "androidhwext");
    }

    /**
     * 资源文件查找方法兼容解决
     *
     * @param resName 资源名称
     * @return 资源id
     */
    public final int findViewId(String resName) {
        return getResources().getIdentifier(resName, "id", "androidhwext");
    }

    /**
     * 构建手机自带代替小屏的textView
     */
    public final void createFallbackView() {
        fallbackText = new TextView(getContext());
        // setTextSize with one argument uses sp units; the text is opaque white on the opaque
        // black background set below.
        fallbackText.setTextSize(24);
        fallbackText.setGravity(Gravity.CENTER);
        fallbackText.setTextColor(0xffffffff);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(fallbackText, params);
        setBackgroundColor(0xff000000);
    }

    public final void initViews() {
        int resId = findLayoutId("sub_mode_expand_hint_layout");
        try {
            if (resId == 0) {
                createFallbackView();
            } else {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated with no parent, so the layout's own root params are not applied;
                // MATCH_PARENT params are supplied when it is added.
                hintLayout = inflater.inflate(resId, null);
                if (hintLayout != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    addView(hintLayout, params);
                    hintView = hintLayout.findViewById(findViewId("sub_mode_hint_view"));
                    hintMessage = hintLayout.findViewById(findViewId("sub_mode_hint_message"));

                    Drawable displayDrawable = hintView.getDrawable();
                    // Any other drawable leaves animationDrawable null, and setVisibility then
                    // only changes visibility.
                    if (displayDrawable instanceof AnimationDrawable) {
                        animationDrawable = (AnimationDrawable) displayDrawable;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during inflation or lookup, such as a hint view not found, falls back
            // to the text view; views added before the exception stay in the frame.
            createFallbackView();
        }
    }

    public String getNeedPermission() {
        return needPermission;
    }

    public int getViewType() {
        return viewType;
    }

    public void setNeedPermission(String needPermission) {
        this.needPermission = needPermission;
    }

    public void setPromptText(String text) {
        if (hintMessage == null) {
            fallbackText.setText(text);
        } else {
            hintMessage.setText(text);
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (animationDrawable != null) {
            // INVISIBLE neither starts nor stops the animation, so it keeps running or stopped as
            // it was.
            if (visibility == View.VISIBLE) {
                animationDrawable.start();
            } else if (visibility == View.GONE) {
                animationDrawable.stop();
            }
        }
    }
}
