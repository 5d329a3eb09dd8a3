/*
 * Represents one detected table: an id, header and footer text, and a body made of TableCell
 * entries. fromBundle and toBundle convert it to a Bundle and hand each body cell to TableCell.
 * Table calls them in turn for each table in its list.
 */
package com.huawei.hiai.vision.visionkit.text.table;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格内部具体信息
 *
 */
public class TableContent {
    /**
     * Read and written as given; nothing here ties it to the table's position in Table's list.
     */
    @SerializedName("id")
    private int mId;

    /**
     * Header and footer may be null, and toBundle then stores null under their keys.
     */
    @SerializedName("header")
    private String mHeader;

    @SerializedName("footer")
    private String mFooter;

    @SerializedName("body")
    private List<TableCell> mBody;

    /**
     * 获取表格ID
     *
     * @return 表格ID
     */
    public int getId() {
        return mId;
    }

    /**
     * 设置表格ID
     *
     * @param id 表格ID
     */
    public void setmId(int id) {
        this.mId = id;
    }

    /**
     * 获取表格头信息
     *
     * @return 表格头信息
     */
    public String getHeader() {
        return mHeader;
    }

    /**
     * 设置表格头信息
     *
     * @param header 表格头信息
     */
    public void setmHeader(String header) {
        this.mHeader = header;
    }

    /**
     * 获取表格尾信息
     *
     * @return 表格尾信息
     */
    public String getFooter() {
        return mFooter;
    }

    /**
     * 设置表格尾信息
     *
     * @param footer 表格尾信息
     */
    public void setmFooter(String footer) {
        this.mFooter = footer;
    }

    /**
     * 获取表格体
     *
     * @return 表格体
     */
    public List<TableCell> getBody() {
        return mBody;
    }

    /**
     * 设置表格体
     *
     * @param body 表格体
     */
    public void setmBody(List<TableCell> body) {
        this.mBody = body;
    }

    /**
     * 将bundle数据赋值给表格内部具体信息
     *
     * @param bundle bundle数据
     * @return 表格内部具体信息
     */
    public static TableContent fromBundle(Bundle bundle) {
        TableContent tableContent = new TableContent();
        // A null bundle gives an empty object: id 0 and a null header, footer and body.
        if (bundle != null) {
            tableContent.setmId(bundle.getInt(TableKey.TABLE_ID));
            // getString returns null for an absent key.
            tableContent.setmHeader(bundle.getString(TableKey.TABLE_HEADER));
            tableContent.setmFooter(bundle.getString(TableKey.TABLE_FOOTER));
            ArrayList<Parcelable> bodyInfo = bundle
                    .getParcelableArrayList(TableKey.TABLE_BODY);
            if (bodyInfo != null) {
                List<TableCell> body = new ArrayList<>(bodyInfo
                        .size());
                for (Parcelable parcelable : bodyInfo) {
                    // Each element must be a Bundle as written by TableCell.toBundle. A null
                    // element yields a cell with default values, since TableCell.fromBundle treats
                    // null as empty.
                    body.add(TableCell.fromBundle((Bundle) parcelable));
                }
                tableContent.setmBody(body);
            }
        }
        return tableContent;
    }

    /**
     * bundle数据赋值
     *
     * @return bundle数据
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(TableKey.TABLE_ID, mId);
        bundle.putString(TableKey.TABLE_HEADER, mHeader);
        bundle.putString(TableKey.TABLE_FOOTER, mFooter);
        // A null body omits the key, which fromBundle reads back as a null body. An empty body is
        // written as an empty list and comes back empty.
        if (mBody != null) {
            List<Bundle> tempList = new ArrayList<>();
            for (TableCell body : mBody) {
                tempList.add(body.toBundle());
            }
            bundle.putParcelableArrayList(TableKey.TABLE_BODY, new ArrayList<>(tempList));
        }
        return bundle;
    }
}
