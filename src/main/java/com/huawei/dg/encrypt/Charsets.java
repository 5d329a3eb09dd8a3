/*
 * Constants holder that cannot be instantiated and exposes the standard UTF-8 charset.
 */
package com.huawei.dg.encrypt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the string helpers use.
 */
public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
