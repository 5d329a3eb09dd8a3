package com.huawei.playerinterface.popupwindow;

import com.huawei.PEPlayerInterface.PESubtitle;

/**
 * 字幕或弹幕样式
 */
public class HAMessageStyle {

    /**
     * 字幕或弹幕水平对齐方式：左对齐
     */
    public static final int TEXT_HORLIGN_LEFT = 0;

    /**
     * 字幕或弹幕水平对齐方式：居中对齐
     */
    public static final int TEXT_HORLIGN_CENTER = 1;

    /**
     * 字幕或弹幕水平对齐方式：右对齐
     */
    public static final int TEXT_HORLIGN_RIGHT = 2;

    /**
     * 字幕或弹幕垂直对齐方式：上对齐
     */
    public static final int TEXT_VALIGN_TOP = 0;

    /**
     * 字幕或弹幕垂直对齐方式：居中对齐
     */
    public static final int TEXT_VALIGN_CENTER = 1;

    /**
     * 字幕或弹幕垂直对齐方式：下对齐
     */
    public static final int TEXT_VALIGN_BOTTOM = 2;

    /**
     * 字幕或弹幕消息对象
     */
    private PESubtitle subtitle = null;

    /**
     * 字幕或弹幕文本
     */
    private String text;

    /**
     * 字幕或弹幕可否被触摸点击
     */
    private boolean styleTouchable = false;

    /**
     * 字幕或弹幕可否获取焦点
     */
    private boolean styleFocusable = false;

    /**
     * 字幕或弹幕透明度
     */
    private int styleOpacity = 100;

    /**
     * 字幕或弹幕字体大小
     */
    private int styleFontSize = 18;

    /**
     * 字幕或弹幕显示区域的背景颜色代码
     */
    private String styleBkColor = "#000000";

    /**
     * 字幕或弹幕的显示字体的颜色代码
     */
    private String styleFontColor = "#FFFFFF";

    /**
     * 字幕或弹幕视频显示区域宽度
     */
    private int styleWidth = 0;

    /**
     * 字幕或弹幕视频显示区域高度
     */
    private int styleHeight = 0;

    /**
     * 字幕或弹幕距离显示区域左边的空白距离
     */
    private float styleMarginLeft = 0;

    /**
     * 字幕或弹幕距离显示区域顶部的空白距离
     */
    private float styleMarginTop = 0;

    /**
     * 字幕或弹幕X坐标位置
     */
    private float styleX = 0;

    /**
     * 字幕或弹幕Y坐标位置
     */
    private float styleY = 0;

    /**
     * 获取字幕或弹幕文字内容
     *
     * @return 字幕或弹幕文字内容
     */
    public String getText() {
        return text;
    }

    /**
     * 设置字幕或弹幕文字内容
     *
     * @param text 字幕或弹幕文字内容字符串
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 获取字幕消息的对象。
     *
     * @return 字幕或弹幕消息对象 {@link PESubtitle}
     */
    public PESubtitle getSubtitle() {
        return subtitle;
    }

    /**
     * 设置字幕或弹幕消息对象
     *
     * @param subtitle 字幕消息对象
     */
    public void setSubtitle(PESubtitle subtitle) {
        // This may be null, which is the initial value. The style keeps the caller's object
        // reference instead of a copy.
        this.subtitle = subtitle;
    }


    /**
     * 构造方法，初始化样式对象
     */
    public HAMessageStyle() {
    }

    /**
     * 构造方法，初始化样式对象
     *
     * @param styleWidth  视频显示区域宽度
     * @param styleHeight 视频显示区域高度
     */
    public HAMessageStyle(int styleWidth, int styleHeight) {
        // Leaves text, subtitle and every other style field at its declared default. Only the
        // display-area size is taken here.
        this.styleWidth = styleWidth;
        this.styleHeight = styleHeight;
    }

    /**
     * 是否可被触摸点击
     *
     * @return 是否可被触摸点击
     */
    public boolean isStyleTouchable() {
        return styleTouchable;
    }

    /**
     * 设置是否可被触摸点击
     *
     * @param styleTouchable 是否可被触摸点击
     */
    public void setStyleTouchable(boolean styleTouchable) {
        this.styleTouchable = styleTouchable;
    }

    /**
     * 是否可获取焦点
     *
     * @return 是否可获取焦点
     */
    public boolean isStyleFocusable() {
        return styleFocusable;
    }

    /**
     * 设置是否可获取焦点
     *
     * @param styleFocusable 是否可获取焦点
     */
    public void setStyleFocusable(boolean styleFocusable) {
        this.styleFocusable = styleFocusable;
    }

    /**
     * 获取字幕或弹幕显示区域的透明度
     *
     * @return 字幕或弹幕区域透明度
     */
    public int getStyleOpacity() {
        return styleOpacity;
    }

    /**
     * 设置字幕或弹幕显示区域的透明度
     *
     * @param styleOpacity 字幕区域透明度
     */
    public void setStyleOpacity(int styleOpacity) {
        // Stored as given with no range check. The default is 100, and callers get back exactly
        // what they set.
        this.styleOpacity = styleOpacity;
    }

    /**
     * 获取字幕或弹幕字体大小
     *
     * @return 字幕或弹幕字体大小
     */
    public float getStyleFontSize() {
        // The value is stored as an int but returned as a float. setStyleFontSize takes an int, so
        // any fractional size is lost before it reaches this getter.
        return styleFontSize;
    }

    /**
     * 设置字幕或弹幕字体大小
     *
     * @param styleFontSize 字幕或弹幕字体大小
     */
    public void setStyleFontSize(int styleFontSize) {
        this.styleFontSize = styleFontSize;
    }

    /**
     * 获取字幕或弹幕X坐标位置
     *
     * @return 字幕或弹幕X坐标
     */
    public float getStyleX() {
        // The value is independent of the margin fields. Nothing here combines X with
        // styleMarginLeft.
        return styleX;
    }

    /**
     * 字幕或者弹幕X坐标
     *
     * @param styleX X坐标位置
     */
    public void setStyleX(float styleX) {
        this.styleX = styleX;
    }

    /**
     * 获取字幕或弹幕Y坐标位置
     *
     * @return 字幕或弹幕Y坐标
     */
    public float getStyleY() {
        return styleY;
    }

    /**
     * 设置字幕或者弹幕Y坐标
     *
     * @param styleY 字幕或弹幕Y坐标
     */
    public void setStyleY(float styleY) {
        this.styleY = styleY;
    }

    /**
     * 返回字幕或弹幕视频显示区域宽度
     *
     * @return 字幕或弹幕视频显示区域宽度
     */
    public int getStyleWidth() {
        return styleWidth;
    }

    /**
     * 字幕或弹幕设置视频显示区域宽度
     *
     * @param styleWidth 字幕或弹幕视频显示区域宽度
     */
    public void setStyleWidth(int styleWidth) {
        // A width of 0 is the default when the no-argument constructor is used. It stays 0 until
        // set here or through the two-argument constructor.
        this.styleWidth = styleWidth;
    }

    /**
     * 返回字幕或弹幕视频显示区域高度
     *
     * @return 字幕或弹幕视频显示区域高度
     */
    public int getStyleHeight() {
        return styleHeight;
    }

    /**
     * 字幕或弹幕设置视频显示区域高度
     *
     * @param styleHeight 字幕或弹幕视频显示区域高度
     */
    public void setStyleHeight(int styleHeight) {
        this.styleHeight = styleHeight;
    }

    /**
     * 字幕或弹幕显示区域的背景颜色代码
     *
     * @return 字幕或弹幕显示区域的背景颜色代码
     */
    public String getStyleBkColor() {
        return styleBkColor;
    }

    /**
     * 设置字幕或弹幕显示区域的背景颜色代码
     *
     * @param styleBkColor 字幕或弹幕显示区域的背景颜色代码
     */
    public void setStyleBkColor(String styleBkColor) {
        // The string is stored unparsed, so a malformed color code is only seen by whoever reads
        // it. The default is "#000000".
        this.styleBkColor = styleBkColor;
    }

    /**
     * 字幕或弹幕的显示字体的颜色代码
     *
     * @return 字幕或弹幕的显示字体的颜色代码
     */
    public String getStyleFontColor() {
        return styleFontColor;
    }

    /**
     * 设置字幕或弹幕的显示字体的颜色代码
     *
     * @param styleFontColor 字幕或弹幕的显示字体的颜色代码
     */
    public void setStyleFontColor(String styleFontColor) {
        // This is stored unparsed in the same way as the background color. The default is
        // "#FFFFFF".
        this.styleFontColor = styleFontColor;
    }

    /**
     * 字幕或弹幕距离显示区域左边的空白距离
     *
     * @return 字幕或弹幕距离显示区域左边的空白距离
     */
    public float getStyleMarginLeft() {
        return styleMarginLeft;
    }

    /**
     * 设置字幕或弹幕距离显示区域左边的空白距离
     *
     * @param styleMarginLeft 字幕或弹幕距离显示区域左边的空白距离
     */
    public void setStyleMarginLeft(float styleMarginLeft) {
        this.styleMarginLeft = styleMarginLeft;
    }

    /**
     * 字幕或弹幕距离显示区域顶部的空白距离
     *
     * @return 字幕或弹幕距离显示区域顶部的空白距离
     */
    public float getStyleMarginTop() {
        return styleMarginTop;
    }

    /**
     * 设置字幕或弹幕距离显示区域顶部的空白距离
     *
     * @param styleMarginTop 字幕或弹幕距离显示区域顶部的空白距离
     */
    public void setStyleMarginTop(float styleMarginTop) {
        this.styleMarginTop = styleMarginTop;
    }
}
