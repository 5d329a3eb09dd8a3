package com.huawei.ai.view.base;

/**
 * BaseInteractActivity
 *
 */
public class BaseInteractActivity extends BaseActivity {}
