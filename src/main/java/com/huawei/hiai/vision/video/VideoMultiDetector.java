/*
 * Submits one video to a remote vision service for combined face and aesthetics analysis, then
 * turns the JSON it returns into typed lists. A caller sets a VideoMultiConfiguration, then calls
 * detect, which checks the configuration, its task list and the video, connects through prepare,
 * serializes the configuration into a Feature and hands it with the callback to
 * service.visionDetectVideo. Failures come back as a result-code object from assemblerResultCode
 * rather than as exceptions. The path of the last submitted video is kept in mPath so that
 * stopDetect() can cancel it without arguments. convertResult picks one key from the result and
 * parses it with Gson into the list type chosen by getTokenType.
 */
package com.huawei.hiai.vision.video;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.video.VideoFaceGroup;
import com.huawei.hiai.vision.visionkit.video.VideoMultiConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频识别检测器入口
 *
 */
public class VideoMultiDetector extends VisionBase {
    private static final String TAG = "VideoMultiDetector";

    // 视觉能力映射表大小
    private static final int FEATURE_MAP_SIZE = 4;

    /**
     * 视觉能力映射表
     */
    private static final Map<String, Integer> FEATURE_MAP = new HashMap<String, Integer>(FEATURE_MAP_SIZE) {
        {
            // The four keys are the same track names that getTokenType accepts.
            put("faces", 327682);
            put("facefeatures", 327683);
            put("faceCluster", 327684);
            put("aestheticsScoreList", 327685);
        }
    };

    // 视频识别配置类
    private VideoMultiConfiguration mConfiguration = null;

    // 视频路径，用于停止时构建参数
    private String mPath;

    /**
     * 构造函数
     *
     * @param context 传入context值
     */
    public VideoMultiDetector(Context context) {
        super(context);
        mPrivatePluginServiceFlag = true;
    }

    /**
     * 设置配置信息
     *
     * @param config VideoMultiConfiguration
     */
    public void setVideoMultiConfiguration(VideoMultiConfiguration config) {
        mConfiguration = config;
    }

    /**
     * 初始化视觉服务
     *
     * @return 错误码
     */
    @Override
    public int prepare() {
        CVLog.i(TAG, "detect");
        // A failed service bind returns 521 without calling super.prepare; otherwise the parent's
        // code is returned, and detect treats any non-zero value as failure.
        if (!initVisionService(getContext())) {
            return 521;
        }
        return super.prepare();
    }

    /**
     * 执行视频识别任务，人脸/美学评分，生成视频索引
     *
     * @param video 视频对象
     * @param callback 回调方法
     * @return JSON对象
     */
    public JSONObject detect(Video video, IVisionCallback callback) {
        CVLog.i(TAG, "detect");
        // 检查配置类
        if (mConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            return assemblerResultCode(201);
        }
        // 检查能力集合
        List<String> taskList = mConfiguration.getTaskList();
        if (taskList == null || taskList.size() == 0) {
            CVLog.e(TAG, "task list is empty");
            return assemblerResultCode(200);
        }
        // 检查视频对象
        int status = checkVideo(video);
        // checkVideo reports 210 for a usable video; any other status is passed through to the
        // caller unchanged.
        if (status != 210) {
            CVLog.e(TAG, "video invalid");
            return assemblerResultCode(status);
        }
        // 连接引擎
        int engineStatus = prepare();
        if (engineStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + engineStatus);
            return assemblerResultCode(engineStatus);
        }
        try {
            Feature feature = new Feature();
            feature.addDetectType(327690);
            // The whole configuration, including its task list, is sent to the service as Gson
            // JSON in the feature parameters.
            feature.setParameters(getGson().toJson(mConfiguration));
            // The path is recorded before the remote call and is overwritten by each detect, so
            // stopDetect() always targets the most recent video.
            mPath = video.getPath();
            AnnotateResult annotateResult = service.visionDetectVideo(mPath, feature, callback);
            // A missing result object and a missing payload both map to 101, the same code
            // returned after a caught RemoteException or JSONException.
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException exception) {
            CVLog.e(TAG, "VideoMultiDetect error: " + exception.getMessage());
        } catch (JSONException exception) {
            CVLog.e(TAG, "convert json error: " + exception.getMessage());
        }
        return assemblerResultCode(101);
    }

    /**
     * 停止视频处理
     *
     * @return true/false
     */
    public boolean stopDetect() {
        // Returns false without contacting the service if detect has never reached the point of
        // storing a path.
        if (mPath == null) {
            return false;
        }
        String[] paths = new String[]{mPath};
        return stopDetect(paths);
    }

    /**
     * 停止视频处理
     *
     * @param paths 视频文件列表
     * @return true/false
     */
    public boolean stopDetect(String[] paths) {
        CVLog.i(TAG, "stopDetect");
        // The service may be null if prepare never succeeded; this method does not try to connect,
        // it just reports false.
        if (service == null) {
            CVLog.e(TAG, "service null");
            return false;
        }
        try {
            Feature feature = new Feature();
            // Uses the same detect type, 327690, that detect sends.
            feature.addDetectType(327690);
            return service.visionStopDetectVideo(paths, feature);
        } catch (RemoteException exception) {
            CVLog.e(TAG, "stop detect error: " + exception.getMessage());
            return false;
        }
    }

    /**
     * 解析视频索引信息
     *
     * @param object json数据
     * @param track 结果类型
     * @param <T> T 泛型
     * @return 人脸分组/美学评分列表
     */
    public <T> T convertResult(JSONObject object, String track) {
        // Null comes back for a null object, an empty track, a missing key, an unsupported track
        // or a JSON error, so callers cannot tell these cases apart except through the logs.
        if (object == null || TextUtils.isEmpty(track)) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!object.has(track)) {
            CVLog.i(TAG, "no key for " + track);
            return null;
        }
        Gson gson = getGson();
        try {
            // getString also returns array values as JSON text; for example, "faces":[{...}]
            // yields "[{...}]", which Gson parses into a List<VideoFaceGroup>.
            String value = object.getString(track);
            Type type = getTokenType(track);
            if (type == null) {
                CVLog.i(TAG, "unsupported type " + track);
                return null;
            }
            if (value != null) {
                // The cast to T is unchecked, so the caller's target type must match the list type
                // that getTokenType chose for this track.
                return gson.fromJson(value, type);
            } else {
                CVLog.d(TAG, "There is no video face in the object(result)");
                return null;
            }
        } catch (JSONException exception) {
            CVLog.e(TAG, "get json string error: " + exception.getMessage());
        }
        return null;
    }

    /**
     * get token type
     *
     * @param track track
     * @return type
     */
    private Type getTokenType(String track) {
        // The three face tracks share one element type; any other key yields null, and
        // convertResult reports that key as unsupported.
        switch (track) {
            case "aestheticsScoreList":
                return (new TypeToken<List<AestheticsScore>>() {
                }).getType();
            case "faces":
            case "facefeatures":
            case "faceCluster":
                return (new TypeToken<List<VideoFaceGroup>>() {
                }).getType();
            default:
                return null;
        }
    }

    /**
     * 重载父类方法，根据不同的子类设置子类自己的插件信息
     *
     * @return PluginRequest的集合
     */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        PluginRequest request1 = new PluginRequest(658463);
        PluginRequest request2 = new PluginRequest(658463);
        PluginRequest request3 = new PluginRequest(658463);
        List<PluginRequest> pluginRequest = new ArrayList<>();
        pluginRequest.add(request1);
        pluginRequest.add(request2);
        pluginRequest.add(request3);
        return pluginRequest;
    }

    /**
     * get API ID
     *
     * @return API ID
     */
    @Override
    protected int getAPIID() {
        return 658503;
    }

    /**
     * get engineType
     *
     * @return engineType
     */
    @Override
    public int getEngineType() {
        return 327690;
    }
}
