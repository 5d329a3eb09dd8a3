/*
 * Base for result screens that show up to two advice blocks, each with a summary, a detail text
 * and an expand icon. bindViews looks up the views, wires the icon clicks, adds layout listeners
 * that reveal an icon once its detail text is filled and runs past three lines, and creates a
 * main-looper handler. sendAdvice or sendAdviceDual then post texts through that handler, so
 * setFirstAdvice and setSecondAdvice run on the main thread. Each icon click toggles its block
 * between 3 and 1000 max lines through expandAdvice, records the block in clickedIndex, and
 * reports the previous state with a type code chosen from adviceType.
 */
package com.huawei.ai.view.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.AnalyticsReports;
import unnamed.FontSizeUtil;

/**
 * base class for detect result display
 */
public abstract class BaseAdviceResultFragment extends BaseResultFragment {
    /**
     * Also used by the static AdviceHandler for its logs.
     */
    protected static final String TAG = "BaseAdviceResultFragment";

    /**
     * Message what code that AdviceHandler applies; any other code is only logged.
     */
    public static final int GET_ADVICE = 0;

    public TextView detailAdvice;

    public TextView summaryAdvice;

    public TextView detailAdvice2;

    public TextView summaryAdvice2;

    public TextView nursingAdviceTitle;

    public TextView nursingAdviceTitle2;

    public ImageView expandIcon;

    public ImageView expandIcon2;

    /**
     * Read from dimension resources in bindViews, in pixels; 0 until then.
     */
    public float resultViewMargin = 0;

    public float scoreMargin = 0;

    /**
     * Created in bindViews; sendAdvice and sendAdviceDual dereference it, so bindViews has to run
     * before either is called.
     */
    public AdviceHandler handler;

    /**
     * Both blocks start collapsed; each click replaces the flag with the value expandAdvice
     * returns.
     */
    public boolean isDetailExpanded = false;

    public boolean isDetailExpanded2 = false;

    /**
     * Selects the analytics type code in reportExpandState.
     */
    public int adviceType;

    /**
     * Index of the advice block whose expand icon was clicked last (0 first, 1 second).
     */
    public int clickedIndex = 0;

    public void setAdviceType(int type) {
        adviceType = type;
    }

    /**
     * Title that bindViews puts in the first block's header; subclasses can override it, and
     * getTitleResId2 does the same for the second block.
     */
    @StringRes
    public int getTitleResId() {
        return R.string.str_nursing_advice;
    }

    @StringRes
    public int getTitleResId2() {
        return R.string.str_nursing_advice;
    }

    /**
     * Empty hook, called after every configuration change this fragment receives.
     */
    public void onLayoutRefresh() {
    }

    public final void observeDetailLayout() {
        // The listener stays attached while the text equals R.string.xxx, so layout passes before
        // real advice arrives are ignored; the first pass with other text detaches it and shows
        // the icon only if the text wraps past 3 lines, e.g. 5 lines shows it, 3 leaves it as it
        // was.
        detailAdvice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() { // Observing the change of the view layout for showing the details advice should be followed by the folding icon
                Logger.d(TAG, "adviceline" + detailAdvice.getLineCount());
                if (!detailAdvice.getText().equals(getResources().getString(R.string.xxx))) {
                    detailAdvice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (detailAdvice.getLineCount() > 3) {
                        expandIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * A layout may lack either view, so each is set only if bindViews found it. LinkMovementMethod
     * makes clickable spans in the detail text respond to taps, and the highlight color is used to
     * draw a pressed link.
     */
    public void setFirstAdvice(CharSequence advice, CharSequence detailAdvice) {
        if (summaryAdvice != null) {
            summaryAdvice.setText(advice);
        }

        if (this.detailAdvice != null) {
            this.detailAdvice.setMovementMethod(LinkMovementMethod.getInstance());
            this.detailAdvice.setHighlightColor(AppContext.getContext().getResources().getColor(R.color.textWhite));
            this.detailAdvice.setText(detailAdvice);
        }
    }

    /**
     * AdviceHandler calls this on every GET_ADVICE message, passing empty strings when the texts
     * came from sendAdvice.
     */
    public void setSecondAdvice(CharSequence advice, CharSequence detailAdvice) {
        if (summaryAdvice2 != null) {
            summaryAdvice2.setText(advice);
        }
        if (this.detailAdvice2 != null) {
            this.detailAdvice2.setMovementMethod(LinkMovementMethod.getInstance());
            this.detailAdvice2.setHighlightColor(AppContext.getContext().getResources().getColor(R.color.textWhite));
            this.detailAdvice2.setText(detailAdvice);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLayoutRefresh();
    }

    /**
     * 展开建议或者收起建议
     *
     * @param detailAdvice 详细建议
     * @param expandIcon   展开图标
     * @param isExpanded   是否展开
     * @return 是否展开
     */
    public final boolean expandAdvice(TextView detailAdvice, ImageView expandIcon, boolean isExpanded) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + isExpanded);
        Drawable expandDrawable;
        // Decides from the state passed in: collapsed goes to up to 1000 lines with the shouqi
        // icon, expanded goes back to 3 lines with the zhankan icon.
        if (!isExpanded) {
            detailAdvice.setMaxLines(1000);
            expandDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shouqi, null);
        } else {
            detailAdvice.setMaxLines(3);
            expandDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        }
        // Reports the state held before this click, so status 1 means the block was expanded and
        // is now being collapsed.
        reportExpandState(isExpanded);
        expandIcon.setImageDrawable(expandDrawable);
        Logger.i(TAG, "expandAdvice Leave isExpand : " + isExpanded);
        // The caller stores this as the block's new state, e.g. false in gives true out.
        return !isExpanded;
    }

    @HAInstrumented
    private void onFirstExpandClick(View view) {
        // Set before expandAdvice because reportExpandState reads it when adviceType is 3.
        clickedIndex = 0;
        isDetailExpanded = expandAdvice(detailAdvice, expandIcon, isDetailExpanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    private void onSecondExpandClick(View view) {
        clickedIndex = 1;
        isDetailExpanded2 = expandAdvice(detailAdvice2, expandIcon2, isDetailExpanded2);
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void reportExpandState(boolean isExpanded) {
        // Maps adviceType to the type code sent with the status. Type 3 splits by block: first
        // block 1, second block 10. Otherwise 2→0, 4→2, 5→3, 6→5, 7→7, 8→6, 9→8, 10→9, and any
        // other value, including the initial 0, →4. Example: adviceType 3, second icon clicked
        // while expanded, gives reportStatusAndType(1, 10).
        switch (adviceType) {
            case 3:
                int result = clickedIndex == 0 ? 1 : 10;
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), result);
                break;
            case 4:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 2);
                break;
            case 5:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 3);
                break;
            case 6:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 5);
                break;
            case 2:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 0);
                break;
            case 7:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 7);
                break;
            case 8:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 6);
                break;
            case 9:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 8);
                break;
            case 10:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 9);
                break;
            default:
                AnalyticsReports.reportStatusAndType(booleanToInt(isExpanded), 4);
                break;
        }
    }

    public final int booleanToInt(boolean isExpanded) {
        return isExpanded ? 1 : 0;
    }

    public void bindViews(View view) {
        Resources resources = getResources();
        resultViewMargin = resources.getDimension(R.dimen.skin_result_view_margin);
        scoreMargin = resources.getDimension(R.dimen.skin_result_score_margin);
        nursingAdviceTitle = view.findViewById(R.id.nursing_advice_title);
        detailAdvice = view.findViewById(R.id.detail_advice);
        summaryAdvice = view.findViewById(R.id.summary_advice);
        expandIcon = view.findViewById(R.id.select_show_text_expand);
        if (expandIcon != null) {
            expandIcon.setOnClickListener(v -> onFirstExpandClick(v));
        }
        if (nursingAdviceTitle != null) {
            nursingAdviceTitle.setText(this.getTitleResId());
        }

        // A layout without second-block views leaves these null, and the null checks below then
        // skip that block.
        nursingAdviceTitle2 = view.findViewById(R.id.nursing_advice_title_2);
        detailAdvice2 = view.findViewById(R.id.detail_advice_2);
        summaryAdvice2 = view.findViewById(R.id.summary_advice_2);
        expandIcon2 = view.findViewById(R.id.select_show_text_expand_2);
        if (expandIcon2 != null) {
            expandIcon2.setOnClickListener(v -> onSecondExpandClick(v));
        }
        if (nursingAdviceTitle2 != null) {
            nursingAdviceTitle2.setText(this.getTitleResId2());
        }

        // Unlike the second block, this runs with no null check on detailAdvice, so the layout
        // passed in needs a detail_advice view.
        observeDetailLayout();
        if (detailAdvice2 != null) {
            // Same one-shot listener as in observeDetailLayout, applied to the second block.
            detailAdvice2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Logger.d(TAG, "adviceline" + detailAdvice2.getLineCount());
                            if (!detailAdvice2.getText().equals(getResources().getString(R.string.xxx))) {
                                detailAdvice2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (detailAdvice2.getLineCount() > 3) {
                                    expandIcon2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
        // Bound to the main looper, so advice posted from any thread reaches the views on the UI
        // thread.
        handler = new AdviceHandler(this, Looper.getMainLooper());
    }

    public void sendAdvice(CharSequence sumAdvice, SpannableString detailAdvice) {
        Message msg = handler.obtainMessage();
        msg.what = GET_ADVICE;

        Bundle bundle = new Bundle();
        // Keys must match the ones AdviceHandler reads; the _2 keys stay unset here, so the
        // handler fills the second block with empty strings.
        bundle.putCharSequence("sum_advice", sumAdvice);
        bundle.putCharSequence("detail_advice", detailAdvice);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void sendAdviceDual(CharSequence sumAdvice, SpannableString detailAdvice,
                               CharSequence sumAdvice2, SpannableString detailAdvice2) {
        Message msg = handler.obtainMessage();
        msg.what = GET_ADVICE;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("sum_advice", sumAdvice);
        bundle.putCharSequence("detail_advice", detailAdvice);
        bundle.putCharSequence("sum_advice_2", sumAdvice2);
        bundle.putCharSequence("detail_advice_2", detailAdvice2);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void setTextFromResource(TextView tv, int id) {
        // The callers hand in counts (acne, acne marks), shown as "N spots".
        tv.setText(FontSizeUtil.pluralCountSpan(id));
    }

    public static class AdviceHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the fragment alive; once the fragment has been
         * collected, messages are dropped.
         */
        public WeakReference<BaseAdviceResultFragment> fragmentWeakReference;

        public AdviceHandler(BaseAdviceResultFragment fragment, Looper looper) {
            super(looper);
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Reference<BaseAdviceResultFragment> reference = fragmentWeakReference;
            if (reference == null) {
                Logger.i(TAG, "handleMessage: fragmentWeakReference is null");
                return;
            }
            BaseAdviceResultFragment fragment = reference.get();
            if (fragment == null) {
                Logger.i(TAG, "handleMessage: pore Fragment is null");
                return;
            }
            switch (msg.what) {
                // Absent or null bundle entries become empty strings, so both setters always
                // receive non-null text.
                case GET_ADVICE:
                    // 对展示数据进行赋值
                    fragment.setFirstAdvice(
                            msg.getData().getCharSequence("sum_advice") != null ? msg.getData().getCharSequence("sum_advice") : "",
                            msg.getData().getCharSequence("detail_advice") != null ? msg.getData().getCharSequence("detail_advice") : "");
                    fragment.setSecondAdvice(
                            msg.getData().getCharSequence("sum_advice_2") != null ? msg.getData().getCharSequence("sum_advice_2") : "",
                            msg.getData().getCharSequence("detail_advice_2") != null ? msg.getData().getCharSequence("detail_advice_2") : "");
                    Logger.i("what", "GET_ADVICE");
                    break;
                default:
                    Logger.i("default", "default");
                    break;
            }
        }
    }
}
