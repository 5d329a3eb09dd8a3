package com.huawei.hvi.ability.component.install;

import androidx.core.content.FileProvider;

/**
 * 安装包安装provider
 */
public class ApkFileProvider extends FileProvider {
}
