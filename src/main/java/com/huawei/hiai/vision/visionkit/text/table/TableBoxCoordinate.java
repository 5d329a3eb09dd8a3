/*
 * Stores the four corner points of one content box as eight ints, for top-left, top-right,
 * bottom-right and bottom-left, and moves them to and from a flat Bundle keyed by TableKey.
 * TableCell holds a list of these and calls fromBundle and toBundle for each element.
 */
package com.huawei.hiai.vision.visionkit.text.table;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个内容框的四个角点的坐标
 *
 */
public class TableBoxCoordinate {
    /**
     * Each corner has one x field and one y field, named by corner: tl, tr, br, bl.
     */
    @SerializedName("tl_x")
    private int mTl_x;

    @SerializedName("tl_y")
    private int mTl_y;

    @SerializedName("tr_x")
    private int mTr_x;

    @SerializedName("tr_y")
    private int mTr_y;

    @SerializedName("br_x")
    private int mBr_x;

    @SerializedName("br_y")
    private int mBr_y;

    @SerializedName("bl_x")
    private int mBl_x;

    @SerializedName("bl_y")
    private int mBl_y;

    /**
     * 构造方法
     *
     * @param tl_x 矩形框左上角x坐标
     * @param tl_y 矩形框左上角y坐标
     * @param tr_x 矩形框右上角x坐标
     * @param tr_y 矩形框右上角y坐标
     * @param br_x 矩形框右下角x坐标
     * @param br_y 矩形框右下角y坐标
     * @param bl_x 矩形框左下角x坐标
     * @param bl_y 矩形框左下角y坐标
     */
    public TableBoxCoordinate(int tl_x, int tl_y, int tr_x, int tr_y, int br_x, int br_y, int bl_x, int bl_y) {
        this.mTl_x = tl_x;
        this.mTl_y = tl_y;
        this.mTr_x = tr_x;
        this.mTr_y = tr_y;
        this.mBr_x = br_x;
        this.mBr_y = br_y;
        this.mBl_x = bl_x;
        this.mBl_y = bl_y;
    }

    /**
     * 获取某个内容框得四个角点得坐标
     *
     * @return 各角点坐标
     */
    public List<Integer> getmBoxCoordinate() {
        // Builds a fresh list of exactly eight values in the order tl_x, tl_y, tr_x, tr_y, br_x,
        // br_y, bl_x, bl_y. A box built as (0,0,10,0,10,5,0,5) gives [0,0,10,0,10,5,0,5]. Changing
        // the returned list does not change this object.
        List<Integer> resultCoordinate = new ArrayList<Integer>(8);
        resultCoordinate.add(mTl_x);
        resultCoordinate.add(mTl_y);
        resultCoordinate.add(mTr_x);
        resultCoordinate.add(mTr_y);
        resultCoordinate.add(mBr_x);
        resultCoordinate.add(mBr_y);
        resultCoordinate.add(mBl_x);
        resultCoordinate.add(mBl_y);

        return resultCoordinate;
    }

    /**
     * 将bundle数据赋值给TableBoxCoordinate
     *
     * @param bundle bundle数据
     * @return TableBoxCoordinate表格框的四个角点的坐标
     */
    public static TableBoxCoordinate fromBundle(Bundle bundle) {
        // Unlike the other fromBundle methods in this package, a null bundle gives null rather
        // than an empty object, so a list read from a null element holds a null entry. Absent keys
        // read as 0.
        if (bundle != null) {
            return new TableBoxCoordinate(bundle.getInt(TableKey.TABLE_TL_X),
                    bundle.getInt(TableKey.TABLE_TL_Y),
                    bundle.getInt(TableKey.TABLE_TR_X),
                    bundle.getInt(TableKey.TABLE_TR_Y),
                    bundle.getInt(TableKey.TABLE_BR_X),
                    bundle.getInt(TableKey.TABLE_BR_Y),
                    bundle.getInt(TableKey.TABLE_BL_X),
                    bundle.getInt(TableKey.TABLE_BL_Y));
        }
        return null;
    }

    /**
     * bundle数据赋值
     *
     * @return bundle数据
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Each value sits under its own key, so the order of these puts does not matter to
        // fromBundle.
        bundle.putInt(TableKey.TABLE_TL_X, mTl_x);
        bundle.putInt(TableKey.TABLE_TL_Y, mTl_y);
        bundle.putInt(TableKey.TABLE_TR_X, mTr_x);
        bundle.putInt(TableKey.TABLE_TR_Y, mTr_y);
        bundle.putInt(TableKey.TABLE_BL_X, mBl_x);
        bundle.putInt(TableKey.TABLE_BL_Y, mBl_y);
        bundle.putInt(TableKey.TABLE_BR_X, mBr_x);
        bundle.putInt(TableKey.TABLE_BR_Y, mBr_y);
        return bundle;
    }
}
