package com.huawei.mirror.skin.report.api;

/**
 * Array resource IDs use type byte 0x03. For example, 2130903040 = 0x7F030000.
 */
public final class R$array {
    private R$array() {
    }

    public static final int auto_text_code_sizes = 2130903040;

    /**
     * This entry is 0x09, not 0x01; array indexes here are sparse.
     */
    public static final int filter_event_id = 2130903049;

    public static final int huawei_module_network_services = 2130903052;

    public static final int mime_type_list = 2130903053;

    public static final int networkkit_httpdns_anycastip_array = 2130903054;

    public static final int skin_tags_array = 2130903062;
}
