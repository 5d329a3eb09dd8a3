/*
 * Builds string cache keys for result pictures from a record id and a picture type code in
 * Constant, optionally prefixed by a record file path, and returns the application Context held by
 * AppContext. getResultPicCacheKey wraps getPicCacheKey, so both kinds of key end in the same
 * id-and-suffix tail.
 */
package com.huawei.fairy.history.utils;

import android.content.Context;

import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 为共同使用的工具方法
 *
 */

public class CommonUtil {
    /**
     * 根据前缀和类型生成相应的key
     * @param id 前缀
     * @param type 类型
     * @return key字符串
     */
    public static String getPicCacheKey(long id, int type) {
        // Each branch joins the id and a Constant PIC_ suffix, and each suffix already starts with
        // an underscore, so branches that add "_" produce a double underscore; for example, id 42
        // with TYPE_PORES_RESULT_PIC yields "42__pore_result".
        String key;
        switch (type) {
            case Constant.TYPE_PORES_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_PORES_RESULT;
                break;
            case Constant.TYPE_BLACKHEAD_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_BLACKHEAD_RESULT;
                break;
            case Constant.TYPE_RED_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_RED_RESULT;
                break;
            case Constant.TYPE_WRINKLE_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_WRINKLE_RESULT;
                break;
            case Constant.TYPE_SPOT_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_SPOT_RESULT;
                break;
            case Constant.TYPE_TORCH_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_TORCH;
                break;
            case Constant.TYPE_FLASH_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_FLASH;
                break;
            case Constant.TYPE_NASOLABIAL_FOLD_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_NASOLABIAL_FLOD_RESULT;
                break;
            case Constant.TYPE_PANDA_EYE_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_PANDA_EYE_RESULT;
                break;
            // The four young/old cases add no "_" of their own, so id 42 with TYPE_SPOT_YOUNG_PIC
            // yields "42_spot_young" with a single underscore; changing this form changes every
            // key these types produce.
            case Constant.TYPE_SPOT_YOUNG_PIC:
                key = String.valueOf(id) + Constant.PIC_SPOT_YOUNG;
                break;
            case Constant.TYPE_SPOT_OLD_PIC:
                key = String.valueOf(id) + Constant.PIC_SPOT_OLD;
                break;
            case Constant.TYPE_WRINKLE_YOUNG_PIC:
                key = String.valueOf(id) + Constant.PIC_WRINKLE_YOUNG;
                break;
            case Constant.TYPE_WRINKLE_OLD_PIC:
                key = String.valueOf(id) + Constant.PIC_WRINKLE_OLD;
                break;
            case Constant.TYPE_ACNE_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_ACNE_RESULT;
                break;
            case Constant.TYPE_EYE_BAGS_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_EYE_BAGS_RESULT;
                break;
            case Constant.TYPE_SUN_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_SUN_RESULT;
                break;
            case Constant.TYPE_SUN_BG_RESULT_PIC:
                key = String.valueOf(id) + "_" + Constant.PIC_SUN_BG_RESULT;
                break;
            // Any type without a case, including TYPE_BROWN_RESULT_PIC (3) and out-of-range
            // values, gets the same key as TYPE_PORES_RESULT_PIC for the same id.
            default:
                key = String.valueOf(id) + "_" + Constant.PIC_PORES_RESULT;
                break;
        }
        return key;
    }

    /**
     *
     * 获取结果图片的缓存key
     * @param recordFilePath 图片保存路径
     * @param id 测试记录Id
     * @param type 检测类型
     * @return key字符串
     */
    public static String getResultPicCacheKey(String recordFilePath, long id, int type) {
        // Adds the path with a char underscore: "/r", 42 and TYPE_SUN_RESULT_PIC give
        // "/r_42__sunburn_result". A null path becomes the text "null" through Java string
        // concatenation.
        return recordFilePath + '_' + getPicCacheKey(id, type);
    }

    /**
     * Returns whatever AppContext holds; nothing here sets or checks it.
     */
    public static Context getContext() {
        return AppContext.getContext();
    }
}
