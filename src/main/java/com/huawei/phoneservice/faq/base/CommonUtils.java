/*
 * Reads an Android system property through reflection, because SystemProperties is not part of the
 * public SDK. The lookup and the call each catch their own exceptions and log them, so every
 * failure returns null instead of throwing.
 */
package com.huawei.phoneservice.faq.base;

import com.huawei.phoneservice.faq.base.util.FaqLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads Android system properties through reflection.
 */
public class CommonUtils {
    /**
     * Return the string value associated with the system key.
     *
     * @param sysPropName System key name
     * @return value of property
     */
    public static String getSystemProperty(String sysPropName) {
        Class<?> systemProperties = null;
        Method getMethod = null;
        String value = null;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
            // Looks up the static get(String) method.
            getMethod = systemProperties.getDeclaredMethod("get", String.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            logError(e, "CommonUtils");
        }
        if (getMethod != null) {
            try {
                // The method is static, so the object passed as the receiver is not used.
                value = (String) getMethod.invoke(systemProperties, sysPropName);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                logError(e, "CommonUtils");
            }
        }
        return value;
    }

    private static void logError(Exception ex, String className) {
        // Exceptions without a message are not logged.
        if (ex != null && ex.getMessage() != null) {
            FaqLogger.e(className, ex.getMessage());
        }
    }
}
