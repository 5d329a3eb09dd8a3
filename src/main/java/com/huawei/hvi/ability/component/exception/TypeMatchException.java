/*
 * Checked exception whose message is a fixed text followed by the expected class's toString.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * <p/>
 * TypeMatchException
 *
 */
public class TypeMatchException extends Exception {
    private static final String CONVERSION_CLASS_NOT_FOUND_EXCEPTION =
            "MIGRATION HELPER - CLASS DOESN'T MATCH " + "WITH THE CURRENT PARAMETERS";

    public TypeMatchException(Class<?> expected) {
        // expected must not be null, because toString is called on it here.
        super(CONVERSION_CLASS_NOT_FOUND_EXCEPTION + " - " + "Class: " + expected.toString());
    }
}
