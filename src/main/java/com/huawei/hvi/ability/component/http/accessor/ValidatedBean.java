package com.huawei.hvi.ability.component.http.accessor;

/**
 * 标记需要校验的Bean
 */
public interface ValidatedBean {}
