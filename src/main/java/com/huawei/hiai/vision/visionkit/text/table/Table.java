/*
 * Holds a document's table-recognition result, a table count plus one TableContent per table, and
 * converts it to and from an Android Bundle. fromBundle and toBundle hand each list element to
 * TableContent, which passes its cells to TableCell, which passes its boxes to TableBoxCoordinate.
 * The whole result therefore travels as nested Bundles keyed by TableKey constants. The count is
 * stored on its own and is never checked against the list size.
 */
package com.huawei.hiai.vision.visionkit.text.table;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档的表格
 * 包含表格的数目和存储各表格内容的列表
 *
 */
public class Table {
    /**
     * Taken as reported and not derived from mTable, so it can differ from the number of entries
     * in the list.
     */
    @SerializedName("table_count")
    private int mTableCount;

    /**
     * Null until set or deserialised; toBundle leaves the key out while it is null.
     */
    @SerializedName("table")
    private List<TableContent> mTable;

    /**
     * 获取检测到的表格数目
     *
     * @return 返回检测到的表格数目
     */
    public int getTableCount() {
        return mTableCount;
    }

    /**
     * 设置检测到的表格数目
     *
     * @param tableCount 检测到的表格数目
     */
    public void setmTableCount(int tableCount) {
        this.mTableCount = tableCount;
    }

    /**
     * 获取表格内各内容列表的信息
     *
     * @return 返回表格列表的信息
     */
    public List<TableContent> getTableContent() {
        return mTable;
    }

    /**
     * 设置表格内各内容列表的信息
     *
     * @param table 表格内各内容列表的信息
     */
    public void setmTable(List<TableContent> table) {
        this.mTable = table;
    }

    /**
     * 将bundle数据赋值给表格数据
     *
     * @param bundle bundle数据
     * @return 表格数据
     */
    public static Table fromBundle(Bundle bundle) {
        Table table = new Table();
        // A null bundle yields an empty result with count 0 and a null content list.
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent.
            table.setmTableCount(bundle.getInt(TableKey.TABLE_TABLE_COUNT));
            ArrayList<Parcelable> tableInfo = bundle
                    .getParcelableArrayList(TableKey.TABLE_TABLE);
            if (tableInfo != null) {
                List<TableContent> tableContents = new ArrayList<>(tableInfo
                        .size());
                for (Parcelable parcelable : tableInfo) {
                    // Each element must be a Bundle as written by TableContent.toBundle, because
                    // the cast fails on any other Parcelable.
                    tableContents.add(TableContent.fromBundle((Bundle) parcelable));
                }
                table.setmTable(tableContents);
            }
        }
        return table;
    }

    /**
     * bundle数据赋值
     *
     * @return bundle数据
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(TableKey.TABLE_TABLE_COUNT, mTableCount);
        // A null list omits the key, so fromBundle restores it as null rather than as an empty
        // list.
        if (mTable != null) {
            List<Bundle> tempList = new ArrayList<>();
            for (TableContent table : mTable) {
                tempList.add(table.toBundle());
            }
            bundle.putParcelableArrayList(TableKey.TABLE_TABLE, new ArrayList<>(tempList));
        }
        return bundle;
    }

    /**
     * 设置表格整体信息
     *
     * @param table 表格整体信息
     */
    public void setTable(Table table) {
        if (table != null) {
            // The content list is shared with the argument, not copied, so later changes through
            // either object show in both. A null argument leaves this table unchanged.
            this.setmTable(table.getTableContent());
            this.setmTableCount(table.getTableCount());
        }
    }
}
