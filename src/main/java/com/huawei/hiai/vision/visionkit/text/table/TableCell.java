/*
 * Represents one table cell: its start and end row and column, the recognised words, and a list of
 * corner-coordinate boxes. fromBundle and toBundle mirror each other. They write the four indices
 * as ints, the words as a string ArrayList and the boxes as a list of nested Bundles built by
 * TableBoxCoordinate. TableContent calls these methods for each cell in its body.
 */
package com.huawei.hiai.vision.visionkit.text.table;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格中的一个单元格
 *
 */
public class TableCell {
    /**
     * Row and column bounds are stored as given; nothing here checks that a start is not after its
     * end or that values are non-negative.
     */
    @SerializedName("start_row")
    private int mStartRow;

    @SerializedName("end_row")
    private int mEndRow;

    @SerializedName("start_col")
    private int mStartColumn;

    @SerializedName("end_col")
    private int mEndColumn;

    /**
     * Null when absent from the source; toBundle then stores null under the word key.
     */
    @SerializedName("word")
    private List<String> mWords;

    /**
     * Null until set; toBundle omits the key while it is null.
     */
    @SerializedName("box_coordinate")
    private List<TableBoxCoordinate> mTableBoxCoordinate;

    /**
     * 获取单元格行开始值
     *
     * @return 单元格行开始值
     */
    public int getStartRow() {
        return mStartRow;
    }

    /**
     * 设置单元格行开始值
     *
     * @param startRow 单元格行开始值
     */
    public void setmStartRow(int startRow) {
        this.mStartRow = startRow;
    }

    /**
     * 获取单元格行结束值
     *
     * @return 单元格行结束值
     */
    public int getEndRow() {
        return mEndRow;
    }

    /**
     * 设置单元格行结束值
     *
     * @param endRow 单元格行结束值
     */
    public void setmEndRow(int endRow) {
        this.mEndRow = endRow;
    }

    /**
     * 获取单元格列开始值
     *
     * @return 单元格列开始值
     */
    public int getStartColumn() {
        return mStartColumn;
    }

    /**
     * 设置单元格列开始值
     *
     * @param startColumn 单元格列开始值
     */
    public void setmStartColumn(int startColumn) {
        this.mStartColumn = startColumn;
    }

    /**
     * 获取单元格列结束值
     *
     * @return 单元格列结束值
     */
    public int getEndColumn() {
        return mEndColumn;
    }

    /**
     * 设置单元格列结束值
     *
     * @param endColumn 单元格列结束值
     */
    public void setmEndColumn(int endColumn) {
        this.mEndColumn = endColumn;
    }

    /**
     * 获取单元格内文字信息列表
     *
     * @return 文字信息列表
     */
    public List<String> getWord() {
        return mWords;
    }

    /**
     * 设置单元格内文字信息列表
     *
     * @param words 文字信息列表
     */
    public void setmWords(List<String> words) {
        this.mWords = words;
    }

    /**
     * 获取单元格的框的四个角点的坐标
     *
     * @return 单元格的框的四个角点的坐标
     */
    public List<TableBoxCoordinate> getBox() {
        return mTableBoxCoordinate;
    }

    /**
     * 设置单元格的框的四个角点的坐标
     *
     * @param tableBoxCoordinate 单元格的框的四个角点的坐标
     */
    public void setmTableBoxCoordinate(List<TableBoxCoordinate> tableBoxCoordinate) {
        this.mTableBoxCoordinate = tableBoxCoordinate;
    }

    /**
     * 将bundle数据赋值给表格中的一个单元格
     *
     * @param bundle bundle数据
     * @return 表格中的一个单元格
     */
    public static TableCell fromBundle(Bundle bundle) {
        TableCell tableCell = new TableCell();
        // A null bundle yields a cell with all four indices at 0 and both lists null.
        if (bundle != null) {
            tableCell.setmStartRow(bundle.getInt(TableKey.TABLE_START_ROW));
            tableCell.setmEndRow(bundle.getInt(TableKey.TABLE_END_ROW));
            tableCell.setmStartColumn(bundle.getInt(TableKey.TABLE_START_COL));
            tableCell.setmEndColumn(bundle.getInt(TableKey.TABLE_END_COL));
            // getStringArrayList returns null when the key is missing, so the words stay null.
            tableCell.setmWords(bundle.getStringArrayList(TableKey.TABLE_WORD));
            ArrayList<Parcelable> tableBoxCoordinateInfo = bundle
                    .getParcelableArrayList(TableKey.TABLE_BOX_COORDINATE);
            if (tableBoxCoordinateInfo != null) {
                List<TableBoxCoordinate> tableBoxCoordinate = new ArrayList<>(tableBoxCoordinateInfo
                        .size());
                for (Parcelable parcelable : tableBoxCoordinateInfo) {
                    // Elements must be Bundles. A null element becomes a null entry, because
                    // TableBoxCoordinate.fromBundle returns null for null input.
                    tableBoxCoordinate.add(TableBoxCoordinate.fromBundle((Bundle) parcelable));
                }
                tableCell.setmTableBoxCoordinate(tableBoxCoordinate);
            }
        }
        return tableCell;
    }

    /**
     * bundle数据赋值
     *
     * @return bundle数据
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(TableKey.TABLE_START_ROW, mStartRow);
        bundle.putInt(TableKey.TABLE_END_ROW, mEndRow);
        bundle.putInt(TableKey.TABLE_START_COL, mStartColumn);
        bundle.putInt(TableKey.TABLE_END_COL, mEndColumn);
        // putStringArrayList takes an ArrayList, so any List implementation is copied into one; a
        // null list is written as null.
        bundle.putStringArrayList(TableKey.TABLE_WORD, mWords == null ? null : new ArrayList<String>(mWords));
        // Without boxes the key is omitted, and fromBundle then leaves the box list null.
        if (mTableBoxCoordinate != null) {
            List<Bundle> tempList = new ArrayList<>();
            for (TableBoxCoordinate boxCoordinate : mTableBoxCoordinate) {
                tempList.add(boxCoordinate.toBundle());
            }
            bundle.putParcelableArrayList(TableKey.TABLE_BOX_COORDINATE, new ArrayList<>(tempList));
        }

        return bundle;
    }
}
