/*
 * Groups the per-category skin results of one measurement in a single object: acne, blackhead,
 * composite, eye bags, panda-eye, pores, spot and wrinkle. Each category is written through its
 * own setter and read back through its own getter. Nothing links or validates the eight fields, so
 * filling one category has no effect on the others.
 */
package com.huawei.ai.model.bean;

import com.huawei.fairy.history.bean.CompositeBean;

public class SkinStatusDataBean {

    /**
     * Each field starts as null and stays null until its setter runs, so a getter returns null for
     * any category that was never filled; callers must check for that before use.
     */
    private AcneBean mAcneBean;

    private BlackheadBean mBlackheadBean;

    private CompositeBean mCompositeBean;

    private EyeBagsBean mEyeBagsBean;

    private PandaEyeBean mPandaEyeBean;

    private PoresBean mPoresBean;

    private SpotBean mSpotBean;

    private WrinkleBean mWrinkleBean;

    /**
     * Leaves all eight fields null; the object is meant to be filled afterwards through the
     * setters.
     */
    public SkinStatusDataBean() {
    }

    public AcneBean getAcneBean() {
        return mAcneBean;
    }

    public BlackheadBean getBlackheadBean() {
        return mBlackheadBean;
    }

    public CompositeBean getCompositeBean() {
        return mCompositeBean;
    }

    public EyeBagsBean getEyeBagsBean() {
        return mEyeBagsBean;
    }

    public PandaEyeBean getPandaEyeBean() {
        return mPandaEyeBean;
    }

    public PoresBean getPoresBean() {
        return mPoresBean;
    }

    public SpotBean getSpotBean() {
        return mSpotBean;
    }

    public WrinkleBean getWrinkleBean() {
        return mWrinkleBean;
    }

    public void setAcneBean(AcneBean acneBean) {
        this.mAcneBean = acneBean;
    }

    public void setBlackheadBean(BlackheadBean blackheadBean) {
        this.mBlackheadBean = blackheadBean;
    }

    public void setCompositeBean(CompositeBean compositeBean) {
        this.mCompositeBean = compositeBean;
    }

    public void setEyeBagsBean(EyeBagsBean eyeBagsBean) {
        this.mEyeBagsBean = eyeBagsBean;
    }

    public void setPandaEyeBean(PandaEyeBean pandaEyeBean) {
        this.mPandaEyeBean = pandaEyeBean;
    }

    public void setPoresBean(PoresBean poresBean) {
        this.mPoresBean = poresBean;
    }

    public void setSpotBean(SpotBean spotBean) {
        this.mSpotBean = spotBean;
    }

    public void setWrinkleBean(WrinkleBean wrinkleBean) {
        this.mWrinkleBean = wrinkleBean;
    }
}
