package com.huawei.hvi.foundation.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换工具类
 */
public class ConvertHelper {
    /**
     * convert source data to destination data
     *
     * @param source
     *            source datas
     * @param converter
     *            converter
     *
     * @param <D>
     *            destination data type
     * @param <S>
     *            source data type
     * @return converted data
     */
    public static <D, S> List<D> convert(List<S> source, IConverter<S, D> converter) {
        // An empty or null source returns null, not an empty list, so callers must check for null.
        if (ArrayUtils.isEmpty(source) || converter == null) {
            return null;
        }

        List<D> destinations = new ArrayList<>(source.size());
        for (S temp : source) {
            D value = converter.convert(temp);
            // Null results are dropped, so the output can be shorter than the source.
            if (value != null) {
                destinations.add(value);
            }
        }

        return destinations;
    }

    /**
     * convert source data to destination data
     *
     * @param source
     *            source datas
     * @param converter
     *            converter
     *
     * @param <D>
     *            destination data type
     * @param <S>
     *            source data type
     * @return converted data
     */
    public static <D, S> List<D> convert(List<S> source, IPositionConverter<S, D> converter) {
        if (ArrayUtils.isEmpty(source) || converter == null) {
            return null;
        }

        List<D> destinations = new ArrayList<>(source.size());
        for (S temp : source) {
            // pos is the index the value would take in the output, not the source index. For
            // source [a, b, c] where b converts to null, c receives pos 1.
            D value = converter.convert(temp, destinations.size());
            if (value != null) {
                destinations.add(value);
            }
        }

        return destinations;
    }

    /**
     * 数据转换接口
     *
     * @param <S> 源数据类型
     * @param <D> 目标数据类型
     */
    public interface IConverter<S, D> {
        D convert(S source);
    }

    /**
     * 目标数据的位置有要求时使用
     *
     * @param <S>   源数据类型
     * @param <D>   目标数据类型
     */
    public interface IPositionConverter<S, D> {
        /**
         * 数据转换接口
         *
         * @param source 源数据
         * @param pos    目标数据位置
         * @return 转换后的数据
         */
        D convert(S source, int pos);
    }
}
