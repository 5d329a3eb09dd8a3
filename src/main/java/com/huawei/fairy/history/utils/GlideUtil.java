/*
 * Loads images into ImageViews through Glide, from a URL or a drawable resource id, either
 * centre-cropped or cropped with rounded corners. Each method returns silently on a null context,
 * builds one Glide request bound to that context, and logs the exceptions it catches instead of
 * throwing them.
 */
package com.huawei.fairy.history.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.commonlib.util.LogUtil;

/**
 * glide 工具类
 */
public class GlideUtil {
    public static final String TAG = "GlideUtil";

    /**
     * 通过url加载图片
     * @param context 上下文
     * @param imageUrl 地址
     * @param iv 填放图片的控件
     */
    public static void loadImageByUrl(Context context, String imageUrl,ImageView iv){
        if(null == context){
            return;
        }
        try{
            // High priority asks Glide to start this load ahead of queued normal-priority
            // requests.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH);
            // Only this method also catches IllegalArgumentException; the others catch
            // NullPointerException alone.
            Glide.with(context).load(imageUrl).apply(requestOptions).into(iv);

        }catch (NullPointerException | IllegalArgumentException e){
            LogUtil.e(TAG,e.getMessage());
        } 

      
    }

    /**
     * 通过资源id加载图片
     * @param context 上下文
     * @param imageId 图片的Id(R.drawable.ic_launcher_background)
     * @param iv 填放图片的控件
     */
    public static void loadImageById(Context context, int imageId,ImageView iv){
        if(null == context){
            return;
        }
        try{
            // No RequestOptions are applied, so Glide's defaults and the ImageView's scale type
            // decide how the image fits.
            Glide.with(context).load(imageId).into(iv);
        }catch (NullPointerException e){
            LogUtil.e(TAG,e.getMessage());
        }

    }

    public static void loadRoundCornerImage(Context context, String imageUrl,ImageView iv){
        if(null == context){
            return;
        }
        try{
            // CenterCrop runs before RoundedCorners, so the corners are cut on the already-cropped
            // bitmap; the radius 8 is in pixels, not dp, so it looks smaller on denser screens.
            Glide.with(context).load(imageUrl)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                    .into(iv);

        }catch (NullPointerException e){
            LogUtil.e(TAG,e.getMessage());
        }
    }

    /**
     * Same crop and corner transform as loadRoundCornerImage, but for a drawable resource id.
     */
    public static void loadImageWhitResource(Context context,int rId, ImageView iv){
        if(null == context){
            return;
        }
        try{
            Glide.with(context)
                    .load(rId)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                    .into(iv);

        }catch (NullPointerException e){
            LogUtil.e(TAG,e.getMessage());
        }
    }
}
