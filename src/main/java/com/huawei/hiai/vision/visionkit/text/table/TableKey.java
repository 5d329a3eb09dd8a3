package com.huawei.hiai.vision.visionkit.text.table;

/**
 * 表格得最终输出结果的key值
 *
 */
public class TableKey {
    /**
     * 表格数目
     */
    public static final String TABLE_TABLE_COUNT = "table_table_count";
    /**
     * 表格
     */
    public static final String TABLE_TABLE = "table_table";

    /**
     * 表格id
     */
    public static final String TABLE_ID = "table_id";

    /**
     * 表格头
     */
    public static final String TABLE_HEADER = "table_header";

    /**
     * 表格尾
     */
    public static final String TABLE_FOOTER = "table_footer";

    /**
     * 表格体
     */
    public static final String TABLE_BODY = "table_body";

    /**
     * 单元格行开始值
     */
    public static final String TABLE_START_ROW = "table_start_row";

    /**
     * 单元格行结束值
     */
    public static final String TABLE_END_ROW = "table_end_row";

    /**
     * 单元格列开始值
     */
    public static final String TABLE_START_COL = "table_start_col";

    /**
     * 单元格列结束值
     */
    public static final String TABLE_END_COL = "table_end_col";

    /**
     * 文字信息
     */
    public static final String TABLE_WORD = "table_word";

    /**
     * 框得坐标
     */
    public static final String TABLE_BOX_COORDINATE = "table_box_coordinate";

    /**
     * 左上角x坐标
     */
    public static final String TABLE_TL_X = "table_tl_x";

    /**
     * 左上角y坐标
     */
    public static final String TABLE_TL_Y = "table_tl_y";

    /**
     * 右上角x坐标
     */
    public static final String TABLE_TR_X = "table_tr_x";

    /**
     * 右上角y坐标
     */
    public static final String TABLE_TR_Y = "table_tr_y";

    /**
     * 右下角x坐标
     */
    public static final String TABLE_BR_X = "table_br_x";

    /**
     * 右下角y坐标
     */
    public static final String TABLE_BR_Y = "table_br_y";

    /**
     * 左下角x坐标
     */
    public static final String TABLE_BL_X = "table_bl_x";

    /**
     * 左下角y坐标
     */
    public static final String TABLE_BL_Y = "table_bl_y";
}
