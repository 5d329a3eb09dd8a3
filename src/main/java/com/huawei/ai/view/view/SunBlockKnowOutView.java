/*
 * A sunscreen notes panel whose confirm and cancel buttons share one click handler. The
 * constructor inflates the layout, finds six text views and fills them through bindNotes. A click
 * records in the sunscreen service, when one is available, whether the notes dialog should show:
 * true for confirm, false for cancel. It then posts GuideEvents on the default EventBus, with
 * confirm posting an extra event ahead of the one both buttons post.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;
import com.huawei.mirror.sunscreen.api.ISunscreenService;
import com.huawei.xcom.scheduler.XComponent;

import java.util.Locale;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

import unnamed.GuideEvent;

public class SunBlockKnowOutView extends LinearLayout implements View.OnClickListener {
    public View rootView;

    public TextView noteText1;

    public TextView noteText2;

    public TextView noteText3;

    public TextView titleText1;

    public TextView titleText2;

    public TextView titleText3;

    public SunBlockKnowOutView(Context context) {
        this(context, null);
    }

    public SunBlockKnowOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunBlockKnowOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls
        // below search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_sunblock_know, this, true);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        noteText1 = findViewById(R.id.sunscreen_notes_3_1);
        noteText2 = findViewById(R.id.sunscreen_notes_3_2);
        noteText3 = findViewById(R.id.sunscreen_notes_3_3);
        titleText1 = findViewById(R.id.sunscreen_notes_title_1);
        titleText2 = findViewById(R.id.sunscreen_notes_title_2);
        titleText3 = findViewById(R.id.sunscreen_notes_title_3);

        bindNotes();
    }

    public final void bindNotes() {
        // Each resource string is formatted with its step number, 1 to 3. Locale.ENGLISH keeps the
        // digits in ASCII whatever the device locale is.
        noteText1.setText(String.format(Locale.ENGLISH, AppContext.getContext().getString(R.string.sunscreen_testing_nodes_3_1), 1));
        noteText2.setText(String.format(Locale.ENGLISH, AppContext.getContext().getString(R.string.sunscreen_testing_nodes_3_2), 2));
        noteText3.setText(String.format(Locale.ENGLISH, AppContext.getContext().getString(R.string.sunscreen_testing_nodes_3_3), 3));
        titleText1.setText(String.format(Locale.ENGLISH, AppContext.getContext().getString(R.string.sunscreen_testing_nodes_1_title), 1));
        titleText2.setText(String.format(Locale.ENGLISH, AppContext.getContext().getString(R.string.sunscreen_testing_nodes_2_title), 2));
        titleText3.setText(String.format(Locale.ENGLISH, AppContext.getContext().getString(R.string.sunscreen_testing_nodes_3_title), 3));
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        GuideEvent event = new GuideEvent();
        event.setType(0);
        event.setShow(true);
        event.setFrom(1);
        // Only the confirm id is matched; any other view, here the cancel button, takes the else
        // branch.
        if (v.getId() == R.id.btn_confirm) {
            setShowNotesDialog(true);
            GuideEvent guideEvent = new GuideEvent();
            guideEvent.setType(1);
            guideEvent.setShow(true);
            guideEvent.setFrom(0);
            // This event is posted before the common event below, so subscribers receive it first.
            EventBus.getDefault().post(guideEvent);
        } else {
            setShowNotesDialog(false);
        }
        EventBus.getDefault().post(event);
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Does nothing when no ISunscreenService is registered.
     */
    private void setShowNotesDialog(boolean isShow) {
        Optional.ofNullable(XComponent.getService(ISunscreenService.class))
            .ifPresent(service -> service.setShowNotesDialog(isShow));
    }
}
