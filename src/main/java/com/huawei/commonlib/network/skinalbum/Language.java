/*
 * Serializable entry that has no fields of its own, only a serialization version id.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;

/**
 * Localized name entry of a red spot.
 */
public class Language implements Serializable {
    private static final long serialVersionUID = -4873164425906633155L;
}
