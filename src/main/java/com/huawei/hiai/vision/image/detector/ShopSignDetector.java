/*
 * Detects shop signs in a frame's bitmap through the service's visionDetectImage, and parses the
 * JSON answer into ShopSign entries. A ShopSignConfiguration must be set with
 * setShopSignConfiguration before detect is called. Without it, detect returns result code 200
 * after it has checked the frame and prepared the engine. detect returns the raw JSON, and
 * convertResult turns its "ShopSigns" value into a list.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.entity.ShopSign;
import com.huawei.hiai.vision.visionkit.image.entity.ShopSignConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSignDetector extends VisionBase {
    private static final String TAG = "ShopSignDetector";

    /**
     * Null until setShopSignConfiguration is called; detect serializes it with Gson as the
     * Feature's parameters.
     */
    private ShopSignConfiguration mConfiguration;

    public ShopSignDetector(Context context) {
        super(context);
    }

    public JSONObject detect(Frame frame, IVisionCallback visionCallback) {
        CVLog.d(TAG, "detect");

        // Code 211 selects the frame's target bitmap and 210 its plain bitmap; any other code is
        // returned as a JSON result.
        int checkCode = checkFrame(frame);
        Bitmap tempBitmap;
        if (checkCode == 211) {
            tempBitmap = frame.getTargetBitmap();
        } else if (checkCode == 210) {
            tempBitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(checkCode);
        }
        // 检测是否可以正常调用底层
        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareStatus);
            recyclerBitmap(frame, tempBitmap);
            return assemblerResultCode(prepareStatus);
        }

        Gson gson = getGson();
        try {
            Feature feature = new Feature();
            // Type 131098, the same value getEngineType returns.
            feature.addDetectType(131098);
            if (mConfiguration != null) {
                feature.setParameters(gson.toJson(mConfiguration));
            } else {
                CVLog.e(TAG, "mConfiguration IS NULL,please setShopSignConfiguration");
                return assemblerResultCode(200);
            }

            // Remote and JSON errors, a null result and a null result string all end in result
            // code 101.
            AnnotateResult result = service.visionDetectImage(tempBitmap, feature, visionCallback);
            recyclerBitmap(frame, tempBitmap);
            if (result != null && result.getResult() != null) {
                return new JSONObject(result.getResult());
            } else {
                CVLog.e(TAG, "detect error: result is null");
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        recyclerBitmap(frame, tempBitmap);
        return assemblerResultCode(101);
    }


    /**
     * Reads the "ShopSigns" string and parses it with a Gson TypeToken into a list. Null input, a
     * missing key or a JSONException give null.
     */
    public List<ShopSign> convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!result.has("ShopSigns")) {
            CVLog.e(TAG, "convertResult no shopSign result ");
            return null;
        }
        Gson gson = getGson();
        try {
            String shopSignResult = result.getString("ShopSigns");
            if(shopSignResult != null) {
                return gson.fromJson(shopSignResult,new TypeToken<List<ShopSign>>(){}.getType());
            }else{
                CVLog.d(TAG, "There is no value in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Replaces the configuration used by later detect calls; passing null makes detect return 200
     * again.
     */
    public void setShopSignConfiguration(ShopSignConfiguration shopSignConfiguration) {
        mConfiguration = shopSignConfiguration;
    }


    @Override
    public int getEngineType() {
        return 131098;
    }
}
