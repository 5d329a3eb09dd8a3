// Stand-in for the HwUIKit sub tab strip: a scrolling row of text tabs with a selection, an indicator line and badges.
package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.uikit.hweventbadge.drawable.HwEventBadgeDrawable;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabWidget extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private final List<HwSubTab> subTabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<HwEventBadgeDrawable> badges = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSubTabChangeListener onSubTabChangeListener;
    private int selectedPosition = -1;
    private int scrollingPosition;
    private float scrollingOffset;

    public HwSubTabWidget(Context context) {
        this(context, null);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSubTabChangeListener(OnSubTabChangeListener listener) {
        this.onSubTabChangeListener = listener;
    }

    public int getSubTabCount() {
        return subTabs.size();
    }

    public TextView getSubTabViewAt(int index) {
        return index >= 0 && index < tabViews.size() ? tabViews.get(index) : null;
    }

    public HwEventBadgeDrawable getTargetEventBadgeDrawable(int index) {
        return index >= 0 && index < badges.size() ? badges.get(index) : null;
    }

    public void addSubTab(HwSubTab subTab, boolean setSelected) {
        int position = subTabs.size();
        subTab.position = position;
        subTabs.add(subTab);

        float density = getResources().getDisplayMetrics().density;
        TextView tabView = new TextView(getContext());
        tabView.setText(subTab.getText());
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (12 * density);
        tabView.setPadding(padding, 0, padding, 0);
        HwEventBadgeDrawable badge = new HwEventBadgeDrawable((int) (6 * density));
        badge.setBounds(0, 0, badge.getIntrinsicWidth(), badge.getIntrinsicHeight());
        tabView.setCompoundDrawablesRelative(null, null, badge, null);
        tabView.setCompoundDrawablePadding((int) (2 * density));
        tabView.setOnClickListener(view -> setSubTabSelected(subTab.getPosition()));
        tabViews.add(tabView);
        badges.add(badge);
        tabContainer.addView(tabView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        if (setSelected) {
            setSubTabSelected(position);
        }
    }

    public void removeAllSubTabs() {
        subTabs.clear();
        tabViews.clear();
        badges.clear();
        tabContainer.removeAllViews();
        selectedPosition = -1;
        invalidate();
    }

    public void setSubTabSelected(int position) {
        if (position < 0 || position >= subTabs.size()) {
            return;
        }
        HwSubTab target = subTabs.get(position);
        if (position == selectedPosition) {
            if (onSubTabChangeListener != null) {
                onSubTabChangeListener.onSubTabReselected(target);
            }
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        scrollingPosition = position;
        scrollingOffset = 0f;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
        View tabView = tabViews.get(position);
        smoothScrollTo(Math.max(0, tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2), 0);
        invalidate();
        if (onSubTabChangeListener != null) {
            if (previous >= 0 && previous < subTabs.size()) {
                onSubTabChangeListener.onSubTabUnselected(subTabs.get(previous));
            }
            onSubTabChangeListener.onSubTabSelected(target);
        }
    }

    public void setSubTabScrollingOffsets(int position, float offset) {
        scrollingPosition = position;
        scrollingOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollingPosition < 0 || scrollingPosition >= tabViews.size()) {
            return;
        }
        TextView current = tabViews.get(scrollingPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (scrollingOffset > 0f && scrollingPosition + 1 < tabViews.size()) {
            TextView next = tabViews.get(scrollingPosition + 1);
            left += (next.getLeft() - left) * scrollingOffset;
            right += (next.getRight() - right) * scrollingOffset;
        }
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(current.getCurrentTextColor());
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), indicatorPaint);
    }

    public interface OnSubTabChangeListener {
        void onSubTabSelected(HwSubTab subTab);

        void onSubTabUnselected(HwSubTab subTab);

        void onSubTabReselected(HwSubTab subTab);
    }
}
