// Stand-in for the vision kit's image label (category, probability, contents, object rectangles).
package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class Label {
    private int category;
    private float categoryProbability;
    private List<Object> labelContent = new ArrayList<>();
    private List<Rect> objectRects = new ArrayList<>();

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public float getCategoryProbability() {
        return categoryProbability;
    }

    public void setCategoryProbability(float categoryProbability) {
        this.categoryProbability = categoryProbability;
    }

    public List<Object> getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(List<Object> labelContent) {
        this.labelContent = labelContent;
    }

    public List<Rect> getObjectRects() {
        return objectRects;
    }

    public void setObjectRects(List<Rect> objectRects) {
        this.objectRects = objectRects;
    }
}
