package com.huawei.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * class for common util.
 */
public class CommonUtil {
    /**
     * PluginType Optional
     */
    public static final int PLUGIN_TYPE_OPTIONAL = 0;

    /**
     * PluginType Required
     */
    public static final int PLUGIN_TYPE_REQUIRED = 1;

    // minimum length of a valid http url string
    private static final int HTTP_URL_SHORTEST_LENGTH = 4;

    /**
     *  change Object to string
     *
     * @param object object is param
     * @return params in the string
     */
    public static String objectToString(Object object) {
        // A null object yields the four-character text "null", never a null reference.
        if (object == null) {
            return "null";
        }
        Class<?> clazz = object.getClass();
        // Only int[] and String[] are rendered; any other array type, including other primitive
        // arrays, yields an empty string.
        if (clazz.isArray()) {
            Class<?> elementType = clazz.getComponentType();
            String content;
            if (elementType == int.class) {
                int[] iList = (int[]) object;
                content = Arrays.toString(iList);
                return content;
            } else if (elementType == String.class) {
                String[] tList = (String[]) object;
                content = Arrays.toString(tList);
                return content;
            } else {
                return "";
            }
        } else if (isList(clazz)) {
            // Any List implementation that passes isList is rendered here through the List view.
            List<?> t = (List<?>) object;
            StringBuilder sb = new StringBuilder("ArrayList:");
            for (Object m : t) {
                // Every element is followed by a comma, so [1, 2] becomes "ArrayList:1,2," and a
                // null element is rendered as "null".
                sb.append(String.valueOf(m) + ",");
            }
            return sb.toString();
        }
        return object.toString();
    }

    /**
     * judge classType is implement List class
     *
     * @param classType classType is the judge class
     * @return true or false
     */
    public static boolean isList(Class<?> classType) {
        boolean isList;
        // getInterfaces returns only directly declared interfaces, so a class reaching List
        // through a subinterface such as a custom one is not matched.
        Class<?>[] interfaces = classType.getInterfaces();
        isList = false;
        for (Class<?> classInterface : interfaces) {
            if (classInterface == List.class) {
                isList = true;
                break;
            }
        }
        // Walks up the superclass chain until Object, so a subclass of ArrayList is still reported
        // as a List.
        if (isList == false && classType.getSuperclass() != null && classType.getSuperclass() != Object.class) {
            return isList(classType.getSuperclass());
        }
        return isList;
    }

    /**
     * judge the httpUrl used is a valid http,
     *
     * @param httpUrlStr httpUrlStr is the param to judge
     * @return true or false
     */
    public static boolean isHttpUrlStrValid(String httpUrlStr) {
        // reject url strings that contain '@'
        return httpUrlStr != null
                && httpUrlStr.length() >= HTTP_URL_SHORTEST_LENGTH
                && !httpUrlStr.contains("@");
    }

    /**
     * get canonical path from file.
     *
     * @param file the File in which the canonical path of file will be got
     * @return the canonical path of the file
     */
    public static String getCanonicalPath(File file) {
        if (file == null) {
            return null;
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            // When the canonical form cannot be resolved, the absolute path is returned instead,
            // so callers never get null for a non-null file.
            return file.getAbsolutePath();
        }
    }
}
