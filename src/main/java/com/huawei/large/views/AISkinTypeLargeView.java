/*
 * A selector for testing one's own skin or another person's, in the variant that marks the chosen
 * option by showing its own indicator view and hiding the other. The base class inflates the
 * layout and calls bindClickListeners, which this class extends to look up the two indicator
 * views. A click or login default reaches setSkinTestType, which updates text colours, the tracker
 * flag and the indicators, then notifies the listener.
 */
package com.huawei.large.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.EventTracker;
import unnamed.ViewUtils2;

public class AISkinTypeLargeView extends BaseAiSkinTypeView {
    private static final String TAG = "AISkinTypeLargeView";
    /**
     * Declared without an initializer so the value assigned in bindClickListeners survives; that
     * method runs inside the super constructor, and an initializer would run afterwards and
     * overwrite it.
     */
    public View selfView;
    public View otherView;

    public AISkinTypeLargeView(@NonNull Context context) {
        super(context);
    }

    public AISkinTypeLargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AISkinTypeLargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        selfView = findViewById(R.id.selected_self);
        otherView = findViewById(R.id.selected_other);
    }

    public final void updateSelection(boolean isTrue) {
        // 显示选中项的标记，隐藏另一项的标记
        ViewUtils2.setVisible(isTrue ? selfView : otherView);
        ViewUtils2.setInvisible(isTrue ? otherView : selfView);
    }

    @Override
    public void setSkinTestType(int type) {
        // Sits before the early return, so face detection is resumed on every call while logged
        // in, even when the type is unchanged.
        if (loggedIn) {
            ImageUtil.setIsPauseOuterFaceDetection(false);
        }
        Logger.i(TAG, "AI SKIN type state: " + type + ";last type: " + skinType);
        // Starting from -1, the first SELF or OTHER always passes; repeating the current type
        // neither redraws nor notifies the listener again.
        if (skinType == type) {
            return;
        }
        skinType = type;
        // A value other than SELF or OTHER is stored without any UI change, and the listener then
        // receives false.
        if (skinType == BaseAiSkinTypeView.SELF) {
            updateTextColors(true);
            EventTracker.getInstance().setTestOther(false);
            updateSelection(true);
        } else if (skinType == BaseAiSkinTypeView.OTHER) {
            updateTextColors(false);
            EventTracker.getInstance().setTestOther(true);
            updateSelection(false);
        }
        if (changeListener != null) {
            changeListener.onAiSkinType(skinType == BaseAiSkinTypeView.SELF);
        }
    }
}
