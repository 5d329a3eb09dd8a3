// Stand-in for the PE player's subtitle image callback: returns the image drawn for a subtitle.
package com.huawei.PEPlayerInterface;

public interface OnPEPlayerSubtitleImageListener {
    Object onPEPlayerSubtitleImage(PESubtitle subtitle, int width, int height);
}
