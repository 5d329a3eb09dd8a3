/*
 * Collects one parsed skin detection result per detection type, together with upload data and an
 * optional bucket name. parseResultFromNetwork turns the JSON string into one JSONObject, stores
 * bucketname if present, then picks a bean type by picType, creates a fresh bean, lets it read the
 * shared object and stores it in the matching field. Each call fills at most one result, so
 * several types need one call each on the same instance; other fields keep their earlier values,
 * or null if never set.
 */
package com.huawei.ai.model.bean;

import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各类肤质检测结果数据信息
 */

public class DownDataBean {

	/**
	 * 毛孔
	 */
	private PoresBean poresBean;
	/**
	 * 黑头
	 */
	private BlackheadBean blackheadBean;
	/**
	 * 泛红
	 */
	private RedBean redBean;
	/**
	 * 斑点
	 */
	private SpotBean spotBean;
	/**
	 * 皱纹
	 */
	private WrinkleBean wrinkleBean;
	/**
	 * 综合
	 */
	private CompositeBean compositeBean;
	/**
	 * 暗沉
	 */
	private BrownBean brownBean;
	/**
	 * These five fields, like compositeBean, have public setters, while the pores, blackhead, red,
	 * spot, wrinkle and brown fields have private setters and are filled only by
	 * parseResultFromNetwork.
	 */
	private PandaEyeBean pandaEyeBean;
	private AcneBean acneBean;
	private EyeBagsBean eyeBagsBean;
	private SunBurnBean sunBurnBean;
	private NasolabialFoldBean nasolabialFoldBean;

	/**
	 * Stored and returned only through its setter and getter; parsing never touches it.
	 */
	private UploadDataBean uploadDataBean;
	/**
	 * Null until a parsed JSON carries bucketname; a later JSON without the key keeps the earlier
	 * value.
	 */
	private String bucketName;

	/**
	 * 设置毛孔信息
	 * 
	 * @param poresBean
	 */
	private void setPoresBean(PoresBean poresBean) {
		this.poresBean = poresBean;
	}

	/**
	 * 设置黑头信息
	 * 
	 * @param blackheadBean
	 */
	private void setBlackheadBean(BlackheadBean blackheadBean) {
		this.blackheadBean = blackheadBean;
	}

	/**
	 * 设置泛红信息
	 * 
	 * @param redBean
	 */
	private void setRedBean(RedBean redBean) {
		this.redBean = redBean;
	}

	/**
	 * 设置斑点信息
	 * 
	 * @param spotBean
	 */
	private void setSpotBean(SpotBean spotBean) {
		this.spotBean = spotBean;
	}

	/**
	 * 设置皱纹信息
	 * 
	 * @param wrinkleBean
	 */
	private void setWrinkleBean(WrinkleBean wrinkleBean) {
		this.wrinkleBean = wrinkleBean;
	}

	/**
	 * 设置综合信息
	 * 
	 * @param compositeBean
	 */
	public void setCompositeBean(CompositeBean compositeBean) {
		this.compositeBean = compositeBean;
	}

	/**
	 * 设置暗沉信息
	 * 
	 * @param brownBean
	 */
	private void setBrownBean(BrownBean brownBean) {
		this.brownBean = brownBean;
	}

	/**
	 * 获取痘痘信息
	 * 
	 * @return acneBean
	 */
	public AcneBean getAcneBean() {
		return acneBean;
	}

	/**
	 * @return blackheadBean
	 */
	public BlackheadBean getBlackheadBean() {
		return blackheadBean;
	}

	/**
	 * @return brownBean
	 */
	public BrownBean getBrownBean() {
		return brownBean;
	}

	/**
	 * @return compositeBean
	 */
	public CompositeBean getCompositeBean() {
		return compositeBean;
	}

	public String getBucketName() {
		return bucketName;
	}

	/**
	 * @return eyeBagsBean
	 */
	public EyeBagsBean getEyeBagsBean() {
		return eyeBagsBean;
	}

	/**
	 * @return nasolabialFoldBean
	 */
	public NasolabialFoldBean getNasolabialFoldBean() {
		return nasolabialFoldBean;
	}

	/**
	 * @return pandaEyeBean 获取熊猫眼数据bean
	 */
	public PandaEyeBean getPandaEyeBean() {
		return pandaEyeBean;
	}

	/**
	 * @return poresBean
	 */
	public PoresBean getPoresBean() {
		return poresBean;
	}

	/**
	 * @return redBean
	 */
	public RedBean getRedBean() {
		return redBean;
	}

	/**
	 * @return spotBean
	 */
	public SpotBean getSpotBean() {
		return spotBean;
	}

	/**
	 * @return sunBurnBean
	 */
	public SunBurnBean getSunBurnBean() {
		return sunBurnBean;
	}

	public UploadDataBean getUploadDataBean() {
		return uploadDataBean;
	}

	/**
	 * @return wrinkleBean
	 */
	public WrinkleBean getWrinkleBean() {
		return wrinkleBean;
	}

	/**
	 * 根据检测类型解析分析结果
	 * 
	 * @param timeStamp 时间戳
	 * @param status 检测的部位标签
	 * @param json 数据内容
	 * @param picType 检测类型（试纸类型）
	 * @throws JSONException
	 */
	public void parseResultFromNetwork(long timeStamp, String status, String json, int picType) throws JSONException {
		// A malformed string throws JSONException here, before any field changes.
		JSONObject jobj = new JSONObject(json);
		// bucketname is optional. When it is present, the setter stores the value it is given.
		if (jobj.has("bucketname")) {
			setBucketName(jobj.getString("bucketname"));
		}
		// The case labels are out of numeric order and skip 7, 11, 13 to 19 and anything above 20.
		// Each case creates a new bean, so parsing the same type again replaces the stored result
		// instead of merging, and if the bean's parser throws, the field stays as it was because
		// the setter runs after it.
		switch (picType) {
			case 0: // 毛孔
				PoresBean poresBean = new PoresBean();
				poresBean.parseResultFromNetwork(timeStamp, status, jobj);
				setPoresBean(poresBean);
				break;
			case 1: // 黑头
				BlackheadBean blackheadBean = new BlackheadBean();
				blackheadBean.parseResultFromNetwork(timeStamp, status, jobj);
				setBlackheadBean(blackheadBean);
				break;
			case 2: // 泛红
				RedBean redBean = new RedBean();
				redBean.parseResultFromNetwork(timeStamp, status, jobj);
				setRedBean(redBean);
				break;
			case 3: // 斑点
				SpotBean spotBean = new SpotBean();
				spotBean.parseResultFromNetwork(timeStamp, status, jobj);
				setSpotBean(spotBean);
				break;
			case 4: // 皱纹
				WrinkleBean wrinkleBean = new WrinkleBean();
				wrinkleBean.parseResultFromNetwork(timeStamp, status, jobj);
				setWrinkleBean(wrinkleBean);
				break;
			case 5: // 综合
				CompositeBean compositeBean = new CompositeBean();
				// The composite result is the only case parsed with parseCompResultFromNetwork
				// instead of parseResultFromNetwork.
				compositeBean.parseCompResultFromNetwork(timeStamp, status, jobj);
				setCompositeBean(compositeBean);
				break;
			case 6: // 暗沉
				BrownBean brownBean = new BrownBean();
				brownBean.parseResultFromNetwork(timeStamp, status, jobj);
				setBrownBean(brownBean);
				break;
			case 9: // 熊猫眼
				PandaEyeBean pandaEyeBean = new PandaEyeBean();
				pandaEyeBean.parseResultFromNetwork(timeStamp, status, jobj);
				setPandaEyeBean(pandaEyeBean);
				break;
			case 12: // 眼袋
				EyeBagsBean eyeBagsBean = new EyeBagsBean();
				eyeBagsBean.parseResultFromNetwork(timeStamp, status, jobj);
				setEyeBagsBean(eyeBagsBean);
				break;
			case 20: // 晒伤
				SunBurnBean sunBurnBean = new SunBurnBean();
				sunBurnBean.parseResultFromNetwork(timeStamp, status, jobj);
				setSunBurnBean(sunBurnBean);
				break;
			case 10: // 痘痘
				AcneBean acneBean = new AcneBean();
				acneBean.parseResultFromNetwork(timeStamp, status, jobj);
				setAcneBean(acneBean);
				break;
			case 8: // 法令纹
				NasolabialFoldBean foldBean = new NasolabialFoldBean();
				foldBean.parseResultFromNetwork(timeStamp, status, jobj);
				setNasolabialFoldBean(foldBean);
				break;
			// An unmatched picType such as 7 only logs and leaves every result field as it was.
			default:
				Logger.i("default", "default");
				break;
		}

	}

	/**
	 * 设置痘痘分析结果
	 * 
	 * @param acneBean
	 */
	public void setAcneBean(AcneBean acneBean) {
		this.acneBean = acneBean;
	}

	public void setBucketName(String bucketName) {
		// The given bucket name is stored as is.
		this.bucketName = bucketName;
	}

	/**
	 * 设置眼袋结果
	 * 
	 * @param eyeBagsBean
	 */
	public void setEyeBagsBean(EyeBagsBean eyeBagsBean) {
		this.eyeBagsBean = eyeBagsBean;
	}

	/**
	 * 设置法令纹结果
	 * 
	 * @param nasolabialFoldBean
	 */
	public void setNasolabialFoldBean(NasolabialFoldBean nasolabialFoldBean) {
		this.nasolabialFoldBean = nasolabialFoldBean;
	}

	/**
	 * 设置熊猫眼信息
	 * 
	 * @param pandaEyeBean
	 */
	public void setPandaEyeBean(PandaEyeBean pandaEyeBean) {
		this.pandaEyeBean = pandaEyeBean;
	}

	/**
	 * 设置阳光灼伤结果
	 * 
	 * @param sunBurnBean
	 */
	public void setSunBurnBean(SunBurnBean sunBurnBean) {
		this.sunBurnBean = sunBurnBean;
	}

	public void setUploadDataBean(UploadDataBean uploadDataBean) {
		this.uploadDataBean = uploadDataBean;
	}
}
