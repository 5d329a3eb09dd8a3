/*
 * Lists IDs for array resources under type byte 0x03; the entries sit at 0x00, 0x09, 0x0c, 0x0d,
 * 0x0e and 0x16, so indexes have gaps and must not be iterated.
 */
package com.huawei.fairyapi;

public final class R$array {
      public static final int auto_text_code_sizes=0x7f030000;
      public static final int filter_event_id=0x7f030009;
      public static final int huawei_module_network_services=0x7f03000c;
      public static final int mime_type_list=0x7f03000d;
      public static final int networkkit_httpdns_anycastip_array=0x7f03000e;
      public static final int skin_tags_array=0x7f030016;

      private R$array() {}
   }
