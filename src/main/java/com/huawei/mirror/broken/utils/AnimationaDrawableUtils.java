/*
 * Builds one-shot frame animations from drawable resources given by name, decoding each frame
 * bitmap in RGB_565 to halve memory. readBitmap returns null instead of throwing when the context
 * is null or the resource is missing, and closes any stream it opened.
 */
package com.huawei.mirror.broken.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.mirror.util.Util;

import java.io.IOException;
import java.io.InputStream;

public class AnimationaDrawableUtils {
    private static final String TAG = "AnimationaDrawableUtils";

    private AnimationaDrawableUtils() {
    }

    /**
     * Frames play in array order, each for durationPerFram milliseconds, once, stopping on the
     * last: 12 names at 40 ms run 480 ms. An empty array yields an animation with no frames.
     */
    public static AnimationDrawable getAnimationDrawableByName(@NonNull Context context,
                                                               @NonNull String folder[],
                                                               int durationPerFram) {
        AnimationDrawable result = new AnimationDrawable();
        result.setOneShot(true);
        for (int index = 0; index < folder.length; index++) {
            result.addFrame(new BitmapDrawable(context.getResources(),
                    readBitmap(context, ResourceUtil.getDrawableId(context, folder[index]))),
                    durationPerFram);
        }
        return result;
    }

    public static Bitmap readBitmap(Context context, int id) {
        Bitmap result = null;
        if (context == null) {
            return result;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, so a 1080×1920 frame takes about 4.1 MB
        // instead of about 8.3 MB in ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(id);
            result = BitmapFactory.decodeStream(is, null, opt);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, Util.getExceptionMessage(e));
            result = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(TAG, "IO Exception");
                }
            }
        }
        return result;
    }
}
