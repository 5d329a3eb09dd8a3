/*
 * Provides null-tolerant equality, varargs hashing and a builder that renders an object as its
 * class name followed by recorded attributes in the order they were added. Attributes are
 * collected through chained attribute() calls, and the text is produced only when toString() runs.
 */
package com.huawei.hms.mlsdk.internal.client;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class Objects {
    public static boolean equal(Object a, Object b) {
        // The identity check comes first, so two nulls count as equal; a null first argument
        // returns false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object... objects) {
        // Delegates to Arrays.hashCode, so the result depends on argument order and a null array
        // gives 0.
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj);
    }

    public static final class ToStringHelper {
        private Object obj;
        private Map<String, Object> attributes;

        private ToStringHelper(Object obj) {
            // LinkedHashMap keeps attributes in the order they were added; adding an existing key
            // replaces its value but keeps its first position.
            this.attributes = new LinkedHashMap();
            this.obj = obj;
        }

        public Objects.ToStringHelper attribute(String key, Object val) {
            this.attributes.put(key, val);
            return this;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer(71);
            sb.append(this.obj.getClass().getName()).append("{");
            Iterator iterator = this.attributes.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, Object> entry = (Entry)iterator.next();
                String key = entry.getKey();
                Object v = entry.getValue();
                if (v == null) {
                    sb.append(key + "=null");
                } else if (this.obj.getClass().isPrimitive()) {
                    sb.append(key + "=" + v.toString());
                } else {
                    // Non-null values are wrapped in braces, e.g. attributes w=3 and h=null on a
                    // Foo give "Foo{w={3},h=null}" once the trailing comma is dropped.
                    sb.append(key + "=" + "{" + v.toString() + "}");
                }

                sb.append(",");
            }

            // Removes the comma left after the last attribute; with no attributes the last
            // character is "{", so nothing is removed and the result is "Name{}".
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.append("}").toString();
        }
    }
}
