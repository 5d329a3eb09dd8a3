/*
 * Pairs a position with a skin-tip report and a skin-album report. The two reports are independent
 * fields, so nothing stops both or neither from being set; pos defaults to 0.
 */
package com.huawei.ai.model.bean;

public class TopicContent {

    private int pos;
    private SkinTipReport skinTip;
    private SkinAlbumReport skinAlbum;

    public int getPos() {
        return pos;
    }

    public SkinAlbumReport getSkinAlbumReport() {
        return skinAlbum;
    }

    public SkinTipReport getSkinTipReport() {
        return skinTip;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSkinAlbumReport(SkinAlbumReport skinAlbum) {
        this.skinAlbum = skinAlbum;
    }

    public void setSkinTipReport(SkinTipReport skinTip) {
        this.skinTip = skinTip;
    }
}
