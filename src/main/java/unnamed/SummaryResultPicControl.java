/*
 * Static helpers for a summary result card. The head picture path is built from the user id and
 * timestamp; if that file is missing, the method falls back to the name from
 * FileUtil.toMd5FileName. The picture is then decoded and passed through fitToMaxSize.
 * bindSummaryItems removes items with a score of zero or less. If nothing remains, it shows a
 * "good result" view; otherwise bindSummaryDescribes caps the list at ten, sizes the card,
 * inflates a layout chosen by the count and binds each item to its score TextView. setSexImages
 * picks icons by gender code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 概要结果中相关图片的控制类
 **/
public class SummaryResultPicControl {

    private static final String TAG_NAME = "SummaryResultPicControl";

    private SummaryResultPicControl() {
    }

    private static Bitmap loadBitmap(String bitmapKey) {
        Logger.i(TAG_NAME, "getBitmap() (key == null) ? " + bitmapKey);
        // A null path yields null without touching the file system.
        if (bitmapKey == null) {
            return null;
        }

        // This existence check also covers the older fallback path, which is returned without
        // being checked.
        if (!new File(bitmapKey).exists()) {
            return null;
        }
        // The file is decoded with SafeBitmapFactory, and the bitmap is then passed to
        // BitmapProcessor.fitToMaxSize.
        return BitmapProcessor.fitToMaxSize(SafeBitmapFactory.decodeFileSafe(bitmapKey));
    }


    private static String getHeadPicPath(CompositeBean item) {
        // 获取头像时，使用文件名获取头像
        String imageName = CommonUtil.buildPicName(
            item.getUserId(),
            item.getTimeStamp(),
            6);
        String headKey = FileUtil.toFileName(imageName);
        // The new-style path is the external files root, a separator and the name from
        // FileUtil.toFileName.
        String headPicPath = FileUtil.getExternalFilesRoot() + File.separator + headKey;

        if (TextUtils.isEmpty(headPicPath)) {
            return getOldHeadPicPath(imageName);
        } else {
            File file = new File(headPicPath);
            // If the new-style file is missing, the older name is used instead. That path is not
            // checked here; loadBitmap checks it.
            if (!file.exists()) {
                return getOldHeadPicPath(imageName);
            }
        }
        return headPicPath;
    }


    /**
     * 根据SummaryHistoryCompositeBean 去读头像
     *
     * @param item item
     * @return Bitmap 返回头像图片
     */
    public static Bitmap loadHeadBitmap(CompositeBean item) {
        // Returns null when neither the new nor the old head file exists.
        return loadBitmap(getHeadPicPath(item));
    }


    /**
     * 兼容老版本的头像文件路径
     *
     * @param imageName 文件名称
     * @return 返回头像图片文件
     */
    public static String getOldHeadPicPath(String imageName) {
        Logger.i(TAG_NAME, "get headBitmap for old AG version!");
        // The old-style name comes from FileUtil.toMd5FileName, placed under the same external
        // files root.
        String headKey = FileUtil.toMd5FileName(imageName);
        return FileUtil.getExternalFilesRoot() + File.separator + headKey;
    }


    /**
     * 根据描述的个数创建不同的样式
     *
     * @param context context
     * @param num 个数
     * @return View
     */
    public static View inflateSummaryLayout(Context context, int num) {
        // Layout 01 is used for a count of 1 and for any count outside 1 to 10, such as 0 or 11.
        int layoutId = R.layout.layout_result_card_summary_01;
        switch (num) {
            case 1:
                break;
            case 2:
                layoutId = R.layout.layout_result_card_summary_02;
                break;
            case 3:
                layoutId = R.layout.layout_result_card_summary_03;
                break;
            case 4:
                layoutId = R.layout.layout_result_card_summary_04;
                break;
            case 5:
                layoutId = R.layout.layout_result_card_summary_05;
                break;
            case 6:
                layoutId = R.layout.layout_result_card_summary_06;
                break;
            case 7:
                layoutId = R.layout.layout_result_card_summary_07;
                break;
            case 8:
                layoutId = R.layout.layout_result_card_summary_08;
                break;
            case 9:
                layoutId = R.layout.layout_result_card_summary_09;
                break;
            case 10:
                layoutId = R.layout.layout_result_card_summary_10;
                break;
            default:
                break;
        }
        return View.inflate(context,layoutId,null);
    }

    /**
     * 构造摘要描述的view的layoutparam
     *
     * @param context context
     * @param num 个数
     * @return LinearLayout.LayoutParams
     */
    public static LinearLayout.LayoutParams createLayoutParams(Context context,int num){
        // Only counts 1, 8, 9 and 10 get params. Any other count returns null, and
        // bindSummaryDescribes then adds the view without params.
        LinearLayout.LayoutParams params = null;
        switch (num){
            case 1:
                // A single item fills the container in both directions.
                params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case 8:
                // Eight items wrap their content in both directions.
                params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            break;
            case 9:
                // Nine and ten items use full width and a 255 dp height, the same height
                // bindSummaryDescribes gives the card for nine or more items.
                params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewVisibilityUtil.dpToPx(context, 255.0F));
            break;
            case 10:
                params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewVisibilityUtil.dpToPx(context, 255.0F));
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * 对描述绑定数据
     *
     * @param context context
     * @param summaryRootView root 布局
     * @param summaryList 描述的列表数据
     * @param restartClickListener 描述项的点击监听
     */
    public static void bindSummaryDescribes(Context context, View summaryRootView, ArrayList<SummaryDescribelBean> summaryList,
                                            View.OnClickListener restartClickListener) {
        LinearLayout.LayoutParams params;
        // Existing params are reused, and the cast requires them to be LinearLayout.LayoutParams.
        if (summaryRootView.getLayoutParams() != null) {
            params = (LinearLayout.LayoutParams) summaryRootView.getLayoutParams();
        } else {
            params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Layouts and score ids exist for at most 10 items, so items beyond the tenth are not shown.
        if (summaryList.size() > 10) {
            // The trim happens on the caller's own list. For example, a list of 12 items loses
            // indices 10 and 11 and stays at 10 afterwards.
            summaryList.subList(10, summaryList.size()).clear();
        }
        // 设置概要的高度
        if (summaryList.size() >= 9) {
            // Nine or ten items get a 255 dp card; one to eight items get 209 dp.
            params.height = ViewVisibilityUtil.dpToPx(
                context, 255.0F);
        } else {
            params.height = ViewVisibilityUtil.dpToPx(
                context, 209.0F);
        }

        summaryRootView.setLayoutParams(params);
        // 根据描述的数量去填充layout
        View rootView = inflateSummaryLayout(context, summaryList.size());
        // 初始化填充后，描述和得分的view
        LinearLayout summaryDesc = summaryRootView.findViewById(R.id.ll_summary_desc);

        // Clears any earlier card, so binding again replaces the content instead of stacking a
        // second layout.
        if (summaryDesc.getChildCount() > 0) {
            summaryDesc.removeAllViews();
        }
        // The count is taken after trimming, so it is between 1 and 10 when called from
        // bindSummaryItems.
        LinearLayout.LayoutParams layoutParams = createLayoutParams(context, summaryList.size());
        if (layoutParams != null) {
            summaryDesc.addView(rootView, layoutParams);
        } else {
            summaryDesc.addView(rootView);
        }

        // Only 10 score ids exist; the list was cut to 10 above.
        final int[] scoreResIdArray = new int[] {
            R.id.tv_score_01, R.id.tv_score_02, R.id.tv_score_03, R.id.tv_score_04, R.id.tv_score_05,
            R.id.tv_score_06, R.id.tv_score_07, R.id.tv_score_08, R.id.tv_score_09, R.id.tv_score_10
        };
        // The item at position i binds to tv_score_(i+1). For example, the third item goes to
        // tv_score_03.
        for (int position = 0; position < summaryList.size(); position++) {
            SummaryDescribelBean bean = summaryList.get(position);
            // summaryDesc is passed as the root, so the score id is looked up inside the layout
            // just added.
            bindDescribeView(summaryDesc, scoreResIdArray[position], bean,
                    context, restartClickListener);
        }
    }

    // 控制没有得分的情况下  显示 好结果 的样式
    private static void showGoodResult(View summaryRootView) {
        // Either view may be missing from the root; a missing one is skipped and the other is
        // still updated.
        View headLayout = summaryRootView.findViewById(R.id.rl_head_card);
        View goodResultLayout = summaryRootView.findViewById(R.id.ll_good_result);
        if (headLayout != null) {
            headLayout.setVisibility(View.GONE);
        }

        if (goodResultLayout != null) {
            goodResultLayout.setVisibility(View.VISIBLE);
        }
    }

    // 设置性别图标
    public static void setSexImages(View summaryRootView) {
        if (summaryRootView == null) {
            Logger.e(TAG_NAME,"null root view when set sex");
            return;
        }
        ImageView sexIv =  summaryRootView.findViewById(R.id.sex_img);
        ImageView sexSelectIv = summaryRootView.findViewById(R.id.iv_sex_select);

        // 好的结果图标。
        ImageView goodResultIv = summaryRootView.findViewById(R.id.iv_good_result);

        // If any of the three views is missing, no icon is set at all.
        if (sexIv == null || sexSelectIv == null || goodResultIv == null) {
            return;
        }

        int genderCode = GenderProvider.getUserSex();

        // Code 1 selects the male icons and 0 the female icons. Any other value, for example 2,
        // selects the neutral tip and gender icons but the female perfect picture.
        if (genderCode == 1) {
            sexIv.setImageResource(R.mipmap.ai_report_tip_man);
            sexSelectIv.setImageResource(R.drawable.svg_gender_nan);
            goodResultIv.setImageResource(R.mipmap.pic_perfect_man);
        } else if (genderCode == 0) {
            sexIv.setImageResource(R.mipmap.ai_report_tip_woman);
            sexSelectIv.setImageResource(R.drawable.svg_gender_nv);
            goodResultIv.setImageResource(R.mipmap.pic_perfect_woman);
        } else {
            sexIv.setImageResource(R.mipmap.ai_report_tip_neutral);
            sexSelectIv.setImageResource(R.drawable.svg_gender_neutral);
            goodResultIv.setImageResource(R.mipmap.pic_perfect_woman);
        }
    }

    /**
     * 对各个描述的view进行绑定列表的数据
     *
     * @param rootView root 布局
     * @param item  当前的item
     * @param context context
     * @param restartClickListener 点击监听
     * @param scoreId 得分的id
     */
    private static void bindDescribeView(View rootView, @IdRes int scoreId,
                                         SummaryDescribelBean item, Context context,
                                         View.OnClickListener restartClickListener) {
        // If the inflated layout has no view with this id, the item is skipped and its selectId
        // stays unset.
        TextView scoreTv = rootView.findViewById(scoreId);
        if (scoreTv == null) {
            return;
        }
        scoreTv.setText(item.getDescrible());
        // set selectId,for click event
        item.setSelectId(scoreTv.getId());
        // Every item shares one listener. The id stored in selectId just above is the same id the
        // clicked view reports.
        scoreTv.setOnClickListener(restartClickListener);

        // 设置样式
        ReportLayoutHelper.setScoreIcon(
            context, scoreTv, item.getScore(), item.getType());
        // 超大字体设置
        if (FontsUtils.isSuperBigFontScale()) {
            // Runs after setText, so the dialog is built from the description text just set and is
            // anchored to this view.
            FontsUtils.bindSuperBigDialog(new GuideBuilder.TextFormatterBuilder().withContext(context)
                    .withText(scoreTv.getText().toString()).withAnchorView(scoreTv).build());
        }
    }

    /**
     * 绑定报告摘要项
     *
     * @param context context
     * @param summaryRootViewRoot view 父布局
     * @param summaryList 列表数据
     * @param restartClickListener 点击监听
     */
    public static void bindSummaryItems(Context context, View summaryRootViewRoot,
            ArrayList<SummaryDescribelBean> summaryList, View.OnClickListener restartClickListener) {
        // 根据返回的描述列表去填充
        if (ArrayUtils.isNotEmpty(summaryList)) {
            // Walking backwards means each remove shifts only entries already visited. For
            // example, scores [3, 0, 0] remove indices 2 and 1, leaving [3]. The caller's list is
            // changed.
            for (int position = summaryList.size() - 1; position >= 0; position--) {
                SummaryDescribelBean bean = summaryList.get(position);
                // Negative scores are removed along with zero.
                if (bean.getScore() <= 0) {
                    // 如果该摘要项为0分，则去掉该摘要项
                    Logger.i(TAG_NAME,"score is 0 not show");
                    summaryList.remove(position);
                }
            }
            // When every item was removed, the good-result view is shown instead of the card.
            if (summaryList.isEmpty()) {
                showGoodResult(summaryRootViewRoot);
            } else {
                bindSummaryDescribes(context, summaryRootViewRoot, summaryList, restartClickListener);
            }
        } else {
            // Also shows the good-result view when ArrayUtils.isNotEmpty rejects the list.
            showGoodResult(summaryRootViewRoot);
        }
    }


}
