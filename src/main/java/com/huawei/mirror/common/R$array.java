/*
 * Holds six int identifiers for array resources on a class that cannot be instantiated; unlike the
 * other groups, the values leave gaps, such as 2130903040 followed by 2130903049.
 */
package com.huawei.mirror.common;

public final class R$array {

    public static final int auto_text_code_sizes = 2130903040;
    public static final int filter_event_id = 2130903049;
    public static final int huawei_module_network_services = 2130903052;
    public static final int mime_type_list = 2130903053;
    public static final int networkkit_httpdns_anycastip_array = 2130903054;
    public static final int skin_tags_array = 2130903062;

    private R$array() {
    }
}
