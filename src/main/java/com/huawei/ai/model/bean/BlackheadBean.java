/*
 * Holds blackhead detection results on top of AcneResultBean and fills them by three paths, each
 * running the superclass version first: convertUploadBean from the BlackHeadInfo of an
 * UploadDataBean, getValues from a local result JSON, and parseResultFromNetwork from a server
 * JSON with optional keys. blackheadScoreShow is set only by getValues, while the other two paths
 * write the inherited score and scoreShow instead.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.bean.BlackHeadInfo;
import com.huawei.fairy.history.bean.UploadDataBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcneResultBean;

public class BlackheadBean extends AcneResultBean {
	/**
	 * The SerializedName values are the JSON key names Gson uses for these fields, and they differ
	 * from the keys read in getValues and parseResultFromNetwork.
	 */
	@SerializedName("blackhead_score_show")
	private int blackheadScoreShow = -1;
	@SerializedName("blackhead_num")
	private int blackheadNum = -1;
	@SerializedName("blackhead_clarity_fm")
	private float blackheadClarityFm = -1.0f;
	/**
	 * The own fields start at -1 and stay there until a path sets them.
	 */
	private int level = -1;

	public BlackheadBean() {
	}

	@Override
	public void convertUploadBean(UploadDataBean moud) {
		super.convertUploadBean(moud);
		BlackHeadInfo blackHeadInfo = moud.getDetail().getBlackHeadInfo();
		setScore(blackHeadInfo.getBlackHeadScoreShow());
		setScoreShow(blackHeadInfo.getBlackHeadScoreShow());
		setBlackheadClarityFm(blackHeadInfo.getBlackHeadClarityFm());
		setImgBgId(blackHeadInfo.getBlackHeadImgBgId());
		setImgResultId(blackHeadInfo.getBlackHeadImgResultId());
		setLevel(blackHeadInfo.getBlackHeadLevel());
		setRate(blackHeadInfo.getBlackHeadRate());
		setRanking(blackHeadInfo.getBlackHeadRanking());
		setRoiPos(blackHeadInfo.getBlackHeadRoiPos());
		setBlackheadNum(blackHeadInfo.getBlackHeadNum());
	}

	public float getBlackheadClarityFm() {
		return blackheadClarityFm;
	}

	public int getBlackheadNum() {
		return blackheadNum;
	}

	public int getBlackheadScoreShow() {
		return blackheadScoreShow;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void getValues(JSONObject json, long createDate, String imgId, Bundle bundle) throws JSONException {
		super.getValues(json, createDate, imgId, bundle);
		// All four keys are required, since getInt and getDouble throw JSONException on a missing
		// key, and setters that already ran keep their values.
		setBlackheadScoreShow(json.getInt("score_show"));
		setBlackheadNum(json.getInt("num"));
		// fm is read as a double and narrowed to float.
		setBlackheadClarityFm((float) json.getDouble("fm"));
		setLevel(json.getInt("level"));
		// 背景图与结果图的图片类型
		String img_bg_id = CommonUtil.buildPicName(getUserId(), createDate, 7);
		img_bg_id = FileUtil.toFileName(img_bg_id);
		// The background name uses type 7 as in the other beans, and the result name uses type 1.
		String img_result_id = CommonUtil.buildPicName(getUserId(), createDate, 1);
		img_result_id = FileUtil.toFileName(img_result_id);
		setImgBgId(img_bg_id);
		setImgResultId(img_result_id);
	}

	@Override
	public void parseResultFromNetwork(long timeStamp, String status, JSONObject json) throws JSONException {
		super.parseResultFromNetwork(timeStamp, status, json);
		// A zero score is stored as it comes; unlike AcneBean, no history lookup is made.
		if (json.has("black_head_score")) {
			setScore(json.getInt("black_head_score"));
			setScoreShow(json.getInt("black_head_score"));
		}
		// Every key in this method is optional; an absent key leaves its field unchanged.
		if (json.has("black_head_clarity_fm")) {
			setBlackheadClarityFm((float) json.getDouble("black_head_clarity_fm"));
		}
		if (json.has("black_head_img_bg_id")) {
			setImgBgId(json.getString("black_head_img_bg_id"));
		}
		if (json.has("black_head_img_result_id")) {
			setImgResultId(json.getString("black_head_img_result_id"));
		}
		if (json.has("black_head_level")) {
			setLevel(json.getInt("black_head_level"));
		}
		if (json.has("black_head_rate")) {
			float rate = (float) json.getDouble("black_head_rate");
			setRate(rate);
		}
		if (json.has("black_head_ranking")) {
			setRanking(json.getInt("black_head_ranking"));
		}
		if (json.has("black_head_roi_pos")) {
			setRoiPos(json.getString("black_head_roi_pos"));
		}
		if (json.has("black_head_num")) {
			setBlackheadNum(json.getInt("black_head_num"));
		}
	}

	public void setBlackheadClarityFm(float blackheadClarityFm) {
		this.blackheadClarityFm = blackheadClarityFm;
	}

	public void setBlackheadNum(int blackheadNum) {
		this.blackheadNum = blackheadNum;
	}

	public void setBlackheadScoreShow(int blackheadScoreShow) {
		this.blackheadScoreShow = blackheadScoreShow;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
