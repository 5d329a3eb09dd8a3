package com.huawei.phoneservice.faq.base.constants;

/**
 * faq sdk track constant.
 *
 **/
public final class FaqTrackConstants {
}
