// Stand-in for the vision kit's text recognition request (region, level, engine type, language).
package com.huawei.hiai.vision.visionkit.text.config;

import android.graphics.Rect;

public class TextConfiguration {
    private Rect roi;
    private int level;
    private int engineType;
    private int language;

    public Rect getROI() {
        return roi;
    }

    public void setROI(Rect roi) {
        this.roi = roi;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
