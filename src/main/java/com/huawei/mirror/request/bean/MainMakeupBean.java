/*
 * Holds one main makeup look: an id, a name, preview and resource strings, and one SkuBeInfo for
 * each makeup part. checkPattern rebuilds patternBeanList from the first pattern of shadow,
 * eyeline and eyelash, in that order. It skips any part that is null or has no patterns, so the
 * list holds zero to three entries and reflects the parts only after checkPattern has run.
 */
package com.huawei.mirror.request.bean;

import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主妆造列表内容
 *
 */
public class MainMakeupBean {
    private long id;

    private String name;

    private String preview;

    private String resource;

    private SkuBeInfo shadow;

    private SkuBeInfo eyeline;

    private SkuBeInfo eyelash;

    private SkuBeInfo eyebrow;

    private SkuBeInfo complexion;

    private SkuBeInfo lipstick;

    private SkuBeInfo blusher;

    /**
     * Created empty and final, so getPatternBeanList never returns null; the getter returns this
     * live list, which checkPattern clears.
     */
    private final List<PatternBean> patternBeanList = new ArrayList<>();

    private void hasPatternBySku(SkuBeInfo skuBeInfo) {
        // Only index 0 is taken, and any further patterns of the part are ignored.
        if (skuBeInfo == null || !ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
            return;
        }

        PatternBean data = skuBeInfo.getPattern().get(0);
        patternBeanList.add(data);
    }

    public void checkPattern() {
        // Clearing first stops repeated calls from piling up duplicates.
        patternBeanList.clear();
        hasPatternBySku(shadow);
        hasPatternBySku(eyeline);
        // Example: shadow with two patterns, eyeline null and eyelash with one pattern leaves the
        // list as shadow's first pattern followed by eyelash's.
        hasPatternBySku(eyelash);
    }

    public SkuBeInfo getBlusher() {
        return blusher;
    }

    public SkuBeInfo getComplexion() {
        return complexion;
    }

    public SkuBeInfo getEyebrow() {
        return eyebrow;
    }

    public SkuBeInfo getEyelash() {
        return eyelash;
    }

    public SkuBeInfo getEyeline() {
        return eyeline;
    }

    public long getId() {
        return id;
    }

    public SkuBeInfo getLipstick() {
        return lipstick;
    }

    public String getName() {
        return name;
    }

    public List<PatternBean> getPatternBeanList() {
        return patternBeanList;
    }

    public String getPreview() {
        return preview;
    }

    public String getResource() {
        return resource;
    }

    public SkuBeInfo getShadow() {
        return shadow;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
