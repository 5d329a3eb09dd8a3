/*
 * Shows a panel with a "not interested" row and a complain row that expands a flow layout of
 * reasons. Clicking "not interested" reports DISINTERESTED with a localized string through the
 * optional callback. Clicking the complain row toggles the flow layout with a 300 ms linear
 * animation: its height moves between 0 and expandHeight, and the arrow rotates between 0 and -180
 * degrees. The animating flag blocks new toggles while an animation runs. Padding and hiding are
 * applied only once setItemSizes has supplied both arrays and setComplaintReasons triggers
 * updatePaddings.
 */
package com.huawei.commonlib.complaintmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.commonlib.view.FlowLayoutView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ViewVisibilityUtil;
import unnamed.DimenUtils;

/**
 * 投诉/不感兴趣选项
 *
 */

public class ComplaintView extends LinearLayout {
    private static final String TAG = "ComplaintView";

    private static final int ANIMATION_DURATION = 300;
    private static final int ARROW_ROTATION_DEGREES = -180;

    private View rootView;

    private View dividerLine;

    private LinearLayout complainLayout;

    private FlowLayoutView flowLayout;

    private LinearLayout notInterestLayout;

    private ImageView arrowIcon;

    private boolean visible = true;

    /**
     * Flipped when a toggle starts, so during an animation it already holds the target state;
     * applyAnimationFrame reads it to choose the direction.
     */
    private boolean expanded;

    /**
     * True from the start of a toggle until the animation ends; toggles arriving in between are
     * ignored.
     */
    private boolean animating;

    /**
     * Full height of the flow layout when expanded, set through setFlowLayoutViewExpandHeight.
     */
    private int expandHeight = Integer.MIN_VALUE;

    private ComplaintActionCallBack actionCallBack;

    private String complaintReasons;

    /**
     * Only whether these arrays are null is read here: both must be set before updatePaddings does
     * anything.
     */
    private int[] itemWidths;

    private int[] itemHeights;

    // 根视图的左右内边距
    private int paddingStart;

    private int paddingEnd;

    public ComplaintView(Context context) {
        this(context, null);
    }

    public ComplaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindClickListeners();
    }

    public static int getRootViewStartEndPadding() {
        return DimenUtils.getDimension(R.dimen.maxPaddingStart);
    }

    /**
     * 按长度比较，长度相同时按字典序比较
     *
     * @param first 比较因子
     * @param second 比较因子
     */
    public static int compareByLength(String first, String second) {
        // Shorter strings sort first; equal lengths fall back to lexical order. Example: "ab"
        // before "abc" (difference -1), and "ab" before "ac" by compareTo. The result is 0 only
        // for equal strings.
        int lengthDiff = first.length() - second.length();
        return lengthDiff == 0 ? first.compareTo(second) : lengthDiff;
    }

    public static Set<String> toSortedSet(String[] complaints) {
        // Because of this comparator, the set drops only exact duplicates. A null array or a null
        // element throws NullPointerException.
        Set<String> complaintSet = new TreeSet<>((first, second) -> compareByLength(first, second));
        Collections.addAll(complaintSet, complaints);
        return complaintSet;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this view.
        View view = inflater.inflate(R.layout.complaint_view_layout, this);
        rootView = view.findViewById(R.id.complaint_root);
        notInterestLayout = view.findViewById(R.id.complain_not_interest_ll);
        dividerLine = view.findViewById(R.id.complaint_line);
        complainLayout = view.findViewById(R.id.complain_ll);
        flowLayout = view.findViewById(R.id.flow_layout_view);
        arrowIcon = view.findViewById(R.id.complain_xiala);
        // During construction the size arrays are still null, so this call only logs.
        updatePaddings();
    }

    private void updatePaddings() {
        Logger.i(TAG, "adapterView mComplaintViewPaddingLeft = "
                + paddingStart + "-mComplaintViewPaddingRight = " + paddingEnd);
        // Padding and hiding wait until both size arrays are present. setItemSizes does not call
        // this method itself.
        if (itemHeights == null || itemWidths == null) {
            return;
        }
        rootView.setPadding(paddingStart, 0, paddingEnd, 0);
        ViewVisibilityUtil.hideView(complainLayout);
        ViewVisibilityUtil.hideView(dividerLine);
        ViewVisibilityUtil.hideView(flowLayout);
    }

    private void bindClickListeners() {
        complainLayout.setOnClickListener(this::onArrowClicked);
        notInterestLayout.setOnClickListener(this::onNotInterestedClicked);
    }

    public void setComplaintReasons(String complaintPrompt) {
        this.complaintReasons = complaintPrompt;
        updatePaddings();
    }

    public void setFlowLayoutViewExpandHeight(int expandHeight) {
        this.expandHeight = expandHeight;
    }

    @HAInstrumented
    private void onArrowClicked(View view) {
        // Each click reverses the current state, unless an animation is running.
        toggleExpand(!expanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    private void onNotInterestedClicked(View view) {
        ItemType itemType = ItemType.DISINTERESTED;
        String reportContent = getContext().getResources().getString(R.string.spinner_not_interested);
        notifyItemClick(itemType, reportContent);
        ViewClickInstrumentation.clickOnView(view);
    }

    public void setComplaintActionCallBack(ComplaintActionCallBack complaintActionCallBack) {
        this.actionCallBack = complaintActionCallBack;
    }

    public void setItemSizes(int[] itemWidths, int[] itemHeights) {
        this.itemWidths = itemWidths;
        this.itemHeights = itemHeights;
    }

    public void setPaddings(int paddingStart, int paddingEnd) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    /**
     * Without a registered callback the click is silently dropped.
     */
    private void notifyItemClick(ItemType itemType, String itemString) {
        if (actionCallBack != null) {
            actionCallBack.itemClickAction(itemType, itemString);
        }
    }

    public enum ItemType {
        DISINTERESTED, COMPLAINTS
    }

    private void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        // The view must already have layout params; only a null view is skipped.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    private void toggleExpand(boolean expand) {
        if (animating) {
            return;
        }
        // Set here as well as in onAnimationStart, so a second click before the animator starts is
        // also ignored.
        animating = true;
        this.expanded = expand;
        if (expand) {
            // On expand, the height is set to 0 before the layout is shown so it grows from
            // nothing. On collapse, the layout stays visible until the animation ends.
            setViewHeight(flowLayout, 0);
            ViewVisibilityUtil.showView(flowLayout);
            startExpandAnimation();
        } else {
            startExpandAnimation();
        }
    }

    private void startExpandAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this::applyAnimationFrame);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 收缩
                if (!expanded) {
                    // Hidden only after a collapse, once its height has reached 0.
                    ViewVisibilityUtil.hideView(flowLayout);
                }
                animating = false;
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void applyAnimationFrame(ValueAnimator valueAnimator) {
        if (!(valueAnimator.getAnimatedValue() instanceof Float)) {
            return;
        }
        float factor = (float) valueAnimator.getAnimatedValue();
        int heightValue;
        int rotationValue;
        // Example with expandHeight 400 and factor 0.25: expanding gives height 100 and rotation
        // -45; collapsing gives height 300 and rotation -135.
        if (expanded) {
            heightValue = (int) (expandHeight * factor);
            rotationValue = (int) (factor * ARROW_ROTATION_DEGREES);
        } else {
            heightValue = (int) (expandHeight * (1.0f - factor));
            rotationValue = (int) ((1.0f - factor) * ARROW_ROTATION_DEGREES);

        }
        setViewHeight(flowLayout, heightValue);
        arrowIcon.setRotation(rotationValue);
    }

    public interface ComplaintActionCallBack {

        void itemClickAction(ItemType itemType, String itemString);
    }
}
