/*
 * Shows timed subtitles over a video view. Text cues are drawn as two stacked TextViews, a black
 * stroked copy under a white fill. Image cues are Base64 bitmaps shown in an ImageView. All three
 * views are inserted as siblings of the video view in its parent. Callers queue cues with
 * addSubtitleInfo, which keeps infoList sorted by start time. On each playback tick they ask
 * isNeedUpdateSubtitle and then call updateFingerPrint, which draws the cues whose [start, end)
 * window holds the time, drops expired ones and records the next start time to wait for. View
 * creation, hiding and removal are posted to a main-looper Handler, so they run after the posting
 * call returns, in posting order. The isShow flag gates both the tick checks and the drawing.
 */
package com.huawei.playerinterface.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.PEPlayerInterface.ViewMargin;
import com.huawei.dmpbase.DmpLog;
import com.huawei.hvi.ability.util.LanguageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.remoteplayer.Pair;
import com.huawei.util.MathUtils;
import com.huawei.wisevideo.util.display.TextureViewUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one video view's subtitle overlay; positions come from the parent's bounds, or for a
 * TextureView from the video area derived from its transform, adjusted by the margins given to
 * setViewMargin.
 */
public class SubtitleTextView {
    private static final String TAG = "SubtitleTextView";

    /**
     * Sentinel for no pending start time; isNeedUpdateSubtitle treats it as update now if any cue
     * is queued, and it is restored whenever the queue is emptied or the position jumps.
     */
    private static final long NEXT_WAITING_PACKET_TS_INIT = -1L;

    /**
     * Message codes for mHandler; each is sent with sendEmptyMessage so the view work it names
     * runs on the main looper.
     */
    private static final int CREATE_SUBTITLE_VIEW = 0;

    private static final int REMOVE_SUBTITLE_VIEW = 1;

    private static final int CLOSE_SUBTITLE_VIEW = 2;  //hide subtitle view

    private static final int SHOW_FINGER_PRINT = 3;

    /**
     * Outline width in dp; showSubtitle converts it with dip2px and scales it by the ratio of the
     * computed text size to the cue's font size.
     */
    private static float TEXT_STROKE_DP_WIDTH = 1.0f;

    /**
     * Drawing gate: when false, isNeedUpdateSubtitle and updateFingerPrint return early and
     * showSubtitle draws nothing; set by start, showSubtitleAfterParentViewChange and seek(1),
     * cleared by pause, reset and stop.
     */
    private boolean isShow = false;

    /**
     * Pending cues, kept ascending by getStartTS; an insert is skipped when an equal cue is
     * already present, and hit cues stay here until their end time passes.
     */
    private ArrayList<PESubtitle> infoList = new ArrayList<PESubtitle>();

    /**
     * Cue last passed to showFingerPrint; lets a repeat of the same cue skip redrawing, and is
     * what a SHOW_FINGER_PRINT message redraws.
     */
    private PESubtitle currentSubtitle = null;

    /**
     * Start time of the head of infoList after the last updateFingerPrint pass, or the sentinel
     * when the queue was empty.
     */
    private long nextWaitingPacketTimeStamp = NEXT_WAITING_PACKET_TS_INIT;

    private View parentView = null;

    private Context context = null;

    private TextView showMessageView = null;

    /**
     * Gets the same text, size, gravity, typeface and layout params as showMessageView but a
     * stroke-style black paint, and sits just below it, so the white fill is outlined.
     */
    private TextView showMessageStrokeView = null;

    private ImageView pngImageView = null;

    /**
     * Max width for the measuring TextView: the parent's width, or the width of the TextureView's
     * video area.
     */
    private int displayWidth = 0;

    /**
     * Shared wrap-content params used when the three views are inserted; each drawn cue later
     * replaces them with its own params.
     */
    RelativeLayout.LayoutParams defaultLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);

    /**
     * Display density, filled lazily by getScale.
     */
    private float scale = 0.0f;

    /**
     * Parent size captured at construction; only logged.
     */
    private int originWidth = 0;

    private int originHeight = 0;

    private boolean isTextureView = false;

    /**
     * Video area inside the TextureView, recomputed for every text cue; isTextureViewAvailable
     * requires it to be non-null.
     */
    private RectF mRectF = null;

    /**
     * Texts of all cues hit in the current updateFingerPrint pass, joined by newlines;
     * showSubtitle uses it instead of the single cue's text when subtitleCount is above 1.
     */
    private String lastSubtitleText = null;

    /**
     * Counts every queued cue visited so far in the current pass, hit or not; showSubtitle reads
     * it while the pass is still running.
     */
    private int subtitleCount = 0;

    /**
     * True once setViewMargin receives any non-zero margin; switches to clamped positioning with
     * the margins added to the video height.
     */
    private boolean isTileScreen = false;

    private int viewMarginLeft = 0;

    private int viewMarginRight = 0;

    private int viewMarginTop = 0;

    private int viewMarginBottom = 0;

    /**
     * Cached by getScreenWH on first use.
     */
    private WindowManager deviceWindowManager = null;

    private Display deviceDisplay = null;

    /**
     * When false and the parent has more than one child, the text views are inserted one slot
     * higher.
     */
    private boolean isSingleView = true;

    /**
     * Bound to the main looper, so posted view work runs on the UI thread whatever thread posts
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_SUBTITLE_VIEW:
                    createNewViewForSubtitle();
                    break;
                // Hides, then detaches; removeAllView nulls the fields, after which showSubtitle
                // and showFingerPrint return early.
                case REMOVE_SUBTITLE_VIEW:
                    hideTextSubtitleView();
                    hidePngSubtitleView();
                    removeAllView();
                    break;
                case CLOSE_SUBTITLE_VIEW:
                    hideTextSubtitleView();
                    hidePngSubtitleView();
                    break;
                case SHOW_FINGER_PRINT:
                    // Redraws currentSubtitle; when it is null, both views are hidden instead.
                    showFingerPrint(currentSubtitle);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cue most recently hit in updateFingerPrint, text or image; its end time also triggers
     * isNeedUpdateSubtitle, and its image data is compared to skip redrawing an identical image
     * cue.
     */
    private PESubtitle lastPngSubtitle = null;

    /**
     * The size snapshot may be 0 if the parent is not laid out yet. View creation is posted, so
     * the views stay null until that message runs, and draws before then return early.
     */
    public SubtitleTextView(Context context, View parentView, boolean isSingleView) {
        this.context = context;
        this.parentView = parentView;
        this.isSingleView = isSingleView;
        isTextureView = parentView instanceof TextureView;
        originWidth = parentView.getWidth();
        originHeight = parentView.getHeight();
        mHandler.sendEmptyMessage(CREATE_SUBTITLE_VIEW);
        DmpLog.iLogcat(TAG, "SubtitleTextview.onCreate()");
    }

    /**
     * Builds the two text views and inserts them just above parentView among its siblings, stroke
     * below fill, then inserts the image view at index 1.
     */
    private void createNewViewForSubtitle() {
        DmpLog.iLogcat(TAG, "createNewViewForSubtitle");
        if (context == null || parentView == null) {
            DmpLog.eLogcat(TAG, "createNewViewForSubtitle failed, context or parentView is null");
            return;
        }

        // On API 18 and below, this returns before any view is made; the fields stay null and
        // every draw path returns early.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            DmpLog.eLogcat(TAG, "addOnWindowFocusChangeListener,added in API level 18, this OS not support it");
            return;
        }
        showMessageView = new TextView(context);
        showMessageView.setText(" ");
        showMessageView.setVisibility(View.GONE);

        showMessageStrokeView = new TextView(context);
        showMessageStrokeView.setText(" ");
        showMessageStrokeView.setVisibility(View.GONE);
        // The parent is cast to ViewGroup; without a parent, the views are created but never
        // attached.
        ViewGroup viewGroup = (ViewGroup) parentView.getParent();
        if (viewGroup == null) {
            DmpLog.iLogcat(TAG, "parentView.getParent is null");
        } else {
            // Slot 1 is the default when parentView is not found among the children.
            int viewIndex = 1;
            try {
                DmpLog.iLogcat(TAG,
                        "createNewViewForSubtitle " + "viewGroup.getChildCount():" + viewGroup.getChildCount()
                                + ", parentView id:" + parentView.getId());

                // Finds parentView's index, matching by id when the child has one and by identity
                // otherwise; the text goes right after it, e.g. parent at index 0 gives slot 1.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View view = viewGroup.getChildAt(i);
                    DmpLog.iLogcat(TAG,
                            "createNewViewForSubtitle " + "child view index:" + i + ", id:" + view.getId());
                    int viewId = view.getId();
                    if (viewId != View.NO_ID) {
                        if (parentView.getId() == view.getId()) {
                            viewIndex = i + 1;
                            DmpLog.iLogcat(TAG,
                                    "createNewViewForSubtitle " + "parentView.getId() == view.getId() viewIndex:"
                                            + viewIndex);
                            break;
                        }
                    } else {
                        if (parentView == view) {
                            viewIndex = i + 1;
                            DmpLog.iLogcat(TAG,
                                    "createNewViewForSubtitle " + "parentView == view viewIndex:" + viewIndex);
                            break;
                        }
                    }
                }
                // Example: not single view, 3 children, parent at index 0 gives slot 2.
                if (!isSingleView && (viewGroup.getChildCount() > 1)) {
                    viewIndex += 1;
                }
                DmpLog.iLogcat(TAG, "createNewViewForSubtitle subtitle viewIndex:" + viewIndex);

                // Past the end, both views are appended; otherwise the stroke goes at viewIndex
                // and the fill at viewIndex + 1. Either way the fill is drawn above the stroke.
                if ((viewIndex) >= viewGroup.getChildCount()) {
                    viewGroup.addView(showMessageStrokeView, viewGroup.getChildCount(), defaultLayoutParams);
                    viewGroup.addView(showMessageView, viewGroup.getChildCount(), defaultLayoutParams);
                } else {
                    viewGroup.addView(showMessageStrokeView, (viewIndex), defaultLayoutParams);
                    viewGroup.addView(showMessageView, (viewIndex + 1), defaultLayoutParams);
                }
            } catch (IllegalArgumentException ex) {
                DmpLog.eLogcat(TAG, "addView IllegalArgumentException", ex);
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "addView Exception", e);
            }
        }
        // Always inserted at index 1, so siblings at index 1 and above, possibly including the
        // text views, move up one slot.
        pngImageView = new ImageView(parentView.getContext());
        pngImageView.setVisibility(View.GONE);
        if (viewGroup == null) {
            DmpLog.iLogcat(TAG, "parentView.getParent is null");
        } else {
            try {
                viewGroup.addView(pngImageView, 1, defaultLayoutParams);
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "addView", e);
            }
        }
        DmpLog.iLogcat(TAG, "createNewViewForSubtitle success, " + showMessageView + "," + pngImageView + ","
                + showMessageStrokeView);
    }

    /**
     * Re-enables drawing and posts a redraw of currentSubtitle.
     */
    public void showSubtitleAfterParentViewChange() {
        DmpLog.iLogcat(TAG, "showSubtitleAfterParentViewChange");
        isShow = true;
        mHandler.sendEmptyMessage(SHOW_FINGER_PRINT);
    }

    /**
     * Empties the queue, posts a hide and resets the tracking state; the hide runs after this
     * method returns.
     */
    public void closeSubtitleWnd() {
        DmpLog.iLogcat(TAG, "closeSubtitleWnd:" + "infoList_size" + infoList.size());
        infoList.clear();
        mHandler.sendEmptyMessage(CLOSE_SUBTITLE_VIEW);
        currentSubtitle = null;
        lastPngSubtitle = null;
        nextWaitingPacketTimeStamp = NEXT_WAITING_PACKET_TS_INIT;
    }

    /**
     * Same effect as closeSubtitleWnd, with the steps in a different order.
     */
    public void clearAllSubtitleInfo() {
        DmpLog.iLogcat(TAG, "clearAllSubtitleInfo:" + "infoSize:" + infoList.size());
        mHandler.sendEmptyMessage(CLOSE_SUBTITLE_VIEW);
        currentSubtitle = null;
        lastPngSubtitle = null;
        infoList.clear();
        nextWaitingPacketTimeStamp = NEXT_WAITING_PACKET_TS_INIT;
    }

    /**
     * Re-sorts the whole list after each insert; Collections.sort is stable, so cues with equal
     * start times keep their insertion order.
     */
    public void addSubtitleInfo(PESubtitle info) {
        DmpLog.dLogcat(TAG, "addSubtitleInfo:info:" + info);
        if (!infoList.contains(info)) {
            infoList.add(info);
        }
        sort(infoList);
    }

    /**
     * Each new cue goes through the single-cue overload, so the list is re-sorted once per added
     * cue.
     */
    public void addSubtitleInfo(ArrayList<PESubtitle> list) {
        DmpLog.dLogcat(TAG, "addSubtitleInfo:list:" + list.size());
        for (PESubtitle temp : list) {
            if (!infoList.contains(temp)) {
                addSubtitleInfo(temp);
            }
        }
    }

    private static void sort(List<PESubtitle> infolist) {
        Collections.sort(infolist, new Comparator<PESubtitle>() {
            @Override
            public int compare(PESubtitle first, PESubtitle second) {
                // Ascending by start timestamp, compared as boxed integers.
                return Integer.valueOf(first.getStartTS()).compareTo(Integer.valueOf(second.getStartTS()));
            }
        });
    }

    /**
     * True when nothing is pending but cues are queued, when the pending start time is reached, or
     * when the last hit cue has ended. Example: pending 5000 gives false at 4999 and true at 5000.
     */
    public boolean isNeedUpdateSubtitle(Long timeStamp) {
        if (!isShow) {
            return false;
        }

        if ((nextWaitingPacketTimeStamp == NEXT_WAITING_PACKET_TS_INIT) && (!infoList.isEmpty())) {
            DmpLog.dLogcat(TAG, "need update:" + "nextWaitingPacketTimeStamp=NEXT_WAITING_PACKET_TS_INIT");
            return true;
        } else if (0L <= nextWaitingPacketTimeStamp && nextWaitingPacketTimeStamp <= timeStamp) {
            DmpLog.dLogcat(TAG,
                    "need update:" + "nextWaitingPacketTimeStamp=" + nextWaitingPacketTimeStamp + ";presentTimeMs="
                            + timeStamp);
            return true;
        }

        // Lets the hide in updateFingerPrint happen once the last hit cue expires, even when no
        // queued cue starts then.
        if (lastPngSubtitle != null && lastPngSubtitle.getEndTS() < timeStamp) {
            DmpLog.dLogcat(TAG, "need update:" + "lastPngSubtitle.getEndTS()=" + lastPngSubtitle.getEndTS()
                    + ";presentTimeMs=" + timeStamp);
            return true;
        }
        return false;
    }

    /**
     * Hides both views at once on the calling thread, not through the handler, and leaves
     * currentSubtitle untouched.
     */
    public void hideFingerPrint() {
        showPopupWindowMessage(null);
    }

    /**
     * A null cue clears currentSubtitle and hides everything; otherwise the cue is wrapped in
     * HAMessageStyle and drawn, unless the views are missing or the same cue is already up.
     */
    private void showFingerPrint(final PESubtitle subtitle) {
        if (subtitle == null) {
            currentSubtitle = null;
            hideTextSubtitleView();
            hidePngSubtitleView();
            DmpLog.dLogcat(TAG, "userId is null! ");
            return;
        }
        if (showMessageView == null) {
            DmpLog.dLogcat(TAG, "showMessageView is null! ");
            return;
        }
        if (showMessageStrokeView == null) {
            DmpLog.dLogcat(TAG, "showMessageStrokeView is null! ");
            return;
        }

        // A repeat of the same cue, by equals, is skipped only while drawing is on and both text
        // views are visible; otherwise it is drawn again.
        if (isShowing() && showMessageView.getVisibility() == View.VISIBLE
                && showMessageStrokeView.getVisibility() == View.VISIBLE) {
            if (currentSubtitle != null && currentSubtitle.equals(subtitle)) {
                DmpLog.dLogcat(TAG, "currentSubtitle is same as info! " + "info=" + subtitle);
                return;
            }
        }

        currentSubtitle = subtitle;
        DmpLog.iLogcat(TAG, "PESubtitle:" + subtitle);
        HAMessageStyle msg = new HAMessageStyle();
        msg.setSubtitle(subtitle);

        showPopupWindowMessage(msg);
        DmpLog.dLogcat(TAG, "userId = " + subtitle.getSubtitle());
    }

    /**
     * Returns the live list, so outside changes affect the sorted queue directly.
     */
    public ArrayList<PESubtitle> getInfoList() {
        return infoList;
    }

    /**
     * Single pass over the sorted queue: draws every cue whose window holds timeStamp, removes
     * expired ones, then updates the pending start time and hides the views if nothing should
     * remain.
     */
    public void updateFingerPrint(Long timeStamp) {
        DmpLog.dLogcat(TAG, "updateFingerPrint");
        if (!isShow || timeStamp == null) {
            DmpLog.dLogcat(TAG, "updateFingerPrint null");
            return;
        }
        DmpLog.dLogcat(TAG, " infoList:" + infoList.size());
        PESubtitle temp;
        Iterator<PESubtitle> iterator = infoList.iterator();
        // Computed before the loop, so an image cue removed as a duplicate keeps the views up
        // until its own end time.
        boolean isLastSubtitleNeedShow = isLastSubtitleShouldShow(timeStamp);
        // Both are reset per pass so the joined text holds only this tick's hits.
        subtitleCount = 0;
        lastSubtitleText = null;

        while (iterator.hasNext()) {
            subtitleCount++;
            temp = iterator.next();
            // Half-open window: a cue from 1000 to 3000 is hit from 1000 through 2999; at 3000 the
            // else branch removes it.
            if (timeStamp >= temp.getStartTS() && timeStamp < temp.getEndTS()) {
                DmpLog.dLogcat(TAG, "Hit:" + "presentTimeMs:" + timeStamp + "; statTs:" + temp.getStartTS()
                        + "; temp.getEndTS:" + temp.getEndTS());
                // Only an image cue identical to the last one is caught: it takes over
                // lastPngSubtitle, which extends the shown window to its end, and leaves the queue
                // without a redraw.
                if (lastPngSubtitle != null && lastPngSubtitle.getSubType() == 1
                        && lastPngSubtitle.getImageData().equals(temp.getImageData())) {
                    DmpLog.eLogcat(TAG, "updateFingerPrint same subtitle");
                    lastPngSubtitle = temp;
                    iterator.remove();
                    isLastSubtitleNeedShow = true;
                    continue;
                }
                // Example: hits "A" then "B" give "A\nB", which showSubtitle shows once the second
                // hit is drawn.
                if (lastSubtitleText != null) {
                    lastSubtitleText = lastSubtitleText + "\n" + temp.getSubtitle();
                } else {
                    lastSubtitleText = temp.getSubtitle();
                }
                DmpLog.dLogcat(TAG, "updateFingerPrint lastSubtitleText:" + lastSubtitleText);

                // Each hit is drawn in turn; a later hit overwrites the views, so the last hit's
                // style and position apply to the joined text.
                showFingerPrint(temp);
                lastPngSubtitle = temp;
                isLastSubtitleNeedShow = true;
            } else if (timeStamp >= temp.getEndTS()) {
                DmpLog.dLogcat(TAG, "iterator.remove:" + "presentTimeMs:" + timeStamp + "; temp.getEndTS:"
                        + temp.getEndTS() + "; info:" + temp);
                iterator.remove();
            }
        }

        // Must follow the removals so the head reflects only the remaining cues.
        setNextWaitPacketTs();

        // hide
        if (!isLastSubtitleNeedShow && isShowing()) {
            hideTextSubtitleView();
            hidePngSubtitleView();
            currentSubtitle = null;
            lastPngSubtitle = null;
        }
    }

    /**
     * Example: start 1000 and end 3000 give true for 1000 through 2999.
     */
    private boolean isLastSubtitleShouldShow(Long timeStamp) {
        if (lastPngSubtitle == null) {
            return false;
        }
        return (lastPngSubtitle.getStartTS() <= timeStamp && timeStamp < lastPngSubtitle.getEndTS());
    }

    /**
     * The list is sorted, so the head has the earliest start; it may already be at or before the
     * current time while an active cue is still queued, which makes isNeedUpdateSubtitle true on
     * every tick until that cue expires.
     */
    private void setNextWaitPacketTs() {
        Iterator<PESubtitle> iterator = infoList.iterator();
        PESubtitle first;
        if (iterator.hasNext()) {
            first = iterator.next();
            nextWaitingPacketTimeStamp = first.getStartTS();
            DmpLog.dLogcat(TAG, "nextWaitingPacketTimeStamp:" + nextWaitingPacketTimeStamp);
        } else {
            nextWaitingPacketTimeStamp = NEXT_WAITING_PACKET_TS_INIT;
            DmpLog.dLogcat(TAG, "nextWaitingPacketTimeStamp:" + "reset");
        }
    }

    public boolean isShowEnable() {
        return isShow;
    }

    public void start() {
        isShow = true;
    }

    public void pause() {
        DmpLog.dLogcat(TAG, "SubtitleTextView:pause");
        isShow = false;
    }

    /**
     * Keeps the queue but posts a hide and resets the tracking state; type 1 also turns drawing
     * on, and any other type leaves isShow unchanged.
     */
    public void seek(int type) {
        mHandler.sendEmptyMessage(CLOSE_SUBTITLE_VIEW);
        currentSubtitle = null;
        lastPngSubtitle = null;
        nextWaitingPacketTimeStamp = NEXT_WAITING_PACKET_TS_INIT;
        if (type == 1) {
            isShow = true;
        }
    }

    /**
     * Stops drawing and empties the queue without posting a hide or resetting the pending start
     * time.
     */
    public void reset() {
        DmpLog.dLogcat(TAG, "SubtitleTextView:reset");
        isShow = false;
        infoList.clear();
    }

    /**
     * The posted removal nulls the views; only the constructor posts CREATE_SUBTITLE_VIEW, so
     * later draws return early for this instance.
     */
    public void stop() {
        // stop subtitle
        mHandler.sendEmptyMessage(REMOVE_SUBTITLE_VIEW);
        isShow = false;
        lastPngSubtitle = null;
    }

    /**
     * Each view is detached from its current parent and its field nulled; a repeated call finds
     * nulls and does nothing.
     */
    private void removeAllView() {
        if (showMessageView != null) {
            ViewGroup parent = (ViewGroup) showMessageView.getParent();
            if (parent != null) {
                parent.removeView(showMessageView);
            }
            showMessageView = null;
        }

        if (pngImageView != null) {
            ViewGroup parent = (ViewGroup) pngImageView.getParent();
            if (parent != null) {
                parent.removeView(pngImageView);
            }
            pngImageView = null;
        }

        if (showMessageStrokeView != null) {
            ViewGroup parent = (ViewGroup) showMessageStrokeView.getParent();
            if (parent != null) {
                parent.removeView(showMessageStrokeView);
            }
            showMessageStrokeView = null;
        }
        DmpLog.iLogcat(TAG, "remove all subtitle view");
    }

    /**
     * Runs on the calling thread: a null style hides both views, any other style draws its cue.
     */
    public void showPopupWindowMessage(HAMessageStyle msg) {
        DmpLog.dLogcat(TAG, "showPopupWindowMessage style:" + msg + ",isShow:" + isShow);

        if (msg != null) {
            showSubtitle(msg);
        } else {
            hideTextSubtitleView();
            hidePngSubtitleView();
        }
    }

    /**
     * A zero or negative cached value triggers a density read.
     */
    public float getScale() {
        if ((this.scale < 0) || MathUtils.floatCompare(this.scale, 0f)) {
            this.scale = this.context.getResources().getDisplayMetrics().density;
        }
        return this.scale;
    }

    /**
     * Scales the cue's font size to the video height against a 480 px reference, divides by
     * density and applies a 1.3 factor with rounding. Example: height 1080, density 3, size 20
     * gives rate 0.75 and (int)(19.5 + 0.5) = 20.
     */
    private int getFontSize(float fontSize) {
        float scale1 = getScale();
        float rate = (parentView.getHeight() / 480f / scale1);
        if (isTextureViewAvailable()) {
            rate = (mRectF.height() / 480f / scale1);
        }
        // Font size compensation factor
        int textSize = (int) (fontSize * rate * 1.3 + 0.5);
        DmpLog.dLogcat(TAG, "getFontSize_ : " + textSize + " intpu:" + fontSize + "  rate :" + rate + " scale:" + scale1);
        return textSize;
    }

    /**
     * Scales about the origin with filtering; the result is the source size times the factors.
     */
    private Bitmap resizeBmp(Bitmap oldBmp, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        DmpLog.dLogcat(TAG, "png subtitle resize widthScale:" + scaleX + ",heightScale:" + scaleY);
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(oldBmp, 0, 0, oldBmp.getWidth(), oldBmp.getHeight(), matrix, true);
    }

    /**
     * Malformed Base64 throws IllegalArgumentException, which is logged and gives null;
     * BitmapFactory returns null for bytes it cannot decode.
     */
    private static Bitmap decodeImg(String encoded) {
        try {
            byte[] decode = Base64.decode(encoded, Base64.DEFAULT);
            SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(
                    BitmapFactory.decodeByteArray(decode, 0, decode.length));
            return softReference.get();
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "decodeImg e:" + e.getMessage());
        }

        return null;
    }
    @SuppressLint("NewApi")
    private void showPngSubtitle(PESubtitle subtitle) {
        DmpLog.dLogcat(TAG, "png subtitle:" + subtitle.toStringNoImage());
        // isShowing reports isShow, so the previous image is hidden before the new one is
        // prepared.
        if (isShowing()) {
            hidePngSubtitleView();
        }
        DmpLog.dLogcat(TAG, "png subtitle:" + pngImageView);
        String imageData = subtitle.getImageData();
        Bitmap srcBitmap = decodeImg(imageData);

        if (srcBitmap == null) {
            DmpLog.eLogcat(TAG, "png subtitle base64 error:" + imageData);
            return;
        }

        int canvasWidth = parentView.getMeasuredWidth();
        int canvasHeight = parentView.getMeasuredHeight();
        int pngX = (int) subtitle.getX();
        int pngY = (int) subtitle.getY();
        int pngDisplayWidth = (int) subtitle.getDisplayWidth();
        int pngDisplayHeigh = (int) subtitle.getDisplayHeight();
        int dstWidth;
        int dstHeight;
        // Mode 1 reads the display size as a percentage of the parent's measured size: canvas
        // 1920x1080 with 50 and 10 gives 960x108. Otherwise the values are pixels.
        if (subtitle.getDisPlayWhByPer() == 1) {
            dstWidth = (canvasWidth * pngDisplayWidth / 100);
            dstHeight = (canvasHeight * pngDisplayHeigh / 100);
        } else {
            dstWidth = pngDisplayWidth;
            dstHeight = pngDisplayHeigh;
        }

        Bitmap finalBitmap = srcBitmap;
        // Only percent mode can make these differ, so in pixel mode the bitmap keeps its decoded
        // size.
        if (dstWidth != pngDisplayWidth || dstHeight != pngDisplayHeigh) {
            // Factors are taken against the bitmap's own size so the output matches the target
            // size, e.g. 960 / 480 gives 2.0.
            float widthScale = (dstWidth * 1 / 1.0f) / srcBitmap.getWidth();
            float heightScale = (dstHeight * 1 / 1.0f) / srcBitmap.getHeight();
            DmpLog.dLogcat(TAG,
                    "png subtitle: (dstWidth*1/1.0f)/pngDisplayWidth:" + dstWidth + "/" + srcBitmap.getWidth());
            DmpLog.dLogcat(TAG,
                    "png subtitle: (dstHeight*1/1.0f)/pngDisplayHeigh:" + dstHeight + "/" + srcBitmap.getHeight());
            finalBitmap = resizeBmp(srcBitmap, widthScale, heightScale);
        }
        pngImageView.setImageBitmap(finalBitmap);

        // Uses the parent's left and top within its container, not screen coordinates.
        int[] viewLeftTop = new int[2];
        viewLeftTop[0] = parentView.getLeft();
        viewLeftTop[1] = parentView.getTop();

        DmpLog.dLogcat(TAG,
                "png subtitle parentView left top:" + viewLeftTop[0] + ":"
                        + viewLeftTop[1]);

        int dstX;
        int dstY;
        // Example in percent mode: parent left 0, canvas 1920 and x 10 give dstX 192.
        if (subtitle.getDisPlayPosByPer() == 1) {
            dstX = (viewLeftTop[0] + (canvasWidth * pngX / 100));
            dstY = (viewLeftTop[1] + (canvasHeight * pngY / 100));
        } else {
            dstX = (viewLeftTop[0] + pngX);
            dstY = (viewLeftTop[1] + pngY);
        }

        DmpLog.dLogcat(TAG,
                "png subtitle:" + finalBitmap.getWidth() + "," + finalBitmap.getHeight() + "," + "x:y=0:0;"
                        + "canvasWidth:" + canvasWidth + ";canvasHeight:" + canvasHeight
                        + ";dstWidth:" + dstWidth + ",dstHeight:" + dstHeight + ";" + "dstX:" + dstX + ","
                        + "dstY:" + dstY + ",originWidth:" + originWidth + ",originHeight:" + originHeight);

        // Placed by margins alone, with no alignment rules.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = dstY;
        params.leftMargin = dstX;
        pngImageView.setLayoutParams(params);
        pngImageView.setVisibility(View.VISIBLE);

        DmpLog.iLogcat(TAG, "png subtitle:setVisibility to show");
    }

    private SpannableString getUnderlineString(final String text) {
        SpannableString content = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline spans the whole text.
        content.setSpan(underlineSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    public static float getStrokWidth() {
        return TEXT_STROKE_DP_WIDTH;
    }

    /**
     * Adds 0.5 as a rounding bias but returns a float; density 3 and 1 dp give 3.5.
     */
    public static float dip2px(final Context context, final float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Draws a text cue, or passes an image cue to showPngSubtitle; returns early when drawing is
     * off or any view is missing.
     */
    private void showSubtitle(HAMessageStyle msg) {
        if (!isShow) {
            DmpLog.eLogcat(TAG, "Exit when isShow:" + isShow);
            return;
        }

        if (showMessageView == null || pngImageView == null || showMessageStrokeView == null) {
            DmpLog.eLogcat(TAG,
                    "subtitle view is null," + showMessageView + "," + pngImageView + "," + showMessageStrokeView);
            return;
        }
        PESubtitle subtitle = msg.getSubtitle();
        // Image cues leave the text views as they are.
        if (subtitle.getSubType() == 1) {
            // png subtitle
            showPngSubtitle(subtitle);
            return;
        }
        // isShowing is true here because isShow was checked above, so the old text is always
        // hidden first.
        if (isShowing()) {
            hideTextSubtitleView();
        }
        displayWidth = parentView.getWidth();
        // For a TextureView, the video area is taken from its transform and drawing rect; if none
        // can be computed, the text stays hidden.
        if (isTextureView) {
            TextureView textureView = (TextureView) parentView;
            Matrix matrix = textureView.getTransform(null);
            TextureViewUtil textureViewUtil = new TextureViewUtil();
            Rect rect = new Rect();
            parentView.getDrawingRect(rect);
            mRectF = textureViewUtil.getVideoDisplayArea(matrix, rect);
            if (mRectF == null) {
                DmpLog.wLogcat(TAG, "showSubtitle mRectF is null");
                return;
            }
            displayWidth = (int) mRectF.width();
            DmpLog.dLogcat(TAG, "showSubtitle mRectF:" + mRectF + " displayWidth:" + displayWidth);
        }
        // Shown before sizing; the final position is applied through the layout params at the end.
        showMessageView.setVisibility(View.VISIBLE);
        showMessageStrokeView.setVisibility(View.VISIBLE);
        int textSize = getFontSize(subtitle.getFontSize());
        TextPaint strikePaint = showMessageStrokeView.getPaint();
        // Example: density 3 gives 3.5 px, and ratio 20/20 keeps it at 3.5; a cue font size of 0
        // leaves the ratio, and so the stroke width, at 0.
        float strokWidth = dip2px(context, TEXT_STROKE_DP_WIDTH);
        float sizeScale = 0;
        if (subtitle.getFontSize() != 0) {
            sizeScale = ((float) textSize / (float) subtitle.getFontSize());
        }
        strikePaint.setStrokeWidth(strokWidth * sizeScale);
        strikePaint.setStyle(Paint.Style.STROKE);

        // textSize is applied in dip, so density is multiplied back in here.
        showMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        showMessageView.setTextColor(Color.parseColor("white"));
        showMessageStrokeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        showMessageStrokeView.setTextColor(Color.parseColor("black"));

        int gavity = Gravity.LEFT;
        // 1 centres, 2 aligns right, any other value aligns left.
        switch (subtitle.getHorAlign()) {
            case 1:
                gavity = Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                gavity = Gravity.RIGHT;
                break;

            default:
                gavity = Gravity.LEFT;
                break;
        }

        showMessageView.setGravity(gavity);
        showMessageStrokeView.setGravity(gavity);

        // Typeface constants add up: ITALIC 2 plus BOLD 1 gives BOLD_ITALIC 3.
        int style = Typeface.NORMAL;
        if (subtitle.getItalic() > 0) {
            style += Typeface.ITALIC;
        }

        if (subtitle.getBold() > 0) {
            style += Typeface.BOLD;
        }

        showMessageView.setTypeface(Typeface.SANS_SERIF, style);
        showMessageStrokeView.setTypeface(Typeface.SANS_SERIF, style);
        // The joined text is used only when it is non-empty and the pass had visited more than one
        // cue.
        if (!StringUtils.isEmpty(lastSubtitleText) && subtitleCount > 1) {
            DmpLog.dLogcat(TAG, "showSubtitle lastSubtitleText:" + lastSubtitleText);
            if (subtitle.getUnderline() == 1) {
                showMessageView.setText(getUnderlineString(lastSubtitleText));
                showMessageStrokeView.setText(getUnderlineString(lastSubtitleText));
            } else {
                showMessageView.setText(lastSubtitleText);
                showMessageStrokeView.setText(lastSubtitleText);
            }
        } else {
            if (subtitle.getUnderline() == 1) {
                showMessageView.setText(getUnderlineString(subtitle.getSubtitle()));
                showMessageStrokeView.setText(getUnderlineString(subtitle.getSubtitle()));
            } else {
                showMessageView.setText(subtitle.getSubtitle());
                showMessageStrokeView.setText(subtitle.getSubtitle());
            }
        }
        DmpLog.dLogcat(TAG, "showSubtitle before post:" + subtitle.getSubtitle());

        // The offset of 0.5 for centre or 1 for right is later multiplied by the free horizontal
        // space, placing the text within it.
        float marginLeftFloat = subtitle.getMarginLeft();
        switch (subtitle.getHorAlign()) {
            case 1:
                marginLeftFloat += 0.5f;
                break;
            case 2:
                marginLeftFloat += 1f;
                break;
            default:
                break;
        }

        // In tile mode, the text view's bounds from its last layout are clamped to the screen and
        // the parent, and the resulting width fixes the measuring width.
        Pair<Integer, Integer> screenWH = getScreenWH(context);
        int newWidth = 0;
        if (isTileScreen) {
            int screenWidth = screenWH.first;
            if (showMessageView.getLeft() < 0) {
                showMessageView.setLeft(0);
            }

            if (showMessageView.getRight() > screenWidth) {
                showMessageView.setRight(screenWidth);
            }

            if (showMessageView.getLeft() < parentView.getLeft()) {
                showMessageView.setLeft(parentView.getLeft());
            }

            if (showMessageView.getRight() > parentView.getRight()) {
                showMessageView.setRight(parentView.getRight());
            }
            newWidth = showMessageView.getRight() - showMessageView.getLeft();
        }

        // Measures whichever text was set above so that width and height match the shown text.
        Pair<Integer, Integer> textViewHW = null;
        if (lastSubtitleText != null && subtitleCount > 1) {
            textViewHW = getTextViewHeight(context, lastSubtitleText, textSize, style, screenWH.first, newWidth);
        } else {
            textViewHW = getTextViewHeight(context, subtitle.getSubtitle(), textSize, style, screenWH.first, newWidth);
        }
        int textViewHeight = textViewHW.second;
        int textViewWidth = textViewHW.first;
        // Example: width 1920, text 600, no margins, factor 0.5 give 660. With left and right
        // margins of 100, (1320 + 200) * 0.5 - 100 still gives 660.
        int textviewLeft = parentView.getWidth() - textViewWidth;
        int newLeft = (int) (((textviewLeft + viewMarginLeft + viewMarginRight) * marginLeftFloat) - viewMarginLeft);
        if (isTextureViewAvailable()) {
            float textureLeft = mRectF.width() - textViewWidth;
            newLeft = (int) (((textureLeft + viewMarginLeft + viewMarginRight) * marginLeftFloat) - viewMarginLeft);
        }
        // Clamped so the text never starts left of the area's origin.
        if (newLeft < 0) {
            newLeft = 0;
        }

        showMessageView.setWidth(textViewWidth);
        showMessageStrokeView.setWidth(textViewWidth);
        DmpLog.dLogcat(TAG, "showMessageView textViewHeight:" + textViewHeight + " textViewWidth:"
                + textViewWidth + " marginLeft:" + newLeft);

        // Only logged; the margin helpers read the value again themselves.
        float marginTopFloat = subtitle.getMarginTop();
        int marginTop = 0;
        if (isTileScreen) {
            marginTop = getTileMarginTop(subtitle, textViewHeight);
        } else {
            marginTop = getNormalMarginTop(subtitle, textViewHeight);
        }

        // For a TextureView, bottom and left come from the video area, while top stays the
        // parent's.
        int pBottom = parentView.getBottom();
        int pTop = parentView.getTop();
        int pLeft = parentView.getLeft();
        if (isTextureViewAvailable()) {
            pBottom = (int) mRectF.bottom;
            pLeft = (int) mRectF.left;
        }
        RelativeLayout.LayoutParams params = null;
        try {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } catch (Exception ex) {
            DmpLog.eLogcat(TAG, "showSubtitle e:" + ex.getMessage());
            return;
        }
        // marginTop is a distance up from the bottom: bottom 1080 and marginTop 216 give top 864.
        int textviewMarginTop = pBottom - marginTop;
        int textviewMarginLeft = pLeft + newLeft;
        if (isTileScreen) {
            textviewMarginTop = dealMarginTop(textviewMarginTop, textViewHeight, pBottom, pTop, screenWH.second);
        }

        // In RTL the same value goes to the right margin.
        if (LanguageUtils.isRTL()) {
            DmpLog.dLogcat(TAG, "LanguageUtils isRTL");
            params.rightMargin = textviewMarginLeft;
        } else {
            params.leftMargin = textviewMarginLeft;
        }
        params.topMargin = textviewMarginTop;
        showMessageView.setLayoutParams(params);
        // The stroke view gets the same params so the outline stays under the fill.
        showMessageStrokeView.setLayoutParams(params);

        DmpLog.dLogcat(TAG, "showMessageView view.marginTopFloat:" + marginTopFloat
                + " view.getMeasuredHeight:" + textViewHeight
                + ",pLeft:" + pLeft + ",pBottom:" + pBottom + " ,textviewMarginTop:"
                + textviewMarginTop + ",textviewMarginLeft:" + textviewMarginLeft + " marginTop:"
                + -marginTop + " marginLeft:" + newLeft + " isTextureView:" + isTextureView);
    }

    /**
     * Like getNormalMarginTop, but the video height includes the top and bottom margins and the
     * bottom margin is subtracted. Example: height 900, margins 50 and 50, fraction 0.8 give 1000
     * - 800 - 50 = 150.
     */
    private int getTileMarginTop(PESubtitle subtitle, int textViewHeight) {
        float marginTopFloat = subtitle.getMarginTop();
        int marginTop = 0;
        if (subtitle.getVerAlign() == 2) {
            marginTopFloat += 1f;
            int videoHeight = parentView.getHeight() + viewMarginBottom + viewMarginTop;
            if (isTextureViewAvailable()) {
                videoHeight = (int) (mRectF.height() + viewMarginBottom + viewMarginTop);
            }
            marginTop = (int) (videoHeight - (videoHeight * marginTopFloat)) - viewMarginBottom + textViewHeight;
        } else {
            int videoHeight = parentView.getHeight() + viewMarginBottom + viewMarginTop;
            if (isTextureViewAvailable()) {
                videoHeight = (int) (mRectF.height() + viewMarginBottom + viewMarginTop);
            }
            marginTop = (int) (videoHeight - (videoHeight * marginTopFloat)) - viewMarginBottom;
        }
        return marginTop;
    }

    /**
     * Returns the distance from the video bottom to the text top. Example: height 1080 and
     * fraction 0.8 give 216. When getVerAlign is 2, 1 is added to the fraction and the text height
     * to the result: -0.1 with text 60 gives 108 + 60 = 168.
     */
    private int getNormalMarginTop(PESubtitle subtitle, int textViewHeight) {
        float marginTopFloat = subtitle.getMarginTop();
        int marginTop = 0;
        if (subtitle.getVerAlign() == 2) {
            marginTopFloat += 1f;
            int videoHeight = parentView.getHeight();
            float videoHeightO = parentView.getHeight();
            if (isTextureViewAvailable()) {
                videoHeight = (int) mRectF.height();
                videoHeightO = mRectF.height();
            }
            marginTop = videoHeight - (int) (videoHeightO * marginTopFloat) + textViewHeight;
        } else {
            int videoHeight = parentView.getHeight();
            float videoHeightO = parentView.getHeight();
            if (isTextureViewAvailable()) {
                videoHeight = (int) mRectF.height();
                videoHeightO = mRectF.height();
            }
            marginTop = videoHeight - (int) (videoHeightO * marginTopFloat);
        }
        return marginTop;
    }

    /**
     * Any non-zero margin turns tile mode on; all zero turns it off.
     */
    public void setViewMargin(ViewMargin margin) {
        viewMarginBottom = margin.getMarginBottom();
        viewMarginTop = margin.getMarginTop();
        viewMarginLeft = margin.getMarginLeft();
        viewMarginRight = margin.getMarginRight();
        if (viewMarginTop == 0 && viewMarginBottom == 0
                && viewMarginLeft == 0 && viewMarginRight == 0) {
            isTileScreen = false;
        } else {
            isTileScreen = true;
        }
        DmpLog.dLogcat(TAG, "isTileScreen:" + isTileScreen + ", viewMarginTop:" + viewMarginTop
                + ",viewMarginBottom:" + viewMarginBottom + ",viewMarginLeft:" + viewMarginLeft
                + ",viewMarginRight:" + viewMarginRight);
    }

    /**
     * The TextureView path needs a video area computed by a previous text draw.
     */
    private boolean isTextureViewAvailable() {
        if (isTextureView && mRectF != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns (width, height) despite its name. A throwaway TextView with the same font finds the
     * natural width, capped by displayWidth and fixed by newWidth when non-zero. The line count
     * comes from showMessageView's paint at that width. Height is lines times line height plus 20%
     * of one line: 2 lines of 50 give 110.
     */
    private Pair<Integer, Integer> getTextViewHeight(
            Context context, String text, int fontSize, int style,
            int width, int newWidth) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTypeface(Typeface.SANS_SERIF, style);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        if (newWidth != 0) {
            textView.setWidth(newWidth);
        }
        if (displayWidth != 0) {
            textView.setMaxWidth(displayWidth);
        }
        // Unspecified mode lets the text take its natural width, limited only by the max width set
        // above.
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, heightSpec);
        int lines = getTextViewLines(showMessageView, textView.getMeasuredWidth());
        DmpLog.dLogcat(TAG, "getTextViewHeight width:" + textView.getMeasuredWidth() + " height:"
                + lines * textView.getLineHeight() + " lines:" + lines + " displayWidth:"
                + displayWidth);
        return new Pair<Integer, Integer>(textView.getMeasuredWidth(),
                lines * textView.getLineHeight() + ((int) (textView.getLineHeight() * 0.2)));
    }

    /**
     * Returns (width, height) of the default display, or (0, 0) without a context.
     */
    private Pair<Integer, Integer> getScreenWH(final Context context) {
        if (context == null) {
            return new Pair<Integer, Integer>(0, 0);
        }
        if (deviceWindowManager == null) {
            deviceWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (deviceDisplay == null) {
            deviceDisplay = deviceWindowManager.getDefaultDisplay();
        }
        int screenWidth = 0;
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point displayPoint = new Point();
            deviceDisplay.getSize(displayPoint);
            screenWidth = displayPoint.x;
            screenHeight = displayPoint.y;
        } else {
            screenWidth = deviceDisplay.getWidth();
            screenHeight = deviceDisplay.getHeight();
        }
        return new Pair<Integer, Integer>(screenWidth, screenHeight);
    }

    /**
     * Reports the isShow flag, not the views' visibility.
     */
    private boolean isShowing() {
        DmpLog.iLogcat(TAG, "isShowing:" + isShow);
        return isShow;
    }

    /**
     * Synchronized on this instance, as is hidePngSubtitleView; it is called both from the handler
     * and from the calling thread.
     */
    public synchronized void hideTextSubtitleView() {
        DmpLog.iLogcat(TAG, "hideTextSubtitleView TextSubtitleView:" + showMessageView);
        if (showMessageView != null) {
            showMessageView.setVisibility(View.GONE);
        }
        DmpLog.iLogcat(TAG, "hideTextSubtitleView SubtitleStrokeView:" + showMessageStrokeView);
        if (showMessageStrokeView != null) {
            showMessageStrokeView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides through the handler but keeps the queue and the tracking state.
     */
    public void onParentViewChange() {
        DmpLog.iLogcat(TAG, "onParentViewChange hide all subtitle view");
        mHandler.sendEmptyMessage(CLOSE_SUBTITLE_VIEW);
    }

    public synchronized void hidePngSubtitleView() {
        DmpLog.iLogcat(TAG, "hidePngSubtitleView:" + pngImageView);
        if (pngImageView != null) {
            pngImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts the view's compound padding, then lays out the text with a StaticLayout on API 16
     * and above; older versions count a single line.
     */
    private int getTextViewLines(TextView textView, int width) {
        int horizontalPadding =
                textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();
        int availableWidth = width - horizontalPadding;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getStaticLayout23(textView, availableWidth).getLineCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getStaticLayout(textView, availableWidth).getLineCount();
        }
        return 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private StaticLayout getStaticLayout23(TextView textView, int width) {
        // Copies the TextView's spacing, padding, break and hyphenation settings so the count
        // matches its own layout; maxLines -1 is treated as unlimited.
        StaticLayout.Builder staticBuilder =
                StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(),
                        textView.getPaint(), width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                        .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                        .setIncludePad(textView.getIncludeFontPadding())
                        .setBreakStrategy(textView.getBreakStrategy())
                        .setHyphenationFrequency(textView.getHyphenationFrequency())
                        .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            staticBuilder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsizing is copied only for non-editable text, that is, without a key listener.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            staticBuilder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }
        return staticBuilder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private StaticLayout getStaticLayout(TextView textView, int width) {
        StaticLayout mStaticLayout = new StaticLayout(textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(), textView.getEllipsize(), width);
        return mStaticLayout;
    }

    /**
     * Clamps in order: within pBottom, then at or below pTop, then non-negative, then within the
     * screen height. The screen check runs last, so it wins. Example: top 1000, height 120 and
     * bottom 1080 give 960.
     */
    private int dealMarginTop(int textviewMarginTop, int textViewHeight,
            int pBottom, int pTop, int screenHeight) {
        if ((textviewMarginTop + textViewHeight) > pBottom) {
            textviewMarginTop = pBottom - textViewHeight;
        }
        if (textviewMarginTop < pTop) {
            textviewMarginTop = pTop;
        }
        if (textviewMarginTop < 0) {
            textviewMarginTop = 0;
        }

        if (textviewMarginTop + textViewHeight > screenHeight) {
            textviewMarginTop = screenHeight - textViewHeight;
        }
        return textviewMarginTop;
    }
}
