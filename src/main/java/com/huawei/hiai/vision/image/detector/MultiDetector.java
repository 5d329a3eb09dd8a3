/*
 * Runs several image analyses on one frame and returns their results as one JSON object. detect
 * first checks the configuration and the frame, then prepares the engine. It maps each task name
 * in the configuration to a detect type through FEATURE_MAP. It then either sends one combined
 * request to the remote service or, when the plugin flag is set, calls detectNew. detectNew runs
 * the label, face, text and aesthetics detectors one after another and joins their JSON strings.
 * Each per-detector helper prepares, runs and releases its own detector and swaps any failure for
 * a placeholder from assembleNoneSuccessResult, so a failed task still yields a value with its own
 * resultCode. convertResult later turns one keyed entry back into a typed object by reflection on
 * the class that API_CLZ_MAP holds for that key.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IResultConverter;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.face.FaceDetector;
import com.huawei.hiai.vision.text.TextDetector;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.image.detector.Label;
import com.huawei.hiai.vision.visionkit.image.detector.MultiDetectConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.Text;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiDetector extends VisionBase implements IResultConverter {
    /**
     * Upper bound on width times height used by checkFrame; 6,553,600 equals 2560 × 2560.
     */
    private static final int PICEL_LIMIT_MULTI = 6_553_600;
    private static final int FEATURE_MAP_SIZE = 4;
    private static final String TAG = "MultiDetector";
    /**
     * Category written into the label placeholder when label detection fails.
     */
    private static int DEFAULT_LABEL_CATEGORY = -2;

    /**
     * Must be set through setMultiDetectConfiguration before detect; while it is null, detect
     * returns 201 without checking the frame or touching the engine.
     */
    private MultiDetectConfiguration mConfig;
    /**
     * One sub-detector per task; each is only prepared and released around its own call inside
     * detectNew.
     */
    private LabelDetector mLabelDetector;
    private FaceDetector mFaceDetector;
    private TextDetector mTextDetector;
    private AestheticsScoreDetector mAestheticsScoreDetector;
    /**
     * Maps each task name allowed in the configuration's task list to the detect type sent to the
     * engine. detectNew switches on the same four numbers, so a new task needs an entry here and a
     * case there.
     */
    private static final Map<String, Integer> FEATURE_MAP = new HashMap<String, Integer>(FEATURE_MAP_SIZE) {
        {
            put("label", 131073);
            put("faces", 65537);
            put("common_text", 196609);
            put("aestheticsScore", 131074);
        }
    };

    /**
     * All four sub-detectors are created up front, whether or not the configuration later asks for
     * them.
     */
    public MultiDetector(Context context) {
        super(context);
        mFaceDetector = new FaceDetector(context);
        mAestheticsScoreDetector = new AestheticsScoreDetector(context);
        mLabelDetector = new LabelDetector(context);
        mTextDetector = new TextDetector(context);
    }

    /**
     * interface
     *
     * @param config multiConfiguration
     */
    public void setMultiDetectConfiguration(MultiDetectConfiguration config) {
        mConfig = config;
    }

    /**
     * internal interface
     * <p>
     * get plugin status
     *
     * @return status
     */
    @Override
    public int prepare() {
        // With the plugin flag set, the base prepare is skipped and 0 is reported; in that mode
        // each sub-detector is prepared separately inside detectNew.
        if (sPluginServiceFlag) {
            return 0;
        }
        return super.prepare();
    }

    /**
     * internal interface
     * <p>
     * detect image
     *
     * @param frame image for detect
     * @param callback callback
     */
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        JSONObject resultJson;
        HiAILog.d(TAG, "detect");
        if (mConfig == null) {
            return assemblerResultCode(201);
        }
        // checkFrame returns 210 for a frame it accepts and 200 otherwise, so any other value goes
        // straight back as the result code.
        int status = checkFrame(frame);
        if (status != 210) {
            return assemblerResultCode(status);
        }
        int engineStatus = prepare();
        if (engineStatus != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + engineStatus);
            return assemblerResultCode(engineStatus);
        }

        try {
            Feature mFeature = new Feature();
            HiAILog.d(TAG, mConfig.getTaskList().toString());
            // Each task name is looked up in FEATURE_MAP, and the whole configuration is also
            // serialised with Gson as the request parameters.
            for (String type : mConfig.getTaskList()) {
                mFeature.addDetectType(FEATURE_MAP.get(type));
            }
            mFeature.setParameters(getGson().toJson(mConfig));
            // Plugin path: detectNew builds a JSON string that is parsed here. Legacy path: the
            // bitmap and feature go to the service in one remote call.
            if (sPluginServiceFlag) {
                String multiResult = detectNew(mFeature, frame, callback);
                resultJson = new JSONObject(multiResult);
            } else {
                AnnotateResult result = service.visionMultiDetect(frame.getBitmap(), mFeature, callback);
                // A null reply or a null result string becomes 101, the same code used below for
                // remote and JSON failures.
                if (result == null || result.getResult() == null) {
                    HiAILog.e(TAG, "get null result from service");
                    resultJson = assemblerResultCode(101);
                } else {
                    resultJson = new JSONObject(result.getResult());
                }
            }
        } catch (RemoteException e) {
            HiAILog.e(TAG, "MultiDetect error: " + e.getMessage());
            resultJson = assemblerResultCode(101);
        } catch (JSONException e) {
            HiAILog.e(TAG, "convert json error: " + e.getMessage());
            resultJson = assemblerResultCode(101);
        }
        return resultJson;
    }

    /**
     * Walks the detect types in configured order and appends one "key":value pair per type to a
     * string that starts with '{'. The separator depends on position: for types [131073, 65537],
     * the label entry gets a trailing comma and the faces entry a closing '}'. An entry is
     * appended only when its type is one of the four handled cases and its value is non-empty.
     */
    public String detectNew(Feature feature, Frame frame, IVisionCallback callback) {
        List<Integer> detectTypes = feature.getDetectTypes();
        StringBuffer multiResults = new StringBuffer();
        multiResults.append("{");
        for (int i = 0; i < detectTypes.size(); i++) {
            int detectType = detectTypes.get(i);
            String key = null;
            String resultValue = null;
            String format = "";
            switch (detectType) {
                case 131073:
                    key = "label";
                    resultValue = detectLabel(frame, callback, "label");
                    HiAILog.d(TAG, "multiResult detectLabel resultValue = " + resultValue);
                    break;
                case 65537:
                    key = "faces";
                    resultValue = detectFace(frame, callback, "faces");
                    HiAILog.d(TAG, "multiResult detectFace resultValue = " + resultValue);
                    break;
                case 196609:
                    key = "common_text";
                    resultValue = detectText(frame, callback, "common_text");
                    HiAILog.d(TAG, "multiResult detectText resultValue = " + resultValue);
                    break;
                case 131074:
                    key = "aestheticsScore";
                    resultValue = detectAestheticsScore(frame, callback, "aestheticsScore");
                    HiAILog.d(TAG, "multiResult detectAestheticsScore resultValue = " + resultValue);
                    break;
                default:
                    break;
            }
            format = (i == (detectTypes.size() - 1)) ? "\"%s\":%s}" : "\"%s\":%s,";
            if ((key != null) && (resultValue != null) && (resultValue.length() > 0)) {
                multiResults.append(String.format(format, key, resultValue));
            }
        }
        String multiResult = "";
        multiResult = multiResults.toString();
        HiAILog.d(TAG, "multiResult = " + multiResult);
        return multiResult;
    }

    /**
     * Prepares the label detector, runs it and releases it at once, so the detector holds no
     * engine between calls. A nonzero resultCode, a missing or non-integer resultCode (mapped to
     * -1) and a failed prepare all become a placeholder from assembleNoneSuccessResult. Only a
     * zero code returns the detector's own JSON.
     */
    private String detectLabel(Frame frame, IVisionCallback callback, String key) {
        int engineStatus = mLabelDetector.prepare();
        if (engineStatus == 0) {
            JSONObject jsonObject = mLabelDetector.detect(frame, callback);
            mLabelDetector.release();
            HiAILog.d(TAG, "multiResult detectLabel = " + jsonObject.toString());
            try {
                int resultCode = jsonObject.getInt("resultCode");
                if (resultCode != 0) {
                    return assembleNoneSuccessResult(resultCode, key);
                }
            } catch (JSONException e) {
                return assembleNoneSuccessResult(-1, key);
            }
            return jsonObject.toString();
        } else {
            return assembleNoneSuccessResult(engineStatus, key);
        }
    }

    /**
     * Follows the same prepare, detect, release and error mapping as detectLabel, for the face
     * detector.
     */
    private String detectFace(Frame frame, IVisionCallback callback, String key) {
        int engineStatus = mFaceDetector.prepare();
        if (engineStatus == 0) {
            JSONObject jsonObject = mFaceDetector.detect(frame, callback);
            mFaceDetector.release();
            try {
                int resultCode = jsonObject.getInt("resultCode");
                if (resultCode != 0) {
                    return assembleNoneSuccessResult(resultCode, key);
                }
            } catch (JSONException e) {
                return assembleNoneSuccessResult(-1, key);
            }
            return jsonObject.toString();
        } else {
            return assembleNoneSuccessResult(engineStatus, key);
        }
    }

    /**
     * Follows the same prepare, detect, release and error mapping as detectLabel, for the
     * aesthetics detector.
     */
    private String detectAestheticsScore(Frame frame, IVisionCallback callback, String key) {
        int engineStatus = mAestheticsScoreDetector.prepare();
        if (engineStatus == 0) {
            JSONObject jsonObject = mAestheticsScoreDetector.detect(frame, callback);
            mAestheticsScoreDetector.release();
            try {
                int resultCode = jsonObject.getInt("resultCode");
                if (resultCode != 0) {
                    return assembleNoneSuccessResult(resultCode, key);
                }
            } catch (JSONException e) {
                return assembleNoneSuccessResult(-1, key);
            }
            return jsonObject.toString();
        } else {
            return assembleNoneSuccessResult(engineStatus, key);
        }
    }

    /**
     * Follows the same prepare, detect, release and error mapping as detectLabel, for the text
     * detector.
     */
    private String detectText(Frame frame, IVisionCallback callback, String key) {
        int engineStatus = mTextDetector.prepare();
        if (engineStatus == 0) {
            JSONObject jsonObject = mTextDetector.detect(frame, callback);
            mTextDetector.release();
            try {
                int resultCode = jsonObject.getInt("resultCode");
                if (resultCode != 0) {
                    return assembleNoneSuccessResult(resultCode, key);
                }
            } catch (JSONException e) {
                return assembleNoneSuccessResult(-1, key);
            }
            return jsonObject.toString();
        } else {
            return assembleNoneSuccessResult(engineStatus, key);
        }
    }

    /**
     * Builds the JSON used in place of a failed task: the resultCode plus an empty value shaped
     * like that task's normal output. The task name is first mapped to an index from 3 down to 0,
     * and the index picks the shape. An unknown name leaves the index at -1 and yields only the
     * resultCode. On a JSON error the empty string is returned, which detectNew then skips.
     */
    private String assembleNoneSuccessResult(int resultCode, String detectType) {
        String resultValue = "";
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("resultCode", resultCode);
            int keyIndex = -1;
            switch (detectType) {
                case "label":
                    keyIndex = 3;
                    break;
                case "faces":
                    keyIndex = 2;
                    break;
                case "common_text":
                    keyIndex = 1;
                    break;
                case "aestheticsScore":
                    keyIndex = 0;
                    break;
                default:
                    break;
            }
            switch (keyIndex) {
                case 3:
                    // Label placeholder: category DEFAULT_LABEL_CATEGORY (-2) and an empty content
                    // list, stored as a Gson string.
                    Label defaultLabel = new Label();
                    defaultLabel.setCategory(DEFAULT_LABEL_CATEGORY);
                    defaultLabel.setLabelContent(new ArrayList<>());
                    resultJson.put("label", GsonUtil.getGson().toJson(defaultLabel));
                    break;
                case 2:
                    // The faces placeholder is stored as a real JSON array, while the other
                    // placeholders are stored as strings.
                    List<Object> faceList = new ArrayList<>();
                    resultJson.put("faces",
                            new JSONArray(GsonUtil.getGson().toJson(faceList)));
                    break;
                case 1:
                    resultJson.put(detectType, GsonUtil.getGson().toJson(new Text()));
                    break;
                case 0:
                    // The aesthetics placeholder writes two keys: aestheticsScore holds a small
                    // object with the default score, and aestheticsScoreList holds the whole
                    // default object as a Gson string.
                    AestheticsScore aestheticsScore = new AestheticsScore();
                    JSONObject jsonScore = new JSONObject();
                    jsonScore.put("score", aestheticsScore.getScore());
                    resultJson.put(detectType, jsonScore.toString());
                    resultJson.put("aestheticsScoreList", GsonUtil.getGson().toJson(aestheticsScore));
                    break;
                default:
                    break;
            }
            resultValue = resultJson.toString();
        } catch (JSONException e) {
            HiAILog.e(TAG, "convert json error: " + e.getMessage());
        }
        return resultValue;
    }

    /**
     * internal interface
     * <p>
     * check frame size
     *
     * @param frame frame
     * @return errorcode
     */
    @Override
    public int checkFrame(Frame frame) {
        // The base check runs first. An accepted frame is still rejected with 200 when height
        // times width exceeds getPicelLimit; for example, 3000 × 2500 = 7,500,000 is over
        // 6,553,600.
        if (super.checkFrame(frame) == 210) {
            Bitmap srcBitmap = frame.getBitmap();
            if (srcBitmap.getHeight() * srcBitmap.getWidth() > getPicelLimit()) {
                HiAILog.e(TAG, "Image is too large than " + getPicelLimit());
                return 200;
            } else {
                return 210;
            }
        } else {
            return 200;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T convertResult(JSONObject jsonObject, String key) {
        Object resultObject = null;
        try {
            String result = jsonObject.getString(key);
            HiAILog.d(TAG, "result : " + result);
            if (result != null) {
                JSONObject resultJson = new JSONObject(result);
                Object object = API_CLZ_MAP.get(key).getDeclaredConstructor(Context.class).newInstance(getContext());
                Method convertMethod = API_CLZ_MAP.get(key).getDeclaredMethod("convertResult", JSONObject.class);
                resultObject = convertMethod.invoke(object, resultJson);
            } else {
                HiAILog.w(TAG, key + " result is null");
                resultObject = null;
            }
        } catch (JSONException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            resultObject = null;
        } catch (InstantiationException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            resultObject = null;
        } catch (IllegalAccessException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            resultObject = null;
        } catch (NoSuchMethodException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            resultObject = null;
        } catch (InvocationTargetException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            resultObject = null;
        }
        return (T) resultObject;
    }

    /**
     * internal interface
     * <p>
     * getPluginRequest
     *
     * @return PluginRequest
     */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Returns an empty list, so this detector asks for no plugin of its own.
        return new ArrayList<>(1);
    }

    /**
     * internal interface
     * release
     *
     * @return status
     */
    @Override
    public int release() {
        // Mirrors prepare: with the plugin flag set, the base release is skipped and 0 is
        // reported.
        if (sPluginServiceFlag) {
            return 0;
        }
        return super.release();
    }

    /**
     * internal interface
     * get Plugin availability
     *
     * @return status
     */
    @Override
    public int getAvailability() {
        // Reports 0 without asking the engine.
        return 0;
    }

    /**
     * internal interface
     *
     * @return engine type
     */
    @Override
    public int getEngineType() {
        return 131075;
    }

    /**
     * 图片大小限制
     *
     * @return 最大像素
     */
    @Override
    protected int getPicelLimit() {
        return PICEL_LIMIT_MULTI;
    }
}
