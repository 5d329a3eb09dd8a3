/*
 * Loads the skin-analysis models from the app assets into the native layer, either directly or on
 * a background executor. getInstance hands out one shared loader. loadModelsAsync checks the
 * modelLoaded flag and schedules loadModels only while it is false. loadModels reads each asset
 * file's raw content and passes it to a native setter, initializing the glasses and eye-bag
 * modules between the acne and color models.
 */
package unnamed;

import android.content.Context;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.mirror.jni.SkinProcessJNI;

public class SkinModelLoader {
	public static volatile SkinModelLoader instance;
	public boolean modelLoaded = false;

	/**
	 * Double-checked locking: the volatile field makes an instance published inside the lock
	 * visible to threads that skip the lock.
	 */
	public static SkinModelLoader getInstance() {
		if (instance == null) {
			synchronized (SkinModelLoader.class) {
				if (instance == null) {
					SkinModelLoader model = new SkinModelLoader();
					instance = model;
				}
			}
		}
		return instance;
	}

	public final void loadModels() {
		try {
			// Set before any asset is read, so a loadModelsAsync call made while loading is under
			// way logs and returns instead of scheduling a second load. It is cleared only when an
			// OutOfMemoryError is caught, which lets a later call try again.
			modelLoaded = true;
			Context context = AppContext.getContext();
			SkinProcessJNI.setAgeModel(FileUtils.getAssetsFileRawContent(context, "age_svm.dat"));
			SkinProcessJNI.setClarityModelPath(FileUtils.getAssetsFileRawContent(context, "clarityDetect.dat"));
			SkinProcessJNI.setAcneModel(FileUtils.getAssetsFileRawContent(context, "acnehair_adaboost.dat"),
				FileUtils.getAssetsFileRawContent(context, "acneskin_adaboost.dat"));
			SkinProcessJNI.setAcneBModel(FileUtils.getAssetsFileRawContent(context, "acnescar_adaboost.dat"),
				FileUtils.getAssetsFileRawContent(context, "acnemole_adaboost.dat"),
				FileUtils.getAssetsFileRawContent(context, "multi_randomforest.dat"));
			SkinAdviceManager.getInstance().initGlassModule();
			SkinAdviceManager.getInstance().initEyeBagsModule();
			SkinProcessJNI.setColorModel(FileUtils.getAssetsFileRawContent(context, "modelITA.dat"),
				FileUtils.getAssetsFileRawContent(context, "modelR.dat"),
				FileUtils.getAssetsFileRawContent(context, "modelG.dat"),
				FileUtils.getAssetsFileRawContent(context, "modelB.dat"));
			Logger.i("SkinDetectSettingUtil", "setModel complete");
		} catch (OutOfMemoryError e) {
			modelLoaded = false;
			Logger.e("SkinDetectSettingUtil", "Skin model set error", e);
		}
	}

	public void loadModelsAsync() {
		if (modelLoaded) {
			Logger.i("SkinDetectSettingUtil", "Model HAS SET");
		} else {
			BackgroundExecutor.getInstance().execute(() -> loadModels());
		}
	}
}
