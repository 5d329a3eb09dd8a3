/*
 * Collects per-category skin results from an analysis JSON, folds their score_show values into one
 * weighted score, and assembles a combined result JSON. The caller feeds a result object to
 * accumulateAllScores or accumulateLightScores, plus parseExtraInfo, which fill the category
 * fields and the running score. It then calls finishResult or finishPreSkinResult, which check the
 * required fields, build the summary with fillResultSummary and hand the assembled JSON to
 * buildCompositeResult. The preSkin flag decides which categories count and appear. parseResult
 * and saveToDb work through the shared SkinDetectionDataHandler rather than these fields.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.cloud.CloudDataManager;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.commonlib.network.BaseResponseCallback;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.SunburnInfoBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.preskindetect.algorithm.interfaces.OnParseSkinResultCallback;
import com.huawei.preskindetect.algorithm.interfaces.OnSkinCompositeCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinResultCache {
	/**
	 * Category objects taken as-is from the result JSON; each stays null until its capture or
	 * accumulate method finds the key, and clearResults sets them back to null.
	 */
	public JSONObject composite;
	public JSONObject acne;
	public JSONObject blackHead;
	public JSONObject nasolabialFold;
	public JSONObject eyeBag;
	public JSONObject pandaEye;
	public JSONObject pores;
	public JSONObject red;
	public JSONObject skinColor;
	public JSONObject spot;
	public JSONObject wrinkle;
	public JSONArray img1Info;
	public JSONArray img2Info;
	public String picClarityErrCodeFlash;
	public String picClarityErrCodeTorch;
	public String picFmFlash;
	public String picFmTorch;
	/**
	 * Used as the log tag and as part of the caller tag for the user-info lookup in
	 * fillResultSummary; prefixed with "PreSkin_" in pre-skin mode.
	 */
	public String cacheTag = "SkinAnalysisCache";
	/**
	 * Running weighted sum added to by the accumulate methods; fillResultSummary truncates it to
	 * an int.
	 */
	public float score;
	public boolean preSkin;

	public SkinResultCache(boolean preSkin) {
		this.preSkin = preSkin;
		if (preSkin) {
			cacheTag = "PreSkin_" + cacheTag;
		}
		Logger.i(cacheTag, "Cache is preSkin " + this.preSkin);
	}

	/**
	 * Writes the mapped skin type and sensitivity to both the composite and the detail bean so the
	 * two agree; does nothing if the bean or either part is null.
	 */
	public final void normalizeSkinBean(UploadDataBean uploadBean) {
		if (uploadBean == null || uploadBean.getComposite() == null || uploadBean.getDetail() == null) {
			return;
		}
		int oldSkinType = uploadBean.getComposite().getSkinType();
		int oldSkinSensitivity = uploadBean.getComposite().getSkinSensitivity();
		int newSkinType = SkinTypeMapper.resolveOilType(oldSkinType);
		int newSkinSensitivity = SkinTypeMapper.resolveSensitiveType(oldSkinSensitivity);
		uploadBean.getComposite().setSkinType(newSkinType);
		uploadBean.getComposite().setSkinSensitivity(newSkinSensitivity);
		uploadBean.getDetail().setSkinType(newSkinType);
		uploadBean.getDetail().setSkinSensitivity(newSkinSensitivity);
	}

	/**
	 * Each accumulate method keeps the category object and adds score_show times the given weight
	 * to score, for example 70 * 0.01 = 0.7 for acne. getInt throws JSONException if score_show is
	 * absent.
	 */
	public final void accumulateAcne(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "acne")) {
			return;
		}
		acne = jsonObject.getJSONObject("acne");
		Logger.d(cacheTag, "combineResultString acneJson: " + acne.toString());
		int acneScore = acne.getInt("score_show");
		this.score += acneScore * score;
	}

	public final void accumulateBlackHead(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "black_head")) {
			return;
		}
		blackHead = jsonObject.getJSONObject("black_head");
		// In pre-skin mode the black-head object is kept for output but never counted in the
		// score.
		if (!preSkin) {
			int blackHeadScore = blackHead.getInt("score_show");
			this.score += blackHeadScore * score;
		}
	}

	public final void captureSkinColor(JSONObject jsonObject) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "skin_color")) {
			return;
		}
		skinColor = jsonObject.getJSONObject("skin_color");
	}

	public final void captureComposite(JSONObject jsonObject) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "comp_result")) {
			return;
		}
		composite = jsonObject.getJSONObject("comp_result");
	}

	public final void captureEyeBag(JSONObject jsonObject) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "eye_bags")) {
			return;
		}
		eyeBag = jsonObject.getJSONObject("eye_bags");
		// Copies the raw score into score_show so eye bags carry the same key the other categories
		// are read by.
		eyeBag.put("score_show", eyeBag.getInt("score"));
		Logger.d(cacheTag, "combineResultString eyeBags: " + eyeBag.toString());
	}

	public final void accumulateNasolabialFold(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "nasolabial_fold")) {
			return;
		}
		nasolabialFold = jsonObject.getJSONObject("nasolabial_fold");
		Logger.d(cacheTag, "combineResultString nasolabialFoldJson = " + nasolabialFold.toString());
		int nasoScore = nasolabialFold.getInt("score_show");
		// the weight is fixed here, the argument is not used
		this.score += nasoScore * 0.01f;
	}

	public final void accumulatePandaEye(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "panda_eye")) {
			return;
		}
		pandaEye = jsonObject.getJSONObject("panda_eye");
		Logger.d(cacheTag, "combineResultString pandaEyeJson = " + pandaEye.toString());
		int pandaScore = pandaEye.getInt("score_show");
		this.score += pandaScore * score;
	}

	public final void accumulatePores(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "pores")) {
			return;
		}
		pores = jsonObject.getJSONObject("pores");
		int poresScore = pores.getInt("score_show");
		this.score += poresScore * score;
	}

	public final void accumulateRed(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "red")) {
			return;
		}
		red = jsonObject.getJSONObject("red");
		int redScore = red.getInt("score_show");
		this.score += redScore * score;
	}

	public final void accumulateSpot(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "spot")) {
			return;
		}
		spot = jsonObject.getJSONObject("spot");
		// Spot counts toward the score in full mode and in pre-skin light mode, but not in plain
		// pre-skin mode.
		if (!preSkin || ReportFlagUtil.isPreSkinLight()) {
			int spotScore = spot.getInt("score_show");
			this.score += spotScore * score;
		}
	}

	public final void accumulateWrinkle(JSONObject jsonObject, float score) throws JSONException {
		if (!SkinDataConversionUtil.hasNonNullKey(jsonObject, "wrinkle")) {
			return;
		}
		wrinkle = jsonObject.getJSONObject("wrinkle");
		int wrinkleScore = wrinkle.getInt("score_show");
		this.score += wrinkleScore * score;
	}

	public void syncToCloud(long currentTimeTag, String bgPicHashCode, BaseResponseCallback callback) {
		// Skips the upload when syncing is not agreed or the user id is one of the two literal
		// ids; getUserId is called again for each comparison.
		if (!CommonUtil.isSyncTestRecordAgreed() || CommonUtil.getUserId().equals("ai_go_go_go")
			|| CommonUtil.getUserId().equals("com.android.hwmirrorai_go_go_go")) {
			Logger.i(cacheTag, "SkinSyncCloud isAgreeSynchronize: " + CommonUtil.isSyncTestRecordAgreed());
			return;
		}
		final String userId = CommonUtil.getUserId();
		UploadDataBean uploadDataBean = SkinDetectionDataHandler.getDefault().getMonitorUploadData(userId, currentTimeTag, bgPicHashCode);
		if (uploadDataBean == null) {
			Logger.i(cacheTag, "SkinSyncCloud failed, because data doesn't exist!!");
			return;
		}
		// exam type 2 marks a pre-skin result, 1 a full one
		uploadDataBean.setExamType(preSkin ? 2 : 1);
		CloudDataManager.getInstance().syncOneCacheData(uploadDataBean, callback);
	}

	/**
	 * Full-mode weighting. Example: pores 80, wrinkle 70, nasolabial 60, panda 50, black head 90,
	 * red 70, spot 80, acne 70 gives 16 + 17.5 + 0.6 + 0.5 + 9 + 14 + 20 + 0.7 = 78.3, which
	 * fillResultSummary stores as 78. In pre-skin mode the black-head and spot terms are skipped.
	 */
	public void accumulateAllScores(JSONObject resultOBJ) throws JSONException {
		accumulatePores(resultOBJ, 0.2f);
		accumulateWrinkle(resultOBJ, 0.25f);
		accumulateNasolabialFold(resultOBJ, 0.01f);
		accumulatePandaEye(resultOBJ, 0.01f);
		captureComposite(resultOBJ);
		accumulateBlackHead(resultOBJ, 0.1f);
		accumulateRed(resultOBJ, 0.2f);
		accumulateSpot(resultOBJ, 0.25f);
		accumulateAcne(resultOBJ, 0.01f);
		captureSkinColor(resultOBJ);
		captureEyeBag(resultOBJ);
	}

	/**
	 * Pre-skin weighting. In light mode the weights are pores 0.2, wrinkle 0.15, spot 0.2, acne
	 * 0.25 and panda 0.2, summing to 1.0. Otherwise spot is skipped in pre-skin mode, leaving 0.33
	 * + 0.25 + 0.42 = 1.0. For pores 60, wrinkle 70 and acne 80 that is 19.8 + 17.5 + 33.6 = 70.9.
	 */
	public void accumulateLightScores(JSONObject resultOBJ) throws JSONException {
		float poresWeight = ReportFlagUtil.isPreSkinLight() ? 0.2f : 0.33f;
		accumulatePores(resultOBJ, poresWeight);
		float wrinkleWeight = ReportFlagUtil.isPreSkinLight() ? 0.15f : 0.25f;
		accumulateWrinkle(resultOBJ, wrinkleWeight);
		accumulateSpot(resultOBJ, 0.2f);
		float acneWeight = ReportFlagUtil.isPreSkinLight() ? 0.25f : 0.42f;
		accumulateAcne(resultOBJ, acneWeight);
		if (ReportFlagUtil.isPreSkinLight()) {
			// Called with weight 0 only to capture the object, which finishPreSkinResult requires
			// in light mode.
			accumulateBlackHead(resultOBJ, 0);
			accumulatePandaEye(resultOBJ, 0.2f);
			captureEyeBag(resultOBJ);
		}
		captureComposite(resultOBJ);
	}

	/**
	 * Copies the optional per-image arrays and the flash and torch strings; a key that is missing
	 * or null leaves the earlier field value in place.
	 */
	public void parseExtraInfo(JSONObject jsonObject) throws JSONException {
		if (SkinDataConversionUtil.hasNonNullKey(jsonObject, "img1_info")) {
			img1Info = jsonObject.getJSONArray("img1_info");
		}
		if (SkinDataConversionUtil.hasNonNullKey(jsonObject, "img2_info")) {
			img2Info = jsonObject.getJSONArray("img2_info");
		}
		if (SkinDataConversionUtil.hasNonNullKey(jsonObject, "pic_clarity_err_code_flash")) {
			picClarityErrCodeFlash = jsonObject.getString("pic_clarity_err_code_flash");
		}
		if (SkinDataConversionUtil.hasNonNullKey(jsonObject, "pic_clarity_err_code_torch")) {
			picClarityErrCodeTorch = jsonObject.getString("pic_clarity_err_code_torch");
		}
		if (SkinDataConversionUtil.hasNonNullKey(jsonObject, "pic_fm_flash")) {
			picFmFlash = jsonObject.getString("pic_fm_flash");
		}
		if (SkinDataConversionUtil.hasNonNullKey(jsonObject, "pic_fm_torch")) {
			picFmTorch = jsonObject.getString("pic_fm_torch");
		}
	}

	public void saveYuvPicture(String bgPicHashCode, long currentTimeTag, int type) {
		String resultPicPath = CommonUtil.buildPicName(bgPicHashCode, currentTimeTag, type);
		Logger.d(cacheTag, "result_pic_path bg uv " + resultPicPath);
		Bitmap bitmap = ImageUtil.getYuvBitmap();
		if (bitmap == null) {
			return;
		}
		BitmapStore.getInstance().saveBitmap(resultPicPath, bitmap);
	}

	/**
	 * Reads the picture of the given type from the native layer and stores it under a name built
	 * from hash, time and type; an IllegalArgumentException from the native call, or a buffer that
	 * does not decode, skips the save.
	 */
	public void savePicFromJni(String bgPicHashCode, long currentTimeTag, int type) {
		String resultPicPath = CommonUtil.buildPicName(bgPicHashCode, currentTimeTag, type);
		Logger.d(cacheTag, "result_pic_path  " + resultPicPath);
		byte[] picBuffer;
		try {
			picBuffer = SkinProcessJNI.getPicBuffer(type);
			Logger.i(cacheTag, "result_pic_path  " + picBuffer.length);
		} catch (IllegalArgumentException e) {
			Logger.e(cacheTag, "getPicFromJni failed", e);
			return;
		}
		Bitmap bitmap = ImageUtil.decodeByteArrayToBitmap(picBuffer);
		if (bitmap == null) {
			return;
		}
		BitmapStore.getInstance().saveBitmap(resultPicPath, bitmap);
	}

	public void saveSunburnPicture(String picHashcode, long timeTag, int picType) {
		String picPath = CommonUtil.buildPicName(picHashcode, timeTag, picType);
		Logger.d(cacheTag, "result_pic_path uv " + picPath);
		Bitmap bitmap = ImageUtil.getSunburnBitmap();
		if (bitmap == null) {
			return;
		}
		BitmapStore.getInstance().saveBitmap(picPath, bitmap);
	}

	/**
	 * The user id serves as the picture hash here, not a value from the caller. Types 6 and 7 are
	 * always saved; every other type is saved only when its category key is present in the
	 * analysis. The sunburn and YUV pictures are saved only when the feature switch is on.
	 */
	public void saveResultPictures(JSONObject analysisJson, long currentTimeTag) {
		Logger.d(cacheTag, "getResultPictures " + analysisJson.toString());
		String pictureHash = CommonUtil.getUserId();
		savePicFromJni(pictureHash, currentTimeTag, 6);
		savePicFromJni(pictureHash, currentTimeTag, 7);
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "pores")) {
			savePicFromJni(pictureHash, currentTimeTag, 0);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "black_head")) {
			savePicFromJni(pictureHash, currentTimeTag, 1);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "red")) {
			savePicFromJni(pictureHash, currentTimeTag, 2);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "wrinkle")) {
			savePicFromJni(pictureHash, currentTimeTag, 4);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "spot")) {
			savePicFromJni(pictureHash, currentTimeTag, 5);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "nasolabial_fold")) {
			savePicFromJni(pictureHash, currentTimeTag, 8);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "panda_eye")) {
			savePicFromJni(pictureHash, currentTimeTag, 9);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "acne")) {
			savePicFromJni(pictureHash, currentTimeTag, 10);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "eye_bags")) {
			savePicFromJni(pictureHash, currentTimeTag, 11);
		}
		if (SkinDataConversionUtil.hasNonNullKey(analysisJson, "brown")) {
			savePicFromJni(pictureHash, currentTimeTag, 3);
		}
		if (FeatureSwitch.isSunburnEnabled() && SkinDataConversionUtil.hasNonNullKey(analysisJson, "sunburn")) {
			saveSunburnPicture(pictureHash, currentTimeTag, 16);
			saveYuvPicture(pictureHash, currentTimeTag, 17);
		}
	}

	public final void fillResultSummary(String picHashCode) throws JSONException {
		// Replaces any comp_result captured earlier with a fresh summary object.
		composite = new JSONObject();
		// In pre-skin light mode adding 0.5 before the int cast rounds half up, for example 70.6
		// becomes 71 rather than 70.
		if (preSkin && ReportFlagUtil.isPreSkinLight()) {
			score += 0.5f;
		}
		composite.put("score", (int) score);
		int age = 0;
		if (SkinDetectionDataHandler.getDefault().getPrimaryAIInfo() != null) {
			age = SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiAge();
		}
		// An age of 0, either from the AI info or because it is absent, falls back to the native
		// call with the stored user age (0 if no user info). The result is written back into the
		// AI info when that info exists.
		if (age == 0) {
			UserInfoBean userInfoBean = TestSkinHistoryFacadeRest.getInstance().getUserInfoBySubId(picHashCode, cacheTag + "/combineResultString");
			int userAge = userInfoBean != null ? userInfoBean.getAge() : 0;
			age = SkinProcessJNI.getSkinAlgorithm(userAge, age);
			AIInfoBean aiInfoBean = SkinDetectionDataHandler.getDefault().getPrimaryAIInfo();
			if (aiInfoBean != null) {
				aiInfoBean.setAiAge(age);
			}
			Logger.d(cacheTag, "securityGetSkinAlg  " + age);
		}
		composite.put("age", age);
		if (SkinDetectionDataHandler.getDefault().getPrimaryAIInfo() != null) {
			composite.put("ai_gender", SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiGender());
		}
		composite.put("make_up", CommonUtil.getLastDetectCount());
	}

	/**
	 * Computes the composite result JSON, builds and normalizes an upload bean from it, and stores
	 * that bean in the shared handler. It then derives a CompositeBean, fills in illumination,
	 * pitch and the optional flash and torch values, stores it, saves the result pictures and
	 * reports both beans. Float.parseFloat throws NumberFormatException for a non-numeric value,
	 * and getJSONObject throws JSONException if analysis is missing.
	 */
	public void parseResult(JSONObject resultOBJ, final long timeTag, String bgPicHashCode,
		@NonNull OnParseSkinResultCallback callback) throws JSONException, NumberFormatException {
		JSONObject resultJSON = ReportFlagUtil.calculateCompositeScore(cacheTag, resultOBJ, preSkin);
		UploadDataBean uploadDataBean = new UploadDataBean();
		Logger.i(cacheTag, "resultInfoBean set");
		uploadDataBean.parseAnalysisResultJson(resultJSON, bgPicHashCode, timeTag);
		uploadDataBean.getDetail().setMakeup(CommonUtil.getLastDetectCount());
		normalizeSkinBean(uploadDataBean);
		final SkinDetectionDataHandler skinDetectionDataHandler = SkinDetectionDataHandler.getDefault();
		skinDetectionDataHandler.setUploadData(uploadDataBean);
		Logger.i(cacheTag, "resultInfoBean end");
		CompositeBean compositeBean = skinDetectionDataHandler.toCompositeBean(uploadDataBean.getDetail());
		compositeBean.setUniformIllu(ImageUtil.getInstance().getUniformIllu());
		compositeBean.setPitchValue(ImageUtil.getInstance().getPitchValue());
		if (!SkinDataConversionUtil.isEmptyValue(resultJSON, "pic_fm_flash")) {
			compositeBean.setPicFmFlash(Float.parseFloat(resultJSON.getString("pic_fm_flash")));
		} else {
			Logger.i(cacheTag, "key JSON_FIELD_PIC_FM_FLASH no value ");
		}
		if (!SkinDataConversionUtil.isEmptyValue(resultJSON, "pic_fm_torch")) {
			// The torch value is stored separately from the flash value.
			compositeBean.setPicFmTorch(Float.parseFloat(resultJSON.getString("pic_fm_torch")));
		} else {
			Logger.i(cacheTag, "key JSON_FIELD_PIC_FM_TORCH no value");
		}
		if (!SkinDataConversionUtil.isEmptyValue(resultJSON, "pic_clarity_err_code_flash")) {
			// MathUtils.parseInt is given 0 as its fallback value.
			compositeBean.setPicClarityErrCodeFlash(
				MathUtils.parseInt(resultJSON.getString("pic_clarity_err_code_flash"), 0));
		} else {
			Logger.i(cacheTag, "key JSON_FIELD_PIC_CLARITY_ERR_CODE_FLASH no value");
		}
		if (!SkinDataConversionUtil.isEmptyValue(resultJSON, "pic_clarity_err_code_torch")) {
			compositeBean.setPicClarityErrCodeTorch(
				MathUtils.parseInt(resultJSON.getString("pic_clarity_err_code_torch"), 0));
		} else {
			Logger.i(cacheTag, "key JSON_FIELD_PIC_CLARITY_ERR_CODE_TORCH no value");
		}
		compositeBean.setMakeUps(CommonUtil.getLastDetectCount());
		compositeBean.setLocalPicFlg(1);
		compositeBean.setGender(uploadDataBean.getComposite().getGender());
		skinDetectionDataHandler.setCompositeBean(compositeBean);
		Logger.i(cacheTag, "compositeBean end");
		JSONObject analysis = resultJSON.getJSONObject("analysis");
		saveResultPictures(analysis, timeTag);
		callback.onSkinResult(uploadDataBean, compositeBean, analysis);
	}

	public void finishPreSkinResult(String bgPicHashCode, @NonNull OnSkinCompositeCallback callback)
		throws JSONException {
		// Pre-skin mode needs spot, acne, pores and wrinkle; light mode also needs black head, eye
		// bags and panda eye. Otherwise onFailed is called with code 0 and nothing is built.
		if (spot == null || acne == null || pores == null || wrinkle == null) {
			Logger.i(cacheTag, "preSkin result json key is null");
			callback.onFailed(0, "preSkin result json key is null !!");
			return;
		}
		if (ReportFlagUtil.isPreSkinLight()
			&& (blackHead == null || eyeBag == null || pandaEye == null)) {
			Logger.i(cacheTag, "preSkin light result json key is null");
			callback.onFailed(0, "preSkin light result json key is null !!");
			return;
		}
		fillResultSummary(bgPicHashCode);
		buildCompositeResult(callback);
	}

	public void finishResult(String bgPicHashCode, @NonNull OnSkinCompositeCallback callback) throws JSONException {
		// Full mode checks only these four categories; the others may be null and are then left
		// out of the output.
		if (pandaEye == null || blackHead == null || pores == null || wrinkle == null) {
			Logger.i(cacheTag, "result json key is null");
			callback.onFailed(0, "result json key is null !!");
			return;
		}
		fillResultSummary(bgPicHashCode);
		buildCompositeResult(callback);
	}

	/**
	 * Resets every captured field but leaves score unchanged.
	 */
	public void clearResults() {
		img1Info = null;
		img2Info = null;
		eyeBag = null;
		skinColor = null;
		picClarityErrCodeFlash = null;
		picClarityErrCodeTorch = null;
		picFmFlash = null;
		picFmTorch = null;
		pores = null;
		wrinkle = null;
		acne = null;
		spot = null;
		nasolabialFold = null;
		pandaEye = null;
		blackHead = null;
		red = null;
		composite = null;
	}

	/**
	 * Finalizes the stored upload bean and composite bean with gender, lux and exam type, then
	 * saves both. A provider gender of -1 means the bean's own gender is kept; any other value
	 * overrides it. The sub id becomes "0" when the camera check reports disabled. The success
	 * event and state 23 are posted only in full mode.
	 */
	public void saveToDb() {
		Logger.i(cacheTag, "saveData2Db()");
		SkinDetectionDataHandler skinDetectionDataHandler = SkinDetectionDataHandler.getDefault();
		UploadDataBean uploadDataBean = skinDetectionDataHandler.getUploadData();
		if (uploadDataBean == null) {
			Logger.i(cacheTag, "saveDataDb ERROR, resultInfoBean = null");
			return;
		}
		int gender = GenderProvider.getUserSex();
		if (uploadDataBean.getDetail() != null && !CameraUtil.isEnabled()) {
			uploadDataBean.getDetail().setUserSubId("0");
		}
		if (uploadDataBean.getComposite() != null) {
			if (gender == -1) {
				gender = uploadDataBean.getComposite().getGender();
			} else {
				uploadDataBean.getComposite().setGender(gender);
			}
			uploadDataBean.getComposite().setExamLux(ReportFlagUtil.getEnabledValue());
			if (uploadDataBean.getDetail() != null) {
				uploadDataBean.getDetail().setGender(gender);
				uploadDataBean.getDetail().setExamLux(ReportFlagUtil.getEnabledValue());
			}
		}
		uploadDataBean.setExamType(preSkin ? 2 : 1);
		CompositeBean compositeBean = skinDetectionDataHandler.getCompositeBean();
		Logger.d(cacheTag, "compositeBean : historyMonitor " + compositeBean);
		if (compositeBean != null) {
			compositeBean.setExamType(preSkin ? 2 : 1);
			compositeBean.setGender(gender);
			compositeBean.setExamLux(ReportFlagUtil.getEnabledValue());
		}
		skinDetectionDataHandler.saveUploadData(uploadDataBean, false);
		skinDetectionDataHandler.saveHistoryData(compositeBean);
		if (!preSkin) {
			AnalyticsTracker.postEvent("key_insert_skin_data_success");
			EventTracker.getInstance().setState(23);
		}
	}

	/**
	 * Assembles the analysis object from the cached fields. With org.json a null value passed to
	 * put removes the key, so a category that was never captured is simply absent. Black head,
	 * panda eye and eye bags are included in full and light modes, and red, nasolabial fold, skin
	 * color and sunburn only in full mode.
	 */
	public final void buildCompositeResult(@NonNull OnSkinCompositeCallback callback) throws JSONException {
		JSONObject analysis = new JSONObject();
		analysis.put("comp_result", composite);
		analysis.put("spot", spot);
		analysis.put("pores", pores);
		analysis.put("acne", acne);
		analysis.put("wrinkle", wrinkle);
		if (!preSkin || ReportFlagUtil.isPreSkinLight()) {
			analysis.put("black_head", blackHead);
			analysis.put("panda_eye", pandaEye);
			analysis.put("eye_bags", eyeBag);
		}
		if (!preSkin) {
			analysis.put("red", red);
			analysis.put("nasolabial_fold", nasolabialFold);
			analysis.put("skin_color", skinColor);
			if (FeatureSwitch.isSunburnEnabled()) {
				SunburnInfoBean sunburnInfoBean = SkinDetectionDataHandler.getDefault().getSunburnInfo();
				Logger.i(cacheTag, "match sunBurn code = " + sunburnInfoBean.getCode());
				// Serializes the sunburn bean with Gson and parses the string back so it can be
				// nested as a JSONObject.
				JSONObject jsonObject = new JSONObject(new Gson().toJson(sunburnInfoBean));
				analysis.put("sunburn", jsonObject);
			}
		}
		// The top-level result holds the analysis plus the extra values from parseExtraInfo; the
		// same null-removes-key rule applies.
		JSONObject result = new JSONObject();
		result.put("analysis", analysis);
		result.put("img1_info", img1Info);
		result.put("img2_info", img2Info);
		result.put("pic_clarity_err_code_flash", picClarityErrCodeFlash);
		result.put("pic_clarity_err_code_torch", picClarityErrCodeTorch);
		result.put("pic_fm_flash", picFmFlash);
		result.put("pic_fm_torch", picFmTorch);
		String picAnalysisResult = result.toString();
		Logger.d(cacheTag, "combineResultString picAnalysisResult = " + picAnalysisResult);
		callback.onSkinResult(result);
	}
}
