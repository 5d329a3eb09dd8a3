/*
 * Abstract base for the self-or-other skin-test selector. Each constructor inflates the shared
 * layout into this FrameLayout and wires both labels, so every subclass starts with its views
 * bound. Shared state is the current type (-1 until chosen), the login flag and one listener.
 * Clicks go through the static instrumented helpers to selectSelf or selectOther and then to the
 * subclass's setSkinTestType, which owns the UI change and the listener callback.
 */
package com.huawei.large.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.large.OnAiSkinTypeChangeListener;

public abstract class BaseAiSkinTypeView extends FrameLayout {
    protected static final int SELF = 0;
    protected static final int OTHER = 1;

    public TextView selfText;
    public TextView otherText;
    public OnAiSkinTypeChangeListener changeListener;
    /**
     * -1 means no type is chosen yet; isSelfType returns false then, and setLogin uses this value
     * to apply its default.
     */
    public int skinType = -1;
    public boolean loggedIn = false;

    public BaseAiSkinTypeView(@NonNull Context context) {
        super(context);
        initLayoutAndViews();
    }

    public BaseAiSkinTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutAndViews();
    }

    public BaseAiSkinTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutAndViews();
    }

    public boolean isSelfType() {
        return skinType == SELF;
    }

    /**
     * Logged in defaults to SELF, logged out to OTHER; once a type is set, later login changes
     * only update the flag.
     */
    public void setLogin(boolean isLogin) {
        loggedIn = isLogin;
        // 尚未选择类型时，按登录状态决定默认类型
        if (skinType == -1) {
            setTypeFromLogin(isLogin);
        }
    }

    public void setChangeListener(OnAiSkinTypeChangeListener listener) {
        this.changeListener = listener;
    }

    public void updateTextColors(boolean isSelf) {
        // The selected label is drawn in full white and the other in the 40 percent white colour.
        selfText.setTextColor(getResources().getColor(isSelf ? R.color.white : R.color.white_40));
        otherText.setTextColor(getResources().getColor(isSelf ? R.color.white_40 : R.color.white));
    }

    public void setTypeFromLogin(boolean isLogin) {
        setSkinTestType(isLogin ? SELF : OTHER);
    }

    public abstract void setSkinTestType(int type);

    public final void initLayoutAndViews() {
        // Runs during the constructor, so subclass overrides of bindClickListeners execute before
        // the subclass constructor body.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_skin_type, this);
        bindClickListeners();
    }

    public void bindClickListeners() {
        selfText = findViewById(R.id.tv_test_self);
        selfText.setOnClickListener(view -> onSelfClick(this, view));
        otherText = findViewById(R.id.tv_test_other);
        otherText.setOnClickListener(view -> onOtherClick(this, view));
    }

    public void selectOther(View view) {
        setSkinTestType(OTHER);
    }

    public void selectSelf(View view) {
        setSkinTestType(SELF);
    }

    /**
     * The selection changes first, and only then is the click handed to the analytics
     * instrumentation.
     */
    @HAInstrumented public static void onSelfClick(BaseAiSkinTypeView _this, View view) {_this.selectSelf(view); ViewClickInstrumentation.clickOnView(view);}

    @HAInstrumented public static void onOtherClick(BaseAiSkinTypeView _this, View view) {_this.selectOther(view); ViewClickInstrumentation.clickOnView(view);}
}
