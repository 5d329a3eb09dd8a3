package com.huawei.mirror.discover.model;

import android.text.TextUtils;

/**
 * A label that users can mark as disliked, identified only by its name. Equality and hashing both
 * depend on that name.
 */
public class UnlikeLabel {
    private String labelName = null;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof UnlikeLabel)) {
            return false;
        }

        UnlikeLabel otherLabel = (UnlikeLabel) other;
        // Two labels are equal only when both names are non-empty and identical, so labels with a
        // null or empty name never equal any label.
        return (!TextUtils.isEmpty(labelName) && !TextUtils.isEmpty(otherLabel.labelName)
                && labelName.equals(otherLabel.labelName));
    }

    @Override
    public int hashCode() {
        // Null or empty names hash to 0, which keeps hashing consistent with equals.
        if (!TextUtils.isEmpty(labelName)) {
            return labelName.hashCode();
        }
        return 0;
    }
}
