/*
 * Holds brown detection results, a sign index and a level on top of AcneResultBean, filled from
 * the BrownInfo of an UploadDataBean, from a local result JSON, or from a server JSON with
 * optional keys, each after the superclass version runs. Unlike the acne and blackhead beans, no
 * path here sets scoreShow, only score.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.BrownInfo;
import com.huawei.fairy.history.bean.UploadDataBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

public class BrownBean extends AcneResultBean {
	/**
	 * Gson reads and writes this field under the brown_sign_idx key.
	 */
	@SerializedName("brown_sign_idx")
	private int brownSignIdx = -1;
	private int level = -1;

	public BrownBean() {
	}

	@Override
	public void convertUploadBean(UploadDataBean moud) {
		super.convertUploadBean(moud);
		BrownInfo brownInfo = moud.getDetail().getBrownInfo();
		setScore(brownInfo.getBrownScore());
		setImgBgId(brownInfo.getBrownImgBgId());
		setImgResultId(brownInfo.getBrownImgResultId());
		setLevel(brownInfo.getBrownLevel());
		setRate(brownInfo.getBrownRate());
		setRanking(brownInfo.getBrownRanking());
		setRoiPos(brownInfo.getBrownRoiPos());
		setBrownSignIdx(brownInfo.getBrownSignIdx());
	}

	public int getBrownSignIdx() {
		return brownSignIdx;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void getValues(JSONObject json, long createDate, String imgId, Bundle bundle) throws JSONException {
		super.getValues(json, createDate, imgId, bundle);
		// Both sign_idx and level are required; a missing key throws JSONException before the
		// image names are set.
		setBrownSignIdx(json.getInt("sign_idx"));
		setLevel(json.getInt("level"));
		// 背景图与结果图的图片类型
		String img_bg_id = CommonUtil.buildPicName(getUserId(), createDate, 7);
		img_bg_id = FileUtil.toFileName(img_bg_id);
		// The result image name uses type 3, while the background keeps type 7.
		String img_result_id = CommonUtil.buildPicName(getUserId(), createDate, 3);
		img_result_id = FileUtil.toFileName(img_result_id);
		setImgBgId(img_bg_id);
		setImgResultId(img_result_id);
	}

	/**
	 * Runs the inherited parser first, then reads the brown fields.
	 */
	@Override
	public void parseResultFromNetwork(long timeStamp, String status, JSONObject json) throws JSONException {
		super.parseResultFromNetwork(timeStamp, status, json);
		// Every brown key is optional and overwrites its field only when present; brown_rate is
		// narrowed from double to float.
		if (json.has("brown_score")) {
			setScore(json.getInt("brown_score"));
		}
		if (json.has("brown_rate")) {
			setRate((float) json.getDouble("brown_rate"));
		}
		if (json.has("brown_img_bg_id")) {
			setImgBgId(json.getString("brown_img_bg_id"));
		}
		if (json.has("brown_img_result_id")) {
			setImgResultId(json.getString("brown_img_result_id"));
		}
		if (json.has("brown_level")) {
			setLevel(json.getInt("brown_level"));
		}
		if (json.has("brown_ranking")) {
			setRanking(json.getInt("brown_ranking"));
		}
		if (json.has("brown_roi_pos")) {
			setRoiPos(json.getString("brown_roi_pos"));
		}
		if (json.has("brown_sign_idx")) {
			setBrownSignIdx(json.getInt("brown_sign_idx"));
		}
	}

	public void setBrownSignIdx(int brownSignIdx) {
		this.brownSignIdx = brownSignIdx;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
