/*
 * Lays children out as one vertical stack in portrait and as two side-by-side columns in
 * landscape, adding a horizontal inset to each child. onMeasure records each visible child's
 * natural height. In landscape, balanceColumns builds the first column from children flagged group
 * plus others up to half the total height, balanceGroups evens the two lists, and the taller
 * column sets the height. onLayout places each column with layoutGroup, swapping them under
 * right-to-left, while portrait falls back to LinearLayout. Layout reads the column lists built
 * during measure, so it depends on a prior measure pass.
 */
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.phoneservice.faq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FaqAutoConfigLinearLayout
 *
 */
public class FaqAutoConfigLinearLayout extends LinearLayout {
    /**
     * Measured height of each visible child, keyed by its position among visible children only;
     * rebuilt on every measure pass.
     */
    private SparseIntArray childHeights = new SparseIntArray();
    /**
     * Children whose params set the group flag, always kept in the first landscape column; the
     * value is their visible index, a placeholder 0 until sumGroupedHeights fills it in.
     */
    private Map<View, Integer> groupViews = new HashMap<>();
    /**
     * Non-grouped children that balanceColumns puts in the first column, mapped to their visible
     * index.
     */
    private Map<View, Integer> splitViews = new HashMap<>();
    /**
     * Visible children in order, keyed the same way as childHeights.
     */
    private SparseArray<View> childViews = new SparseArray<>();
    /**
     * First and second landscape columns, rebuilt by balanceColumns; onLayout puts the first on
     * the left, or on the right under RTL.
     */
    private List<View> firstGroupList = new ArrayList<>();
    private List<View> secondGroupList = new ArrayList<>();
    /**
     * Each child's padding before any inset was added, captured once so that later insets replace
     * the earlier ones instead of stacking.
     */
    private Map<View, Integer> paddingStartMap = new HashMap<>();
    private Map<View, Integer> paddingEndMap = new HashMap<>();
    /**
     * Column split rule from the faqsdkfaqLayoutDirection attribute: vertical fills the first
     * column with consecutive children, horizontal with every other child. It is separate from the
     * LinearLayout orientation, which stays vertical.
     */
    private Orientation orientation;
    /**
     * Sum of the visible children's measured heights from the latest measure pass.
     */
    private int totalHeight;
    /**
     * Number of visible children, which can be lower than getChildCount.
     */
    private int childCount;
    private int insetPadding;

    /**
     * FaqAutoConfigLinearLayout
     *
     * @param context context
     */
    public FaqAutoConfigLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * balanceColumns
     *
     * @param itemHeightHorizontal itemHeightHorizontal
     * @return itemHeightHorizontal
     */
    private int balanceColumns(int itemHeightHorizontal) {
        // Grouped children already sit in the first column, so their total height is the starting
        // amount; with no grouped child the count starts at 0.
        if (groupViews.size() <= 0) {
            itemHeightHorizontal = 0;
        }
        // isBreak alternates on each step so horizontal mode takes every other child; it is also
        // flipped once, when the first grouped child is skipped.
        boolean isBreak = true;
        int currentIndex = 0;
        View currentView = null;
        // currentIndex counts the grouped children skipped so far, so i + currentIndex walks only
        // non-grouped children. Example, vertical, no groups, heights 100, 200 and 300 (total
        // 600): v0 adds 100, v1 brings the sum to 300, which reaches half and stops, so v0 and v1
        // form the first column.
        for (int i = 0; i + currentIndex < childCount; i++) {
            currentView = childViews.get(i + currentIndex);
            while (groupViews.containsKey(currentView)) {
                if (0 == currentIndex) {
                    isBreak = !isBreak;
                }
                currentIndex += 1;
                currentView = childViews.get(i + currentIndex);
            }
            // Example, horizontal, four 100-px children: v0 is taken, v1 is passed over, v2 is
            // taken and brings the sum to 200 of 400, so the columns become v0, v2 and v1, v3.
            if ((isBreak && Orientation.horizontal == orientation) || Orientation.vertical == orientation) {
                itemHeightHorizontal += childHeights.get(i + currentIndex);
                splitViews.put(currentView, i + currentIndex);
            }
            isBreak = !isBreak;
            if (itemHeightHorizontal >= 0.5 * totalHeight) {
                break;
            }
        }
        // When grouped and split views would cover every child, the last visited view is dropped
        // from the split set, but only if more than one split view remains, so the second column
        // is not left empty.
        if (currentView != null && splitViews.size() > 1 && splitViews.size() + groupViews.size() >= childCount) {
            splitViews.remove(currentView);
        }
        firstGroupList.clear();
        secondGroupList.clear();
        // Grouped and split views go to the first column and all others to the second, both in
        // visible order.
        if (childViews != null && childViews.size() > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = childViews.get(i);
                if (groupViews.containsKey(view) || splitViews.containsKey(view)) {
                    firstGroupList.add(view);
                } else {
                    secondGroupList.add(view);
                }
            }
            balanceGroups();
            // The taller column decides the layout's content height.
            itemHeightHorizontal =
                Math.max(sumHeights(firstGroupList), sumHeights(secondGroupList));
        }
        return itemHeightHorizontal;
    }

    /**
     * totalHeightGroupView
     *
     * @return totalHeightGroupView
     */
    private int sumGroupedHeights() {
        int totalHeightGroupView = 0;
        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.get(i);
            // Only visible grouped children are summed, since childViews holds visible children
            // alone.
            if (groupViews.containsKey(view)) {
                totalHeightGroupView += childHeights.get(i);
                // Replaces the placeholder 0 from addView with the child's current visible index.
                groupViews.put(view, i);
            }
        }
        return totalHeightGroupView;
    }

    /**
     * addView
     *
     * @param child child
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        FaqLayoutParams lp = null;
        if (params instanceof FaqLayoutParams) {
            lp = (FaqLayoutParams) params;
        }
        // Only children whose params are FaqLayoutParams with the group flag set are recorded.
        if (lp != null && FaqLayoutParams.isGroup(lp)) {
            groupViews.put(child, 0);
        }
    }

    /**
     * FaqAutoConfigLinearLayout
     *
     * @param context context
     * @param attrs attrs
     */
    public FaqAutoConfigLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.FaqAutoConfigLinearLayout);
        // An attribute value of 0 means horizontal; any other value, including the default 1,
        // means vertical.
        orientation = toOrientation(a
            .getInt(R.styleable.FaqAutoConfigLinearLayout_faqsdkfaqLayoutDirection,
                1));
        Resources res = getResources();
        int defHorizontalPadding = res
            .getDimensionPixelSize(com.huawei.uikit.hwresources.R.dimen.emui_dimens_max_start);
        // The inset falls back to the dimension resource read above when the attribute is absent.
        this.insetPadding = a
            .getInt(R.styleable.FaqAutoConfigLinearLayout_faqsdkinsetPadding,
                defHorizontalPadding);
        a.recycle();
        // The LinearLayout itself always stacks vertically; portrait layout relies on that, while
        // landscape columns are placed by hand in onLayout.
        setOrientation(VERTICAL);
    }

    /**
     * sumHeights
     *
     * @param views views
     * @return int
     */
    private int sumHeights(List<View> views) {
        int viewsTotalHeight = 0;
        // Walks the visible children in order and uses the heights captured in childHeights; a
        // view in the list that is not visible adds nothing.
        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.get(i);
            if (views.contains(view)) {
                viewsTotalHeight += childHeights.get(i);
            }
        }
        return viewsTotalHeight;
    }

    private Orientation toOrientation(int orientation) {
        return (orientation == 0) ? Orientation.horizontal
            : Orientation.vertical;
    }

    /**
     * addView
     *
     * @param child child
     * @param params params
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        FaqLayoutParams lp = null;
        if (params instanceof FaqLayoutParams) {
            lp = (FaqLayoutParams) params;
        }
        if (lp != null && FaqLayoutParams.isGroup(lp)) {
            groupViews.put(child, 0);
        }
    }

    /**
     * generateLayoutParams
     *
     * @param attrs attrs
     * @return LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning FaqLayoutParams lets children inflated from XML carry the group flag read from
        // their attributes.
        return new FaqLayoutParams(getContext(), attrs);
    }

    /**
     * balanceGroups
     */
    private void balanceGroups() {
        int firstGroupListSumHeight = sumHeights(firstGroupList);
        int secondGroupListSumHeight = sumHeights(secondGroupList);
        // Moves the last view of the second column to the end of the first while the first is
        // shorter, and always keeps at least one view in the second. Example: with a first column
        // of 100 and a second column of 200 then 150, moving the 150 view gives 250 against 200
        // and stops.
        while (firstGroupListSumHeight < secondGroupListSumHeight
            && secondGroupList.size() > 1) {
            View targetView = secondGroupList.get(secondGroupList.size() - 1);
            firstGroupListSumHeight += targetView.getMeasuredHeight();
            secondGroupListSumHeight -= targetView.getMeasuredHeight();
            firstGroupList.add(targetView);
            secondGroupList.remove(targetView);
        }
    }

    /**
     * applyInsetPadding
     *
     * @param view view
     * @param startPadding startPadding
     * @param endPadding endPadding
     */
    private void applyInsetPadding(View view, int startPadding, int endPadding) {
        // Scroll list views take the inset through their own setters rather than through view
        // padding.
        if (view instanceof FaqInScrollListView) {
            FaqInScrollListView faqInScrollListView = ((FaqInScrollListView) view);
            faqInScrollListView.setInsetPaddingStart(startPadding);
            faqInScrollListView.setInsetPaddingEnd(endPadding);
        } else {
            // The original padding is stored the first time a view is seen. Insets are applied on
            // every measure and layout, so each call adds the inset to that stored value instead
            // of to the padding already raised.
            if (!paddingStartMap.containsKey(view)) {
                paddingStartMap.put(view, view.getPaddingStart());
                paddingEndMap.put(view, view.getPaddingEnd());
            }
            int paddingStart = paddingStartMap.get(view) + startPadding;
            int paddingEnd = paddingEndMap.get(view) + endPadding;
            int direction = getLayoutDirection();
            // setPadding takes left and right, so under RTL the start value goes to the right
            // side. For example, an original start of 8 with an inset of 24 gives 32 on the left
            // in LTR and 32 on the right in RTL.
            boolean isRtl =
                (direction == View.LAYOUT_DIRECTION_RTL);
            view.setPadding(isRtl ? paddingEnd : paddingStart,
                view.getPaddingTop(), isRtl ? paddingStart : paddingEnd,
                view.getPaddingBottom());
        }

    }

    /**
     * applyInsets
     *
     * @param vg parent ViewGroup
     */
    private void applyInsets(ViewGroup vg) {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation) {
            // Each column keeps a full inset on its outer side and half on the side facing the
            // other column, so the gap between columns totals one inset. With an inset of 24, the
            // first column gets 24 and 12 and the second 12 and 24.
            final int defaultPadding = this.insetPadding;
            final int halfPadding = defaultPadding / 2;

            for (View v : firstGroupList) {
                applyInsetPadding(v, defaultPadding, halfPadding);
            }

            for (View v : secondGroupList) {
                applyInsetPadding(v, (int) (halfPadding + 0.5), defaultPadding);
            }
        } else {
            // In portrait every child gets the full inset on both sides.
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                applyInsetPadding(child, insetPadding, insetPadding);
            }
        }
    }

    /**
     * layoutGroup
     *
     * @param group List<View>
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     * @param startPadding startPadding
     * @param endPadding endPadding
     */
    private void layoutGroup(List<View> group, int left, int top, int right,
        int bottom, int startPadding, int endPadding) {

        if (group == null || group.size() == 0) {
            return;
        }

        // Children stack downward from the top padding. startPadding serves as the column's left x
        // position and endEdge as its right limit, both in this view's coordinates.
        int y = getPaddingTop();
        int groupWidth = right - left;
        int endEdge = left + groupWidth - endPadding;
        int width = endEdge - startPadding;

        int groupSize = group.size();
        // Keeps the START and END bits so the gravity can be resolved against the layout direction
        // below.
        int gravity = getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        int layoutDirection = getLayoutDirection();
        for (int i = 0; i < groupSize; i++) {
            final View child = group.get(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            LayoutParams loLayoutParams = (LayoutParams) child
                .getLayoutParams();
            int childGravity = loLayoutParams.gravity;
            // A negative child gravity means the child set none, so the layout's gravity is used
            // instead.
            if (childGravity < 0) {
                childGravity = gravity;
            }
            // Resolved to LEFT, RIGHT or CENTER_HORIZONTAL for the current direction; any other
            // value falls through to left alignment.
            childGravity = Gravity.getAbsoluteGravity(childGravity,
                layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int childLeft;
            switch (childGravity) {
                case Gravity.CENTER_HORIZONTAL:
                    // Centers the child between startPadding and endEdge, shifted by the left
                    // margin minus the right margin.
                    childLeft = ((width - childWidth) / 2) + startPadding
                        + loLayoutParams.leftMargin - loLayoutParams.rightMargin;
                    break;
                case Gravity.RIGHT:
                    childLeft = endEdge - childWidth
                        - loLayoutParams.rightMargin;
                    break;
                case Gravity.LEFT:
                default:
                    childLeft = startPadding + loLayoutParams.leftMargin;
                    break;
            }
            int topMargin = y + loLayoutParams.topMargin;
            int end = childLeft + childWidth;
            int bottomEdge = topMargin + childHeight;
            child.layout(childLeft, topMargin, end, bottomEdge);
            int bottomMargin = loLayoutParams.bottomMargin;
            // The next child starts below this one's bottom margin; GONE children take no space.
            y = topMargin + childHeight + bottomMargin;
        }
    }

    private int measureGroupedHeight(int itemHeightHorizontal) {
        int itemHeightVertical;
        int currentOrientation = getResources().getConfiguration().orientation;
        // The argument is the grouped children's total height, which only the landscape balancing
        // uses; portrait takes the whole stack of visible children.
        if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation) {
            itemHeightVertical = balanceColumns(itemHeightHorizontal);
        } else {
            itemHeightVertical = totalHeight;
        }
        return itemHeightVertical;
    }

    /**
     * checkLayoutParams
     *
     * @param p p
     * @return boolean
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p);
    }

    /**
     * onLayout
     *
     * @param changed changed
     * @param leftEdge leftEdge
     * @param topEdge topEdge
     * @param rightEdge rightEdge
     * @param bottomEdge bottomEdge
     */
    @Override
    public void onLayout(boolean changed, int leftEdge, int topEdge,
        int rightEdge, int bottomEdge) {
        Configuration config = getResources().getConfiguration();
        // Insets are applied again with the current column lists; the cached original padding
        // keeps repeated calls from adding up.
        applyInsets(this);
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
            // Each column gets half the width. For a 1000-px layout at left edge 0, the left
            // column ends at 500 and the right one starts at 500.
            int width = (int) ((rightEdge - leftEdge) * 0.5);
            int direction = getLayoutDirection();
            boolean isRtl =
                (direction == View.LAYOUT_DIRECTION_RTL);

            // Under RTL the first list goes on the right, so it stays on the start side.
            List<View> firstViews = isRtl ? secondGroupList : firstGroupList;
            List<View> secondViews = isRtl ? firstGroupList : secondGroupList;
            // The columns' outer sides use the layout's own left and right padding, and the sides
            // that meet in the middle get no layout padding.
            layoutGroup(firstViews, leftEdge, topEdge, width, bottomEdge, getPaddingLeft(), 0);
            layoutGroup(secondViews, width, topEdge, rightEdge - leftEdge, bottomEdge, width, getPaddingRight());
        } else {
            super.onLayout(changed, leftEdge, topEdge, rightEdge, bottomEdge);
        }
    }

    /**
     * onMeasure
     *
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Per-pass tables are rebuilt from scratch because measure can run many times; groupViews
        // and the padding caches persist across passes.
        totalHeight = 0;
        childCount = 0;
        childHeights.clear();
        childViews.clear();
        splitViews.clear();

        Configuration config = getResources().getConfiguration();
        // Children are measured against a very large AT_MOST height so each reports its natural
        // height; shifting right by two keeps the value within a MeasureSpec's size bits.
        int unboundedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        int childWidthSpec = widthMeasureSpec;
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
            // In landscape each child is measured at half the width, matching its column.
            int tw = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.5);
            childWidthSpec = MeasureSpec.makeMeasureSpec(tw,
                    MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(childWidthSpec, unboundedHeightSpec);

        int cellCount = getChildCount();
        if (cellCount > 0) {
            for (int i = 0; i < cellCount; i++) {
                View child = getChildAt(i);
                // Only VISIBLE children are indexed, so INVISIBLE ones count toward neither the
                // height nor the columns.
                if (child.getVisibility() == View.VISIBLE) {
                    totalHeight += child.getMeasuredHeight();
                    childViews.put(childCount, child);
                    childHeights.put(childCount, child.getMeasuredHeight());
                    childCount++;
                }
            }
        }

        if (totalHeight > 0) {
            // The height becomes exact: the taller balanced column in landscape, or the full stack
            // in portrait, plus vertical padding. This step is skipped when the visible children
            // add up to zero height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                measureGroupedHeight(sumGroupedHeights()) + getPaddingBottom() + getPaddingTop(),
                MeasureSpec.EXACTLY);
            // Insets are applied for the new column lists, and the children are measured again so
            // their sizes reflect the added padding.
            applyInsets(this);
            super.onMeasure(childWidthSpec, unboundedHeightSpec);
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Orientation
     */
    public enum Orientation {
        /**
         * horizontal
         */
        horizontal,
        /**
         * vertical
         */
        vertical;
    }

    /**
     * FaqLayoutParams
     */
    public static class FaqLayoutParams extends LayoutParams {

        /**
         * Set from the faqsdkgroup attribute, false by default; grouped children are always kept
         * in the first landscape column.
         */
        private boolean group;

        /**
         * FaqLayoutParams
         *
         * @param context context
         * @param attrs attrs
         */
        public FaqLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FaqAutoConfigLinearLayout);
            group = a.getBoolean(
                R.styleable.FaqAutoConfigLinearLayout_faqsdkgroup, false);
            a.recycle();
        }

        /**
         * isGroup
         *
         * @param lp lp
         * @return boolean
         */
        public static boolean isGroup(FaqLayoutParams lp) {
            return lp.group;
        }
    }
}
