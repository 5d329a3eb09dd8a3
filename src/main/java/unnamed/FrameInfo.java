/*
 * Mutable holder for one frame entry: a key, label, value, FrameData.FrameType and selected mark,
 * each read and written through plain getters and setters.
 */
package unnamed;

import com.huawei.mirror.adapter.FrameData;

/**
 * Frame info
 *
 */
public class FrameInfo {
    public String key;
    public String label;
    public String value;
    public FrameData.FrameType frameType;
    /**
     * Defaults to false, and the other fields to null, until set; all five are public, so callers
     * may also write them without the setters.
     */
    public boolean selected;

    public String getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    public String getKey() {
        return this.key;
    }

    public FrameData.FrameType getFrameType() {
        return this.frameType;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFrameType(FrameData.FrameType frameType) {
        this.frameType = frameType;
    }
}
