/*
 * Shows a row of page dots for a ViewPager, with one dot in its own colour that slides over them
 * as pages scroll. The two-argument constructor inflates the layout and reads the colours, dot
 * size and spacing from XML attributes. setViewPager must then be called on a pager that already
 * has its adapter. It builds one dot per page and registers the scroll listener, which moves the
 * sliding dot by the pitch between the first two dots.
 */
package com.huawei.hwfairy.periodreport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hwfairy.periodreport.R;

public class IndicatorView extends FrameLayout {

    private LinearLayout llContainer;
    private ImageView ivMovePoint;
    private int color;
    private int colorMove;
    private int pointSize;

    private int pointMargin;

    /**
     * Only onPageScrolled does any work, because the translation already follows every scroll
     * offset.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPx) {
            // distance between two neighbouring points; with fewer than two dots the moving dot stays
            if (llContainer.getChildCount() < 2) {
                return;
            }
            // Child positions are read while scrolling, since the dots only get real positions
            // after layout.
            int firstLeft = llContainer.getChildAt(0).getLeft();
            // Moving-dot offset = dot pitch * (position + offset); e.g. pitch 23px, position 1,
            // offset 0.5 gives 34.5px.
            float len = (llContainer.getChildAt(1).getLeft() - firstLeft) * (position + offset);
            ivMovePoint.setTranslationX(len);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.indicator_vp, this);
        llContainer = view.findViewById(R.id.ll_container);
        ivMovePoint = view.findViewById(R.id.iv_move_point);

        // getDimension returns pixels, and it returns its fallback unchanged, so the defaults 8
        // and 15 are raw pixels, not dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        color = typedArray.getColor(R.styleable.IndicatorView_pointColor, 0xFF00FF00);
        colorMove = typedArray.getColor(R.styleable.IndicatorView_movePointColor, 0xFFFF0000);
        pointSize = (int) typedArray.getDimension(R.styleable.IndicatorView_pointSize, 8.0F);
        pointMargin = (int) typedArray.getDimension(R.styleable.IndicatorView_pointMargin, 15.0F);

        typedArray.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            throw new NullPointerException("The ViewPager can not be null...");
        }

        if (viewPager.getAdapter() == null) {
            throw new NullPointerException("please setAdapter for the ViewPager...");
        }

        // The sliding dot gets its own oval in the move colour, sized pointSize square.
        GradientDrawable moveDrawable = new GradientDrawable();
        moveDrawable.setShape(GradientDrawable.OVAL);
        moveDrawable.setColor(colorMove);
        moveDrawable.setSize(pointSize, pointSize);
        ivMovePoint.setBackground(moveDrawable);

        // One drawable is shared by every normal dot, since they all draw the same static oval.
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.OVAL);
        normalDrawable.setColor(color);
        normalDrawable.setSize(pointSize, pointSize);

        // A count of zero adds no dots, and a count of one adds a single dot; in both cases the
        // sliding dot never moves.
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView ivIcon = new ImageView(getContext());
            ivIcon.setBackground(normalDrawable);
            // -2 is WRAP_CONTENT, so each dot takes its drawable's size. Only dots after the first
            // get a start margin, so the pitch is pointSize + pointMargin, e.g. 8 + 15 = 23px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            if (i > 0)
                params.setMarginStart(pointMargin);

            ivIcon.setLayoutParams(params);
            llContainer.addView(ivIcon);
        }

        viewPager.addOnPageChangeListener(onPageChangeListener);
    }
}
