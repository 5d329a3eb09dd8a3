/*
 * Gathers the image infos, wrinkle scores and panda, black-head, pore and sunburn figures of one
 * history entry into flat fields. These are filled either from a database row by getImgValue or
 * from an UploadDataBean by getInfo. Both fillers write through the setters, so the getters return
 * the same fields whichever path ran. getImgValue sets all fifteen fields; getInfo sets twelve,
 * and sets the three sunburn fields only when the upload detail carries sunburn data, otherwise
 * they keep their earlier values. toString prints only the two image-info strings.
 */
package com.huawei.fairy.history.bean;

import android.database.Cursor;

/**
 * 历史记录图片bean
 * <p>
 */
public class GetHistoryImgBean {
    /**
     * Filled from column img1_info in a database row, or from the detail's getImg1Info in upload
     * data.
     */
    private String img1Info;

    private String img2Info;

    /**
     * Comes from column wrinkle_score_forehead or from the wrinkle object's
     * getWrinkleScoreForehead, read as an int either way.
     */
    private int scoreForehead;

    private int scoreEye;

    private float pandaRate;

    /**
     * Filled from column panda_area_rate or from the panda object's getPandaAreaRate, so its name
     * differs from both sources.
     */
    private float pandaArea;

    private float pandaDepth;

    private int blackheadNumber;

    /**
     * Holds a rate: it is filled from column black_head_rate or from getBlackHeadRate, not from
     * any area value.
     */
    private float blackheadArea;

    private int poreNumber;

    /**
     * Filled from column pores_rate or from getPoresRate, so it holds a rate despite its name.
     */
    private float poreArea;

    private int sunBurnScore;

    private int sunBurnNumber;

    /**
     * The only double field; it is read from sun_area with getDouble, while the other fractional
     * values go through getFloat.
     */
    private double sunBurnAreaRationOut;

    /**
     * Filled from column panda_img_bg_id or from the panda object's getPandaImgBgId; null if the
     * source has none.
     */
    private String pandaImgBgId;

    /**
     * getBlackheadArea
     *
     * @return blackheadArea
     */
    public float getBlackheadArea() {
        return blackheadArea;
    }

    /**
     * getBlackheadNumber
     *
     * @return blackheadNumber
     */
    public int getBlackheadNumber() {
        return blackheadNumber;
    }

    /**
     * getImg1Info
     *
     * @return img1Info
     */
    public String getImg1Info() {
        return img1Info;
    }

    /**
     * getImg2Info
     *
     * @return img2Info
     */
    public String getImg2Info() {
        return img2Info;
    }

    /**
     * getPandaArea
     *
     * @return pandaArea
     */
    public float getPandaArea() {
        return pandaArea;
    }

    /**
     * getPandaDepth
     *
     * @return pandaDepth
     */
    public float getPandaDepth() {
        return pandaDepth;
    }

    /**
     * getPandaImgBgId
     *
     * @return pandaImgBgId
     */
    public String getPandaImgBgId() {
        return pandaImgBgId;
    }

    /**
     * getPandaRate
     *
     * @return pandaRate
     */
    public float getPandaRate() {
        return pandaRate;
    }

    /**
     * getPoreArea
     *
     * @return poreArea
     */
    public float getPoreArea() {
        return poreArea;
    }

    /**
     * getPoreNumber
     *
     * @return poreNumber
     */
    public int getPoreNumber() {
        return poreNumber;
    }

    /**
     * getScoreEye
     *
     * @return scoreEye
     */
    public int getScoreEye() {
        return scoreEye;
    }

    /**
     * getScoreForehead
     *
     * @return scoreForehead
     */
    public int getScoreForehead() {
        return scoreForehead;
    }

    /**
     * getSunBurnAreaRationOut
     *
     * @return sunBurnAreaRationOut
     */
    public double getSunBurnAreaRationOut() {
        return sunBurnAreaRationOut;
    }

    /**
     * getSunBurnNumber
     *
     * @return sunBurnNumber
     */
    public int getSunBurnNumber() {
        return sunBurnNumber;
    }

    /**
     * getSunBurnScore
     *
     * @return sunBurnScore
     */
    public int getSunBurnScore() {
        return sunBurnScore;
    }

    /**
     * getImgValue
     *
     * @param cursor item
     */
    public void getImgValue(Cursor cursor) {
        // Each value is read by column name from the cursor's current row, so the cursor must
        // already be moved onto a row and its query must select every listed column;
        // getColumnIndex returns -1 for a name it lacks.
        setImg1Info(cursor.getString(cursor
                .getColumnIndex("img1_info")));
        setImg2Info(cursor.getString(cursor
                .getColumnIndex("img2_info")));
        setPandaImgBgId(cursor.getString(cursor
                .getColumnIndex("panda_img_bg_id")));
        // Column names differ from field names here: black_head_rate goes to blackheadArea,
        // panda_area_rate to pandaArea and pores_rate to poreArea, so a schema rename must change
        // these strings, not the fields.
        setBlackheadArea(cursor.getFloat(cursor.getColumnIndex("black_head_rate")));
        setBlackheadNumber(cursor.getInt(cursor.getColumnIndex("black_head_num")));
        setPandaArea(cursor.getFloat(cursor.getColumnIndex("panda_area_rate")));
        setPandaDepth(cursor.getFloat(cursor.getColumnIndex("panda_depth")));
        setPandaRate(cursor.getFloat(cursor.getColumnIndex("panda_rate")));
        setPoreArea(cursor.getFloat(cursor.getColumnIndex("pores_rate")));
        setPoreNumber(cursor.getInt(cursor.getColumnIndex("pores_num")));
        setScoreEye(cursor.getInt(cursor.getColumnIndex("wrinkle_score_eye")));
        setScoreForehead(cursor.getInt(cursor.getColumnIndex("wrinkle_score_forehead")));
        // The three sunburn values are always written on this path, unlike getInfo, which can skip
        // them.
        setSunBurnNumber(cursor.getInt(cursor.getColumnIndex("sun_num")));
        setSunBurnScore(cursor.getInt(cursor.getColumnIndex("sun_score")));
        setSunBurnAreaRationOut(cursor.getDouble(cursor.getColumnIndex("sun_area")));
    }

    /**
     * getInfo
     *
     * @param bean bean
     */
    public void getInfo(UploadDataBean bean) {
        // A null bean returns without touching any field, so values from an earlier getImgValue or
        // getInfo call stay in place.
        if (bean == null) {
            return;
        }
        // Only bean itself is null-checked: the detail and its panda, black-head, pores and
        // wrinkle parts must all be present, or the chained calls below throw
        // NullPointerException.
        UploadDataBean.DetailBean detailBean = bean.getDetail();
        setImg1Info(detailBean.getImg1Info());
        setImg2Info(detailBean.getImg2Info());
        setPandaImgBgId(detailBean.getPandaInfo().getPandaImgBgId());
        // Mirrors the cursor path, where black_head_rate also lands in blackheadArea, so both
        // sources give the same meaning to that getter.
        setBlackheadArea(detailBean.getBlackHeadInfo().getBlackHeadRate());
        setBlackheadNumber(detailBean.getBlackHeadInfo().getBlackHeadNum());
        setPandaArea(detailBean.getPandaInfo().getPandaAreaRate());
        setPandaDepth(detailBean.getPandaInfo().getPandaDepth());
        setPandaRate(detailBean.getPandaInfo().getPandaRate());
        setPoreArea(detailBean.getPoresInfo().getPoresRate());
        setPoreNumber(detailBean.getPoresInfo().getPoresNum());
        setScoreEye(detailBean.getWrinkleInfo().getWrinkleScoreEye());
        setScoreForehead(detailBean.getWrinkleInfo().getWrinkleScoreForehead());
        // Sunburn data is optional; when it is absent, sunBurnScore, sunBurnNumber and
        // sunBurnAreaRationOut stay at 0 on a new bean, or keep the values an earlier call set.
        if (detailBean.getSunburnInfoBean() != null) {
            setSunBurnScore(detailBean.getSunburnInfoBean().getScore());
            setSunBurnNumber(detailBean.getSunburnInfoBean().getNum());
            setSunBurnAreaRationOut(detailBean.getSunburnInfoBean().getArea());
        }
    }

    /**
     * setBlackheadArea
     *
     * @param blackheadArea blackheadArea
     */
    public void setBlackheadArea(float blackheadArea) {
        this.blackheadArea = blackheadArea;
    }

    /**
     * setBlackheadNumber
     *
     * @param blackheadNumber blackheadNumber
     */
    public void setBlackheadNumber(int blackheadNumber) {
        this.blackheadNumber = blackheadNumber;
    }

    /**
     * setImg1Info
     *
     * @param img1Info img1Info
     */
    public void setImg1Info(String img1Info) {
        this.img1Info = img1Info;
    }

    /**
     * setImg2Info
     *
     * @param img2Info img2Info
     */
    public void setImg2Info(String img2Info) {
        this.img2Info = img2Info;
    }

    /**
     * setPandaArea
     *
     * @param pandaArea pandaArea
     */
    public void setPandaArea(float pandaArea) {
        this.pandaArea = pandaArea;
    }

    /**
     * setPandaDepth
     *
     * @param pandaDepth pandaDepth
     */
    public void setPandaDepth(float pandaDepth) {
        this.pandaDepth = pandaDepth;
    }

    /**
     * setPandaImgBgId
     *
     * @param pandaImgBgId pandaImgBgId
     */
    public void setPandaImgBgId(String pandaImgBgId) {
        this.pandaImgBgId = pandaImgBgId;
    }

    /**
     * setPandaRate
     *
     * @param pandaRate pandaRate
     */
    public void setPandaRate(float pandaRate) {
        this.pandaRate = pandaRate;
    }

    /**
     * setPoreArea
     *
     * @param poreArea poreArea
     */
    public void setPoreArea(float poreArea) {
        this.poreArea = poreArea;
    }

    /**
     * setPoreNumber
     *
     * @param poreNumber poreNumber
     */
    public void setPoreNumber(int poreNumber) {
        this.poreNumber = poreNumber;
    }

    /**
     * setScoreEye
     *
     * @param scoreEye scoreEye
     */
    public void setScoreEye(int scoreEye) {
        this.scoreEye = scoreEye;
    }

    /**
     * setScoreForehead
     *
     * @param scoreForehead scoreForehead
     */
    public void setScoreForehead(int scoreForehead) {
        this.scoreForehead = scoreForehead;
    }

    /**
     * setSunBurnAreaRationOut
     *
     * @param sunburnAreaRationOut sunburnAreaRationOut
     */
    public void setSunBurnAreaRationOut(double sunburnAreaRationOut) {
        this.sunBurnAreaRationOut = sunburnAreaRationOut;
    }

    /**
     * setSunBurnNumber
     *
     * @param sunburnNum sunburnNum
     */
    public void setSunBurnNumber(int sunburnNum) {
        this.sunBurnNumber = sunburnNum;
    }

    /**
     * setSunBurnScore
     *
     * @param sunburnScore sunburnScore
     */
    public void setSunBurnScore(int sunburnScore) {
        this.sunBurnScore = sunburnScore;
    }

    @Override
    public String toString() {
        // Prints only img1Info and img2Info, so scores and rates never show up in logs built from
        // toString.
        return "GetHistoryImgBean{"
                + "img1Info='" + img1Info + '\''
                + ", img2Info='" + img2Info + '\''
                + '}';
    }
}
