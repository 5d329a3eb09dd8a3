package com.huawei.hvi.ability.component.hsf;

import androidx.core.content.FileProvider;

/**
 * Shares APK files with the HSF installer service as content URIs.
 */
public class HsfFileProvider extends FileProvider {
}
