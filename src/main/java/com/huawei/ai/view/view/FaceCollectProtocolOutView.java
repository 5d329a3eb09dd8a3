/*
 * Inflates the face-collect protocol layout into this LinearLayout. A tap on its back area posts a
 * GuideEvent with type 2, flag true and action 1 on the default EventBus, then passes the click to
 * the analytics instrumentation.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.app.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.GuideEvent;
import unnamed.ViewUtils;

public class FaceCollectProtocolOutView extends LinearLayout {
    public FaceCollectProtocolOutView(Context context) {
        this(context, null);
    }

    public FaceCollectProtocolOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceCollectProtocolOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //设置布局
        View view = layoutInflater.inflate(R.layout.layout_face_collect_protocol, this, true);
        View backArea = ViewUtils.findView(view, R.id.back_area);
        ViewUtils.setClickListener(backArea, this::onBackAreaClick);
    }

    @HAInstrumented
    public final void onBackAreaClick(View v) {
        postAgreeEvent();
        ViewClickInstrumentation.clickOnView(v);
    }

    public final void postAgreeEvent() {
        // A fresh event is built for each tap; subscribers receive these three values.
        final GuideEvent event = new GuideEvent();
        event.setType(2);
        event.setFlag(true);
        event.setAction(1);
        EventBus.getDefault().post(event);
    }
}
