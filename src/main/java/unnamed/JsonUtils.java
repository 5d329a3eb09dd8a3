/*
 * Serializes any Java object to text by recursive reflection, in two modes chosen by the json
 * flag. valueToJson dispatches on the runtime type: numbers, booleans and strings are written
 * directly, arrays and collections go through array2Json and collection2Json, maps through
 * map2Json, and any other object through bean2Json, which reads its fields into a map and
 * serializes that map. Every element goes through nullableToJson and so back into valueToJson, one
 * level of the object graph per call. In non-JSON mode numbers are quoted and nested arrays and
 * maps are wrapped in quotes, controlled by the notList and flag arguments each level passes down.
 * An object that reaches itself through its fields keeps recursing until the stack overflows.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

   /**
    * Appends to a buffer that startObject opened and must get the same json, notList and flag
    * values; json false, notList false and flag 1 closes with "}\"", and every other combination
    * closes with a plain brace.
    */
   public static void endObject(boolean json,boolean notList,int flag,StringBuffer sb) {
      if(!json && !notList && flag != 0) {
         // Non-JSON mode wraps nested maps (flag non-zero) and non-list values in quotes, so the
         // closing brace gets a closing quote to match startObject.
         sb.append("}\"");
      } else {
         sb.append('}');
      }
   }

   
   /**
    * In non-JSON mode the array was opened as a quoted string by startArray, so the closing
    * bracket also closes the quote.
    */
   public static void endArray(boolean json, StringBuffer sb) {
      if(json) {
         sb.append(']');
      } else {
         sb.append("]\"");
      }

   }

   
   /**
    * The condition must match endObject exactly or the quotes around a nested object come out
    * unbalanced.
    */
   public static StringBuffer startObject(boolean json, boolean notList, int flag) {
      StringBuffer sb = new StringBuffer(16);
      if(!json && !notList && flag != 0) {
         sb.append("\"{");
      } else {
         sb.append('{');
      }

      return sb;
   }

   
   public static StringBuffer startArray(boolean json) {
      StringBuffer sb = new StringBuffer(16);
      if(json) {
         sb.append('[');
      } else {
         // Example: in non-JSON mode a List of 1 and 2 comes out as "["1", "2"]", with the numbers
         // quoted and the inner quotes not escaped.
         sb.append("\"[");
      }

      return sb;
   }

   
   /**
    * Elements whose rendering exceeds 10000 chars are dropped and logged rather than written, so
    * the output may hold fewer items than the array. This always emits a plain '[' ']' pair, even
    * in non-JSON mode.
    */
   public static String array2Json(Object data, boolean json, boolean notList, int flag) {
      if(data == null) {
         return "null";
      } else {
         StringBuffer sb = new StringBuffer(16);
         sb.append('[');
         int length = Array.getLength(data);
         if(length > -1) {
            for(int i = 0; i < length; ++i) {
               // Each element is fully rendered before its length is checked, so an oversized
               // element is still serialized in full before it is dropped.
               String tmpJson = nullableToJson(Array.get(data, i), json, notList, flag);
               // A skipped element may be the last one, leaving a trailing ", " that is trimmed
               // after the loop.
               if(tmpJson.length() > 10000){
            	   Logger.i("ObjectToJson","array2Json data.length > 10000");
               }else{
            	   sb.append(tmpJson);
                   // The separator is chosen by index, not by whether any later element will be
                   // kept.
                   if(i != length - 1) {
                	   sb.append(", ");
                   }
               }
            }
         }
         
         // Strips the separator left behind when the final element was skipped for length.
         if(sb.toString().endsWith(", ")){
        	 Logger.i("ObjectToJson", "remove comma");
        	 sb.setLength(sb.length()-2);
         }

         sb.append(']');
         return sb.toString();
      }
   }

   
   /**
    * Null elements render as the literal null, not as an empty string.
    */
   public static String collection2Json(Collection<?> data, boolean json, boolean notList, int flag) {
      if(data == null) {
         return "null";
      } else {
         Object it;
         // An ArrayList is iterated over a snapshot copy, so changes made to it during
         // serialization do not disturb the iteration.
         if(data instanceof ArrayList) {
            it = (new CopyOnWriteArrayList(data)).iterator();
         } else {
            it = data.iterator();
         }

         // Unlike array2Json, collections use startArray and endArray, so in non-JSON mode the
         // whole list is wrapped in quotes.
         StringBuffer sb = startArray(json);

         while(((Iterator)it).hasNext()) {
            sb.append(nullableToJson(((Iterator)it).next(), json, notList, flag));
            if(((Iterator)it).hasNext()) {
               sb.append(", ");
            }
         }

         endArray(json, sb);
         return sb.toString();
      }
   }

   
   public static String double2Json(Object param) {
      // The cast requires a Double and throws ClassCastException for any other type; 1.5 gives
      // "1.5" and Double.NaN gives null.
      Double doubleParam = (Double)param;
      // NaN and infinities have no JSON number form, so they become null.
      return !doubleParam.isInfinite() && !doubleParam.isNaN()?param.toString():"null";
   }

   
   /**
    * Null input returns null; otherwise the escaped text is returned without surrounding quotes,
    * which string2Json adds when they are needed.
    */
   public static String escapeString(String str) {
      if(str == null) {
         return null;
      } else {
         StringBuffer sb = new StringBuffer(16);
         appendEscaped(str, sb);
         return sb.toString();
      }
   }

   
   /**
    * The quote, the backslash and the solidus are escaped explicitly; every other character is
    * handled by appendEscapedChar.
    */
   public static void appendEscaped(String str, StringBuffer sb) {
      int length = str.length();

      for(int i = 0; i < length; ++i) {
         char item = str.charAt(i);
         switch(item) {
         case 34:
            sb.append("\\\"");
            break;
         case 47:
            sb.append("\\/");
            break;
         case 92:
            sb.append("\\\\");
            break;
         default:
            appendEscapedChar(sb, item);
         }
      }

   }

   
   public static void appendEscapedChar(StringBuffer sb, char item) {
      boolean isControlChar = item >= 0 && item <= 31;
      boolean isCtlChar = item >= 127 && item <= 159;
      boolean isStrChar = item >= 8192 && item <= 8447;
      if(isControlChar  || isCtlChar || isStrChar ) {
         String tmpStr = Integer.toHexString(item);
         sb.append("\\u");

         // Pads with leading zeros up to four digits; no char in these ranges needs more than
         // four.
         for(int i = 0; i < 4 - tmpStr.length(); ++i) {
            sb.append('0');
         }

         // A fixed Locale.ENGLISH keeps the upper-casing independent of the device locale.
         sb.append(tmpStr.toUpperCase(Locale.ENGLISH));
      } else {
         sb.append(item);
      }

   }

   
   /**
    * Same rule as double2Json, applied to Float: NaN and infinities become null, and the cast
    * requires a Float.
    */
   public static String float2Json(Object param) {
      Float floatParam = (Float)param;
      return !floatParam.isInfinite() && !floatParam.isNaN()?param.toString():"null";
   }

   
   /**
    * Arrays resolve to their component class and generic types to their raw class; any other Type
    * (such as a type variable) yields Object.
    */
   public static Class<?> getRawClass(Type param) {
      // Example: List<String>[] passes its component List<String> to the next call, which returns
      // the raw List class.
      if(param instanceof GenericArrayType) {
         return getRawClass(((GenericArrayType)param).getGenericComponentType());
      } else if(param instanceof ParameterizedType) {
         return getRawClass(((ParameterizedType)param).getRawType());
      } else if(param.getClass() == Class.class) {
         Class<?> clazz = (Class<?>)param;
         // Only one array level is stripped, so String[][] gives String[].
         return clazz.isArray()?clazz.getComponentType():clazz;
      } else {
         return Object.class;
      }
   }

   
   public static boolean isSystemClass(Class<?> clazz) {
      // A class with no class loader is loaded by the bootstrap loader, so it is a platform class;
      // null counts as not a system class.
      if(clazz==null || clazz.getClassLoader() !=null){
    	  return false;
      }else{
    	  return true;
      }
   }

   
   public static Object makeAccessible(Field param) {
      // Lets collectField read private fields with field.get; the null return only satisfies
      // PrivilegedAction.
      param.setAccessible(true);

      return null;
   }

   
   public static String map2Json(Map<?, ?> data, boolean json, boolean notList, int flag) {
      if(data == null) {
         return "null";
      } else {
         StringBuffer sb = startObject(json, notList, flag);
         // Entries with null keys are skipped, but the separator test looks only at
         // iterator.hasNext(), so a skipped last entry leaves a trailing ", ".
         Iterator iterator = data.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entryItem = (Map.Entry)iterator.next();
            Object keyStr = entryItem.getKey();
            if(keyStr == null) {
               continue;
            }

            // Keys use the caller's flag, so a string key is unquoted when the flag is non-zero.
            // Example: toJson of a map holding a→1 in JSON mode gives {a:1}, because valueToJson
            // passes flag 1 for maps.
            sb.append(valueToJson(keyStr, json, notList, flag));
            sb.append(':');
            // Values are rendered with flag 0, so string values are always quoted regardless of
            // the caller's flag.
            sb.append(nullableToJson(entryItem.getValue(), json, notList, 0));
            if(iterator.hasNext()) {
               sb.append(", ");
            }
         }

         endObject(json, notList, flag, sb);
         return sb.toString();
      }
   }

   
   /**
    * Walks up the class hierarchy until it reaches a bootstrap-loaded class, collecting instance
    * fields that are not transient. A subclass field hides a superclass field of the same name,
    * because it is put into the map first and is then overwritten.
    */
   public static String bean2Json(Object param, boolean json, boolean notList, int flag) {
      // param must be non-null; valueToJson only calls this with a non-null value.
      Class<?> paramClass = param.getClass();
      HashMap<String, Object> tmpMap = new HashMap<>(16);
      Object clazz = getRawClass(paramClass);

      // System classes are still walked but their fields are skipped; the loop ends when
      // getSuperclass returns null above Object.
      while(clazz != null) {
         if(!isSystemClass((Class<?>)clazz)) {
            Field[] fields = ((Class<?>)clazz).getDeclaredFields();
            Field[] iterator = fields;
            int length = fields.length;

            for(int i = 0; i < length; ++i) {
               Field field = iterator[i];
               int modifiers = field.getModifiers();
               // Static and transient fields are left out, and fields of every access level are
               // read, private ones included; an enum with no fields of its own therefore renders
               // as an empty object.
               if(!Modifier.isTransient(modifiers) && !Modifier.isStatic(modifiers)) {
                  collectField(param, tmpMap, field);
               }
            }
         }

         clazz = ((Class<?>)clazz).getSuperclass();
      }

      // Field names go through a HashMap, so output order is not declaration order. A top-level
      // bean arrives with flag 0, so its field names are quoted, as in {"name":"x"}.
      return map2Json(tmpMap, json, notList, flag);
   }

   public static void collectField(Object resultObj, final Map<String, Object> map, final Field field) {
      AccessController.doPrivileged(new PrivilegedAction<Object>() {
         public Object run() {
            return JsonUtils.makeAccessible(field);
         }
      });
      String fieldName = field.getName();
      // Skips the synthetic reference that an inner class holds to its enclosing instance, which
      // would otherwise recurse into the outer object.
      if(!field.getName().startsWith("this$")) {
         Object fieldValue = null;

         try {
            // If the read fails, the field is still recorded with a null value.
            fieldValue = field.get(resultObj);
         } catch (IllegalArgumentException e) {
           
         } 
         catch (IllegalAccessException e) {
        	
        }

         map.put(fieldName, fieldValue);
      }

   }

   public static String string2Json(Object strObj, int flag) {
      // The literal text "null" is always quoted so that it is not read as a JSON null.
      if(strObj instanceof String && ((String)strObj).equals("null")) {
         // strObj must be a String or null, and valueToJson only passes Strings; with flag 0, the
         // text a"b becomes "a\"b" with its surrounding quotes.
         return "\"" + escapeString((String) strObj) + "\"";
      } else {
         // A non-zero flag emits the escaped text without surrounding quotes; map2Json uses this
         // for keys of nested maps.
         return flag == 0?"\"" + escapeString((String) strObj) + "\"":escapeString((String) strObj);
      }
   }

   
   public static String toJson(Object src, boolean json) {
      // Entry point that starts at notList false and flag 0, so a top-level string is quoted and a
      // top-level map has unquoted keys.
      return valueToJson(src, json, false, 0);
   }

   public static String valueToJson(Object src, boolean json, boolean notList, int flag) {
      if(src == null) {
         // Null at the top level or as a map key renders as an empty string; nullableToJson
         // renders null as the literal null instead.
         return "\"\"";
      } else {
         if(src instanceof Number) {
            if(json) {
               try {
                  // The Double and Float branches below are never reached because both are
                  // Numbers; in JSON mode numberToString handles them instead, with double2Json
                  // or float2Json for non-finite values and toString as fallback.
                  return JSONObject.numberToString((Number)src);
               } catch (JSONException e) {
                  if(src instanceof Double) {
                     return double2Json(src);
                  } else if(src instanceof Float) {
                     return float2Json(src);
                  }
                  return src.toString();
               }
            } else {
               // Non-JSON mode quotes every number, so 5 becomes "5".
               return "\"" + src.toString() + "\"";
            }
         } else if(src instanceof Boolean) {
            // Booleans are written bare as true or false in both modes.
            return src.toString();
         } else if(src instanceof String) {
            return string2Json(src, flag);
         } else if(src instanceof Double) {
            return double2Json(src);
         } else if(src instanceof Float) {
            return float2Json(src);
         } else if(src.getClass().isArray()) {
            return array2Json(src, json, notList, flag);
         } else if(src instanceof Map) {
            // Maps always get flag 1 whatever the caller's flag, which leaves their string keys
            // unquoted and, in non-JSON mode with notList false, wraps the map in quotes.
            return map2Json((Map)src, json, notList, 1);
         } else if(src instanceof Collection) {
            // Collections other than Lists are passed as notList=true, which stops their nested
            // maps from being quoted.
            boolean noSet = false;
            if(!(src instanceof List)) {
               noSet = true;
            }

            return collection2Json((Collection)src, json, noSet, flag);
         } else {
            // Anything not matched above, enums included, is serialized from its fields as a bean.
            return bean2Json(src, json, notList, flag);
         }
      }
   }

   public static String nullableToJson(Object src, boolean json, boolean notList, int flag) {
      return src == null?"null":valueToJson(src, json, notList, flag);
   }
}
