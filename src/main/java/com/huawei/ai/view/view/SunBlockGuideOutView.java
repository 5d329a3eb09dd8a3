/*
 * A sunscreen guide panel with a scrollable body and a curved scroll bar that is kept in step with
 * the scroll position. Tapping the start_skin_layout area flags the outer guide as shown in the
 * sunscreen service, when that service is registered. It also posts a GuideEvent on the default
 * EventBus and reports an event. Each call that makes the view visible reports another event.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.huawei.commonlib.view.CurvedScrollBarView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.app.R;
import com.huawei.mirror.sunscreen.api.ISunscreenService;
import com.huawei.xcom.scheduler.XComponent;

import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

import unnamed.DimenUtils;
import unnamed.GuideEvent;
import unnamed.LoginUtil;

public class SunBlockGuideOutView extends LinearLayout implements View.OnClickListener {
    public View rootView;
    public NestedScrollView scrollView;
    public CurvedScrollBarView scrollBar;

    public SunBlockGuideOutView(Context context) {
        this(context, null);
    }

    public SunBlockGuideOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunBlockGuideOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_sunblock_guide, this, true);
        rootView.findViewById(R.id.start_skin_layout).setOnClickListener(this);
        scrollBar = rootView.findViewById(R.id.curved_bar);
        scrollView = rootView.findViewById(R.id.scroll_view);

        scrollBar.setBarWidth(4);
        scrollBar.setColors(DimenUtils.getColor(context, R.color.outer_seek_bar),
                DimenUtils.getColor(context, R.color.outer_seek_bar_bg));
        // With nested scrolling off, the scroll view does not pass its scrolls on to a
        // nested-scrolling parent.
        scrollView.setNestedScrollingEnabled(false);
        // The cast selects View's listener type, because NestedScrollView declares its own
        // OnScrollChangeListener that the method reference could also match.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::syncScrollBar);
    }

    public final void syncScrollBar(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll range minus the visible extent is the largest possible offset. With a range
        // of 3000 and an extent of 1000, an offset of 500 gives progress 500 of 2000.
        int totalHeight = scrollView.computeVerticalScrollRange() - scrollView.computeVerticalScrollExtent();
        scrollBar.setProgress(scrollView.computeVerticalScrollOffset(), totalHeight);
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        GuideEvent event = new GuideEvent();
        event.setType(1);
        event.setShow(true);
        event.setFrom(1);
        // The service lookup may return null; the flag is then skipped, but the event is still
        // posted and reported.
        Optional.ofNullable(XComponent.getService(ISunscreenService.class))
            .ifPresent(service -> service.setShowOuterGuide(true));
        EventBus.getDefault().post(event);
        LoginUtil.reportEvent("6022",
                "0",
                1);
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Reported on every call with VISIBLE, even when the view was already visible.
        if (visibility == VISIBLE) {
            LoginUtil.reportEvent("6021",
                    "0",
                    1);
        }
    }
}
