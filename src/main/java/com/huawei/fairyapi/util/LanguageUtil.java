/*
 * Finds the language of the statement pages. getPrivacyLanguage builds the device's language tag,
 * and parseLanguageXml reads the asset table once per call, using a pull parser. It returns the
 * first exact match, else the value for the base language, else the table's default attribute.
 */
package com.huawei.fairyapi.util;

import android.content.Context;
import android.util.Xml;

import com.huawei.commonlib.util.LogUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The language of the statement pages: the device's language, looked up in the statements' language table
 * (assets/privacy_language.xml).
 */
public final class LanguageUtil {
    private static final String TAG = "LanguageUtil";

    private static final String LANGUAGE_TABLE = "privacy_language.xml";

    private LanguageUtil() {
    }

    /**
     * The device's language as language-country in lower case, e.g. "en-us", or the language alone without a country.
     */
    public static String getPrivacyLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // English in the United States gives "en-US", lowered to "en-us". A locale with no
        // country, such as German alone, gives just "de".
        String language = country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
        return language.toLowerCase(Locale.ROOT);
    }

    /**
     * The statement language for a device language: its own entry in the table, else the entry of its language
     * alone, else the table's default.
     */
    public static String parseLanguageXml(Context context, String language) {
        // split keeps the whole text when there is no dash, so "de" has base "de". A null language
        // throws here, before the table is opened.
        String baseLanguage = language.split("-")[0];
        String result = null;
        String fallback = null;
        try (InputStream in = context.getAssets().open(LANGUAGE_TABLE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // The root's default attribute seeds fallback, and a later base-language entry
                // replaces it, so a base match beats the table default.
                if ("languages".equals(parser.getName())) {
                    fallback = parser.getAttributeValue(null, "default");
                } else if ("language".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "key");
                    if (language.equals(key)) {
                        result = parser.getAttributeValue(null, "value");
                    } else if (result == null && baseLanguage.equals(key)) {
                        fallback = parser.getAttributeValue(null, "value");
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // A missing or malformed table is only logged. What was read before the failure is
            // still used, and with nothing read the method returns null.
            LogUtil.e(TAG, "parseLanguageXml failed: " + e.getMessage());
        }
        return result != null ? result : fallback;
    }
}
