/*
 * Stores, for each skin report type and gender code, an ordered list of score thresholds, each
 * paired with a drawable resource, and turns a score into the matching drawable. configure checks
 * the pair, creates or reuses its list, and returns a chainable LevelConfigImpl whose setLevel
 * appends entries to that list through a Task callback. getDrawableResId walks the list in
 * insertion order and takes the first entry whose threshold the score reaches, so entries must be
 * added from the highest threshold to the lowest. Invalid or unconfigured input gives 0 or null
 * rather than an exception.
 */
package com.huawei.mirror.skin.report.api.helper;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.skin.report.api.SkinReportType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import unnamed.DimenUtils;

public final class SkinReportDrawableHelper {

    private static final String TAG = "SkinReportDrawableHelper";

    /**
     * 每种类型皮肤检测结果的分级规则
     */
    public final Map<SkinReportType, Map<Integer, List<LevelEntry>>> drawablesByType = new HashMap<>();

    /**
     * Calling this again for the same type and gender appends to the existing list instead of
     * replacing it, and because lookup stops at the first match, the earlier entries keep
     * precedence.
     */
    public ClassifiedDrawableConfiguration configure(SkinReportType type, int gender) {
        if (isInvalidParams(type, gender)) {
            Logger.w(TAG, "config failed, params is invalid");
            // The empty config has no task, so chained setLevel calls are accepted but store
            // nothing.
            return LevelConfigImpl.empty();
        }

        List<LevelEntry> levelEntries = drawablesByType
                .computeIfAbsent(type, k -> new HashMap<>())
                .computeIfAbsent(gender, k -> new ArrayList<>());
        return LevelConfigImpl.withTask((level, drawableId) -> addLevel(levelEntries, level, drawableId));
    }

    @Nullable
    public Drawable getDrawable(SkinReportType type, int gender, int value) {
        int drawableId = getDrawableResId(type, gender, value);
        // 0 is the "no match" result of getDrawableResId, so it maps straight to null without
        // loading anything.
        return drawableId != 0 ? DimenUtils.getDrawable(AppContext.getContext(), drawableId) : null;
    }

    @DrawableRes
    public int getDrawableResId(SkinReportType type, int gender, int value) {
        if (isInvalidParams(type, gender)) {
            Logger.w(TAG, "getDrawable failed, params is invalid");
            return 0;
        }

        // An unknown type gives an empty Optional, and an unknown gender makes getLevelList return
        // null; both reach the null branch below.
        List<LevelEntry> levelDrawables = Optional.ofNullable(drawablesByType.get(type))
                .map(levelEnableMap -> getLevelList(gender, levelEnableMap))
                .orElse(null);
        if (levelDrawables == null) {
            Logger.w(TAG, "config drawables is null");
            return 0;
        } else {
            // First match wins. With thresholds 90, 80, 70 stored in that order, a value of 85
            // fails 90 and returns the entry for 80. A value below every threshold falls through
            // to 0.
            for (LevelEntry drawable : levelDrawables) {
                if (value >= drawable.level) {
                    return drawable.drawable;
                }
            }
            return 0;
        }
    }

    public static boolean isInvalidParams(SkinReportType type, int gender) {
        if (type == null) {
            Logger.w(TAG, "type is null");
            return true;
        }
        // gender: 1 male, 0 female, -1 neutral
        if (gender != 1 && gender != 0 && gender != -1) {
            Logger.w(TAG, "gender '" + gender + "' is invalid");
            return true;
        }
        return false;
    }

    public static void addLevel(List<LevelEntry> entries, int level, int drawableId) {
        entries.add(new LevelEntry(level, drawableId));
    }

    public static List<LevelEntry> getLevelList(int gender, Map<Integer, List<LevelEntry>> levelMap) {
        return levelMap.get(gender);
    }

    public static class LevelConfigImpl implements ClassifiedDrawableConfiguration {

        public static LevelConfigImpl empty() {
            return new LevelConfigImpl(); // empty task
        }

        public static LevelConfigImpl withTask(Task task) {
            LevelConfigImpl impl = new LevelConfigImpl();
            impl.task = task;
            return impl;
        }

        public Task task;

        @Override
        public ClassifiedDrawableConfiguration setLevel(int level, @DrawableRes int drawableId) {
            // task is null only for the config returned by empty().
            if (task != null) {
                task.setLevel(level, drawableId);
            }
            return this;
        }
    }

    public interface Task { void setLevel(int level, @DrawableRes int drawableId); }

    public interface ClassifiedDrawableConfiguration {
        ClassifiedDrawableConfiguration setLevel(int level, @DrawableRes int drawableId);
    }

    public static class LevelEntry {
        public int level;
        @DrawableRes public int drawable;

        public LevelEntry(int level, @DrawableRes int drawable) {
            this.level = level;
            this.drawable = drawable;
        }
    }

}
