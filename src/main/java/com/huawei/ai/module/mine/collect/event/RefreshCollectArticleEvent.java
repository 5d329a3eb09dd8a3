/*
 * Empty event type with no fields, so each instance carries only its type.
 */
package com.huawei.ai.module.mine.collect.event;

public class RefreshCollectArticleEvent {}
