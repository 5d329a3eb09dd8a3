/*
 * Turns makeup requests into effect objects and hands them to the GLRender given at construction.
 * Applying enables an effect, and removing sends a disabled effect of the same kind. String inputs
 * are screened first, and color strings and 0 to 100 intensities are combined into a ColorSpec.
 * Texture effects find their images as numbered png files under a template folder. Bad input makes
 * a method return without changing anything rather than throw. A foundation flag links
 * applyFoundation, clearSingleMakeup and the preset beauty, so whitening is dropped while
 * foundation is on.
 */
package com.jd.lib.makeup;

import android.graphics.Color;
import android.text.TextUtils;

import com.jd.lib.makeup.profile.EyeShadowEffect;
import com.jd.lib.makeup.profile.LipstickEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BeautyEffect;
import unnamed.ColorMakeupEffect;
import unnamed.ColorSpec;
import unnamed.EyeLashEffect;
import unnamed.EyeLinerEffect;
import unnamed.FaceLiftEffect;
import unnamed.Logger2;
import unnamed.MakeupEffect;

public class MakeupHelper {
    private static final String TAG = "MakeupHelper";
    /**
     * Upper bound for intensities and shimmer read from strings. getValidValue turns values
     * outside 0 to 100 into 0 rather than clamping them, so 150 becomes 0.
     */
    private static final int MAXVALUE = 100;
    /**
     * Set by applyFoundation and cleared when type 2 is cleared; while it is set, the preset
     * beauty uses no whitening.
     */
    private boolean mMakeupFoundation = false;

    /**
     * Keys must match exactly, so "matte" or "Matte" find nothing and applyLipstick then does
     * nothing.
     */
    private static final HashMap<String, LipstickEffect.LipstickTexture> TEXTURE_HASH_MAP = new HashMap<String, LipstickEffect.LipstickTexture>() {
        {
            put("MATTE", LipstickEffect.LipstickTexture.MATTE);
            put("SATIN", LipstickEffect.LipstickTexture.SATIN);
            put("SHEER", LipstickEffect.LipstickTexture.SHEER);
            put("GLOSS", LipstickEffect.LipstickTexture.GLOSS);
            put("SHIMMER", LipstickEffect.LipstickTexture.SHIMMER);
            put("METALLIC", LipstickEffect.LipstickTexture.METALLIC);
        }
    };
    private final GLRender glRender;

    public MakeupHelper(GLRender GLRender) {
        this.glRender = GLRender;
    }

    /**
     * 该方法用来控制美颜(磨皮和美白)
     *
     * @param apply true 美颜
     *              false 取消美颜
     */
    public void applyCustomBeauty(boolean apply, float smooth, float brightens) {
        Logger2.debug(TAG + ":applyBeauty() " + " beauty=" + apply);
        if (apply) {
            // When both strengths are zero, the beauty effect is disabled instead of being applied
            // with no visible change.
            if (smooth == 0 && brightens == 0) {
                unApplyMakeup(new BeautyEffect());
            } else {
                applyBeauty(smooth, brightens);
            }
        } else {
            unApplyMakeup(new BeautyEffect());
        }
    }

    private void applyBeauty(boolean apply) {
        Logger2.debug(TAG + ":applyBeauty() " + " beauty=" + apply);
        if (apply) {
            // Preset values are smoothing 0.6 and whitening 0.23, or 0 once foundation is on, plus
            // face lift strength 0.3 and amount 0.4. Disabling removes both the beauty and the
            // face lift effects.
            applyBeauty(0.6F, mMakeupFoundation ? 0.0F : 0.23F);
            applyFaceLift(0.3F, 0.4F);
        } else {
            unApplyMakeup(new BeautyEffect());
            unApplyMakeup(new FaceLiftEffect());
        }
    }

    private void applyBeauty(float smooth, float brightens) {
        Logger2.debug(TAG + ":applyBeauty() " + " smoothStrength=" + smooth + " whiteStrength:" + brightens);
        BeautyEffect effect = new BeautyEffect();
        effect.smoothStrength = smooth;
        effect.whiteStrength = brightens;
        applyMakeup(effect);
    }

    /**
     * 该方法用来控制"瘦脸"的效果
     *
     * @param faceLiftStrength 瘦脸 0.4
     */
    private void applyFaceLift(float strength, float faceLiftStrength) {
        Logger2.debug(TAG + ":applyFaceLift() " + " strength=" + strength + " faceLift:" + faceLiftStrength);
        FaceLiftEffect faceLiftEffect = new FaceLiftEffect();
        faceLiftEffect.strength = strength;
        faceLiftEffect.faceLift = faceLiftStrength;
        applyMakeup(faceLiftEffect);
    }

    /**
     * 该方法用来控制眼影妆容的效果
     *
     * @param color         眼影颜色
     * @param shimmer       闪光,个数与颜色一致,值为0到100
     * @param intensity     浓度,个数与颜色一致,值为0到100
     * @param folder        模版文件夹名称
     * @param modelBasePath 特效模板所在文件夹
     */
    public void applyEyeShadow(String color, String shimmer, String intensity, String folder, String modelBasePath) {
        Logger2.debug(TAG + ":applyEyeShadow() " + " colorValue=" + color + " shimmerValue=" + shimmer + " intensityValue=" + intensity
                + " patternName=" + folder + " modelAbsoluteDir=" + modelBasePath);

        // Each list is screened before splitting, so null, empty or the literal "null" in any of
        // them leaves the current eye shadow unchanged.
        if (!checkString(color)) {
            return;
        }

        if (!checkString(intensity)) {
            return;
        }

        if (!checkString(shimmer)) {
            return;
        }

        File file = new File(modelBasePath, folder);

        if (!file.exists()) {
            return;
        }

        if (!file.isDirectory()) {
            return;
        }

        // Only the number of entries in the folder is used, as a cap on the loop; images are then
        // looked up by index, not by these names.
        String[] texturePaths = file.list();

        String[] shimmerValues = shimmer.split(",");
        String[] colorValues = color.split(",");
        String[] intensityValues = intensity.split(",");

        int length = colorValues.length;

        // All three comma lists must have the same count; any mismatch ignores the request.
        if (length != shimmerValues.length) {
            return;
        }

        if (length != intensityValues.length) {
            return;
        }

        ArrayList<EyeShadowEffect.EyeShadowItem> items = new ArrayList<>();
        // Runs up to the smaller of the folder entry count and the color count. Example: colors
        // "#FF0000,#00FF00", intensity "50,80", shimmer "10,x" and a folder "a" holding three
        // files give two items. They use a/a_1.png and a/a_2.png, and the second gets shimmer 0
        // because "x" fails to parse.
        for (int i = 0; i < texturePaths.length; i++) {
            if (length <= i) {
                break;
            }
            ColorSpec colorSpec = buildEffectColor(colorValues[i], intensityValues[i]);

            if (colorSpec == null) {
                continue;
            }

            // Texture numbers start at 1 while list positions start at 0. Items whose color yields
            // no spec, or whose image is missing, are skipped rather than treated as errors.
            String tempPath = getValidTexturePath(modelBasePath, folder, i + 1);

            if (TextUtils.isEmpty(tempPath)) {
                continue;
            }

            int shimmerTemp = 0;
            try {
                shimmerTemp = getValidValue(Integer.valueOf(shimmerValues[i]));
            } catch (NumberFormatException e) {
                Logger2.printThrowable(e);
            }

            EyeShadowEffect.EyeShadowItem item = new EyeShadowEffect.EyeShadowItem(tempPath, colorSpec, shimmerTemp);
            items.add(item);
        }

        // The effect is applied even when every item was skipped, with an empty item array.
        EyeShadowEffect.EyeShadowItem[] arr = new EyeShadowEffect.EyeShadowItem[items.size()];
        arr = items.toArray(arr);

        EyeShadowEffect eyeShadowEffect = new EyeShadowEffect();
        eyeShadowEffect.setItems(arr);
        eyeShadowEffect.prepare();
        applyMakeup(eyeShadowEffect);
    }

    /**
     * 该方法用来控制睫毛效果
     *
     * @param color     睫毛颜色
     * @param intensity 浓度,个数与颜色一致,值为0到100
     * @param folder    模版文件名称
     * @param basePath  特效模板所在文件夹
     */
    public void applyEyeLash(String color, String intensity, String folder, String basePath) {
        Logger2.debug(TAG + ":applyEyeLash() " + " colorValue=" + color + " intensity=" + intensity + " patternName=" + folder
                + " modelAbsoluteDir=" + basePath);
        if (!checkString(color)) {
            return;
        }

        if (!checkString(intensity)) {
            return;
        }

        // Lash and liner use only the first image of the template, folder_1.png.
        String path = getValidTexturePath(basePath, folder, 1);

        if (TextUtils.isEmpty(path)) {
            return;
        }

        ColorSpec colorSpec = buildEffectColor(color, intensity);
        if (colorSpec == null) {
            return;
        }
        EyeLashEffect eyeLashEffect = new EyeLashEffect();
        eyeLashEffect.colorSpec = colorSpec;
        eyeLashEffect.texturePath = path;
        applyMakeup(eyeLashEffect);
    }

    private boolean checkString(String value) {
        // Rejects null, empty and the text "null" in any letter case.
        return !TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value);
    }

    /**
     * 该方法用来控制眼线效果
     *
     * @param color     眼线颜色
     * @param intensity 浓度,个数与颜色一致,值为0到100
     * @param folder    模板文件夹名称
     * @param basePath  特效模板所在文件夹
     */
    public void applyEyeLine(String color, String intensity, String folder, String basePath) {
        Logger2.debug(TAG + ":applyEyeLine() " + " colorValue=" + color + " intensity=" + intensity + " patternName=" + folder
                + " modelAbsoluteDir=" + basePath);
        if (!checkString(color)) {
            return;
        }

        if (!checkString(intensity)) {
            return;
        }

        String path = getValidTexturePath(basePath, folder, 1);

        if (TextUtils.isEmpty(path)) {
            return;
        }

        ColorSpec colorSpec = buildEffectColor(color, intensity);
        if (colorSpec == null) {
            return;
        }
        EyeLinerEffect eyeLinerEffect = new EyeLinerEffect();
        eyeLinerEffect.colorSpec = colorSpec;
        eyeLinerEffect.texturePath = path;
        applyMakeup(eyeLinerEffect);
    }

    /**
     * 该方法用来控制腮红效果
     *
     * @param color     腮红颜色
     * @param intensity 浓度,个数与颜色一致,值为0到100
     */
    public void applyBlusher(String color, int intensity) {
        Logger2.debug(TAG + ":applyBlusher() " + " color=" + color + " intensity=" + intensity);
        // Type code 1 is what separates blush from foundation (2) and eyebrow (3) in
        // applyColorMakeup.
        applyColorMakeup(color, intensity, 1);
    }

    /**
     * 该方法用来控制口红效果
     *
     * @param color     口红颜色
     * @param texture   口红质地特效
     * @param intensity 浓度 值为0到100
     */
    public void applyLipstick(String color, String texture, int intensity) {
        Logger2.debug(TAG + ":applyLipstick() " + " color=" + color + " texture=" + texture + " intensity=" + intensity);
        // The int intensity goes straight into the ColorSpec with no 0 to 100 check and no color
        // parsing; only an empty color stops it.
        ColorSpec colorSpec = buildEffectColor(color, intensity);
        if (colorSpec == null) {
            return;
        }

        LipstickEffect.LipstickTexture t = TEXTURE_HASH_MAP.get(texture);

        if (t == null) {
            return;
        }
        LipstickEffect lipstickEffect = new LipstickEffect();
        lipstickEffect.colorSpec = colorSpec;
        lipstickEffect.texture = t;
        applyMakeup(lipstickEffect);
    }

    /**
     * 该方法用来控制眉毛效果
     *
     * @param color     眉毛颜色
     * @param intensity 浓度 值为0到100
     */
    public void applyEyebrow(String color, int intensity) {
        Logger2.debug(TAG + ":applyEyebrow() " + " color=" + color + " intensity=" + intensity);
        applyColorMakeup(color, intensity, 3);
    }

    /**
     * 该方法用来控制粉底效果
     *
     * @param color     粉底颜色
     * @param intensity 浓度 值为0到100
     */
    public void applyFoundation(String color, int intensity) {
        Logger2.debug(TAG + ":applyFoundation() " + " color=" + color + " intensity=" + intensity);
        applyColorMakeup(color, intensity, 2);
        // The flag is set even when applyColorMakeup returned early because the color was empty.
        mMakeupFoundation = true;
    }

    public void clearAllMakeup() {
        // Clears types 0 to 6 in turn. Type 100 is not among them, so the rectangle render is left
        // as it is.
        clearSingleMakeup(0);
        clearSingleMakeup(1);
        clearSingleMakeup(2);
        clearSingleMakeup(3);
        clearSingleMakeup(4);
        clearSingleMakeup(5);
        clearSingleMakeup(6);
    }

    public void clearSingleMakeup(int makeupType) {
        Logger2.debug(TAG + ":clearSingleMakeup() makeupType" + makeupType);
        // Removal sends a new disabled effect that carries only the type number, not the instance
        // that was applied.
        unApplyMakeup(new MakeupEffect(makeupType));
        if (2 == makeupType) {
            mMakeupFoundation = false;
        }
        if (100 == makeupType) {
            // Type 100 also switches off the rectangle render in GLRender.
            glRender.applyRectRender(false);
        }
    }

    private void applyColorMakeup(String color, int intensity, int type) {
        ColorSpec colorSpec = buildEffectColor(color, intensity);
        if (colorSpec == null) {
            return;
        }
        ColorMakeupEffect colorMakeupEffect = new ColorMakeupEffect(type);
        colorMakeupEffect.colorSpec = colorSpec;
        applyMakeup(colorMakeupEffect);
    }

    /**
     * Applying and removing both go through glRender.applyMakeup; only the enabled flag tells them
     * apart.
     */
    private void applyMakeup(MakeupEffect effect) {
        effect.enabled = true;
        glRender.applyMakeup(effect);
    }

    private void unApplyMakeup(MakeupEffect effect) {
        effect.enabled = false;
        glRender.applyMakeup(effect);
    }

    private ColorSpec buildEffectColor(String colorValue, String intensity) {
        int value = 0;
        try {
            // An unparseable intensity falls back to 0, and an out-of-range one becomes 0 through
            // getValidValue, so "abc" and "120" both give 0.
            value = getValidValue(Integer.valueOf(intensity));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When parseColor returns -1 the intensity is forced to 0, but the spec is still built
        // from the raw color string.
        value = parseColor(colorValue) == -1 ? 0 : value;
        return buildEffectColor(colorValue, value);
    }

    /**
     * Accepts exactly six hex digits, with or without a leading '#', after trimming surrounding
     * spaces. Any other length, or a value Color.parseColor rejects, returns -1. Example: " 00ff00
     * " is parsed as "#00ff00".
     */
    private static int parseColor(String colorValue) {
        int color = -1;
        if (!TextUtils.isEmpty(colorValue)) {
            colorValue = colorValue.trim();
            try {
                if (colorValue.startsWith("#")) {
                    if (colorValue.length() == 7) {
                        color = Color.parseColor(colorValue);
                    }
                } else {
                    if (colorValue.length() == 6) {
                        color = Color.parseColor("#" + colorValue);
                    }
                }
            } catch (IllegalArgumentException e) {
                Logger2.printThrowable(e);
                color = -1;
            }
        }
        return color;
    }

    private ColorSpec buildEffectColor(String colorValue, int intensity) {
        // Only emptiness is checked here; the raw, untrimmed string goes to the builder.
        if (TextUtils.isEmpty(colorValue)) {
            return null;
        }
        ColorSpec.ColorSpecBuilder builder = ColorSpec.builder(colorValue);
        builder.intensity = intensity;
        return builder.build();
    }

    /**
     * 获取单个特效模板对应特效元素图片,格式为png;
     *
     * @param basePath     特效模板所在目录
     * @param folderName   模板文件夹名称
     * @param textureIndex 图片序号
     */
    private String getValidTexturePath(String basePath, String folderName, int textureIndex) {
        Logger2.debug(TAG + ":getValidTexturePath() parentPath=" + basePath + " patternName=" + folderName + " index=" + textureIndex);
        String textureBasePath = getTextureBasePath(basePath, folderName);
        // Example: basePath "/m", folder "liner" and index 2 give /m/liner/liner_2.png.
        String fileName = folderName + "_" + textureIndex + ".png";
        File file = new File(textureBasePath, fileName);

        // Returns null when the file is missing or is a directory, and callers skip the item or
        // the whole effect on that.
        if (file.exists() && file.isFile()) {
            Logger2.debug(TAG + ": singleFile:" + file.getPath());
            return file.getPath();
        } else {
            Logger2.debug(TAG + ": singleFile:" + file.getPath() + " not exists~");
        }
        return null;
    }

    private String getTextureBasePath(String basePath, String valueName) {
        return basePath + File.separator + valueName;
    }

    private int getValidValue(int value) {
        return value < 0 || value > MAXVALUE ? 0 : value;
    }
}
