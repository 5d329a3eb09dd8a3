package com.huawei.motion;

/**
 * R$array
 */
public final class R$array {
    /**
     * auto_text_code_sizes
     */
    public static final int auto_text_code_sizes = 2130903040;

    /**
     * R$array Construct function
     */
    private R$array() {
    }

    /**
     * filter_event_id
     */
    public static final int filter_event_id = 2130903049;

    /**
     * huawei_module_network_services
     */
    public static final int huawei_module_network_services = 2130903052;

    /**
     * mime_type_list
     */
    public static final int mime_type_list = 2130903053;

    /**
     * networkkit_httpdns_anycastip_array
     */
    public static final int networkkit_httpdns_anycastip_array = 2130903054;

    /**
     * skin_tags_array
     */
    public static final int skin_tags_array = 2130903062;
}
