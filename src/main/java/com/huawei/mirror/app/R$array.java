/*
 * Maps each array resource name to its ID under type byte 0x03. The elements are fetched with the
 * Resources getter that matches their type, such as getStringArray, getIntArray or
 * obtainTypedArray.
 */
package com.huawei.mirror.app;

public final class R$array {
    public static final int auto_text_code_sizes = 0x7F030000;
    /**
     * color_advices0 to color_advices7 have consecutive IDs, 0x7F030001 to 0x7F030008, only
     * because their names sort next to each other; the class gives no other link between them, so
     * select them by name.
     */
    public static final int color_advices0 = 0x7F030001;
    public static final int color_advices1 = 0x7F030002;
    public static final int color_advices2 = 0x7F030003;
    public static final int color_advices3 = 0x7F030004;
    public static final int color_advices4 = 0x7F030005;
    public static final int color_advices5 = 0x7F030006;
    public static final int color_advices6 = 0x7F030007;
    public static final int color_advices7 = 0x7F030008;
    public static final int filter_event_id = 0x7F030009;
    public static final int front_skin_test_result_table_light_titles = 0x7F03000A;
    public static final int front_skin_test_result_table_titles = 0x7F03000B;
    public static final int huawei_module_network_services = 0x7F03000C;
    public static final int mime_type_list = 0x7F03000D;
    public static final int networkkit_httpdns_anycastip_array = 0x7F03000E;
    public static final int result_table_titles_ag = 0x7F03000F;
    public static final int result_table_titles_eye_bags = 0x7F030010;
    public static final int result_table_titles_pre = 0x7F030011;
    public static final int result_table_titles_pre_light = 0x7F030012;
    public static final int share_praise_title = 0x7F030013;
    public static final int skin_dry_oil = 0x7F030014;
    public static final int skin_sensitive = 0x7F030015;
    public static final int skin_tags_array = 0x7F030016;
    public static final int sunblock_uv_suggest = 0x7F030017;
    public static final int sundetect_gradient_color = 0x7F030018;

    /**
     * Private, so the class stays a static holder.
     */
    private R$array() {
    }
}
