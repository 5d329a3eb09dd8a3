/*
 * Describes a text font style: name, file path, size, two colors, horizontal and vertical scale,
 * flags for italic, bold, underline and strikeout, plus roll, stroke and shadow amounts. An
 * instance is built empty, from name, path and size, or from a Parcel. It travels through a Parcel
 * as fourteen values whose order is fixed by writeToParcel. Fields never set keep the defaults
 * from their initializers.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字体样式类
 *
 */
public class PEFontStyle implements Parcelable {

    /**
     * Lets Android rebuild instances, and arrays of them, on the receiving side of a Parcel.
     */
    public static final Parcelable.Creator<PEFontStyle> CREATOR = new Parcelable.Creator<PEFontStyle>() {
        @Override
        public PEFontStyle[] newArray(int size) {
            return new PEFontStyle[size];
        }

        @Override
        public PEFontStyle createFromParcel(Parcel source) {
            return new PEFontStyle(source);
        }
    };

    public PEFontStyle() {
    }

    public PEFontStyle(Parcel in) {
        // Field initializers run before this body, and then every field is overwritten. Reading
        // must therefore follow writeToParcel exactly: two strings, three ints, two floats, an
        // int, a float, three ints, two floats.
        fontName = in.readString();
        fontPath = in.readString();
        fontSize = in.readInt();
        backgroundColor = in.readInt();
        foregroundColor = in.readInt();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        italic = in.readInt();
        roll = in.readFloat();
        bold = in.readInt();
        underline = in.readInt();
        strikeout = in.readInt();
        stroke = in.readFloat();
        shadow = in.readFloat();
    }

    /**
     * 指定字体的字体名、字体路径、字号
     *
     * @param fontName
     * @param fontPath
     * @param fontSize
     */
    public PEFontStyle(String fontName, String fontPath, int fontSize) {
        // Only these three fields are set here. Java runs the field initializers first, even
        // though they appear later in the file, so the rest keep their defaults, such as
        // foreground 0xFFFFFFFF and both scales 1.0.
        this.fontName = fontName;
        this.fontPath = fontPath;
        this.fontSize = fontSize;
    }

    /**
     * 字体名
     */
    public String fontName;

    /**
     * 字体文件路径
     */
    public String fontPath;

    /**
     * 字号
     */
    public int fontSize = 16;

    /**
     * 背景色,待预留
     */
    public int backgroundColor = 0x00000000;

    /**
     * 前景色
     */
    public int foregroundColor = 0xFFFFFFFF;

    /**
     * 水平距离,单位1倍
     */
    public float scaleX = 1.0f;

    /**
     * 垂直距离,单位1倍
     */
    public float scaleY = 1.0f;

    /**
     * 斜体,0-1表示,待预留
     */
    public int italic = 0;

    /**
     * 旋转角度,单位默认为弧度,待预留
     */
    public float roll = 0.0f;

    /**
     * 粗体,0为常规字体,1为粗体
     */
    public int bold = 0;

    /**
     * 下划线,0-1表示,待预留
     */
    public int underline = 0;

    /**
     * 删除线,0-1表示,待预留
     */
    public int strikeout = 0;

    /**
     * 字体边框阴影值
     */
    public float stroke = 1.0f;

    /**
     * 内差边框阴影值
     */
    public float shadow = 1.0f;

    /**
     * 获取字体名
     *
     * @return 字体名
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * 设置字体名
     *
     * @param fontName
     */
    public void setFontName(String fontName) {
        // Name and path may be null. writeString accepts null, and the Parcel constructor reads it
        // back as null.
        this.fontName = fontName;
    }

    /**
     * 获取字体文件路径
     *
     * @return 字体文件路径
     */
    public String getFontPath() {
        return fontPath;
    }

    /**
     * 设置字体文件路径
     *
     * @param fontPath
     */
    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * 获取字号
     *
     * @return 字号
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * 设置字号
     *
     * @param fontSize
     */
    public void setFontSize(int fontSize) {
        // There is no range check, so zero or negative sizes are stored and written to the Parcel
        // as given.
        this.fontSize = fontSize;
    }

    /**
     * 获取背景色,待预留
     *
     * @return 背景色
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 设置背景色
     *
     * @param backgroundColor
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * 获取前景色
     *
     * @return 前景色
     */
    public int getForegroundColor() {
        return foregroundColor;
    }

    /**
     * 设置前景色
     *
     * @param foregroundColor
     */
    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    /**
     * 获取水平距离,单位1倍
     *
     * @return 水平距离
     */
    public float getScaleX() {
        return scaleX;
    }

    /**
     * 设置水平距离
     *
     * @param scaleX
     */
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * 垂直距离,单位1倍
     *
     * @return 垂直距离
     */
    public float getScaleY() {
        return scaleY;
    }

    /**
     * 设置垂直距离
     *
     * @param scaleY
     */
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * 获取斜体
     *
     * @return 斜体
     */
    public int getItalic() {
        return italic;
    }

    /**
     * 设置斜体
     *
     * @param italic
     */
    public void setItalic(int italic) {
        this.italic = italic;
    }

    /**
     * 获取旋转角度,单位默认为弧度,待预留
     *
     * @return 旋转角度
     */
    public float getRoll() {
        return roll;
    }

    /**
     * 设置旋转角度
     *
     * @param roll
     */
    public void setRoll(float roll) {
        // The value is kept as given; nothing here converts or normalizes the angle.
        this.roll = roll;
    }

    /**
     * 获取粗体
     *
     * @return 粗体
     */
    public int getBold() {
        return bold;
    }

    /**
     * 设置粗体
     *
     * @param bold
     */
    public void setBold(int bold) {
        // Any int is accepted, even though the field's comment allows only 0 or 1; no mapping is
        // done here.
        this.bold = bold;
    }

    /**
     * 获取下划线
     *
     * @return 下划线
     */
    public int getUnderline() {
        return underline;
    }

    /**
     * 设置下划线
     *
     * @param underline
     */
    public void setUnderline(int underline) {
        this.underline = underline;
    }

    /**
     * 获取删除线
     *
     * @return 删除线
     */
    public int getStrikeout() {
        return strikeout;
    }

    /**
     * 设置删除线
     *
     * @param strikeout
     */
    public void setStrikeout(int strikeout) {
        this.strikeout = strikeout;
    }

    /**
     * 获取字体边框阴影值
     *
     * @return 字体边框阴影值
     */
    public float getStroke() {
        return stroke;
    }

    /**
     * 设置字体边框阴影值
     *
     * @param stroke
     */
    public void setStroke(float stroke) {
        // Stored unchecked. The default of 1.0 comes from the field initializer, not from either
        // constructor.
        this.stroke = stroke;
    }

    /**
     * 获取内差边框阴影值
     *
     * @return 内差边框阴影值
     */
    public float getShadow() {
        return shadow;
    }

    /**
     * 设置内差边框阴影值
     *
     * @param shadow
     */
    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and numbers are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same sequence the Parcel constructor reads. A new field must be added at
        // the same position in both places, or every later value is read from the wrong slot.
        dest.writeString(this.fontName);
        dest.writeString(this.fontPath);
        dest.writeInt(this.fontSize);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.foregroundColor);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeInt(this.italic);
        dest.writeFloat(this.roll);
        dest.writeInt(this.bold);
        dest.writeInt(this.underline);
        dest.writeInt(this.strikeout);
        dest.writeFloat(this.stroke);
        dest.writeFloat(this.shadow);
    }
}
