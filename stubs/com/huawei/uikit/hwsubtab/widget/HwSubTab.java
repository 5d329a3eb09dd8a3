// Stand-in for the HwUIKit sub tab: one titled tab of a HwSubTabWidget.
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTab {
    private final CharSequence text;
    int position = -1;

    public HwSubTab(HwSubTabWidget widget, CharSequence text) {
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    CharSequence getText() {
        return text;
    }
}
