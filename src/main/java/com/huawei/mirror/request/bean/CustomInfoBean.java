/*
 * Plain data holder for a publish flag and a list of sequence strings; its fields are public, so
 * callers can bypass the getters and setters.
 */
package com.huawei.mirror.request.bean;

import java.util.List;

public class CustomInfoBean {

    public boolean publish;
    public List<String> sequences;

    public List<String> getSequences() {
        return sequences;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setSequences(List<String> sequences) {
        this.sequences = sequences;
    }
}
