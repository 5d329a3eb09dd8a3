/*
 * A serializable type with no fields, only a fixed serialVersionUID.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;

/**
 * Extra parameter attached to a skin album.
 */
public class ExtParam implements Serializable {
    private static final long serialVersionUID = 2169720364734262416L;
}
