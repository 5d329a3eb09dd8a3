/*
 * Adds comma-separated histograms fetched through the binder into three separate running totals,
 * one per HistogramTypeId. Each fetch is added element by element into all three. Reading one type
 * returns its total, stores that total's element sum for getSum, and restarts only that type from
 * zero. Call getHistogram before getSum for the same type.
 */
package com.huawei.sqm;

import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.util.MathUtils;

import java.util.Arrays;

public class Histogram {
    private static final String ALL_ZERO = "0";

    private static final String TAG = "Histogram";

    /**
     * Running histogram for each type index 0..2. Starting at "0" makes the first merge return the
     * fetched values unchanged.
     */
    private String[] histogramArray = {"0", "0", "0"};

    private ClientBinder binder = null;

    private String handler = null;

    /**
     * Element sum of the last histogram returned for each type, kept until getSum reads it.
     */
    private int[] sumArray = {0, 0, 0};

    private int key;

    public Histogram(ClientBinder binder, String handler, int key) {
        this.binder = binder;
        this.handler = handler;
        this.key = key;
    }

    private int sumValues(String commaSeparated) {
        int sum = 0;
        if (!TextUtils.isEmpty(commaSeparated)) {
            String[] values = commaSeparated.split(",");
            for (String value : values) {
                value = value.trim();
                if (!value.isEmpty()) {
                    sum += MathUtils.parseInt(value, 0);
                }
            }
        }
        return sum;
    }

    /**
     * Read and clear: a second call with no new getHistogram for that type returns 0.
     */
    public int getSum(HistogramTypeId typeId) {
        int index = typeId.getTypeId();
        int result = sumArray[index];
        sumArray[index] = 0;
        return result;
    }

    public String getHistogram(HistogramTypeId typeId) {
        String histogram = binder.sqmExecute(235, key, handler, "0");
        return getHistogram(typeId, histogram);
    }

    public String getHistogram(HistogramTypeId typeId, String histogram) {
        int index = typeId.getTypeId();
        // Every fetch is added into all three totals, so each type covers everything since its own
        // last read. For example, if TYPE_CYCLE is read after fetches "1,2" and "3,4", it returns
        // "4,6" even when TYPE_ONCE was read between them.
        histogramArray[0] = mergeHistogram(histogramArray[0], histogram);
        histogramArray[1] = mergeHistogram(histogramArray[1], histogram);
        histogramArray[2] = mergeHistogram(histogramArray[2], histogram);
        String result = histogramArray[index];
        // The sum is taken before the slot is reset, otherwise it would always be 0.
        sumArray[index] = sumValues(histogramArray[index]);
        histogramArray[index] = ALL_ZERO;

        return result;
    }

    public void resetHistogram() {
        Arrays.fill(histogramArray, ALL_ZERO);
        Arrays.fill(sumArray, 0);
    }

    private static String mergeHistogram(String histogramArrayString, String histogramTemp) {
        DmpLog.i(TAG, "get histogram is :" + histogramArrayString + ";  " + histogramTemp);
        if (TextUtils.isEmpty(histogramArrayString)) {
            return histogramTemp;
        }
        if (TextUtils.isEmpty(histogramTemp)) {
            return histogramArrayString;
        }

        // Adds element by element and pads the shorter list with zeros, so "1,2" and "3,4,5" give
        // "4,6,5". Each entry must parse with Integer.parseInt, so a space around a comma throws
        // NumberFormatException.
        String[] histla = histogramArrayString.split(",");
        String[] histlb = histogramTemp.split(",");
        int len;
        if (histla.length > histlb.length) {
            len = histla.length;
        } else {
            len = histlb.length;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            sb.append(String.valueOf((i < histla.length ? Integer.parseInt(histla[i]) : 0)
                    + (i < histlb.length ? Integer.parseInt(histlb[i]) : 0)));
            if (i < len - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
