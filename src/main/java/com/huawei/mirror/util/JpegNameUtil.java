package com.huawei.mirror.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Jpe file name util
 *
 */
public class JpegNameUtil {

    /**
     * Guards the lazy creation of the shared namer.
     */
    private static final byte[] FILE_NAMER_LOCK = new byte[0];
    private static final String IMAGE_NAME_FORMAT = "'IMG_MIRROR'_yyyyMMdd_HHmmss"; //图片格式
    private static final int THOUSAND = 1000;
    private static JpegNameUtil.ImageFileNamer imageFileNamer;

    private JpegNameUtil() {

    }

    /**
     * Get jpeg file name
     *
     * @param timeMillis time stamp
     * @return file name
     */
    public static String createJpegName(long timeMillis) {
        synchronized (FILE_NAMER_LOCK) {
            if (imageFileNamer == null) {
                imageFileNamer = new JpegNameUtil.ImageFileNamer(IMAGE_NAME_FORMAT);
            }
            // The namer is created once; each call returns its name with ".jpg" appended.
            return imageFileNamer.generateName(timeMillis) + ".jpg";
        }
    }

    /**
     * Image date name
     */
    private static class ImageFileNamer {
        private int mSameSecondCount;
        private long mLastDate;
        private SimpleDateFormat mFormat;

        ImageFileNamer(String format) {
            mFormat = new SimpleDateFormat(format);
        }

        /**
         * Get date string by timestamps
         *
         * @param dateTaken time stamp
         * @return date string
         */
        public synchronized String generateName(long dateTaken) {
            Date date = new Date(dateTaken);
            // The default time zone is read on every call, so a zone change is picked up.
            mFormat.setTimeZone(TimeZone.getDefault());
            String result = mFormat.format(date);
            // If the last name was generated for the same second,
            // we append _1, _2, etc to the name.
            if (dateTaken / THOUSAND == mLastDate / THOUSAND) {
                mSameSecondCount++;
                result += "_" + mSameSecondCount;
            } else {
                // mLastDate changes only on a new second, so the count keeps running within that
                // second.
                mLastDate = dateTaken;
                mSameSecondCount = 0;
            }

            return result;
        }
    }
}
