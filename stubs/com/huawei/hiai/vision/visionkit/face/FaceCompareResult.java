// Stand-in for the vision kit's result of comparing two faces (same person, score).
package com.huawei.hiai.vision.visionkit.face;

public class FaceCompareResult {
    private boolean isSamePerson;
    private float socre;

    public boolean isSamePerson() {
        return isSamePerson;
    }

    public void setSamePerson(boolean samePerson) {
        this.isSamePerson = samePerson;
    }

    public float getSocre() {
        return socre;
    }

    public void setSocre(float socre) {
        this.socre = socre;
    }
}
