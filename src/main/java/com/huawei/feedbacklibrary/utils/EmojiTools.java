/*
 * Detects and strips characters treated as emoji. containsEmoji scans by code point, and
 * filterEmoji uses that check as a fast path before rebuilding the string char by char; both
 * decide with isEmojiCharacter.
 */
package com.huawei.feedbacklibrary.utils;

import android.text.TextUtils;

/**
 * emoji表情是一个特定的unicode码范围，所以我们只要去掉这个范围内的字符就能去除手机软键盘中所带的emoji表情符号。
 */

public class EmojiTools {

    private EmojiTools() {
    }

    /**
     * 检测是否有emojiCharacter
     * @param source 字符串
     * @return boolean
     **/
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        int len = source.length();

        for (int i = 0; i < len; i++) {
            // At a high surrogate this reads the whole supplementary code point; at the following
            // low surrogate it reads the lone surrogate, which isEmojiCharacter also flags.
            int codePoint = source.codePointAt(i);

            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否是Emoji
     * @param codePoint 比较的单个字符
     * @return boolean
     **/
    private static boolean isEmojiCharacter(int codePoint) {
        // The first group is true below 0x10000 outside the usual text ranges: control characters
        // other than tab, LF and CR, the surrogates 0xD800–0xDFFF, and 0xFFFE–0xFFFF; the rest are
        // listed symbol ranges. E.g. 'A' (0x41) fails every test and is kept, while 0x1F600 falls
        // in 0x1F000–0x1FFFF.
        return ((codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD)
            && ((codePoint < 0x20) || (codePoint > 0xD7FF))
            && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
            && (codePoint < 0x10000))
            || (codePoint == 0xA9) || (codePoint == 0xAE) || (codePoint == 0x2122)
            || (codePoint == 0x3030)
            || ((codePoint >= 0x25B6) && (codePoint <= 0x27BF))
            || (codePoint == 0x2328)
            || ((codePoint >= 0x23E9) && (codePoint <= 0x23FA))
            || ((codePoint >= 0x1F000) && (codePoint <= 0x1FFFF))
            || ((codePoint >= 0x2702) && (codePoint <= 0x27B0))
            || ((codePoint >= 0x1F601) && (codePoint <= 0x1F64F));
    }

    /**
     * 过滤emoji表情
     * @param source 字符串
     * @return result
     **/
    public static String filterEmoji(String source) {
        if (!containsEmoji(source)) {
            return source;//如果不包含，直接返回
        }

        //到这里铁定包含
        StringBuilder buf = null;

        int len = source.length();

        for (int i = 0; i < len; i++) {
            // Works on UTF-16 units, so a supplementary emoji is removed as its two surrogate
            // halves, each caught by the surrogate range test.
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                continue;//如果是emoji表情，则抛弃掉
            }
            if (buf == null) {
                buf = new StringBuilder(source.length());
            }
            buf.append(codePoint);
        }

        if (buf == null) {
            // Every char was dropped, e.g. a string made only of emoji.
            return "";//如果这一行代码之前，还没有创建对象，则返回长度为0的空字符串
        } else {
            // When nothing was dropped, the original string is returned instead of a copy.
            if (buf.length() != len) {//判断一下，删除了emoji表情后字符串的长度是否有变短
                return buf.toString();
            } else {
                return source;
            }
        }
    }
}
