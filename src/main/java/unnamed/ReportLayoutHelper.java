/*
 * Fills a report summary card in four steps: sizes the card's container, inflates one of two
 * summary layouts into it, binds each summary item to a score TextView chosen by position, and
 * gives each item a colored score dot and a click listener. Companion helpers size the gender
 * illustration and pick its images. The large-layout choice is held in two places: a public static
 * flag, set by showSummaryCards and read by createSummaryLayoutParams, and a parameter passed to
 * the other methods. The two agree only when calls go through showSummaryCards.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;

/**
 * 报告摘要卡片的布局辅助类
 *
 */
public class ReportLayoutHelper {
    // 是否使用大尺寸布局
    public static boolean useLargeLayout = false;

    /**
     * 生成摘要布局参数
     *
     * @param context 上下文
     * @return 大尺寸布局时为包裹内容并带边距的参数，否则为铺满父布局的参数
     */
    public static LinearLayout.LayoutParams createSummaryLayoutParams(Context context) {
        // Reads the static flag, not a parameter. In large mode the summary sits 28dp below the
        // previous view with wrapped width and a fixed 192dp height; otherwise it fills its
        // parent.
        if (useLargeLayout) {
            // 宽度包裹内容
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = ScreenUiUtils.dpToPx(context, 28f);
            params.height = ScreenUiUtils.dpToPx(context, 192f);
            return params;
        } else {
            return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Sets the card height (280dp in large mode, 239dp otherwise), replaces any earlier summary
     * view with a freshly inflated layout, then binds item i to the i-th id of the chosen id
     * array.
     */
    public static void bindSummaryCards(
        Context context,
        View view,
        ArrayList<SummaryDescribelBean> summaryDescribels,
        View.OnClickListener onClickListener,
        boolean useLargeLayout
    ) {
        // 动态修改父布局的高度
        LinearLayout.LayoutParams params;
        // Existing params are cast to LinearLayout.LayoutParams, so the view is expected to sit in
        // a LinearLayout.
        if (view.getLayoutParams() != null) {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        float loomingMargin = useLargeLayout ? 280f : 239f;
        params.height = ViewVisibilityUtil.dpToPx(context, loomingMargin);
        view.setLayoutParams(params);
        // 渲染子View
        int ll_V6 = R.layout.layout_result_pre_skin_card_summary_05;
        if (useLargeLayout) {
            ll_V6 = R.layout.layout_result_pre_skin_card_summary_light;
        }
        View ll_summary =
            View.inflate(context, ll_V6, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.pre_ll_summary_desc);
        // Clearing first lets this run again on the same view without stacking summary layouts.
        if (container.getChildCount() > 0) {
            // 如果存在则先清空
            container.removeAllViews();
        }
        // createSummaryLayoutParams reads the static flag, while the layout choice above uses the
        // parameter; showSummaryCards sets the flag just before calling, which keeps the two in
        // step.
        container.addView(ll_summary, createSummaryLayoutParams(context));
        // Large mode has eight score slots and default mode has five; list position decides the
        // slot, so item 0 fills the first id.
        int[] summaryIds;
        if (useLargeLayout) {
            summaryIds = new int[] {
                R.id.acne_tv_score,
                R.id.wrinkle_tv_score,
                R.id.wrinkle_h_tv_score,
                R.id.pore_tv_score,
                R.id.panda_tv_score,
                R.id.eye_bags_tv_score,
                R.id.black_tv_score,
                R.id.spot_tv_score
            };
        } else {
            summaryIds = new int[] {
                R.id.pre_tv_score_01,
                R.id.pre_tv_score_02,
                R.id.pre_tv_score_03,
                R.id.pre_tv_score_04,
                R.id.pre_tv_score_05
            };
        }
        // Precondition: each index i must exist in summaryIds, so the list may hold at most 8
        // items in large mode and 5 otherwise.
        for (int i = 0; i < summaryDescribels.size(); i++) {
            SummaryDescribelBean summaryDescribe = summaryDescribels.get(i);
            bindSummaryItem(container, summaryIds[i], summaryDescribe, context, onClickListener);
        }
    }

    /**
     * Both views use a 211dp width in large mode (190dp and 157dp high, 30dp top margin on the
     * composite) and a 176dp width otherwise (160dp and 131dp, 16dp margin). Both views must have
     * RelativeLayout params.
     */
    public static void adjustSkinImageLayout(View view, boolean useLargeLayout) {
        View skinComp = view.findViewById(R.id.pre_skin_comp);
        RelativeLayout.LayoutParams baseLayoutParams = (RelativeLayout.LayoutParams) skinComp.getLayoutParams();
        if (useLargeLayout) {
            // 30dp
            baseLayoutParams.topMargin = ScreenUiUtils.dpToPx(view.getContext(), 30f);
            baseLayoutParams.width = ScreenUiUtils.dpToPx(view.getContext(), 211f);
            baseLayoutParams.height = ScreenUiUtils.dpToPx(view.getContext(), 190f);
        } else {
            baseLayoutParams.topMargin = ScreenUiUtils.dpToPx(view.getContext(), 16f);
            baseLayoutParams.width = ScreenUiUtils.dpToPx(view.getContext(), 176f);
            baseLayoutParams.height = ScreenUiUtils.dpToPx(view.getContext(), 160f);
        }
        skinComp.setLayoutParams(baseLayoutParams);
        View sexImg = view.findViewById(R.id.pre_sex_img);
        baseLayoutParams = (RelativeLayout.LayoutParams) sexImg.getLayoutParams();
        if (useLargeLayout) {
            baseLayoutParams.width = ScreenUiUtils.dpToPx(view.getContext(), 211f);
            baseLayoutParams.height = ScreenUiUtils.dpToPx(view.getContext(), 157f);
        } else {
            baseLayoutParams.width = ScreenUiUtils.dpToPx(view.getContext(), 176f);
            baseLayoutParams.height = ScreenUiUtils.dpToPx(view.getContext(), 131f);
        }
        sexImg.setLayoutParams(baseLayoutParams);
    }

    /**
     * Resizes first, then picks images: 1 gives the male pair, 0 the female pair, and any other
     * value, including a defaultGender of -1, the neutral pair.
     */
    public static void setGenderImage(View view, int gender, int defaultGender, boolean useLargeLayout) {
        adjustSkinImageLayout(view, useLargeLayout);
        Logger.i("PreSummaryResultPic", "gender:" + gender);
        // 未设置性别时使用默认性别
        if (gender == -1) {
            // -1 means unset and is replaced before comparison; for example, gender -1 with
            // defaultGender 0 shows the female images.
            gender = defaultGender;
        }
        ImageView manOrWomanImage = view.findViewById(R.id.pre_sex_img);
        ImageView selectSex = view.findViewById(R.id.pre_select_sex);
        if (manOrWomanImage == null) {
            return;
        }
        // man class
        if (gender == 1) {
            manOrWomanImage.setImageResource(R.mipmap.ai_report_tip_man);
            selectSex.setImageResource(R.drawable.svg_gender_nan);
            // woman class
        } else if (gender == 0) {
            manOrWomanImage.setImageResource(R.mipmap.ai_report_tip_woman);
            selectSex.setImageResource(R.drawable.svg_gender_nv);
            // neutral class
        } else {
            // 其他性别值使用中性化的图片
            manOrWomanImage.setImageResource(R.mipmap.ai_report_tip_neutral);
            selectSex.setImageResource(R.drawable.svg_gender_neutral);
        }
    }

    /**
     * Score bands are 90 and above green, 70 to 89 yellow, and below 70 red; for example, 85 gives
     * yellow. The dot goes on the left, or on the right in RTL layouts, because
     * setCompoundDrawables uses absolute positions.
     */
    public static void setScoreIcon(Context context, TextView report, int reportScore, int countThrotle) {
        // 分数评估
        Drawable drawable;
        if (reportScore >= 90) {
            drawable = ContextCompat.getDrawable(context, R.drawable.circle_score_point_green);
        } else if (reportScore >= 70) {
            drawable = ContextCompat.getDrawable(context, R.drawable.circle_score_point_yellow);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.circle_score_point_red);
        }
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables needs bounds already set, so they are sized to the drawable's
        // minimum dimensions here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (SystemUiUtil.isRtlLayout()) {
            report.setCompoundDrawables(null, null, drawable, null);
        } else {
            report.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public static void bindSummaryItem(
        View ll_summary,
        @IdRes int textId,
        SummaryDescribelBean summaryDescribe,
        Context context,
        View.OnClickListener onClickListener
    ) {
        TextView tvSummary = ll_summary.findViewById(textId);
        if (tvSummary == null) {
            return;
        }
        tvSummary.setText(summaryDescribe.getDescrible());
        // Records which TextView shows this item by storing that view's id in the bean.
        summaryDescribe.setSelectId(tvSummary.getId());
        // 添加点击事件
        tvSummary.setOnClickListener(onClickListener);
        setScoreIcon(context, tvSummary, summaryDescribe.getScore(), summaryDescribe.getType());
        // In super-large font mode, a formatter anchored on this TextView with its text is also
        // bound.
        if (FontsUtils.isSuperBigFontScale()) {
            GuideBuilder.TextFormatterBuilder builder = new GuideBuilder.TextFormatterBuilder();
            FontsUtils.bindSuperBigDialog(builder.withContext(context)
                .withText(tvSummary.getText().toString()).withAnchorView(tvSummary).build());
        }
    }

    /**
     * 展示报告界面
     *
     * @param context           上下文
     * @param view              视图
     * @param summaryDescribels 摘要数据
     * @param onClickListener   点击回调
     * @param largeLayout       是否使用大尺寸布局
     */
    public static void showSummaryCards(
        Context context,
        View view,
        ArrayList<SummaryDescribelBean> summaryDescribels,
        View.OnClickListener onClickListener,
        boolean largeLayout
    ) {
        // The flag is stored before binding so that createSummaryLayoutParams matches the layout
        // chosen from the parameter; an empty list leaves the view untouched but still updates the
        // flag.
        useLargeLayout = largeLayout;
        // 添加子View
        if (!ArrayUtils.isEmpty(summaryDescribels)) {
            bindSummaryCards(context, view, summaryDescribels, onClickListener, useLargeLayout);
        }
    }
}
