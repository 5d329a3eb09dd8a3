/*
 * The only entry point is apply, which returns at once; the private constructor keeps the class
 * from being instantiated.
 */
package com.huawei.hvi.ability.component.http.transport;

/**
 * Fixes for the SecureRandom seeding flaw of Android 4.1 to 4.3.
 */
final class PRNGFixes {
    private PRNGFixes() {
    }

    /**
     * The flaw only exists before Android 4.4 and the app requires Android 7.0 or later, so there
     * is nothing to install.
     */
    static void apply() {
    }
}
