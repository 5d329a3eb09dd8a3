package com.huawei.commonlib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.huawei.hvi.foundation.log.Logger;

import java.io.InputStream;

/**
 * 封装<Code>{@link BitmapFactory}</Code>中可能会发生异常的方法
 *
 */
public final class SafeBitmapFactory {
    /**
     * decodeByteArray的安全封装
     *
     * @param data see {@link BitmapFactory#decodeByteArray(byte[], int, int)}
     * @param offset see {@link BitmapFactory#decodeByteArray(byte[], int, int)}
     * @param length see {@link BitmapFactory#decodeByteArray(byte[], int, int)}
     * @return see {@link BitmapFactory#decodeByteArray(byte[], int, int)}
     */
    public static Bitmap decodeByteArraySafe(final byte[] data, final int offset, final int length) {
        // Each public wrapper passes a method label used only in the failure log, so a failed
        // decode can be traced to the call that made it.
        return decodeSafely("decodeByteArray", () -> decodeByteArrayRaw(data, offset, length));
    }

    /**
     * decodeFile的安全封装
     *
     * @param filePath see {@link BitmapFactory#decodeFile(String)}
     * @return see {@link BitmapFactory#decodeFile(String)}
     */
    public static Bitmap decodeFileSafe(final String filePath) {
        return decodeSafely("decodeFile", () -> decodeFileRaw(filePath));
    }

    /**
     * decodeResource的安全封装
     *
     * @param res see {@link BitmapFactory#decodeResource(Resources, int)}
     * @param id see {@link BitmapFactory#decodeResource(Resources, int)}
     * @return see {@link BitmapFactory#decodeResource(Resources, int)}
     */
    public static Bitmap decodeResourceSafe(final Resources res, int id) {
        return decodeSafely("decodeResource", () -> decodeResourceRaw(res, id));
    }

    /**
     * decodeStream的安全封装
     *
     * @param is see {@link BitmapFactory#decodeStream(InputStream, Rect, BitmapFactory.Options)}
     * @param outPadding see {@link BitmapFactory#decodeStream(InputStream, Rect, BitmapFactory.Options)}
     * @param opts see {@link BitmapFactory#decodeStream(InputStream, Rect, BitmapFactory.Options)}
     * @return see {@link BitmapFactory#decodeStream(InputStream, Rect, BitmapFactory.Options)}
     */
    public static Bitmap decodeStreamSafe(final InputStream is, final Rect outPadding,
        final BitmapFactory.Options opts) {
        return decodeSafely("decodeStream with options", () -> decodeStreamRaw(is, outPadding, opts));
    }

    /**
     * The Raw variants call BitmapFactory directly and let exceptions propagate. Use them only
     * where the caller handles failures itself.
     */
    public static Bitmap decodeByteArrayRaw(final byte[] data, final int offset, final int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Bitmap decodeFileRaw(final String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap decodeResourceRaw(final Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    public static Bitmap decodeStreamRaw(final InputStream is, final Rect outPadding,
        final BitmapFactory.Options opts) {
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }

    @FunctionalInterface
    public interface BitmapDecoder {
        Bitmap decode();
    }

    /** 执行解码，出现异常时记录日志并返回null */
    public static Bitmap decodeSafely(final String method, final BitmapDecoder decoder) {
        try {
            return decoder.decode();
        } catch (Exception exp) {
            Logger.e("SafeBitmapFactory", "decode exception for " + method);
        }
        return null;
    }
}
