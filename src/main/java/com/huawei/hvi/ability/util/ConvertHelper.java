package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Convert Helper
 *
 */
public class ConvertHelper {
    /**
     * Data convert according to given list
     * Check null elements after convert
     * @param sourceList S raw data list
     * @param converter  S convert to D
     * @return D out data list
     */
    public static <D, S> List<D> convert(List<S> sourceList, IConverter<S, D> converter) {
        // Returns null, not an empty list, for a null or empty source or a missing converter.
        if (ArrayUtils.isEmpty(sourceList) || converter == null) {
            return null;
        }
        List<D> result = new ArrayList<>(sourceList.size());
        for (S elem : sourceList) {
            D converted = converter.convert(elem);
            // Elements the converter maps to null are dropped, so the result can be shorter than
            // the source.
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }

    /**
     * Data with Position convert according to given list
     * Check null elements after convert
     * @param sourceList S raw data list
     * @param converter  S convert to D
     * @return D out data list
     */
    public static <D, S> List<D> convert(List<S> sourceList, IPositionConverter<S, D> converter) {
        if (ArrayUtils.isEmpty(sourceList) || converter == null) {
            return null;
        }
        List<D> result = new ArrayList<>(sourceList.size());
        for (S elem : sourceList) {
            // The position passed is the number of elements kept so far, not the source index;
            // after one null conversion it lags the source index by one.
            D converted = converter.convert(elem, result.size());
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }

    /**
     * convert interface
     *
     * @param <S> Current source object
     * @param <D> Target object to be converted
     */
    public interface IConverter<S, D> {

        /**
         * convert from S to D
         *
         * @param source Current source object
         * @return New D object data
         */
        D convert(S source);
    }

    /**
     * convert interface with Position
     *
     * @param <S> Current source object
     * @param <D> Target object to be converted
     */
    public interface IPositionConverter<S, D> {

        /**
         * convert from S to D
         *
         * @param source Current source object
         * @param position Current position: result list size
         * @return New D object data
         */
        D convert(S source, int position);
    }

}
