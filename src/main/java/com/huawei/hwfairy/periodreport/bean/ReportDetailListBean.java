/*
 * Converts a report's per-item advice list and time-stamped skin scores into chart series and
 * advice texts. parseTips resets both lists and sorts the score data by timestamp. It maps each
 * advice type to a sub-score code (pores 0, blackhead 1, red 2, spot 3, wrinkle 4) and builds one
 * DetailListBean per recognised type through getDetailListBean, which pads missing days with zeros
 * and records where the maximum and minimum fall. It then sorts both lists by score change,
 * largest first. A non-empty tips string becomes the only description. firstTime and lastTime are
 * held here but are not set by parsing.
 */
package com.huawei.hwfairy.periodreport.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.CommonUtil;
import com.huawei.fairy.history.utils.DateUtil;
import com.huawei.hwfairy.periodreport.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 详情 得分 及曲线
 */
public class ReportDetailListBean {
    /**
     * Both lists are rebuilt from scratch by every parseTips call.
     */
    private List<Description> descriptions;
    private List<DetailListBean> details;
    private String firstTime;
    private String lastTime;

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public List<DetailListBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailListBean> details) {
        this.details = details;
    }

    public List<Description> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<Description> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * 解析描述
     */
    public void parseTips(String tips, List<ReportBean.RaListBean> raListBeanList, List<ReportBean.UserDataDiagramBean.DataBean> dataBeanList) {
        // New lists each time, so results from an earlier parse are discarded rather than merged.
        descriptions = new ArrayList<>();
        details = new ArrayList<>();
        //判断是否有tips，有则只显示tips
        boolean isNUll = notNull(tips);
        if (isNUll) {
            addDescription(0, tips, -1);
        }

        //数据按时间排序
        sortDataList(dataBeanList);

        //遍历获取五种皮肤的描述及曲线
        for (ReportBean.RaListBean raListBean : raListBeanList) {
            String deatil = raListBean.getAdvise();
            boolean isDetail = notNull(deatil);
            int skinIndex = -1;
            String type = raListBean.getType();
            // A switch on a null String throws NullPointerException, so every advice entry needs a
            // type. Unrecognised types leave skinIndex at -1 and add neither a curve nor a
            // description.
            switch (type) {
                case "spot_score":
                    skinIndex = 0;
                    break;
                case "wrinkle_score":
                    skinIndex = 1;
                    break;
                case "black_head_score":
                    skinIndex = 2;
                    break;
                case "pores_score":
                    skinIndex = 3;
                    break;
                case "red_score":
                    skinIndex = 4;
                    break;
                default:
                    break;
            }

            // skinIndex order differs from the sub-score codes passed on; for example, spot_score
            // gives index 0 but code 3. A type that appears twice adds two identical curves.
            switch (skinIndex) {
                case 0:
                    //斑点
                    DetailListBean spotBean = getDetailListBean(dataBeanList, 3);
                    details.add(spotBean);
                    // Item advice is added only when there are no tips and the advice text is
                    // present. The advice carries its curve's difference so that both sorted lists
                    // put the same item first.
                    if (!isNUll && isDetail) {
                        addDescription(spotBean.getDiffScore(), deatil, 3);
                    }
                    break;
                case 1:
                    //皱纹
                    DetailListBean wrinkleBean = getDetailListBean(dataBeanList, 4);
                    details.add(wrinkleBean);
                    if (!isNUll && isDetail) {
                        addDescription(wrinkleBean.getDiffScore(), deatil, 4);
                    }
                    break;
                case 2:
                    //黑头
                    DetailListBean blackheadBean = getDetailListBean(dataBeanList, 1);
                    details.add(blackheadBean);
                    if (!isNUll && isDetail) {
                        addDescription(blackheadBean.getDiffScore(), deatil, 1);
                    }
                    break;
                case 3:
                    //毛孔
                    DetailListBean poresBean = getDetailListBean(dataBeanList, 0);
                    details.add(poresBean);
                    if (!isNUll && isDetail) {
                        addDescription(poresBean.getDiffScore(), deatil, 0);
                    }
                    break;
                case 4:
                    //敏感
                    DetailListBean redBean = getDetailListBean(dataBeanList, 2);
                    details.add(redBean);
                    if (!isNUll && isDetail) {
                        addDescription(redBean.getDiffScore(), deatil, 2);
                    }
                    break;
                default:
                    break;
            }
        }

        //对data排序
        sortDetailListBean(details);
        //对描述排序
        sortDescription(descriptions);

    }

    /**
     * 不同类型的得分
     */
    public static class DetailListBean {
        /**
         * 分差
         */
        private int diffScore;

        /**
         * 标题
         */
        private String title;

        /**
         * 得分列表
         */
        private List<Integer> scoreList;

        /**
         * 曲线颜色
         */
        private int lineColor;

        /**
         * 最高得分在列表中的位置
         */
        private int maxScorePosition;

        /**
         * 最低得分在列表中的位置
         */
        private int minScorePosition;

        /**
         * 图标id
         */
        private int iconid;


        public int getDiffScore() {
            return diffScore;
        }

        public void setDiffScore(int diffScore) {
            this.diffScore = diffScore;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Integer> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<Integer> scoreList) {
            this.scoreList = scoreList;
        }

        public int getMaxScorePosition() {
            return maxScorePosition;
        }

        public void setMaxScorePosition(int maxScorePosition) {
            this.maxScorePosition = maxScorePosition;
        }

        public int getMinScorePosition() {
            return minScorePosition;
        }

        public void setMinScorePosition(int minScorePosition) {
            this.minScorePosition = minScorePosition;
        }

        public int getIconid() {
            return iconid;
        }

        public void setIconid(int iconid) {
            this.iconid = iconid;
        }

        public int getLineColor() {
            return lineColor;
        }

        public void setLineColor(int lineColor) {
            this.lineColor = lineColor;
        }

    }

    /**
     * 描述
     */
    public static class Description {
        /**
         * 类型
         *
         */
        private int type;
        /**
         * 分数差
         */
        private int diffScore;

        /**
         * 描述内容
         */
        private String content;

        public int getDiffScore() {
            return diffScore;
        }

        public void setDiffScore(int diffScore) {
            this.diffScore = diffScore;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 描述按分差降序排序
     */
    private void sortDescription(List<Description> temp) {
        // item1 minus item0 gives descending order; differences of 5 and 2 sort as 5, 2. The
        // values are absolute differences or 0, so this subtraction stays small.
        Collections.sort(temp, new Comparator<Description>() {
            @Override
            public int compare(Description item0, Description item1) {
                return item1.getDiffScore() - item0.getDiffScore();
            }
        });
    }

    /**
     * 详情按分差降序排序
     */
    private void sortDetailListBean(List<DetailListBean> temp) {
        Collections.sort(temp, new Comparator<DetailListBean>() {
            @Override
            public int compare(DetailListBean item0, DetailListBean item1) {
                return item1.getDiffScore() - item0.getDiffScore();
            }
        });

    }

    /**
     * 判断是否显示
     */
    private boolean notNull(String detail) {
        // The literal string "null" is treated the same as a missing or empty value.
        if ("null".equals(detail) || TextUtils.isEmpty(detail)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据检测时间排序
     */
    private void sortDataList(List<ReportBean.UserDataDiagramBean.DataBean> temp) {
        //数据按时间比较
        Collections.sort(temp, new Comparator<ReportBean.UserDataDiagramBean.DataBean>() {
            @Override
            public int compare(ReportBean.UserDataDiagramBean.DataBean item0, ReportBean.UserDataDiagramBean.DataBean item1) {
                // Compares by sign instead of casting the long difference to int, because a cast
                // could flip the sign for timestamps far apart. Order is ascending, oldest first.
                long offsetTime = item0.getTimeStamp() - item1.getTimeStamp();
                return offsetTime > 0 ? 1 : offsetTime == 0 ? 0 : -1;
            }
        });
    }

    /**
     * Appends to descriptions, so parseTips must have created that list before any call.
     */
    private void addDescription(int diffScore, String detail, int type) {
        Description description = new Description();
        description.setType(type);
        description.setContent(detail);
        description.setDiffScore(diffScore);
        descriptions.add(description);
    }

    /**
     * 添加detail得分
     *
     * @param dataBeanList 得分数据
     * @param subScore     类型
     */
    @NonNull
    private DetailListBean getDetailListBean(List<ReportBean.UserDataDiagramBean.DataBean> dataBeanList, int subScore) {
        DetailListBean detailListBean = new DetailListBean();
        //获取标题和图标
        getIconId(detailListBean, subScore);
        // scoreList gets one entry per calendar day, with zeros on days that have no measurement.
        List<Integer> score = new ArrayList<>();
        boolean isFirst;
        boolean isLast;
        boolean isMax;
        boolean isMin;
        // The -1 sentinels matter only for an empty data list, which yields an empty scoreList, a
        // difference of 0 and both positions at 0.
        int firstScore = -1;
        int lastScore = -1;
        int maxScore = 0;
        int minScore = 0;
        int maxPosition = 0;
        int minPosition = 0;

        //x轴按天排列，缺失的天数补0
        long preTime = -1;
        for (int i = 0; i < dataBeanList.size(); i++) {
            ReportBean.UserDataDiagramBean.DataBean dataBean = dataBeanList.get(i);
            int data = getScore(dataBean, subScore);
            isFirst = (i == 0);
            isLast = (i == dataBeanList.size() - 1);
            // Points before the last replace the max or min only on a strict improvement, but the
            // last point also wins ties. For scores 70, 80, 80 the max position moves to index 2;
            // for 70, 80, 80, 75 it stays at 1. The first point takes the else branch, so these
            // flags are ignored for it.
            isMax = !isLast ? (maxScore < data) : (maxScore <= data);
            isMin = !isLast ? (minScore > data) : (minScore >= data);

            if (!isFirst) {
                //间隔天数
                int gapDay = DateUtil.getGapDay(dataBean.getTimeStamp(), preTime);
                // Inserts gapDay minus 1 zeros before the point, so a gap result of 3 adds two
                // zero days, and a result of 0 or 1 adds none.
                for (int j = 0; j < gapDay - 1; j++) {
                    score.add(0);
                }
                score.add(data);
                // Positions index the padded scoreList, not dataBeanList. For points on day 1 and
                // day 4 the list is [a, 0, 0, b] and b sits at 3. Padding zeros are never
                // compared, so they cannot become the minimum.
                int coordinatePosition = score.size();
                if (isMax) {
                    maxPosition = coordinatePosition - 1;
                    maxScore = data;
                }
                if (isMin) {
                    minPosition = coordinatePosition - 1;
                    minScore = data;
                }
                lastScore = data;
            } else {
                score.add(data);
                firstScore = data;
                lastScore = data;
                maxScore = firstScore;
                minScore = firstScore;
            }
            preTime = dataBean.getTimeStamp();
        }

        // This is the absolute change between the first and last measurement. With a single point,
        // lastScore equals firstScore and gives 0.
        detailListBean.setDiffScore(Math.abs(lastScore - firstScore));
        detailListBean.setMaxScorePosition(maxPosition);
        detailListBean.setMinScorePosition(minPosition);
        detailListBean.setScoreList(score);
        // Logs the finished series at error level on every call.
        LogUtil.e("ReportDetailListBean", "getDetailListBean scoreList = " + score.toString());
        return detailListBean;
    }
    /**
     * 根据单项编码设置图标、曲线颜色和标题
     *
     * @param detailListBean 待设置的详情
     * @param subScore       单项编码
     */
    private void getIconId(DetailListBean detailListBean, int subScore) {
        // Starts with the spot icon, colour and title, so any code outside 0 to 4 still gets a
        // complete spot styling. The context here comes from CommonUtil, not PeriodCommonUtil.
        Context context = CommonUtil.getContext();
        int iconId = R.drawable.img_skin_spots;
        int color = context.getResources().getColor(R.color.color_report_spot_line);
        String title = context.getString(R.string.table_title_color_spots);
        switch (subScore) {
            case 0:
                //毛孔
                iconId = R.drawable.img_skin_pore;
                title = context.getString(R.string.table_title_pore);
                color = context.getResources().getColor(R.color.color_report_pore_line);
                break;
            case 1:
                //黑头
                iconId = R.drawable.img_skin_blackhead;
                title = context.getString(R.string.table_title_blackhead);
                color = context.getResources().getColor(R.color.color_report_blackhead_line);
                break;
            case 2:
                //敏感
                iconId = R.drawable.img_skin_red;
                title = context.getString(R.string.table_title_red_zone);
                color = context.getResources().getColor(R.color.color_report_red_line);
                break;
            case 3:
                //斑点
                iconId = R.drawable.img_skin_spots;
                title = context.getString(R.string.table_title_color_spots);
                color = context.getResources().getColor(R.color.color_report_spot_line);
                break;
            case 4:
                //皱纹
                iconId = R.drawable.img_skin_wrinkle;
                title = context.getString(R.string.table_title_fine_line);
                color = context.getResources().getColor(R.color.color_report_wrinkle_line);
                break;
            default:
                break;
        }
        detailListBean.setIconid(iconId);
        detailListBean.setLineColor(color);
        detailListBean.setTitle(title);

    }

    /**
     * 查找分数
     */
    private int getScore(ReportBean.UserDataDiagramBean.DataBean dataBean, int subScore) {
        // Codes outside 0 to 4 score 0 for every point.
        switch (subScore) {
            case 0:
                //毛孔
                return dataBean.getPoresScore();

            case 1:
                //黑头
                return dataBean.getBlackHeadScore();

            case 2:
                //敏感
                return dataBean.getRedScore();

            case 3:
                //斑点
                return dataBean.getSpotScore();

            case 4:
                //皱纹
                return dataBean.getWrinkleScore();
        }
        return 0;
    }
}
