/*
 * Holds ids for array resources under the 0x7f03 high half, with gaps between entries such as
 * 0x0000 followed by 0x0009.
 */
package com.huawei.mirror.terms.compatible.impl;

/** Exposes resource id list. */
public final class R$array {

  public static final int auto_text_code_sizes = 0x7f030000;
  public static final int filter_event_id = 0x7f030009;
  public static final int huawei_module_network_services = 0x7f03000c;
  public static final int mime_type_list = 0x7f03000d;
  public static final int networkkit_httpdns_anycastip_array = 0x7f03000e;
  public static final int skin_tags_array = 0x7f030016;

  private R$array() {}
}
