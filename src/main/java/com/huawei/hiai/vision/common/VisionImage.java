package com.huawei.hiai.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.huawei.hiai.pdk.utils.HiAILog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Wraps one image source: a bitmap, a byte array or a ByteBuffer. The constructors are private so
 * the factories can reject a null source. Metadata is kept only for the byte forms.
 */
public class VisionImage {
    private Bitmap mBitmap;
    private ByteBuffer mByteBuffer;
    private byte[] mBytes;
    private VisionImageMetadata mMetadata;

    private static final String TAG  = "VisionImage";

    private VisionImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    private VisionImage(ByteBuffer byteBuffer, VisionImageMetadata visionImageMetadata) {
        mByteBuffer = byteBuffer;
        mMetadata = visionImageMetadata;
    }

    private VisionImage(byte[] bytes, VisionImageMetadata visionImageMetadata) {
        mBytes = bytes;
        mMetadata = visionImageMetadata;
    }

    /**
     * Creates a vision image from a {@link Bitmap}.
     *
     * @param bitmap The bitmap to use for detection
     *
     * @return a vision image.
     */
    public static VisionImage fromBitmap(Bitmap bitmap) {
        // A null bitmap fails at once rather than producing an empty image.
        if (bitmap == null) {
            throw new NullPointerException();
        }
        return new VisionImage(bitmap);
    }

    /**
     * Creates a vision image by decoding the image at the given uri.
     *
     * @param context context
     * @param uri the path of the image file
     *
     * @return a vision image.
     */
    public static VisionImage fromFilePath(Context context, Uri uri) {
        // A null context or uri, or a missing file, all surface as NullPointerException.
        if (context == null || uri == null) {
            throw new NullPointerException();
        }
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode. The image then holds a null
            // bitmap instead of failing here.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException fne) {
            HiAILog.e(TAG, "file not found");
            throw new NullPointerException();
        } finally {
            // The stream is closed whether or not decoding succeeded. A failure to close is only
            // logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    HiAILog.e(TAG, "close bitmap stream failed!");
                }
            }
        }
        return new VisionImage(bitmap);
    }

    /**
     * Creates a vision image from a byte array.
     *
     * @param bytes the image as {@code byte[]}.
     *        <em>Note:</em> the buffer is not copied so you must not modify or re-use this buffer
     *        any longer for the rest of processing.
     * @param visionImageMetadata information of the input image frame.
     *
     * @return a vision image.
     */
    public static VisionImage fromByteArray(byte[] bytes, VisionImageMetadata visionImageMetadata) {
        // Only the byte array is checked. The metadata may be null.
        if (bytes == null) {
            throw new NullPointerException();
        }
        return new VisionImage(bytes, visionImageMetadata);
    }

    /**
     * Creates a vision image from a {@link ByteBuffer}.
     *
     * @param byteBuffer the image as {@link ByteBuffer}.
     *        <em>Note:</em> the buffer is not copied so you must not modify or re-use this buffer
     *        any longer for the rest of processing.
     * @param visionImageMetadata information of the input image frame
     *
     * @return a vision image.
     */
    public static VisionImage fromByteBuffer(ByteBuffer byteBuffer,
            VisionImageMetadata visionImageMetadata) {
        if (byteBuffer == null) {
            throw new NullPointerException();
        }
        return new VisionImage(byteBuffer, visionImageMetadata);
    }

    /**
     * Get the input image as a {@link Bitmap}.
     *
     * @return bitmap input image
     */
    public Bitmap getBitmap() {
        // Bitmap-backed images return their bitmap directly. Other sources go through the byte
        // conversion.
        if (mBitmap != null) {
            return mBitmap;
        } 
        return getBitmapFromBytes();
    }

    /**
     * Get the input image as a {@link ByteBuffer}.
     *
     * @return ByteBuffer input image
     */
    public ByteBuffer getByteBuffer() {
        return mByteBuffer;
    }

    /**
     * Get the input image as a {@code byte[]}.
     *
     * @return byte[] input image
     */
    public byte[] getByteArray() {
        return mBytes;
    }

    /**
     * Get the metadata of an input image.
     *
     * @return image metadata
     */
    public VisionImageMetadata getMetadata() {
        return mMetadata;
    }

    private Bitmap getBitmapFromBytes() {
        return null;
    }
}
