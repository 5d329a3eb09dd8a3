/*
 * Holds one skin-analysis history record as flat fields, and Gson @SerializedName annotations fix
 * the JSON keys, so the Java names can differ from the wire keys (eyeBagsScore travels as
 * eye_bags). setValue fills the record from two sources. Most scores and the color data come from
 * a CompositeBean. Pore, blackhead, panda, per-area wrinkle, image-info and sunburn values come
 * from a GetHistoryImgBean. The two image-info strings are parsed into int arrays by
 * stringConvertInt, and localPicFlg is decided last by checking whether a background image file
 * exists on external storage.
 */
package com.huawei.ai.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.GetHistoryImgBean;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.io.File;

/**
 * Every field starts at 0, or null for the arrays, until setValue, a setter or Gson writes it.
 * There is no declared constructor, so the implicit no-arg one serves both Gson and callers.
 */
public class HistoryBean {
    /**
     * Copied from data.getTimeStamp in setValue.
     */
    @SerializedName("time_stamp") private long timeStamp;

    @SerializedName("skin_age") private int skinAge;

    @SerializedName("make_ups") private int makeUps;

    /**
     * setValue overwrites this at its end with 1 when the panda background file exists under the
     * external files root and 0 otherwise, so the value copied from the CompositeBean earlier in
     * that method never survives.
     */
    @SerializedName("local_pic_flg") private int localPicFlg;

    @SerializedName("uniform_illu") private float uniformIllu;

    @SerializedName("red_score") private int redScore;

    @SerializedName("brown_score") private int brownScore;

    @SerializedName("black_head_score") private int blackHeadScore;

    /**
     * The Java name says blackhead while the key says black_head_number; setValue fills it from
     * the GetHistoryImgBean, not the CompositeBean.
     */
    @SerializedName("black_head_number") private int blackheadNumber;

    @SerializedName("black_head_area") private float blackheadArea;

    @SerializedName("spot_score") private int spotScore;

    @SerializedName("wrinkle_score") private int wrinkleScore;

    @SerializedName("pores_score") private int poresScore;

    /**
     * Pore count and pore area come from the GetHistoryImgBean in setValue, whereas poresScore
     * comes from the CompositeBean.
     */
    @SerializedName("pore_number") private int poreNumber;

    @SerializedName("pore_area") private float poreArea;

    @SerializedName("pitch_value") private float pitchValue;

    /**
     * The flash and torch clarity codes and fm values are copied as pairs from the CompositeBean.
     */
    @SerializedName("pic_clarity_err_code_flash") private int picClarityErrCodeFlash;

    @SerializedName("pic_clarity_err_code_torch") private int picClarityErrCodeTorch;

    @SerializedName("pic_fm_flash") private float picFmFlash;

    @SerializedName("pic_fm_torch") private float picFmTorch;

    @SerializedName("nasolabial_score") private int nasolabialScore;

    /**
     * pandaScore comes from the CompositeBean, while pandaArea, pandaDepth and pandaRate come from
     * the GetHistoryImgBean.
     */
    @SerializedName("panda_score") private int pandaScore;

    @SerializedName("acne_score") private int acneScore;

    @SerializedName("panda_area") private float pandaArea;

    @SerializedName("panda_depth") private float pandaDepth;

    @SerializedName("panda_rate") private float pandaRate;

    /**
     * Serialized under the key eye_bags; setValue reads it from
     * CompositeBean.getEyeBagesScoreReal.
     */
    @SerializedName("eye_bags") private int eyeBagsScore;


    /* color */
    // Ita偏色评估
    @SerializedName("ita") private float colorIta;

    // ITA偏色等级
    @SerializedName("level_color") private int levelColor;

    /* image summary */
    // 偏色还是全黑等图片类型
    @SerializedName("image_type") private int colorType;

    /* hue */
    @SerializedName("level_hue") private int levelHue;

    /**
     * Paired with levelHue, and both are copied from the CompositeBean.
     */
    @SerializedName("para_hue") private float paraHue;

    // 皮肤B均值
    @SerializedName("skinb") private float colorSkinB;

    // 眼部皱纹分数
    @SerializedName("wrinkle_score_eye") private int scoreEye;

    // 额头皱纹分数
    @SerializedName("wrinkle_score_forehead") private int scoreForehead;

    /**
     * Built from the bracketed string that GetHistoryImgBean.getImg1Info returns. The getter and
     * setter copy the array, so outside code never holds the stored array itself; img2Info works
     * the same way.
     */
    @SerializedName("img1_info") private int[] img1Info;

    @SerializedName("img2_info") private int[] img2Info;

    @SerializedName("sunburn_score") private int sunburnScore;

    @SerializedName("sunburn_number") private int sunburnNumber;

    /**
     * The only double-typed metric; its getter and setter keep double, and setValue takes it from
     * getSunBurnAreaRationOut.
     */
    @SerializedName("sunburn_area_ratio_out") private double sunburnAreaRatioOut;


    /**
     * Convert string to int[].
     * @param imgInfo string
     * @return int []
     */
    private int[] stringConvertInt(String imgInfo) {
        // Both bracket characters are stripped wherever they appear and the rest is split on
        // commas, so "[3,5,7]" becomes {3, 5, 7}. A null or empty input gives a zero-length array
        // rather than null. "[]" is not empty before stripping, so it yields a one-element array
        // holding the result of parsing an empty piece.
        int[] ints;
        if (TextUtils.isEmpty(imgInfo)) {
            ints = new int [0];
        } else {
            String[] parts = imgInfo.replace("[", "").replace("]", "").split(",");
            ints = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Each piece is parsed with 0 passed as the default value.
                ints[i] = MathUtils.parseInt(parts[i], 0);
            }
        }
        return ints;
    }

    public int getAcneScore() {
        return acneScore;
    }

    public int getBlackHeadScore() {
        return blackHeadScore;
    }

    public float getBlackheadArea() {
        return blackheadArea;
    }

    public int getBlackheadNumber() {
        return blackheadNumber;
    }

    public int getBrownScore() {
        return brownScore;
    }

    public float getColorIta() {
        return colorIta;
    }

    public float getColorSkinB() {
        return colorSkinB;
    }

    public int getColorType() {
        return colorType;
    }

    public int getEyeBagsScore() {
        return eyeBagsScore;
    }

    /**
     * Returns a copy, or null when never set, so edits to the returned array do not reach the
     * bean.
     */
    public int[] getImg1Info() {
        return img1Info == null ? null : img1Info.clone();
    }

    public int[] getImg2Info() {
        return img2Info == null ? null : img2Info.clone();
    }

    public int getLevelColor() {
        return levelColor;
    }

    public int getLevelHue() {
        return levelHue;
    }

    public int getLocalPicFlg() {
        return localPicFlg;
    }

    public int getMakeUps() {
        return makeUps;
    }

    public int getNasolabialScore() {
        return nasolabialScore;
    }

    public float getPandaArea() {
        return pandaArea;
    }

    public float getPandaDepth() {
        return pandaDepth;
    }

    public float getPandaRate() {
        return pandaRate;
    }

    public int getPandaScore() {
        return pandaScore;
    }

    public float getParaHue() {
        return paraHue;
    }

    public int getPicClarityErrCodeFlash() {
        return picClarityErrCodeFlash;
    }

    public int getPicClarityErrCodeTorch() {
        return picClarityErrCodeTorch;
    }

    public float getPicFmFlash() {
        return picFmFlash;
    }

    public float getPicFmTorch() {
        return picFmTorch;
    }

    public float getPitchValue() {
        return pitchValue;
    }

    public float getPoreArea() {
        return poreArea;
    }

    public int getPoreNumber() {
        return poreNumber;
    }

    public int getPoresScore() {
        return poresScore;
    }

    public int getRedScore() {
        return redScore;
    }

    public int getScoreEye() {
        return scoreEye;
    }

    public int getScoreForehead() {
        return scoreForehead;
    }

    public int getSkinAge() {
        return skinAge;
    }

    public int getSpotScore() {
        return spotScore;
    }

    public double getSunburnAreaRatioOut() {
        return sunburnAreaRatioOut;
    }

    /**
     * The stored int is returned widened to float; getSunburnScore below does the same.
     */
    public float getSunburnNumber() {
        return sunburnNumber;
    }

    public float getSunburnScore() {
        return sunburnScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getUniformIllu() {
        return uniformIllu;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public void setAcneScore(int acneScore) {
        this.acneScore = acneScore;
    }

    public void setBlackHeadScore(int blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    public void setBlackheadArea(float blackheadArea) {
        this.blackheadArea = blackheadArea;
    }

    public void setBlackheadNumber(int blackheadNumber) {
        this.blackheadNumber = blackheadNumber;
    }

    public void setBrownScore(int brownScore) {
        this.brownScore = brownScore;
    }

    public void setColorIta(float colorIta) {
        this.colorIta = colorIta;
    }

    public void setColorSkinB(float colorSkinB) {
        this.colorSkinB = colorSkinB;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setEyeBagsScore(int eyeBagsScore) {
        this.eyeBagsScore = eyeBagsScore;
    }

    /**
     * Stores a copy of the caller's array, so later changes made by the caller are not seen here;
     * null stays null.
     */
    public void setImg1Info(int[] img1Info) {
        this.img1Info = img1Info == null ? null : img1Info.clone();
    }

    public void setImg2Info(int[] img2Info) {
        this.img2Info = img2Info == null ? null : img2Info.clone();
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelHue(int levelHue) {
        this.levelHue = levelHue;
    }

    public void setLocalPicFlg(int localPicFlg) {
        this.localPicFlg = localPicFlg;
    }

    public void setMakeUps(int makeUps) {
        this.makeUps = makeUps;
    }

    public void setNasolabialScore(int nasolabialScore) {
        this.nasolabialScore = nasolabialScore;
    }

    public void setPandaArea(float pandaArea) {
        this.pandaArea = pandaArea;
    }

    public void setPandaDepth(float pandaDepth) {
        this.pandaDepth = pandaDepth;
    }

    public void setPandaRate(float pandaRate) {
        this.pandaRate = pandaRate;
    }

    public void setPandaScore(int pandaScore) {
        this.pandaScore = pandaScore;
    }

    public void setParaHue(float paraHue) {
        this.paraHue = paraHue;
    }

    public void setPicClarityErrCodeFlash(int picClarityErrCodeFlash) {
        this.picClarityErrCodeFlash = picClarityErrCodeFlash;
    }

    public void setPicClarityErrCodeTorch(int picClarityErrCodeTorch) {
        this.picClarityErrCodeTorch = picClarityErrCodeTorch;
    }

    public void setPicFmFlash(float picFmFlash) {
        this.picFmFlash = picFmFlash;
    }

    public void setPicFmTorch(float picFmTorch) {
        this.picFmTorch = picFmTorch;
    }

    public void setPitchValue(float pitchValue) {
        this.pitchValue = pitchValue;
    }

    public void setPoreArea(float poreArea) {
        this.poreArea = poreArea;
    }

    public void setPoreNumber(int poreNumber) {
        this.poreNumber = poreNumber;
    }

    public void setPoresScore(int poresScore) {
        this.poresScore = poresScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public void setScoreEye(int scoreEye) {
        this.scoreEye = scoreEye;
    }

    public void setScoreForehead(int scoreForehead) {
        this.scoreForehead = scoreForehead;
    }

    public void setSkinAge(int skinAge) {
        this.skinAge = skinAge;
    }

    public void setSpotScore(int spotScore) {
        this.spotScore = spotScore;
    }

    public void setSunburnAreaRatioOut(double sunburnAreaRatioOut) {
        this.sunburnAreaRatioOut = sunburnAreaRatioOut;
    }

    public void setSunburnNumber(int sunburnNumber) {
        this.sunburnNumber = sunburnNumber;
    }

    public void setSunburnScore(int sunburnScore) {
        this.sunburnScore = sunburnScore;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUniformIllu(float uniformIllu) {
        this.uniformIllu = uniformIllu;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    /**
     * Set db data into this bean.
     * @param data db data
     * @param imgBean get history bean
     */
    public void setValue(CompositeBean data, GetHistoryImgBean imgBean) {
        // Both arguments are dereferenced directly, so each must be non-null. Most scores come
        // from the CompositeBean's *Real getters, but brownScore uses getBrownScore.
        setTimeStamp(data.getTimeStamp());
        setBlackHeadScore(data.getBlackHeadScoreReal());
        setBrownScore(data.getBrownScore());
        setPoresScore(data.getPoresScoreReal());
        setRedScore(data.getRedScoreReal());
        setSpotScore(data.getSpotScoreReal());
        setWrinkleScore(data.getWrinkleScoreReal());
        setNasolabialScore(data.getNasolabialScoreReal());
        setPandaScore(data.getPandaScoreReal());
        setAcneScore(data.getAcneScoreReal());
        setEyeBagsScore(data.getEyeBagesScoreReal());
        setPicClarityErrCodeFlash(data.getPicClarityErrCodeFlash());
        setPicClarityErrCodeTorch(data.getPicClarityErrCodeTorch());
        setPicFmFlash(data.getPicFmFlash());
        setPicFmTorch(data.getPicFmTorch());
        setMakeUps(data.getMakeUps());
        setUniformIllu(data.getUniformIllu());
        // Provisional: the file check at the end of the method replaces this value.
        setLocalPicFlg(data.getLocalPicFlg());
        setPitchValue(data.getPitchValue());
        setSkinAge(data.getSkinAge());
        // From here the image-derived measurements come from imgBean, with more CompositeBean
        // color values after them.
        setPoreNumber(imgBean.getPoreNumber());
        setPoreArea(imgBean.getPoreArea());
        setBlackheadNumber(imgBean.getBlackheadNumber());
        setBlackheadArea(imgBean.getBlackheadArea());
        setScoreEye(imgBean.getScoreEye());
        setScoreForehead(imgBean.getScoreForehead());
        setPandaArea(imgBean.getPandaArea());
        setPandaDepth(imgBean.getPandaDepth());
        setPandaRate(imgBean.getPandaRate());
        setColorIta(data.getColorIta());
        setColorSkinB(data.getColorSkinB());
        setLevelColor(data.getLevelColor());
        setColorType(data.getColorType());
        setLevelHue(data.getLevelHue());
        setParaHue(data.getParaHue());
        // Each string is parsed into a new array, which the setter then copies again.
        setImg1Info(stringConvertInt(imgBean.getImg1Info()));
        setImg2Info(stringConvertInt(imgBean.getImg2Info()));
        setSunburnScore(imgBean.getSunBurnScore());
        setSunburnNumber(imgBean.getSunBurnNumber());
        setSunburnAreaRatioOut(imgBean.getSunBurnAreaRationOut());

        // Joins the external files root and the panda background id with the platform separator;
        // for example, root /data/files and id ab12 give /data/files/ab12.
        String path = FileUtil.getExternalFilesRoot() + File.separator + imgBean.getPandaImgBgId();
        // Runs last, so its result overrides the localPicFlg copied above; a missing file gives 0.
        if (new File(path).exists()) {
            setLocalPicFlg(1);
        } else {
            setLocalPicFlg(0);
        }
    }
}
