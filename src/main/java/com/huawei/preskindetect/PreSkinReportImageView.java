/*
 * Renders a skin report for one capture: a blurred background and a per-tab result image, both
 * loaded from files named by user id, timestamp and an image index, plus a text panel filled from
 * a list of summary beans. Setting the timestamp calls refresh, which builds the background and
 * shows image 0. If the base file is missing, it shows the error layout and notifies the callback.
 * onTabSelected stores tabPosition, loads the mapped image and calls updateTabContent, which picks
 * one show* method by tab. The tip text view is shared by several states, and accessTipShown,
 * openLight and tabPosition decide which state it shows and which analytics page name is reported.
 */
package com.huawei.preskindetect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.ai.view.activity.ImageActivity;
import com.huawei.commonlib.util.CustomizeClickableSpan;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.commonlib.util.ClickableSpanUtil;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.util.ArrayList;

import com.huawei.hvi.foundation.utils.Bitmaps;
import unnamed.ViewUtils2;
import unnamed.DimenUtils;
import unnamed.BitmapProcessor;
import unnamed.ReportLayoutHelper;
import unnamed.AnalyticsReports;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.DeviceInfo;

public class PreSkinReportImageView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "PreSkinReportImageView";

    /**
     * Radius handed to Bitmaps.blur after the background has been scaled to SCALE_WIDTH.
     */
    private static final float BLUR_RADIUS = 120.0f;

    private static final float BITMAP_SCALE = 1.0f;

    /**
     * Target width in pixels for the background; the scale factor is SCALE_WIDTH divided by the
     * decoded width.
     */
    private static final int SCALE_WIDTH = 720;

    /**
     * Passed unchanged to ImageUtil.getTransparentBitmap as its second argument after blurring.
     */
    private static final int RESOURCE_SCALE = 200;

    public OnReportImageCallback reportImageCallback;

    public View rootView;

    public ImageView bgImageView;

    public ImageView resultImageView;

    public TextView colorSpotsTip;

    public RelativeLayout imageErrorLayout;

    public TextView skinAgainTextView;

    public ArrayList<SummaryDescribelBean> summaryDescribeList;

    public TextView tabInfoText;

    public LinearLayout wrinkleLayout;

    public TextView wrinkleText;

    public TextView acneNumberText;

    public RelativeLayout tabInfoLayout;

    /**
     * Part of every stored image name; it stays 0 until setTimestamp is called.
     */
    public long timestamp;

    /**
     * Used both as the index into summaryDescribeList and as the key for mapTabToImageIndex.
     */
    public int tabPosition = 0;

    public int acneNumber = 0;

    public Activity activity;

    /**
     * Set when the clickable back-test tip is shown and cleared when a shadow is tapped; it
     * selects which page name is reported and stops repeat reports.
     */
    public boolean accessTipShown;

    // 开启补光
    public boolean openLight;

    /**
     * Crop region for the black-header comparison; while null, openBlackHeaderImage does nothing.
     */
    public Rect blackHeaderRect;

    public PreSkinReportImageView(@NonNull Context context) {
        // This constructor delegates to the attribute constructor, which inflates the layout and
        // binds the click listeners.
        this(context, null);
    }

    /**
     * initViews must run before bindClickListeners, because the listeners are attached to views
     * that initViews looks up.
     */
    public PreSkinReportImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClickListeners();
    }

    public PreSkinReportImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindClickListeners();
    }

    /**
     * set result image
     */
    private void setResultImage(int tabPosition) {
        // The tab is mapped to an image index first, so tab 2 loads image 4 and tab 0 loads image
        // 6. The path goes to ImageLoader without an existence check.
        String fileName = FileUtil.toFileName(CommonUtil.buildPicName(CommonUtil.getUserId(), timestamp,
                mapTabToImageIndex(tabPosition)));
        String filePath = FileUtil.getExternalFilesRoot() + File.separator + fileName;

        ImageLoader.loadImage(resultImageView, filePath);
    }

    /**
     * loadResultBitmap
     */
    public final Bitmap loadResultBitmap(int label) {
        String fileName = FileUtil.toFileName(CommonUtil.buildPicName(CommonUtil.getUserId(), timestamp, label));
        String filePath = FileUtil.getExternalFilesRoot() + File.separator + fileName;
        // Returns null when the file is absent so callers can test for it; unlike setResultImage,
        // the label here is used directly as the image index.
        if (!FileUtils.isFileExists(filePath)) {
            return null;
        }

        return SafeBitmapFactory.decodeFileSafe(filePath);
    }

    /**
     * Tabs 0, 6 and any unlisted value fall to image 6. Tab 4 gives 9 when openLight is set and 6
     * otherwise; for example, tab 5 gives 11.
     */
    public final int mapTabToImageIndex(int tabPosition) {
        switch (tabPosition) {
            case 1:
                return 10;
            case 2:
                return 4;
            case 3:
                return 0;
            case 4:
                if (openLight) {
                    return 9;
                }
                return 6;
            case 5:
                return 11;
            case 6:
                return 6;
            default:
                return 6;
        }
    }

    /**
     * show acne number and description content
     */
    public final void showAcneTab() {
        ViewUtils2.setVisible(tabInfoLayout);
        ViewUtils2.setInvisible(wrinkleText);
        ViewUtils2.setVisible(acneNumberText);
        wrinkleLayout.setGravity(Gravity.END);
        // Always reads entry 0, not entry tabPosition. updateTabContent only gets here for tab 1
        // after checking 1 < size, so the list has at least two entries.
        SummaryDescribelBean summaryDescribelBean = summaryDescribeList.get(0);
        if (summaryDescribelBean != null) {
            if (!TextUtils.isEmpty(summaryDescribelBean.getDescrible())) {
                tabInfoText.setText(summaryDescribelBean.getDescrible());
            }

            // acneNumber picks the plural form and is also passed as the string argument. It is 0
            // unless setAcneNumber ran before the tab was shown.
            String millLeftStr = AppContext.getContext().getResources().getQuantityString(
                    R.plurals.skin_report_count_new, acneNumber, acneNumber + "");
            // The label string is joined in front of the formatted count, so the view shows label
            // then count.
            String marksStr =
                    AppContext.getContext().getResources().getString(R.string.history_monitor_acne_number_str)
                            + millLeftStr;
            acneNumberText.setText(marksStr);
            ReportLayoutHelper.setScoreIcon(getContext(), tabInfoText, summaryDescribelBean.getScore(),
                    summaryDescribelBean.getType());
        }
    }

    /**
     * Reached from updateTabContent for tabs 4 and 7.
     */
    public final void showSpotsTestTab() {
        ViewUtils2.setVisible(tabInfoLayout);
        wrinkleLayout.setGravity(Gravity.END);
        SummaryDescribelBean summaryDescribelBean = summaryDescribeList.get(tabPosition);
        if (summaryDescribelBean != null) {
            int score = summaryDescribelBean.getScore();
            int answerType = summaryDescribelBean.getType();
            if (!TextUtils.isEmpty(summaryDescribelBean.getDescrible())) {
                tabInfoText.setText(summaryDescribelBean.getDescrible());
            }
            ReportLayoutHelper.setScoreIcon(getContext(), tabInfoText, score, answerType);
        }
        // The plain back-test tip and its click listener are set unless openLight is on and the
        // tab is 6; in that case the listener is cleared and the text is left as it is.
        if (!openLight || tabPosition != 6) {
            colorSpotsTip.setText(getResources().getString(R.string.color_spots_test_tip));
            colorSpotsTip.setOnClickListener(backTipClickListener);
        } else {
            // 素颜补光开启情况下，null 掉点击事件
            colorSpotsTip.setOnClickListener(null);
        }
    }

    /**
     * Used for tab 2: the main text shows entry 1 and wrinkleText shows entry 2. Both indexes
     * exist because updateTabContent checked 2 < size.
     */
    public final void showDualSummaryTab() {
        ViewUtils2.setVisible(tabInfoLayout);
        ViewUtils2.setVisible(wrinkleText);
        // START gravity here, unlike END in the single-text tabs, places the two texts side by
        // side.
        wrinkleLayout.setGravity(Gravity.START);
        SummaryDescribelBean spotsTestBean = summaryDescribeList.get(1);
        if (spotsTestBean != null) {
            if (!TextUtils.isEmpty(spotsTestBean.getDescrible())) {
                tabInfoText.setText(spotsTestBean.getDescrible());
            }
            ReportLayoutHelper.setScoreIcon(getContext(), tabInfoText, spotsTestBean.getScore(),
                    spotsTestBean.getType());
        }
        SummaryDescribelBean wrinkleBean = summaryDescribeList.get(2);
        if (wrinkleBean != null) {
            if (!TextUtils.isEmpty(wrinkleBean.getDescrible())) {
                wrinkleText.setText(wrinkleBean.getDescrible());
            }
            ReportLayoutHelper.setScoreIcon(getContext(), wrinkleText, wrinkleBean.getScore(),
                    wrinkleBean.getType());
        }
    }

    /**
     * Used for tabs 3 and 5; it shows the entry at the current tab index with its score icon.
     */
    public final void showSingleSummaryTab() {
        ViewUtils2.setVisible(tabInfoLayout);
        ViewUtils2.setInvisible(wrinkleText);
        wrinkleLayout.setGravity(Gravity.END);
        SummaryDescribelBean summaryDescribelBean = summaryDescribeList.get(tabPosition);
        if (summaryDescribelBean != null) {
            if (!TextUtils.isEmpty(summaryDescribelBean.getDescrible())) {
                tabInfoText.setText(summaryDescribelBean.getDescrible());
            }
            ReportLayoutHelper.setScoreIcon(getContext(), tabInfoText, summaryDescribelBean.getScore(),
                    summaryDescribelBean.getType());
        }
    }

    /**
     * Used for tab 6: the summary text plus a tip whose embedded phrase opens the comparison
     * image.
     */
    public final void showBlackHeaderTab() {
        ViewUtils2.setVisible(tabInfoLayout);
        ViewUtils2.setInvisible(wrinkleText);
        wrinkleLayout.setGravity(Gravity.END);
        SummaryDescribelBean summaryDescribelBean = summaryDescribeList.get(tabPosition);
        if (summaryDescribelBean != null) {
            if (!TextUtils.isEmpty(summaryDescribelBean.getDescrible())) {
                tabInfoText.setText(summaryDescribelBean.getDescrible());
            }
            ReportLayoutHelper.setScoreIcon(getContext(), tabInfoText, summaryDescribelBean.getScore(),
                    summaryDescribelBean.getType());
        }
        // 表皮层黑头素颜有提示&点击打开对比图
        colorSpotsTip.setOnClickListener(null);
        String blackHeaderImageTip = getResources().getString(R.string.pre_skin_report_black_header_image);
        // The image phrase is put into the prompt format, and setSpannableTip then makes that same
        // phrase clickable, so it must appear in the formatted text.
        String blackHeaderTip =
                getResources().getString(R.string.pre_skin_report_black_header_prompt, blackHeaderImageTip);
        setSpannableTip(blackHeaderTip, blackHeaderImageTip,
                v -> openBlackHeaderImage(v));
    }

    /**
     * set spannable string
     */
    public final void setSpannableTip(String tip, String clickStr, CustomizeClickableSpan.ClickCallback clickCallback) {
        SpannableString tipSpannable = new SpannableString(tip);
        // Only the clickStr part of tip gets the click callback and the ring colour; the rest
        // stays plain text.
        ClickableSpanUtil.setTextStringSpanWithColor(tipSpannable, clickStr, clickCallback,
                getContext().getResources().getColor(R.color.front_pre_skin_inner_ring_bg));

        // Sets margin end to 0 and padding end to 8dp. onClick's shadow branch switches these back
        // to color_spots_tip_margin and 38dp. The cast requires the parent to supply
        // MarginLayoutParams.
        MarginLayoutParams layoutParams = (MarginLayoutParams) colorSpotsTip.getLayoutParams();
        layoutParams.setMarginEnd(DimenUtils.getDimenPx(getContext(), 0));
        colorSpotsTip.setLayoutParams(layoutParams);
        colorSpotsTip.setPadding(colorSpotsTip.getPaddingLeft(), colorSpotsTip.getPaddingTop(),
                DimenUtils.getDimenPx(getContext(), R.dimen.ui_8_dp), colorSpotsTip.getPaddingBottom());
        colorSpotsTip.setText(tipSpannable);
        // Without LinkMovementMethod the TextView does not pass touches to the clickable span, so
        // the callback would never fire.
        colorSpotsTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens ImageActivity only when image 6 exists and crops with blackHeaderRect, and image 1
     * exists; if either is missing, the tap does nothing.
     */
    public final void openBlackHeaderImage(View v) {
        if (blackHeaderRect == null) {
            return;
        }

        Bitmap blackHeaderOriginalBitmap = loadResultBitmap(6);
        Bitmap headerBitmapCopy = null;
        if (blackHeaderOriginalBitmap != null) {
            // Crops image 6 to the stored rectangle; the result can still be null, which also
            // stops the launch.
            headerBitmapCopy = ImageUtil.getBitmap(blackHeaderOriginalBitmap, blackHeaderRect);
        }
        Bitmap color = loadResultBitmap(1);
        if (headerBitmapCopy != null && color != null) {
            // The bitmaps are handed over through the ImageUtil singleton rather than the intent,
            // so they must be set before the activity starts.
            ImageUtil.getInstance().setOriBitmap(headerBitmapCopy);
            ImageUtil.getInstance().setResultBitmap(color);
            SafeIntent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
            intent.putExtra("type", 2);
            Context context = getContext();
            // The analytics hook is called with the intent just before the real startActivity
            // call.
            ActivityInstrumentation.instrumentStartActivity(intent);
            context.startActivity(intent);
        }
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout directly to this FrameLayout, so
        // rootView is this view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pre_skin_report_image_view, this);
        bgImageView = rootView.findViewById(R.id.iv_face_bg_result);
        resultImageView = rootView.findViewById(R.id.iv_face_result);
        // Flips the result image horizontally; the background view is not flipped.
        resultImageView.setScaleX(-1f);
        colorSpotsTip = rootView.findViewById(R.id.color_spots_tip);
        imageErrorLayout = rootView.findViewById(R.id.image_error_layout);
        skinAgainTextView = rootView.findViewById(R.id.skin_again_tv);

        tabInfoLayout = (RelativeLayout) ViewUtils2.findView(rootView, R.id.relate_tab_info);
        acneNumberText = (TextView) ViewUtils2.findView(rootView, R.id.pre_acne_number);
        tabInfoText = (TextView) ViewUtils2.findView(rootView, R.id.pre_tab_info);
        wrinkleText = (TextView) ViewUtils2.findView(rootView, R.id.pre_tab_wrinkle);
        wrinkleLayout = (LinearLayout) ViewUtils2.findView(rootView, R.id.linear_wrinkle);

        // Runs during construction, while timestamp is still 0 and no callback is registered;
        // setTimestamp runs refresh again with the real value.
        refresh();
    }

    public final void openCamera(View v) {
        // AI support is checked first. On success, code 2 is reported and the camera opens from
        // activity, which must already have been set through setActivity.
        if (DeviceInfo.checkAiSupport(true)) {
            AnalyticsReports.reportSkinCheck(2);
            CameraActivity.start(activity);
        } else {
            ToastUtil.showToastThrottled(AppContext.getContext(),
                    AppContext.getContext().getString(R.string.device_not_support_skin));
        }
    }

    /**
     * All three views go to onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        skinAgainTextView.setOnClickListener(this);
        rootView.findViewById(R.id.result_shadow).setOnClickListener(this);
        rootView.findViewById(R.id.bg_shadow).setOnClickListener(this);
    }

    /**
     * Field initializers run before the constructor body, so this reference is ready before any
     * show* method uses it.
     */
    public final OnClickListener backTipClickListener = this::onBackTestClick;

    @HAInstrumented
    public final void onBackTestClick(View v) {
        String spotsTestTip = AppContext.getContext().getString(R.string.pre_skin_to_back_test);
        String tip = AppContext.getContext().getString(R.string.color_spots_test_click_tip, spotsTestTip);
        // Replaces the tip with the back-test prompt, and only its embedded phrase opens the
        // camera through openCamera.
        setSpannableTip(tip, spotsTestTip, tipView -> openCamera(tipView));

        // The access page is reported once, until a shadow tap clears the flag.
        if (!accessTipShown) {
            AnalyticsReports.reportPageVisit("EXAM_FRONT_REPORT", "EXAM_BACK_SPOT_TIPS_ACCESS");
            accessTipShown = true;
        }

        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // One handler serves the retake text and both shadows; other ids fall through to
        // instrumentation only.
        int id = v.getId();
        if (id == R.id.skin_again_tv) {
            if (DeviceInfo.isFrontExamSupported()) {
                PreSkinDetectActivity.startPreSkinDetectActivity(getContext(), "", "PreSkinReportImageView");
            } else {
                ToastUtil.showToastThrottled(AppContext.getContext(),
                        AppContext.getContext().getString(R.string.device_not_support_skin));
            }
        } else if (id == R.id.result_shadow || id == R.id.bg_shadow) {
            // A shadow tap resets the tip to plain text, with the wider end margin and 38dp
            // padding. The exception is openLight with tab 6, where the black-header tip stays.
            if (!openLight || tabPosition != 6) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) colorSpotsTip.getLayoutParams();
                layoutParams.setMarginEnd(DimenUtils.getDimenPx(getContext(), R.dimen.color_spots_tip_margin));
                colorSpotsTip.setLayoutParams(layoutParams);
                colorSpotsTip.setPadding(colorSpotsTip.getPaddingLeft(),
                        colorSpotsTip.getPaddingTop(), DimenUtils.getDimenPx(getContext(), R.dimen.ui_38_dp),
                        colorSpotsTip.getPaddingBottom());
                colorSpotsTip.setText(AppContext.getContext().getString(R.string.color_spots_test_tip));
                // Reports the plain-tip page and clears the flag, so the next back-test tap
                // reports the access page again.
                if (accessTipShown) {
                    AnalyticsReports.reportPageVisit("EXAM_FRONT_REPORT", "EXAM_BACK_SPOT_TIPS");
                    accessTipShown = false;
                }
            }
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * onTabSelected
     *
     * @param tabPosition selected tab position
     * @param needTip     whether to show the tip
     */
    public void onTabSelected(int tabPosition, boolean needTip) {
        Logger.i(TAG, "onTabSelected position =" + tabPosition);
        // Stored before the error check, so a later setSummaryDescribeList still uses the chosen
        // tab even when the image is not loaded.
        this.tabPosition = tabPosition;
        // While the error layout is visible, no image or tab content is loaded.
        if (ViewUtils2.isVisible(imageErrorLayout)) {
            return;
        }

        setResultImage(tabPosition);
        if (needTip) {
            colorSpotsTip.setVisibility(VISIBLE);
            // The page name depends on which tip state is showing: plain tip when the flag is
            // clear, access tip when it is set.
            if (!accessTipShown) {
                AnalyticsReports.reportPageVisit("EXAM_FRONT_REPORT", "EXAM_BACK_SPOT_TIPS");
            } else {
                AnalyticsReports.reportPageVisit("EXAM_FRONT_REPORT", "EXAM_BACK_SPOT_TIPS_ACCESS");
            }
        } else {
            colorSpotsTip.setVisibility(GONE);
        }
        updateTabContent();
    }

    /**
     * refresh，first image
     */
    public void refresh() {
        // The background is set first, and it may show the error layout. setResultImage(0) still
        // runs after it, loading mapped image 6.
        setResultBackground();
        setResultImage(0);
    }

    public final void setResultBackground() {
        String nameRender =
                FileUtil.toFileName(CommonUtil.buildPicName(CommonUtil.getUserId(), timestamp, 6));
        String pathRender = FileUtil.getExternalFilesRoot() + File.separator + nameRender;
        // A missing base image shows the error layout, hides the info panel and notifies the
        // callback. The visible error layout then makes onTabSelected skip its work.
        if (!FileUtils.isFileExists(pathRender)) {
            Logger.w(TAG, "setResultBg imageUrl isFileNotExists");
            ViewUtils2.setVisible(imageErrorLayout);
            ViewUtils2.setGone(tabInfoLayout);
            if (reportImageCallback != null) {
                reportImageCallback.onReportNoImage();
            }

            return;
        }

        ViewUtils2.setGone(imageErrorLayout);
        if (bgImageView != null) {
            Bitmap bitmap = SafeBitmapFactory.decodeFileSafe(pathRender);
            if (bitmap != null) {
                // For example, a 1440-pixel-wide decode gives scale 0.5, so the image becomes 720
                // wide and the height is scaled by the same factor.
                float scale = (float) SCALE_WIDTH / bitmap.getWidth();
                bitmap = BitmapProcessor.scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
                        scale, scale);
                // Blurs and then builds the transparent version; the result replaces the
                // background only when decoding succeeded.
                bitmap = Bitmaps.blur(bitmap, BLUR_RADIUS, BITMAP_SCALE);
                bgImageView.setImageBitmap(
                        ImageUtil.getInstance().getTransparentBitmap(bitmap, RESOURCE_SCALE));
            }
        }

        Logger.d(TAG, "setResultBg imageUrl =" + pathRender);
    }

    /**
     * updateTabContent
     */
    public final void updateTabContent() {
        // A null or empty list, or a tab at or past its size, leaves the panel as it was and logs
        // the size in the second case.
        if (ArrayUtils.isEmpty(summaryDescribeList)) {
            return;
        }

        if (tabPosition >= summaryDescribeList.size()) {
            Logger.i(TAG, "tab selected error: tab size is " + summaryDescribeList.size());
            return;
        }

        // Hides both optional texts before dispatch, so each tab shows only what its method turns
        // back on.
        ViewUtils2.setInvisible(wrinkleText);
        ViewUtils2.setGone(acneNumberText);
        // Tab 0 and unknown tabs hide the info panel; tabs 4 and 7 share one layout, as do tabs 3
        // and 5.
        switch (tabPosition) {
            case 1:
                showAcneTab();
                break;
            case 2:
                showDualSummaryTab();
                break;
            case 4:
            case 7:
                showSpotsTestTab();
                break;
            case 3:
            case 5:
                showSingleSummaryTab();
                break;
            case 6:
                showBlackHeaderTab();
                break;
            default:
                ViewUtils2.setGone(tabInfoLayout);
                break;
        }
    }

    public void setReportImageCallback(OnReportImageCallback listener) {
        this.reportImageCallback = listener;
    }

    public void setSummaryDescribeList(ArrayList<SummaryDescribelBean> summaryMarkList) {
        // The list is kept by reference and the current tab is redrawn at once.
        this.summaryDescribeList = summaryMarkList;
        updateTabContent();
    }

    public void setTimestamp(long timestamp) {

        // Every image name depends on the timestamp, so refresh reloads the background and the
        // first image.
        this.timestamp = timestamp;
        refresh();
    }

    public void setAcneNumber(int acneNumber) {

        // Nothing is redrawn here; the count appears the next time showAcneTab runs.
        this.acneNumber = acneNumber;
    }

    public void setActivity(Activity activity) {

        this.activity = activity;
    }

    public void setOpenLight(boolean openLight) {
        // Changes the tab 4 image mapping and the tab 6 tip behaviour, but only from the next tab
        // selection or click.
        this.openLight = openLight;
    }

    public void setBlackHeaderRect(Rect faceRect) {
        // Only stored here; it is read when the black-header link is tapped.
        this.blackHeaderRect = faceRect;
    }

    /**
     * Called from setResultBackground when the base image file is missing, and only if the
     * listener was registered before that refresh.
     */
    public interface OnReportImageCallback {
        /**
         * onReportNoImage
         */
        void onReportNoImage();
    }
}
